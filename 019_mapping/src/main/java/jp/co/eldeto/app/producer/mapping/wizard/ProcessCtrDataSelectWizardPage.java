/*
 * Selection page for edges whose source is a process controller: it offers the controller
 * component's ender elements and marks as used those already chosen by the controller's other
 * edges. The base constructor first calls getDataFromElement to fill interfaceList, then
 * getSelectedObject, which reads each sibling edge's IFM file to build selectedList. getSelectName
 * formats the chosen ender together with its end type for display.
 */
package jp.co.eldeto.app.producer.mapping.wizard;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * コントローラ関係の右側画面処理
 * 
 * 
 * 
 */

public class ProcessCtrDataSelectWizardPage extends MappingDataSelectionWizardPage {

  @SuppressWarnings("unchecked")
  @Override
  protected void getDataFromElement(Element source) {
    // canComplete is cleared; a missing component leaves interfaceList unset.
    if (source.getComponent() == null || !source.getComponent().exist()) {
      this.canComplete = false;
      return;
    }
    Component component = source.getComponent().getComponent();
    // Only controller sources fill interfaceList, with every ender element of the controller
    // component; other sources leave it null.
    if (source instanceof CtrElement) {
      BizProcessControllerComponent ctr = (BizProcessControllerComponent) component;
      interfaceList = ctr.getAllEnderElements();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void getSelectedObject(EObject edgeElement) {
    // With no enders, selectedList stays null, which isPageComplete never reaches in that case.
    if (interfaceList == null || interfaceList.isEmpty()) {
      return;
    }
    selectedList = new ArrayList<Object>();
    List<String> selectedNameList = new ArrayList<String>();
    // edgeSource
    AbstractElement source = ((DirectedEdge) edgeElement).getEdgeSource();
    EList<DirectedEdge> sourceEdges = source.getSources();
    // Only sibling edges sharing this edge's source can have taken an ender; with a single edge,
    // selectedList stays empty.
    if (sourceEdges.size() > 1) {
      for (DirectedEdge relation : sourceEdges) {
        if (relation.equals(edgeElement)) {
          continue;
        }
        IFile ifmFile = IFMUtil.getCreateIFMFile((Component) source
            .eContainer(), new Integer(relation.getIdx()),
            getFileExtension());
        if (!ifmFile.exists()) {
          continue;
        }
        IFMFileManager fileManager = new IFMFileManager(ifmFile);
        // Each sibling's IFM file stores the chosen ender id as its input selectInfo, as written
        // by ProcessMappingSelectWizard.setDirectLeftData.
        selectedNameList.add(fileManager.getInputDataSource().getSelectInfo());
      }
      int size = interfaceList.size();
      // Example: enders A, B and C, with sibling files recording A and C, give selectedList [A,
      // C], leaving only B selectable.
      for (int i = 0; i < size; i++) {
        if (interfaceList.get(i) instanceof EnderElement
            && selectedNameList.contains(((EnderElement) interfaceList.get(i))
                .getId())) {
          selectedList.add(interfaceList.get(i));
        }
      }
    }
  }

  public ProcessCtrDataSelectWizardPage(Element source, EObject edgeElement,
      String fileExtension) {
    super(source, edgeElement, fileExtension);
  }

  @Override
  public String getSelectName() {
    Object selected = getSelectData();
    String name = "";
    if (selected instanceof EnderElement) {
      EnderElement ender = (EnderElement) selected;
      // The end type name appears in brackets before the ender name, falling back to the raw end
      // type id when no model matches; end type OK with ender Done gives [OK]Done.
      RequestControllerEndType endType = RequestControllerEndTypeModelUtil
          .getRequestControllerEndModelById(ender.getEndTypeId());
      String endTypeString;
      if (endType != null) {
        endTypeString = "[" + endType.getName() + "]";
      }
      else {
        endTypeString = "[" + ender.getEndTypeId() + "]";
      }
      return endTypeString + ender.getName();
    }
    return name;
  }
}
