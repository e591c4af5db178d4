package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.util.ArrayList;
import java.util.List;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventBiz;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEventEventResult;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDaoComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UtilGenJavaEE {
	
	private void insertDaoComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			ModelCTRLogicComponentBean logicComponentBean,
			String beanName,
			List<String> lisImportPath
		){
		ModelCTRDaoComponentBean modelDaoComponent = new ModelCTRDaoComponentBean();
		
		
		String daoComponentId = ((Element)node).getAttribute("dao-component-id");
		String daoElementIdx = ((Element)node).getAttribute("dao-element-idx");
		String producerId = ((Element)node).getAttribute("producer-id");
		String daoDisplayName = ((Element)node).getAttribute("element-display-name");
		String daoOutputVarName = ((Element)node).getAttribute("output-var-name");
		String orderByClause = ((Element)node).getAttribute("order-by-clause");
		boolean isCustomerOrderByClause = Boolean.valueOf(((Element)node).getAttribute("is-customer-order-by")); 
		
		
		modelDaoComponent.setReadTypeValue(((Element)node).getAttribute("read-type"));
		modelDaoComponent.setDataSourceType(((Element)node).getAttribute("data-source-type"));
		modelDaoComponent.setSystemDataSourceConnectId(((Element)node).getAttribute("system-datasource-connectid"));
		modelDaoComponent.setOrderByClause(orderByClause);
		modelDaoComponent.setNeedOrderByClauseParm(isCustomerOrderByClause);
		
		
		modelDaoComponent.setDisplayName(daoDisplayName);
		modelDaoComponent.setIdx(daoElementIdx);
		// The looked-up component is used right away with no null check, so an unknown producer/id
		// pair fails on the next line.
		DAOComponent daoComponent = (DAOComponent)ComponentManager.getComponent(producerId, "dao", daoComponentId);
		modelDaoComponent.setJavaMethodName(daoComponent.getJavaMethodName());	
		modelDaoComponent.setJavaSrcPath(daoComponent.getJavaSrcPath());
		modelDaoComponent.setProducerId(daoComponent.getProducerId());
		modelDaoComponent.setId(daoComponentId);
		modelDaoComponent.setDaoInterfaceName(daoComponent.getDAOInterfaceName());
		
		
		// data source type 0 uses the application's own config, others the "_sys" one
		String appId = null;
		// Example: producer "p1" whose Java EE application id is "app" gives "p1.conf.app" for
		// type "0" and "p1.conf.app_sys" for any other value. getDataSourceType() must not be
		// null, or this throws.
		if(modelDaoComponent.getDataSourceType().equals(String.valueOf(0))){
			appId = producerId + ".conf." + ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);
		}else{
			appId = producerId + ".conf." + ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId) + "_sys";
		}
		modelDaoComponent.setAppId(appId);
		// The DAO key is the component id up to its last dot, so "a.b.find" gives "a.b". An id
		// with no dot makes lastIndexOf return -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		modelDaoComponent.setDaokey(daoComponentId.substring(0, daoComponentId.lastIndexOf('.')));
		modelDaoComponent.setCrudType(String.valueOf(daoComponent.getCrudType().getValue()));
		
		String inputParameter = "";
		List<ModelInterfaceInfo> input = new ArrayList<ModelInterfaceInfo>();
		EList<Interface> fcInput = daoComponent.getInputs();
		// For READ components the read type picks both the generated method name and the input
		// set. A read type outside "0" to "3" keeps the default getInputs() and the plain method
		// name.
		if(daoComponent.getCrudType() == CrudType.READ){
			if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(2))){
				// Example: method "findUser" becomes "countFindUser", and with read type "3" it
				// becomes "existsFindUser".
				modelDaoComponent.setJavaMethodName("count"+changeInitialToUpper(daoComponent.getJavaMethodName()));
				
				fcInput = daoComponent.getInputs(ReadType.COUNT);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(3))){
				modelDaoComponent.setJavaMethodName("exists"+changeInitialToUpper(daoComponent.getJavaMethodName()));
				
				fcInput = daoComponent.getInputs(ReadType.EXIST);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(1))){
				fcInput = daoComponent.getInputs(ReadType.FETCH);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(0))){
				fcInput = daoComponent.getInputs(ReadType.SELECT);
			}
			
			
		}
		ModelInterfaceInfo tempModelInterfaceInfo = null;
		
		
		
		if(fcInput != null){
			for (Interface inputInterface : fcInput) {
				tempModelInterfaceInfo = new ModelInterfaceInfo();
				tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(inputInterface, "javaee", lisImportPath);
				// Each input variable gets "_" plus the element idx, joined by commas. Inputs a
				// and b at idx 3 give "a_3,b_3". With no inputs the parameter stays empty.
				if(inputParameter.equals("")){
					inputParameter = tempModelInterfaceInfo.getVarName()+"_"+daoElementIdx;
				}else{
					inputParameter = inputParameter+","+tempModelInterfaceInfo.getVarName()+"_"+daoElementIdx;
				}
				// One list-typed input is enough to set the flag on the whole biz bean. The flag
				// is never cleared here.
				if(tempModelInterfaceInfo.isList()){
					bizParmBean.setHasListType(true);
				}
				
				tempModelInterfaceInfo.setProducerId(producerId);
				tempModelInterfaceInfo.setElementIdx(daoElementIdx);
				input.add(tempModelInterfaceInfo);
			}
		}
		modelDaoComponent.setInput(input);
		
		// Declarations go to the biz bean only at the "process" level. Inside a logic block they
		// belong to that logic bean, so the same input is never declared in both places.
		if(beanName.equals("process")){
			bizParmBean.getInterfaceInfo().addAll(input);
		}else{
			logicComponentBean.getLisDeclareInterfaceInfo().addAll(input);
		}
		modelDaoComponent.setInputParameter(inputParameter);
		
		// getElementsByTagName matches descendants at any depth, in document order. Mappings
		// nested deeper under this node are collected too.
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        
        modelDaoComponent.setLisInputMappingInfo(mapList);
        
        
        Interface outputInterface = null;
        // For READ the output is chosen by read type. For other CRUD types only the first declared
        // output is used, and a missing or empty output list leaves the component without output.
        if(daoComponent.getCrudType() == CrudType.READ){
        	if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(2))){
        		outputInterface = daoComponent.getOutput(ReadType.COUNT);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(3))){
				outputInterface = daoComponent.getOutput(ReadType.EXIST);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(1))){
				outputInterface = daoComponent.getOutput(ReadType.SELECT);
			}else if(modelDaoComponent.getReadTypeValue().equals(String.valueOf(0))){
				outputInterface = daoComponent.getOutput(ReadType.FETCH);
			}
		}else{
			if(daoComponent.getOutputs() != null && daoComponent.getOutputs().size() > 0){
				outputInterface = daoComponent.getOutputs().get(0);
			}
		}
        if(outputInterface != null){
        	tempModelInterfaceInfo = new ModelInterfaceInfo();
        	tempModelInterfaceInfo = UtilCodeGen.getInterfaceInfo(outputInterface, "javaee", lisImportPath);
        	// The variable name comes from the node's "output-var-name" attribute, not from the
        	// interface, so each DAO call can bind its own result variable.
        	tempModelInterfaceInfo.setVarName(daoOutputVarName);
        	// Interface type 2 needs its import type set before the bean is registered.
        	if(tempModelInterfaceInfo.getInterfaceType() == 2){
        		setPrimitiveImportType(tempModelInterfaceInfo);
        	}
        	if(tempModelInterfaceInfo.isList()){
        		bizParmBean.setHasListType(true);
        	}
        	
        	tempModelInterfaceInfo.setProducerId(producerId);
        	tempModelInterfaceInfo.setElementIdx(daoElementIdx);
		    modelDaoComponent.setOutput(tempModelInterfaceInfo);
		    if(beanName.equals("process")){
		    	bizParmBean.getInterfaceInfo().add(tempModelInterfaceInfo);
		    }else{
		    	logicComponentBean.getLisDeclareInterfaceInfo().add(tempModelInterfaceInfo);
		    }
        }
        
        
		// The bean is appended only after its inputs, mappings and output are filled. The list
		// order follows the order the nodes were visited.
		componentBeanList.add(modelDaoComponent);
	}
	
	
	
	private void insertFinishComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			List<String> lisImportPath,
			ParmBeanEventEventResult eventResultParm
		){
		ModelCTRFinishComponentBean finishComponentBean = new ModelCTRFinishComponentBean();
		
		
		finishComponentBean.setEndElementId(((Element)node).getAttribute("end-element-id"));
		finishComponentBean.setIdx(((Element)node).getAttribute("end-element-idx"));
		finishComponentBean.setEndTypeId(((Element)node).getAttribute("end-type-id"));
		
		
		ModelInterfaceInfo interfaceInfo = new ModelInterfaceInfo();
		// Integer.parseInt throws NumberFormatException when "output-interface-type" is absent,
		// because getAttribute then returns an empty string.
		interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("output-interface-type")));
		interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("output-is-list")));
		interfaceInfo.setModelId(((Element)node).getAttribute("output-model-id"));
		interfaceInfo.setProducerId(((Element)node).getAttribute("output-producer-id"));
		interfaceInfo.setVarName(((Element)node).getAttribute("output-var-name"));
		interfaceInfo.setVarType(((Element)node).getAttribute("output-var-type"));
		// Missing boolean attributes parse as false.
		interfaceInfo.setNillable(Boolean.parseBoolean(((Element)node).getAttribute("output-var-Type-isNillable")));
		
		// The plain type is kept aside so the event result can get a type resolved against its own
		// import list, separate from the biz import list.
		String eventResultVarType = interfaceInfo.getVarType();
		
		
		// For type 4 the XSD import is added to both import lists, and each side keeps the name it
		// returned.
		if(interfaceInfo.getInterfaceType() == 4){
			if(interfaceInfo.getXsdModel() != null){
				interfaceInfo.setVarType(addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel()));
	        	eventResultVarType = addXsdImportPath(eventResultParm.getLisImportPath(), interfaceInfo.getXsdModel());
			}
		}
		if(interfaceInfo.isList()){
			eventResultParm.setHasArrayType(true);
			bizParmBean.setHasListType(true);
		}
		// For type 2 the import type is set first, and then the var type is reduced by
		// getAttributeOfVarWithPath.
		if(interfaceInfo.getInterfaceType() == 2){
    		setPrimitiveImportType(interfaceInfo);
    		interfaceInfo.setVarType(getAttributeOfVarWithPath(interfaceInfo.getVarType()));
		}
		
		
		// Outputs of type 1 are not published to the event result. Other types are cloned so that
		// later changes to the biz-side interface do not touch the event-result copy.
		if(interfaceInfo.getInterfaceType() != 1){
			ModelInterfaceInfo eventResultOutput = interfaceInfo.clone();
			eventResultOutput.setElementIdx(finishComponentBean.getIdx());
			
			if(interfaceInfo.getInterfaceType() == 4){
				eventResultOutput.setVarType(eventResultVarType);
			}
			eventResultParm.getOutputModels().add(eventResultOutput);
		}
		
		// The element idx ties the interface to this end element, so generated names stay distinct
		// per element.
		interfaceInfo.setElementIdx(finishComponentBean.getIdx());
		finishComponentBean.setOutputInterface(interfaceInfo);
		bizParmBean.getInterfaceInfo().add(interfaceInfo);
		
		
		
		// Any input-mapping descendant of the end node becomes mapping data for this finish bean.
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        finishComponentBean.setMappingData(mapList);
		
        
		componentBeanList.add(finishComponentBean);
	}
	
	
	
	private void insertLogicComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList,
			ParmBeanEventBiz bizParmBean,
			List<String> lisImportPath,
			ParmBeanEventEventResult eventResultParm
		){
		ModelCTRLogicComponentBean logicComponentBean = new ModelCTRLogicComponentBean();
		List<ModelCTRComponentBean> logicComponentBeanList = new ArrayList<ModelCTRComponentBean>();
    	
    	
    	// Attributes missing on the node come back as empty strings, not null.
    	logicComponentBean.setName(((Element)node).getAttribute("name"));
    	// an empty condition means the logic block always runs
    	if(((Element)node).getAttribute("condition").equals("")){
    		// An always-true expression keeps the generated conditional valid when no condition is
    		// given.
    		logicComponentBean.setCondition("1==1");   
    	}else{
    		logicComponentBean.setCondition(((Element)node).getAttribute("condition"));   
    	}
    	logicComponentBean.setComment(((Element)node).getAttribute("comment"));
    	logicComponentBean.setParameter(((Element)node).getAttribute("parameter"));
    	logicComponentBean.setInuputExpression(((Element)node).getAttribute("input-express"));
    	logicComponentBean.setIdx(((Element)node).getAttribute("idx"));
    	
    	
    	ModelInterfaceInfo interfaceInfo = null;
    	
        interfaceInfo = new ModelInterfaceInfo();
        // Integer.parseInt throws NumberFormatException when "input-interface-type" is absent.
        interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("input-interface-type")));
        // For type 1 only the interface type is set. Its list flag, names and var type stay at
        // their defaults.
        if(interfaceInfo.getInterfaceType() != 1){
	        interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("input-is-list")));
	        interfaceInfo.setModelId(((Element)node).getAttribute("input-model-id"));
	        interfaceInfo.setProducerId(((Element)node).getAttribute("input-producer-id"));
	        interfaceInfo.setVarName(((Element)node).getAttribute("input-var-name"));
	        
	        String isNillable = ((Element)node).getAttribute("input-var-Type-isNillable");
	        // getAttribute returns an empty string for a missing attribute, which parses as false.
	        interfaceInfo.setNillable(isNillable == null ? false: Boolean.parseBoolean(isNillable));
	        
	        String inputVarType = "";
	        // For type 4 without an XSD model the var type stays an empty string.
	        if(interfaceInfo.getInterfaceType() == 4){
		        if(interfaceInfo.getXsdModel() != null){
		        	inputVarType = addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel());
		        }
	        }else{
	        	inputVarType = ((Element)node).getAttribute("input-var-type");
	        }
	        interfaceInfo.setVarType(inputVarType);
        }
        
        
        if(interfaceInfo.getInterfaceType() == 2){
    		setPrimitiveImportType(interfaceInfo);
    		interfaceInfo.setVarType(getAttributeOfVarWithPath(interfaceInfo.getVarType()));
		}
        
        
		if(interfaceInfo.isList()){
			bizParmBean.setHasListType(true);
		}
        
        interfaceInfo.setElementIdx(logicComponentBean.getIdx());
        logicComponentBean.setInputInterface(interfaceInfo);
        
        
        interfaceInfo = new ModelInterfaceInfo();
        interfaceInfo.setInterfaceType(Integer.parseInt(((Element)node).getAttribute("output-interface-type")));
        if(interfaceInfo.getInterfaceType() != 1){
	        interfaceInfo.setList(Boolean.parseBoolean(((Element)node).getAttribute("output-is-list")));
	        interfaceInfo.setModelId(((Element)node).getAttribute("output-model-id"));
	        interfaceInfo.setProducerId(((Element)node).getAttribute("output-producer-id"));
	        interfaceInfo.setVarName(((Element)node).getAttribute("output-var-name"));
	        
	        String isNillable = ((Element)node).getAttribute("output-var-Type-isNillable");
	        interfaceInfo.setNillable(isNillable == null ? false: Boolean.parseBoolean(isNillable));
	        
	        String outputType = null;
	        // For type 4 without an XSD model the output var type stays null, unlike the input
	        // side, where it stays empty.
	        if(interfaceInfo.getInterfaceType() == 4){
		        if(interfaceInfo.getXsdModel() != null){
		        	outputType = addXsdImportPath(lisImportPath, interfaceInfo.getXsdModel());
		        }
	        }else{
	        	outputType = ((Element)node).getAttribute("output-var-type");
	        }
	        interfaceInfo.setVarType(outputType);
        }
        
        
        // On the output side type 2 only gets its import type, and its var type is kept as read.
        if(interfaceInfo.getInterfaceType() == 2){
    		setPrimitiveImportType(interfaceInfo);
		}
        
        
		if(interfaceInfo.isList()){
			bizParmBean.setHasListType(true);
		}
        
        interfaceInfo.setElementIdx(logicComponentBean.getIdx());
        logicComponentBean.setOutputInterface(interfaceInfo);
        
        // The children are parsed with bean name "logic", so DAO declarations inside this block
        // attach to this logic bean, not to the biz bean. Nested beans go into the logic bean's
        // own list, which gives each logic block its own subtree.
        String beanName = "logic";
        // getChildNodes returns direct children only, so nested logic nodes are handled by the
        // recursive parse and not here.
        NodeList logicNodeList = node.getChildNodes();
        parseContentNodeList(logicNodeList,logicComponentBeanList, bizParmBean, logicComponentBean, beanName, lisImportPath, eventResultParm);
        
        logicComponentBean.setComponentBeanList(logicComponentBeanList);
        // The logic bean is added only after its whole subtree has been parsed.
        componentBeanList.add(logicComponentBean);
	}
	
	
	
	private void insertLogicFinishComponentBeanValue(
			Node node,
			List<ModelCTRComponentBean> componentBeanList
		){
		ModelCTRFinishComponentBean finishComponentBean = new ModelCTRFinishComponentBean();
		// Logic finish beans carry only mapping data, with no end ids or output interface, and the
		// flag marks them apart from process end elements.
		finishComponentBean.setLogicFinish(true);
		List<ModelMappingInfo> mapList = new ArrayList<ModelMappingInfo>();
		
		// Any input-mapping descendant of this node, at any depth, becomes mapping data.
		NodeList nodeList = ((Element)node).getElementsByTagName("input-mapping");
        ModelMappingInfo tempModelMappingInfo = null;
        ModelSubMappingInfo subMappingInfo = null;
        Node tempNode = null;
        if(nodeList != null){
            for(int i=0; i<nodeList.getLength(); i++){
            	tempNode = nodeList.item(i);
            	tempModelMappingInfo =  new ModelMappingInfo();
            	tempModelMappingInfo.setFormatId(((Element)tempNode).getAttribute("format-id"));
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("src-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("src-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("src-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("src-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getSrcInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setSourceInfo(subMappingInfo);
            	
            	subMappingInfo = new ModelSubMappingInfo();
            	subMappingInfo.setType(((Element)tempNode).getAttribute("target-type"));
            	subMappingInfo.setId(((Element)tempNode).getAttribute("target-element-idx"));
            	subMappingInfo.setVarAttributeType(((Element)tempNode).getAttribute("target-attribute-type"));
            	subMappingInfo.setVarWithPath(((Element)tempNode).getAttribute("target-var-with-path"));
            	subMappingInfo.setInterfaceOfType(getTargetInterfaceFromMappingNode((Element)tempNode));
            	tempModelMappingInfo.setTargetInfo(subMappingInfo);
            	
            	mapList.add(tempModelMappingInfo);
            }
        }
        finishComponentBean.setMappingData(mapList);
		componentBeanList.add(finishComponentBean);
	}
	
}
