/*
 * Turns a list of mapping entries into mapping settings and generated mapping lines for a template
 * HTML service controller, in one of three patterns picked by the code "0", "1" or "2". The
 * constructor packs the list, the context prefix and the group index into
 * GenerateMappingCodeParameters and hands them to the base class. It then sets the pattern at once
 * and, for "0" and "1", swaps in a rewritten list in which each entry whose target path holds "*"
 * becomes a copy with reformatted paths. Four private helpers format those paths by putting the
 * xsd variable name in place of the path's head before its first dot, and targets also get
 * "serviceResult.". generateSourceForSimpleMapping applies like rules to a separate list and joins
 * one changeMappingFormat line per entry, reading the mappingTarget kept from construction.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;

/**
 * TemplateHtmlServiceController類のマッピング情報を作成するユーティリティクラス<br>
 * TemplateHtmlServiceControllerクラスではDTO変換マッピング用にArrayListを利用<br>
 * 入力画面をModelBeanにマッピングする場合はリクエストIDでフィルタリング場合にコンテキストの格納場所も変わる為<br>
 * 共通クラスAbstractGenerateMappingSourceをカスタマイズしてインスタンスを生成
 */
public class GenerateTemplateHtmlServiceControllerMappingCode extends AbstractGenerateMappingSource{

	/** マッピング情報リスト */
	private List<ModelMappingInfo> lisModelMappingInfo;

	/** マッピング処理を画面ＩＦからＶＣへのマッピングの場合 mappingTarget="0" */
	private String mappingTarget;

	/** マッピングしたいSpringMVC連携用ModelBeanからコンテキストのＰｒｅｆｉｘ */
	private String varOfeventClassPrefixName;

	/** マッピングしたいSpringMVC連携用ModelBeanのグループ内INDEX */
	private String curCtrIdx;

	/**
	 * テンプレートのカスタマイズ連携用コンストラクタ
	 * @param arrayListMapping マッピング情報リスト
	 * @param mappingTarget マッピング処理パターン
	 * @param varOfeventClassPrefixName コンテキストのＰｒｅｆｉｘ
	 * @param curCtrIdx グループ内INDEX
	 */
	public GenerateTemplateHtmlServiceControllerMappingCode(List<ModelMappingInfo> arrayListMapping, String mappingTarget, String varOfeventClassPrefixName, String curCtrIdx) {
		// 事前情報設定
		this.lisModelMappingInfo		 	= arrayListMapping;
		// The fields keep the raw arguments because generateSourceForSimpleMapping reads
		// mappingTarget, the prefix and the index from them, not from the invoke parameters.
		this.mappingTarget 					= mappingTarget;
		this.varOfeventClassPrefixName 	= varOfeventClassPrefixName;
		this.curCtrIdx 					= curCtrIdx;

		// パラメータセット
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		// The base class first receives the list as given; for patterns "0" and "1" the step below
		// replaces it in these parameters with a rewritten list.
		parameter.setLisInputMapping(arrayListMapping);
		parameter.setVarOfeventClassPrefixName(varOfeventClassPrefixName);
		parameter.setVarOfeventClasstailIndex(curCtrIdx);
		// The parameters must be set before changeDataSourceByInvokeType runs, since that method
		// reads and replaces them through getInvokeParam().
		setInvokeParam(parameter);

		// マッピングに関するフラグをセット
		changeDataSourceByInvokeType();
	}

