/*
 * Generates the body of an event handler method as a list of Java source lines, and builds the
 * mapping model that this generation reads. getOperationContent checks the event model, records
 * its XSD paths and emits a preamble declaring nextPage and eventManager. It then walks the
 * controller chain: each controller yields create, mapping, dispatch and nextPage lines, then one
 * nextPage branch per controller end that recurses into the next target. The static
 * createJavaEEComment is shared and created lazily by both public entry points.
 * setIfmInfoInModelComponentWhenLoadDiagram builds the sub-mapping lists consumed by
 * GenerateVCEventProvideMappingCode.
 */
package jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateVCEventProvideMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelComponent;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

public class VCEventUtil {
	
	/**
	 * Comment builder shared by every generator method; it stays null until getOperationContent or
	 * getEventMappingContent first creates it, and getEventMappingContentForCTREnd relies on it
	 * already being set.
	 */
	private static CreateJavaEEComment createJavaEEComment = null;
	/**
	 * Holds the message of the latest CoreException raised by the mapping and end-name steps;
	 * getOperationContent uses its own local variable of the same name instead.
	 */
	private static String errorMessage = "";
	/**
	 * イベント情報を取得する。
	 * 
	 * @param eventModel
	 * @return
	 * @throws Exception
	 */
	public static List<String> getOperationContent(ModelVCEvent eventModel) throws Exception {
		String errorMessage = "";
		List<String> opContent = new ArrayList<String>();
		// Generation runs only for a non-null model whose process is valid; otherwise an Exception
		// naming the operation, or null when the model itself is null, is thrown, so a bad model
		// never yields a list.
		if (eventModel != null && eventModel.isProcessValid()) {
			if (createJavaEEComment == null) {
				createJavaEEComment = new CreateJavaEEComment();
			}
			
			try {
				// Paths are set before the body is built so the model carries its XSD paths or the
				// void marker; any exception from either step is rethrown with the class and
				// method name, keeping the original as cause.
				setEventInterfaceModelClassPath(eventModel);
				opContent.addAll(getOperationBody(eventModel));
				return opContent;
				
			} catch (Exception e) {
				errorMessage = "//ソースコード生成する時、エラーが発生しました!!!、クラス："
						+ VCEventUtil.class + "メッソト：getOperationContent()";
				throw new Exception(errorMessage, e);
			}
		} else {
			errorMessage = "// Event [" + (eventModel == null ? null : eventModel.getOperationName()) + "] エラーがありますので、必要な情報が取れない!!! ";
			throw new Exception(errorMessage);
		}
		
	}
	
	/**
	 * [内部メソッド] イベントインタフェースのクラスパスを設定する。
	 * 
	 * @param eventModel
	 * @throws Exception
	 */
	private static void setEventInterfaceModelClassPath(ModelVCEvent eventModel)
			throws Exception {
		
		// Output counts as present only when its var type is a non-empty string, and inputs count
		// when the list has at least one entry; a missing side gets the literal path "void".
		if (eventModel.getOutput() != null && eventModel.getOutput().getVarType() != null && !eventModel.getOutput().getVarType().equals("")) {
			// Only XSD and XML-HTTP-request interfaces store a path here; for a primitive output
			// setInterfaceVarType returns the class name, which is discarded, so the output path
			// stays unset.
			VCEventUtil.setInterfaceVarType(eventModel.getOutputInterface(), eventModel, "output");
		} else {
			eventModel.setOutputXSDPath("void");
		}
		
		if (eventModel.getInputs() != null && eventModel.getInputs().size() > 0) {
			VCEventUtil.setInterfaceVarType(eventModel.getInputInterface(),eventModel, "input");
		} else {
			eventModel.setInputXSDPath("void");
		}
	}
	
	/**
	 * [内部メソッド] イベント本体を取得する。
	 * 
	 * @param eventModel
	 * @return
	 * @throws Exception
	 */
	private static List<String> getOperationBody(ModelVCEvent eventModel) throws Exception {
		List<String> bodyContent = new ArrayList<String>();
		
		// Event 内容
		
		bodyContent.add("//save process forward of CTR_end;");
		bodyContent.add("String nextPage = null;\n");
		bodyContent.add("// イベントフレームワークを呼び出す");
		bodyContent.add("EventManager eventManager = EventManager.getEventManager();\n");
		
		bodyContent.addAll(getEventMappingContent(eventModel));

		return bodyContent;
	}
	
