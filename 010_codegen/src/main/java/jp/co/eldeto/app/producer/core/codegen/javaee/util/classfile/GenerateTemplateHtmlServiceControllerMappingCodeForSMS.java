/*
 * Produces the controller mapping lines for the SMS template. The constructor packs three things
 * into the base class's invoke parameter: the mapping list, the pattern constant and the event
 * class prefix. It then rewrites every mapping whose target path contains "*" into a copy with
 * event-qualified paths. generateSourceForSimpleMapping later turns each mapping into one line
 * through the base class's changeMappingFormat, with paths built by the two "Simple" helpers. The
 * array helpers and the simple helpers both read the event prefix from the shared invoke
 * parameter.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;

/**
 * コントローラのマッピング処理を生成する。<br/>
 *
 */
public class GenerateTemplateHtmlServiceControllerMappingCodeForSMS extends AbstractGenerateMappingSource {

	/**
	 *
	 * インスタンスの初期化を行う。<br/>
	 *
	 * @param lisMappingInfo
	 * @param varOfeventClassPrefixName
	 */
	public GenerateTemplateHtmlServiceControllerMappingCodeForSMS(List<ModelMappingInfo> lisMappingInfo,
			String varOfeventClassPrefixName) {
		super();
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setLisInputMapping(lisMappingInfo);
		// This pattern is passed on to the base class as is; what it selects is decided there, not in
		// this file.
		parameter.setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCodeForSMS_MAPPING);
		parameter.setVarOfeventClassPrefixName(varOfeventClassPrefixName);
		this.setInvokeParam(parameter);
		// This call must stay after setInvokeParam, because it reads both the mapping list and the
		// event prefix back through getInvokeParam.
		this.changeDataSourceByInvokeType();
	}

	/**
	 *
	 * ターゲットが配列の場合、データソースのインプットパラメータを調整する。<br/>
	 *
	 */
	public void changeDataSourceByInvokeType() {
		// The result is a new list that replaces the old one. Mappings without "*" in the target
		// path go in as the same objects. The others go in as field-by-field copies, so the
		// original source and target objects are not modified here.
		List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();
		ModelMappingInfo oldMapppingInfo;
		for (Iterator<ModelMappingInfo> iterator = this.getInvokeParam()
				.getLisInputMapping().iterator(); iterator.hasNext();) {
			oldMapppingInfo = iterator.next();

			// Targetが配列の場合のみ、データソースを変換する。
			if (oldMapppingInfo.getTargetInfo().getVarWithPath().indexOf("*") == -1) {
				copyInputMapping.add(oldMapppingInfo);
				continue;
			}

			// データソースを調整する
			ModelMappingInfo copyMappMappingInfo = new ModelMappingInfo();

			// コピーする「ソース」
			ModelSubMappingInfo copySrcMappingInfo = new ModelSubMappingInfo();
			copySrcMappingInfo.setId(oldMapppingInfo.getSourceInfo().getId());
			copySrcMappingInfo.setInterfaceOfType(oldMapppingInfo.getSourceInfo()
					.getInterfaceOfType());
			copySrcMappingInfo.setProducerIdOfType(oldMapppingInfo.getSourceInfo()
					.getProducerIdOfType());
			copySrcMappingInfo.setSrcSelectVarOfXsd(oldMapppingInfo.getSourceInfo()
					.getSrcSelectVarOfXsd());
			copySrcMappingInfo.setType(oldMapppingInfo.getSourceInfo().getType());
			copySrcMappingInfo
					.setTypeWithPath(oldMapppingInfo.getSourceInfo().getTypeWithPath());
			copySrcMappingInfo
					.setVarAttributeType(oldMapppingInfo.getSourceInfo().getVarAttributeType());
			copySrcMappingInfo
					.setVarWithPath(oldMapppingInfo.getSourceInfo().getVarWithPath());

			// コピーする「ターゲット」
			ModelSubMappingInfo copyTargetMappingInfo = new ModelSubMappingInfo();
			copyTargetMappingInfo.setId(oldMapppingInfo.getTargetInfo().getId());
			copyTargetMappingInfo.setInterfaceOfType(oldMapppingInfo.getTargetInfo()
					.getInterfaceOfType());
			copyTargetMappingInfo.setProducerIdOfType(oldMapppingInfo.getTargetInfo()
					.getProducerIdOfType());
			copyTargetMappingInfo.setSrcSelectVarOfXsd(oldMapppingInfo.getTargetInfo()
					.getSrcSelectVarOfXsd());
			copyTargetMappingInfo.setType(oldMapppingInfo.getTargetInfo().getType());
			copyTargetMappingInfo.setTypeWithPath(oldMapppingInfo.getTargetInfo()
					.getTypeWithPath());
			copyTargetMappingInfo.setVarAttributeType(oldMapppingInfo.getTargetInfo()
					.getVarAttributeType());
			copyTargetMappingInfo.setVarWithPath(oldMapppingInfo.getTargetInfo()
					.getVarWithPath());

			String newTargetString = this.getArrayListTargetVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(copyTargetMappingInfo);
			copyTargetMappingInfo.setVarWithPath(newTargetString);

			// VarWithPathを加工する
			String newSourceString = this.getArrayListSrcVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(copySrcMappingInfo);
			copySrcMappingInfo.setVarWithPath(newSourceString);

			// コピーする「FormatId」
			copyMappMappingInfo.setFormatId(oldMapppingInfo.getFormatId());

			// 新しいマップを設定する
			copyMappMappingInfo.setSourceInfo(copySrcMappingInfo);
			copyMappMappingInfo.setTargetInfo(copyTargetMappingInfo);

			copyInputMapping.add(copyMappMappingInfo);
		}

		// 新しいマップを保存する
		this.getInvokeParam().setLisInputMapping(copyInputMapping);

	}

	/**
	 * Java SourceのVarWithPathを取得する。<br/>
	 * @param srcSubMappingModel
	 * @return
	 */
	public String getArrayListSrcVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(
			ModelSubMappingInfo srcSubMappingModel){

			// Paths starting with "^" come back untouched. Any other path has its first segment,
			// up to the first ".", replaced by srcSelectVarOfXsd. For example, "Foo.bar.baz" with
			// select var "foo" gives "foo.bar.baz", and a dot-free "Foo" gives just "foo". A null
			// path would throw.
			String srcVarWithPath = srcSubMappingModel.getVarWithPath();

			if (!srcVarWithPath.startsWith("^")) {

				if (srcVarWithPath.indexOf(".") != -1) {
					srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd()
							+ srcVarWithPath.substring(srcVarWithPath.indexOf("."));
				} else {
					srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
				}
			}

		return srcVarWithPath;

	}

	/**
	 * Builds the event-qualified target path for an array mapping. The first segment is swapped
	 * for a type token, and the result is prefixed with the event prefix plus "Event.".
	 */
	public String getArrayListTargetVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(
			ModelSubMappingInfo targetSubMappingModel){

		String targetVarWithPath = null;

		// Java Target
		targetVarWithPath = targetSubMappingModel.getVarWithPath();
		String targetXSDType = "Model_"; // Modelだが、配列に含まれていた場合は名称を変える

		String objectType = "";
		// For a leading "*" the token becomes "*Model_". If a "|" follows the first character, the
		// text from "|" up to the next "." is appended. For example, "*Item|Row.name" gives
		// objectType "|Row" and token "*Model_|Row".
		if ((targetSubMappingModel.getVarWithPath()).startsWith("*")) {
			targetXSDType = "*" + targetXSDType;
			if (targetVarWithPath.indexOf("|") > 0) {
				objectType = targetVarWithPath
						.substring(targetVarWithPath.indexOf("|"));

				if (objectType.indexOf(".") > -1) {
					objectType = objectType.substring(0, objectType.indexOf("."));
				}

				targetXSDType += objectType;
			}

		}

		// The first segment is then replaced by the token, so the example becomes
		// "*Model_|Row.name". A path without a dot collapses to the token alone.
		if (targetVarWithPath.indexOf(".") != -1) {
			targetVarWithPath = targetXSDType
					+ targetVarWithPath.substring(targetVarWithPath.indexOf("."));
		} else {
			targetVarWithPath = targetXSDType;
		}
		// With prefix "Order" the example ends as "OrderEvent.*Model_|Row.name".
		String varOfeventClassPrefixName = this.getInvokeParam().getVarOfeventClassPrefixName() + "Event";
		targetVarWithPath = varOfeventClassPrefixName + "." + targetVarWithPath;


		return targetVarWithPath;
	}

	

	@Override
	public String generateSourceForSimpleMapping(
			List<ModelMappingInfo> simpleMappingList) {

		// A null list returns "", and an empty list also yields "" because the loop never runs.
		// Each mapping adds one line ending in "\n", in list order.
		StringBuffer lisMappingContent = new StringBuffer();
		if( simpleMappingList == null ){
			return "";
		}

		for (ModelMappingInfo modelMappingInfo : simpleMappingList) {
			ModelSubMappingInfo srcSubMappingModel = modelMappingInfo.getSourceInfo();
			ModelSubMappingInfo targetSubMappingModel = modelMappingInfo.getTargetInfo();
			String formatId = modelMappingInfo.getFormatId();

			String srcAttributeType = srcSubMappingModel.getVarAttributeType();
			String targetAttributeType = targetSubMappingModel.getVarAttributeType();

			// SRCのアクセスプレフィクス（or）持たないPathにはプレフィクスを付ける
			String srcVarWithPath = this.getSimpleSrcVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(modelMappingInfo);
			String targetVarWithPath = this.getSimpleTargetVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(modelMappingInfo);

			lisMappingContent.append(this.changeMappingFormat(srcVarWithPath, targetVarWithPath,
					srcAttributeType, targetAttributeType, formatId) + "\n");
		}

		return lisMappingContent.toString();
	}

	/**
	 * Java TargetのVarWithPathを取得する。<br/>
	 * @param modelMappingInfo
	 * @return
	 */
	public String getSimpleTargetVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(
			ModelMappingInfo modelMappingInfo){

		// ターゲットのアクセスプレフィクスを付ける
		String targetVarWithPath = null;

		ModelSubMappingInfo targetSubMappingModel = modelMappingInfo.getTargetInfo();

		// Java Target
		targetVarWithPath = targetSubMappingModel.getVarWithPath();
		// This is the same first-segment replacement as the array variant, but with the fixed
		// token "Model" and no "*" or "|" handling. With prefix "Order", "Foo.bar" becomes
		// "OrderEvent.Model.bar" and "Foo" becomes "OrderEvent.Model".
		String targetXSDType = "Model";

		if (targetVarWithPath.indexOf(".") != -1) {
			targetVarWithPath = targetXSDType
					+ targetVarWithPath.substring(targetVarWithPath.indexOf("."));
		} else {
			targetVarWithPath = targetXSDType;
		}
		String varOfeventClassPrefixName = this.getInvokeParam().getVarOfeventClassPrefixName();
		targetVarWithPath = varOfeventClassPrefixName + "Event" + "." + targetVarWithPath;

		return targetVarWithPath;
	}

	/**
	 * Java SourceのVarWithPathを取得する。<br/>
	 * @param modelMappingInfo
	 * @return
	 */
	public String getSimpleSrcVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS(
			ModelMappingInfo modelMappingInfo){

			ModelSubMappingInfo srcSubMappingModel = modelMappingInfo.getSourceInfo();

			// This applies the same rule as
			// getArrayListSrcVarWithPathOfTemplateHtmlServiceControllerMappingCodeForSMS: "^"
			// paths are kept, and otherwise the first segment becomes srcSelectVarOfXsd.
			String srcVarWithPath = srcSubMappingModel.getVarWithPath();

			if (!srcVarWithPath.startsWith("^")) {

				if (srcVarWithPath.indexOf(".") != -1) {
					srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd()
							+ srcVarWithPath.substring(srcVarWithPath.indexOf("."));
				} else {
					srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
				}
			}

		return srcVarWithPath;

	}
}
