/*
 * Generates Java source for a web service provider from a diagram model and packages it as an
 * Axis2 AAR. setIfmInfoInModelComponentWhenLoadDiagram turns an interface mapping component into a
 * ModelWSComponentIFM that holds source and target halves for each mapping. genWSModule writes the
 * service class and a request and response class for each operation, then builds the AAR.
 * getOperationContent emits one operation method as text lines: a declaration, a body that creates
 * and dispatches an event per CTR component, and if/else-if branches on each CTR end. The branches
 * recurse into further CTRs, so one call can cover a whole chain. The static comment builder is
 * created lazily by the two public entry points, and the end-branch code relies on one of them
 * having run first.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.batch.BatchUtil;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.WebserviceClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.WebserviceRequestClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.WebserviceResponseClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateWebserviceProvideMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelComponent;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaFormatter;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWS;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponent;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTR;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentCTREnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentEnd;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;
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
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.foundation.web_service.axis2.tool.ant.AntAarGenerateTask;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

public class WSUtil {
	/**
	 * Comment builder shared by all static methods. getOperationContent and getWSMappingContent
	 * create it on first use, but getWSMappingContentForCTREnd uses it without a null check, so it
	 * must be reached only through those entry points.
	 */
	private static CreateJavaEEComment createJavaEEComment = null;

	/**
	 * Holds the text of the most recent failure. Each failing path overwrites it, and the CTR end
	 * lookup also uses it as the thrown exception's message.
	 */
	private static String errorMessage = "";
	/**
	 * 初期化モデルコンポーネントIFM情報処理
	 * @param edgeElement 弧情報
	 * @param producerId プロジェクトID
	 * @param wsComponentId コンポーネントID
	 * @param curRoutePath 現在弧のパス
	 * @param listImportPath インポートパス
	 * @param ifm コンポーネントIFMモデル
	 * @return ModelWSComponentIFM コンポーネントIFM
	 * @throws Exception
	 */
	public static ModelWSComponentIFM setIfmInfoInModelComponentWhenLoadDiagram(
			DirectedEdge edgeElement,
			String producerId,
			String wsComponentId,
			String curRoutePath,
			List<String> listImportPath,
			InterfaceMappingComponent ifm) throws Exception{
		// Builds the IFM model in three layers. The component gets one
		// ModelWSComponentIFMSubMappingInfo per interface model, and each of those gets one
		// ModelMappingInfo per InterfaceMapping, holding a source and a target
		// ModelSubMappingInfo. XSD types met along the way are added to listImportPath, so the
		// caller's list grows as a side effect.
		ModelWSComponentIFM wsComponentIFM = new ModelWSComponentIFM();
		//IFM
		InterfaceMappingComponent ifmComponent = ifm;
		// The direct input may be null and is checked below. The output port is dereferenced for
		// every mapping without a check, so any IFM with at least one mapping needs a non-null
		// output port.
		DirectInputPort directInputPort = ifmComponent.getDirectInput();
		OutputPort outputPort = ifmComponent.getOutput();
		//現在弧のパスを設定する
		wsComponentIFM.setCurRoutePath(curRoutePath);

		// The direct source id and select id are recorded only when a direct input is wired;
		// otherwise they keep the model's defaults.
		if (directInputPort != null){
			wsComponentIFM.setDirectSourceComponentId(directInputPort.getPortInfor().getId());
			wsComponentIFM.setDirectSourceComponentSelectId(directInputPort.getSelectInfo());
		}

		wsComponentIFM.setProducerId(producerId);
		wsComponentIFM.setComponentId(wsComponentId);
		wsComponentIFM.setEdgeElementIdx(edgeElement.getIdx());

		EList<InterfaceModel> lisInterfaceModel = ifmComponent.getInterfaceModels();

		List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = new ArrayList<ModelWSComponentIFMSubMappingInfo> ();
		ModelWSComponentIFMSubMappingInfo subMappingInfo = null;
		ModelMappingInfo modelMappingInfo = null;
		ModelSubMappingInfo subModelMappingInfo = null;
		ModelComponent modelComponent = null;


		// A null or empty interface model list leaves an empty, non-null sub-mapping list on the
		// result.
		if (lisInterfaceModel != null && lisInterfaceModel.size()>0){
			for (InterfaceModel interfaceModel : lisInterfaceModel) {
				// Each interface model gets its own sub-mapping entry even if it has no mappings,
				// so the list size equals the number of interface models.
				subMappingInfo = new ModelWSComponentIFMSubMappingInfo();
				List<ModelMappingInfo> lisModelMappingInfo = new ArrayList<ModelMappingInfo>();
				EList<InterfaceMapping> lisMappingInfo = interfaceModel.getMappings();
				for (InterfaceMapping mappingInfo : lisMappingInfo) {
					//IFMのMapping情報は存在したの場合を設定する
					wsComponentIFM.setExistMapping(true);
					modelMappingInfo = new ModelMappingInfo();
					//フォマットパターンIDのチエク
					modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
					//Mappingソースタイプ
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getSource());

					InterfacePort inputPort = null;

					String selectId = null;

					// The source port is the container of the mapping's source interface. Without
					// one, the source type, nillable flag and target component stay unset, and the
					// select prefix stays null, which becomes "" further down.
					if (mappingInfo.getSourceInterface() != null && mappingInfo.getSourceInterface().eContainer() != null){
						//Mappingソースのインターフェース
						inputPort = (InterfacePortImpl)mappingInfo.getSourceInterface().eContainer();
						// The select prefix is the port's variable name plus an underscore, so a
						// variable named order gives "order_".
						selectId = inputPort.getXsdInfor().getVariableName()+"_";
						String selectType = "";
						// XSD sources register their import path and return the type name, and
						// primitive sources use the platform's Java class name. Any other
						// interface type leaves the type as "".
						if (inputPort.getXsdInfor().getType() == InterfaceType.TYPE_XSD){
							selectType = UtilGenJavaEE.addXsdImportPath(listImportPath, (XSDModel)inputPort.getXsdInfor().getModel().getModel());
						} else if (inputPort.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE){
							selectType = ((PlatformModel)inputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
						}
						subModelMappingInfo.setType(selectType);
						subModelMappingInfo.setNillable(mappingInfo.getSourceInterface().isNillable());
						//mappingソースのコンポーネントid
						if (inputPort.getPortInfor() != null){
							modelComponent = new ModelComponent();
							modelComponent.setComponentFileExtension(inputPort.getPortInfor().getFileExtension());
							modelComponent.setComponentId(inputPort.getPortInfor().getId());
							modelComponent.setComponentProducerId(inputPort.getPortInfor().getProducerId());
							modelComponent.setComponentOutputSelectId(inputPort.getSelectInfo());
							modelComponent.setOutputSelectVarName(inputPort.getXsdInfor().getVariableName());
							// The output index is looked up through UtilCodeGen from the source
							// component's producer id, component id and select info.
							modelComponent.setOutputIdx(UtilCodeGen.getCTREndElementIdx(inputPort.getPortInfor().getProducerId(),
									inputPort.getPortInfor().getId(),
									inputPort.getSelectInfo()));
							modelComponent.setComponentIdx(inputPort.getIndex());
							subModelMappingInfo.setTargetComponent(modelComponent);
						}
					}
					//selectのid
					subModelMappingInfo.setSrcSelectVarOfXsd(selectId == null?"":selectId);
					//Mappingでのインターフェース
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());


					modelMappingInfo.setSourceInfo(subModelMappingInfo);

					//ターゲット
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());
					String selectType = "";
					// The target type comes from the IFM's output port, not from the mapping, so
					// every mapping in this component gets the same target type.
					if (outputPort.getXsdInfor().getType() == InterfaceType.TYPE_XSD){
						selectType = UtilGenJavaEE.addXsdImportPath(listImportPath, (XSDModel)outputPort.getXsdInfor().getModel().getModel());
					} else if (outputPort.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE){
						selectType = ((PlatformModel)outputPort.getXsdInfor().getModel().getModel()).getJavaClassName();
					}
					subModelMappingInfo.setType(selectType);
					// With no target interface the target is marked non-nillable instead of
					// dereferencing null.
					subModelMappingInfo.setNillable(mappingInfo.getTargetInterface() == null?false:mappingInfo.getTargetInterface().isNillable());
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
					//mappingターゲットのコンポーネントid
					if (outputPort.getPortInfor() != null){
						modelComponent = new ModelComponent();
						modelComponent.setComponentFileExtension(outputPort.getPortInfor().getFileExtension());
						modelComponent.setComponentId(outputPort.getPortInfor().getId());
						modelComponent.setComponentProducerId(outputPort.getPortInfor().getProducerId());
						modelComponent.setComponentIdx(outputPort.getIndex());
						subModelMappingInfo.setTargetComponent(modelComponent);
					}
					modelMappingInfo.setTargetInfo(subModelMappingInfo);

					lisModelMappingInfo.add(modelMappingInfo);
					// Cleared so the next mapping starts with fresh objects; the object already
					// added stays in lisModelMappingInfo.
					modelMappingInfo = null;
					subModelMappingInfo = null;
				}
				subMappingInfo.setLisMappingInfo(lisModelMappingInfo);
				lisSubMappingInfo.add(subMappingInfo);
			}
		}

		wsComponentIFM.setLisSubMappingInfo(lisSubMappingInfo);
		return wsComponentIFM;
	}

	/**
	 * WSサブパッケージ名を取得する
	 * @param producerId
	 * @return
	 */
	public static String getWSSubPackageName(String producerId){
		// A new project info object is built on each call. Unlike getWSPackagePath, any exception
		// from it propagates to the caller.
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(producerId);
		//WSサブフォルダ名
		return projectInfo.getWebServiceSubPackageName();
	}

	/**
	 * WSパッケージパスを取得する
	 * @param producerId
	 * @param componentId
	 * @return
	 */
	public static String getWSPackagePath(String producerId, String componentId){
		// Joins the producer id, the web service sub-package and the component id up to its last
		// dot. For example, producer p, sub-package ws and component a.b.Svc give p.ws.a.b.
		String wsPackagePath = "";
		//Webserviceサブパッケージ名
		String subPackagePath = "";
		IApplicationProducerProjectInfo projectInfo = null;
		try {
			projectInfo = new ApplicationProducerProjectInfoImpl(producerId);

			subPackagePath = projectInfo.getWebServiceSubPackageName();

		} catch (Exception e){
			// When project info cannot be read, the sub-package falls back to "webservice".
			subPackagePath = "webservice";
		} finally {
			projectInfo = null;
		}

		// Everything before the last dot is treated as the component's folder path; an id with no
		// dot contributes nothing.
		String componentPathWithoutFileName = "";
		if (componentId.indexOf('.') != -1)
			componentPathWithoutFileName = componentId.substring(0, componentId.lastIndexOf('.'));

		// A null or empty sub-package leaves just the producer id, with no stray dot.
		if (subPackagePath == null || subPackagePath.equals("")){
			wsPackagePath = producerId;
		}else{
			wsPackagePath = producerId + "." + subPackagePath;
		}

		if (!componentPathWithoutFileName.equals("")){
			wsPackagePath = wsPackagePath + "." + componentPathWithoutFileName;
		}

		return wsPackagePath;
	}

	/**
	 * WSパッケージパス取得の動作確認
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// Because "a" has no dot, the printed path holds only the producer id and the
			// sub-package part.
			System.out.println(WSUtil.getWSPackagePath("test", "a"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ビジネスプロセス（WS）コードを生成
	 * @param mWS WSモデル
	 * @throws CoreException
	 */
	public static void genWSModule(ModelWS mWS, String directCodeGenPrefixPath, String encode) throws CoreException {
		// Order of output: create the package folder, write the service class, write request and
		// response classes per operation, then build the AAR for the service class.
		try {
			//ソースコード出力パス（WEBServiceパッケージ）
			String directWSPackagePath = directCodeGenPrefixPath + mWS.getWsPackagePath().replaceAll("\\.", "/") + "/";

			//出力クラスファイルパス
			String genClassFilePath = null;
			//出力クラスファイルコンテンツ
			String tempContent = null;

			//Classファイル名主体
			String classPrefixName = null;

			//classファイル名の最初文字を大文字に変換
			classPrefixName = UtilGenJavaEE.changeInitialToUpper(mWS.getWsFileName());

			//ディレクトリを作成する
			UtilCodeGen.createFolder(directWSPackagePath);

			//WSのJavaソースを生成し
			WebserviceClassGen wsGen = new WebserviceClassGen();

			tempContent = null;
			// The service class generator receives a one-element argument list holding the whole
			// ModelWS.
			List<Object> args = new ArrayList<Object>();
			args.add(mWS);
			genClassFilePath = directWSPackagePath + classPrefixName + "Service.java";
			tempContent = wsGen.generate(args);
			// The generated text is passed to JavaFormatter together with its target path and
			// encoding.
			JavaFormatter.doFormat(genClassFilePath,tempContent, encode);
			wsGen = null;

			WebserviceRequestClassGen wsRequestGen = null;
			WebserviceResponseClassGen wsResponseGen = null;

			List<ModelWSComponentOperation> listOperations = mWS.getListOperation();

			// A request class is written only for operations with inputs, and a response class
			// only for those with an output. Their file names come from the same helpers that name
			// the types in the generated operation declarations, so file and type names match.
			if (listOperations != null && listOperations.size()>0){
				for (ModelWSComponentOperation operation : listOperations) {
					try
					{
						if (operation.getInputs() != null && operation.getInputs().size()>0){
							wsRequestGen = new WebserviceRequestClassGen();
							args = new ArrayList<Object> ();
							args.add(operation);
							genClassFilePath = directWSPackagePath + WSUtil.getWSOperationRequestVarType(operation) + ".java";
							tempContent = wsRequestGen.generate(args);
							JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
						}
					}
					catch (Exception e) {
						throw e;
					}

					try
					{
						if (operation.getOutput() != null){
							wsResponseGen = new WebserviceResponseClassGen();
							args = new ArrayList<Object> ();
							args.add(operation);
							genClassFilePath =  directWSPackagePath + WSUtil.getWSOperationResponseVarType(operation) + ".java";
							tempContent = wsResponseGen.generate(args);
							JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
						}
					} catch (Exception e) {
						throw e;
					}
				}

				wsRequestGen = null;
				wsResponseGen = null;
			}


			// aarファイルを生成
			WSUtil.genAar(classPrefixName + "Service", mWS.getWsPackagePath() + "." + classPrefixName + "Service", mWS.getAarFilePath(), mWS.getDescription());
		}
		catch (CoreException e) {
			throw e;
		}catch (Exception e){
			// Any exception other than CoreException is wrapped in an ERROR CoreException carrying
			// this bundle id, the original message and the cause.
			IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
			throw new CoreException(status);
		}
	}

	/**
	 * オペレーションの中の内容を生成する（行単位）
	 * @param operationModel
	 * @return
	 */
	public static List<String> getOperationContent(ModelWSComponentOperation operationModel){
		// Returns null for a null model. An operation flagged invalid yields a single comment line
		// instead of code. Otherwise the list holds the comment, the declaration, the body lines
		// and the closing brace, in that order.
		if (operationModel == null) return null;
		List<String> opContent = new ArrayList<String>();
		//オペレーションがvalidかどうかをチェックする
		if (!operationModel.isProcessValid()){
			opContent.add("// Operation [" + operationModel.getOperationName() + "] is error!!! please check Diagram define!!!");
			return opContent;
		}

		// Must happen before the body is built, because the CTR end branches use the builder
		// without checking it.
		if (createJavaEEComment == null)
			createJavaEEComment = new CreateJavaEEComment();

		try{
			opContent.add(createJavaEEComment.createWSOperationComment(operationModel));

			//オペレーション定義を生成する
			opContent.add(getOperationDeclareStart(operationModel));
			opContent.addAll(getOperationBody(operationModel));
			opContent.add("\n}\n");
		}catch (Exception e){
			// Generation errors become comment lines in the output instead of being thrown. Lines
			// added before the failure stay in the list.
			errorMessage = "//operationのソースコード生成する時、エラーが発生しました!!!";
			opContent.add(errorMessage);
			opContent.add("//" + e.getMessage());
		}
		return opContent;
	}

	/**
	 * オペレーションの宣言部を生成する
	 * @param operationModel
	 * @return
	 */
	private static String getOperationDeclareStart(ModelWSComponentOperation operationModel) throws Exception{
		// Example: an operation Get in service file Order with inputs and an output gives "public
		// WSOrderServiceGetResponse Get(WSUserInfo wsUserInfo,WSOrderServiceGetRequest
		// _serviceRequest){" plus a newline.
		String operationHead = "public";
		//返り値の型
		String operationReturnType = operationModel.getOutput() == null?"void":WSUtil.getWSOperationResponseVarType(operationModel);

		//オペレーション名
		String operationName = operationModel.getOperationName();

		String operationParms = "";

		//パラメータの定義
		if (operationModel.getInputs() != null && operationModel.getInputs().size()>0){
			operationParms = WSUtil.getWSOperationRequestVarType(operationModel) + " " + "_serviceRequest";
		}

		// WSUserInfo is always the first parameter; the request parameter is appended only when
		// the operation has inputs.
		return operationHead + " " + operationReturnType + " " + operationName + ("".equals(operationParms)?"(WSUserInfo wsUserInfo){\n":("(WSUserInfo wsUserInfo,"+ operationParms + "){\n"));
	}

	/**
	 * オペレーションのBody分を生成する
	 * @param operationModel
	 * @return
	 */
	private static List<String> getOperationBody(ModelWSComponentOperation operationModel) throws Exception{
		// Emits the method body: a response variable when there is an output, a nextPage variable,
		// and a try block that fetches the HTTP context, user and event manager before the mapping
		// code. An empty catch and an optional return follow.
		List<String> bodyContent = new ArrayList<String>();
		if (operationModel.getOutput() != null){
			bodyContent.add(WSUtil.getWSOperationResponseVarType(operationModel)+ " " + "serviceResponse_" + " = new "+ WSUtil.getWSOperationResponseVarType(operationModel) +"();");
		}
		//[1]処理フォロワを保存する
		bodyContent.add("// save process forward of CTR_end;");
		// Each CTR dispatch assigns nextPage, and the end branches test it to choose the next
		// step.
		bodyContent.add("String nextPage = null;\n");

		//[2]サービスプロバイダの実行
		bodyContent.add("// サービスプロバイダの実行");
		bodyContent.add("try {\n");
		//コンテキストからユーザ情報を取得する（イベント呼び出しで必要）
		bodyContent.add("// コンテキストからユーザ情報を取得する（イベント呼び出しで必要）");
		bodyContent.add("HTTPContext ctx = HTTPContextManager.getInstance().getCurrentContext();");
		bodyContent.add("HttpServletRequest req = ctx.getRequest();");
		bodyContent.add("HttpServletResponse res = ctx.getResponse();");
		bodyContent.add("UserInfo user = UserInfoUtil.createUserInfo(req, res);\n");

		//EventManagerを作成する
		bodyContent.add("// イベントフレームワークを呼び出す");
		bodyContent.add("EventManager eventManager = EventManager.getEventManager();\n");


		//[3]マッピング処理コードの生成
		bodyContent.addAll(getWSMappingContent(operationModel));

		//[end.1]catchを生成する
		bodyContent.add("\n} catch (Exception e) {");
		bodyContent.add("\t//TODO:");
		bodyContent.add("}");

		//[end.2]
		if (operationModel.getOutput() != null){
			// The return is emitted only when there is an output, matching the void return type
			// chosen in the declaration.
			bodyContent.add("return " + "serviceResponse_" + ";");
		}

		return bodyContent;
	}

	/**
	 * マッピング処理コードの生成
	 * @param operationModel
	 * @return
	 */
	public static List<String> getWSMappingContent(ModelWSComponentOperation operationModel) throws Exception{
		// Only the operation's first target component is handled, and it is cast to a CTR. If it
		// is not a CTR the cast throws, and the catch below turns that into comment lines.
		List<String> lisMappingContent = new ArrayList<String>();
		//コメントを生成する
		if (createJavaEEComment == null)
			createJavaEEComment = new CreateJavaEEComment();

		try{
			//WSマッピング処理
			//最初ターゲットコンポーネントを取る
			ModelWSComponent wsComponent = operationModel.getFirstTargetComponent();

			ModelWSComponentCTR ctrComponentModel = (ModelWSComponentCTR) wsComponent;

			//コメント生成
			lisMappingContent.add(createJavaEEComment.createSTCommentForCTR(ctrComponentModel.getElementName(),
					ctrComponentModel.getProducerId(),
					ctrComponentModel.getId()));

			lisMappingContent.addAll(getWSMappingContentForCTR(ctrComponentModel));
		}catch (Exception e){
			// The same error-to-comment handling as in getOperationContent, so a mapping failure
			// still leaves a compilable-looking body around it.
			errorMessage = "//マッピングのソースコード生成する時、エラーが発生しました!!!";
			lisMappingContent.add(errorMessage);
			lisMappingContent.add("//" + e.getMessage());
		}

		return lisMappingContent;
	}

	/**
	 * WSCTRモデルから、目的コードを生成する
	 * @param ctrModel
	 * @return
	 */
	private static List<String> getWSMappingContentForCTR(ModelWSComponentCTR ctrModel) throws Exception{
		// Emits the code for one CTR: create its event, map inputs into it, dispatch it, store
		// nextPage, then branch per CTR end. The end branches can call back into this method, so a
		// chain of CTRs nests inside branches. Variable names end in the component index, so two
		// CTRs in one method do not clash; for variable name v and index 2 they are vEvent2 and
		// vEventResult2.
		List<String> lisMappingContent = new ArrayList<String>();

		//イベントの名前prefix
		String eventClassPrefixName = UtilGenJavaEE.changeInitialToUpper(ctrModel.getCodeGenName());
		//イベント（prefixName）に対する変数
		String varOfeventClassPrefixName = UtilGenJavaEE.getVariableNameByClass(eventClassPrefixName);

		//CTRコンポーネントID
		String ctrComponentId = ctrModel.getId();
		String producerId = ctrModel.getProducerId();

		//Event呼び出しパラメータ
		DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
		// The first createEvent argument is the producer id, ".conf." and the application id, so
		// producer p with application app1 gives "p.conf.app1". The second argument is the event
		// key read from the diagram for this CTR.
		String eventConfigKey = diagramUtilImpr.getCtrEventKeyByCtrComponent(producerId, ctrComponentId);
		String createEventParm1 = producerId + ".conf." + ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		// Becomes the literal true or false passed as the second argument of dispatch.
		String isAutoTransition = String.valueOf(ctrModel.isAutoTransition());

		String creatEventContent = null;
		// A void input interface makes the generated code use EmptyEvent instead of the
		// component's own Event class; every other value uses the class path plus "Event".
		if (ctrModel.getCtrInputInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
			creatEventContent = ctrModel.getEventClassPath()+ eventClassPrefixName + "Event " + varOfeventClassPrefixName + "Event" + ctrModel.getComponentIdx() + " = ("+ctrModel.getEventClassPath()+ eventClassPrefixName + "Event)eventManager.createEvent(" + "\"" + createEventParm1 + "\"" + "," + "\"" +eventConfigKey + "\"" + ","+ "user);";
		}
		else
		{
			creatEventContent = "EmptyEvent " + varOfeventClassPrefixName + "Event" + ctrModel.getComponentIdx() + " = (EmptyEvent)eventManager.createEvent(" + "\"" + createEventParm1 + "\"" + "," + "\"" +eventConfigKey + "\"" + ","+ "user);";
		}
		lisMappingContent.add(creatEventContent);
		//ターゲットイベントの関連
		ModelWSComponentIFM inputIFM = ctrModel.getInputComponentIFM();

		// Input mappings are generated with mode "2" and the event variable prefix, one generator
		// per sub-mapping. A null IFM or an empty list adds no mapping lines.
		if (inputIFM != null){
			List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size()>0){
				for (ModelWSComponentIFMSubMappingInfo subMappingInfo : lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateWebserviceProvideMappingCode(lisModelMappingInfo, "2", varOfeventClassPrefixName);
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}
		// Refers to the event variable declared above through the same prefix and component index,
		// so both lines must use the same index.
		lisMappingContent.add(ctrModel.getEventResultClassPath()+ eventClassPrefixName + "EventResult " + varOfeventClassPrefixName + "EventResult" + ctrModel.getComponentIdx() + " = ("+ctrModel.getEventResultClassPath()+ eventClassPrefixName + "EventResult)eventManager.dispatch(" + varOfeventClassPrefixName + "Event" + ctrModel.getComponentIdx() + "," + isAutoTransition + ");" + "\n");

		//処理フォロワを保存する
		lisMappingContent.add("nextPage = " + varOfeventClassPrefixName + "EventResult" + ctrModel.getComponentIdx() + ".getNextPage();\n");

		//WSCTR実行後のend部分を生成する
		getWSMappingContentForCTREnd(lisMappingContent, ctrModel);

		return lisMappingContent;
	}

	/**
	 * 最後のEndブロックの処理
	 * @param endModel
	 * @return
	 * @throws Exception
	 */
	private static List<String> getWSMappingContentForEnd(ModelWSComponentEnd endModel) throws Exception{
		// Builds the mapping lines for an End component's input IFM with mode "3" and no event
		// prefix. A null IFM or an empty list gives an empty list.
		List<String> lisMappingContent = new ArrayList<String>();

		//ターゲットイベントの関連
		ModelWSComponentIFM inputIFM = endModel.getInputComponentIFM();

		if (inputIFM != null){
			List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = inputIFM.getLisSubMappingInfo();
			if (lisSubMappingInfo != null && lisSubMappingInfo.size()>0){
				for (ModelWSComponentIFMSubMappingInfo subMappingInfo : lisSubMappingInfo) {
					List<ModelMappingInfo> lisModelMappingInfo = subMappingInfo.getLisMappingInfo();
					IGenerateMappingSource mappingInfo = new GenerateWebserviceProvideMappingCode(lisModelMappingInfo, "3", null);
					lisMappingContent.addAll(mappingInfo.generateSource());
				}
			}
		}

		return lisMappingContent;
	}

	/**
	 * END部分の処理
	 * @param lisMappingContent
	 * @param ctrModel
	 * @throws Exception
	 */
	private static void getWSMappingContentForCTREnd(List<String> lisMappingContent, ModelWSComponentCTR ctrModel) throws Exception{
		// Each map key is an end id and becomes one branch on nextPage. For keys e1 and e2 the
		// output is `if ("e1".equals(nextPage)){`, then e1's code, `} else if
		// ("e2".equals(nextPage)){`, then e2's code, then `}`. Branch order follows the map's key
		// iteration order, and an empty map emits nothing.
		Map<String, ModelWSComponentCTREnd> lisCTREndOutput = ctrModel.getOutputComponentCTREnd();

		int ctrEndCount = lisCTREndOutput.size();
		int endCount = ctrModel.getEndCount();

		//IF文が存在のフラグ
		boolean hasIfStatement = false;

		ModelWSComponent endTargetComponentModel = null;

		int i = 0;
		for(String key : lisCTREndOutput.keySet()){
			ModelWSComponentCTREnd ctrEnd = lisCTREndOutput.get(key);
			//if文
			if (ctrEndCount >= 1){
				String endName = "";
				// The CTR component is loaded by producer id, the type "ctr" and component id to
				// look up the end's display name. An unknown end id stops generation with an
				// exception naming the component and the id.
				BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)ComponentManager.getComponent(ctrModel.getProducerId(), "ctr", ctrModel.getId());
				EnderElement enderElement = ctrComponent.getEnderElementById(key);
				if (enderElement == null){
					errorMessage = "BizProcessControllerComponent:[" + ctrComponent.getId() + "] does not find enderElement by end id["+key+"]";
					throw new Exception(errorMessage);
				}
				endName = enderElement.getName();
				lisMappingContent.add(createJavaEEComment.createSTCommentForCTREndName(endName));
				// The first key opens the if; later keys chain with else-if, each closing the
				// previous block.
				if (i == 0){
					lisMappingContent.add("if (\"" + key + "\".equals(nextPage)){");
					hasIfStatement = true;
				}
				else
				{
					lisMappingContent.add("} else if (\"" + key + "\".equals(nextPage)){");
				}
			}

			//ターゲットコンポーネントのマッピング処理
			endTargetComponentModel = ctrEnd.getTargetComponent();
			//PMSTを処理
			getWSMappingContentForCTREndTargetComponent(lisMappingContent, endTargetComponentModel, ctrModel, endCount);
			// Counts processed keys so that only the first one opens the if.
			i++;
		}
		//IF文を閉じる
		if (hasIfStatement){
			// A single brace closes the whole if/else-if chain.
			lisMappingContent.add("}");
		}
	}

	/**
	 * END部分ストアドのPMSTをマッピング
	 * @param lisMappingContent コンテンツ
	 * @param endTargetModel 最後ターゲットコンポーネントモデル
	 * @param ctrEndCount ctr提供されたEndの個数
	 * @throws Exception
	 */
	private static void getWSMappingContentForCTREndTargetComponent(List<String> lisMappingContent, ModelWSComponent endTargetModel, ModelWSComponentCTR srcCtrModel, int ctrEndCount) throws Exception{
		//ターゲットwsctrモデル
		if (endTargetModel instanceof ModelWSComponentCTR){
			//場合１：endの最後コンポーネントはCTRの場合
			ModelWSComponentCTR ctrModel = (ModelWSComponentCTR)endTargetModel;
			// A CTR target recurses into getWSMappingContentForCTR, so its event code lands inside
			// the current branch and may open nested branches of its own.
			lisMappingContent.addAll(getWSMappingContentForCTR(ctrModel));
		}
		else if (endTargetModel instanceof ModelWSComponentEnd){
			//場合２：endの最後コンポーネントはEndの場合
			ModelWSComponentEnd stEndModel = (ModelWSComponentEnd)endTargetModel;
			//メッセージ出力
			lisMappingContent.add(stEndModel.getMessage());
			// For an End target, its message string is emitted as a line exactly as stored,
			// followed by its mapping code. Target types other than CTR and End add nothing.
			lisMappingContent.addAll(getWSMappingContentForEnd(stEndModel));
		}
	}

	/**
	 * EventResult Prefix Mapping Path
	 * @param mComponent
	 * @return
	 */
	public static String getEventResultPrefixMappingPath(ModelComponent mComponent) throws CoreException{
		// Delegates straight to BatchUtil, so web service and batch generation share the same
		// prefix path rule.
		return BatchUtil.getEventResultPrefixMappingPath(mComponent);
	}

	/**
	 * operationの入力総合：複数の入力引数
	 * @param inputInterfaces
	 * @return
	 */
	public static List<ModelInterfaceInfo> getWSOperatrionInputs(EList<Interface> inputInterfaces, ModelWSComponentOperation operation) {
		// Returns null for a null or empty list. Void inputs are skipped. Each info is built with
		// the operation's request import list, so imports collect on the operation. Primitive
		// class paths containing a dot are added once to the operation's primitive list, and the
		// variable type is replaced by getAttributeOfVarWithPath; a path with no dot is left out.
		if (inputInterfaces == null || inputInterfaces.size() <1)
			return null;
		//インターフェースの入力パラメータ
		List<String> listImportPath = operation.getListRequestImportPath();
		List<String> listPrimitivePath = operation.getListRequestPrimitivePath();
		List<ModelInterfaceInfo> inputs = new ArrayList<ModelInterfaceInfo>();
		ModelInterfaceInfo temp = null;

		String primitivePath = null;
		for (Interface input : inputInterfaces) {
			if (input.getType()== InterfaceType.TYPE_VOID)
				continue;
			temp = UtilCodeGen.getInterfaceInfo(input, "javaee", listImportPath);
			//プリミティブ型の場合、対応するクラスパスを取得する
			if (input.getType()== InterfaceType.TYPE_PRIMITIVE){
				primitivePath = UtilCodeGen.getPrimitiveClassPathByInterface(input);
				if (!primitivePath.equals("")	&& primitivePath.indexOf('.') != -1){
					if (!listPrimitivePath.contains(primitivePath))
						listPrimitivePath.add(primitivePath);
					temp.setVarType(UtilGenJavaEE.getAttributeOfVarWithPath(primitivePath));
				}
			}

			if (temp != null)
			{
				inputs.add(temp);
			}
		}

		return inputs;
	}

	/**
	 * operationの出力総合
	 * @param outputInterfaces
	 * @return
	 */
	public static ModelInterfaceInfo getWSOperatrionOutput(EList<Interface> outputInterfaces, ModelWSComponentOperation operation){
		// Returns null for a null or empty list and as soon as a void interface appears. Otherwise
		// the last non-null info wins. If every info is null, an empty ModelInterfaceInfo is
		// returned instead of null.
		if (outputInterfaces == null || outputInterfaces.size() <1)
			return null;
		//インターフェースの出力パラメータ
		List<String> listImportPath = operation.getListResponseImportPath();
		List<String> listPrimitivePath = operation.getListResponsePrimitivePath();
		ModelInterfaceInfo output = new ModelInterfaceInfo();
		ModelInterfaceInfo temp = null;

		String primitivePath = null;
		for (Interface outputInterface : outputInterfaces) {
			if (outputInterface.getType() == InterfaceType.TYPE_VOID)
				return null;
			// Built with the operation's response import list, so response-side imports collect
			// separately from request-side ones.
			temp = UtilCodeGen.getInterfaceInfo(outputInterface, "javaee", listImportPath);
			//プリミティブ型の場合、対応するクラスパスを取得する
			if (outputInterface.getType() == InterfaceType.TYPE_PRIMITIVE){
				primitivePath = UtilCodeGen.getPrimitiveClassPathByInterface(outputInterface);
				if (!primitivePath.equals("") && primitivePath.indexOf('.') != -1){
					if (!listPrimitivePath.contains(primitivePath))
						listPrimitivePath.add(primitivePath);
					temp.setVarType(UtilGenJavaEE.getAttributeOfVarWithPath(primitivePath));
				}
			}

			if (temp != null)
			{
				output = temp;
			}
		}

		return output;
	}

	/**
	 * Operationのリクエストパラメータタイプ
	 * @param operationModel
	 * @return
	 */
	public static String getWSOperationRequestVarType(ModelWSComponentOperation operationModel){
		// Returns "" for a null model. Otherwise "WS", the capitalised service file name,
		// "Service", the operation name and "Request"; file Order and operation Get give
		// WSOrderServiceGetRequest. genWSModule and the declaration both use this, so the file
		// name and the parameter type stay equal.
		if (operationModel == null)
			return "";
		//Operationのリクエストパラメータタイプ
		return "WS"+UtilGenJavaEE.changeInitialToUpper(operationModel.getParent().getWsFileName())+"Service"+operationModel.getOperationName()+"Request";
	}

	/**
	 * Operationのレスポンスパラメータタイプ
	 * @param operationModel
	 * @return
	 */
	public static String getWSOperationResponseVarType(ModelWSComponentOperation operationModel)
	{
		// Same pattern ending in "Response"; file Order and operation Get give
		// WSOrderServiceGetResponse, used both as the response file name and as the return type.
		if (operationModel == null)
			return "";
		//Operationのレスポンスパラメータタイプ
		return "WS"+UtilGenJavaEE.changeInitialToUpper(operationModel.getParent().getWsFileName())+"Service"+operationModel.getOperationName()+"Response";
	}

	/**
	 * webServiceのAARファイルを作成する。
	 *
	 * @param serviceName　サービス名
	 * @param className　ウェブサービスとして公開するクラス名（フルパス）
	 * @param destDir 出力先ディレクトリ
	 * @param description 説明
	 * @throws Exception
	 */
	public static void genAar(String serviceName, String className, String destDir, String description) throws Exception {
		// Configures the Ant AAR task with the fully qualified class name, the service name, the
		// destination and the description, with module reference im_ws_auth and verbose output
		// off. Any failure is replaced by an exception with a fixed message; the original
		// exception is not attached as its cause.
		try {
			AntAarGenerateTask task = new AntAarGenerateTask();
			task.setClassName(className);
			task.setServiceName(serviceName);
			task.setVerbose(false);
			task.setModuleRef("im_ws_auth");
			task.setDestDir(destDir);
			task.setDescription(description);
			task.execute();
		}
		catch (Exception e) {
			throw new Exception("Aarファイル生成失敗!!!");
		}
	}
}
