/*
 * Mapping wizard for a process-diagram edge, whose mapping file is derived from the edge and whose
 * selection page offers the source controller's enders. During construction it checks the stored
 * IFM model against the diagram. compareDirectLeftData decides whether the direct input must be
 * chosen again. compareAndResetData resyncs the output port with a controller target and the
 * indirect input ports with the data upstream of a controller source, and any change there makes
 * the base wizard report that a save is needed. setDirectLeftData writes the chosen ender into the
 * direct input port.
 */
package jp.co.eldeto.app.producer.mapping.wizard;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ProcessMappingSelectWizard extends
    MappingComponentCreateAndEditWizard {

  public ProcessMappingSelectWizard(Object selectObject, String mappingTitle,
      String fileExtension) {
    super(selectObject, mappingTitle, fileExtension);

  }

  /*
   * 画面上の修正
   */
  @Override
  public boolean compareAndResetData(Element source, Element target) {
    boolean outputResult = syncOutputPort(target);
    boolean indirectInputResult = syncInputPort(source);
    // Both syncs always run, output first; the result is true when either one changed the model,
    // and the base wizard stores it as needSave.
    return !indirectInputResult || !outputResult;
  }

  private boolean syncInputPort(Element source) {
    boolean result = true;
    // Start sources go through an overridable hook and controller sources are synced against
    // upstream data; any other source counts as unchanged.
    if (source instanceof StartElement) {
      result = syncSourceStartElement((StartElement)source);
    }
    else if (source instanceof CtrElement){
      CtrElement sourceCtr = (CtrElement) source;
      result = syncSourceCtrElement(sourceCtr);
    }
    return result;
  }

  /*
   * 先行コントローラとの同期
   */
  private boolean syncSourceCtrElement(CtrElement sourceCtr) {
    boolean result = true;
    EList<IndirectInputPort> indirects = fileManager.getIfmModel()
        .getIndirects();
    EList<DirectedEdge> targets = sourceCtr.getTargets();
    // With no target edges there is no upstream data, so stale indirect ports are cleared, and a
    // change is reported only if some existed.
    if (targets.isEmpty()) {
      if (!indirects.isEmpty()){
        indirects.clear();
        result = false;
      }
    }
    else {
      List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
      // The id list is seeded with this controller's id before interface ports are collected
      // upstream of its first target edge.
      List<String> elementIdList = new ArrayList<String>();
      elementIdList.add(IFMUtil.getElementId(sourceCtr));
      IFMUtil.getDataBeforeSource(targets.get(0), interfacePorts,
          elementIdList);
      result = compareIndirectPort(interfacePorts, indirects);
      if (!result) {
        resetIndirectPort(interfacePorts, indirects);
      }
    }
    return result;
  }

  /*
   * 出力データとの同期処理
   */
  private boolean syncOutputPort(Element target) {
    OutputPort outputDataSource = fileManager.getOutputDataSource();
    boolean outputResult;
    // End targets use an overridable hook; for controller targets, a mismatching output port is
    // rebuilt from the target's component and idx with no selectInfo.
    if(target instanceof EndElement){
      outputResult =syncTargetIsEnd((EndElement)target); 
    }
    else if(target instanceof CtrElement){
      outputResult = IFMUtil.checkComponent(outputDataSource, target, false);
      if(!outputResult){
        Component component = target.getComponent().getComponent();
        String selectInfo = null;
        String id = ((AbstractElement)target).getIdx();
        fileManager.setOutputDataSource(component, selectInfo, id);
        IFMUtil.setPortId(fileManager.getOutputDataSource(), target);
      }
      
    }
    else{
      outputResult = true;
    }
    return outputResult;
  }

  private void resetIndirectPort(List<InterfacePort> interfacePorts,
      EList<IndirectInputPort> indirects) {
    int size = interfacePorts.size();

    // Rebuilds indirects in the order of interfacePorts, reusing a matching existing port and
    // copying new ones, while unmatched old ports are dropped. Example: ports P1, P2, P3 with
    // indirects I2, I9, where I2 matches P2, give copy(P1), I2, copy(P3).
    List<IndirectInputPort> resultList = new ArrayList<IndirectInputPort>();
    if (size == 0) {
      indirects.clear();
    }
    else {
      for (InterfacePort port : interfacePorts) {

        boolean set = false;
        for (IndirectInputPort iport : indirects) {
          if (IFMUtil.checkComponent(port, iport)) {
            resultList.add(iport);
            // Removing the matched port stops it from also matching a later port, and the break
            // right after keeps the loop from iterating the changed list.
            indirects.remove(iport);
            set = true;
            break;
          }
        }
        if (!set) {
          IndirectInputPort inputPort = IFMUtil.copyIndirectInputPort(port);
          resultList.add(inputPort);
        }
      }
      indirects.clear();
      for (IndirectInputPort port : resultList) {
        indirects.add(port);
      }
    }
  }

  /*
   * 先行データとの比較処理
   */
  private boolean compareIndirectPort(List<InterfacePort> interfacePorts,
      EList<IndirectInputPort> indirects) {
    boolean result = true;
    if (interfacePorts.isEmpty()) {
      if (!indirects.isEmpty()) {
        return false;
      }
      return true;
    }
    // Comparison is by position, so the same ports in another order count as a difference and
    // trigger a reorder in resetIndirectPort.
    if (interfacePorts.size() != indirects.size()) {
      return false;
    }
    int size = interfacePorts.size();
    for (int i = 0; i < size; i++) {
      result = IFMUtil.checkComponent(interfacePorts.get(i), indirects.get(i));
      if (!result) {
        return false;
      }
    }
    return true;
  }

  protected InterfaceMappingComponent getBeforeIFMComponent(DirectedEdge edge) {

    // Finds another edge's IFM file the same way getMappingFile does and returns its component, or
    // null when that file does not exist.
    Component component = (Component) edge.eContainer();
    IFile file = IFMUtil.getCreateIFMFile(component,
        new Integer(edge.getIdx()), getFileExtension());
    if (file.exists()) {
      IFMFileManager fileManager = new IFMFileManager(file);
      return fileManager.getIfmComponent();
    }
    return null;
  }

  public boolean compareDirectLeftData(Element source) {
    boolean result = true;
    // Start sources skip the check and yield false, so no selection page is shown; other sources
    // need the selection page only when the stored direct input no longer matches the source.
    if(!(source instanceof StartElement)){
      DirectInputPort inputDataSource = fileManager.getInputDataSource();
      result = IFMUtil.checkComponent(inputDataSource, source,true);
     }
    return !result;
  }

  public Element getSourceElement(Object selectObject) {
    // init passes the edge's model EObject, so a DirectedEdge is expected; anything else yields
    // null.
    if (selectObject instanceof DirectedEdge) {
      AbstractElement edgeSource = ((DirectedEdge) selectObject)
          .getEdgeSource();
      return edgeSource;
    }
    return null;
  }

  public Element getTargetElement(Object selectObject) {
    if (selectObject instanceof DirectedEdge) {
      return ((DirectedEdge) selectObject).getEdgeTarget();
    }
    return null;
  }

  public boolean ifNeedMapping(Element source, Element target) {
    // Always true, so the mapping page is always added.
    return true;
  }

  public void setDirectLeftData(Object selectObject) {
    Component component = getSource().getComponent().getComponent();
    // The ender is read through the wizard's getSelectData, the same selection-page value callers
    // pass in; its id becomes selectInfo, which ProcessCtrDataSelectWizardPage later reads back
    // from sibling files.
    String selectInfo = ((EnderElement) getSelectData()).getId();
    String id = ((AbstractElement)getSource()).getIdx(); 
    fileManager.setInputDataSource(component, selectInfo,id);
    IFMUtil.setPortId(fileManager.getInputDataSource(), getSource());
  }

  @Override
  public IFile getMappingFile(Object selectObject) {
    if (selectObject instanceof DirectedEdge) {
      DirectedEdge edge = (DirectedEdge) selectObject;
      // The file is derived from the edge's containing component, the edge idx and the extension,
      // so edges of one component are told apart by idx.
      return IFMUtil.getCreateIFMFile(
          (Component) edge.eContainer(),
          new Integer(edge.getIdx()), getFileExtension());
    }
    return null;
  }

  public MappingDataSelectionWizardPage addDataSelectWizardPage(
      Element source, EObject edgeElement) {
    ProcessCtrDataSelectWizardPage page = new ProcessCtrDataSelectWizardPage(
        source, edgeElement, getFileExtension());
    return page;
  }

  @Override
  public void afterFinishOperation() {
  }
  
  /**
   * Returning true reports no change, so Start sources and End targets never mark the file as
   * needing a save unless a subclass overrides these.
   */
  public boolean syncSourceStartElement(StartElement source){
    return true;
  }
  
  public boolean syncTargetIsEnd(EndElement end){
    return true;
  }
}
