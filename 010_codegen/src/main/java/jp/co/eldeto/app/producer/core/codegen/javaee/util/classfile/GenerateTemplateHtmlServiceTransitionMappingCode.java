/*
 * Generates service transition mapping lines that copy values from a result object onto the target
 * view model. The constructor stores its arguments and hands the mapping list and pattern constant
 * to the base class's invoke parameter. generateSourceForSimpleMapping then roots each source path
 * at "result." and each target path at "targetViewModel". It passes them to the base class's
 * changeMappingFormat.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;

/**
 * Java ServiceのTransitionの処理を生成。<br/>
 *
 */
public class GenerateTemplateHtmlServiceTransitionMappingCode extends AbstractGenerateMappingSource{

	/** マッピング一覧*/
	private List<ModelMappingInfo> lisMappingInfo;

	/** ViewModelのXSD定義型 */
	private String viewModelXsdType;
	/** ViewModelのProducer Id */
	private String viewModelProducerId;


	/**
	 *
	 * インスタンスの初期化を行う。<br/>
	 *
	 * @param lisMappingInfo
	 * @param viewModelXsdType
	 * @param viewModelProducerId
	 */
	public GenerateTemplateHtmlServiceTransitionMappingCode(List<ModelMappingInfo> lisMappingInfo,
			String viewModelXsdType,String viewModelProducerId){
		super();
		this.lisMappingInfo = lisMappingInfo;
		this.viewModelXsdType = viewModelXsdType;
		this.viewModelProducerId = viewModelProducerId;
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setLisInputMapping(lisMappingInfo);
		parameter.setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCode_MAPPING);
		this.setInvokeParam(parameter);
	}

	@Override
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) {
		String formatContent = "";

		// Null or empty input gives "". Otherwise there is one line per mapping, each followed by
		// "\n".
		if( simpleMappingList != null && simpleMappingList.size() > 0 ){
			String formatId = null;
			ModelSubMappingInfo srcSubMappingModel = null;
			ModelSubMappingInfo targetSubMappingModel = null;

			String srcVarWithPath = null;
			String srcVarName = null;
			String srcAttributeType = null;
			String targetVarWithPath = null;
			String targetAttributeType = null;

			for (ModelMappingInfo mappingModel : simpleMappingList) {
				formatId = mappingModel.getFormatId();
				srcSubMappingModel = mappingModel.getSourceInfo();

				// ソース情報のvarWithPathを取得する
				srcVarWithPath = srcSubMappingModel.getVarWithPath();
				srcVarName = srcSubMappingModel.getSrcSelectVarOfXsd();

				srcAttributeType = srcSubMappingModel.getVarAttributeType();

				// Paths not starting with "^" or "*" get their first segment replaced by
				// srcVarName. "*" paths keep their text but still receive the "result." prefix
				// below. For example, "Foo.bar" with select var "res" ends as "result.res.bar",
				// and "*X.y" ends as "result.*X.y".
				if (!srcVarWithPath.startsWith("^")) {

					if (srcVarWithPath.indexOf(".") != -1 && !srcVarWithPath.startsWith("*")) {
						srcVarWithPath = srcVarName
								+ srcVarWithPath.substring(srcVarWithPath.indexOf("."));
					} else if (srcVarWithPath.indexOf(".") == -1 && !srcVarWithPath.startsWith("*")) {
						srcVarWithPath = srcVarName;
					}
				}

				// ターゲット情報のvarWithPathを取得する
				targetSubMappingModel = mappingModel.getTargetInfo();
				targetVarWithPath = targetSubMappingModel.getVarWithPath();

				targetAttributeType = targetSubMappingModel.getVarAttributeType();

				if (!srcVarWithPath.startsWith("^")) {
					srcVarWithPath = "result." + srcVarWithPath;
				}

				// The target's first segment is dropped and "targetViewModel" takes its place. So
				// "View.name" becomes "targetViewModel.name", and a dot-free path becomes
				// "targetViewModel" itself.
				if (targetVarWithPath.indexOf(".") != -1) {
					targetVarWithPath = "targetViewModel."
							+ targetVarWithPath.substring(targetVarWithPath.indexOf(".") + 1);
				} else {
					targetVarWithPath = "targetViewModel";
				}

				formatContent += this.changeMappingFormat(srcVarWithPath, targetVarWithPath,
						srcAttributeType, targetAttributeType,formatId) + "\n";

			}
		}

		return formatContent;
	}

}
