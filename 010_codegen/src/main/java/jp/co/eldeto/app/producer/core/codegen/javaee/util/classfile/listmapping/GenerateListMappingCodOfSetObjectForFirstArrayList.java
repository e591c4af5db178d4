/*
 * Generates one setter statement, with no loop, whose value is the generated source variable for
 * the current arrCount level. The variable's class comes from the |Class part of the last source
 * segment; for example, *names|String gives String. The value is converted between the inherited
 * attribute types, and then the target getter is rewritten into a setter.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;

/**
 * プリミティブな左項目用（firstArrayListは配列項目をリストのための同名変数構造を名前変数マッピングケース）
 *
 */
class GenerateListMappingCodOfSetObjectForFirstArrayList  extends AbstractGenerateListItemMappingSource {

	
	public GenerateListMappingCodOfSetObjectForFirstArrayList(
			ModelMappingInfo mappingModel,
			GenerateListItemMappingCodeParameters itemParams) {
		super(mappingModel, itemParams);

	}
	public String generateSource() {

		StringBuffer buffer = new StringBuffer();
		buffer.append(getLastExpression());
		return buffer.toString();
		
	}

	/**
	 * XXXXX.setYyy(sourceExpression);
	 */
	@Override
	protected String getLastExpression() {
		String targetExpression  = getLastTargetExpression();
		//最後配列項目を取得
		String[] srcSegments = srcMappingString.split("\\.");
		// The last segment must contain a |, or split()[1] throws.
		String className = srcSegments[srcSegments.length - 1].split("\\|")[1];
		//生成されたタイプ変数名
		String srcExpression = getVaribleName(className,SRC_VARIBLE_PREFIX,arrCount);
		UtilDataConvert utilDataConvert = new UtilDataConvert();		
		srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, srcAttributeType, targetAttributeType, formatId);
		//setから始まるメソッドに変更
		String prefix = targetExpression.substring(0,targetExpression.lastIndexOf("."));
		String tail = targetExpression.substring(targetExpression.lastIndexOf(".")+2,targetExpression.length()-1);
		targetExpression = prefix + ".s"+tail;
		return targetExpression + srcExpression + ");" + " " +"\r\n";
	}
	

}
