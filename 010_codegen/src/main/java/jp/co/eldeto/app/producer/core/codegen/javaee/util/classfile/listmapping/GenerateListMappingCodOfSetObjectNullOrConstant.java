/*
 * Generates code that writes a constant, or null, into primitive items of a target list. The
 * constructor takes the left mapping tree instead of a single mapping and reads the first constant
 * from it. generateSource then emits either a plain assignment for a one-segment target or a
 * for-each header followed by one setter per mapping. createMappingSourceForList sets
 * targetMappingString and constantValue for each mapping before it calls getLastExpression.
 * getForExpression sets arrCount, targetMappingString and targetInterface along the way.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.RightMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;

/**
 * [,"null"]
 * [,"xxx"]
 * 左項目はプリミティブ配列項目
 *
 */
class GenerateListMappingCodOfSetObjectNullOrConstant extends AbstractGenerateListItemMappingSource {
	
	private LeftMappingStructureData leftMapping;
	/**
	 * Starts as "null", takes the constant of the first mapping in the constructor and is replaced
	 * per mapping inside createMappingSourceForList.
	 */
	private String constantValue = "null";
	/**
	 * Set to true by getForExpression once a loop header has been emitted.
	 */
	private boolean isGenerateFor = false;
	
	public GenerateListMappingCodOfSetObjectNullOrConstant(LeftMappingStructureData leftMapping,
			GenerateListItemMappingCodeParameters itemParams) {
		// No single mapping goes to the base class; mapping data is read from leftMapping instead.
		super(null, itemParams);
		this.leftMapping = leftMapping;
		//定数値を取る
		// The left item of a constant is built from the target path, so the constant itself is
		// the source of its first mapping, e.g. "^5" gives "5".
		ModelMappingInfo mappingIf = getSubOfModelMappingInfo(leftMapping);
		// A constant spelled null, in any letter case, leaves the default null text.
		if(mappingIf != null && !mappingIf.getSourceInfo().getVarWithPath().substring(1).equalsIgnoreCase("null")){
			constantValue = mappingIf.getSourceInfo().getVarWithPath().substring(1);
		}
	}

