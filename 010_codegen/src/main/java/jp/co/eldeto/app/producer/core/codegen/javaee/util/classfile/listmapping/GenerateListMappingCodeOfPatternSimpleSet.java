/*
 * Generates list mapping code whose final statement is a setter call rather than an assignment.
 * generateSource delegates to the inherited list builder. getLastExpression converts the target
 * and source expressions by the right-variable pattern. It then rewrites the target's last member
 * call from getter form into an opened setter call that takes the source as its argument.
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
class GenerateListMappingCodeOfPatternSimpleSet extends AbstractGenerateListItemMappingSource{

	/**
	 * Kept so that getLastExpression can read the source's XSD select variable, which the source
	 * conversion needs.
	 */
	private ModelMappingInfo thisMappingInfo;

	/**
	 * コンストラクタ<br/>
	 * @param modelInfo モデル情報
	 * @param itemParams 一時情報
	 */
	public GenerateListMappingCodeOfPatternSimpleSet(ModelMappingInfo modelInfo,GenerateListItemMappingCodeParameters itemParams){
		super(modelInfo,itemParams);
		this.thisMappingInfo = modelInfo;
	}

	/**
	 * コントロールコード生成<br/>
	 */
	public String generateSource(){
		return createMappingSourceForList();
	}

	/**
	 * 最後の一つの式を生成する<br/>
	 * @return setter呼び出し式
	 */
	protected String getLastExpression() {

		String targetExpression = getLastTargetExpression();
		int invokePattern = getItemInvokeParameter().getInvokeParametes().getRightVariblePattern();
		targetExpression = convertTargetObjectExpressByPattern(targetExpression,invokePattern);

		String srcExpression = getLastScrExpression();
		String srcSelectVarOfXsd = thisMappingInfo.getSourceInfo().getSrcSelectVarOfXsd();
		srcExpression = convertSourceObjectExpressByPattern(srcSelectVarOfXsd,srcExpression,invokePattern);

		// The target expression must contain a dot and end in one closing character, because both
		// substrings are cut around the last dot.
		String prefix = targetExpression.substring(0,targetExpression.lastIndexOf("."));
		// The character after the last dot and the final character are dropped: obj.getName()
		// gives prefix obj and tail etName(. The result is obj.setName(src); followed by CRLF.
		String tail = targetExpression.substring(targetExpression.lastIndexOf(".") + 2,targetExpression.length() - 1);
		targetExpression = prefix + ".s" + tail;
		return targetExpression + srcExpression + "); " + "\r\n";
	}
}
