/*
 * Generates Java EE mockup output in two main paths. For a screen-transition model it parses the
 * ST middle file into service beans, builds each service's package path, writes an HTML service
 * module for it, and for menu-submitted services writes page-transition XML for the diagram's
 * menus. For a view component it writes mockup data, copies dependent resource files, generates
 * the view code, and copies mockup data XML for the view model and event response interfaces.
 * Mockup XML is placed under the temp source folder as <producer id with dots as
 * slashes>/mockup/<name>.xml by getTargetFilePath. The EVT, Batch, WS, Biz and CTR hooks do
 * nothing, and generator_Maskat_Event returns an empty map.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

public class JavaEEMockupCodeGenerator implements IJavaEECodeGenerator {
    
    /**
     * Returns without generating anything when the model or its ST load model is null. A missing
     * middle file raises ApplicationProducerProductUnexpectedException before the try block, so
     * that exception reaches the caller unwrapped.
     */
    public void generator_ST_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {

        if (pModel == null || pModel.getPModelLoadST() == null) {
            System.out.println("generator_ST_Option_Invalid find error!!!");
            return;
        }
        String tempCodeGenPath = pModel.getDirectTempSrcPath();

        String encode = pModel.getEncoding();

        ParmModelLoadST stModel = pModel.getPModelLoadST();
        if (stModel != null) {

            // The middle file is looked up by the ST's producer id, its ST id and the kind "st".
            // Everything below is built from the parsed middle file, so generation cannot continue
            // without it.
            if (utilCodeGen.isMiddleFileExist(stModel.getProducerId(), stModel.getStId(), "st") == false) {
                String msg = "STファイル(producerId: '" + stModel.getProducerId() + "', id: '"
                        + stModel.getStId() + "')の中間ファイルが存在しないため、ソースコードを生成することができません。";
                throw new ApplicationProducerProductUnexpectedException(msg);
            }

            // The parsed bean supplies the producer id and the service list used for every package
            // path. A null service list ends the method with nothing generated.
            ParmBeanServiceContainerOfST stParmBean = utilCodeGen.parseJavaEESTMiddleFile(stModel);
            String stProducerId = stParmBean.getProducerId();
            java.util.List<ParmBeanService> lisServiceParm = stParmBean.getLisServiceParm();
            
            if (lisServiceParm != null) {

                try {
                    String servicePackagePath = null;
                    String stComponentId = stParmBean.getStComponentId();
                    // The sub package is derived once from the ST component id and shared by every
                    // service in the loop.
                    String stSubPackageName = ViewComponentCodeGenerator.toPackageName(stComponentId);
                    for (ParmBeanService sParmBean : lisServiceParm) {

                        // Project info is created again for each service from the ST producer id.
                        // Its service sub package name becomes the bean's part of the package
                        // path, which is read back when the path is built below.
                        IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(stProducerId);
                        sParmBean.setPartOfServicePackagePath(projectInfo.getServiceSubPackageName());
                        projectInfo = null;
                        
                        String submitComponentId = sParmBean.getSubmitComonentId();
                        String subPath = "";
                        
                        // For element type 0, the text before the last dot of the submit component
                        // id becomes an extra sub path. For example, "order.entry.Submit" gives
                        // "order.entry", and an id with no dot leaves the sub path empty. Every
                        // other type requires a non-empty submit id and never sets a sub path.
                        if (sParmBean.getServiceControllerParm().getSubmitElementType() == 0) {
                            
                            if (submitComponentId.indexOf('.') != -1) {
                                subPath = submitComponentId.substring(0, submitComponentId.lastIndexOf('.'));
                            }
                        } else {
                            
                            if ("".equals(submitComponentId)) {
                                String msg = "STファイル(producerId: '" + stModel.getProducerId() + "', id: '" + stModel.getStId() + "')でメニューIDが設定されていない項目があります。";
                                throw new ApplicationProducerProductUnexpectedException(msg);
                            }
                            
                            // submit element type 1: menu
                            if (sParmBean.getServiceControllerParm().getSubmitElementType() == 1) {
                                

                                    // For a menu-submitted service, every MenuElement on the ST
                                    // diagram is processed, not only the submitting one. Each
                                    // receives this service's config-file key as the service id.
                                    String serviceId = sParmBean.getConfigFileKey();
                                    ScreenTransitionComponent transitionComponent = (ScreenTransitionComponent)stModel.getStComponent();
                                    EList<ScreenTransitionElement> screenTrasitionElements = transitionComponent.getElements();

                                    for(ScreenTransitionElement stElement : screenTrasitionElements) {
                                        if (stElement instanceof MenuElement) {

                                            EList<DirectedEdgeElement> sourceEdges = ((MenuElement) stElement).getSourceEdges();

                                            // A menu whose single outgoing edge targets a view is
                                            // skipped. Menus with no edges, several edges, or one
                                            // edge to a non-view element still get page-transition
                                            // XML.
                                            if (sourceEdges.size() == 1) {
                                                DirectedEdgeElement sourceEdge = sourceEdges.get(0);
                                                if (sourceEdge.getTarget() instanceof ViewElement) {
                                                    continue;
                                                }
                                            }

                                            // Every menu is given the same target, <temp
                                            // src>/<producer
                                            // path>/mockup/mockup-page-transition.xml.
                                            String sourceFile = getTargetFilePath(
                                                    pModel.getDirectTempSrcFolder().getRawLocation(), stProducerId, "mockup-page-transition");
                                            MockupDataUtil.createMockupPageTransitionXML(serviceId, sourceEdges, sourceFile, stProducerId);
                                        }
                                    }
                                
                            }
                        }
                        
                        // A null or empty service sub package gives "<stProducerId>.<stSubPackageName>".
                        if (sParmBean.getPartOfServicePackagePath() != null) {
                            if (sParmBean.getPartOfServicePackagePath().equals("")) {
                                servicePackagePath = stProducerId + "." + stSubPackageName;
                            } else {
                                servicePackagePath = stProducerId + "." + stSubPackageName + "." +
                                        sParmBean.getPartOfServicePackagePath();
                            }
                        } else {
                            servicePackagePath = stProducerId + "." + stSubPackageName;
                        }
                        
                        // The type-0 sub path is appended last. For example, producer "com.acme",
                        // sub package "st1", service part "svc" and sub path "order" give
                        // "com.acme.st1.svc.order". With an empty service part they give
                        // "com.acme.st1.order".
                        if (!"".equals(subPath)) {
                            servicePackagePath = servicePackagePath + "." + subPath;
                        }
                        sParmBean.setServicePackagePath(servicePackagePath);
                        
                        // The temp generation path is stored on the bean and also passed to the
                        // module generator, together with the encoding and Boolean.FALSE.
                        sParmBean.setTempCcodeGenPath(tempCodeGenPath);
                                                                        
                        utilCodeGen.genJavaEEServiceHtmlModule(sParmBean,
                                                                tempCodeGenPath,
                                                                encode,
                                                                Boolean.FALSE);
                    }

                } catch (CoreException e) {
                    // A CoreException is rethrown unchanged so its status is kept. Any other
                    // exception is wrapped in an ERROR status under the codegen plug-in id. This
                    // includes the unchecked exception for a missing menu id.
                    throw e;
                } catch (Exception e) {
                    IStatus status = new Status(Status.ERROR,  "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
                    throw new CoreException(status);
                }
            }
        }
    }

    /**
     * Runs in a fixed order: create the mockup data file, copy resources when the VC load model
     * asks for it, generate the Java EE view code, then copy the mockup data XML files.
     * CoreException from the earlier steps propagates. File-not-found and I/O errors during the
     * final copies are printed and swallowed, so generation still counts as completed.
     */
    public void generator_VC_Option_Invalid(ParmModelGenSource model, UtilCodeGen utilCodeGen) throws CoreException {
        
        ViewComponent targetViewComponent = (ViewComponent)model.getPModelLoadVC().getVcComponent();
        
        MockupDataUtil.createMockupDataFile(targetViewComponent, Boolean.FALSE);
        
        if (model.getPModelLoadVC().isNeedCopyResourceFiles()) {
            copyResourceFiles(model, targetViewComponent);
        }
        
        ViewComponentCodeGenerator.genJavaEE(utilCodeGen, model, targetViewComponent, Boolean.FALSE);

        try {
            Interface viewModelInf = targetViewComponent.getViewModel();
            // Only an interface bound to a model has mockup data to copy. For example, model id
            // "a.b.Customer" under producer "p.q" is copied to <temp
            // src>/p/q/mockup/a/b/Customer.xml.
            boolean hasRefModel = viewModelInf.getModel() == null ? false : true;
            if (hasRefModel) {
                
                String mockupDataFile = MockupDataUtil.getMockupDataFile(viewModelInf).getLocation().toString();
                FileUtil.copyFile(mockupDataFile,
                                    getTargetFilePath(model.getDirectTempSrcFolder().getRawLocation(), targetViewComponent.getProducerId(),
                                                        viewModelInf.getModel().getId().replaceAll("\\.", "/")));
            }
            if (targetViewComponent.getEventResponseInterfaces().size() > 0) {
                // Each event response interface with a model is copied the same way. These copies
                // share the try block with the view model copy, so an I/O failure there skips
                // them.
                for(Interface eventResponseInf : targetViewComponent.getEventResponseInterfaces()) {
                    boolean hasEventRefModel = eventResponseInf.getModel() == null ? false : true;
                    if (hasEventRefModel) {
                        
                        String mockupDataFile = MockupDataUtil.getMockupDataFile(eventResponseInf).getLocation().toString();
                        FileUtil.copyFile(mockupDataFile,
                                            getTargetFilePath(model.getDirectTempSrcFolder().getRawLocation(), targetViewComponent.getProducerId(),
                                                                eventResponseInf.getModel().getId().replaceAll("\\.", "/")));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The dots in the producer id are replaced through an escaped regex, so only literal dots
     * become slashes. The ".xml" suffix is added to the IPath's string form, not appended as a
     * segment. For example, producer "p.q" with "mockup-page-transition" gives
     * <base>/p/q/mockup/mockup-page-transition.xml.
     */
    private String getTargetFilePath(IPath path, String producerId, String filePath) {
        return path.append(producerId.replaceAll("\\.", "/"))
                    .append("mockup")
                    .append(filePath) + ".xml";
    }
    
    /**
     * Copies each dependent view content file from the VC content folder to the same relative path
     * inside the temp webapp folder.
     */
    private void copyResourceFiles(ParmModelGenSource model, ViewComponent targetViewComponent) throws CoreException {
        IPath pageLayoutRootPath = model.getPModelLoadVC().getContPathFolder();
        
        EList<DependencyViewContent> viewContents = targetViewComponent.getDependencyViewContents();
        for (DependencyViewContent content : viewContents) {
            
            String fileContentPath = content.getContentPath();
            String resFile = pageLayoutRootPath.append(fileContentPath).toFile().toString();
    
            try {
                // Creates the parent folder only when the path has a slash after its first
                // character. For example, "css/main.css" creates "css", while "main.css" or
                // "/main.css" creates no folder.
                if (fileContentPath.lastIndexOf("/") > 0) {
                    
                    String folder = fileContentPath.substring(0, fileContentPath.lastIndexOf("/"));
                    IFolder targetFolder = model.getDirectTempWebappFolder().getFolder(folder);
                    FileUtil.createFolder(targetFolder, false, true, null);
                }
                String targetFile = model.getDirectTempWebappFolder().getRawLocation().append(fileContentPath).toFile().toString();
                FileUtil.copyFile(resFile, targetFile);
            } catch (CoreException e) {
                throw e;
            } catch (Exception e) {
                IStatus status = new Status(Status.ERROR,  "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
                throw new CoreException(status);
            }
        }
    }

    public void generator_EVT_Option_Invalid(ParmModelGenSource model, UtilCodeGen utilCodeGen) throws CoreException {
    }

    @Override
    public Map<String, Object> generator_Maskat_Event(EventComponent eventComponent) throws CoreException {
        // Creates a new empty map on every call.
        return new HashMap<String, Object>();
    }
    
    public void generator_Batch_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
    }

    public void generator_WS_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
    }
    
    public void generator_Biz_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
    }
    
    public void generator_CTR_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
    }
}
