/*
 * Generates the if-statement control part of list mapping code, and emits it only once for each
 * target mapping key. generateSource uses the adapter to strip the last array marker from the
 * target mapping string, then appends '#' and the array count. If the adapter already holds a
 * local variable name for that key, it returns an empty string; otherwise it returns the
 * level-based variable expression. getLastExpression returns empty, so this variant adds no final
 * statement.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 *
 * marshall区画生成主クラス<br/>
 * <br/>
 *  生成ルール：<br/>
 * 1、if文が常に存在する<br/>
 * 2、if文が生成することがある<br/>
 * <br/>
 */
class GenerateListMappingCodeOfIFStateMent extends AbstractGenerateListItemMappingSource{

	/**
	 * コンストラクタ<br/>
	 * @param modelInfo モデル情報
	 * @param itemParams 一時情報
	 */
	public GenerateListMappingCodeOfIFStateMent(ModelMappingInfo modelInfo,GenerateListItemMappingCodeParameters itemParams){
		super(modelInfo,itemParams);
	}

	/**
	 * コントロールコード生成<br/>
	 * <br/>
	 * 以前に同じタグマッピングをすでに生成された場合、<br/>
	 * 生成しないため、空のコードを返す<br/>
	 * <br/>
	 */
	public String generateSource(){

		String newTargetMappingString = GenerateListMappingCodeGenAdapter.deleteLastArrayFlagMappingString(srcMappingString,targetMappingString);
		// The count suffix keeps keys apart per array count: a stripped string X with arrCount 2
		// becomes X#2.
		newTargetMappingString = newTargetMappingString + "#" + arrCount;
		// An existing key means the same tag mapping was generated before, so empty code is
		// returned to avoid emitting it twice.
		if(GenerateListMappingCodeGenAdapter.isLocalVaribleNameMapContainsKey(newTargetMappingString)){
			return "";
		}else{
			return getVaribleExpressionByLevel();
		}
	}

	/**
	 * 最後の一つの式を生成する<br/>
	 * @return 空文字列
	 */
	protected String getLastExpression() {
		return "";
	}
}
