/*
 * Generates one line per mapping. The source path is passed through unchanged, and the target path
 * is rewritten onto the event variable given to the constructor, using a dedicated initial
 * pattern.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;

/**
 * Maps onto the fields of a business component's event variable, using its own initial pattern.
 */
public class GenerateEventListenerMappingCodeForBizComponent extends AbstractGenerateMappingSource{
	
	/**
	 * eventVarName is stored as the prefix name in the parameters.
	 * getTargetVarWithPathOfBizComponent reads it back from there, so it depends on setInvokeParam
	 * having run here.
	 */
	public GenerateEventListenerMappingCodeForBizComponent(List<ModelMappingInfo> lisInputMapping
			,String eventVarName){
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setLisInputMapping(lisInputMapping);
		parameter.setVarOfeventClassPrefixName(eventVarName);
		parameter.setInitialPattern(ConstantInfo.GenerateEventListenerMappingCodeForBizComponent_MAPPING);
		setInvokeParam(parameter);
	}
	
	/**
	 * A null or empty list gives "". Each mapping's changeMappingFormat result is followed by
	 * "\n".
	 */
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList){
		StringBuffer buffer= new StringBuffer();
		if (simpleMappingList != null && simpleMappingList.size() > 0) {
			String formatId = null;
			ModelSubMappingInfo srcSubMappingModel = null;
			ModelSubMappingInfo targetSubMappingModel = null;
			String srcVarWithPath = null;
			String srcAttributeType = null;
			String targetVarWithPath = null;
			String targetXSDType = null;
			String targetAttributeType = null;
			for (ModelMappingInfo modelMappingInfo : simpleMappingList) {
				formatId = modelMappingInfo.getFormatId();
				srcSubMappingModel = modelMappingInfo.getSourceInfo();
				srcVarWithPath = srcSubMappingModel.getVarWithPath();
				srcAttributeType = srcSubMappingModel.getVarAttributeType();

				targetSubMappingModel = modelMappingInfo.getTargetInfo();
				targetVarWithPath = targetSubMappingModel.getVarWithPath();
				targetXSDType = targetSubMappingModel.getType();
				targetAttributeType = targetSubMappingModel.getVarAttributeType();
				targetVarWithPath = getTargetVarWithPathOfBizComponent(targetVarWithPath);
				buffer.append(changeMappingFormat(srcVarWithPath, targetVarWithPath,
						srcAttributeType, targetAttributeType, formatId)+"\n");
			}
		}
		return buffer.toString();
	}
	
	
	
	/**
	 * Keeps the part from the first '.' onward, puts "Model_" in front and then the event variable
	 * name. For example, with eventVarName "evt", "item.name" becomes "evt.Model_.name" and "item"
	 * becomes "evt.Model_".
	 */
	public String getTargetVarWithPathOfBizComponent(String targetVarWithPath){
		if (targetVarWithPath.indexOf('.') != -1){
			targetVarWithPath = "Model_"
					+ targetVarWithPath.substring(targetVarWithPath.indexOf('.'));
		}else{
			targetVarWithPath = "Model_";
		}
		targetVarWithPath = getInvokeParam().getVarOfeventClassPrefixName() + "." + targetVarWithPath;
		return targetVarWithPath;
	}
}
