/*
 * Generates list mapping code that copies a value by plain assignment, with no if statement.
 * generateSource delegates to the inherited list mapping builder, and getLastExpression supplies
 * the closing statement built from the last source and target expressions.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 *
 * marshall区画生成主クラス<br/>
 * <br/>
 *  生成ルール：<br/>
 * 1、if文は常に存在しない<br/>
 * 2、if文が生成しない<br/>
 * <br/>
 */
class GenerateListMappingCodeOfPatternEquals extends AbstractGenerateListItemMappingSource{

	/**
	 * コンストラクタ<br/>
	 * @param modelInfo モデル情報
	 * @param itemParams 一時情報
	 */
	public GenerateListMappingCodeOfPatternEquals(ModelMappingInfo modelInfo,GenerateListItemMappingCodeParameters itemParams){
		super(modelInfo,itemParams);
	}

	/**
	 * コントロールコード生成<br/>
	 */
	public String generateSource(){
		return createMappingSourceForList();
	}

	/**
	 * 最後の一つの式を生成する<br/>
	 * @return 代入式
	 */
	protected String getLastExpression() {

		String sourceValue = getLastScrExpression();
		String targetValue = getLastTargetExpression();
		// For example, target t and source s give "t = s ;" followed by CRLF.
		return targetValue + " = " + sourceValue + " ;" + "\r\n";
	}
}
