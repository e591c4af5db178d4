package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceControllerMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceControllerMappingCodeForSMS;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceTransitionMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.runtime.CoreException;

/**
 * Builds source lines for generated service controllers: event creation, mapping, dispatch and
 * branching on the controller ends. The comment helper and the eventManager flag are instance
 * state, so an instance is meant for one generation sequence at a time.
 */
public class UtilGenJavaEE {
	
	private CreateJavaEEComment createJavaEEComment = null;
	
	private boolean hasEventManager = false;
	
	/**
	 * <li>説明 : ServiceCtr処理において子遷移処理を行う</li>
	 * <li>備考 : </li>
	 * @param lisSubMappingInfo
	 * @return
	 */
	private String getServiceTransitionSubMappingInfo(
			List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo,
			String viewModelXsdType,String viewModelProducerId) throws CoreException {
		//マッピング文生成処理を行う。
		String mappingContent = "";
		if (lisSubMappingInfo == null || lisSubMappingInfo.size() < 0) {
			return mappingContent;
		}
		String submitRoutePath = null;
		List<ModelMappingInfo> lisMappingInfo = null;
		for (int i = 0; i < lisSubMappingInfo.size(); i++) {
			submitRoutePath = (lisSubMappingInfo.get(i)).getSubmitRoutePath();
			lisMappingInfo = (lisSubMappingInfo.get(i)).getLisMappingInfo();
			// With one entry its mappings are written without a route test; with several, each
			// entry is guarded by a check of this.currentRoutePath against its submit route path.
			if (lisSubMappingInfo.size() == 1) {
				
			} else if (lisSubMappingInfo.size() > 1) {
				if (i == 0) {
					mappingContent += "if(\"" + submitRoutePath + "\".equals(this.currentRoutePath)) {\n";
				} else {
					mappingContent += "} else if (\"" +submitRoutePath +  "\".equals(this.currentRoutePath)) {\n";
				}
			}
			IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceTransitionMappingCode(lisMappingInfo,viewModelXsdType,viewModelProducerId);
			mappingContent += ListToString(mappingInfo.generateSource());
		}
		// Closes the if/else-if chain opened only when there is more than one entry.
		if (lisSubMappingInfo.size() > 1) {
			mappingContent += "}";
		}
		return mappingContent;
	}

	

