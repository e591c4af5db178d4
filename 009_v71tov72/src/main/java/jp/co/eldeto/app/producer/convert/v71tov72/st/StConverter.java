/*
 * Upgrades projects by rewriting every screen-transition (.st) file found in them, when the
 * recorded version is 7.1. For each file it loads the EMF resource and temporarily sets the
 * producer and component IDs on the root model so helper lookups can find related files. It then
 * runs three passes in order: move the Maskat request events of view elements out into event
 * files, give index-0 elements fresh indices, and rename and rewrite the interface mapping (.ifm)
 * file of each edge to match the element indices. The IDs are cleared before the resource is
 * saved, and the project is refreshed at the end so the workspace sees the written and moved
 * files.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.st;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentConverter;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;
import jp.co.eldeto.app.producer.process.event.diagram.custom.util.EventUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * 画面遷移コンポーネントを変換するプログラム。
 *
 */
public class StConverter implements IComponentConverter {

    /**
     * Selects this converter only for major version 7 and minor version 1; the patch number and
     * build date are ignored.
     */
    public boolean check(int majorVersion, int minerVersion, int patchVersion, Date buildDate) {
        return majorVersion == 7 && minerVersion == 1 ;
    }

    /**
     * 受け取ったPjrをコンバートする。
     * @param project 変換対象Pjr
     * @param monitor 実行状態モニター
     */
    public void convert(IProject project, IProgressMonitor monitor) {
        // One tick of the caller's monitor covers this whole project, and it is split into one
        // unit per .st file.
        SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
        final List<IFile> taskFiles = new ArrayList<IFile>();

        try {
            // Returning true from the visitor makes the walk descend into every folder, so .st
            // files at any depth are collected; the extension test ignores case.
            project.accept(new IResourceVisitor() {
                public  boolean  visit(IResource resource)
                    throws CoreException {
                    if(IResource.FILE == resource.getType()){
                        if("st".equalsIgnoreCase(resource.getFileExtension())){
                            taskFiles.add((IFile)resource);
                        }
                    }
                    return Boolean.TRUE;
                }
           });
        } catch (CoreException e) {
            // A failed walk is only logged, and files collected before the failure are still
            // converted.
            LogUtil.log(e);
        }

        subMonitor.beginTask(project.getName() + " プロジェクトのEventをコンバートしています。", taskFiles.size());
        for(IFile stFile : taskFiles){
            subMonitor.worked(1);
            subMonitor.subTask("コンバート中 ：" + stFile.getName());

            // 処理用にプロジェクトIDとコンポーネントIDをセットする
            String producerID = ApplicationProducerProjectManager.getProducerId(stFile.getProject());
            String componentId = ComponentManager.getComponentId(stFile);

            Resource resource = IFMUtil.loadResource(stFile);
            // A resource with no ScreenTransitionComponent at its top level is skipped and is not
            // saved.
            ScreenTransitionComponent stComponent = getSTComponentFromResource(resource);
            if(stComponent == null) {
                continue;
            }
            // The helpers below read these IDs from the component to build .evt and .ifm paths
            // (addIndirectPort reaches them through eContainer), so they must be set before the
            // three passes.
            stComponent.setProducerId(producerID);
            stComponent.setId(componentId);

            // The order matters: convertStIndex gives index-0 elements their numbers before
            // convertIfmFile writes those numbers into handles and mappings.
            convertStEventToEventFile(stComponent, new SubProgressMonitor(subMonitor,1));
            convertStIndex(stComponent, new SubProgressMonitor(subMonitor,1));
            convertIfmFile(stComponent, new SubProgressMonitor(subMonitor,1));

            // 保存時には不要な値を落とす
            try {
                // The IDs are only needed while converting and are cleared so they are not written
                // to the .st file; a failed save is logged and the loop moves on.
                stComponent.setProducerId(null);
                stComponent.setId(null);
                resource.save(App_producer_processDiagramEditorUtil.getSaveOptions());
            } catch (IOException e) {
                App_producer_processDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e);
            }
        }

        // プロジェクト配下の最新状態をリロード
        try {
            // Files were written through EMF and moved by the ifm step, so a deep refresh brings
            // the workspace back in sync.
            project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
            LogUtil.log(e);
        }

