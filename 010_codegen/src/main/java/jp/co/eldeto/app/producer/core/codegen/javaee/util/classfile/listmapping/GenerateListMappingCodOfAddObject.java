/*
 * Generates the statement that adds a source value to a target list in generated loop code. The
 * inherited createMappingSourceForList drives generation and calls the overridden
 * getLastExpression, which joins the converted target and source into target.add(source). The
 * target is resolved against the adapter's shared map of local target variable names, keyed by
 * path and list level, and each resolution consumes one level of the inherited arrCount.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import java.util.Iterator;
import java.util.Set;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

class GenerateListMappingCodOfAddObject extends AbstractGenerateListItemMappingSource {

	private ModelMappingInfo thisMappingInfo;
	
	public GenerateListMappingCodOfAddObject(
			ModelMappingInfo mappingModel,
			GenerateListItemMappingCodeParameters itemParams) {
		super(mappingModel, itemParams);
		thisMappingInfo = mappingModel;
		
	}
	public String generateSource() {
		return createMappingSourceForList();

	}

	@Override	
	protected String getLastExpression() {

		String sourceValue = getLastScrExpression();
		String targetValue = getLastTargetExpression();
		int invokePattern;
		// The list uses the right variable pattern, while the added value uses the general pattern
		// together with the XSD select variable.
		invokePattern = getItemInvokeParameter().getInvokeParametes().getRightVariblePattern();
		targetValue = convertTargetObjectExpressByPattern(targetValue,invokePattern);

		String srcSelectVarOfXsd = thisMappingInfo.getSourceInfo().getSrcSelectVarOfXsd();
		invokePattern = getItemInvokeParameter().getInvokeParametes().getPattern();
		sourceValue = convertSourceObjectExpressByPattern(srcSelectVarOfXsd,sourceValue,invokePattern);
		return targetValue + ".add(" + sourceValue + ")" + " ;" + "\r\n";
	}
	
	
	
	@Override
	protected String getLastTargetExpression() {
		String sourceMapping = thisMappingInfo.getSourceInfo().getVarWithPath();
		String targetMapping = thisMappingInfo.getTargetInfo().getVarWithPath();
		//末尾*を無視したマッピングを取ってくる
		String targetMappingStringWithNoArrayFlg = GenerateListMappingCodeGenAdapter.deleteLastArrayFlagMappingString(sourceMapping,targetMapping);
		// Each call lowers arrCount by one, so a second call for the same statement would look up
		// one level too shallow.
		arrCount --;
		targetMappingString = targetMappingStringWithNoArrayFlg;
		
		//位置の検索
		if(targetMappingStringWithNoArrayFlg.indexOf("*")>-1){
			// Cuts the path at the first dot after the last *; for example, a.*items|Item.name
			// becomes a.*items|Item.
			int indexStar = targetMappingStringWithNoArrayFlg.lastIndexOf("*");
			indexStar = targetMappingStringWithNoArrayFlg.indexOf(".", indexStar);
			if(indexStar != -1){
				targetMappingStringWithNoArrayFlg = targetMappingStringWithNoArrayFlg.substring(0,indexStar);
			}
			
		}

		
		String objectName = "";
		Set<String> mappingKeyset = GenerateListMappingCodeGenAdapter.getLocalTargetVaribleNameMap().keySet();
		Iterator<String> iterator = mappingKeyset.iterator();
		while(iterator.hasNext()){
			String mappingKey = iterator.next();
			
			// Keys have the form path#level. A key matches when its level text equals arrCount and
			// the key starts with the trimmed path, and the first match in set iteration order
			// wins.
			String level = mappingKey.substring(mappingKey.indexOf("#")+1);
			
			if(String.valueOf(arrCount).equals(level) && mappingKey.indexOf(targetMappingStringWithNoArrayFlg) == 0){
				objectName = GenerateListMappingCodeGenAdapter.getLocalTargetVaribleNameMap().get(mappingKey);
				break;
			}

		}
		// When no local variable matched, a name is derived from the class and list level, and the
		// adapter returns the local name to use.
		if(objectName.equals("")){
			objectName = this.getTargetObjectNameByClassNameAndListLeve();
			objectName =  GenerateListMappingCodeGenAdapter
						.getTargetLocalVaribleName(srcMappingString,targetMappingString,objectName, arrCount);
		}
		
		if(targetMappingString.lastIndexOf("*") == -1){
			return objectName ;
		}
		//*以後文字列を取得
		String leftSubStr = targetMappingString.substring(targetMappingString.lastIndexOf("*"));
		//小数点がない場合はインスタンスを返す
		if(leftSubStr.indexOf(".") == -1){
			return objectName ;
		}
		
		//小数点以後部分文字列を取得
		leftSubStr = leftSubStr.substring(leftSubStr.indexOf(".")+1);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(objectName);
		String varibelName;
		// Each dot segment after the last * adds one getter with its |Type suffix dropped; for
		// example, *list|Foo.bar|String appends the getter for bar.
		if(leftSubStr.indexOf(".") == -1){
			varibelName = leftSubStr.split("\\|")[0];
			buffer.append(UtilGenJavaEE.getJavaGetMethodStringByPropertyName(varibelName));

		}else{
			String[] segments = leftSubStr.split("\\.");
			for(String seg : segments){
				varibelName = seg.split("\\|")[0];
				buffer.append(UtilGenJavaEE.getJavaGetMethodStringByPropertyName(varibelName));
			}
		}
			
		return buffer.toString();
	}

	
}
