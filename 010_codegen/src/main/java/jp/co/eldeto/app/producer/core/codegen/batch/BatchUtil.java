/*
 * Builds the model data and Java source lines for generated batch classes from process diagrams.
 * setIfmInfoInModelComponentWhenLoadDiagram turns a diagram edge's interface mapping into a
 * ModelBatchComponentIFM. getBatchMappingContent later walks a ModelBatch from its first
 * controller and hands those mapping lists to GenerateBatchMappingCode, emitting event creation,
 * input mapping, dispatch and an if/else-if chain over end keys, recursing into each end's target.
 * getBatchPackagePath and genBatchModule decide where the Batch class goes and write it. The
 * static comment creator is built lazily only by getBatchMappingContent, so the private generators
 * depend on that entry point running first.
 */
package jp.co.eldeto.app.producer.core.codegen.batch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatch;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponent;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatchComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.BatchClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateBatchMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelComponent;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaFormatter;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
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
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

public class BatchUtil {
		
	/**
	 * Created on first use by getBatchMappingContent and then reused by every later call,
	 * including the end-branch comments written in getBatchMappingContentForCTREnd.
	 */
	private static CreateJavaEEComment createJavaEEComment = null;
	/**
	 * Static text of the most recent generation failure; each failure overwrites it, and it is
	 * shared by all callers.
	 */
	private static String errorMessage = "";
	
	public BatchUtil(){
		
	}
	
	/**
	 * Reads the interface mapping attached to the edge and copies it into a fresh
	 * ModelBatchComponentIFM: the direct input source, the owning batch component's producer and
	 * id, and one sub-mapping group per interface model, each holding a source/target
	 * ModelMappingInfo pair per mapping. The caller's import list is passed to addXsdImportPath
	 * for each XSD-typed side, and that call's return value becomes the type.
	 */
	public static ModelBatchComponentIFM setIfmInfoInModelComponentWhenLoadDiagram(DirectedEdge edgeElement, String curRoutePath,List<String> listImportPath){
		ModelBatchComponentIFM batchComponentIFM = new ModelBatchComponentIFM();
		
		IFMUtil ifmUtil = new IFMUtil();
		// The inner call finds the mapping attached to the edge and the outer call resolves it to
		// the InterfaceMappingComponent whose ports and models are read below.
		InterfaceMappingComponent ifmComponent = ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping(edgeElement));
		
		DirectInputPort directInputPort = ifmComponent.getDirectInput();
		OutputPort outputPort = ifmComponent.getOutput();
		
