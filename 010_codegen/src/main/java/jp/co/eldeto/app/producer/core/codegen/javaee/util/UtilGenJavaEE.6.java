package jp.co.eldeto.app.producer.core.codegen.javaee.util;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventBiz;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventResult;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRBizComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRExpressionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Builds component beans for the Java EE code generator from XML nodes.
public class UtilGenJavaEE {

	private void insertJavaEECtrMiddleFileCtrRefBizNode(Node node,ParmBeanEvent eventParmBean){
		
		String tempNodeValue = null;
		// getElementsByTagName searches every descendant at any depth, not only direct children,
		// so nested "component-biz" elements are collected too, in document order.
		NodeList componentBizList = ((Element)node).getElementsByTagName("component-biz");
		Node componentBizNode = null;

		
		List<ModelBiz> lisRefEvent = new ArrayList<ModelBiz>();
		if(componentBizList !=null && componentBizList.getLength() >0){
			ModelBiz bizParm=null;
			for(int i=0;i<componentBizList.getLength();i++){
				bizParm =  new ModelBiz();
				componentBizNode = componentBizList.item(i);
				
				// A missing attribute comes back from DOM as an empty string, so the id and
				// producer id are empty rather than null.
				tempNodeValue = ((Element)componentBizNode).getAttribute("biz-component-id")==null?"":((Element)componentBizNode).getAttribute("biz-component-id");
				bizParm.setId(tempNodeValue);
				tempNodeValue = ((Element)componentBizNode).getAttribute("producer-id")==null?"":((Element)componentBizNode).getAttribute("producer-id");
				bizParm.setProducerId(tempNodeValue);
				lisRefEvent.add(bizParm);
			}
		}
		// The list is always set, and it is empty when there are no "component-biz" elements.
		eventParmBean.setLisRefBizComponent(lisRefEvent);
	}
	
	
	/**
	 * This only walks the direct children of the node, and text and comment children fall through
	 * parseContentNode without effect.
	 */
	private void insertComponentListValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		NodeList nodeList = node.getChildNodes();
		if (nodeList == null) {
			return;
		}
		//parse child component nodes
		parseContentNodeList(nodeList, componentBeanList,
				bizParmBean, componentBean, beanName, lisImportPath,eventResultParm);
	}
	/**
	 * Children are handled in document order, so componentBeanList keeps the order of the XML, and
	 * the counters and import lists build up in that same order.
	 */
	private void parseContentNodeList(NodeList nodeList,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		
		// generate each node information
		Node node = null;
		if (nodeList != null && nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				node = nodeList.item(i);
				parseContentNode(node, componentBeanList,
						bizParmBean, componentBean, beanName, lisImportPath,eventResultParm);
			}
		}
	}
	private void parseContentNode(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean componentBean, String beanName,
			List<String> lisImportPath,ParmBeanEventEventResult eventResultParm) {
		if (node == null) {
			return;
		}
		// differentiate process
		if ("logic-component".equals(node.getNodeName())) {
			// logic-component
			insertLogicComponentBeanValue(node, componentBeanList,
					bizParmBean, lisImportPath,eventResultParm);
		} else if ("function-component".equals(node.getNodeName())) {
			// fc-component
			insertFunctionComponentBeanValue(node, componentBeanList,
					bizParmBean, componentBean, beanName, lisImportPath);
		} else if ("dao-component".equals(node.getNodeName())) {
			// dao-component
			bizParmBean.setHasDaoComponent(true);
			// The DAO flag is set before the bean is built, so it stays true even if building the
			// bean fails.
			insertDaoComponentBeanValue(node, componentBeanList, bizParmBean,
					componentBean, beanName, lisImportPath);
		} else if ("biz-component".equals(node.getNodeName())) {
			// biz-component
			insertBizComponentBeanValue(node, componentBeanList, bizParmBean,
					componentBean, beanName, lisImportPath);
		} else if ("finish-component".equals(node.getNodeName())) {
			// fnish-component
			insertFinishComponentBeanValue(node, componentBeanList,
					bizParmBean, lisImportPath,eventResultParm);
			
			// Counts one end for each "finish-component" node after its bean is added.
			// eventResultParm must be non-null whenever such a node can appear.
			eventResultParm.setCtrEndCount(eventResultParm.getCtrEndCount()+1);
		} else if ("logic-finish".equals(node.getNodeName())) {
			// logic-finish-component
			insertLogicFinishComponentBeanValue(node, componentBeanList);
		}else if("expression-component".equals(node.getNodeName())){
			//expression-component
			insertExpressionComponentBeanValue(node, componentBeanList);
		}
	}
	

	/**
	 * Missing attributes give empty strings, and no check is made on the expression text.
	 */
	private void insertExpressionComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList) {
		ModelCTRExpressionComponentBean modelExpressionComponent = new ModelCTRExpressionComponentBean();
		
		String logicName = ((Element)node).getAttribute("logic-name");
		String expression = ((Element)node).getAttribute("expression-content");
		String javaStep = ((Element)node).getAttribute("java-step");
		
		modelExpressionComponent.setLogicName(logicName);
		modelExpressionComponent.setExpression(expression);
		modelExpressionComponent.setJavaStep(javaStep);
		
		componentBeanList.add(modelExpressionComponent);
	}

	/**
	 * beanName decides where the output declaration goes. For "process" it goes to bizParmBean,
	 * and for anything else to logicComponentBean, which must then be non-null.
	 */
	private void insertBizComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean, String beanName,
			List<String> lisImportPath) {
		ModelCTRBizComponentBean modelBizComponent = new ModelCTRBizComponentBean();

		String bizComponentId = ((Element) node).getAttribute("biz-component-id");
		String bizElementIdx = ((Element) node).getAttribute("biz-element-idx");
		String producerId = ((Element) node).getAttribute("producer-id");

		String bizDisplayName = ((Element) node)
				.getAttribute("element-display-name");
		String bizOutputVarName = ((Element) node).getAttribute("output-var-name");
		modelBizComponent.setDisplayName(bizDisplayName);
		modelBizComponent.setIdx(bizElementIdx);

		// find biz component
		BizProcessControllerComponent bizComponent = (BizProcessControllerComponent) ComponentManager.getComponent(producerId, "biz", bizComponentId);
		
		// set bizComponent
		modelBizComponent.setProducerId(producerId);
		modelBizComponent.setId(bizComponentId);
		// biz component input
		ModelInterfaceInfo input = new ModelInterfaceInfo();
		EList<Interface> bizInput = bizComponent.getInputs();
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		// Only the first input interface is used. With no inputs, the bean gets a fresh empty
		// ModelInterfaceInfo.
		if (bizInput != null && bizInput.size() > 0) {
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(bizInput
					.get(0), "javaee", null);
			tempModelInterfaceInfo.setElementIdx(bizElementIdx);
			input = tempModelInterfaceInfo;
		}
		// set bizComponent input
		modelBizComponent.setInput(input);

		// get event class path
		String eventClassPath = null;
		String eventClassPathWithPath = null;
		String eventClassPrefixName = null;
		// Any exception here is printed and generation continues. The class paths keep the empty
		// values set just below, or whatever was set before the failure.
		try {
			eventClassPath = getBizClassPackagePath(producerId, bizComponentId);
			//Instruction for whether to add EVENT package
			modelBizComponent.setEventClassPath("");
			//Instruction for whether to add EVENT_RESULT package
			modelBizComponent.setEventResultClassPath("");
			// The prefix is changeInitialToUpper of the text after the last '.' of the id, plus
			// "_BIZ". For example, an id "a.b.order" with package path "p.q" gives a prefix built
			// from "order", so the class is "p.q." + prefix.
			if (eventClassPath != null && !"".equals(eventClassPath)) {
				if (bizComponentId.indexOf('.') != -1) {
					eventClassPrefixName = changeInitialToUpper(bizComponentId
							.substring(bizComponentId.lastIndexOf('.') + 1));
				} else {
					eventClassPrefixName = changeInitialToUpper(bizComponentId);
				}
				eventClassPrefixName = eventClassPrefixName+"_BIZ";
				eventClassPathWithPath = eventClassPath + "."
						+ eventClassPrefixName;
				
				//add event import path
					if(input.getInterfaceType() ==1){
					if (!bizParmBean.getListEventImportPath().contains(
					"jp.co.eldeto.framework.base.event.Empty")) {
						bizParmBean.getListEventImportPath().add(
					"jp.co.eldeto.framework.base.event.Empty");
					}
					}else{
					// If the same class is already imported, or another class with the same simple
					// name is, no new import is added. The bean then gets the package path with a
					// trailing '.', so the generated code names the class in full and avoids a
					// clash.
					if(bizParmBean.getListEventImportPath().contains(
							eventClassPathWithPath)
							|| isExistSameNameClass(bizParmBean.getListEventImportPath(), eventClassPrefixName)){
						//not EVENT package,set class path
						modelBizComponent.setEventClassPath(eventClassPath+".");
					}else{
						bizParmBean.getListEventImportPath().add(
								eventClassPathWithPath);
					}
			}

				//add event result import path
				if (!bizParmBean.getListEventResultImportPath().contains(
							eventClassPathWithPath)
							&& !isExistSameNameClass(bizParmBean.getListEventResultImportPath(),eventClassPrefixName)) {
					bizParmBean.getListEventResultImportPath().add(
							eventClassPathWithPath);
				}else{
					//set EVENT_RESULT flag
					modelBizComponent.setEventResultClassPath(eventClassPath+".");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// set bizComponent input-mapping
		NodeList nodeList = ((Element) node)
				.getElementsByTagName("input-mapping");
		ModelMappingInfo tempModelMappingInfo = null;
		ModelSubMappingInfo subMappingInfo = null;
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		Node tempNode = null;
		if (nodeList != null) {
			// generate input-mapping bean
			for (int i = 0; i < nodeList.getLength(); i++) {
				tempNode = nodeList.item(i);
				tempModelMappingInfo = new ModelMappingInfo();
				// set formate-id
				tempModelMappingInfo.setFormatId(((Element) tempNode)
						.getAttribute("format-id"));
				// SOURCE
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element) tempNode)
						.getAttribute("src-type"));
				subMappingInfo.setId(((Element) tempNode)
						.getAttribute("src-element-idx"));
				subMappingInfo.setVarAttributeType(((Element) tempNode)
						.getAttribute("src-attribute-type"));
				subMappingInfo.setVarWithPath(((Element) tempNode)
						.getAttribute("src-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getSrcInterfaceFromMappingNode(((Element) tempNode)));
				// add SOURCE
				tempModelMappingInfo.setSourceInfo(subMappingInfo);
				// TARGET
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element) tempNode)
						.getAttribute("target-type"));
				subMappingInfo.setId(((Element) tempNode)
						.getAttribute("target-element-idx"));
				subMappingInfo.setVarAttributeType(((Element) tempNode)
						.getAttribute("target-attribute-type"));
				subMappingInfo.setVarWithPath(((Element) tempNode)
						.getAttribute("target-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getTargetInterfaceFromMappingNode(((Element) tempNode)));
				// add TARGET
				tempModelMappingInfo.setTargetInfo(subMappingInfo);
				// add to mapList
				mapList.add(tempModelMappingInfo);
			}
		}
		// set bizComponent input-mapping
		modelBizComponent.setLisInputMappingInfo(mapList);

		// biz component output
		EList<Interface> outputInterface = bizComponent.getOutputs();
		// Only the first output interface is used, and it is named by the node's
		// "output-var-name". With no outputs, no output is set and nothing is declared.
		if (outputInterface != null && outputInterface.size() > 0) {
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface
					.get(0), "javaee", lisImportPath);
			// set varname
			tempModelInterfaceInfo.setVarName(bizOutputVarName);
			// check primitive type
			if (tempModelInterfaceInfo.getInterfaceType() == 2) {
				// adjust import for primitive
				setPrimitiveImportType(tempModelInterfaceInfo);
				// change to the corresponding primitive type
				tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
			}
			
			// set elementidx
			tempModelInterfaceInfo.setElementIdx(bizElementIdx);
			modelBizComponent.setOutput(tempModelInterfaceInfo);

			// check if list
			if (tempModelInterfaceInfo.isList()) {
				// The list flag is only ever set to true here, so it stays true for the whole
				// bizParmBean once any list appears.
				bizParmBean.setHasListType(true);
			}

			if (beanName.equals("process")) {
				// process
				bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
			} else {
				// logic-component
				logicComponentBean.getLisDeclareInterfaceInfo().add(
						tempModelInterfaceInfo);
			}
		}

		// The bean is appended after its declarations are recorded, even when the event path
		// lookup failed.
		componentBeanList.add(modelBizComponent);
	}
	/**
	 * The same beanName rule as for biz components applies, and the cast result must be a found
	 * "fc" component.
	 */
	private void insertFunctionComponentBeanValue(Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean, String beanName,
			List<String> lisImportPath) {
		ModelCTRFunctionComponentBean modelFcComponent = new ModelCTRFunctionComponentBean();

		String fcComponentId = ((Element)node).getAttribute("fc-component-id");

		String fcElementIdx = ((Element)node).getAttribute("fc-element-idx");
		String producerId = ((Element)node).getAttribute("producer-id");

		String fcDisplayName = ((Element)node).getAttribute("element-display-name");
		String fcOutputVarName = ((Element)node).getAttribute("output-var-name");
		modelFcComponent.setDisplayName(fcDisplayName);
		modelFcComponent.setIdx(fcElementIdx);

		// find fc component
		FunctionComponent fcComponent = (FunctionComponent) ComponentManager
				.getComponent(producerId,"fc",fcComponentId);

		modelFcComponent.setJavaMethodName(fcComponent.getJavaMethodName());
		modelFcComponent.setJavaSrcPath(fcComponent.getJavaSrcPath());
		// The producer id is taken from the found component, not from the node attribute.
		modelFcComponent.setProducerId(fcComponent.getProducerId());
		modelFcComponent.setId(fcComponentId);

		// fc component input
		String inputParameter = "";
		List<ModelInterfaceInfo> input = new ArrayList<ModelInterfaceInfo>();
		EList<Interface> fcInput = fcComponent.getInputs();
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		// Every input interface is used, in list order. A null input list leaves both the inputs
		// and the parameter string empty.
		if (fcInput != null) {
			for (Interface inputInterface : fcInput) {
				tempModelInterfaceInfo = new ModelInterfaceInfo();
				tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(
						inputInterface, "javaee", lisImportPath);
				// An input without its own producer id takes the function component's producer id.
				if(tempModelInterfaceInfo !=null && (tempModelInterfaceInfo.getProducerId() == null || "".equals(tempModelInterfaceInfo.getProducerId()))){
					tempModelInterfaceInfo.setProducerId(fcComponent.getProducerId());
				}
				// The parameter string joins each var name with the element index. For example,
				// var names "a" and "b" with index "3" give "a_3,b_3", in input order.
				if (inputParameter.equals("")) {
					inputParameter = tempModelInterfaceInfo.getVarName() + "_"
							+ fcElementIdx;
				} else {
					inputParameter += "," + tempModelInterfaceInfo.getVarName()
							+ "_" + fcElementIdx;
				}
				// check primitive type
				if (tempModelInterfaceInfo.getInterfaceType() == 2) {
					// adjust import for primitive
					setPrimitiveImportType(tempModelInterfaceInfo);
					// change to the corresponding primitive type
					tempModelInterfaceInfo.setVarType(getAttributeOfVarWithPath(tempModelInterfaceInfo.getVarType()));
				}

				// check if list
				if (tempModelInterfaceInfo.isList()) {
					bizParmBean.setHasListType(true);
				}

				// set elementidx
				tempModelInterfaceInfo.setElementIdx(fcElementIdx);
				// All inputs are declared in the process or in the logic component, not only the
				// first.
				input.add(tempModelInterfaceInfo);
			}
		}
		// set fcComponent input
		modelFcComponent.setInput(input);

		// process and logic-component differentiate
		if (beanName.equals("process")) {
			// process
			bizParmBean.getInterfaceInfo().addAll(input);
		} else {
			// logic-component
			logicComponentBean.getLisDeclareInterfaceInfo().addAll(input);
		}

		// set fcComponent input-parm
		modelFcComponent.setInputParameter(inputParameter);

		// set fcComponent input-mapping
		NodeList nodeList = ((Element)node)
				.getElementsByTagName("input-mapping");
		ModelMappingInfo tempModelMappingInfo = null;
		ModelSubMappingInfo subMappingInfo = null;
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		Node tempNode = null;
		if (nodeList != null) {
			// generate input-mapping bean
			for (int i = 0; i < nodeList.getLength(); i++) {
				tempNode = nodeList.item(i);
				tempModelMappingInfo = new ModelMappingInfo();
				// set formate-id
				tempModelMappingInfo.setFormatId(((Element)tempNode)
						.getAttribute("format-id"));
				// SOURCE
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element)tempNode)
						.getAttribute("src-type"));
				subMappingInfo.setId(((Element)tempNode)
						.getAttribute("src-element-idx"));
				subMappingInfo.setVarAttributeType(((Element)tempNode)
						.getAttribute("src-attribute-type"));
				subMappingInfo.setVarWithPath(((Element)tempNode)
						.getAttribute("src-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getSrcInterfaceFromMappingNode(((Element)tempNode)));
				// add SOURCE
				tempModelMappingInfo.setSourceInfo(subMappingInfo);
				// TARGET
				subMappingInfo = new ModelSubMappingInfo();
				subMappingInfo.setType(((Element)tempNode)
						.getAttribute("target-type"));
				subMappingInfo.setId(((Element)tempNode)
						.getAttribute("target-element-idx"));
				subMappingInfo.setVarAttributeType(((Element)tempNode)
						.getAttribute("target-attribute-type"));
				subMappingInfo.setVarWithPath(((Element)tempNode)
						.getAttribute("target-var-with-path"));
				subMappingInfo
						.setInterfaceOfType(getTargetInterfaceFromMappingNode(((Element)tempNode)));
				// add TARGET
				tempModelMappingInfo.setTargetInfo(subMappingInfo);
				// add to mapList
				mapList.add(tempModelMappingInfo);
			}
		}
		// set fcComponent input-mapping
		modelFcComponent.setLisInputMappingInfo(mapList);

		// fc component output
		EList<Interface> outputInterface = fcComponent.getOutputs();
		if (outputInterface != null && outputInterface.size() > 0) {
			tempModelInterfaceInfo = new ModelInterfaceInfo();
			tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface
					.get(0), "javaee", lisImportPath);
			// set varname
			tempModelInterfaceInfo.setVarName(fcOutputVarName);
			// check primitive type
			if (tempModelInterfaceInfo.getInterfaceType() == 2) {
				// adjust import for primitive
				setPrimitiveImportType(tempModelInterfaceInfo);
			}
			// check if list
			if (tempModelInterfaceInfo.isList()) {
				bizParmBean.setHasListType(true);
			}
			// set elementidx
			tempModelInterfaceInfo.setElementIdx(fcElementIdx);
			modelFcComponent.setOutput(tempModelInterfaceInfo);
			// The output is declared after the inputs, so the declaration order is inputs first,
			// then the output.
			if (beanName.equals("process")) {
				// process
				bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
			} else {
				// logic-component
				logicComponentBean.getLisDeclareInterfaceInfo().add(
						tempModelInterfaceInfo);
			}
		}

		componentBeanList.add(modelFcComponent);
	}

}
