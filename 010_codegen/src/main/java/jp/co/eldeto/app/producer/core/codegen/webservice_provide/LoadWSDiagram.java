/*
 * Turns a web-service process diagram into a ModelWS code-generation model. Each SoapService in
 * the input becomes one operation, and each operation is parsed from its StartElement through
 * controller (CTR) elements and their outgoing edges into a tree of ModelWSComponentCTR and
 * ModelWSComponentEnd nodes, each fed by an interface-mapping component. The parse helpers share
 * state through instance fields: mWS collects import lists across all operations, soapService and
 * wsOperation hold the operation being parsed, and WS_ID_INFO and OPERATION_NAME_INFO supply error
 * text. A missing or empty service list throws CoreException, while a parse failure only marks its
 * own operation invalid. loadDiagram must run first because it creates mWS, which every other
 * method reads.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadWS;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWS;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * Keeps per-call parsing state in fields that loadDiagram and the loop reassign, so one instance
 * can parse only one diagram at a time.
 */
public class LoadWSDiagram {
	/* 流程元素对象 */
	private SoapService soapService = null;

	/* 流程图是否有效和错误线程 */
	private boolean isValidProcess = true;

	/* 样板model对象 */
	private ModelWS mWS = null;
	/**
	 * Operation currently being built; the parse helpers attach every component they create to it
	 * as parent.
	 */
	private ModelWSComponentOperation wsOperation = null;
	
	/**
	 * Set from the component id in loadDiagram and used only by setErrorMessage to label error
	 * text.
	 */
	private String WS_ID_INFO = "";
	/**
	 * Set per service in parseSoapService so error text names the operation that failed.
	 */
	private String OPERATION_NAME_INFO = "";
	
	/* 错误信息 */
	String errorMessage = "";
		
	/**
	 * 流程图数据保存到model
	 * @param pModel 流程图解析对象
	 * @return 服务单位数据Model
	 */
	public ModelWS loadDiagram(ParmModelLoadWS pModel) throws CoreException{
		
		/* 初始化样板解析model对象 */
		mWS = new ModelWS();
		
        // A null or empty service list is a hard failure for the whole load, unlike per-operation
        // parse errors, which are only logged.
        if (pModel.getSoapServices() == null || pModel.getSoapServices().size() < 1) {
            
            errorMessage = "Load WS Diagram error!!!\n";
            errorMessage += "parm -> SoapServicet is null or not instance of SoapService;\n";
            
            // The CoreException carries an ERROR status under the codegen plugin id, with the
            // accumulated message.
            IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
            throw new CoreException(status);
        } 
        else {
            List<SoapService> soapServices = pModel.getSoapServices();
            
            // WS
            mWS.setId(pModel.getComponentId());
            mWS.setProducerId(pModel.getProducerId());
            // Recorded before the loop so errors raised while parsing any operation can name this
            // component.
            WS_ID_INFO = pModel.getComponentId();
            
            // Operations
            for (SoapService service : soapServices) {
            	
            	// Each service gets a fresh operation, and the soapService field is updated
            	// because setOperationInterface and the parse helpers read these fields rather
            	// than parameters.
            	wsOperation = new ModelWSComponentOperation();
            	soapService = service;
            	try {
            		parseSoapService(soapService);
            		wsOperation.setProcessValid(isValidProcess);
            	} 
            	catch (Exception e) {
            		// A failure in one service is logged to stderr and marks that operation
            		// invalid, and the loop goes on with the remaining services.
            		System.err.println(e.getMessage());
            		wsOperation.setProcessValid(false);
            		
            	} 
            	finally {
            		// 设置operation属性
            		wsOperation.setParent(mWS);
            		// Runs in finally, so the operation is named, given interfaces and added even
            		// after a failed parse; the list therefore holds one entry per service, in
            		// input order.
            		wsOperation.setOperationName(service.getService());
            		// This must run while the soapService field still points at the current
            		// service; an exception thrown here is not caught and leaves loadDiagram.
            		setOperationInterface();
            		
            		// 添加operation列表
            		mWS.getListOperation().add(wsOperation);
				}
            }

            String wsFileName = "";
            // The file name is the last dot-separated segment of the id: "a.b.OrderWS" gives
            // "OrderWS", and an id without a dot is used whole.
            if (mWS.getId().indexOf('.') != -1) {
                wsFileName = mWS.getId().substring(mWS.getId().lastIndexOf('.') + 1);
            } 
            else {
                wsFileName = mWS.getId();
            }
            mWS.setWsFileName(wsFileName);
            mWS.setProducerId(pModel.getProducerId());

            // Clears the per-operation reference once all services have been processed.
            soapService = null;
            
            // Package paths are derived by WSUtil from the producer id and component id, so both
            // must be set before these calls.
            mWS.setWsPackagePath(WSUtil.getWSPackagePath(mWS.getProducerId(), mWS.getId()));
            mWS.setPartOfWSPackagePath(WSUtil.getWSSubPackageName(mWS.getProducerId()));
        }
        
        return mWS;
	}
	
