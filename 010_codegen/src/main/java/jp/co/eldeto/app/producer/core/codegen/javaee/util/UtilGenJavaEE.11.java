package jp.co.eldeto.app.producer.core.codegen.javaee.util;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.VcRequestInfo;

import org.eclipse.core.runtime.CoreException;

public class UtilGenJavaEE {

	/**
	 * 画面遷移モデルを対象に、{@link ModelSTComponentEnd}から遷移内容を文字列にしてリストに追加する。
	 * @param lisMappingContent 取得先のマッピング内容格納のリスト。
	 * @param stEndModel 画面遷移情報。
	 * @param projectComPackagePath プロジェクトComパッケージパス。（com/example/地区/プロジェクト名、仮想コントローラは対象外）
	 * @param srcCtrModel コントローラコンポーネント。
	 * @throws CoreException
	 */
	private void getServiceControllerMappingContentWithSTEnd(List<String> lisMappingContent,ModelSTComponentEnd stEndModel,
			String projectComPackagePath,ModelSTComponentCTR srcCtrModel) throws CoreException{

		//条件内容文字列（提出先名）リスト。
		List<String> lisCondition = stEndModel.getLisCondition();
		//valueタグ記述。
		String lisSubmitInfo = stEndModel.getLisSubmitInfo();
		// The generated code embeds the submit info as a string literal. It reads the condition
		// from submitInfoStack before that stack is replaced, so these three emitted lines must
		// stay in this order.
		lisMappingContent.add("String lisSubmitInfo = \""+ lisSubmitInfo +"\";");
		lisMappingContent.add("String conditionSubmitInfo = this.getSubmitCondition(lisSubmitInfo,submitInfoStack);");
		lisMappingContent.add("submitInfoStack = this.getCurSubmitInfoStack(lisSubmitInfo,submitInfoStack);");

		boolean hasIfStatement=false;

		//条件リストをループして、提出先判断ソースを作成する。
		Map<String, ModelSTComponent> aryTargetComponent = stEndModel.getAryTargetComponent();
		// If lisCondition is empty, only the three preceding lines are emitted. No if block is
		// opened, and none is closed.
		for(int i=0; i<lisCondition.size(); i++){
			// The first condition opens the if chain and every later one continues it as an
			// else-if. Together they form a single if/else-if block per branch component.
			if(i==0){
				//1つ目の場合、ifの文からソースを自動生成する。
				lisMappingContent.add("if (\""+ lisCondition.get(i) +"\".indexOf(conditionSubmitInfo) != -1 ){");
				hasIfStatement = true;
			}else{
				//ifの文以外の文からソースを自動生成する。
				lisMappingContent.add("} else if (\""+ lisCondition.get(i) +"\".indexOf(conditionSubmitInfo) != -1) {");
			}

			//提出先idを取得。(条件文字列はカンマ区切りで、2つ目の要素が提出先id)
			String targetKey = lisCondition.get(i).split(",")[1];

			//対象ターゲットコンポーネント取得。
			ModelSTComponent stEndTargetComponent = aryTargetComponent.get(targetKey);

			//対象コントローラのコントローラ提出内容を取得。
			getServiceControllerMappingContentWithSTEndTargetComponent(
					lisMappingContent, stEndTargetComponent, projectComPackagePath, srcCtrModel);
		}

		// The closing brace is emitted only when an if was opened, which keeps the braces in the
		// generated source balanced.
		if (hasIfStatement) {
			//終了ソース出力
			lisMappingContent.add("}");
		}

	}