        subMonitor.done();
    }


    /**
     * ScreenTransitionのXML配下のリクエストを全て階層のファイルに変換する。
     * @param component ScreenTransitionComponent
     */
    public void convertStEventToEventFile(ScreenTransitionComponent component, IProgressMonitor monitor) {

        // Only view elements whose referenced component exists and has the vc extension are
        // processed, and only if they hold request events.
        EList<ScreenTransitionElement> elementList = component.getElements();
        for(ScreenTransitionElement element : elementList) {
            if(!(element instanceof ViewElement) || element.getComponent() == null
                    || !element.getComponent().exist() || !element.getComponent().getFileExtension().equals("vc")) {
                continue;
            }
            ViewElement vcElement = (ViewElement) element;
            EList<XMLHTTPRequestEvent> requestEventList = vcElement.getRequestEvent();
            if(requestEventList.isEmpty()) {
                continue;
            }
            // The view component owns the event references, so its event reference ID and producer
            // ID are used for the new evt reference.
            ViewComponent vcComponent = (ViewComponent) element.getComponent().getComponent();

            for(XMLHTTPRequestEvent xmlRequest : requestEventList) {

                if(xmlRequest instanceof MaskatRequestEvent) {
                    MaskatRequestEvent maskatEvent = (MaskatRequestEvent) xmlRequest;

                    String eventName = maskatEvent.getEventName();
                    // A Maskat event without a name, or whose controller is missing, is not a ctr
                    // file or does not exist, is skipped without conversion.
                    if(eventName == null || maskatEvent.getController() == null || maskatEvent.getController().getComponent() == null
                            || !maskatEvent.getController().getComponent().getFileExtension().equals("ctr")
                            || !maskatEvent.getController().getComponent().exist()) {
                        continue;
                    }
                    URI evtFileURI = EventUtil.getEvtFileURI(vcComponent, eventName);
                    // A fresh reference to the .evt file is built with the ID the view already
                    // records for this event name, then passed with the target URI to EventUtil,
                    // which does the conversion.
                    RefComponent evtRefComponent = ModelFactory.eINSTANCE.createRefComponent();
                    evtRefComponent.setId(vcComponent.getEventRefComponent(eventName).getId());
                    evtRefComponent.setProducerId(vcComponent.getProducerId());
                    evtRefComponent.setFileExtension("evt");

                    EventUtil.convertEventToEvtFile(vcComponent, component, maskatEvent, evtFileURI, monitor, evtRefComponent);
                }

            }
            // Every request event of the view element is removed once the loop ends, including
            // skipped events and those that are not Maskat events.
            requestEventList.clear();
        }
    }

    /**
     * stファイルのResourceから、ScreenTransitionComponentを取得する。
     * @return ScreenTransitionComponent
     */
    private ScreenTransitionComponent getSTComponentFromResource(Resource resource) {
        //ファイルより画面遷移コンポーネントを取得
        ScreenTransitionComponent stComponent = null;
        // Returns the first top-level ScreenTransitionComponent in the resource, or null when the
        // contents hold none.
        for(EObject eObj : resource.getContents()) {
            if (eObj instanceof ScreenTransitionComponent) {
                stComponent = (ScreenTransitionComponent)eObj;
                break;
            }
        }
        return stComponent;
    }

    /**
     * stファイルの中にidxが0の場合、提案したidxを自動的に振り当てる。
     * @param component ScreenTransitionComponent
     */
    public void convertStIndex(ScreenTransitionComponent component, IProgressMonitor monitor) {
        EList<ScreenTransitionElement> elementList = component.getElements();
        for(ScreenTransitionElement element : elementList) {
            // Only elements still at idx 0 are renumbered, in list order, from the component's
            // largest-IDX counter, which is then moved one past the value given. Example: with the
            // counter at 5 and two index-0 elements, they get 5 and 6 and the counter ends at 7;
            // elements with other indices are left alone.
            if(element.getIdx() == 0) {
                element.setIdx(component.getLargestIDX());
                component.setLargestIDX(element.getIdx() + 1);
            }
        }
    }

    /**
     * stファイルの中に、ScreenTransitionElementのIdxが変わった時、ifmファイルの名称や中身を変える。
     * @param component ScreenTransitionComponent
     * @param monitor SubProgressMonitor ステータスを表示する
     */
    public void convertIfmFile(ScreenTransitionComponent component, SubProgressMonitor monitor) {
        EList<DirectedEdgeElement> edgeList = component.getEdges();
        for(DirectedEdgeElement edge : edgeList) {
            // Each edge has one ifm file keyed by the edge's idx; its name is first put into the
            // hyphenated form if needed, and edges with no such file are skipped.
            IFile ifmFile = ifmPathConvert(edge, component);
            if(ifmFile == null || !ifmFile.exists()){
                continue;
            }
            ScreenTransitionElement source = edge.getSource();
            ScreenTransitionElement target = edge.getTarget();
            IFMFileManager ifmManager = new IFMFileManager(ifmFile);
            InterfaceMappingComponent ifmComponent = ifmManager.getIfmComponent();
            // Ports are set first, then handle indices and mappings are realigned with the current
            // element indices, then an indirect input may be appended, and the file is saved once
            // per edge.
            setPortId(ifmComponent, source, target);
            resetIndexAndInterface(ifmComponent, source, target);
            addIndirectPort(ifmComponent, source);
            ifmManager.saveIFMFile();
        }
    }

    /**
     * ifmに間接入力を追加する。
     * @param ifmComponent InterfaceMappingComponent
     * @param source ScreenTransitionElement
     */
    private void addIndirectPort(InterfaceMappingComponent ifmComponent, ScreenTransitionElement source) {
        // Only a request controller source gets an indirect input; its first incoming edge
        // identifies the element that feeds data into the controller.
        if(!(source instanceof RequestControllerElement)) {
            return;
        }
        EList<DirectedEdgeElement> incomeEdgeList = source.getTargetEdges();
        if(incomeEdgeList.size() > 0) {
            DirectedEdgeElement incomeEdge = incomeEdgeList.get(0);
            ScreenTransitionElement preElement = incomeEdge.getSource();
            // The true source resolved from that predecessor supplies the indirect port's ID
            // below.
            ScreenTransitionElement finalSource = IFMUtil.getTrueSource(preElement, ifmComponent);

            // The source's container is the ST component, so the IDs set in convert are read from
            // it to locate the ifm file of the incoming edge.
            Component screenTransitionComponent = (Component)source.eContainer();
            IFile indirectFile = IFMUtil.getCreateIFMFile(screenTransitionComponent.getId(), screenTransitionComponent.getProducerId(), incomeEdge.getIdx(), "ifm");
            if(indirectFile.exists()) {
                IFMFileManager ifmFileManager = new IFMFileManager(indirectFile);
                // When that incoming mapping has a direct input, a copy of it becomes the indirect
                // input, indexed with the predecessor's idx.
                DirectInputPort directInputPort = ifmFileManager.getInputDataSource();
                if(directInputPort != null) {
                    IndirectInputPort indirectInputPort = IFMUtil.copyIndirectInputPort(directInputPort);
                    indirectInputPort.setIndex(String.valueOf(preElement.getIdx()));
                    IFMUtil.setPortId(indirectInputPort ,finalSource);
                    // Appends to the first interface model, so the ifm component is expected to
                    // have at least one.
                    ifmComponent.getInterfaceModels().get(0).getIndirects().add(indirectInputPort);
                }
            }
        }
    }

    /**
     * indexでマッピングすることから、ScreenTransitionElementのIdxが変わった時、マッピングのIndexも変わるようにする。
     * @param mappingStr マッピングのソースかターゲット
     * @param oldIndex 変わる前のIdx
     * @param newIndex 変わった後のIdx
     * @return Idxを置き換えたマッピング文字列
     */
    private String replaceIndex(String mappingStr, String oldIndex, String newIndex) {
        // Null strings and unchanged indices are returned as they are.
        if(mappingStr == null) {
            return mappingStr;
        }
        if(oldIndex.equals(newIndex)) {
            return mappingStr;
        }

        // Only the first dot-separated segment is rewritten, and within it only the part before
        // any '|'. Example: 'view3|a.b.c' with 3 changing to 12 splits into 'view3|a', 'b', 'c';
        // 'view3' becomes 'view12', giving 'view12|a.b.c'.
        String strings[] = mappingStr.split("\\.");
        int partLen = strings[0].indexOf("|");
        String firstPart = strings[0];
        if(partLen != -1) {
            firstPart = strings[0].substring(0, partLen);
        }
        // The match is a plain suffix test on the text, not a comparison of whole numbers.
        if(firstPart.endsWith(oldIndex)) {
            int index = firstPart.length() - oldIndex.length();
            firstPart = firstPart.substring(0, index) + newIndex;
        }
        if(partLen == -1) {
            strings[0] = firstPart;
        }else {
            strings[0] = firstPart + strings[0].substring(partLen);
        }

        // The remaining segments are joined back with dots, unchanged.
        String result =strings[0];
        for(int i = 1; i < strings.length; i++){
            result +=  "." + strings[i];
        }

        return result;
    }

    /**
     * ifmの中身を変える。新しく割り当てられたIdxに合わせハンドルとマッピングを変える。
     * @param ifmComponent InterfaceMappingComponent
     * @param source ScreenTransitionElement
     * @param target ScreenTransitionElement
     */
    private void resetIndexAndInterface(InterfaceMappingComponent ifmComponent,
            ScreenTransitionElement source, ScreenTransitionElement target) {

        // Indices are compared and stored as strings, so handles and mappings end up holding the
        // decimal text of the element idx.
        String newSourceIndex = String.valueOf(source.getIdx());
        String newTargetIndex = String.valueOf(target.getIdx());

        // 入力ハンドルを更新する。
        if(ifmComponent.getDirectInput() != null) {
            // The direct input handle follows the source element's idx and the output handle the
            // target's.
            String oldSourceIndex = ifmComponent.getDirectInput().getIndex();
            if(!newSourceIndex.equals(oldSourceIndex)) {
                ifmComponent.getDirectInput().setIndex(newSourceIndex);
            }
        }

        // 出力ハンドルを更新する。
        if(ifmComponent.getOutput() != null) {
            String oldTargetIndex = ifmComponent.getOutput().getIndex();
            if(!newTargetIndex.equals(oldTargetIndex)) {
                ifmComponent.getOutput().setIndex(newTargetIndex);
            }
        }

        // マッピングを更新する。
        if(ifmComponent.getInterfaceModels().size() > 0) {
            // Only the first interface model's mappings are rewritten.
            EList<InterfaceMapping> mappingList = ifmComponent.getInterfaceModels().get(0).getMappings();
            for(InterfaceMapping mapping : mappingList) {

                // Constant mappings have no source, so only their target side is updated; for the
                // others the source path, source id and source interface follow the direct input.
                if(!IFMUtil.isConstantMapping(mapping)) {
                    String oldSourceIndex = mapping.getSourceid();
                    if(!newSourceIndex.equals(oldSourceIndex)) {
                        mapping.setSource(replaceIndex(mapping.getSource(), oldSourceIndex, newSourceIndex));
                        mapping.setSourceid(newSourceIndex);
                    }
                    mapping.setSourceInterface(ifmComponent.getDirectInput().getXsdInfor());
                }

                // The target side is checked for every mapping, and the target interface is copied
                // from the output handle each time, even when the index is unchanged.
                String oldTargetIndex = mapping.getTargetid();
                if(!newTargetIndex.equals(oldTargetIndex)) {
                    mapping.setTarget(replaceIndex(mapping.getTarget(), oldTargetIndex, newTargetIndex));
                    mapping.setTargetid(newTargetIndex);
                }
                mapping.setTargetInterface(ifmComponent.getOutput().getXsdInfor());
            }
        }

    }

    /**
     * ifmのPortを割り当てる。
     * @param ifmComponent InterfaceMappingComponent
     * @param source ScreenTransitionElement
     * @param target ScreenTransitionElement
     */
    private void setPortId(InterfaceMappingComponent ifmComponent, ScreenTransitionElement source, ScreenTransitionElement target) {

        // sourceとtargetのIndexによって、Portを設定する。
        ScreenTransitionElement trueSource = IFMUtil.getTrueSource(source, ifmComponent);
        // getTrueSource also takes the ifm component while getTrueTarget needs only the target;
        // the resolved elements give the IDs of the input and output ports.
        ScreenTransitionElement trueTarget = IFMUtil.getTrueTarget(target);

        IFMUtil.setPortId(ifmComponent.getDirectInput(), trueSource);
        IFMUtil.setPortId(ifmComponent.getOutput(), trueTarget);
    }

    /**
     * idxによって変わるされ、ifmのファイルの名称を変える。
     * @param edge DirectedEdgeElement
     * @param component ScreenTransitionComponent
     * @return IFile
     */
    private IFile ifmPathConvert(DirectedEdgeElement edge, ScreenTransitionComponent component) {
        // Looks up the edge's ifm file by component ID, producer ID and edge idx.
        IFile ifmFile = IFMUtil.getCreateIFMFile(component.getId(), component.getProducerId(), edge.getIdx(), "ifm");
        if(ifmFile.exists()) {
            String nameLastStr = edge.getIdx() + "." + "ifm";
            // A name not ending in '-<idx>.ifm' gets a hyphen inserted before '<idx>.ifm'.
            // Example: idx 4 and the name 'map4.ifm' give 'map-4.ifm' in the same folder.
            if(!ifmFile.getName().endsWith("-" + nameLastStr)){
                int striPos = ifmFile.getName().length() - nameLastStr.length();
                String newName = ifmFile.getName().substring(0, striPos) + "-" + nameLastStr;
                String path = ifmFile.getParent().getFullPath().toOSString();
                IPath newPath = new Path(path);
                try {
                    // The move is forced and runs without a monitor; a failure is only logged.
                    ifmFile.move(newPath.append(newName), true, null);
                } catch (CoreException e) {
                    LogUtil.log(e);
                }
                // The file is looked up again with the same arguments, and that handle is returned
                // whether or not it exists.
                ifmFile = IFMUtil.getCreateIFMFile(component.getId(), component.getProducerId(), edge.getIdx(), "ifm");
            }
        }
        return ifmFile;
    }

}