	/**
	 * 设置operation相关信息<br/>
	 */
	private void setOperationInterface() {
        //输入接口
        EList<Interface> inputInterfaces = soapService.getInterfaces().getInputs();
		// Inputs are built from the current service's input interfaces, and wsOperation is passed
		// so WSUtil can link the generated parameters to it.
		wsOperation.setInputs(WSUtil.getWSOperatrionInputs(inputInterfaces, wsOperation));
		
		//输出参数
		EList<Interface> outputInterface = soapService.getInterfaces().getOutputs();
		// The output is built the same way, from the service's output interfaces.
		wsOperation.setOutput(WSUtil.getWSOperatrionOutput(outputInterface, wsOperation));
		
	}
	
	/**
	 * 解析服务单位流程图
	 * @param soapService	soapService
	 * @throws Exception 异常信息
	 */
	private void parseSoapService(SoapService soapService) throws Exception {
		
		//Operation name
		OPERATION_NAME_INFO = soapService.getService();
		
		//流程图元素集合
        EList<AbstractElement> soapElements= soapService.getElements();
        //判断流程图是否有内容
        if (soapElements == null || soapElements.size() < 1) {
        	
        	// setErrorMessage resets errorMessage to a header naming the component and operation,
        	// and the specific reason is then appended.
        	setErrorMessage();
        	errorMessage += " not find any elements on this batch diagram!!!\n";
            throw new Exception(errorMessage);
        }
        
		//解析流程图元素
		parseElementsOnDiagram(soapElements);
		
	}

    /**
     * 解析流程图上元素
     * @param wsElements	流程图元素集合
     */
    private void parseElementsOnDiagram(EList<AbstractElement> wsElements) throws Exception {

    	// Stays null unless a StartElement is found, and that null case is reported below.
    	ModelWSComponent firstTargetComponent = null;
        	ModelWSComponentCTR targetComponent;
            // Every StartElement is parsed; if a diagram has several, the last one becomes the
            // operation's first target.
            for (AbstractElement wsElement : wsElements) {
                if (wsElement instanceof StartElement) {
                    targetComponent = new ModelWSComponentCTR();
                    parseStartElement(wsElement, targetComponent);
                    firstTargetComponent = targetComponent;
                }
            }

        // A diagram with elements but no StartElement cannot be parsed, so the operation fails
        // here.
        if (firstTargetComponent == null) {
        	setErrorMessage();
            errorMessage += "not find target element of start element;\n";
            throw new Exception(errorMessage);
        } 
        else {
        	//设置父级
        	firstTargetComponent.setParent(wsOperation);
        	//设置第一个组件
        	wsOperation.setFirstTargetComponent(firstTargetComponent);
        }
    }