	/**
	 * 各マッピング情報をプロパティに設定
	 * 処理パターンはこの時点で決定される
	 */
	private void changeDataSourceByInvokeType() {
		//画面ＩＦからＨｔｍｌ１４の場合
		if (mappingTarget.equals("0")) {
			// The pattern follows mappingTarget ("0", "1" or "2"). Any other value sets no
			// pattern and leaves the input list as it is. A null mappingTarget throws a
			// NullPointerException here.
			getInvokeParam().setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_DIRECT_MAPPING_TO_VC);

			//準備するリスト
			List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();

			// Entries whose target path has no "*" are added as the same objects, and wildcard
			// entries are replaced by fresh copies, so neither the passed list nor its entries are
			// changed here; entry order is kept.
			for (ModelMappingInfo oldMappingInfo : getInvokeParam().getLisInputMapping()) {
				//出力をTO変換
				if (oldMappingInfo.getTargetInfo().getVarWithPath().indexOf("*") == -1) {
					copyInputMapping.add(oldMappingInfo);
				} else {

					// Only the format id and the two copied sub-infos are set on this new entry.
					ModelMappingInfo copyMappMappingInfo = new ModelMappingInfo();

					//元のソースコピー
					ModelSubMappingInfo copySrcMappingInfo = new ModelSubMappingInfo();
					copySrcMappingInfo.setId(oldMappingInfo.getSourceInfo().getId());
					copySrcMappingInfo.setInterfaceOfType(oldMappingInfo.getSourceInfo().getInterfaceOfType());
					copySrcMappingInfo.setProducerIdOfType(oldMappingInfo.getSourceInfo().getProducerIdOfType());
					copySrcMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getSourceInfo().getSrcSelectVarOfXsd());
					copySrcMappingInfo.setType(oldMappingInfo.getSourceInfo().getType());
					copySrcMappingInfo.setTypeWithPath(oldMappingInfo.getSourceInfo().getTypeWithPath());
					copySrcMappingInfo.setVarAttributeType(oldMappingInfo.getSourceInfo().getVarAttributeType());
					copySrcMappingInfo.setVarWithPath(oldMappingInfo.getSourceInfo().getVarWithPath());

					//元のターゲットコピー
					ModelSubMappingInfo copyTargetMappingInfo = new ModelSubMappingInfo();
					// The target copy is filled from the entry's source info, not its target info,
					// so its starting path and xsd name are the source's.
					copyTargetMappingInfo.setId(oldMappingInfo.getSourceInfo().getId());
					copyTargetMappingInfo.setInterfaceOfType(oldMappingInfo.getSourceInfo().getInterfaceOfType());
					copyTargetMappingInfo.setProducerIdOfType(oldMappingInfo.getSourceInfo().getProducerIdOfType());
					copyTargetMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getSourceInfo().getSrcSelectVarOfXsd());
					copyTargetMappingInfo.setType(oldMappingInfo.getSourceInfo().getType());
					copyTargetMappingInfo.setTypeWithPath(oldMappingInfo.getSourceInfo().getTypeWithPath());
					copyTargetMappingInfo.setVarAttributeType(oldMappingInfo.getSourceInfo().getVarAttributeType());
					copyTargetMappingInfo.setVarWithPath(oldMappingInfo.getSourceInfo().getVarWithPath());

					// With xsd name "p.Q" and path "r.s", the target becomes "serviceResult.Q.s"
					// and the source, from the next call, "p.Q.s"; with path "r" they become
					// "serviceResult.Q" and "p.Q".
					String newTargetString = getArrayListTargetVarWithPathOfTemplateHtmlServiceController_IS_DIRECT_MAPPING_TO_VC(copyTargetMappingInfo);
					copyTargetMappingInfo.setVarWithPath(newTargetString);

					String newSourceString = getArrayListSrcVarWithPathOfTemplateHtmlServiceController_IS_DIRECT_MAPPING_TO_VC(copySrcMappingInfo);
					copySrcMappingInfo.setVarWithPath(newSourceString);

					copyMappMappingInfo.setFormatId(oldMappingInfo.getFormatId());
					copyMappMappingInfo.setSourceInfo(copySrcMappingInfo);
					copyMappMappingInfo.setTargetInfo(copyTargetMappingInfo);
					copyInputMapping.add(copyMappMappingInfo);

				}

			}
			// The rewritten list replaces the one in the invoke parameters, while the
			// lisModelMappingInfo field still refers to the list as passed in.
			getInvokeParam().setLisInputMapping(copyInputMapping);
		} else if (mappingTarget.equals("1")) {
			getInvokeParam().setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_VC);
			// The prefix flag is set only in the IS_MAPPING_TO_VC pattern.
			getInvokeParam().setBeAddPrefix(true);

			//準備するリスト
			List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();

			for (ModelMappingInfo oldMappingInfo : getInvokeParam().getLisInputMapping()) {

				//出力をTO変換
				if (oldMappingInfo.getTargetInfo().getVarWithPath().indexOf("*") == -1) {
					copyInputMapping.add(oldMappingInfo);
				} else {
					ModelMappingInfo copyMappMappingInfo = new ModelMappingInfo();

					//元のソースコピー
					ModelSubMappingInfo copySrcMappingInfo = new ModelSubMappingInfo();
					copySrcMappingInfo.setId(oldMappingInfo.getSourceInfo().getId());
					copySrcMappingInfo.setInterfaceOfType(oldMappingInfo.getSourceInfo().getInterfaceOfType());
					copySrcMappingInfo.setProducerIdOfType(oldMappingInfo.getSourceInfo().getProducerIdOfType());
					copySrcMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getSourceInfo().getSrcSelectVarOfXsd());
					copySrcMappingInfo.setType(oldMappingInfo.getSourceInfo().getType());
					copySrcMappingInfo.setTypeWithPath(oldMappingInfo.getSourceInfo().getTypeWithPath());
					copySrcMappingInfo.setVarAttributeType(oldMappingInfo.getSourceInfo().getVarAttributeType());
					copySrcMappingInfo.setVarWithPath(oldMappingInfo.getSourceInfo().getVarWithPath());

					//元のターゲットコピー
					ModelSubMappingInfo copyTargetMappingInfo = new ModelSubMappingInfo();
					copyTargetMappingInfo.setId(oldMappingInfo.getSourceInfo().getId());
					copyTargetMappingInfo.setInterfaceOfType(oldMappingInfo.getSourceInfo().getInterfaceOfType());
					copyTargetMappingInfo.setProducerIdOfType(oldMappingInfo.getSourceInfo().getProducerIdOfType());
					copyTargetMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getSourceInfo().getSrcSelectVarOfXsd());
					copyTargetMappingInfo.setType(oldMappingInfo.getSourceInfo().getType());
					copyTargetMappingInfo.setTypeWithPath(oldMappingInfo.getSourceInfo().getTypeWithPath());
					copyTargetMappingInfo.setVarAttributeType(oldMappingInfo.getSourceInfo().getVarAttributeType());
					copyTargetMappingInfo.setVarWithPath(oldMappingInfo.getSourceInfo().getVarWithPath());


					String targetVarWithPath = null;
					// At this point the copied source path equals the original entry's source
					// path, so the "^" check below tests the input as written.
					String srcVarWithPath = copySrcMappingInfo.getVarWithPath();

					// In the IS_MAPPING_TO_VC pattern, a wildcard entry whose source starts with
					// "^" is dropped from the list entirely. In the IS_DIRECT_MAPPING_TO_VC
					// pattern it is still copied.
					if (srcVarWithPath.startsWith("^")) {
						continue;
					}

					srcVarWithPath = getSrcVarWithPathOfTemplateHtmlServiceController_IS_MAPPING_TO_VC(copySrcMappingInfo);
					// Unlike the IS_DIRECT_MAPPING_TO_VC pattern, the xsd name is used whole. For
					// example, xsd "p.Q" with path "r.s" gives "serviceResult.p.Q.s".
					targetVarWithPath = getArrayListTargetVarWithPathOfTemplateHtmlServiceController_IS_MAPPING_TO_VC(copyTargetMappingInfo);

					copySrcMappingInfo.setVarWithPath(srcVarWithPath);
					copyTargetMappingInfo.setVarWithPath(targetVarWithPath);


					copyMappMappingInfo.setFormatId(oldMappingInfo.getFormatId());
					copyMappMappingInfo.setSourceInfo(copySrcMappingInfo);
					copyMappMappingInfo.setTargetInfo(copyTargetMappingInfo);
					copyInputMapping.add(copyMappMappingInfo);
				}
			}
			getInvokeParam().setLisInputMapping(copyInputMapping);

		} else if (mappingTarget.equals("2")) {
			// Pattern "2" only sets the pattern; the input list stays as passed, wildcard entries
			// included.
			getInvokeParam().setInitialPattern(ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_CTR);
		}
	}

	/**
	 * ＤＴＯとＴＯのマッピングに付与するソース項目をフォーマット
	 * @param modelMappingInfo モデル情報
	 * @return フォーマット後文字列
	 */
	private String getSrcVarWithPathOfTemplateHtmlServiceController_IS_MAPPING_TO_VC(ModelSubMappingInfo modelMappingInfo) {
		ModelSubMappingInfo srcSubMappingModel = modelMappingInfo;
		String srcVarWithPath = null;
		srcVarWithPath = srcSubMappingModel.getVarWithPath();
		// The path's head before its first dot is replaced by the xsd variable name, with no
		// "serviceResult." prefix: xsd "p.Q" with path "r.s" gives "p.Q.s", and path "r" gives
		// just "p.Q". A null xsd name yields the text "null.s" in the dotted case and null
		// otherwise.
		if (srcVarWithPath.indexOf('.') != -1) {
			// 複合
			srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
			// 複合
		}else {
			// 単一
			srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
			// 単一
		}
		return srcVarWithPath;
	}




	/**
	 * 直接のマッピングによりＶＯにマッピングするターゲット項目をフォーマット
	 * @param modelMappingInfo モデル情報
	 * @return フォーマット後文字列
	 */
	private String getArrayListTargetVarWithPathOfTemplateHtmlServiceController_IS_DIRECT_MAPPING_TO_VC(ModelSubMappingInfo modelMappingInfo) {
		String targetVarWithPath = null;
		ModelSubMappingInfo srcSubMappingModel = modelMappingInfo;
		String srcVarWithPath = srcSubMappingModel.getVarWithPath();
		String srcXsdType = srcSubMappingModel.getSrcSelectVarOfXsd();
		// Only the last segment of the xsd name is kept, so "p.Q" becomes "Q"; a null name stays
		// null.
		if (srcXsdType != null && srcXsdType.indexOf(".") != -1) {
			srcXsdType = srcXsdType.substring(srcXsdType.lastIndexOf(".") + 1);
		}
		// The path's tail from its first dot is appended: "Q" with path "r.s" gives "Q.s", and
		// path "r" gives "Q".
		if (srcVarWithPath.indexOf('.') != -1 ) {
			// 複合
			targetVarWithPath = srcXsdType + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
			// 複合
		}else {
			// 単一
			srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
			targetVarWithPath = srcXsdType;
			// 単一
		}

		// A null or empty result gets no prefix, so a single-part path with a null xsd name
		// returns null; in the dotted case a null name becomes the text "null" and is prefixed.
		if ( targetVarWithPath != null && !targetVarWithPath.equals("")){
			targetVarWithPath = "serviceResult."  + targetVarWithPath;
		}

		return targetVarWithPath;
	}


	/**
	 * 直接のマッピングによりＶＯにマッピングするソース項目をフォーマット
	 * @param modelMappingInfo モデル情報
	 * @return フォーマット後文字列
	 */
	private String getArrayListSrcVarWithPathOfTemplateHtmlServiceController_IS_DIRECT_MAPPING_TO_VC(ModelSubMappingInfo modelMappingInfo) {
		ModelSubMappingInfo srcSubMappingModel = modelMappingInfo;
		String srcVarWithPath = srcSubMappingModel.getVarWithPath();
		// Same rule as the IS_MAPPING_TO_VC source helper: the xsd name is kept whole and no
		// prefix is added, so xsd "p.Q" with path "r.s" gives "p.Q.s".
		if (srcVarWithPath.indexOf('.') != -1 ) {
			// 複合
			srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
			// 複合
		}else {
			// 単一
			srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
			// 単一
		}

		return srcVarWithPath;
	}

	/**
	 * マッピングにより対象ModelBeanにマッピングするターゲット項目をフォーマット
	 * @param modelMappingInfo ModelBeanー情報
	 * @return フォーマット後文字列
	 */
	private String getArrayListTargetVarWithPathOfTemplateHtmlServiceController_IS_MAPPING_TO_VC(ModelSubMappingInfo modelMappingInfo) {
		String targetVarWithPath = null;
		ModelSubMappingInfo srcSubMappingModel = modelMappingInfo;
		String srcVarWithPath = srcSubMappingModel.getVarWithPath();
			if (srcVarWithPath.indexOf('.') != -1) {
				// 複合
				targetVarWithPath =  srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));

				// 複合
			}else {
				// 単一
				targetVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
				// 単一
			}

		// Only a single-part path with a null or empty xsd name reaches here without a value and
		// is returned unprefixed.
		if ( targetVarWithPath != null && !targetVarWithPath.equals("")){
			targetVarWithPath = "serviceResult." + targetVarWithPath;
		}

		return targetVarWithPath;
	}

	/**
	 * 個別マッピング情報を生成
	 * @param lisSimpleMapping 個別マッピング情報リスト
	 * @return マッピングコード
	 */
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> lisSimpleMapping) {

		// Returns an empty string when the list is null, when mappingTarget is none of "0", "1" or
		// "2", or when no entry yields a line; each line produced ends with "\n".
		String mappingContent = "";
		//画面ＩＦから画面ＩＦ　各パターンのソース生成
		if (mappingTarget.equals("0")) {

			if (lisSimpleMapping != null) {
				// マッピング情報生成
				ModelSubMappingInfo srcSubMappingModel = null;
				String srcVarWithPath = null;
				String srcXsdType = null;
				String srcVarName = null;
				String targetVarWithPath = null;
				// Only each entry's source info is read; the target path is rebuilt from the
				// source's xsd name and path, not from the entry's target info.
				for (ModelMappingInfo modelMappingInfo : lisSimpleMapping) {
					srcSubMappingModel = modelMappingInfo.getSourceInfo();
					srcVarWithPath = srcSubMappingModel.getVarWithPath();
					srcVarName = srcSubMappingModel.getSrcSelectVarOfXsd();
					srcXsdType = srcSubMappingModel.getType();
					if (srcXsdType != null && srcXsdType.indexOf(".") != -1) {
						srcXsdType = srcXsdType.substring(srcXsdType.lastIndexOf(".") + 1);
					}
					srcSubMappingModel.getInterfaceOfType();
					// Entries whose source starts with "^" produce no line in the two VC patterns.
					if (srcVarWithPath.startsWith("^")) {
						continue;
					}
					if (srcVarWithPath.indexOf('.') != -1) {
						// 複合
						// The target is cut from the source path before it is rewritten, so a dot
						// inside the xsd variable name is not taken as the split point.
						targetVarWithPath = srcVarName + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
						srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
						// 複合
					}else {
						// 単一
						srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
						targetVarWithPath = srcVarName ;
						// 単一
					}
					// A null or empty target, which only a single-part path with a null or empty
					// xsd name can give, writes no line. With xsd "p.Q" and path "r.s" the line
					// maps "p.Q.s" to "serviceResult.p.Q.s", the xsd name staying whole here,
					// unlike the list rewrite for this pattern, which keeps only "Q".
					if(targetVarWithPath != null && !targetVarWithPath.equals("")){
						targetVarWithPath = "serviceResult." + targetVarWithPath;
						mappingContent += changeMappingFormat(srcVarWithPath, targetVarWithPath, null, null, null) + "\n";
					}
				}
			}
		//ＴＯから画面ＩＦのソース生成
		} else if (mappingTarget.equals("1")) {

			// Pattern "1" builds lines the same way as pattern "0", with the same skip of "^"
			// sources and the same null-or-empty target check; only the order of the two
			// assignments differs.
			if (lisSimpleMapping != null) {
				// マッピング情報生成
				ModelSubMappingInfo srcSubMappingModel = null;
				String srcVarWithPath = null;
				String srcXsdType = null;
				String srcVarName = null;
				String targetVarWithPath = null;
				for (ModelMappingInfo modelMappingInfo : lisSimpleMapping) {
					srcSubMappingModel = modelMappingInfo.getSourceInfo();
					srcVarWithPath = srcSubMappingModel.getVarWithPath();
					srcVarName = srcSubMappingModel.getSrcSelectVarOfXsd();
					srcXsdType = srcSubMappingModel.getType();
					if (srcXsdType != null && srcXsdType.indexOf(".") != -1) {
						srcXsdType = srcXsdType.substring(srcXsdType.lastIndexOf(".") + 1);
					}

					srcSubMappingModel.getInterfaceOfType();

					if (srcVarWithPath.startsWith("^")) {
						continue;
					}

					if (srcVarWithPath.indexOf('.') != -1) {
						// 複合
						targetVarWithPath = srcVarName + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
						srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
						// 複合
					}else {
						// 単一
						targetVarWithPath = srcVarName ;
						srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
						// 単一
					}
					if ( targetVarWithPath != null && !targetVarWithPath.equals("")){
						targetVarWithPath = "serviceResult."  + targetVarWithPath;
						mappingContent += changeMappingFormat(srcVarWithPath, targetVarWithPath, null, null, null) + "\n";
					}
				}
			}
		//入力ＩＦかＴＯのデフォルト値を初期化或はＴＯへマッピング時のソース生成
		} else if (mappingTarget.equals("2")) {

			if (lisSimpleMapping != null) {
				// マッピング情報生成
				String formatId = null;
				ModelSubMappingInfo srcSubMappingModel = null;
				ModelSubMappingInfo targetSubMappingModel = null;
				String srcVarWithPath = null;
				String srcAttributeType = null;
				String targetVarWithPath = null;
				String targetXSDType = null;
				String targetAttributeType = null;
				// Every entry in this pattern writes one line; there is no empty-target check
				// here.
				for (ModelMappingInfo modelMappingInfo : lisSimpleMapping) {
					formatId = modelMappingInfo.getFormatId();
					srcSubMappingModel = modelMappingInfo.getSourceInfo();
					srcVarWithPath = srcSubMappingModel.getVarWithPath();
					srcAttributeType = srcSubMappingModel.getVarAttributeType();
					// In the IS_MAPPING_TO_CTR pattern, a source starting with "^" is kept as written
					// and still produces a mapping line.
					if (!srcVarWithPath.startsWith("^")) {

						// A source not starting with "^" is rewritten as in the other patterns,
						// xsd "p.Q" with path "r.s" giving "p.Q.s" and path "r" giving "p.Q".
						if (srcVarWithPath.indexOf('.') != -1) {
							// 複合
							srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd() + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
							// 複合
						}else {
							// 単一
							srcVarWithPath = srcSubMappingModel.getSrcSelectVarOfXsd();
							// 単一
						}

					}

					targetSubMappingModel = modelMappingInfo.getTargetInfo();
					targetVarWithPath = targetSubMappingModel.getVarWithPath();
					// In the IS_MAPPING_TO_CTR pattern, the target head is always replaced by the
					// fixed literal "Model_".
					targetXSDType = "Model_";
					targetAttributeType = targetSubMappingModel.getVarAttributeType();
					if (targetVarWithPath.indexOf('.') != -1) {
						// 複合
						targetVarWithPath= targetXSDType + targetVarWithPath.substring(targetVarWithPath.indexOf('.'));
						// 複合
					}else {
						// 単一
						targetVarWithPath= targetXSDType;
						// 単一
					}
					// With prefix "ab", index "1" and target path "x.y", the target becomes
					// "abEvent1.Model_.y", and a single-part path "x" gives "abEvent1.Model_"; the
					// target's own xsd name is not read.
					targetVarWithPath = varOfeventClassPrefixName + "Event" + curCtrIdx +"." +targetVarWithPath;
					// Only the IS_MAPPING_TO_CTR pattern passes the attribute types and the format id
					// to changeMappingFormat.
					mappingContent += changeMappingFormat(srcVarWithPath, targetVarWithPath, srcAttributeType, targetAttributeType, formatId) + "\n";
				}
			}
		}
		return mappingContent;
	}

}