		batchComponentIFM.setCurRoutePath(curRoutePath);
		// A direct input is optional; without it the direct source id and select id are simply
		// never set on the result.
		if(directInputPort!=null){
			//1) 设置Direct对应输入Output箭头(SetValue)所连接上一个组件Id:
			batchComponentIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
			batchComponentIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
		}
		// The edge's EMF container is cast to BatchComponent, so this method expects edges owned
		// by a batch component; its producer id is also used for each mapping's format pattern.
		BatchComponent batchCmp = (BatchComponent) edgeElement.eContainer();
		String producerId = batchCmp.getProducerId();
		batchComponentIFM.setProducerId(producerId);
       String componentId = batchCmp.getId();
       batchComponentIFM.setComponentId(componentId);
       batchComponentIFM.setEdgeElementIdx(edgeElement.getIdx());
     //2) 设置(Pre)映射信息提供控件信息
       EList  <InterfaceModel> lisInterfaceModel = ifmComponent.getInterfaceModels();
       List<ModelBatchComponentIFMSubMappingInfo> lisSubMappingInfo = new ArrayList<ModelBatchComponentIFMSubMappingInfo>();
       ModelBatchComponentIFMSubMappingInfo subMappingInfo = null;
       ModelMappingInfo modelMappingInfo = null;
       ModelSubMappingInfo subModelMappingInfo = null;
       ModelComponent modelComponent = null;
       List<ModelMappingInfo> lisModelMappingInfo = null;
       if(lisInterfaceModel != null && lisInterfaceModel.size()>0){
    	   for (InterfaceModel interfaceModel : lisInterfaceModel) {
        	   subMappingInfo = new ModelBatchComponentIFMSubMappingInfo();
        	   lisModelMappingInfo = new ArrayList<ModelMappingInfo>();
        	   EList<InterfaceMapping> lisMappingInfo = interfaceModel.getMappings();
        	   for (InterfaceMapping mappingInfo : lisMappingInfo) {
           		// Set inside the inner loop, so the flag stays at its default when no interface
           		// model has any mapping, even if groups were added.
           		batchComponentIFM.setExistMapping(true);
           		modelMappingInfo = new ModelMappingInfo();
           		modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
           		//Souce Component
           		subModelMappingInfo = new ModelSubMappingInfo();
           		subModelMappingInfo.setId(mappingInfo.getSourceid());
           		subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
           		subModelMappingInfo.setVarWithPath(mappingInfo.getSource());
           		InterfacePort inputPort = null;
           		// The source side describes the component that produced the value: the port owning
           		// the mapping's source interface, reached through its EMF container.
           		if(mappingInfo.getSourceInterface() != null && mappingInfo.getSourceInterface().eContainer() != null){
           			inputPort = (InterfacePortImpl)mappingInfo.getSourceInterface().eContainer();
           			if(inputPort.getPortInfor() !=null ){
           				modelComponent = new ModelComponent();
           				modelComponent.setComponentFileExtension(inputPort.getPortInfor().getFileExtension());
           				modelComponent.setComponentId(inputPort.getPortInfor().getId());
           				modelComponent.setComponentProducerId(inputPort.getPortInfor().getProducerId());
           				modelComponent.setComponentOutputSelectId(inputPort.getSelectInfo());
           				modelComponent.setOutputSelectVarName(inputPort.getXsdInfor().getVariableName());
           				// The output index is looked up from the producer, component id and
           				// selected output, so a controller with several ends can tell which end
           				// variable the value comes from.
           				modelComponent.setOutputIdx(UtilCodeGen.getCTREndElementIdx(
           						inputPort.getPortInfor().getProducerId(), 
           						inputPort.getPortInfor().getId(), 
           						inputPort.getSelectInfo()));
           				modelComponent.setComponentIdx(inputPort.getIndex());
           				subModelMappingInfo.setTargetComponent(modelComponent);
           	   		}
           		}
           		// The source type is filled only when the source interface's model is an XSDModel;
           		// otherwise the type stays unset.
           		if(mappingInfo.getSourceInterface() != null && mappingInfo.getSourceInterface().getModel() != null
           				&& mappingInfo.getSourceInterface().getModel().getModel() instanceof XSDModel){
               		subModelMappingInfo.setType(UtilGenJavaEE.addXsdImportPath(listImportPath, (XSDModel)mappingInfo.getSourceInterface().getModel().getModel()));
               	}
           		subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
           		modelMappingInfo.setSourceInfo(subModelMappingInfo);
           		

           		//Target Component
           		subModelMappingInfo = new ModelSubMappingInfo();
           		subModelMappingInfo.setId(mappingInfo.getTargetid());
           		subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
           		subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());
           		// Unlike the source side, the target type comes from this mapping component's own
           		// output port XSD, not from the mapping's target interface, so all mappings in the
           		// component share one target type.
           		if(outputPort.getXsdInfor() != null && outputPort.getXsdInfor().getModel() != null
       					&& outputPort.getXsdInfor().getModel().getModel() instanceof XSDModel){
                		subModelMappingInfo.setType(UtilGenJavaEE.addXsdImportPath(listImportPath, (XSDModel)outputPort.getXsdInfor().getModel().getModel()));
                	}
           		subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
       			if(outputPort.getPortInfor() != null){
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
        	   // Each interface model yields one group, even when it has no mappings, in which
        	   // case its list is empty.
        	   subMappingInfo.setLisMappingInfo(lisModelMappingInfo);
        	   lisSubMappingInfo.add(subMappingInfo);
           }
       }
       
       batchComponentIFM.setLisSubMappingInfo(lisSubMappingInfo);
       
		return batchComponentIFM;
	}
	
	/**
	 * Reads the sub-package straight from project info; unlike getBatchPackagePath it has no
	 * fallback if that lookup throws.
	 */
	public static String getBatchSubPackageName(String producerId){
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(producerId);
		return projectInfo.getBatchSubPackageName();
	}
	
