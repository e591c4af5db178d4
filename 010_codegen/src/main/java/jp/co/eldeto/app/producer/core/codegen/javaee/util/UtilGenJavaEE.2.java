package jp.co.eldeto.app.producer.core.codegen.javaee.util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForGaMenRenKeI;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UtilGenJavaEE {

    /** 记录本次自动生成代码中，需要引入但不需要自动生成XSD文件的Data类的全路径 */
    private List<String> listNotXsdImportClassPath = null;
	
	/** 记录本次请求的服务中的控制器数量 */
	private int controllerCount = 0;
	/** 记录本次请求的服务中的最终出口数量 */
	private int endCount = 0;

    
    /**
     * 解析controller-process节点，生成服务模型对象Bean并追加到ST服务容器中
     * @param node 业务控制器响应节点
     * @param stServiceContainer ST服务容器
     */
    private void insertJavaEESTMiddleFileControllerProcessNode(Node node, ParmBeanServiceContainerOfST stServiceContainer) {
        
        ParmBeanService serviceParmBean = new ParmBeanService();
        String tempNodeValue = null;
        String stComponentId = stServiceContainer.getStComponentId();
        String producerId = stServiceContainer.getProducerId();

        // getAttribute on a DOM Element returns an empty string, not null, for an absent
        // attribute, so the null defaults in this method only apply to unusual DOM
        // implementations. A missing is-valid-process attribute therefore yields "" and the node
        // is skipped the same as "false".
        tempNodeValue = ((Element) node).getAttribute("is-valid-process") == null? "false": ((Element) node).getAttribute("is-valid-process");

        //判断对应的controller是否为可自动生成的controller
        if (tempNodeValue.equals("true")) {
            
            // A fresh list is opened for each valid controller-process node and closed again once
            // it has been handed to the service bean, so entries never carry over between
            // services.
            this.listNotXsdImportClassPath = new ArrayList<String>();
            
            tempNodeValue = ((Element) node).getAttribute("submit-element-type") == null? "0": ((Element) node).getAttribute("submit-element-type");
            // A missing attribute yields "" here, and parseInt then throws NumberFormatException,
            // so submit-element-type must always be present and numeric on a valid node.
            serviceParmBean.getServiceControllerParm().setSubmitElementType(Integer.parseInt(tempNodeValue));

            tempNodeValue = ((Element) node).getAttribute("is-menu-has-parms") == null? "false": ((Element) node).getAttribute("is-menu-has-parms");
            serviceParmBean.setMenuHasParms(Boolean.valueOf(tempNodeValue));

            tempNodeValue = ((Element) node).getAttribute("content-type") == null? "": ((Element) node).getAttribute("content-type");
            serviceParmBean.setContentType(tempNodeValue);

            tempNodeValue = ((Element) node).getAttribute("content-path") == null? "": ((Element) node).getAttribute("content-path");
            serviceParmBean.setContentPath(tempNodeValue);

            tempNodeValue = ((Element) node).getAttribute("submit-form-name") == null? "": ((Element) node).getAttribute("submit-form-name");
            serviceParmBean.setSubmitFormName(tempNodeValue);
            
            tempNodeValue = ((Element) node).getAttribute("submit-component-id") == null? "": ((Element) node).getAttribute("submit-component-id");
            serviceParmBean.setSubmitComonentId(tempNodeValue);
            
            boolean isMenuOrRequest = false;
            // Submit element types 1 and 2 are treated as a menu or request control. Every other
            // value takes the form-based naming path below.
            if(serviceParmBean.getServiceControllerParm().getSubmitElementType() == 1 ||
               serviceParmBean.getServiceControllerParm().getSubmitElementType() == 2){
                isMenuOrRequest = true;
            }
            if (isMenuOrRequest) {
                serviceParmBean.setPrefixName(UtilGenJavaEE.changeInitialToUpper(serviceParmBean.getSubmitComonentId()));
                //处理当前的menu/request控件中参数信息
                UtilForGaMenRenKeI util = new UtilForGaMenRenKeI();
                serviceParmBean.getOutputModelsOfSubmitRequest().addAll(util.getMenuOrRequestParms(producerId, stComponentId, serviceParmBean.getSubmitComonentId(), serviceParmBean.getServiceControllerParm().getSubmitElementType()));
            } else {
                String prefixName = null;
                // The prefix is the last dot segment of the component id, followed by the
                // capitalised form name, and the whole is then capitalised. For example,
                // "a.b.order" with form "edit" gives "OrderEdit".
                if (serviceParmBean.getSubmitComonentId().indexOf('.') != -1) {
                    prefixName = serviceParmBean.getSubmitComonentId().substring(serviceParmBean.getSubmitComonentId().lastIndexOf('.') + 1);
                } else {
                    prefixName = serviceParmBean.getSubmitComonentId();
                }
                prefixName = prefixName + UtilGenJavaEE.changeInitialToUpper(serviceParmBean.getSubmitFormName());
                serviceParmBean.setPrefixName(UtilGenJavaEE.changeInitialToUpper(prefixName));
            }
            
            tempNodeValue = ((Element) node).getAttribute("producer-id") == null? "": ((Element) node).getAttribute("producer-id");
            serviceParmBean.setSubmitProducerId(tempNodeValue);

            tempNodeValue = ((Element) node).getAttribute("is-exist-st-end");
            // parseBoolean accepts only "true", ignoring case, so a missing or any other value
            // yields false.
            serviceParmBean.setExistStEndElement(Boolean.parseBoolean(tempNodeValue));

            // The service id also serves as the configuration file key, so two submits that
            // produce the same id share one key.
            String serviceId = ModelUtil.generatorServiceId(isMenuOrRequest, stComponentId, serviceParmBean.getSubmitComonentId(), serviceParmBean.getSubmitFormName());
            serviceParmBean.setConfigFileKey(serviceId);

            Node subNode = null;
            NodeList tempList = node.getChildNodes();
            ModelSTComponent targetComponent = null;
            List<String> lisImportXsdPath = null;
            
            if (tempList != null && tempList.getLength() > 0) {
                
                // 解析ctr-idx-on-st的相关操作
                for (int i = 0; i < tempList.getLength(); i++) {
                    subNode = tempList.item(i);
                    if ("ctr-idx-on-st".equals(subNode.getNodeName())) {
                        this.parseJavaEESTMiddleFileCtrIdxOnStNode(subNode, serviceParmBean);
                    }
                }
                
                // 解析target-component的相关操作
                for (int i = 0; i < tempList.getLength(); i++) {
                    subNode = tempList.item(i);
                    if ("target-component".equals(subNode.getNodeName())) {
                        tempNodeValue = ((Element) subNode).getAttribute("type") == null? "": ((Element) subNode).getAttribute("type");
                        
                        //如果是CTR类型的目标节点
                        if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentCTR();
                            
                        //如果是VC类型的目标节点
                        } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentVC();
                            
                        //如果是ST-end类型的目标节点
                        } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
                            targetComponent = new ModelSTComponentEnd();
                        } else {
                            System.out.println("Gen code error: target-component type not find!!!");
                        }
                        lisImportXsdPath = new ArrayList<String>();
                        
                        //解析target-component的节点信息
                        this.parseJavaEESTMiddleFileTargetComponentNode(subNode, targetComponent, serviceParmBean, lisImportXsdPath, false);
                        
                        //将targetComponent设置到serviceControllerParm对象中
                        serviceParmBean.getServiceControllerParm().setDirectTargetComponent(targetComponent);
                        //将lisImportXsdPath属性设置到serviceControllerParm对象中
                        serviceParmBean.getServiceControllerParm().setLisImportPath(lisImportXsdPath);
                        //设置本次请求中控制器数量
                        serviceParmBean.getServiceControllerParm().setControllerCount(controllerCount);
                        //设置本次请求中最终出口数量
                        serviceParmBean.getServiceControllerParm().setEndCount(endCount);
                    }
                }
            }
            serviceParmBean.setListImportNotXsdImportClassPath(this.listNotXsdImportClassPath);
            // The field is cleared after being handed to the bean, so the bean holds the only
            // reference to this service's list.
            this.listNotXsdImportClassPath = null;
            stServiceContainer.getLisServiceParm().add(serviceParmBean);
        }
    }
    
    /**
     * 解析ctr-idx-on-st的相关操作
     * @param node ctr-idx-on-st节点
     * @param serviceParmBean 服务模型对象Bean
     */
    private void parseJavaEESTMiddleFileCtrIdxOnStNode(Node node, ParmBeanService serviceParmBean){
        if (node == null) {
            return;
        }
        
        Map<String, String> mapCtrIdx = new HashMap<String, String>();
        NodeList tempList = node.getChildNodes();
        Node subNode = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            
            String key = "";
            String value = "";
            
        	// 循环处理，父级ctr的最终出口与结构体(ctr-idx-on-st)的出口的对应关系
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("interface-port".equals(subNode.getNodeName())) {
                    key = ((Element) subNode).getAttribute("id") == null? "": ((Element) subNode).getAttribute("id");
                    value = ((Element) subNode).getAttribute("ctr-index") == null? "": ((Element) subNode).getAttribute("ctr-index");
                    // A repeated interface-port id replaces the earlier ctr-index. A missing id is
                    // stored under the "" key.
                    mapCtrIdx.put(key, value);
                }
            }
            // The map is set only when the node has children, so an empty ctr-idx-on-st leaves any
            // earlier map on the bean untouched.
            serviceParmBean.setMapCtrIdx(mapCtrIdx);
        }
    }

    /**
     * Builds a map from ctr-end id to its parsed model for one ctr-branch, and records each
     * distinct end-data-type in endDataTypes in first-seen order. The map replaces the
     * controller's output ends even when the branch has no children.
     */
    private void parseJavaEESTMiddleFileCtrBranchNode(Node node, ModelSTComponentCTR ctrModel, ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput, List<String> endDataTypes) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        Map<String, ModelSTComponentCTREnd> mapCtrBranch = new HashMap<String, ModelSTComponentCTREnd>();
        ModelSTComponentCTREnd ctrEndModel = null;
        NodeList tempList = node.getChildNodes();
        Node subNode = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("ctr-end".equals(subNode.getNodeName())) {
                    tempNodeValue = ((Element) subNode).getAttribute("id") == null? "": ((Element) subNode).getAttribute("id");
                    ctrEndModel = new ModelSTComponentCTREnd();
                    
                    // The end's target subtree is parsed before the end is registered, so nested
                    // controllers add to the shared counters first.
                    this.parseJavaEESTMiddleFileCtrEndNode(subNode, ctrEndModel, serviceParmBean, lisImportXsdPath, isRefOutput);
                    
                    ctrEndModel.setParentCtr(ctrModel);
                    // ctr-end nodes that share an id overwrite one another in the map, so only the
                    // last one is kept.
                    mapCtrBranch.put(tempNodeValue, ctrEndModel);
                    
                    tempNodeValue = ((Element) subNode).getAttribute("end-data-type") == null? "": ((Element) subNode).getAttribute("end-data-type");
                    ctrEndModel.setEndDataType(tempNodeValue);
                    if(!endDataTypes.contains(ctrEndModel.getEndDataType())){
                        endDataTypes.add(ctrEndModel.getEndDataType());
                    }
                }
            }
        }
        ctrModel.setOutputSTComponentCTREnd(mapCtrBranch);
    }

    /**
     * Parses the target of one ctr-end. If it has several target-component children, only the last
     * one parsed is kept as the end's target.
     */
    private void parseJavaEESTMiddleFileCtrEndNode(Node node, ModelSTComponentCTREnd ctrEndModel, ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        ModelSTComponent targetComponent = null;
        Node subNode = null;
        NodeList tempList = node.getChildNodes();
        
        if (tempList != null && tempList.getLength() > 0) {
            
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                if ("target-component".equals(subNode.getNodeName())) {
                    tempNodeValue = ((Element) subNode).getAttribute("type") == null? "": ((Element) subNode).getAttribute("type");

                    //如果目标节点为Controller
                    if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
                        targetComponent = new ModelSTComponentCTR();
                        
                    //如果目标节点为ViewController
                    } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
                        targetComponent = new ModelSTComponentVC();
                        
                    //如果目标节点为ST-end
                    } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
                        // An unknown type leaves targetComponent as it was, which may be a
                        // component from an earlier sibling or null.
                        targetComponent = new ModelSTComponentEnd();
                    }
                    
                    this.parseJavaEESTMiddleFileTargetComponentNode(subNode, targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
                }
            }
            ctrEndModel.setTargetComponent(targetComponent);
        }
    }

    /**
     * Sends the work to the type-specific parser based on the node's own type attribute. The cast
     * relies on the caller having created a component that matches the same attribute.
     */
    private void parseJavaEESTMiddleFileTargetComponentNode(Node node, ModelSTComponent targetComponent,
            ParmBeanService serviceParmBean, List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;
        tempNodeValue = ((Element) node).getAttribute("type") == null? "": ((Element) node).getAttribute("type");
        
        if ("ctr_end_target_component_type_ctr".equals(tempNodeValue)) {
            
        	// This counter is shared across all services parsed by this instance and is never
        	// reset here, so a second controller-process node sees the running total from the
        	// first as well as its own.
        	this.controllerCount++;
            // 解析ctr类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentCtrNode(node, (ModelSTComponentCTR) targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
            
        } else if ("ctr_end_target_component_type_vc".equals(tempNodeValue)) {
            // 解析vc类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentVcNode(node, (ModelSTComponentVC) targetComponent, serviceParmBean, lisImportXsdPath, isRefOutput);
        } else if ("ctr_end_target_component_type_st_end".equals(tempNodeValue)) {
            // 解析st-end类型的*targetComponent*操作
            this.parseJavaEESTMiddleFileTargetComponentSTEndNode(node, (ModelSTComponentEnd) targetComponent, serviceParmBean, lisImportXsdPath);
        }
    }

    /**
     * Fills a CTR component from its attributes, registers the imports for its event and
     * event-result classes, and then goes into its branches and start mapping.
     */
    private void parseJavaEESTMiddleFileTargetComponentCtrNode(Node node,
            ModelSTComponentCTR targetCtrComponent, ParmBeanService serviceParmBean,
            List<String> lisImportXsdPath, boolean isRefOutput) {
        if (node == null) {
            return;
        }
        
        String tempNodeValue = null;

        // 设置该*target-component*下的各种属性值
        tempNodeValue = ((Element) node).getAttribute("ctr-component-id") == null? "": ((Element) node).getAttribute("ctr-component-id");
        targetCtrComponent.setId(tempNodeValue);
        // The code-gen name is the capitalised last dot segment of the id. For example, "x.y.calc"
        // gives "Calc".
        if (tempNodeValue.indexOf('.') != -1) {
            targetCtrComponent.setCodeGenName(UtilGenJavaEE.changeInitialToUpper(tempNodeValue.substring(tempNodeValue.lastIndexOf('.') + 1)));
        } else {
            targetCtrComponent.setCodeGenName(UtilGenJavaEE.changeInitialToUpper(tempNodeValue));
        }

        tempNodeValue = ((Element) node).getAttribute("producer-id") == null? "": ((Element) node).getAttribute("producer-id");
        targetCtrComponent.setProducerId(tempNodeValue);

        tempNodeValue = ((Element) node).getAttribute("is-auto-transition") == null? "": ((Element) node).getAttribute("is-auto-transition");
        targetCtrComponent.setAutoTransition(Boolean.parseBoolean(tempNodeValue));

        tempNodeValue = ((Element) node).getAttribute("element-name") == null? "": ((Element) node).getAttribute("element-name");
        targetCtrComponent.setElementName(tempNodeValue);

        tempNodeValue = ((Element) node).getAttribute("idx-on-st") == null? "": ((Element) node).getAttribute("idx-on-st");
        targetCtrComponent.setOwnerIdxOnSt(tempNodeValue);

        // The "0" and "1" defaults are used only when getAttribute returns null. An absent
        // attribute normally gives "", which makes parseInt throw, so these attributes are in
        // practice required.
        tempNodeValue = ((Element) node).getAttribute("end-data-type-count") == null? "0": ((Element) node).getAttribute("end-data-type-count");
        targetCtrComponent.setCtrEndTypeCount(Integer.parseInt(tempNodeValue));

        // 获取target-component节点的input-interface-type属性值
        tempNodeValue = ((Element) node).getAttribute("input-interface-type") == null? "1": ((Element) node).getAttribute("input-interface-type");
        targetCtrComponent.setCtrInputInterfaceType(Integer.parseInt(tempNodeValue));
        
        // 获取target-component节点的ctr-end-count属性值，并累加到最终出口数量中
        tempNodeValue = ((Element) node).getAttribute("ctr-end-count") == null? "1": ((Element) node).getAttribute("ctr-end-count");
        targetCtrComponent.setEndCount(Integer.parseInt(tempNodeValue));
        // The running total covers every CTR target parsed by this instance since the counters
        // were last set, not just this one; it is copied into the service parameters once the
        // whole subtree has been parsed.
        this.endCount += Integer.parseInt(tempNodeValue);
        
        // 获得当前控制器的事件对象的包路径
        String eventClassPath = null;
        // 获得当前控制器的事件对象的全路径名称
        String eventClassPathWithClassName = null;
        
        try {
            eventClassPath = UtilGenJavaEE.getEventClassPackagePath(targetCtrComponent.getProducerId(),targetCtrComponent.getId());
            // Both class paths start out empty, meaning the simple class name is used through an
            // import. They are set to the package prefix only when the import would clash.
            targetCtrComponent.setEventClassPath("");
            targetCtrComponent.setEventResultClassPath("");
            
            if (eventClassPath != null && !"".equals(eventClassPath)) {

                String eventClassPrefixName = null;
                if (targetCtrComponent.getId().indexOf('.') != -1) {
                    eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(targetCtrComponent.getId().substring(targetCtrComponent.getId().lastIndexOf('.') + 1));
                } else {
                    eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(targetCtrComponent.getId());
                }
                eventClassPathWithClassName = eventClassPath + "." + eventClassPrefixName;
                // 如果当前控制器类型为Empty类型的类型
                if (targetCtrComponent.getCtrInputInterfaceType() == 1) {
                    // 如果import的集合中不存在Empty类的path，则进行附加操作
                    if (!serviceParmBean.getListImportEventClassPath().contains("jp.co.eldeto.framework.base.event.Empty")) {
                        serviceParmBean.getListImportEventClassPath().add("jp.co.eldeto.framework.base.event.Empty");
                    }
                    
                // 如果当前控制器不是Empty类的控制器
                } else {
                    // 判断是否已经存在（名称相同）的类存在 或者 该path已经存在
                    if (serviceParmBean.getListImportEventClassPath().contains(eventClassPathWithClassName) ||
                        UtilGenJavaEE.isExistSameNameClass(serviceParmBean.getListImportEventClassPath(), eventClassPrefixName)) {
                        
                        targetCtrComponent.setEventClassPath(eventClassPath + ".");
                    } else {
                        serviceParmBean.getListImportEventClassPath().add(eventClassPathWithClassName);
                    }
                }
                
                // 判断是否已经存在（名称相同）的类存在 或者 该path已经存在
                if (serviceParmBean.getListImportEventResultClassPath().contains(eventClassPathWithClassName) ||
                    UtilGenJavaEE.isExistSameNameClass(serviceParmBean.getListImportEventResultClassPath(), eventClassPrefixName)) {

                    targetCtrComponent.setEventResultClassPath(eventClassPath + ".");
                } else {
                    serviceParmBean.getListImportEventResultClassPath().add(eventClassPathWithClassName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        

        NodeList tempList = node.getChildNodes();
        // 获取*target-component*下的子集节点信息的操作
        Node subNode = null;
        ModelSTComponentIFM inputSTComponentIFM = null;
        List<String> endDataType = null;
        
        if (tempList != null && tempList.getLength() > 0) {
            // endDataType is shared by all ctr-branch children of this controller, so it collects
            // the distinct types across branches. It is not stored anywhere after this loop.
            endDataType = new ArrayList<String>();
            for (int i = 0; i < tempList.getLength(); i++) {
                subNode = tempList.item(i);
                // 是否为*ctr-branch*节点的操作
                if ("ctr-branch".equals(subNode.getNodeName())) {

                    // 解析ctr子级的ctr类型操作
                    this.parseJavaEESTMiddleFileCtrBranchNode(subNode, targetCtrComponent, serviceParmBean, lisImportXsdPath, isRefOutput, endDataType);

                } else if ("start-mapping".equals(subNode.getNodeName())) {

                    inputSTComponentIFM = new ModelSTComponentIFM();
                    
                    String edgeElementIdx = ((Element) subNode).getAttribute("edge-element-idx");
                    String stComponentId = ((Element) subNode).getAttribute("st-component-id");
                    String producerId = ((Element) subNode).getAttribute("producer-id");
                    String routePath = ((Element) subNode).getAttribute("route-path");
                    
                    String processIdx = ((Element) subNode).getAttribute("process-index") == null? "": ((Element) subNode).getAttribute("process-index");
                    
                    // If there are several start-mapping children, each one replaces the
                    // controller's input mapping, so the last one wins.
                    this.setJavaEEMappingInfo(edgeElementIdx, stComponentId, producerId, routePath, inputSTComponentIFM, null, serviceParmBean, lisImportXsdPath, null, processIdx);
                    targetCtrComponent.setInputSTComponentIFM(inputSTComponentIFM);
                }
            }
        }
    }
    
    /**
     * 获得控制器最终出口中不同数据类型的数量（类型值为1的出口不计入）
     * @param ctrComponent 控制器对象
     * @return 不同类型的出口接口信息的数量
     */
    public static int getCtrEndDataType(BizProcessControllerComponent ctrComponent){
        
        // Counts the distinct output interface types among the controller's end elements. Outputs
        // of type value 1 are skipped, and duplicates are detected by
        // isExistSameTypeModelInterfaceInfo. For example, ends with outputs of type 1, A, A and B
        // give 2.
        List<ModelInterfaceInfo> outputModels = new ArrayList<ModelInterfaceInfo>();
        
        List<EnderElement> ends = ctrComponent.getAllEnderElements();
        if (ends != null) {
            Interface output = null;
            for (EnderElement endElement : ends) {
                output = endElement.getOutput();
                
                // An end whose getOutput() returns null would throw here, so every end element
                // must have an output.
                if (1 == output.getType().getValue()) {
                    continue;
                }
                
                if (UtilGenJavaEE.isExistSameTypeModelInterfaceInfo(outputModels, UtilCodeGen.getInterfaceInfo(output, "javaee", null))) {
                    continue;
                }
                outputModels.add(UtilCodeGen.getInterfaceInfo(output, "javaee", null));
            }
        }
        
        return outputModels.size();
    }

}
