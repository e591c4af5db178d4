/*
 * Generates SMS transition statements that assign values read from viewModel onto targetViewModel.
 * The two public helpers first normalise each mapping's source and target paths. The private
 * statement builder then turns them into getter and setter chains through UtilGenJavaEE, with the
 * value passed through UtilDataConvert. The statement is built here rather than through the base
 * class's changeMappingFormat. The view model type and producer id stored by the constructor are
 * forwarded to that builder for every mapping.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.ModelUtil;

/**
 * Java ServiceのTransitionの処理を生成。<br/>
 *
 */
public class GenerateTemplateHtmlServiceTransitionMappingCodeForSMS extends AbstractGenerateMappingSource{


	/** ViewModelのXSD定義型 */
	private String viewModelXsdType;
	/** ViewModelのProducer Id */
	private String producerId;


	/**
	 *
	 * インスタンスの初期化を行う。<br/>
	 *
	 * @param lisMappingInfo
	 * @param viewModelXsdType
	 * @param producerId
	 */
	public GenerateTemplateHtmlServiceTransitionMappingCodeForSMS(List<ModelMappingInfo> lisMappingInfo,
			String viewModelXsdType,String producerId){
		super();
		this.viewModelXsdType = viewModelXsdType;
		this.producerId = producerId;
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setLisInputMapping(lisMappingInfo);
		// This pattern is passed on to the base class as is; what it selects is decided there.
		parameter.setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCodeForSMS_MAPPING);
		this.setInvokeParam(parameter);
	}

	@Override
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) {
		String formatContent = "";

		// Null or empty input returns "". Otherwise there is one statement per mapping, each
		// followed by "\n".
		if( simpleMappingList == null || simpleMappingList.size() <= 0 ){
			return "";
		}
		ModelSubMappingInfo srcSubMappingModel = null;
		ModelSubMappingInfo targetSubMappingModel = null;

		String srcVarWithPath = null;
		String srcAttributeType = null;
		String targetVarWithPath = null;
		String targetAttributeType = null;

		for (ModelMappingInfo mappingModel : simpleMappingList) {
			srcSubMappingModel = mappingModel.getSourceInfo();
			targetSubMappingModel = mappingModel.getTargetInfo();

			String formatId = mappingModel.getFormatId();
			srcAttributeType = srcSubMappingModel.getVarAttributeType();
			targetAttributeType = targetSubMappingModel.getVarAttributeType();
			Interface srcInterface = srcSubMappingModel.getInterfaceOfType();
			Interface targetInterface = targetSubMappingModel.getInterfaceOfType();

			srcVarWithPath = this.getSrcVarWithPathOfTemplateHtmlServiceTransitionMappingCodeForSMS(mappingModel);
			targetVarWithPath = this.getTargetVarWithPathOfTemplateHtmlServiceTransitionMappingCodeForSMS(mappingModel);


			// The source path goes in as the first, right-hand argument and the target as the
			// second, left-hand one.
			formatContent += this.changeMappingFormatForJavaReturnViewForSMS(srcVarWithPath, targetVarWithPath,
					srcAttributeType, targetAttributeType,formatId,viewModelXsdType,producerId,srcInterface,targetInterface) + "\n";

		}


		return formatContent;
	}

	/**
	 * マッピングのターゲットを返す。<br/>
	 * @param modelMappingInfo
	 * @return
	 */
	public String getTargetVarWithPathOfTemplateHtmlServiceTransitionMappingCodeForSMS(ModelMappingInfo modelMappingInfo) {

		ModelSubMappingInfo targetSubMappingModel = modelMappingInfo.getTargetInfo();
		String targetVarWithPath = targetSubMappingModel.getVarWithPath();

		// A null target path gives "". The statement builder then returns "", so that mapping
		// contributes only a bare "\n".
		if(targetVarWithPath == null){
			return "";
		}

		// The first segment is kept as is. The part from the first "." onward, dot included, is
		// passed through ModelUtil.capitalize.
		if (targetVarWithPath.indexOf(".") != -1) {
			targetVarWithPath = targetVarWithPath.substring(0, targetVarWithPath.indexOf("."))
					+ ModelUtil
							.capitalize(targetVarWithPath.substring(targetVarWithPath.indexOf(".")));
		}

		return targetVarWithPath;

	}

	/**
	 * マッピングのソースを返す。<br/>
	 * @param modelMappingInfo
	 * @return
	 */
	public String getSrcVarWithPathOfTemplateHtmlServiceTransitionMappingCodeForSMS(ModelMappingInfo modelMappingInfo) {

		String srcXSDType = "viewModel";
		ModelSubMappingInfo srcSubMappingModel = modelMappingInfo.getSourceInfo();

		// ソース情報のvarWithPathを取得する
		String srcVarWithPath = srcSubMappingModel.getVarWithPath();

		// Paths not starting with "^" or "*" have their first segment replaced by the fixed
		// "viewModel", so "Foo.bar" becomes "viewModel.bar" before capitalising. Unlike the target
		// helper, a null path is not checked here and would throw.
		if (!srcVarWithPath.startsWith("^")) {
			if (srcVarWithPath.indexOf(".") != -1 && !srcVarWithPath.startsWith("*")) {
				srcVarWithPath = srcXSDType + srcVarWithPath.substring(srcVarWithPath.indexOf("."));
			} else if (srcVarWithPath.indexOf(".") == -1 && !srcVarWithPath.startsWith("*")) {
				srcVarWithPath = srcXSDType;
			}
		}

		if (srcVarWithPath.indexOf(".") != -1) {
			srcVarWithPath = srcVarWithPath.substring(0, srcVarWithPath.indexOf("."))
					+ ModelUtil.capitalize(srcVarWithPath.substring(srcVarWithPath.indexOf(".")));
		}

		return srcVarWithPath;
	}

	/**
	 * 遷移先ViewModel(targetViewModel)のプロパティに値を設定するコードを返す。<br/>
	 *
	 * @param rightVarWithPath
	 * @param leftVarWithPath
	 * @param srcAttributeType
	 * @param targetAttributeType
	 * @param formatId
	 * @return
	 */
	private String changeMappingFormatForJavaReturnViewForSMS(String rightVarWithPath,
			String leftVarWithPath, String srcAttributeType, String targetAttributeType,
			String formatId,String viewModelXsdType,String producerId,Interface srcInterface,Interface targetInterface) {

		// A null source, or a null or empty target, yields no statement.
		if (rightVarWithPath == null || leftVarWithPath == null || leftVarWithPath.length() == 0) {
			return "";
		}

		String rightResult = "";

		// A "^" value is used literally. Trailing whitespace is trimmed and the "^" dropped, so
		// "^0 " becomes "0".
		if (rightVarWithPath.startsWith("^")) {
			// 値型の場合
			rightResult = rightVarWithPath.trim().substring(1);
		} else {
			// Otherwise the first segment is always replaced by "viewModel", even for a "*" path.
			// Each later segment adds a getter string from UtilGenJavaEE, in order.
			String[] rightRefAry = rightVarWithPath.split("\\.");
			for (int i = 0; i < rightRefAry.length; i++) {
				if (i == 0) {
					rightResult += "viewModel";
				} else {
					rightResult += UtilGenJavaEE.getJavaGetMethodStringByPropertyName(rightRefAry[i]);
				}
			}
		}

		// データタイプのコンバート「事象」
		UtilDataConvert utilDataConvert = new UtilDataConvert();
		// Conversion runs after the whole getter chain is built, so it applies to the complete
		// right-hand expression.
		rightResult = utilDataConvert.getSimpleDataTypeConverterResult(rightResult, srcAttributeType,
						targetAttributeType, formatId);

		// たーげっと
		String[] leftRefAry = leftVarWithPath.split("\\.");
		String refResult = "";

		// A single-segment target is assigned to targetViewModel directly. A longer one starts at
		// targetViewModel, chains getters for the middle segments, and ends with the setter for
		// the last segment taking the converted value. For example, "vm.a.b" gives
		// targetViewModel, a getter for a, a setter for b, then ";". The target's own first
		// segment text is discarded.
		if (leftRefAry.length == 1) {
			// 1の場合は、そのまま代入する。
			refResult += "targetViewModel = " + rightResult + ";";
		} else {
			for (int i = 0; i < leftRefAry.length; i++) {

				if (i == 0) {
					refResult += "targetViewModel" ;
				} else if (i > 0 && i == leftRefAry.length - 1) {
					refResult += UtilGenJavaEE.getJavaSetMethodStringByPropertyName(leftRefAry[i], rightResult);

				} else {
					refResult += UtilGenJavaEE.getJavaGetMethodStringByPropertyName(leftRefAry[i]);
				}

			}
			refResult += ";";
		}

		return refResult;

	}

}
