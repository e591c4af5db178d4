/*
 * Turns one screen-transition diagram into a ModelST code-generation model, following links into
 * other diagrams that it starts from or returns to. loadST stores the diagram, its producer id and
 * project in fields, then parseElementsOnSTDiagram walks the diagram's elements. Each menu, view
 * or request element yields a ModelSTControllerProcess for each outgoing IFM edge, except edges
 * that end at an outside view. Each process is built by mutual recursion: parseElement handles
 * controller, view and end elements, parseEdgeElement handles an IFM edge leaving a controller or
 * a ref, and parseRefElement jumps into a referenced diagram. All of them share the fields for the
 * referenced-diagram list, the controller counter, the port-to-index map and the validity flag, so
 * they only work inside a loadST call.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelST;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTBiz;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTControllerProcess;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTServiceController;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import jp.co.eldeto.app.producer.core.util.impl.SearchedReferComponent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * Holds per-load state in fields that the private parsers read and write, so these parsers depend
 * on loadST having set stComponent, curProject and lisRefStComponent first, and one instance
 * should run one load at a time.
 */
public class LoadSTDiagram {
    
    private String errorMessage = "";
    
    /**
     * Other diagrams this load depends on, listed once per id through isExistInArrayStComponent.
     * loadST creates it fresh, hands it to the result and then clears the field.
     */
    private List<ModelST> lisRefStComponent = null;
    
    /**
     * The diagram being loaded. Its id is the owner id for directly reached elements, and it is
     * the diagram from which searchReferedComponent looks for referring components.
     */
    private ScreenTransitionComponent stComponent = null;
    private String curProducerId = null;
    /**
     * Base of the project search for end elements. Unlike stComponent and curProducerId, loadST
     * does not reset it after the load.
     */
    private IProject curProject = null;
    
    /**
     * Set to true before each edge in insertSubmitProcesses. Any parser that finds a broken link
     * sets it to false, and its value is copied into the process once the edge's chain is parsed.
     */
    private boolean isValidProcess = true;//when it's a valid ctr element will be true
    
    /**
     * Counts controller elements within one submitting element. insertSubmitProcesses resets it to
     * 0 and parseElement increments it before filling a controller, so controllers get 1, 2, 3 in
     * the order they are visited.
     */
    private int processCtrIdx;
    /**
     * Maps an IFM direct-input port id to the controller index that was current when the edge was
     * registered. setIfmInfoInModelComponent reads it back as processSrcCtrIdx.
     */
    private Map<String, String> mapCtrIdx = null;
        
    public LoadSTDiagram(){
    }
    
    /**
     * Builds the ModelST for the diagram in pModel. lisRefStComponent collects every other ST
     * diagram reached through ref or end elements, each id listed once. The per-load fields are
     * reset at the end so the next call starts clean. Returns null when pModel holds no ST component.
     */
    public ModelST loadST(ParmModelLoadST pModel) throws CoreException{
        ModelST mST = null;
        lisRefStComponent = new ArrayList<ModelST>();
        stComponent = (ScreenTransitionComponent) pModel.getStComponent();
        
        if(stComponent != null){
            mST = new ModelST();
            // A missing id falls back to a placeholder in the model, but the file-name step below
            // reads the raw id again.
            mST.setId(stComponent.getId() == null ? "st_id_not_be_set" : stComponent.getId());
            
            String stFileName = "";
            // The file name is the part after the last dot, for example "a.b.Login" gives "Login".
            // An id without a dot is used whole.
            if (stComponent.getId().indexOf('.') != -1) {
                stFileName = stComponent.getId().substring(stComponent.getId().lastIndexOf('.') +1);
            } else {
                stFileName = stComponent.getId();
            }
            mST.setStFileName(stFileName);
            mST.setProducerId(stComponent.getProducerId() == null ? "project_name_not_be_set" : stComponent.getProducerId());

            // The producer id and project must be set before parsing, because end elements search
            // for referring diagrams from curProject.
            curProducerId = stComponent.getProducerId();
            this.curProject = ProjectUtil.getProjectByProducerId(this.curProducerId);
            this.parseDiagram(stComponent,mST);
            // Attached after parsing so the list includes every diagram added during the recursive
            // walk, not only those added by start elements.
            mST.setLisRefStComponent(lisRefStComponent);
        }
        
        // Cleared so a later call cannot see this load's diagram or referenced list. loadST builds
        // a new list at its start anyway.
        lisRefStComponent = null;
        stComponent = null;
        curProducerId = null;
        
        return mST;
    }
    
    /**
     * The parameter hides the field of the same name. From loadST both refer to the same object. A
     * component that is not a screen-transition component leaves mST without a controller.
     */
    private void parseDiagram(Component stComponent,ModelST mST) throws CoreException{
        ScreenTransitionComponent stComponentObj = null;
        if(stComponent instanceof ScreenTransitionComponent){
            stComponentObj = (ScreenTransitionComponent)stComponent;
            EList<ScreenTransitionElement> stElements = stComponentObj.getElements();
            this.parseElementsOnSTDiagram(stElements, mST);
        }
        
    }
    