	/**
	 * 画面遷移終点を対象に、{@link ModelSTComponent}から遷移内容を文字列にしてリストに追加するfor画面フローロジックに対する処理。
	 * @param lisMappingContent 取得先のマッピング内容格納のリスト。
	 * @param endTargetModel 画面遷移先。
	 * @param projectComPackagePath プロジェクトComパッケージパス。（com/example/地区/プロジェクト名、仮想コントローラは対象外）
	 * @param srcCtrModel コントローラコンポーネント。
	 * @throws CoreException
	 */
	private void getServiceControllerMappingContentWithSTEndTargetComponent(List<String> lisMappingContent,
			ModelSTComponent endTargetModel, String projectComPackagePath,ModelSTComponentCTR srcCtrModel) throws CoreException{

		// The comment generator is created on first use and reused by later calls on this
		// instance.
		if(createJavaEEComment == null){
			createJavaEEComment = new CreateJavaEEComment();
		}

		if(endTargetModel instanceof ModelSTComponentCTR ){

			//画面遷移コントローラコンポーネントモデル。
			ModelSTComponentCTR ctrModel = (ModelSTComponentCTR) endTargetModel;
			ModelSTComponentIFM ifmModel = ctrModel.getInputSTComponentIFM();

			//xsdタイプ
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			//選択子配下のsequence要素からの子要素
			String postfix = "";
			// A missing postfix leaves the getter as plain "get()". A present postfix has its
			// first letter capitalized to form the getter name.
			if(ifmModel.getDirectSourceComponentSelectPostfix() != null){
				postfix = this.changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			//変数名
			String xsdVar  = ifmModel.getDirectSourceComponentSelectVar();

			//イベント処理結果。（animal_adata1EventResult3）
			if(srcCtrModel != null){
				// The result variable is the code-gen name's variable form plus "EventResult" plus
				// the owner index on the screen transition. For example, animal_adata1 with index
				// 3 gives animal_adata1EventResult3.
				String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName())+"EventResult";
				lisMappingContent.add(
						xsdType+" "+xsdVar+
						" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
						".get"+postfix+"();");
			}
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrModel.getElementName(),ctrModel.getProducerId(),ctrModel.getId()));
		  lisMappingContent.addAll(getServiceControllerSubmitMappingContentForCTR(ctrModel, projectComPackagePath, 0, -1));

		}else if(endTargetModel instanceof ModelSTComponentVC){
			//画面遷移仮想コントローラコンポーネントモデル。
			ModelSTComponentVC vcModel = (ModelSTComponentVC) endTargetModel;
			ModelSTComponentIFM ifmModel = vcModel.getInputSTComponentIFM();
			//xsdタイプ
			String xsdType = ifmModel.getDirectSourceComponentSelectType();
			//選択子配下のsequence要素からの子要素
			String postfix = "";
			if(ifmModel.getDirectSourceComponentSelectPostfix() != null){
				postfix = this.changeInitialToUpper(ifmModel.getDirectSourceComponentSelectPostfix());
			}
			//変数名
			String xsdVar  = ifmModel.getDirectSourceComponentSelectVar();

			//イベント処理結果。（animal_adata1EventResult3）
			if(srcCtrModel != null){
				String srcEventResultVarName = getVariableNameByClass(srcCtrModel.getCodeGenName())+"EventResult";
				//xsdType、xsdVarはCTRから引き渡されたものを用いても良い。
				if (srcCtrModel.getCtrEndTypeCount() == 1) {
					lisMappingContent.add(
							xsdType+" "+xsdVar+
							" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
							".getModel_();");
				} else {
					lisMappingContent.add(
							xsdType+" "+xsdVar+
							" = "+srcEventResultVarName+srcCtrModel.getOwnerIdxOnSt()+
							".get"+postfix+"();");
				}
			}
			lisMappingContent.add(createJavaEEComment.createSTCommentForVC(vcModel.getProducerId(),vcModel.getVcComponentId()));
			this.getServiceControllerMappingContentWithVC(lisMappingContent,vcModel);

		}else if(endTargetModel instanceof ModelSTComponentEnd){
			//画面遷移END分岐コンポーネントモデル。
			ModelSTComponentEnd stEndModel = (ModelSTComponentEnd)endTargetModel;

			//画面遷移先が画面遷移分岐コンポーネントの場合、提出条件の判定を自動生成。
			getServiceControllerMappingContentWithSTEnd(lisMappingContent,
					stEndModel, projectComPackagePath,srcCtrModel);
		}//end =>if(endTargetModel instanceof
	}




	/**
	 * Java EEコメント生成クラス。
	 */
	private CreateJavaEEComment createJavaEEComment = null;

	/**
	 * 渡されたサービスの選択項目へ値（受け渡したいXML．Model）をコンバートするコンバート内容を取得。
	 * @param serviceParm サービス1つ分のモデル。
	 * @param fromXSDType 受け取るXSDタイプ
	 * @return コンバート内容。
	 */
	public String getServiceControllerConvertContent(ParmBeanService serviceParm,
			String fromXSDType){

		// An empty string is returned when any of the submit producer, component or form
		// identifiers is missing.
		String convertContent = "";

		//データタイプ変換ユーティリティ
		UtilDataConvert utilDataConvert = new UtilDataConvert();

		try{
			//データがチェックする。
			if(serviceParm == null || serviceParm.getSubmitProducerId() == null
					|| serviceParm.getSubmitComonentId() == null
					|| serviceParm.getSubmitFormName() == null){
				return convertContent;
			}

			//提出元プロデューサID。
			String producerId = serviceParm.getSubmitProducerId();
			//提出元仮想コンポーネントID。
			String vcComponentId = serviceParm.getSubmitComonentId();
			//提出元フォーム名。
			String vcFormName = serviceParm.getSubmitFormName();

			//コンバート結果をコンテントに格納。
			//送信用タイプ名からモデルインスタンスの生成。
			convertContent +=fromXSDType+" "+"submitModel_"+" = new "+fromXSDType+"();\n";

			//VCからフォーム入力項目を取得。
			List<InputItemDetail> listInputItemDetail = FormatPatternUtil.getInputItemDetailFromVC(
								producerId, vcComponentId, vcFormName);
			if(listInputItemDetail == null || listInputItemDetail.size()<0){
				return convertContent;
			}


			// These locals are reused across loop iterations. Each one is reassigned before use in
			// every pass.
			boolean isList = false;
			String attributeName = "";
			String attributeType = "";
			String formatPattern = "";
			String requestResult = "";
			for(InputItemDetail inputItem : listInputItemDetail){
		    // List items expand into a null-checked loop over getParameterValues. Other items
		    // become a single setter call fed by getParameter.
		    isList = inputItem.isIsList();
		    attributeName = inputItem.getPhysicalName();
		    attributeType = inputItem.getDataType();//String,　boolean
		    formatPattern = FormatPatternUtil.getFormatPattern(producerId, inputItem);

		    if(isList){
		    	//リスト項目の場合
		    	//リクエスト情報に変換
		    	VcRequestInfo submitXsdInfo = new VcRequestInfo();
		    	submitXsdInfo.setType(attributeType);
		    	submitXsdInfo.setName(attributeName);

		    	String listConvert = createRequesListToXSDModel(submitXsdInfo,"submitModel_",formatPattern);

		    	convertContent +=listConvert;

		    }else{
		    	//リスト項目じゃない場合
		    	//submitModel_.set<=attributeName=>("<=getRequest().getParameter("attributeName"))。
		    	requestResult = "getRequest().getParameter(\""+attributeName+"\")";

		    	// The request parameter is always a String, so the conversion goes from "String"
		    	// to the item's declared data type, using the item's format pattern.
		    	requestResult = utilDataConvert.getSimpleDataTypeConverterResult(requestResult,"String",attributeType,formatPattern);

		    	// The setter name capitalizes the physical name. For example, "age" yields
		    	// submitModel_.setAge(...).
		    	convertContent += "submitModel_"+ ".set"+ModelUtil.capitalize(attributeName)+"("+requestResult+");\n";
		    }
			}

			//最後、リターン内容を追加。
			convertContent +=	"return "+"submitModel_"+";\n";

		}catch(Exception e){

			// Any exception discards everything generated so far and returns a marker line
			// instead. The failure then shows up in the generated source rather than being thrown.
			convertContent = "==> //TODO: convert内容を生成する時、異常を発生する!!!";

		}

		return convertContent;
	}

	/**
	 * 送信リスト項目をXSDモデル（WSインターフェースタイプ）に変換。
	 * 例：submitModel_.getListString().add(requestItem)。<br />
	 * @param requestItemInfo 変換対象リスト項目XSD情報。
	 * @param submitModelVarName 送信モデルインスタンス変数名
	 * @param formatId 変換用フォーマットid。
	 * @return 変換内容
	 */
	private String createRequesListToXSDModel(VcRequestInfo requestItemInfo,String submitModelVarName,String formatId){
		StringBuffer buffer = new StringBuffer();

		//XSD情報。xsd:string 				タイプxsd
		String xsdType = requestItemInfo.getType();

		 //request内容宣言。例：getRequest().getParameterValues("testString")
		 String requestDeclare = "getRequest().getParameterValues(\""+requestItemInfo.getName()+"\")";


		 //if ( <=requestDeclare=> != null ){
		 String ifNullDeclare = " if ( "+requestDeclare+" != null ) "+"	{\n";

		 //for ( String requestItem: <=requestDeclare=>) {
		 String forDeclarlation = " for ( String requestItem: "+requestDeclare+") ";

		 //変換
		 //submitModel_.<=リスト変数名=>.add(var)。
		 UtilDataConvert utilDataConvert = new UtilDataConvert();
		 //違う文字列変換必要。
		 String srcExpression= "requestItem";
		 // Each element from getParameterValues is a String, so conversion starts from "string".
		 // The target is the item's XSD type.
		 String srcAttributeType = "string";
		 String targetAttributeType = xsdType;

		 //プレフィックス付きのタイプの場合、プレフィックスを除く。
		 if(xsdType.indexOf(":")>-1){
			 // A prefixed type such as "xsd:string" is reduced to "string" before conversion. An
			 // unprefixed type is used as is.
			 targetAttributeType = targetAttributeType.substring(xsdType.indexOf(":") + 1);
		 }
		 srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression,srcAttributeType,targetAttributeType,formatId);

		 // The list getter is called and appended to, so the generated model class must expose a
		 // get<Name>() returning a list.
		 String forBody = submitModelVarName
		 		+ ".get"+ModelUtil.capitalize(requestItemInfo.getName())+"()"
		 		+ ".add("+srcExpression+") ; ";

		// The output shape is: if (values != null) { for (String requestItem: values) {
		// model.getX().add(converted); } }
		buffer.append(ifNullDeclare);
		buffer.append(forDeclarlation+"	{\n");
		buffer.append(forBody+"	}\n");
		buffer.append("	}\n");

		return buffer.toString();
	}

	/**
	 * VCデータに選択式変数名を取得。
	 * 通常、VC変数名単独。選択変数の場合、選択子配下のxsd:sequenceの子要素から。
	 * @param srcVcTargetComponent
	 * @return 変数名。
	 */
	public String[] getSrcVCSxdTypeAndVar(ModelSTComponent srcVcTargetComponent){
		//0:xsdType、1:xsdVar、2:VCデータの選択式または直接選択式の区分値。
		String[] value = new String[]{"","","false"};

		//vcタイプ判断
		if(srcVcTargetComponent instanceof ModelSTComponentVC){
			if(((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM() !=null){
				value[0] = ((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectType();
				value[1] = ((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectVar();
				value[2] = String.valueOf(((ModelSTComponentVC) srcVcTargetComponent).getInputSTComponentIFM().isExistMapping());
			}
		}else if(srcVcTargetComponent instanceof ModelSTComponentCTR){
			if(((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM() !=null){
				value[0] = ((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectType();
				value[1] = ((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().getDirectSourceComponentSelectVar();
				value[2] = String.valueOf(((ModelSTComponentCTR) srcVcTargetComponent).getInputSTComponentIFM().isExistMapping());
			}
		}else if(srcVcTargetComponent instanceof ModelSTComponentEnd){
			ModelSTComponent component = null;
			Map<String, ModelSTComponent> aryTargetComponent = ((ModelSTComponentEnd) srcVcTargetComponent).getAryTargetComponent();
			Iterator<Map.Entry<String, ModelSTComponent>> iterator = aryTargetComponent.entrySet().iterator();
			//画面遷移分岐コンポーネントの最初の遷移先コンポーネントを取得
			for (int i = 0; iterator.hasNext() && i < 1; i++) {
				Map.Entry<String, ModelSTComponent> entry = iterator.next();
				component = entry.getValue();
			}

			// An empty target map leaves component null. Null matches no instanceof check, so the
			// recursion returns the defaults. A nested branch component recurses again.
			value = this.getSrcVCSxdTypeAndVar(component);
		}

		return value;
	}

	/**
	 * ComponentBeanのリストを処理して、Javaソース文字列を生成。
	 *
	 * @param componentBeanList ComponentBeanのリスト。
	 * @param ctrComponentId コントローラーコンポーネントId。
	 * @param appId アプリケーションId。("")
	 * @param isAutoTransition 自動遷移フラグ。
	 * @param hasMoreCtrEnd コンポーネントの後に命令文が存在している状態。
	 */
	public List<String> getContentFromComponentBeanList(List<ModelCTRComponentBean> componentBeanList, String ctrComponentId,
			String appId,boolean isAutoTransition,boolean hasMoreCtrEnd ){
		// CoreException is checked, so it is wrapped in the unchecked product exception for public
		// callers.
		try{
			List<String> result = new ArrayList<String>();

			this.getContentFromComponentBeanList(result,
					componentBeanList, ctrComponentId, appId, isAutoTransition, hasMoreCtrEnd);

			return result;

		}catch(CoreException e){
			throw new ApplicationProducerProductUnexpectedException(e);
		}
	}

	/**
	 * ComponentBeanのリストを処理して、Javaソース文字列を生成、リストに追加。
	 *
	 * @param result 結果文字列のリスト。
	 * @param componentBeanList ComponentBeanのリスト。
	 * @param ctrComponentId コントローラーコンポーネントId。("animal_adata",...)
	 * @param appId アプリケーションId。("")
	 * @param isAutoTransition 自動遷移フラグ。
	 * @param hasMoreCtrEnd コンポーネントの後に命令文が存在している状態。
	 * @throws CoreException
	 */
	private void getContentFromComponentBeanList(List<String> result,
			List<ModelCTRComponentBean> componentBeanList, String ctrComponentId,
			String appId,boolean isAutoTransition,boolean hasMoreCtrEnd ) throws CoreException{
		// A null or empty list adds nothing to result. Beans are processed in list order, so the
		// generated lines follow that order.
		if(componentBeanList != null && componentBeanList.size()>0){
			ModelCTRComponentBean componentBean = null;
			for(int i=0; i<componentBeanList.size(); i++){
				componentBean = componentBeanList.get(i);
				this.parseComponentBean(result,componentBean, ctrComponentId, appId, isAutoTransition, hasMoreCtrEnd);
			}
		}
	}
}