	/**
	 * @param producerId
	 * @return package name of the batch class
	 */
	public static String getBatchPackagePath(String producerId, String componentId){
		// Joins the producer id, the configured batch sub-package and the component id minus its
		// last segment. Example: producer "test", sub-package "batch", component "a.b.Foo" gives
		// "test.batch.a.b"; component "Foo" (no dot) gives "test.batch"; an empty sub-package
		// drops that part, giving "test.a.b".
		String batchPackagePath = "";
		String subPackagePath = "";
		IApplicationProducerProjectInfo projectInfo = null;
		try{
			projectInfo = new ApplicationProducerProjectInfoImpl(producerId);
			subPackagePath = projectInfo.getBatchSubPackageName();
			projectInfo = null;
		}catch(Exception e){
			subPackagePath = "batch";
			projectInfo = null;
		}finally{
			projectInfo = null;
		}
			
		String componentPathWithoutFileName = "";
		// Only text before the last dot is kept, because the last segment names the class file
		// rather than a package.
		if(componentId.indexOf('.') != -1){
			componentPathWithoutFileName = componentId.substring(0,componentId.lastIndexOf('.'));
		}
		
		if(subPackagePath ==null || subPackagePath.equals("")){
			batchPackagePath = producerId;
		}else{
			batchPackagePath = producerId + "." + subPackagePath;
		}

		if(!componentPathWithoutFileName.equals("")){
			batchPackagePath = batchPackagePath + "." + componentPathWithoutFileName;
		}
		return batchPackagePath;
	}

	/**
	 * Prints the package path for producer "test" and component "a"; with no dot in the id, no
	 * component part is appended.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(BatchUtil.getBatchPackagePath("test","a"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the Batch class for one ModelBatch. The package path becomes folders under the
	 * prefix, for example prefix "/out/" and package "test.batch.a" give "/out/test/batch/a/", and
	 * the file is the capitalised batch file name plus "Batch.java".
	 */
	public static void genBatchModule(ModelBatch mBatch, String directCodeGenPrefixPath,String encode) throws CoreException{
		String directBatchPackagePath = directCodeGenPrefixPath + mBatch.getBatchPackagePath().replaceAll("\\.", "/") + "/";
		String genClassFilePath = null;
		String classPrefixName = null;
		classPrefixName = UtilGenJavaEE.changeInitialToUpper(mBatch.getBatchFileName());
		
		// The folder is created before writing so the formatter has a directory to put the file
		// in.
		UtilCodeGen.createFolder(directBatchPackagePath);
		
		BatchClassGen batchGen = new BatchClassGen();
		String tempContent = null;
		// BatchClassGen receives its input as a list whose only element is the ModelBatch.
		List<Object> args = new ArrayList<Object>();
		args.add(mBatch);
		
	   // Batch 类生成
		genClassFilePath = directBatchPackagePath + classPrefixName + "Batch.java";
        tempContent = batchGen.generate(args);
    	JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
    	batchGen = null;

	}
	