    /**
     * 解析开始元素
     * @param element 开始元素
     * @param firstTargetComponent 开始元素后的处理组件
     */
    private void parseStartElement(AbstractElement element, ModelWSComponentCTR firstTargetComponent) throws Exception {
        //Edge路径
        String routePath = "";
            //开始元素解析
        StartElement startElement = (StartElement) element;
        //StartElement下组件
        EList<DirectedEdge> srcFromStartEdges = startElement.getSources();

        // A start element with no outgoing edges leaves nothing to generate, so it is treated as
        // an error.
        if (srcFromStartEdges == null || srcFromStartEdges.size() < 1) {
        	setErrorMessage();
        	errorMessage += "not find any sourceEdges from start element!!!";
            throw new Exception(errorMessage);
        }

        // Edges that lead straight to an EndElement are skipped. For the others, the IFM input and
        // the parsed fields are written onto the same firstTargetComponent, so a later edge
        // overwrites an earlier one.
        for (DirectedEdge edgeElement : srcFromStartEdges) {
            AbstractElement edgeTargetElement = edgeElement.getEdgeTarget();
            //判断是否结束节点
            if (!(edgeTargetElement instanceof EndElement)) {
                try {
                	//获取ifm路径
            		IFMUtil ifmUtil = new IFMUtil();
                    // The mapping is looked up in two steps, first from the edge and then to the
                    // component; a null result means no mapping file was found for this edge.
                    InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edgeElement));

                    if (ifmComponent == null) {
                    	setErrorMessage();
                        errorMessage += "Edge error: index is " + edgeElement.getIdx() + ", can not find ifmComponent file!";
                        throw new Exception(errorMessage);
                    }

                        // 生成路径 
                        routePath = "startElement";
                    
	                	//调用配置类获取Component实例
	                	ModelWSComponentIFM wsComponentIFM = null;
	                	// The route path starts at "startElement", and parseEdgeElement extends it
	                	// at each later hop.
	                	wsComponentIFM = WSUtil.setIfmInfoInModelComponentWhenLoadDiagram(
	                			edgeElement, 
	                			mWS.getProducerId(), 
	                			mWS.getId(), 
	                			routePath, 
	                			mWS.getListImportPath(),
	                			ifmComponent);
	                	// 设置当前路径
	                	wsComponentIFM.setCurRoutePath(routePath);
	                	wsComponentIFM.setParent(wsOperation);
	                	//设置输入部分
	                	firstTargetComponent.setInputComponentIFM(wsComponentIFM);

                    //开始递归
                    parseElement(edgeTargetElement, firstTargetComponent, mWS.getId(), routePath);

                } catch (Exception e) {
                    // The exception is rethrown unchanged, so loadDiagram's handler marks the
                    // operation invalid.
                    throw e;
                }
            }
        }
    }

    /**
     * 解析流程元素
     * @param wsElement wsElement
     * @param wsComponent wsComponent
     * @param wsComponentId wsComponentId
     * @param routePath routePath
     * @throws Exception Exception
     */
    private void parseElement(AbstractElement wsElement, ModelWSComponent wsComponent,
                                     String wsComponentId, String routePath) throws Exception {

        // Only CtrElement targets are expanded; EndElement and any other element type add nothing
        // here.
        if (wsElement instanceof CtrElement) {
            CtrElement wsCTRElement = (CtrElement) wsElement;
            // The caller must pass a ModelWSComponentCTR, otherwise this cast throws
            // ClassCastException.
            ModelWSComponentCTR wsComponentCTR = (ModelWSComponentCTR) wsComponent;
            Map<String, ModelWSComponentCTREnd> outputWSComponentCTREnd = new HashMap<String, ModelWSComponentCTREnd>();
            // The element's component reference is unwrapped twice to reach the controller
            // definition; a null result means the element points at no controller.
            BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent) wsCTRElement.getComponent().getComponent();
            
            // 非法节点处理
            if (ctrComponent == null) {
            	setErrorMessage();
            	errorMessage += " Parse CtrElement Error! element name[" + wsCTRElement.getName() + "];\n";
                throw new Exception(errorMessage);
            }
            // 流程CTR上连接的End对象数量
            int ctrEndCount = ctrComponent.getAllEnderElements().size();
            // 设置流程CTR上连接的End对象数量
            wsComponentCTR.setEndCount(ctrEndCount);
            
            //设置Id
            wsComponentCTR.setId(ctrComponent.getId());
            //处理事务设置
            wsComponentCTR.setAutoTransition(!ctrComponent.isIsAutoTransactionManager());						
            //处理中的控制器组件名称
            wsComponentCTR.setElementName(wsCTRElement.getName() == null ? "" : wsCTRElement.getName());
            //任务控制器组件名称
            if (ctrComponent.getId().indexOf('.') != -1) {
            	// The generated name is the id's last segment: "x.y.OrderCtr" gives "OrderCtr".
            	wsComponentCTR.setCodeGenName(ctrComponent.getId().substring(ctrComponent.getId().lastIndexOf('.') + 1));
            } else {
            	wsComponentCTR.setCodeGenName(ctrComponent.getId());
            }
            //设置工程编号
            wsComponentCTR.setProducerId(ctrComponent.getProducerId());
            //当前控制器ID
            wsComponentCTR.setComponentId(wsComponentId);
            //当前控制器Idx
            wsComponentCTR.setComponentIdx(wsCTRElement.getIdx());
            //设置CTR末端数据类型
            wsComponentCTR.setCtrEndTypeCount(UtilGenJavaEE.getCtrEndDataType(ctrComponent));
            //设置CTR输入接口类型
            Interface input = ctrComponent.getStarterElementInerface();
            // The input interface type is set only when the controller has a starter interface;
            // otherwise it keeps its default.
            if (input != null) {
            	wsComponentCTR.setCtrInputInterfaceType(input.getType().getValue());
            }
            
            /* 根据结束节点的数量，解析结束节点 */

            EList<DirectedEdge> srcFromCTREdges = wsCTRElement.getSources();
            // A controller with no outgoing edges is an error, because every CTR node needs at
            // least one end branch.
            if (srcFromCTREdges == null
                    || srcFromCTREdges.size() < 1) {
            	setErrorMessage();
            	errorMessage += new StringBuilder().append("\n CTR element:[").append(wsCTRElement.getName()).append("] ").append("not find any targetEdges on this ctr element!!!\n").toString();
                throw new Exception(errorMessage);
            }
            //设置CTREnd对象集合
            wsComponentCTR.setOutputComponentCTREnd(outputWSComponentCTREnd);
            // Each outgoing edge may call parseElement again for a downstream controller, so the
            // component tree is built depth-first.
            for (DirectedEdge edgeElement : srcFromCTREdges) {
                parseEdgeElement(edgeElement, wsComponentCTR, wsComponentId, routePath);
            }
            wsComponent = wsComponentCTR;
            
            //设置运行时Event相关包
            String eventClassPath = null;
            String eventClassPathWithClassName = null;
            
            // The event package comes from the controller's producer id and id; an empty or null
            // result skips all import handling below.
            eventClassPath = UtilGenJavaEE.getEventClassPackagePath(
            		wsComponentCTR.getProducerId(),
            		wsComponentCTR.getId());
            
            // An empty prefix means the event class is imported and referenced by its simple name;
            // a "package." prefix means it is referenced fully qualified instead.
            wsComponentCTR.setEventClassPath("");
            wsComponentCTR.setEventResultClassPath("");
            
            if(eventClassPath != null && !"".equals(eventClassPath)){
            	
            	String eventClassPrefixName = null;
            	if (wsComponentCTR.getId().indexOf('.') != -1) {
            		// The class name prefix is the last id segment, or the whole id, passed
            		// through changeInitialToUpper.
            		eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(
            				wsComponentCTR.getId().substring(wsComponentCTR.getId().lastIndexOf('.') + 1));
            	} else {
            		eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(
            				wsComponentCTR.getId());
            	}
            	
            	// Fully qualified event class name, used both as an import entry and as a
            	// duplicate check.
            	eventClassPathWithClassName = eventClassPath + "." + eventClassPrefixName;

            	// class path判重处理 (输入接口类型1: 使用默认Event类)
            	if(wsComponentCTR.getCtrInputInterfaceType() == InterfaceType.TYPE_VOID_VALUE){
            		
            		if(!mWS.getListImportEventClassPath().contains("jp.co.eldeto.framework.base.event.Empty")){
            			mWS.getListImportEventClassPath().add("jp.co.eldeto.framework.base.event.Empty");
            		}
            		
            	}else{
            		
            		// If this full name is already in the list, or isExistSameNameClass finds a
            		// matching simple name there, this controller is given a qualified prefix
            		// instead of a new import.
            		if(mWS.getListImportEventClassPath().contains(eventClassPathWithClassName)
            				|| UtilGenJavaEE.isExistSameNameClass(mWS.getListImportEventClassPath(), eventClassPrefixName)){
            			
            			wsComponentCTR.setEventClassPath(eventClassPath + ".");
            		}else{
            			mWS.getListImportEventClassPath().add(eventClassPathWithClassName);
            		}
            		
            	}
            	
            	// class path判重处理
            	if(mWS.getListImportEventResultClassPath().contains(eventClassPathWithClassName)
            			|| UtilGenJavaEE.isExistSameNameClass(mWS.getListImportEventResultClassPath(), eventClassPrefixName)){
            		
            		// The result-class list is checked the same way but separately, and regardless
            		// of the input type.
            		wsComponentCTR.setEventResultClassPath(eventClassPath + ".");
            	}else{
            		mWS.getListImportEventResultClassPath().add(eventClassPathWithClassName);
            	}
            }
            
            wsComponentCTR = null;
            
        } else if (wsElement instanceof EndElement) {
        }
    }

    /**
     * 解析CTR控制器边缘对象
     * @param wsDirectedEdgeElement	自向边
     * @param wsComponent	控制器组件
     * @param wsComponentId 组件id
     * @param routePath     路径
     */
    private void parseEdgeElement(DirectedEdge wsDirectedEdgeElement, ModelWSComponent wsComponent,
                                         String wsComponentId, String routePath) throws Exception {

        // One CTR-end wrapper is created per outgoing edge and keyed below by the edge's source
        // selection id.
        ModelWSComponentCTREnd wsComponentCTREnd = new ModelWSComponentCTREnd();
        ModelWSComponentCTR wsComponentCTR = (ModelWSComponentCTR) wsComponent;
        // This is the map parseElement already attached to the controller; it is filled in place.
        Map<String, ModelWSComponentCTREnd> outputWSComponentCTREnd = wsComponentCTR.getOutputComponentCTREnd();
        AbstractElement wsElement = wsDirectedEdgeElement.getEdgeTarget();

        //获取ifm路径
		IFMUtil ifmUtil = new IFMUtil();
        InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(wsDirectedEdgeElement));

        // Unlike the other error paths, this one does not call setErrorMessage, so the text is
        // appended to whatever errorMessage currently holds.
        if (ifmComponent == null) {
            
            errorMessage += "Edge error: index is " + wsDirectedEdgeElement.getIdx() + ", can not find ifmComponent file!";
            throw new Exception(errorMessage);
        }

        String producerId = mWS.getProducerId();
        
        ModelWSComponentIFM wsComponentIFM = null;

        //路径设定
        DirectInputPort directInput = ifmComponent.getDirectInput();
        // Adds one hop per edge: with routePath "startElement", port id "P1" and select info "S1",
        // the result is "startElement|P1#S1".
        String curRoutePath = routePath + "|" 
        		+ directInput.getPortInfor().getId() + "#"
        		+ directInput.getSelectInfo();
        
        	//===========设置当前组件相关配置信息
        	//调用配置类获取Component实例
        	
        	wsComponentIFM = WSUtil.setIfmInfoInModelComponentWhenLoadDiagram(
        			wsDirectedEdgeElement, producerId, 
        			wsComponentId, curRoutePath, 
        			mWS.getListImportPath(),
        			ifmComponent);
        
        	// Used as the map key, so two edges with the same selection id leave only the later
        	// branch in the map.
        	String ctrEndId = wsComponentIFM.getDirectSourceComponentSelectId();
    	
    	// 设置当前路径
    	wsComponentIFM.setCurRoutePath(curRoutePath);
    	wsComponentIFM.setProducerId(producerId);
    	wsComponentIFM.setParent(wsOperation);

        // A controller target becomes a new CTR node and is parsed recursively with the longer
        // route path; an EndElement becomes a leaf. Any other target type builds the IFM but
        // stores nothing.
        if (wsElement instanceof CtrElement) {
            ModelWSComponentCTR ctrEndtargetComponent = new ModelWSComponentCTR();
            ctrEndtargetComponent.setInputComponentIFM(wsComponentIFM);
            parseElement(wsElement, ctrEndtargetComponent, wsComponentId, curRoutePath);
            wsComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
            outputWSComponentCTREnd.put(ctrEndId, wsComponentCTREnd);
        } else if (wsElement instanceof EndElement) {
            ModelWSComponentEnd ctrEndtargetComponent = new ModelWSComponentEnd();
            ctrEndtargetComponent.setInputComponentIFM(wsComponentIFM);
            wsComponentCTREnd.setTargetComponent(ctrEndtargetComponent);
            outputWSComponentCTREnd.put(ctrEndId, wsComponentCTREnd);
        }
        // Sets the same map object on the controller again, since the entry was added to it in
        // place.
        wsComponentCTR.setOutputComponentCTREnd(outputWSComponentCTREnd);
        wsComponent = wsComponentCTR;
        wsComponentCTR = null;
    }

	/**
	 * 错误信息【流程的ID,名称】<br/>
	 */
	private void setErrorMessage() {
		// Replaces errorMessage instead of appending to it, so each error report starts from a
		// fresh header.
		errorMessage = "Parse WS diagram error!!!\n"
					 + "component id:" + WS_ID_INFO + "\n"
					 + "operation name:" + OPERATION_NAME_INFO + "\n";
	}
}