	public String generateSource() {
		ModelMappingInfo mappingIf = getSubOfModelMappingInfo(leftMapping);
		String[] targetSegments = new String[0];
		// Without a first mapping, the left item's own path is split instead.
		if(mappingIf != null){
			targetSegments =  mappingIf.getTargetInfo().getVarWithPath().split("\\.");	
		}else{
			targetSegments =  leftMapping.getSourceInfo().getVarWithPath().split("\\.");
		}

		// A one-segment target such as *count|Integer becomes count = <converted constant>;, while
		// a segment without * yields only its name and no statement.
		if(targetSegments.length == 1){
			String varibleName = targetSegments[0].split("\\|")[0];
			if(varibleName.indexOf("*") > -1){
				varibleName = varibleName.substring(varibleName.indexOf("*")+1);
				//定数値を取る
				String srcExpression = constantValue;
				UtilDataConvert utilDataConvert = new UtilDataConvert();		
				srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, srcAttributeType, targetAttributeType, formatId);
				return varibleName + " = " + srcExpression + ";";
			}else{
				return varibleName;
			}
			
		}else{
			return createMappingSourceForList();
		}

	}
	/**
	 * 孫リストが見つかるまで
	 * @param leftData
	 * @return
	 */
	private ModelMappingInfo getSubOfModelMappingInfo(LeftMappingStructureData leftData){
		// Takes only the first mapping of the first target. Sub lists are searched one level deep
		// only when there are no targets at all, so a first target with an empty mapping list
		// yields null.
		ModelMappingInfo mappingIf = null;
		if(leftData.getTargetData().size() > 0){
			RightMappingStructureData mappingInfo = leftData.getTargetData().get(0);
			if(mappingInfo.getCurrentMappingList().size() > 0){
				mappingIf = mappingInfo.getCurrentMappingList().get(0);
				return mappingIf;
			}
		}else{
			if(leftData.getSubListMappingData().size() > 0){
				LeftMappingStructureData mappingInfo = leftData.getSubListMappingData().get(0);
				if( mappingInfo.getTargetData().size() > 0){
					RightMappingStructureData rightMapping = mappingInfo.getTargetData().get(0);
					if(rightMapping.getCurrentMappingList().size() > 0){
						mappingIf = rightMapping.getCurrentMappingList().get(0);
						return mappingIf;
					}
				}
			}
		}
		return mappingIf;
	}
	
	@Override
	protected String createMappingSourceForList() {
		StringBuffer buffer = new StringBuffer();
		//Forを生成
		/*
		 * 例：
		 * for(Customer customer : customers){
		 */
		String sourceValue = getForExpression();
		//自動的な変数名変数を次のイテレーションに変更
		GenerateListMappingCodeGenAdapter.incrementVaribleIndex();
		
		// The header ends with an opening brace that this method does not close.
		buffer.append("\r\n").append(sourceValue);
	
		//マッピング情報を取得
		List<RightMappingStructureData> rightMappingInfoList = leftMapping.getTargetData();
		
		for(RightMappingStructureData rightMappingInfo : rightMappingInfoList){

			List<ModelMappingInfo> currentMappingList = rightMappingInfo.getCurrentMappingList();
			for(ModelMappingInfo	mappingInfo : currentMappingList){
				targetMappingString = mappingInfo.getTargetInfo().getVarWithPath();
				//定数値を取る
				constantValue = mappingInfo.getSourceInfo().getVarWithPath().substring(1);
				//setから始まるメソッドに変更
				buffer.append(getLastExpression());
			}
			
		}

		return buffer.toString();
	}	
	protected String getForExpression(){
		String leftExpression = leftMapping.getSourceInfo().getVarWithPath();
		//左項目が配列を前置しているかどうか
		String parentExpression = "";
		String[] segments = new String[0];
		
		segments = leftExpression.split("\\.");	
		arrCount = getCountofArray(leftExpression);
		// With a single list level held in the first segment, getFirstParentExpression builds the
		// parent; otherwise getParentExpression builds it with the target variable prefix.
		if(arrCount ==1 && segments[0].indexOf("*")>-1){
			parentExpression  = getFirstParentExpression(leftExpression);
			
		}else{
			parentExpression = getParentExpression(leftExpression,arrCount,TARGET_VARIBLE_PREFIX);
		}

		int invokePattern;
		invokePattern = getItemInvokeParameter().getInvokeParametes().getPattern();
		// The parent is converted with the general pattern, not the right variable pattern.
		parentExpression = convertTargetObjectExpressByPattern(parentExpression,invokePattern);

		
		targetMappingString = leftMapping.getSourceInfo().getVarWithPath();
		String objectName = getTargetObjectNameByClassNameAndListLeve();
		
		targetInterface = leftMapping.getSourceInfo().getInterfaceOfType();
		
		String objectType = getTargetObjectFullClassName();
		// Emits for ( Type name : parent ) {, with a tab between the type and the name and a tab
		// before the brace.
		String  forString = " for (  " + objectType + "\t" + objectName + " :"+ parentExpression + " ) " +"\t{\n";
		
		isGenerateFor = true;
		return forString;	
	}

	@Override
	protected String getLastExpression() {
		// When no source string is set, the constant text is copied into srcMappingString before
		// the target expression is built.
		if(this.srcMappingString == null){
			this.srcMappingString = this.constantValue;
		}
		String targetExpression  = getLastTargetExpression();
		//setから始まるメソッドに変更
		String prefix = targetExpression.substring(0,targetExpression.lastIndexOf("."));
		String tail = targetExpression.substring(targetExpression.lastIndexOf(".")+2,targetExpression.length()-1);
		targetExpression = prefix + ".s"+tail;
		//定数値を取る
		String srcExpression = constantValue;
		UtilDataConvert utilDataConvert = new UtilDataConvert();		
		srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, srcAttributeType, targetAttributeType, formatId);
		// A space follows the opening parenthesis, as in obj.setCount( 5);.
		return targetExpression +" " + srcExpression + ");" + " " +"\r\n";
	}

	public boolean isGenerateFor() {
		return isGenerateFor;
	}

	public void setGenerateFor(boolean isGenerateFor) {
		this.isGenerateFor = isGenerateFor;
	}
	
	

}
