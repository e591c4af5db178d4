package jp.co.eldeto.app.producer.core.codegen.javaee.util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceResult;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransition;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UtilGenJavaEE {
	
	/**
	 * 
	 * 서비스 정의의 transition 정보를 파싱하기위한 노드정보를 전달받아 중간파일에 저장될 값을 구성한다.
	 * 
	 * @param node 서비스 transiton node
	 * @param targetVcComponent transition에서 사용하는 화면 컴포넌트 정보 객체
	 * @param serviceParmBean BeanServiceParm
	 * @param lisImportXsdPath xsd타입이 담긴 리스트
	 */
	private void parseJavaEESTMiddleFileTargetComponentVcNode(Node node, 
						ModelSTComponentVC targetVcComponent,
						ParmBeanService serviceParmBean,
						List<String> lisImportXsdPath,
						boolean isRefOutput){
		
		String tempNodeValue = null;

		ParmBeanServiceTransition tempServiceTransitionBean = serviceParmBean.getServiceTransitionParm();
		ParmBeanServiceTransitionMappingInfo tempServiceTransitionMappingInfo = new ParmBeanServiceTransitionMappingInfo();
		tempServiceTransitionMappingInfo.setRefOutput(isRefOutput);
						
		ModelSTComponentIFM  inputSTComponentIFM = new ModelSTComponentIFM();
		
		// getElementsByTagName matches return-mapping elements at any depth under this node, not
		// only direct children.
		NodeList returnMappingList = ((Element) node).getElementsByTagName("return-mapping"); 
		if(returnMappingList != null && returnMappingList.getLength() > 0) {
			for(int i = 0; i < returnMappingList.getLength(); i++) {
				Node returnMappingNode = returnMappingList.item(i);
				String edgeElementIdx = ((Element) returnMappingNode).getAttribute("edge-element-idx");
				String stComponentId = ((Element) returnMappingNode).getAttribute("st-component-id");
				String producerId = ((Element) returnMappingNode).getAttribute("producer-id");
				String routePath = ((Element) returnMappingNode).getAttribute("route-path");
				String processIdx = ((Element) returnMappingNode).getAttribute("process-index");
				
				// Every return-mapping writes into the same inputSTComponentIFM and mapping-info
				// objects. Per-call values such as the direct source fields and route path end up
				// holding whatever the last mapping set.
				setJavaEEMappingInfo(edgeElementIdx ,stComponentId,producerId ,routePath,inputSTComponentIFM ,
						tempServiceTransitionMappingInfo,serviceParmBean,lisImportXsdPath,
						tempServiceTransitionBean.getLisImportPath(),processIdx);
			}
		}
		
		tempNodeValue = ((Element) node).getAttribute("value");
		// DOM getAttribute returns an empty string for a missing attribute, so the page key is ""
		// rather than null when service-result-nextpage is absent.
		tempNodeValue = String.valueOf(((Element) node).getAttribute("service-result-nextpage"));
		targetVcComponent.setPageKey(tempNodeValue);
		tempServiceTransitionMappingInfo.setNextPageKey(tempNodeValue);
		

		tempNodeValue = ((Element) node).getAttribute("vc-component-id");
		targetVcComponent.setVcComponentId(tempNodeValue);
		tempServiceTransitionMappingInfo.setForwardVcComponentId(tempNodeValue);
		tempNodeValue = String.valueOf(((Element) node).getAttribute("jsp-page-path"));
		targetVcComponent.setJspPath(tempNodeValue);
		tempServiceTransitionMappingInfo.setJspPagePath(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("producer-id");
		targetVcComponent.setProducerId(tempNodeValue);
		tempNodeValue = ((Element) node).getAttribute("target-vc-has-submit-form");
		// A missing or non-"true" attribute value parses to false.
		tempServiceTransitionMappingInfo.setTargetVcHasSubmitForm(Boolean.parseBoolean(tempNodeValue));
		// The lookup needs the producer id set three lines up and the vc component id set just
		// before it. Keep that order when moving these reads, or the component is looked up with
		// stale keys.
		ViewComponent vcComponent =  ((ViewComponent)ComponentManager.getComponent(targetVcComponent.getProducerId(), "vc", targetVcComponent.getVcComponentId()));
		String inputViewModelPath = ViewComponentCodeGenerator.getViewModelName(vcComponent);
		String viewModelProducerId = null;

		// The view model XSD type is set only when both the view model and its model exist.
		// Otherwise the producer id below stays null and is stored as null on both targets.
		if(vcComponent.getViewModel()!=null && vcComponent.getViewModel().getModel()!=null){
			targetVcComponent.setViewModelXSDType(addXsdImportPath(tempServiceTransitionBean.getLisImportPath() , 
					(XSDModel)vcComponent.getViewModel().getModel().getModel()));
			tempServiceTransitionMappingInfo.setViewModelXSDType(((XSDModel)vcComponent.getViewModel().getModel().getModel()).getId());
			viewModelProducerId = vcComponent.getViewModel().getModel().getModel().getProducerId();
		}	
		targetVcComponent.setViewModelProducerId(viewModelProducerId);
		tempServiceTransitionMappingInfo.setViewModelProducerId(viewModelProducerId);
		tempServiceTransitionMappingInfo.setInputViewModelPath(inputViewModelPath);
		
		
		tempNodeValue = ((Element) node).getAttribute("producer-id");
		targetVcComponent.setProducerId(tempNodeValue);
		
		targetVcComponent.setInputSTComponentIFM(inputSTComponentIFM);
		// This is read only after all return-mappings are processed. It therefore carries the
		// select type left by the last mapping with a direct input port, or the IFM's initial
		// value if none had one.
		tempServiceTransitionBean.setDirectSelectXsdType(inputSTComponentIFM.getDirectSourceComponentSelectType());

		// Each call appends exactly one mapping-info entry to the shared transition bean, even
		// when no return-mapping was found.
		tempServiceTransitionBean.getLisMappingInfo().add(tempServiceTransitionMappingInfo);
		
		serviceParmBean.setServiceTransitionParm(tempServiceTransitionBean);
		
		tempServiceTransitionBean = null;		
		
		
	}

	/**
	 * 
	 * 서비스 정의의 st-end 정보를 파싱하기위한 노드정보를 전달받아 중간파일에 저장될 값을 구성한다.
	 * 
	 * @param node 
	 * @param targetSTEndComponent
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 */
	private void parseJavaEESTMiddleFileTargetComponentSTEndNode(Node node , 
			ModelSTComponentEnd targetSTEndComponent,
			ParmBeanService serviceParmBean,
			List<String> lisImportXsdPath){
			
		if(node == null) return;
		
		Node subNode = null;
		// getChildNodes also returns text and comment nodes. The name checks below skip them.
		NodeList  tempList = node.getChildNodes();
		List<String> lisCondition = new ArrayList<String>();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){				
				subNode = tempList.item(i);
				if("st-end-branch".equals(subNode.getNodeName())){
					parseJavaEESTMiddleFileTargetComponentSTEndBranchNode(subNode,targetSTEndComponent,
						serviceParmBean,lisImportXsdPath);
					// If several st-end-branch children exist, the submit info from the last one
					// is kept.
					targetSTEndComponent.setLisSubmitInfo(((Element) subNode).getAttribute("list-submit-info"));
				}else if("condition-list".equals(subNode.getNodeName())) {
					NodeList conditionList =  (((Element) subNode).getElementsByTagName("condition"));
				
					if(conditionList!=null && conditionList.getLength() >0){
						for(int j=0; j<conditionList.getLength();j++) {
							lisCondition.add(((Element) conditionList.item(j)).getAttribute("value"));
						}
					}
					// Conditions from every condition-list child go into the one list, so two
					// lists with conditions "a" and "b" produce ["a", "b"].
					targetSTEndComponent.setLisCondition(lisCondition);
				}
			}
		}
	}
	
	/**
	 * 서비스 정의의 End Branch 파싱
	 * @param node
	 * @param targetSTEndComponent
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 */
	private void parseJavaEESTMiddleFileTargetComponentSTEndBranchNode(Node node, 
							ModelSTComponentEnd targetSTEndComponent,
							ParmBeanService serviceParmBean,
							List<String> lisImportXsdPath){
						
		if(node == null) return;
		
		Node subNode = null;
		NodeList tempList = null;
		String tempNodeValue = null;
		
		Map<String,ModelSTComponent> aryTargetComponent = new HashMap<String,ModelSTComponent>();
		ModelSTComponent stEndTargetModel = null;
		
		tempList = node.getChildNodes();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){
				
				subNode = tempList.item(i);
				// Only direct end-target children are read; nested ones are ignored here.
				if("end-target".equals(subNode.getNodeName())){

					// getAttribute yields "" for a missing key, so targets without a key share the
					// "" entry. With duplicate keys, the later target replaces the earlier one in
					// the map.
					tempNodeValue = (((Element) subNode).getAttribute("key")==null?"":((Element) subNode).getAttribute("key"));
					// The model from the previous end-target is passed in. If this end-target has
					// no target-component child, that previous model is returned and stored again
					// under the new key.
					stEndTargetModel = parseJavaEESTMiddleFileTargetComponentSTEndTargetNode(subNode,stEndTargetModel,
							serviceParmBean,lisImportXsdPath);
					
					aryTargetComponent.put(tempNodeValue,stEndTargetModel);
				}
			}
		}
		targetSTEndComponent.setAryTargetComponent(aryTargetComponent);
		
	}
	
	/**
	 * 서비스 정의의 End Branch의 Target를 파싱
	 * @param node
	 * @param stEndTargetModel
	 * @param serviceParmBean
	 * @param lisImportXsdPath
	 * @return
	 */
	private ModelSTComponent parseJavaEESTMiddleFileTargetComponentSTEndTargetNode(Node node, 
			ModelSTComponent stEndTargetModel, 
			ParmBeanService serviceParmBean,
			List<String> lisImportXsdPath){
		
		// With a null node the caller's model is handed back unchanged.
		if(node == null) return stEndTargetModel;			
		
		Node subNode = null;
		NodeList tempList = null;
		String tempNodeValue = null;
		// Targets reached through an st-end branch are always parsed with isRefOutput set to true.
		boolean isRefOutput = true;
		
		tempList = node.getChildNodes();
		if(tempList != null && tempList.getLength() >0){
			for(int i=0 ; i<tempList.getLength() ; i++){
				
				subNode = tempList.item(i);
				if("target-component".equals(subNode.getNodeName())){
					

					tempNodeValue = (((Element) subNode).getAttribute("type")==null?"":((Element) subNode).getAttribute("type"));				
					// A type value matching none of the three constants creates no new model. The
					// model from the previous child, or the one passed in, is then parsed again.
					if("ctr_end_target_component_type_ctr".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentCTR();
					}else if("ctr_end_target_component_type_vc".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentVC();
					}else if("ctr_end_target_component_type_st_end".equals(tempNodeValue)){	
						stEndTargetModel = new ModelSTComponentEnd();
					}					
					// When several target-component children exist, only the model built for the
					// last one is returned.
					parseJavaEESTMiddleFileTargetComponentNode(subNode,stEndTargetModel,serviceParmBean,
							lisImportXsdPath,isRefOutput);					
				}
			}
		}
		return stEndTargetModel;		
	}
	
	private void setJavaEEMappingInfo(String edgeElementIdx , String stComponentId,String producerId , 
			String curRoutePath , ModelSTComponentIFM inputIFM , ParmBeanServiceTransitionMappingInfo tempServiceTransitionMappingInfo,
			ParmBeanService service,List<String> listXsdImportPath ,List<String> listImportXsdPathForTransition,String processIdx ){
		
		IFMUtil ifmUtil = new IFMUtil();	
		
		IFMFileRefInfo ifModel = new IFMFileRefInfo(producerId, edgeElementIdx, stComponentId);
		
		// The result bean collects output models, primitive paths and array flags across all
		// mappings of the service.
		ParmBeanServiceResult serviceResult = service.getServiceResultParm() ;
		Map<String, String> mapCtrIdx = service.getMapCtrIdx() ;

		if(ifModel == null) return;
		
		InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifModel);
		// With no interface mapping for this producer, edge and component, nothing on inputIFM or
		// the mapping info is changed.
		if(ifmComponent ==  null) return ;
		
		// A null list is replaced by a local list. Paths added to it are then visible only inside
		// this call, not to the transition bean.
		if(listImportXsdPathForTransition == null){
			listImportXsdPathForTransition = new ArrayList<String>();
		}		
		boolean isDirectInputCTR = false;
		DirectInputPort directInputPort = ifmComponent.getDirectInput();
		OutputPort outputPort = ifmComponent.getOutput();
		
		String primitivePath = null;
		inputIFM.setCurRoutePath(curRoutePath);

		/* [S] CTR 라인 파싱 */
		if(directInputPort!=null){
			inputIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
			inputIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
			// The variable name gets the process index as suffix, so variable "order" with index
			// "2" becomes "order_2".
			inputIFM.setDirectSourceComponentSelectVar(directInputPort.getXsdInfor().getVariableName()+"_"+processIdx);
			
			String selectType = "";
			boolean isNillable = directInputPort.getXsdInfor().isNillable();
			boolean isList =  directInputPort.getXsdInfor().isIsList();
			
			if(directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST){
				if(directInputPort.getXsdInfor().getModel()!=null){
					// XSD and HTTP POST inputs take their type name from addXsdImportPath. That
					// call also records the import on the result bean.
					selectType = addXsdImportPath(serviceResult.getLisImportPath(),(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
				}
			}else if(directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE){
				selectType = ((PlatformModel)directInputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
			}
			if(isList){
				// List inputs are wrapped, so element type "Item" becomes List<Item> after
				// getPrimiFulltype adjusts it for nillable and list.
				inputIFM.setDirectSourceComponentSelectType("List<"+getPrimiFulltype(selectType, isNillable, isList)+">");
			}else{
				inputIFM.setDirectSourceComponentSelectType(getDataTypeByIsNillable(selectType, isNillable));
			}
			
			// Only a port whose file extension is "ctr" marks the input as coming from a CTR. Its
			// postfix then uses that CTR's end element index instead of the process index.
			if(directInputPort.getPortInfor()!=null && directInputPort.getPortInfor().getFileExtension().equals("ctr")) {
				isDirectInputCTR = true;
				String outputIdx = UtilCodeGen.getCTREndElementIdx(directInputPort.getPortInfor().getProducerId(), directInputPort.getPortInfor().getId(), directInputPort.getSelectInfo());
				inputIFM.setDirectSourceComponentSelectPostfix(directInputPort.getXsdInfor().getVariableName() +"_"+ outputIdx);
			}
		}
		/* [E]CTR 라인 파싱 */
		
		/* [S] 중간파일 output 파싱 */
		if(directInputPort!=null && directInputPort.getXsdInfor()!=null) {

			ModelInterfaceInfo outputModel = null;
			outputModel = UtilCodeGen.getInterfaceInfo(directInputPort.getXsdInfor(),"javaee",serviceResult.getLisImportPath());			
			// Outputs without a variable type are not recorded on the result bean.
			if(outputModel!=null && outputModel.getVarType()!=null && !"".equals(outputModel.getVarType()) ){
				
				outputModel.setElementIdx(processIdx);
				
				// One list-typed output is enough to flag array use for the whole service result.
				if(outputModel.isList()) serviceResult.setHasArrayType(true);
				
				if(directInputPort.getXsdInfor().getType()== InterfaceType.TYPE_PRIMITIVE){
					
					primitivePath = UtilCodeGen.getPrimitiveClassPathByInterface(directInputPort.getXsdInfor());
					
					// Only qualified names containing a dot, such as "java.math.BigDecimal", are
					// added as primitive import paths. Each is added once, and the variable type
					// is rewritten from that path.
					if(!primitivePath.equals("")&&primitivePath.indexOf('.')!=-1) {
						if(!serviceResult.getListPrimitivePath().contains(primitivePath)) {
							serviceResult.getListPrimitivePath().add(primitivePath);
						}
						outputModel.setVarType(getAttributeOfVarWithPath(primitivePath));
					}
				}
				
				// Outputs already present by ModelInterfaceInfo.isExist are not added twice.
				if(!ModelInterfaceInfo.isExist(serviceResult.getOutputModels(), outputModel)) serviceResult.getOutputModels().add(outputModel);
			}
		}
		/* [E]중간파일 output 파싱 */
		
		/* [S] 노드에 대한 중간파일 매핑값 추출 */
		inputIFM.setOwnerStComponentId(stComponentId);
		inputIFM.setProducerId(producerId);
		inputIFM.setEdgeElementIdx(edgeElementIdx);
		EList<InterfaceModel> lisInterfaceModel = ifmComponent.getInterfaceModels();
		List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = new ArrayList<ModelSTComponentIFMSubMappingInfo>();
		
		ModelSTComponentIFMSubMappingInfo subMappingInfo = null;  
		ModelMappingInfo modelMappingInfo = null;
		ModelSubMappingInfo subModelMappingInfo = null;
		
		// The XSD import is added to both the service-wide list and the transition list so each
		// generated file can import it.
		if(directInputPort!=null && directInputPort.getXsdInfor()!=null && (directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || directInputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST)){
			if(directInputPort.getXsdInfor().getModel()!=null) {
				addXsdImportPath(listXsdImportPath,(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
				addXsdImportPath(listImportXsdPathForTransition ,(XSDModel)directInputPort.getXsdInfor().getModel().getModel() );
			}
		}

		ParmBeanServiceTransitionSubMappingInfo serviceTransitionSubMappingInfo = null;
		if(lisInterfaceModel!=null && lisInterfaceModel.size()>0){
			for(InterfaceModel interfaceModel : lisInterfaceModel){
				
				subMappingInfo = new ModelSTComponentIFMSubMappingInfo();
				subMappingInfo.setSubmitRoutePath(interfaceModel.getRoutePath());				
				if(tempServiceTransitionMappingInfo!=null){					
					serviceTransitionSubMappingInfo = new ParmBeanServiceTransitionSubMappingInfo();
					serviceTransitionSubMappingInfo.setSubmitRoutePath(interfaceModel.getRoutePath());
				}
				List<ModelMappingInfo> lisModelMappingInfo = new ArrayList<ModelMappingInfo>();
				
				EList<InterfaceMapping> lisMappingInfo = interfaceModel.getMappings();
				for(InterfaceMapping mappingInfo : lisMappingInfo){

					// Set as soon as any mapping exists in any interface model. An IFM without
					// mappings keeps its previous value.
					inputIFM.setExistMapping(true);
					modelMappingInfo = new ModelMappingInfo();

					modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
					

					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getSource());

					InterfacePort inputPort = null;
					String selectId = null;
					
					if(mappingInfo.getSourceInterface()!=null && mappingInfo.getSourceInterface().eContainer()!=null){

						inputPort = (InterfacePortImpl)mappingInfo.getSourceInterface().eContainer();
						
						// The suffix comes from the CTR index map keyed by port id. Variable
						// "item" with index "3" becomes "item_3", and a missing entry or missing
						// map gives "item_".
						String postfix = mapCtrIdx==null?"":mapCtrIdx.get(inputPort.getPortId());
						
						selectId = inputPort.getXsdInfor().getVariableName()+"_"+(postfix==null?"":postfix);

						String selectType = "";
						 if(inputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD || inputPort.getXsdInfor().getType()==InterfaceType.TYPE_HTTP_REQUEST_POST){
							if(inputPort.getXsdInfor().getModel()!=null) {
								selectType = addXsdImportPath(listXsdImportPath,(XSDModel)inputPort.getXsdInfor().getModel().getModel());
								addXsdImportPath(listImportXsdPathForTransition,(XSDModel)inputPort.getXsdInfor().getModel().getModel());
							}
						}else if(inputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE) {
							selectType = ((PlatformModel)inputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
						}						
						subModelMappingInfo.setType(selectType);
						subModelMappingInfo.setNillable(mappingInfo.getSourceInterface().isNillable());
						
					}else{
						selectId = inputIFM.getDirectSourceComponentSelectVar();					
						subModelMappingInfo.setType(inputIFM.getDirectSourceComponentSelectType());
					}

					// A null select id is stored as an empty string.
					subModelMappingInfo.setSrcSelectVarOfXsd(selectId == null ? "": selectId);
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());							
					modelMappingInfo.setSourceInfo(subModelMappingInfo);					

					subModelMappingInfo = new  ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());	
					String selectType = "";
					// The target type is taken from the output port for every mapping. Only XSD
					// and primitive outputs give a type; others leave it "".
					if(outputPort.getXsdInfor().getType()==InterfaceType.TYPE_XSD){						
						selectType = addXsdImportPath(listXsdImportPath,(XSDModel)outputPort.getXsdInfor().getModel().getModel());
						addXsdImportPath(listImportXsdPathForTransition,(XSDModel)outputPort.getXsdInfor().getModel().getModel());
					} else if(outputPort.getXsdInfor().getType()==InterfaceType.TYPE_PRIMITIVE){
						selectType = ((PlatformModel)outputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
					}
					subModelMappingInfo.setType(selectType);
					// A missing target interface counts as not nillable.
					subModelMappingInfo.setNillable(mappingInfo.getTargetInterface()==null?false:mappingInfo.getTargetInterface().isNillable());
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());							
					modelMappingInfo.setTargetInfo(subModelMappingInfo);				
					
					lisModelMappingInfo.add(modelMappingInfo);
					modelMappingInfo = null;
					subModelMappingInfo = null;
				}
				subMappingInfo.setLisMappingInfo(lisModelMappingInfo);
				
				if(tempServiceTransitionMappingInfo!=null){
					// The transition sub-mapping shares the same mapping list object as the IFM
					// sub-mapping, so later changes to one show in both.
					serviceTransitionSubMappingInfo.setLisMappingInfo(lisModelMappingInfo);
					tempServiceTransitionMappingInfo.getLisSubMappingInfo().add(serviceTransitionSubMappingInfo);
				}
				lisSubMappingInfo.add(subMappingInfo);
			}
		}
		// The sub-mapping list is replaced on every call, not merged with lists from earlier
		// return-mappings.
		inputIFM.setLisSubMappingInfo(lisSubMappingInfo);		
		/* [E] 노드에 대한 중간파일 매핑값 추출 */
		
	}
}
