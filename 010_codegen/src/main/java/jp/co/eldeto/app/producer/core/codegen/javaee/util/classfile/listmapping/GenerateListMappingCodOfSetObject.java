/*
 * Generates a setter call that assigns a converted source value to a primitive property of a list
 * element. getLastExpression rewrites the target getter into a setter by putting s after its last
 * dot in place of the g and dropping the final character, so obj.getName() becomes obj.setName(;
 * it then appends the source and );. The source comes from the overridden getLastScrExpression.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;

/**
 * プリミティブな左項目用
 *
 */
class GenerateListMappingCodOfSetObject  extends AbstractGenerateListItemMappingSource {

	
	public GenerateListMappingCodOfSetObject(
			ModelMappingInfo mappingModel,
			GenerateListItemMappingCodeParameters itemParams) {
		super(mappingModel, itemParams);

	}
	public String generateSource() {
		return createMappingSourceForList();
		
	}
	/**
	 * XXXXX.setYyy(sourceExpression);
	 */
	@Override
	protected String getLastExpression() {
		String targetExpression  = getLastTargetExpression();
		String srcExpression = getLastScrExpression();
		//setから始まるメソッドに変更
		String prefix = targetExpression.substring(0,targetExpression.lastIndexOf("."));
		String tail = targetExpression.substring(targetExpression.lastIndexOf(".")+2,targetExpression.length()-1);
		targetExpression = prefix + ".s"+tail;
		return targetExpression + srcExpression + ");" + " " +"\r\n";
	}
	

	/**
	 * * と|Long型を持っている場合
	 * xxxx *xxxxx|Integer
	 */
	@Override
	protected String getLastScrExpression() {
		StringBuffer buffer = new StringBuffer();
		// A source starting with ^ is a constant and is written without the caret, so ^100 gives
		// 100.
		if(srcMappingString.startsWith("^")){
			if(srcMappingString.equalsIgnoreCase("null")){
				buffer.append("null");
			}else{
				buffer.append(srcMappingString.substring(1));
			}
		}else{
		
			String[] segments = srcMappingString.split("\\.");
			String varibelName="";
			String className="";
			int index = 0;
			for(int i=0;i<segments.length;i++){
				// Each * segment must carry a |Class part. While its level is within arrCount, the
				// buffer restarts from that level's generated loop variable. For example,
				// *orders|Order.*items|Item.price with arrCount 2 yields the level 2 variable
				// followed by the price getter.
				if(segments[i].indexOf("*") > -1){
					index ++;
					varibelName = segments[i].split("\\|")[0].substring(1);
					className = segments[i].split("\\|")[1];
					if(index<=arrCount){
						//生成されたタイプ変数名
						varibelName = getVaribleName(className,SRC_VARIBLE_PREFIX,index);
						buffer = new StringBuffer();
						buffer.append(varibelName);
					}
				}else{
					varibelName = segments[i];
					buffer.append(UtilGenJavaEE.getJavaGetMethodStringByPropertyName(varibelName));
				}
			}
			
			
			
		}
		String srcExpression = buffer.toString();
		UtilDataConvert utilDataConvert = new UtilDataConvert();		
		srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, srcAttributeType, targetAttributeType, formatId);
		return srcExpression;

	}
	

}