    private void parseElementsOnSTDiagram(EList<ScreenTransitionElement> stElements,ModelST mST) throws CoreException{
        //load the elements on one st file
        
        ModelSTBiz mStBiz = null;
        List<ModelSTComponentCTR> stComponentCTRs = null;
        
        ModelSTServiceController sController = null;
        
        // An empty or null element list leaves mST with no service controller and only prints a
        // message.
        if(stElements != null && stElements.size() >= 1){
            stComponentCTRs = new ArrayList<ModelSTComponentCTR>();
            
            sController = new ModelSTServiceController();
            List<ModelSTControllerProcess> listCProcess = new ArrayList<ModelSTControllerProcess>();
            
            //search all the submitting elements (menu, view, request)
            for(ScreenTransitionElement stElement : stElements){
                if(stElement instanceof MenuElement 
                        || stElement instanceof ViewElement 
                        || stElement instanceof RequestElement){
                    // Every process from every submitting element goes into the one listCProcess,
                    // so one service controller covers the whole diagram.
                    this.insertSubmitProcesses(stElement, listCProcess);
                } else if (stElement instanceof StartElement){
                    // The project comes from the active workbench project, not from curProject.
                    // Components in its referenced projects that point at this start element are
                    // recorded as dependent diagrams.
                    IProject curProject = WorkbenchUtil.getActiveProject();
                    List<IProject> lisRefProject = ProjectUtil.getReferencedProjects(curProject);
                    DiagramUtilImpl diagramUtilImpl = new DiagramUtilImpl();
                    List<SearchedReferComponent> lisRefComponent = diagramUtilImpl.searchReferedComponent(lisRefProject, stComponent, stElement);
                    
                    ModelST stModel = null;
                    for(SearchedReferComponent refComponent : lisRefComponent){
                        // Deduplicates by id so a diagram referring to several start elements is
                        // listed once.
                        if(!this.isExistInArrayStComponent(refComponent.getComponent().getId(), this.lisRefStComponent)){
                            stModel = new ModelST();
                            stModel.setId(refComponent.getComponent().getId());
                            stModel.setProducerId(refComponent.getComponent().getProducerId());
                            this.lisRefStComponent.add(stModel);
                        }
                    }
                }
            }
            
            if(mStBiz != null){
                mStBiz.setStComponentCTRs(stComponentCTRs);
                mST.setSBiz(mStBiz);
            }
           
            // The list is set even when it is empty, for example when the diagram has only start
            // elements.
            sController.setLisStCProcess(listCProcess);
            mST.setSController(sController);
        } else {
            System.out.println("not find any elements on this st file!!!");
        }
    }
    
   
    private void insertSubmitProcesses(ScreenTransitionElement element, List<ModelSTControllerProcess> listCProcess) throws CoreException{
        boolean isMenuSubmit = false;
        boolean isMenuHasParms = false;
        boolean isVcSubmit = false;
        boolean isRequestSubmit = false;
        // Numbering and the port index restart for every submitting element. This way a controller
        // index in one process never depends on processes built for other elements.
        this.processCtrIdx  = 0;
        this.mapCtrIdx  =  new HashMap<String, String>();
        String routePath = "";//example: <submitComponentId>#<formName>
        if (element instanceof MenuElement){
            isMenuSubmit = true;
        } else if (element instanceof ViewElement){
            isVcSubmit = true;
        } else if (element instanceof RequestElement){
            isRequestSubmit = true;
        }
        
        // Source edges are the outgoing edges, since each edge's getTarget is followed below. An
        // element with no outgoing edges yields no processes.
        EList<DirectedEdgeElement> targetEdges = element.getSourceEdges();
        //get edge target
        if(targetEdges != null && targetEdges.size() >= 1){
            ModelSTControllerProcess stControllerProcess = null;
            //forward
            Map<String,String> aryForwardPagePath = new HashMap<String,String>();
            
            String viewContentPath = null;
            String viewContentType = null;
            String srcComponentId = null;
            String producerId = null;
            String menuName = null;
            String requestElementName = "";
            
            if(isVcSubmit){
                ViewElement viewElement = (ViewElement) element;
                // A view element with no linked component ends here and contributes no process at
                // all.
                if(viewElement.getComponent() == null){
                    return;
                }
                
                ViewComponent vcComponent = (ViewComponent) viewElement.getComponent().getComponent();
                viewContentPath = vcComponent.getContentPath();
                viewContentType = vcComponent.getContentType().getLiteral();
                srcComponentId = vcComponent.getId();
            } else if(isMenuSubmit){
                MenuElement menuElement = (MenuElement) element;
                srcComponentId = menuElement.getMenuId();
                menuName = menuElement.getName();
                
                // Only the presence of parameters is kept. The flag is written into each process
                // of a menu after the try block.
                if( menuElement.getMenuParameters() != null
                        && menuElement.getMenuParameters().size() >  0){
                    isMenuHasParms = true;
                }
            } else if(isRequestSubmit){
                RequestElement requestElement = (RequestElement) element;
                srcComponentId = requestElement.getRequestId();
                requestElementName = requestElement.getName();
            }
            DiagramUtilImpl diagramUtilImpl = new DiagramUtilImpl();
            // The producer id comes from the diagram that contains the element, not from the
            // target components.
            producerId = diagramUtilImpl.getDiagramComponent(element).getProducerId();
            for(DirectedEdgeElement edgeElement : targetEdges){
                // Plain edges are skipped. Only IFM edges carry the data mapping that code
                // generation needs.
                if(edgeElement instanceof DirectedEdgeElementWithIFM){
                    stControllerProcess = new ModelSTControllerProcess();
                    
                    isValidProcess = true;
                    try{
                        if(isVcSubmit){
                            stControllerProcess.setContentPath(viewContentPath == null ? "" : viewContentPath);
                            stControllerProcess.setContentType(viewContentType == null ? "" : viewContentType);
                        } else if (isMenuSubmit){
                            stControllerProcess.setMenuName(menuName);
                        } else if (isRequestSubmit){
                            stControllerProcess.setRequestElementName(requestElementName);
                        }
                        stControllerProcess.setSubmitComponentId(srcComponentId == null ? "" : srcComponentId);
                        stControllerProcess.setProducerId(producerId);
                        
                        ModelSTComponent srcVCTargetComponent = null;
                        
                        ScreenTransitionElement stElement = edgeElement.getTarget();
                        
                        IFMUtil ifmUtil = new IFMUtil();
                        IFMFileRefInfo ifmFileRefInfo = ifmUtil.getInterfaceMapping(edgeElement);
                        InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmFileRefInfo);
        
                        // A missing IFM file is thrown as the unexpected exception. The catch
                        // below marks the process invalid and logs a warning, and the process is
                        // still added to the list.
                        if(ifmComponent == null){
                           
                            this.isValidProcess = false;
                            String edgeLabel = edgeElement.getSource().getName() + " -> " + edgeElement.getTarget().getName();
                            throw new ApplicationProducerProductUnexpectedException("IFM file is not found on the '"+ edgeLabel +"' edge... " + ifmFileRefInfo.toString());
                        }
                        
                        DirectInputPort directInput = ifmComponent.getDirectInput();
                        if (isVcSubmit){
                            // For a view, the submitted form is named by the select info of the
                            // edge's IFM direct input.
                            stControllerProcess.setSubmitFormName(directInput.getSelectInfo());
                        }
                        
                        if (isVcSubmit){//view ele
                            // The route path starts the trail that parseEdgeElement extends, for
                            // example "vc01#form1" for a view or "menu01" for a menu or request.
                            routePath = stControllerProcess.getSubmitComponentId() + "#" + stControllerProcess.getSubmitFormName() ;
                        } else {
                            routePath = stControllerProcess.getSubmitComponentId() ; 
                        }
                        
                        
                        if(stElement instanceof OutsideViewElement)
                        {
                            // Skips the rest of this iteration, including the add to listCProcess,
                            // so an edge to an outside view produces no process.
                            continue;
                        }
                        else if(!(stElement instanceof EndElement)){
                            ModelSTComponentIFM stComponentIFM = new ModelSTComponentIFM();
                            stComponentIFM = this.setIfmInfoInModelComponent(edgeElement, this.stComponent.getId());
                            
                            stComponentIFM.setCurRoutePath(routePath);
                            if(stElement instanceof ViewElement){
                                ModelSTComponentVC targetComponentVC = new ModelSTComponentVC();
                                // Empty because this IFM's input comes straight from the submitter
                                // rather than from a numbered controller.
                                stComponentIFM.setProcessSrcCtrIdx("");
                                targetComponentVC.setInputSTComponentIFM(stComponentIFM);
                                // parseElement stores the view's JSP path in the forward map under
                                // this same key, so the page key and forward entry match.
                                targetComponentVC.setPageKey("direct_to_vc_forward_key");
                                
                                this.parseElement(stElement, targetComponentVC, aryForwardPagePath, "direct_to_vc_forward_key", stComponent.getId(),routePath, stControllerProcess);
                                srcVCTargetComponent = targetComponentVC;
                                //VC is a end of this flow
                            } else if(stElement instanceof RequestControllerElement){
                                ModelSTComponentCTR targetComponentCTR = new ModelSTComponentCTR();
                                stComponentIFM.setProcessSrcCtrIdx("");
                                targetComponentCTR.setInputSTComponentIFM(stComponentIFM);
                                this.parseElement(stElement, targetComponentCTR, aryForwardPagePath, null, stComponent.getId(),routePath, stControllerProcess);
                                srcVCTargetComponent = targetComponentCTR;
                            } else if(stElement instanceof RefElement){
                                // Enters the referenced diagram. Only a controller or view result
                                // is kept; any other result, including null, leaves the target
                                // component null.
                                ModelSTComponent component = this.parseRefElement(stElement, aryForwardPagePath, stComponentIFM, routePath, stControllerProcess);
                                
                                if(component instanceof ModelSTComponentCTR){
                                    srcVCTargetComponent = (ModelSTComponentCTR)component;
                                } else if(component instanceof ModelSTComponentVC){
                                    srcVCTargetComponent = (ModelSTComponentVC)component;
                                }
                            }
                        } else {
                            ModelSTComponentEnd stEndTargetComponent = new ModelSTComponentEnd();
                              
                            // An end element makes parseElement find every ref element elsewhere
                            // that returns through this end and parse those return paths.
                            this.parseElement(stElement, stEndTargetComponent, aryForwardPagePath,null,stComponent.getId(),routePath, stControllerProcess);
                            srcVCTargetComponent = stEndTargetComponent;
                        }
                        
                        
                        stControllerProcess.setSrcVcTargetComponent(srcVCTargetComponent);
                        stControllerProcess.setForwards(aryForwardPagePath);
                        stControllerProcess.setProcessValid(isValidProcess);//for chechk flow valid or not
                        stControllerProcess.setMapCtrIdx(this.mapCtrIdx);//ctr set idx start from one
                    } catch(ApplicationProducerProductUnexpectedException e){
                        
                       stControllerProcess.setProcessValid(false);
                       LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen", "中間ファイルが完全に生成されていません... ", e);
                    } catch(CoreException e){
                        throw e;
                    }catch(Exception e){
                        stControllerProcess.setProcessValid(false);
                        IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
                        throw new CoreException(status);
                    }
                    
                    if(isMenuSubmit)
                    {
                        stControllerProcess.setSubmitElementType(1);//menu
                        stControllerProcess.setMenuHasParms(isMenuHasParms);
                    } else if(isVcSubmit){
                        stControllerProcess.setSubmitElementType(0);//view
                    } else if(isRequestSubmit)
                    {
                        stControllerProcess.setSubmitElementType(2);//request
                    }
                    // Reached after a normal run or after a broken-link error, so every IFM edge
                    // that did not hit an outside view or an abort is listed.
                    listCProcess.add(stControllerProcess);
                }
            }
        }
    }
    
    /**
     * Follows a ref element into the diagram it points to. The named start element is found there,
     * and the element reached by the start element's first outgoing edge is parsed with the
     * incoming IFM as its input. Chained refs recurse.
     */
    private ModelSTComponent parseRefElement(ScreenTransitionElement stRefElement, 
            Map<String,String> aryForwardPagePath,
            ModelSTComponentIFM toRefComponentIFM, String routePath, ModelSTControllerProcess stControllerProcess) throws CoreException{
        ModelSTComponent refTargetComponent = null;
        
        
        RefElement curRefElement = (RefElement)stRefElement;
        ScreenTransitionComponent targetStComponent = (ScreenTransitionComponent) curRefElement.getComponent().getComponent();
        
        String startElementId = curRefElement.getStartPath();
        String startStComponentId = targetStComponent.getId();
        DiagramUtilImpl diagramUitlImpl = new DiagramUtilImpl();
        // The start element is looked up by producer id, file extension, diagram id and element
        // id. The result is cast to StartElement.
        StartElement startElement = (StartElement) diagramUitlImpl.getElement(targetStComponent.getProducerId(), targetStComponent.getFileExtension(), startStComponentId,startElementId);
        
        // The diagram entered here is recorded as a dependency, once per id.
        if(!this.isExistInArrayStComponent(startStComponentId, this.lisRefStComponent)){
            ModelST stModel = new ModelST();
            stModel.setId(startStComponentId);
            stModel.setProducerId(targetStComponent.getProducerId());
            this.lisRefStComponent.add(stModel);
        }
        
        ScreenTransitionElement startTargetStElement = null;
        EList<DirectedEdgeElement> startTargetEdges = startElement.getSourceEdges();
        // Only the first outgoing edge of the start element is followed. A start element with no
        // edges leaves the target null, and the method returns null.
        if(startTargetEdges != null && startTargetEdges.size() > 0){
            startTargetStElement = startTargetEdges.get(0).getTarget();
        }
        
        if(startTargetStElement instanceof RequestControllerElement){
            ModelSTComponentCTR targetComponent = new ModelSTComponentCTR();
            // The IFM of the edge into the ref is reused as the input of the first component in
            // the referenced diagram, so data passes through the ref unchanged.
            targetComponent.setInputSTComponentIFM(toRefComponentIFM);
            this.parseElement(startTargetStElement, targetComponent,aryForwardPagePath, null, startStComponentId, routePath, stControllerProcess);
            
            refTargetComponent = targetComponent;
        } else if(startTargetStElement instanceof ViewElement){
            ModelSTComponentVC targetComponent = new ModelSTComponentVC();
            targetComponent.setInputSTComponentIFM(toRefComponentIFM);
            // The start element id is used as both the page key and the forward key, for example
            // start "s1" maps "s1" to the view's JSP path.
            targetComponent.setPageKey(startElementId);
            // The owner id passed down is the referenced diagram's id, so components are
            // attributed to the diagram they are drawn in.
            this.parseElement(startTargetStElement, targetComponent,aryForwardPagePath,startElementId, startStComponentId, routePath, stControllerProcess);
            
            refTargetComponent = targetComponent;
        } else if(startTargetStElement instanceof RefElement){
            refTargetComponent = this.parseRefElement(startTargetStElement, aryForwardPagePath, toRefComponentIFM, routePath, stControllerProcess);
        }
        
        return refTargetComponent;
    }
    
    /**
     * Parses one IFM edge leaving either a ref element, which is a return from another diagram, or
     * a controller. For a ref source it returns a new target component. For a controller source it
     * returns the same controller, with an end entry added.
     */
    private ModelSTComponent parseEdgeElement(DirectedEdgeElement stDirectedEdgeElement, 
            ModelSTComponent stComponent,
            Map<String,String> aryForwardPagePath,
            String stComponentId,String routePath,
            ModelSTControllerProcess stControllerProcess) throws CoreException{
        IFMUtil ifmUtil = new IFMUtil();
        IFMFileRefInfo ifmFileRefInfo = ifmUtil.getInterfaceMapping(stDirectedEdgeElement);
        InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmFileRefInfo);
        
        // The IFM is required on every edge parsed here. A missing one is thrown to the caller's
        // broken-link handling.
        if(ifmComponent == null){
            String edgeLabel = stDirectedEdgeElement.getSource().getName() + " -> " + stDirectedEdgeElement.getTarget().getName();
            throw new ApplicationProducerProductUnexpectedException("IFM file is not found on the '"+ edgeLabel +"' edge... " + ifmFileRefInfo.toString());
        }
        
        DirectInputPort directInput = ifmComponent.getDirectInput();
        // Extends the trail with the port id and select id of this edge. For example "vc01#form1"
        // becomes "vc01#form1|ctrA#end1".
        String curRoutePath = routePath +"|"
                                + directInput.getPortInfor().getId() +"#" 
                                + directInput.getSelectInfo();
        
        ScreenTransitionComponent stCmp = (ScreenTransitionComponent)stDirectedEdgeElement.eContainer();//the top container must be a stcomponent
        String producerId = stCmp.getProducerId();
        
        // When the source is a ref, the incoming stComponent argument is ignored and replaced by a
        // new target component. If the target is none of the four handled types, the argument is
        // returned unchanged, which is null when called from the end-element branch.
        if(stDirectedEdgeElement.getSource() instanceof RefElement){
            String refElementId = stDirectedEdgeElement.getSource().getId();
            // Names which end element of the referenced diagram this return edge leaves from.
            String refStEndElementId = ifmComponent.getRefSTEndId();
            
            ModelSTComponentIFM stComponentIFM = new ModelSTComponentIFM();
            stComponentIFM = this.setIfmInfoInModelComponent(stDirectedEdgeElement, stComponentId);
            stComponentIFM.setCurRoutePath(curRoutePath);
            stComponentIFM.setProducerId(producerId);
            stComponentIFM.setOwnerStComponentId(stComponentId);
            ScreenTransitionElement refEdgeTargetElement = stDirectedEdgeElement.getTarget();
            
            if(refEdgeTargetElement  instanceof RequestControllerElement){
                ModelSTComponentCTR refTargetComponentCTR = new ModelSTComponentCTR();
                refTargetComponentCTR.setInputSTComponentIFM(stComponentIFM);
                
                this.parseElement(refEdgeTargetElement, refTargetComponentCTR, aryForwardPagePath, null, stComponentId, curRoutePath, stControllerProcess);
        
                stComponent = refTargetComponentCTR;
            } else if (refEdgeTargetElement instanceof ViewElement){
                    ModelSTComponentVC refTargetComponentVC = new ModelSTComponentVC();
                    refTargetComponentVC.setInputSTComponentIFM(stComponentIFM);
                    // The page key combines ref and end ids, for example "ref1#end2".
                    refTargetComponentVC.setPageKey(refElementId + "#" + refStEndElementId);
                    
                    this.parseElement(refEdgeTargetElement, refTargetComponentVC, aryForwardPagePath,refElementId, stComponentId, curRoutePath, stControllerProcess);
                    
                    stComponent = refTargetComponentVC;
                } else if (refEdgeTargetElement instanceof RefElement){
                    stComponent = this.parseRefElement(refEdgeTargetElement, 
                            aryForwardPagePath, 
                            stComponentIFM, 
                            curRoutePath,
                            stControllerProcess);
                } else if(refEdgeTargetElement instanceof EndElement){//here the stcomponent means the ctrEndComponent
                    ModelSTComponentEnd ctrEndtargetComponent = new ModelSTComponentEnd();
                
                    this.parseElement(refEdgeTargetElement, ctrEndtargetComponent, aryForwardPagePath, null, stComponentId, curRoutePath, stControllerProcess);
            
                    stComponent = ctrEndtargetComponent;
                }
        } else {//starter is CTR
            ModelSTComponentCTREnd stComponentCTREnd = new ModelSTComponentCTREnd();
            ModelSTComponentCTR stComponentCTR = (ModelSTComponentCTR) stComponent;
            Map<String, ModelSTComponentCTREnd> outputSTComponentCTREnd = stComponentCTR.getOutputSTComponentCTREnd();
            ModelSTComponentIFM stComponentIFM = new ModelSTComponentIFM();
            stComponentIFM = this.setIfmInfoInModelComponent(stDirectedEdgeElement, stComponentId);
            // The select id of the edge's direct input identifies which end of the controller this
            // edge leaves. It keys both the end entry and the view's page key.
            String ctrEndId = stComponentIFM.getDirectSourceComponentSelectId();
            stComponentIFM.setCurRoutePath(curRoutePath);
            stComponentIFM.setProducerId(producerId);
            // The end's data type is the IFM select type, for example "List<String>". It becomes
            // "" when none was derived.
            stComponentCTREnd.setEndDataType(stComponentIFM.getDirectSourceComponentSelectType() == null ? "": stComponentIFM.getDirectSourceComponentSelectType());
            stComponentCTREnd.setParentCtr(stComponentCTR);
            
            ScreenTransitionElement stElement = stDirectedEdgeElement.getTarget();
            
            if(stElement instanceof RequestControllerElement){
                ModelSTComponentCTR ctrEndtargetComponent = new ModelSTComponentCTR();
                ctrEndtargetComponent.setInputSTComponentIFM(stComponentIFM);
                
                this.parseElement(stElement, ctrEndtargetComponent, aryForwardPagePath, null, stComponentId, curRoutePath, stControllerProcess);
                
                stComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
                
            } else if(stElement instanceof ViewElement){
                ModelSTComponentVC ctrEndtargetComponent = new ModelSTComponentVC();
                ctrEndtargetComponent.setInputSTComponentIFM(stComponentIFM);
                ctrEndtargetComponent.setPageKey(ctrEndId);
                
                this.parseElement(stElement, ctrEndtargetComponent, aryForwardPagePath, ctrEndId, stComponentId, curRoutePath, stControllerProcess);
                
                stComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
            } else if(stElement instanceof RefElement){
                ModelSTComponent component = this.parseRefElement(stElement, aryForwardPagePath, stComponentIFM, curRoutePath, stControllerProcess);
                
                stComponentCTREnd.setTargetComponent(component);
            } else if(stElement instanceof EndElement){//here the stcomponent means the ctrEndComponent
                ModelSTComponentEnd ctrEndtargetComponent = new ModelSTComponentEnd();
                
                this.parseElement(stElement, ctrEndtargetComponent, aryForwardPagePath, ctrEndId, stComponentId, curRoutePath, stControllerProcess);
        
                stComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
            }
            
            //here, if exist same ctrendid ,will be over ride
            outputSTComponentCTREnd.put(ctrEndId, stComponentCTREnd);
            // Setting the map back is harmless because it is the same map instance that
            // getOutputSTComponentCTREnd returned.
            stComponentCTR.setOutputSTComponentCTREnd(outputSTComponentCTREnd);
            stComponent = stComponentCTR;
            stComponentCTR = null;
        }
        return stComponent;
    }
    
    /**
     * Fills stComponent from one diagram element by type: controller, view or end. The caller must
     * pass a model of the matching class, because each branch casts it. Other element types leave
     * stComponent untouched.
     */
    private void parseElement(ScreenTransitionElement stElement, 
            ModelSTComponent stComponent,
            Map<String, String> aryForwardPagePath,
            String forwardKey,
            String stComponentId, String routePath , ModelSTControllerProcess stControllerProcess) throws CoreException{
        
        if(stElement instanceof RequestControllerElement){
            RequestControllerElement stCTRElement = null;
            
            try{
                // Incremented before the edges are parsed, so this controller's index is fixed
                // before any controller further down the chain takes the next one.
                this.processCtrIdx++;
                
                stCTRElement = (RequestControllerElement)stElement;
                ModelSTComponentCTR stComponentCTR = (ModelSTComponentCTR)stComponent;
                Map<String, ModelSTComponentCTREnd> outputSTComponentCTREnd = new  HashMap<String, ModelSTComponentCTREnd>();
                
                // A missing component only skips filling the controller's fields. Its outgoing
                // edges are still checked and parsed.
                BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)stCTRElement.getComponent().getComponent();
                
                if(ctrComponent != null)
                {
                    
                    stComponentCTR.setOwnerIdxOnSt(String.valueOf(this.processCtrIdx));
                    int ctrEndCount = ctrComponent.getAllEnderElements().size();
                    stComponentCTR.setEndCount(ctrEndCount);
                    stComponentCTR.setId(ctrComponent.getId());
                    // Auto transition is the negation of the component's auto-transaction-manager
                    // flag.
                    stComponentCTR.setAutoTransition(!ctrComponent.isIsAutoTransactionManager() ? true : false);
                    stComponentCTR.setElementName(stCTRElement.getName() == null ? "" : stCTRElement.getName());
                     
                    // The code-generation name is the id after the last dot, like the diagram file
                    // name in loadST.
                    if (ctrComponent.getId().indexOf('.') != -1){
                        stComponentCTR.setCodeGenName(ctrComponent.getId().substring(ctrComponent.getId().lastIndexOf('.') +1));
                    } else {
                        stComponentCTR.setCodeGenName(ctrComponent.getId());
                    }
                    
                    //set project name and the owner diagram id
                    stComponentCTR.setProducerId(ctrComponent.getProducerId());
                    stComponentCTR.setOwnerStComponentId(stComponentId);
                    stComponentCTR.setCtrEndTypeCount(UtilGenJavaEE.getCtrEndDataType(ctrComponent));
                    Interface input = ctrComponent.getStarterElementInerface();//only one
                    
                    if(input != null){
                        stComponentCTR.setCtrInputInterfaceType(input.getType().getValue());//means is xsd or not ,for ctr call ctr
                    }
                }
                
                EList<DirectedEdgeElement> ctrTargetEdges =  stCTRElement.getSourceEdges();
                // A controller with no outgoing edges breaks the chain, so the process is marked
                // invalid and parsing stops here.
                if(ctrTargetEdges == null || ctrTargetEdges.size() < 1){
                    this.isValidProcess = false;
                    throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [CTR element: '" 
                            + stCTRElement.getName() + "'] not find any targetEdges!!!/n");
                }
                
                // The empty end map must be in place before parseEdgeElement runs, because that
                // method fetches it from the controller and adds one entry per end.
                stComponentCTR.setOutputSTComponentCTREnd(outputSTComponentCTREnd);
                
                //First set all CTR idx tab
                boolean hasEdgeWithIFM = false;
                // All ports are registered before any edge is parsed. Parsing recurses into later
                // controllers and increments processCtrIdx, so registering inside the second loop
                // would give this controller's later edges a higher, wrong index.
                for(DirectedEdgeElement edgeElement : ctrTargetEdges){
                    if(edgeElement instanceof DirectedEdgeElementWithIFM){
                        this.inputProcessCtrIdx(edgeElement);
                    }
                }
                
                //Second, parse the elements with IFM
                for(DirectedEdgeElement edgeElement : ctrTargetEdges){
                    if(edgeElement instanceof DirectedEdgeElementWithIFM){
                        hasEdgeWithIFM = true;
                        
                        this.parseEdgeElement(edgeElement, stComponentCTR, aryForwardPagePath, stComponentId, routePath, stControllerProcess);
                    }
                }
                
                // Outgoing edges that carry no IFM count as no path at all.
                if(!hasEdgeWithIFM){
                    this.isValidProcess = false;
                    throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [CTR element: '" 
                            + stCTRElement.getName() + "'] not find any with IFM targetEdges!!!/n");
                }
                
                stComponent = stComponentCTR;
                stComponentCTR = null;
                
            } catch(ApplicationProducerProductUnexpectedException e){
                throw e;
            }catch(Exception e){
                System.out.println("read ST Diagram Error: [CTR element:" + stCTRElement.getName() + "] is not valid!!!/n");
                throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [CTR element: '" + stCTRElement.getName() + "'] is not valid!!!",e);
            }
            
        } else if(stElement instanceof ViewElement){
            ViewElement stViewElement = (ViewElement)stElement;
            ModelSTComponentVC stComponentVC = (ModelSTComponentVC)stComponent;
            
            try{
                //should find st view component
                ViewComponent vcComponent = (ViewComponent)stViewElement.getComponent().getComponent();
                
                //set producer id
                stComponentVC.setProducerId(vcComponent.getProducerId());
                
                stComponentVC.setOwnerStComponentId(stComponentId);
                
                //set vc id
                stComponentVC.setVcComponentId(vcComponent.getId());
                stComponentVC.setId(vcComponent.getId());
                
                String forwardPath = ViewComponentCodeGenerator.getJSPFilePath(vcComponent);
                // Marks views that have at least one submit model.
                if(vcComponent.getSubmitModels().size() > 0){
                    stComponentVC.setTargetVcHasSubmitForm(true);
                }
                
                stComponentVC.setJspPath(forwardPath);
                // Records the JSP path under the caller's key. A repeated key in the shared
                // forward map overwrites the earlier path.
                aryForwardPagePath.put(forwardKey,forwardPath);
                
                stComponent = stComponentVC;
                stComponentVC = null;
            }catch(Exception e){
                System.out.println("read ST Diagram Error: [VC element:" + stViewElement.getName() + "] is not valid!!!/n");
                throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [VC element: '" + stViewElement.getName() + "'] is not valid!!!",e);
            }
        } 
        else if(stElement instanceof EndElement){
            EndElement endElement = (EndElement)stElement;
            try{
                stControllerProcess.setExistStEndElement(true);//for check controller chain 
                
                String curStEndElementId = endElement.getId();
                
                ModelSTComponentEnd stComponentEnd = (ModelSTComponentEnd)stComponent;
                Map<String,ModelSTComponent> aryTargetComponent = new HashMap<String,ModelSTComponent>();
                List<String> lisCondition = new ArrayList<String>();
                
                stComponentEnd.setId(endElement.getId());
                
                // The search covers the current project and every project it references, so return
                // paths drawn in either are found.
                List<IProject> lisRefProject = ProjectUtil.getReferencedProjects(this.curProject);
                lisRefProject.add(this.curProject);
                DiagramUtilImpl diagramUtilImpl = new DiagramUtilImpl();
                List<SearchedReferComponent> lisRefComponent = diagramUtilImpl.searchReferedComponent(lisRefProject, this.stComponent, stElement);
                
                if(lisRefComponent == null || lisRefComponent.size() < 1){//when the st end not including in any refelement ,must be disable the product!!
                    this.isValidProcess = false;
                    System.out.println("read ST Diagram Error: [STEnd element:" + endElement.getName() + "] --> did not find any ref element on other st diagram!!!/n");
                    throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [STEnd element:" + endElement.getName() + "] --> did not find any ref element on other st diagram!!!");
                }
                
                ScreenTransitionComponent stComponentObj = null;
                String listSubmitInfo = null;
                //check it's include the ref item
                IFMUtil ifmUtil = new IFMUtil();
                InterfaceMappingComponent ifmComponent = null; 
                // Scans every ref element of each referring diagram. An IFM edge out of a ref
                // counts only when its IFM names this end element, which means the edge is the
                // path taken after leaving the loaded diagram through this end.
                for(SearchedReferComponent refComponent : lisRefComponent){
                    if(refComponent.getComponent() instanceof ScreenTransitionComponent){
                        stComponentObj = (ScreenTransitionComponent)refComponent.getComponent();
                        String refStComponentId = stComponentObj.getId();
                        
                        EList<ScreenTransitionElement> stElements = stComponentObj.getElements();
                        for (ScreenTransitionElement refElement : stElements){
                            if (refElement instanceof RefElement){
                                EList<DirectedEdgeElement> refOutputEdges = refElement.getSourceEdges();
                                String edgeRefEndId = null;
                                boolean hasEdgeWithIFM = false;
                                for(DirectedEdgeElement edge : refOutputEdges){
                                    if(edge instanceof DirectedEdgeElementWithIFM){
                                        hasEdgeWithIFM = true;
                                        ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edge));
                                        
                                        // Here a missing IFM only skips the edge, unlike other
                                        // edges, which throw.
                                        if(ifmComponent == null){
                                            continue;
                                        }
                                        
                                        edgeRefEndId = ifmComponent.getRefSTEndId();
                                        //ref element to other end element
                                        if(edgeRefEndId.equals(curStEndElementId))
                                        {
                                            String refComponentID = refElement.getId();
                                            //save the ref st component itself(start component)
                                            if(!this.isExistInArrayStComponent(refStComponentId, this.lisRefStComponent)){
                                                ModelST stModel = new ModelST();
                                                stModel.setId(refStComponentId);
                                                stModel.setProducerId(stComponentObj.getProducerId());
                                                this.lisRefStComponent.add(stModel);
                                            }
                                            // Collects what submits into the ref element, for
                                            // example "vc01#f1|menu02".
                                            String VcComponentIDWithFormName = getAllSubmitVcAndFormInfoByRefElement((RefElement)refElement);
                                            if (listSubmitInfo == null){
                                                // Pipes become commas, and results from several
                                                // matching refs are appended. For example
                                                // "vc01#f1|menu02" then "req3" gives
                                                // "vc01#f1,menu02,req3".
                                                listSubmitInfo = VcComponentIDWithFormName.replaceAll("\\|", ",");
                                            }else{
                                                listSubmitInfo = listSubmitInfo + "," +  VcComponentIDWithFormName.replaceAll("\\|", ",");
                                            }
                                            String refComponentIDWithEndComponentId = refComponentID + "#" +edgeRefEndId;
                                            // Each condition pairs the submitters with the ref and
                                            // end ids, for example "vc01#f1|menu02,ref1#end1".
                                            lisCondition.add(VcComponentIDWithFormName+","+refComponentIDWithEndComponentId);
        
                                            ModelSTComponent stEndTargetComponent = null;
                                            // A null starting component makes parseEdgeElement
                                            // build a fresh target. The owner id is the referring
                                            // diagram, where the edge is drawn.
                                            stEndTargetComponent = this.parseEdgeElement(edge, stEndTargetComponent,aryForwardPagePath, refStComponentId, routePath, stControllerProcess);
                                            
                                            // parseEdgeElement returns null when the return edge
                                            // leads to an element type it does not handle.
                                            if(stEndTargetComponent == null){
                                                this.isValidProcess = false;
                                                System.out.println("read ST Diagram Error: [STEnd element:" + endElement.getName() 
                                                        + "] --> [Ref element:" + refElement.getName() 
                                                        + "] not find end target component!!!/n");
                                                throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [STEnd element:" + endElement.getName() 
                                                        + "] --> [Ref element:" + refElement.getName() 
                                                        + "] not find end target component!!!");
                                            }
                                            // Keyed like the condition's tail, for example
                                            // "ref1#end1", so each condition can find its target.
                                            aryTargetComponent.put(refComponentIDWithEndComponentId,stEndTargetComponent);
                                                
                                        }
                                    }
                                }
                                
                                // This check applies to every ref element in a referring diagram,
                                // including refs that point somewhere other than this end. Any of
                                // them with no IFM output edge invalidates the process.
                                if(!hasEdgeWithIFM){
                                    this.isValidProcess = false;
                                    System.out.println("read ST Diagram Error: [STEnd element:" + endElement.getName() 
                                            + "] --> [Ref element:" + refElement.getName() 
                                            + "] not find any with IFM edge!!!/n");
                                    throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [STEnd element:" + endElement.getName() 
                                            + "] --> [Ref element:" + refElement.getName() 
                                            + "] not find any with IFM edge!!!/n");
                                }
                            }
                        }
                    }
                }     
                stComponentEnd.setAryTargetComponent(aryTargetComponent);
                stComponentEnd.setLisCondition(lisCondition);
                stComponentEnd.setLisSubmitInfo(listSubmitInfo);
                stComponent = stComponentEnd;
                stComponentEnd = null;
            }catch(ApplicationProducerProductUnexpectedException e){
                throw e;
            }catch(Exception e){
                System.out.println("read ST Diagram Error: [STEnd element:" 
                        + endElement.getName() + "] may be look for ref st component cause error!!!/n");
                throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [STEnd element:" 
                        + endElement.getName() + "] may be look for ref st component cause error!!!",e);
            }
        }
    }
     
    
    /**
     * Registers the edge's input port under the current controller index. The first registration
     * of a port wins, so a port reached again from a later controller keeps its earlier index.
     */
    private void inputProcessCtrIdx(DirectedEdgeElement edgeElement) throws ApplicationProducerProductUnexpectedException{
        IFMUtil ifmUtil = new IFMUtil();
        InterfaceMappingComponent ifmComponent = ifmUtil .getInterfaceMapping(ifmUtil .getInterfaceMapping(edgeElement));
        
        // A missing IFM on a controller's outgoing edge stops the controller's parsing. It is
        // reported with the edge index.
        if(ifmComponent == null){
            throw new ApplicationProducerProductUnexpectedException("read ST Diagram Error: [Not define IFM for the edge->idx=" + edgeElement.getIdx() + "!!!/n");
        }
        
        //set all CTR idx tab
        DirectInputPort directInputPort = ifmComponent.getDirectInput();
        if(directInputPort != null && !this.mapCtrIdx.containsKey(directInputPort.getPortId())){
            this.mapCtrIdx.put(directInputPort.getPortId(), String.valueOf(this.processCtrIdx));
        }
    }
    
    /**
     * Incoming edges are the target edges here, since each edge's getSource is read. Results of
     * findSrcElement are joined with "|", and the method returns null when the ref has no incoming
     * IFM edge.
     */
    private String getAllSubmitVcAndFormInfoByRefElement(RefElement refElement)
    {
        String VcComponentIDWithFormName =  null;
        EList<DirectedEdgeElement> lisSrcEdge = refElement.getTargetEdges();
        ScreenTransitionElement srcElement = null;
        for(DirectedEdgeElement srcEdge : lisSrcEdge)
        {
            if(srcEdge instanceof DirectedEdgeElementWithIFM)
            {
                srcElement = srcEdge.getSource();
                if ( VcComponentIDWithFormName !=null 
                        && !VcComponentIDWithFormName.equals("") )
                {
                    VcComponentIDWithFormName = VcComponentIDWithFormName + "|" + findSrcElement(srcElement,srcEdge);
                }else{
                    VcComponentIDWithFormName = findSrcElement(srcElement,srcEdge); 
                }
            }
        }
        
        return VcComponentIDWithFormName;
    }
    
    /**
     * Builds the submit info of the source element: "vcId#formName" for a view,
     * the menu or request id otherwise; other elements are followed back
     * through their incoming IFM edges, joined with "|".
     */
    private String findSrcElement(ScreenTransitionElement srcElement ,DirectedEdgeElement edge){
        String VcComponentIDWithFormName = null ;
        if (srcElement instanceof ViewElement){
            ViewElement vcElement = (ViewElement) srcElement;
            ViewComponent vcComponent = (ViewComponent)vcElement.getComponent().getComponent();
            String vcComponentId = vcComponent.getId();
            
            IFMUtil ifmUtil = new IFMUtil();
            // For a view, the form name comes from the IFM on the edge leaving the view, matching
            // how insertSubmitProcesses names the submitted form.
            InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edge));
            DirectInputPort directInput = ifmComponent.getDirectInput();
            String formName = directInput.getSelectInfo();
            VcComponentIDWithFormName = vcComponentId + "#" + formName;
            
        } else if (srcElement instanceof MenuElement ){
            MenuElement menuElement = (MenuElement )srcElement ;
            
            VcComponentIDWithFormName = menuElement.getMenuId();
            
        } else if (srcElement instanceof RequestElement ){
            RequestElement requestElement  = (RequestElement )srcElement ;
            
            VcComponentIDWithFormName = requestElement .getRequestId();
            
        } else {
            // Any other element, such as a controller, is traced back through its own incoming IFM
            // edges until submitters are reached. For example a controller fed by views vc1 and
            // vc2 gives "vc1#f1|vc2#f2".
            EList<DirectedEdgeElement> lisSrcEdge = srcElement.getTargetEdges();
            ScreenTransitionElement element = null;
            for(DirectedEdgeElement srcEdge : lisSrcEdge)
            {
                if(srcEdge instanceof DirectedEdgeElementWithIFM)
                {
                    element = srcEdge.getSource();
                    if ( VcComponentIDWithFormName !=null  && !VcComponentIDWithFormName.equals("") )
                    {
                        VcComponentIDWithFormName = VcComponentIDWithFormName + "|" + findSrcElement(element,srcEdge);
                    }else{
                        VcComponentIDWithFormName = findSrcElement(element,srcEdge); 
                    }
                }
            }
        }
        return VcComponentIDWithFormName;
    } 
    
    /**
     * Copies one edge's IFM data into a new model. Callers check that the IFM exists before
     * calling, because it is used here without a null check.
     */
    private ModelSTComponentIFM setIfmInfoInModelComponent(DirectedEdgeElement edgeElement, String stComponentId){
        ModelSTComponentIFM stComponentIFM = new ModelSTComponentIFM();
        
        IFMUtil ifmUtil = new IFMUtil();
        InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edgeElement));
        
        DirectInputPort directInputPort = ifmComponent.getDirectInput();
        
        stComponentIFM.setEdgeElementIdx(String.valueOf(edgeElement.getIdx()));
        stComponentIFM.setId(ifmComponent.getId());
        if(directInputPort != null)
        {
            stComponentIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
            stComponentIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
            
            String selectType = "";
            // An XSD type becomes an import path. A primitive type becomes its Java class name.
            // Any other type leaves the select type empty.
            if(directInputPort.getXsdInfor().getType() == InterfaceType.TYPE_XSD)
            {
                selectType = UtilGenJavaEE.addXsdImportPath(null, (XSDModel)directInputPort.getXsdInfor().getModel().getModel());
            } else if( directInputPort.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE){
                selectType = ((PlatformModel)directInputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
            }
            
            // List inputs wrap the type, for example "String" becomes "List<String>".
            if(directInputPort.getXsdInfor().isIsList()){
                stComponentIFM.setDirectSourceComponentSelectType("List<" + selectType + ">");
            } else {
                stComponentIFM.setDirectSourceComponentSelectType(selectType);
            }
            
            // The variable name is kept as a postfix only when the source port is a controller
            // file.
            if(directInputPort.getPortInfor() != null && directInputPort.getPortInfor().getFileExtension().equals("ctr")){
                stComponentIFM.setDirectSourceComponentSelectPostfix(directInputPort.getXsdInfor().getVariableName());
            }
            
            // mapCtrIdx is null before the first insertSubmitProcesses call. A port that was never
            // registered yields a null index.
            if(this.mapCtrIdx != null){
                stComponentIFM.setProcessSrcCtrIdx(this.mapCtrIdx.get(directInputPort.getPortId()));
            }
        }
        
        //set the owner
        stComponentIFM.setOwnerStComponentId(stComponentId);
        
        ScreenTransitionComponent stCmp = (ScreenTransitionComponent)edgeElement.eContainer();//the top container must be a stcomponent
        String producerId = stCmp.getProducerId();
        stComponentIFM.setProducerId(producerId);
        
        return stComponentIFM;
    }
    
    /**
     * Linear scan comparing ids. It keeps lisRefStComponent free of duplicates, and srcObj must
     * not be null.
     */
    public boolean isExistInArrayStComponent(String srcObj, List<ModelST> aryObject){
        for(ModelST stModel : aryObject){
            if(srcObj.equals(stModel.getId())){
                return true;
            }
        }
        return false;
    }
    
    public static void main(String[] args){
        return ;
    }

}