	/** 
	 *  映射
	*/
	public static List<String> getBatchMappingContent(ModelBatch mBatch){
		// Returns Java source lines, starting from the batch's first target component, which is
		// cast to a controller. Any exception here or deeper in the recursion, such as a failed
		// cast or a missing end element, is caught, and the error text and exception message are
		// added as comment lines in the generated source instead of being rethrown.
		List<String> lisMappingContent = new ArrayList<String>();
		if(createJavaEEComment == null){
			createJavaEEComment = new CreateJavaEEComment();
		}

		try {
			ModelBatchComponent batchComponent = mBatch.getFirstTargetComponent();
			ModelBatchComponentCTR ctrComponentModel = (ModelBatchComponentCTR) batchComponent;
			// The header comment is added before the controller's lines are generated, so on
			// failure the list holds this comment followed by the error lines, with none of the
			// controller's own code.
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrComponentModel.getElementName(), ctrComponentModel.getProducerId(), ctrComponentModel.getId()));
			lisMappingContent.addAll(getBatchMappingContentForCTR(ctrComponentModel));
		} catch (Exception e) {
			errorMessage = "-->[ErrorMessage]: //マッピングのソースコード生成する時、エラーが発生しました!!!";
			System.out.println(errorMessage);
			lisMappingContent.add(errorMessage);
			lisMappingContent.add("//" +e.getMessage());
			e.printStackTrace();
		}
		
		return lisMappingContent;
	}

	/**
	 * BC(Process)对应从句(获取 对应BusinessController 信息)
	 * @param ctrModel
	 * @return lisMappingContent Mapping Code Of Content 
	 * @throws Exception
	 */
	private static List<String> getBatchMappingContentForCTR(ModelBatchComponentCTR ctrModel) throws Exception{
		// Emits one controller's code: create its event, apply input mappings to it, dispatch it,
		// store the returned page key in nextPage, then branch on the ends. Variable names end
		// with the component index; for variable base v and index 3 it declares vEvent3 and
		// vEventResult3, keeping apart controllers emitted into the same list through the
		// recursion.
		List<String> lisMappingContent = new ArrayList<String>();
		
		String eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(ctrModel.getCodeGenName());
		String varOfeventClassPrefixName = UtilGenJavaEE.getVariableNameByClass(eventClassPrefixName);
		
		String ctrComponentId = ctrModel.getId();
    	String producerId = ctrModel.getProducerId();              	
       	DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
       	String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId, ctrComponentId);
       	// First createEvent argument: the producer id, ".conf." and the project's application id
       	// for that producer; the second is the event key the diagram holds for this controller.
       	String createEventParm1 = producerId + ".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
    	String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
       	
    	//1.Input创建Event
		String creatEventContent = null;
		// A void input interface uses EmptyEvent instead of the generated event class; every other
		// value casts to eventClassPath + name + "Event".
		if(ctrModel.getCtrInputInterfaceType()!= InterfaceType.TYPE_VOID_VALUE){
			creatEventContent = ctrModel.getEventClassPath() +eventClassPrefixName + "Event "+varOfeventClassPrefixName+"Event"+ctrModel.getComponentIdx()+" = ("+ ctrModel.getEventClassPath() +eventClassPrefixName + "Event)createEvent(\""+createEventParm1+"\",\""+eventConfigKey+"\");";
		}else{
			creatEventContent = "EmptyEvent "+varOfeventClassPrefixName+"Event"+ctrModel.getComponentIdx()+" = (EmptyEvent)createEvent(\""+createEventParm1+"\",\""+eventConfigKey+"\");";
		}
		lisMappingContent.add(creatEventContent);
		
		//2. Input映射(帮定Event值)
		ModelBatchComponentIFM  inputIFM =  ctrModel.getInputComponentIFM();
		if(inputIFM != null){
			List<ModelBatchComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if(lisSubMappingInfo != null && lisSubMappingInfo.size() > 0){
				// Each sub-mapping group produces its own block of assignment lines, all bound to
				// the event variable named from the same prefix.
				for (ModelBatchComponentIFMSubMappingInfo subMappingInfo : lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
	            	IGenerateMappingSource mappingInfo = new GenerateBatchMappingCode(lisModelMappingInfo,"2",varOfeventClassPrefixName);
	            	lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
		
		// The auto-transition flag is written as the literal true or false into the dispatch call.
		lisMappingContent.add(ctrModel.getEventClassPath() + eventClassPrefixName + "EventResult "+varOfeventClassPrefixName+"EventResult"+ctrModel.getComponentIdx() +" = ("
				+ctrModel.getEventClassPath() + eventClassPrefixName + "EventResult)eventManager.dispatch("
				+ varOfeventClassPrefixName + "Event"+ctrModel.getComponentIdx()+"," + isAutoTransition +");\n");
		// The following end chain compares this nextPage value with each end key, so this line
		// must come before getBatchMappingContentForCTREnd.
		lisMappingContent.add("nextPage = " +  varOfeventClassPrefixName + "EventResult"+ctrModel.getComponentIdx() +".getNextPage();\n");
		
		getBatchMappingContentForCTREnd(lisMappingContent,ctrModel);
		return lisMappingContent;
	}

	private static void getBatchMappingContentForCTREnd(List<String> lisMappingContent, ModelBatchComponentCTR ctrModel) throws Exception{
		// Appends one branch per output end, in the map's iteration order. With keys e1 and e2 it
		// writes "if (\"e1\".equals(nextPage)){", the e1 target's code, "} else if
		// (\"e2\".equals(nextPage)){", the e2 target's code, then a closing "}". An empty map
		// writes nothing.
		Map<String,ModelBatchComponentCTREnd> lisCTREndOutput = ctrModel.getOutputComponentCTREnd();
		
		int ctrEndCount = lisCTREndOutput.size();
		int endCount = ctrModel.getEndCount();
		boolean hasIfStatement = false;
		int i = 0;
		for (String key : lisCTREndOutput.keySet()) {
			ModelBatchComponentCTREnd  ctrEnd = lisCTREndOutput.get(key);
			// Inside the loop the map is never empty, so every key gets an end-name comment and a
			// branch line.
			if (ctrEndCount >= 1) {
            	String endName = "";
            	//获取BusinessProcessControllerId信息!!
                BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent) ComponentManager.getComponent(ctrModel.getProducerId(), "ctr" , ctrModel.getId());
                EnderElement enderElement = ctrComponent.getEnderElementById(key);
                if(enderElement == null){
                	errorMessage = "BizProcessControllerComponent:["+ctrComponent.getId()+"] does not find enderElement by end id[" + key + "]";
                	throw new Exception(errorMessage);
                }
                
                endName = enderElement.getName();
                lisMappingContent.add(createJavaEEComment.createSTCommentForCTREndName(endName));
	            if (i == 0) {
	            	lisMappingContent.add("if (\"" + key + "\".equals(nextPage)){");
	            	hasIfStatement = true;
	            } else {
	            		lisMappingContent.add("} else if (\"" + key + "\".equals(nextPage)){");
	            }
            }
			
			ModelBatchComponent endTargetComponentModel = ctrEnd.getTargetComponent();
			getBatchMappingContentForCTREndTargetComponent(lisMappingContent,endTargetComponentModel,ctrModel,endCount);
			i++;
		}
		// The closing brace is added only when at least one branch was opened.
		if(hasIfStatement){
				lisMappingContent.add("}");
		}
	}

	private static void getBatchMappingContentForCTREndTargetComponent(List<String> lisMappingContent, ModelBatchComponent endTargetModel,ModelBatchComponentCTR srcCtrModel,int ctrEndCount) throws Exception{
		// A controller target recurses into getBatchMappingContentForCTR, nesting its whole block
		// inside the current branch; an end target contributes its message as a single line, and
		// any other target type adds nothing.
		if(endTargetModel instanceof ModelBatchComponentCTR){
			ModelBatchComponentCTR ctrModel = (ModelBatchComponentCTR)endTargetModel;
			lisMappingContent.addAll(getBatchMappingContentForCTR(ctrModel));
		}else if(endTargetModel instanceof ModelBatchComponentEnd){
			ModelBatchComponentEnd stEndModel = (ModelBatchComponentEnd)endTargetModel;
			lisMappingContent.add(stEndModel.getMessage());
		}
	}


	/**
	 * Builds the expression prefix that reads a controller's result in generated code, following
	 * the same "EventResult" plus component index pattern the dispatch line declares. The variable
	 * base comes from the component id's last dot segment. With exactly one end element it gives
	 * base + "EventResult" + idx + ".model_"; otherwise, for example idx 2, end variable "end" and
	 * output index 1, it gives base + "EventResult2.end_1".
	 */
	public static String getEventResultPrefixMappingPath(ModelComponent mComponent) throws CoreException {
		String result = "";
		String componentIdFileName = null;
		if(mComponent.getComponentId() != null){
			if(mComponent.getComponentId().indexOf('.') != -1){
				componentIdFileName = UtilGenJavaEE.getVariableNameByClass(mComponent.getComponentId().substring(mComponent.getComponentId().lastIndexOf('.') + 1));
			}else{
				componentIdFileName = UtilGenJavaEE.getVariableNameByClass(mComponent.getComponentId());
			}
		}
		
		
		String producerId = mComponent.getComponentProducerId();
		String ctrEndVarName = mComponent.getOutputSelectVarName();
		int ctrEndCount = 0;
    	BizProcessControllerComponent ctrCompoent = (BizProcessControllerComponent) ComponentManager.getComponent(producerId, "ctr" , mComponent.getComponentId());
    	// When the controller is not found the count stays 0, so the multi-end form is used.
    	if(ctrCompoent != null){
    		ctrEndCount = ctrCompoent.getAllEnderElements().size();
    	}
    	//BC End For Multi output
    	if(ctrEndCount == 1){
    		result = componentIdFileName + "EventResult" + mComponent.getComponentIdx() +".model_";
    	}else{
    		result = componentIdFileName + "EventResult" + mComponent.getComponentIdx() +"."+ctrEndVarName+"_" + mComponent.getOutputIdx();
    	}
		return result;
	}
}