	/**
	 * <li>説明 :</li>
	 * <li>備考 :onEventメソッドを生成するための遷移文を生成する</li>
	 * @param targetComponentModel
	 * @return
	 */
	public List<String> getServiceControllerContentForSMS(ModelSTComponent targetComponentModel,
			String projectComPackagePath) {
		List<String> lisMappingContent = new ArrayList<String>();
		ModelSTComponentCTR ctrModel = (ModelSTComponentCTR)targetComponentModel;
		String eventClassPrefixName = ctrModel.getCodeGenName();
		String varOfeventClassPrefixName = getVariableNameByClass(eventClassPrefixName);
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId,ctrComponentId);
		// The first createEvent argument is built as producerId + ".conf." + application id, e.g.
		// "p1.conf.app1" for producer p1 and application app1.
		String createEventParm1 = producerId +".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
		String creatEventContent = null;
		// The class-level comment is created lazily, so the controller comment line is added only
		// on the first call on this instance.
		if (createJavaEEComment == null) {
			createJavaEEComment = new CreateJavaEEComment();
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),producerId,ctrComponentId));
		}
		// Input interface type 1 creates a plain EmptyEvent; any other type creates the
		// controller's own typed event class.
		if (ctrModel.getCtrInputInterfaceType() != 1) {
			creatEventContent = eventClassPrefixName + "Event " + varOfeventClassPrefixName + "Event = ("+ eventClassPrefixName +"Event)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		} else {
			creatEventContent = "EmptyEvent " + varOfeventClassPrefixName + "Event = (EmptyEvent)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		}
		lisMappingContent.add(creatEventContent);
		//---------CtrEndに戻り値がない場合にはマッピングの必要はないため
		
		boolean isEndVoid = false;
		Map<String,ModelSTComponentCTREnd> ctrEnds = ctrModel.getOutputSTComponentCTREnd();
		
		// If any end has no data type, the result model is not copied into serviceResult below.
		if(ctrEnds != null && ctrEnds.size()>0){
			Iterator<ModelSTComponentCTREnd> iterator = ctrEnds.values().iterator();
			while(iterator.hasNext()){
				ModelSTComponentCTREnd ctr =  iterator.next();
				if(ctr.getEndDataType() == null || ctr.getEndDataType().equals("")){
					isEndVoid = true;
				}
			}
		}
		
		ModelSTComponentIFM inputIFM = ctrModel.getInputSTComponentIFM();
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCodeForSMS(lisModelMappingInfo,varOfeventClassPrefixName);
					try {
						lisMappingContent.addAll(mappingInfo.generateSource());
					} catch (CoreException e) {
						throw new ApplicationProducerProductUnexpectedException(e);
					}
				}
			}
		}
		//EventManagerを生成するコード
		lisMappingContent.add("EventManager eventManager = EventManager.getEventManager();");
		//EventManagerの実行結果フィールドを生成
		lisMappingContent.add(eventClassPrefixName + "EventResult eventResult = (" + eventClassPrefixName + "EventResult)" + "eventManager.dispatch("+varOfeventClassPrefixName +"Event"+","+isAutoTransition+");\n");
		//----CtrEndに戻り値がない場合にはマッピングの必要はないため
		if(!isEndVoid){
			lisMappingContent.add("serviceResult.setModel_(eventResult.getModel_());\n");
		}
		// The next page is always taken from the event result, whether or not the model is copied.
		lisMappingContent.add("serviceResult.setNextPage(eventResult.getNextPage());\n");
		
		return lisMappingContent;
		
	}
	
	public  List<String> getServiceControllerSubmitMappingContent(ModelSTComponent targetComponentModel,
			String projectComPackagePath,int submitType,int controllerCount
			) {
		List<String> lisMappingContent = new ArrayList<String>();
		// Starts a new pass so the first controller reached in this call declares eventManager
		// again.
		hasEventManager = false;
		if (createJavaEEComment == null) {
			createJavaEEComment = new CreateJavaEEComment();
		}
		
		try {
		// Each target kind writes its own code: a VC gets a comment plus direct mapping, a
		// controller gets the full dispatch chain, and an End gets the end transition.
		if (targetComponentModel instanceof ModelSTComponentVC) {
			ModelSTComponentVC vcComponentModel =  (ModelSTComponentVC) targetComponentModel;
			lisMappingContent.add(createJavaEEComment.createSTCommentForVC(vcComponentModel.getProducerId(),vcComponentModel.getVcComponentId()));
			lisMappingContent.add(getServiceControllerSubmitDirectToVcMappingContentForVC(vcComponentModel,submitType));
			
		} else if (targetComponentModel instanceof ModelSTComponentCTR) {
			ModelSTComponentCTR ctrComponentModel =  (ModelSTComponentCTR) targetComponentModel;
			lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrComponentModel,projectComPackagePath,submitType,controllerCount));
		} else if (targetComponentModel instanceof ModelSTComponentEnd) {
			//ENDに対する遷移文
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,(ModelSTComponentEnd)targetComponentModel,projectComPackagePath,null);
		}
		return lisMappingContent;
		} catch (CoreException e) {
			throw new ApplicationProducerProductUnexpectedException(e);
		}
	}
	
	public String getServiceControllerSubmitDirectToVcMappingContentForVC(ModelSTComponentVC vcModel,int submitType) throws CoreException{
		String directToVcMappingContent = "";
		String nextPage = vcModel.getPageKey();
		directToVcMappingContent += "serviceResult.setNextPage(\"" + nextPage + "\");\n";
		ModelSTComponentIFM inputIFM = vcModel.getInputSTComponentIFM();
		String curRoutePath = inputIFM.getCurRoutePath();
		// Submit type 0 also records the VC's current route path in the service result.
		if (submitType == 0) {
			directToVcMappingContent += "serviceResult.setCurrentRoutePath(\"" + curRoutePath  +  "\");\n";
		}
		//マッピング
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					// Mode "0" is used for direct mapping into a VC from the submit.
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"0",null,"");
					directToVcMappingContent += ListToString(mappingInfo.generateSource());
				}
			}
		}
		
		return directToVcMappingContent;
	}
	
	public List<String> getServiceControllerSubmitMappingContentForCTR(ModelSTComponentCTR ctrModel,
			String projectComPackagePath,int submitType,int controllerCount) throws CoreException {
		List<String> lisMappingContent = new ArrayList<String>();
		String eventClassPrefixName = ctrModel.getCodeGenName();
		String varOfeventClassPrefixName = getVariableNameByClass(eventClassPrefixName);
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId, ctrComponentId);
		String createEventParm1 = producerId + ".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());
		String creatEventContent = null;
		//コメント作成
		lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),ctrModel.getProducerId(),ctrModel.getId()));
		if (ctrModel.getCtrInputInterfaceType() != 1) {
			// The event variable name gets the controller's owner index as a suffix, so several
			// controllers chained in one generated method get distinct names, e.g. fooEvent0 and
			// fooEvent1.
			creatEventContent = ctrModel.getEventClassPath()+eventClassPrefixName + "Event " + varOfeventClassPrefixName + "Event"+ctrModel.getOwnerIdxOnSt()+" = ("+ctrModel.getEventClassPath()+eventClassPrefixName + "Event)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		} else {
			creatEventContent = "EmptyEvent " + varOfeventClassPrefixName + "Event"+ctrModel.getOwnerIdxOnSt()+" = (EmptyEvent)createEvent(\"" + createEventParm1 + "\",\""+eventConfigKey+"\");";
		}
		lisMappingContent.add(creatEventContent);
		//マッピング
		ModelSTComponentIFM inputIFM = ctrModel.getInputSTComponentIFM();
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					// Mode "2" maps into the event variable of this controller; the owner index is
					// passed so the mapping refers to the same suffixed name declared above.
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"2",varOfeventClassPrefixName,ctrModel.getOwnerIdxOnSt());
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
		//eventManagerの実行を生成
		if (!hasEventManager) {
			lisMappingContent.add("EventManager eventManager = EventManager.getEventManager();");
			// The flag is reset at the start of each submit mapping pass and set here, so a chain
			// of controllers reached through their ends declares the single eventManager variable
			// once and every later dispatch line reuses it.
			hasEventManager = true;
		}
		// The dispatch result variable carries the same owner index suffix as the event, which is
		// how later steps find it by rebuilding the name from the source controller.
		lisMappingContent.add(ctrModel.getEventResultClassPath()+eventClassPrefixName + "EventResult " + varOfeventClassPrefixName + "EventResult"+ctrModel.getOwnerIdxOnSt()+" = ("+ctrModel.getEventResultClassPath()+eventClassPrefixName + "EventResult)eventManager.dispatch("+varOfeventClassPrefixName +"Event"+ctrModel.getOwnerIdxOnSt()+","+isAutoTransition+");\n");
		//nextPageの取得
		lisMappingContent.add("nextPage = " + varOfeventClassPrefixName + "EventResult"+ctrModel.getOwnerIdxOnSt() + ".getNextPage();\n");
		//分岐に対する内容
		getServiceControllerMappingContentWithCTREnd(lisMappingContent,ctrModel,projectComPackagePath,submitType,controllerCount);
		return lisMappingContent;
	}
	
	private void getServiceControllerMappingContentWithCTREnd(
			List<String> lisMappingContent,ModelSTComponentCTR ctrModel,
			String projectComPackagePath,int submitType,int controllerCount
			) throws CoreException {
		//-----生成IfコードやSTmapping等のコード---
		
		//生成するCtrに出口があるはずである
		Map<String,ModelSTComponentCTREnd> lisCTREndOutput = ctrModel.getOutputSTComponentCTREnd();
		// Branches are emitted in the map's iteration order; the first entry opens the if and
		// every later one adds an else if.
		Iterator<Map.Entry<String,ModelSTComponentCTREnd>> iterator = lisCTREndOutput.entrySet().iterator();
		
		int ctrEndCount = lisCTREndOutput.size();
		
		int endCount = ctrModel.getEndCount();
		int i = 0;
		
		boolean hasIfStatement = false;
		
		while(iterator.hasNext()){
			
			Map.Entry<String,ModelSTComponentCTREnd> entry = iterator.next();
			
			String key = entry.getKey();
			ModelSTComponentCTREnd ctrEnd = entry.getValue();
			
			// A single end needs no test on nextPage, so the result's next page is passed through
			// as is.
			if(ctrEndCount == 1){
				lisMappingContent.add("serviceResult.setNextPage(nextPage);\n");
			}else if(ctrEndCount > 1){
				
				String endName = "";
				BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)ComponentManager.getComponent(
                        ctrModel.getProducerId(), "ctr", ctrModel.getId());
                EnderElement enderElement = ctrComponent.getEnderElementById(key);
				if(enderElement == null){
					// A missing ender element only leaves the branch comment with an empty name;
					// the branch itself is still generated from the key.
					System.err.println("BizProcessControllerComponent:["+ctrComponent.getId()+"] does not find enderElement by end id["+key+"]");
				}else{
					endName = enderElement.getName();
				}
				
				// コメント作成
				lisMappingContent.add(createJavaEEComment.createSTCommentForCTREndName(endName));
				
				if(i == 0){
					lisMappingContent.add("if (\"" + key + "\".equals(nextPage)){");
					hasIfStatement = true;
				}
				else {
					lisMappingContent.add("} else if (\"" + key + "\".equals(nextPage)){");
				}
				// The end key itself becomes the next page for this branch.
				lisMappingContent.add("serviceResult.setNextPage(\"" + key + "\");\n");
			}
			ModelSTComponent endTargetComponentModel = ctrEnd.getTargetComponent();
			getServiceControllerMappingContentWithCTREndTargetComponent(lisMappingContent,endTargetComponentModel,projectComPackagePath,ctrModel,submitType,endCount,controllerCount);
			i++;
		}

		// The closing brace is written only if an if was opened, which happens only with more than
		// one end.
		if(hasIfStatement){
			lisMappingContent.add("}");
		}
	}
	
	private void getServiceControllerMappingContentWithCTREndTargetComponent(List<String> lisMappingContent,ModelSTComponent endTargetModel,String projectComPackagePath,ModelSTComponentCTR srcCtrModel,int submitType,int ctrEndCount,int controllerCount) throws CoreException {
		if (endTargetModel instanceof ModelSTComponentCTR) {
			ModelSTComponentCTR ctrModel = (ModelSTComponentCTR) endTargetModel;
			ModelSTComponentIFM ifmModel = ctrModel.getInputSTComponentIFM();
			
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			String postfix = "";
			if (ifmModel.getDirectSourceComponentSelectPostfix() != null) {
				postfix = changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			String varName = ifmModel.getDirectSourceComponentSelectVar();
			// This rebuilds the result variable name declared for the source controller, so it has
			// to match the naming used when that dispatch line was written, including the owner
			// index.
			String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName()) + "EventResult"+srcCtrModel.getOwnerIdxOnSt();
			if ((xsdType != null) && !(xsdType.equals(""))) {
				// With a single end the whole result model is read; with several ends each end has
				// its own getter, named by the upper-cased postfix, e.g. postfix "ok" gives
				// getOk().
				if(ctrEndCount == 1){
					lisMappingContent.add(xsdType + " " + varName+ " = " +srcEventResultVarName + ".getModel_();");
				}else{
					lisMappingContent.add(xsdType + " " + varName+ " = " +srcEventResultVarName + ".get" + postfix + "();");
				}
			}
			// Recursion: the next controller's event, mapping, dispatch and branches are nested
			// inside the current end's branch, and the chain ends when a VC or End is reached.
			lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrModel,projectComPackagePath,submitType,controllerCount));
			return;
		} else if (endTargetModel instanceof ModelSTComponentVC) {
			ModelSTComponentVC vcModel = (ModelSTComponentVC) endTargetModel;
			ModelSTComponentIFM ifmModel = vcModel.getInputSTComponentIFM();
			
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			String postfix = "";
			if (ifmModel.getDirectSourceComponentSelectPostfix() != null) {
				postfix = changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			String xsdVar = ifmModel.getDirectSourceComponentSelectVar();
			// The owner index is appended below when the line is built, giving the same name as
			// the source controller's result variable.
			String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName()) + "EventResult"; 
			if ((xsdType != null) && !(xsdType.equals(""))) {
				if(ctrEndCount == 1){
					lisMappingContent.add(xsdType + " " + xsdVar + " = "+srcEventResultVarName +srcCtrModel.getOwnerIdxOnSt()+".getModel_();");
				}else{
					lisMappingContent.add(xsdType + " " + xsdVar + " = "+srcEventResultVarName +srcCtrModel.getOwnerIdxOnSt()+".get" + postfix + "();");
				}
			}
			getServiceControllerMappingContentWithVC(lisMappingContent,vcModel);
			return;
		} else if (endTargetModel instanceof ModelSTComponentEnd) {
			ModelSTComponentEnd stEndModel = (ModelSTComponentEnd)endTargetModel;
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,stEndModel,projectComPackagePath,srcCtrModel);
			return;
		}
	}
	
	
	
	private void getServiceControllerMappingContentWithVC(
			List<String> lisMappingContent,ModelSTComponentVC vcModel
			) throws CoreException {
		vcModel.getPageKey();
		
		ModelSTComponentIFM inputIFM = vcModel.getInputSTComponentIFM();
		
		
		//マッピング
		if (inputIFM != null) {
			List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size() > 0) {
				for (ModelSTComponentIFMSubMappingInfo subMappingInfo:lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					// Mode "1" maps the selected source data into the VC reached through a
					// controller end.
					IGenerateMappingSource mappingInfo = new GenerateTemplateHtmlServiceControllerMappingCode(lisModelMappingInfo,"1",null,"");
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
	}

}