	/**
	 * イベントのマッピング情報を取得する。
	 * @throws CoreException 
	 */
	public static List<String> getEventMappingContent(ModelVCEvent eventModel) throws CoreException{
		List<String> lisMappingContent = new ArrayList<String>();
		
		
		if (createJavaEEComment == null) {
			createJavaEEComment = new CreateJavaEEComment();
		}
		
		// The first target is cast to a controller without a type check, so this method requires
		// the event's first target to be a ModelWSComponentCTR; any other type raises
		// ClassCastException.
		ModelWSComponent wsComponent =eventModel.getFirstTargetComponent();
		ModelWSComponentCTR ctrComponentModel = (ModelWSComponentCTR)wsComponent;
		
		// set CTR comment.
		lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrComponentModel.getElementName(),
				ctrComponentModel.getProducerId(), ctrComponentModel.getId()));
		lisMappingContent.addAll(getEventMappingContentForCTR(ctrComponentModel));
		
		return lisMappingContent;
	}
	
	/**
	 * イベント（CTR）のマッピング情報を取得する。
	 * @throws CoreException 
	 */
	private static List<String> getEventMappingContentForCTR(ModelWSComponentCTR ctrModel) throws CoreException{
		List<String> lisMappingContent = new ArrayList<String>();
		
		// Emitted names come from the controller's code-gen name with its first letter
		// upper-cased, e.g. "order" gives classes OrderEvent and OrderEventResult; the component
		// index is appended to variable names, e.g. index 2 gives ...Event2 and ...EventResult2,
		// so nested controllers in one method body get distinct variables.
		String eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(ctrModel.getCodeGenName());
		String varOfeventClassPrefixName = UtilGenJavaEE.getVariableNameByClass(eventClassPrefixName);
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();
		
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId,ctrComponentId);
		// set applicationId
		String createEventParm1 = producerId + ".conf." + ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);
		
		// These lines assign applicationId and eventId without declaring them, so the generated
		// method must already declare both; each nested controller reassigns them before its own
		// createEvent.
		lisMappingContent.add("applicationId = \"" + createEventParm1 + "\";");
		lisMappingContent.add("eventId = \"" + eventConfigKey + "\";");
		
		// createEvent
		String creatEventContent = null;
		// A controller with a non-void input gets its fully qualified generated event class, and a
		// void input falls back to EmptyEvent; either way the emitted code calls
		// this.getUserInfo(), which the generated class must provide.
		if (ctrModel.getCtrInputInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
			creatEventContent = ctrModel.getEventClassPath() + eventClassPrefixName + "Event " + varOfeventClassPrefixName +"Event"+ctrModel.getComponentIdx()+" = ("+ ctrModel.getEventClassPath() + eventClassPrefixName+"Event)" 
					+"eventManager.createEvent(applicationId,eventId,this.getUserInfo());";
		} else{
			creatEventContent = "EmptyEvent "+ varOfeventClassPrefixName +"Event"+ctrModel.getComponentIdx()+ " = (EmptyEvent)"	+"eventManager.createEvent(applicationId,eventId,this.getUserInfo());";
		}
		lisMappingContent.add(creatEventContent);
		
		// イベントマッピング取得。
		ModelWSComponentIFM inputIFM = ctrModel.getInputComponentIFM();
		// Each input sub-mapping produces code through GenerateVCEventProvideMappingCode in mode
		// "2" with the event variable prefix; a missing IFM or an empty list emits no mapping
		// lines. Any failure becomes a CoreException naming this class and method, without the
		// original cause attached.
		if(inputIFM!=null){
			List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if(lisSubMappingInfo!=null&&lisSubMappingInfo.size()>0){
				for (ModelWSComponentIFMSubMappingInfo subMappingInfo : lisSubMappingInfo) {
					
					try {
						List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
						IGenerateMappingSource mappingInfo = new GenerateVCEventProvideMappingCode(
								lisModelMappingInfo, "2", varOfeventClassPrefixName);
						lisMappingContent.addAll(mappingInfo.generateSource());
					} catch (Exception e) {
						errorMessage = "マッピングソース生成エラーが発生しました。クラス：" + VCEventUtil.class.toString()
								+ "、メッソト：getEventMappingContentForCTR()";
						IStatus status = new Status(Status.ERROR,
								"jp.co.eldeto.app.producer.core.codegen", errorMessage);
						throw new CoreException(status);
					}
				}
			}
		}
		
		// Dispatch passes the created event and the auto-transition flag as a literal true or
		// false; the result's next page is stored in nextPage, which the branch code appended next
		// tests.
		lisMappingContent.add(ctrModel.getEventResultClassPath() + eventClassPrefixName + "EventResult " + varOfeventClassPrefixName +"EventResult"+ctrModel.getComponentIdx()
				+ " = (" +ctrModel.getEventResultClassPath() + eventClassPrefixName +"EventResult)"
				+"eventManager.dispatch("+varOfeventClassPrefixName+"Event"+ctrModel.getComponentIdx()+","+isAutoTransition+");\n");
		
		lisMappingContent.add("nextPage = "+varOfeventClassPrefixName+"EventResult"+ctrModel.getComponentIdx() + ".getNextPage();\n");
		
		// ctr_endを生成
		getEventMappingContentForCTREnd(lisMappingContent, ctrModel);
		
		return lisMappingContent;
	}
	
	/**
	 * イベント（end）のマッピング情報を取得する。
	 * @throws CoreException 
	 */
	private static List<String> getEventMappingContentForEnd(ModelWSComponentEnd endModel) throws CoreException{
		List<String> lisMappingContent = new ArrayList<String>();
		
		// End components use mapping mode "3" and no event variable prefix; an absent IFM or empty
		// mapping list emits nothing.
		ModelWSComponentIFM inputIFM = endModel.getInputComponentIFM();
		if(inputIFM!=null){
			List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if(lisSubMappingInfo!=null&&lisSubMappingInfo.size()>0){
				for (ModelWSComponentIFMSubMappingInfo subMappingInfo : lisSubMappingInfo) {
					
				try {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateVCEventProvideMappingCode(
							lisModelMappingInfo, "3",null);
					lisMappingContent.addAll(mappingInfo.generateSource());
				} catch (Exception e) {
					errorMessage = "マッピングソース生成エラーが発生しました。クラス：" + VCEventUtil.class.toString()
							+ "、メッソト：getEventMappingContentForEnd()";
					IStatus status = new Status(Status.ERROR,
							"jp.co.eldeto.app.producer.core.codegen", errorMessage);
					throw new CoreException(status);
				}
				}
			}
		}
		return lisMappingContent;
	}
	/**
	 * Appends, for each controller end in the map's key order, a comment with the end element's
	 * name, a branch testing nextPage against the end key, and the code of the end's target. With
	 * keys A and B it emits if ("A".equals(nextPage)){, A's target code, } else if
	 * ("B".equals(nextPage)){, B's target code and a closing }. An empty map emits nothing, not
	 * even a brace.
	 */
	private static void getEventMappingContentForCTREnd(
			List<String> lisMappingContent, ModelWSComponentCTR ctrModel) throws CoreException {
		Map<String, ModelWSComponentCTREnd> lisCTREndOutput = ctrModel.getOutputComponentCTREnd();
		
		int ctrEndCount = lisCTREndOutput.size();
		int endCount = ctrModel.getEndCount();
		
		boolean hasIfStatement = false;
		
		int i = 0;
		for (String key : lisCTREndOutput.keySet()) {
			ModelWSComponentCTREnd ctrEnd = lisCTREndOutput.get(key);
			
			// set ctr_end element name.
			if (ctrEndCount >= 1) {
				String endName = "";
				BizProcessControllerComponent ctrComponent = 
					(BizProcessControllerComponent) ComponentManager.getComponent(ctrModel.getProducerId(),"ctr",ctrModel.getId());
				EnderElement enderElement = ctrComponent.getEnderElementById(key);
				if (enderElement != null) {
					endName = enderElement.getName();
				} else {
					errorMessage = "BizProcessControllerComponent:[" + ctrComponent.getId() + "] does not find enderElement by end id["+key+"]";
					IStatus status = new Status(Status.ERROR,
							"jp.co.eldeto.app.producer.core.codegen", errorMessage);
					throw new CoreException(status);
				}
				
				lisMappingContent.add(createJavaEEComment.createSTCommentForCTREndName(endName));
				if(i==0){
				lisMappingContent.add("if (\"" + key + "\".equals(nextPage)){");
					hasIfStatement = true;
				} else {
					lisMappingContent.add("} else if (\"" + key + "\".equals(nextPage)){");
				}
			}

			ModelWSComponent endTargetComponentModel = ctrEnd.getTargetComponent();
			getEventMappingContentForCTREndTargetComponent(lisMappingContent, endTargetComponentModel,ctrModel,endCount);

			i++;
		}

		if (hasIfStatement) {
			lisMappingContent.add("}");
		}
	}
	
	/**
	 * A controller target recurses into getEventMappingContentForCTR, so the next controller's
	 * create, dispatch and end branches nest inside this branch; an end target emits its message
	 * line and then its mapping code; any other target type adds nothing.
	 */
	private static void getEventMappingContentForCTREndTargetComponent(List<String> lisMappingContent,
			ModelWSComponent endTargetModel, ModelWSComponentCTR srcCtrModel, int ctrEndCount) throws CoreException {
		if (endTargetModel instanceof ModelWSComponentCTR) {
			ModelWSComponentCTR ctrModel = (ModelWSComponentCTR)endTargetModel;
			lisMappingContent.addAll(getEventMappingContentForCTR(ctrModel));
		} else if (endTargetModel instanceof ModelWSComponentEnd) {
			ModelWSComponentEnd stEndModel = (ModelWSComponentEnd)endTargetModel;
			// 終了コードを出力する。
			lisMappingContent.add(stEndModel.getMessage());
			lisMappingContent.addAll(getEventMappingContentForEnd(stEndModel));
		}
	}
	
	
	/**
	 * create ModelInterfaceInfo objects according to the input interface.
	 * 
	 * @param inputInterfaces
	 * @param listImportPath
	 * @return
	 */
	public static List<ModelInterfaceInfo> getInputs(Interface inputInterfaces, List<String> listImportPath) {
		// A null interface yields null and a void one an empty list; any other yields a
		// one-element list, unless the resolved info is null or has an empty var type, in which
		// case the list stays empty.
		if (inputInterfaces == null) { return null; }
		
		List<ModelInterfaceInfo> inputs = new ArrayList<ModelInterfaceInfo>();
		ModelInterfaceInfo temp = null;
		if (inputInterfaces.getType() != InterfaceType.TYPE_VOID) {
			temp = UtilCodeGen.getInterfaceInfo(inputInterfaces, "javaee", listImportPath);
			if (temp != null && temp.getVarType() != null && !temp.getVarType().equals("")) {
				inputs.add(temp);
			}
		}
		return inputs;
	}
	
	
	/**
	 * create a ModelInterfaceInfo object according to the output interface.
	 * 
	 * @param outputInterfaces
	 * @param listImportPath
	 * @return
	 */
	public static ModelInterfaceInfo getOutput(Interface outputInterfaces, List<String> listImportPath) {
		// Null and void interfaces both yield null; otherwise the info comes from UtilCodeGen for
		// the "javaee" target, which is also given listImportPath.
		if (outputInterfaces == null) { return null; }
		
		ModelInterfaceInfo output = null;
		if (outputInterfaces.getType() != InterfaceType.TYPE_VOID) {
			output = new ModelInterfaceInfo();
			output = UtilCodeGen.getInterfaceInfo(outputInterfaces, "javaee", listImportPath);
		}
		return output;
	}
	
	/**
	 * HTTP、XSD、XML 型に従い、型を取得する
	 * @param intf
	 * @return String
	 */
	private static String setInterfaceVarType(Interface intf, ModelVCEvent eventModel, String status) {
		// Returns the XSD path for XSD and XML-HTTP-request interfaces, also storing it as the
		// input or output path according to status, and the platform Java class name for
		// primitives. A null intf, a null XSD model or any other type returns an empty string and
		// stores nothing.
		String type = "";
		if (intf == null) {
			return type;
		}
		if (intf.getType() == InterfaceType.TYPE_XSD || intf.getType() == InterfaceType.TYPE_XML_HTTP_REQUEST) {
			if (intf.getModel() != null) {
			XSDModel xsdModel = (XSDModel) intf.getModel().getModel();
			XSDUtil xsdTuil = new XSDUtil();
			type = xsdTuil.getXsdPath(xsdModel);
			if (status.equals("input")) {
				eventModel.setInputXSDPath(type);
			} else if (status.equals("output")) {
				eventModel.setOutputXSDPath(type);
			}
			}
		} else {
			if (intf.getType() == InterfaceType.TYPE_PRIMITIVE) {
				PlatformModel platform = (PlatformModel) intf.getModel().getModel();
				type = platform.getJavaClassName();
			}
		}
		return type;
	}

	/**
	 * ModelWSComponentIFMの設定
	 * 
	 * @param edgeElement
	 * @param producerId
	 * @param evtComponentId
	 * @param curRoutePath
	 * @param listImportPath
	 * @param ifm
	 * @return ModelWSComponentIFM
	 * @throws Exception
	 */
	public static ModelWSComponentIFM setIfmInfoInModelComponentWhenLoadDiagram(
			DirectedEdge edgeElement, String producerId, String evtComponentId,
			String curRoutePath, List<String> listImportPath, InterfaceMappingComponent ifm)
			throws Exception {
		// Requires non-null edgeElement and ifm; the direct-input source id and select info are
		// recorded only when that port exists.
		ModelWSComponentIFM evtComponentIFM = new ModelWSComponentIFM();
		InterfaceMappingComponent ifmComponent = ifm;
		DirectInputPort directInputPort = ifmComponent.getDirectInput();
		OutputPort outputPort = ifmComponent.getOutput();

		evtComponentIFM.setCurRoutePath(curRoutePath);

		if (directInputPort != null) {
			evtComponentIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
			evtComponentIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
		}

		evtComponentIFM.setProducerId(producerId);
		evtComponentIFM.setComponentId(evtComponentId);
		// set edge element Idx.
		evtComponentIFM.setEdgeElementIdx(edgeElement.getIdx());

		// loop all interface models in the mapping component.
		EList<InterfaceModel> lisInterfaceModel = ifmComponent.getInterfaceModels();
		List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = new ArrayList<ModelWSComponentIFMSubMappingInfo>();
		
		
		ModelWSComponentIFMSubMappingInfo subMappingInfo = null;
		ModelMappingInfo modelMappingInfo = null;
		ModelSubMappingInfo subModelMappingInfo = null;
		ModelComponent modelComponent = null; 
		
		// Each interface model becomes one sub-mapping entry, with an empty list when it has no
		// mappings; existMapping becomes true once any mapping is seen, and an empty model list
		// leaves an empty sub-mapping list.
		if (lisInterfaceModel != null && lisInterfaceModel.size() > 0) {

			for (InterfaceModel interfaceModel : lisInterfaceModel) {
				subMappingInfo = new ModelWSComponentIFMSubMappingInfo();
				List<ModelMappingInfo> lisModelMappingInfo = new ArrayList<ModelMappingInfo>();
				EList<InterfaceMapping> lisMappingInfo = interfaceModel.getMappings();
				
				// loop all interfaces in mapping component.
				for (InterfaceMapping mappingInfo : lisMappingInfo) {
					evtComponentIFM.setExistMapping(true);
					modelMappingInfo = new ModelMappingInfo();
					// Each mapping yields one ModelMappingInfo holding a source and a target
					// ModelSubMappingInfo, plus the format pattern resolved for this producer.
					String formatId = FormatPatternUtil.getFormatPattern(producerId, mappingInfo);
					modelMappingInfo.setFormatId(formatId);
					
					// sourceInfo for mapping.
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid()); 
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getSource());
					
					InterfacePort inputPort = null;
					String selectId = null;// source select id for source interface
					// Source port details come from the container of the source interface; without
					// one, type, nillable and source component stay unset and the select variable
					// becomes an empty string.
					if (mappingInfo.getSourceInterface() != null
							&& mappingInfo.getSourceInterface().eContainer() != null) {
						inputPort = (InterfacePortImpl) mappingInfo.getSourceInterface().eContainer();
						selectId = inputPort.getXsdInfor().getVariableName();
						
						// set type
						String selectType = "";
						// XSD types resolve through addXsdImportPath, which is given
						// listImportPath, and primitives resolve to their Java class name; other
						// interface types leave the type empty.
						if (inputPort.getXsdInfor().getType() == InterfaceType.TYPE_XSD) {
							selectType = UtilGenJavaEE.addXsdImportPath(listImportPath,
											(XSDModel) inputPort.getXsdInfor().getModel().getModel());
						} else if (inputPort.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE) {
							selectType = ((PlatformModel) inputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
						}
						
						subModelMappingInfo.setType(selectType);
						subModelMappingInfo.setNillable(mappingInfo.getSourceInterface().isNillable());
						if (inputPort.getPortInfor() != null) {
							modelComponent = new ModelComponent();
							modelComponent.setComponentFileExtension(inputPort.getPortInfor().getFileExtension());
							modelComponent.setComponentId(inputPort.getPortInfor().getId());
							modelComponent.setComponentProducerId(inputPort.getPortInfor().getProducerId());
							modelComponent.setComponentOutputSelectId(inputPort.getSelectInfo());
							modelComponent.setOutputSelectVarName(inputPort.getXsdInfor().getVariableName());
							modelComponent.setComponentIdx(inputPort.getIndex());
							// The source component's output index is looked up as the controller
							// end element index for its producer, component id and select info.
							modelComponent.setOutputIdx(UtilCodeGen.getCTREndElementIdx(inputPort.getPortInfor().getProducerId(),
									inputPort.getPortInfor().getId(), inputPort.getSelectInfo()));
							
							subModelMappingInfo.setTargetComponent(modelComponent);
						}
					}
					subModelMappingInfo.setSrcSelectVarOfXsd((selectId==null?"":selectId));
					
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
					
					modelMappingInfo.setSourceInfo(subModelMappingInfo);

					// targetInfo for mapping.
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());
					
					// set type
					String selectType = "";
					
					// The target type comes from the component's single output port, so outputPort
					// must be non-null whenever any mapping exists; unlike the source, the target
					// component gets no select id or output index.
					if (outputPort.getXsdInfor().getType() == InterfaceType.TYPE_XSD) {
						selectType = UtilGenJavaEE.addXsdImportPath(listImportPath,
										(XSDModel) outputPort.getXsdInfor().getModel().getModel());
					} else if (outputPort.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE) {
						selectType = ((PlatformModel) outputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
					}
					subModelMappingInfo.setType(selectType);
					// A mapping without a target interface is treated as not nillable.
					subModelMappingInfo.setNillable(mappingInfo.getTargetInterface() == null ? false : mappingInfo
							.getTargetInterface().isNillable());
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
					if (outputPort.getPortInfor() != null) {
						modelComponent = new ModelComponent();
						modelComponent.setComponentFileExtension(outputPort.getPortInfor().getFileExtension());
						modelComponent.setComponentId(outputPort.getPortInfor().getId());
						modelComponent.setComponentProducerId(outputPort.getPortInfor().getProducerId());
						modelComponent.setComponentIdx(outputPort.getIndex());
						
						subModelMappingInfo.setTargetComponent(modelComponent);
					}
					
					modelMappingInfo.setTargetInfo(subModelMappingInfo);
					lisModelMappingInfo.add(modelMappingInfo);
					modelMappingInfo = null;
					subModelMappingInfo = null;

				}

				subMappingInfo.setLisMappingInfo(lisModelMappingInfo);
				lisSubMappingInfo.add(subMappingInfo);

			}
		}

		evtComponentIFM.setLisSubMappingInfo(lisSubMappingInfo);

		return evtComponentIFM;
	}
}
