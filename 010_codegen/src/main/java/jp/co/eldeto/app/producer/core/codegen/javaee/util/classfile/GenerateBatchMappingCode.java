/*
 * Turns mapping definitions into generated source for a batch step. The constructor stores its
 * arguments, fills a GenerateMappingCodeParameters with the batch initial pattern and the input
 * mappings, and passes it to the base class with setInvokeParam. Only after that does
 * changeDataSourceByInvokeType run, because it reads the list back through getInvokeParam and
 * swaps in a rewritten list. In that list, every mapping whose target path contains "*" is
 * replaced by a copy with converted source and target paths. generateSourceForSimpleMapping is
 * separate: it builds one output line per mapping, but only when mappingTarget is "2".
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.batch.BatchUtil;
import jp.co.eldeto.app.producer.core.codegen.model.ModelComponent;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.runtime.CoreException;

public class GenerateBatchMappingCode extends AbstractGenerateMappingSource {
	/**
	 * マッピング設定。
	 */
	private List<ModelMappingInfo> lisModelMappingInfo;
	
	/**
	 * マッピング対象名称。
	 */
	private String mappingTarget;
	
	/**
	 * イベントクラスのprefix名
	 */
	private String varOfeventClassPrefixName;
	

	/**
	 * The three arguments are kept in fields; varOfeventClassPrefixName is also read later by the
	 * two path converters and by generateSourceForSimpleMapping, so it must be set before
	 * changeDataSourceByInvokeType is called at the end.
	 */
	public GenerateBatchMappingCode( List<ModelMappingInfo> lisModelMappingInfo,
			String mappingTarget, String varOfeventClassPrefixName)
			throws Exception {
		this.lisModelMappingInfo = lisModelMappingInfo;
		this.mappingTarget = mappingTarget;
		this.varOfeventClassPrefixName = varOfeventClassPrefixName;
		
		GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
		parameter.setVarOfeventClassPrefixName(varOfeventClassPrefixName);
		// The batch pattern is set as both the pattern and the right-side variable pattern; the
		// value's meaning is defined by the base class.
		parameter.setInitialPattern(ConstantInfo.GenerateBatchMappingCode);
		parameter.setLisInputMapping(lisModelMappingInfo);
		setInvokeParam(parameter);
		
		changeDataSourceByInvokeType();
	}
	
	/**
	 * Builds a new list in input order. Mappings whose target path has no "*" are kept as the same
	 * objects. The rest are replaced by new ModelMappingInfo objects with field-by-field copies of
	 * source and target, so the caller's originals are not modified.
	 */
	private void changeDataSourceByInvokeType() throws Exception{
		List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();
		for(ModelMappingInfo oldMappingInfo : getInvokeParam().getLisInputMapping()){
			if(oldMappingInfo.getTargetInfo().getVarWithPath().indexOf("*")==-1)
			{
				copyInputMapping.add(oldMappingInfo);
				continue;
			}
			ModelMappingInfo copyMappMappingInfo = new ModelMappingInfo();
			ModelSubMappingInfo copySrcMappingInfo = new ModelSubMappingInfo();
			copySrcMappingInfo.setId(oldMappingInfo.getSourceInfo().getId());
			copySrcMappingInfo.setInterfaceOfType(oldMappingInfo.getSourceInfo().getInterfaceOfType());
			copySrcMappingInfo.setProducerIdOfType(oldMappingInfo.getSourceInfo().getProducerIdOfType());
			copySrcMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getSourceInfo().getSrcSelectVarOfXsd());
			copySrcMappingInfo.setType(oldMappingInfo.getSourceInfo().getType());
			copySrcMappingInfo.setTypeWithPath(oldMappingInfo.getSourceInfo().getTypeWithPath());
			copySrcMappingInfo.setVarAttributeType(oldMappingInfo.getSourceInfo().getVarAttributeType());
			copySrcMappingInfo.setVarWithPath(oldMappingInfo.getSourceInfo().getVarWithPath());
			copySrcMappingInfo.setTargetComponent(oldMappingInfo.getSourceInfo().getTargetComponent());
			//XSDの変数名をコントローラ終了変数名に置き換える
			copySrcMappingInfo.setSrcSelectVarOfXsd(this.getCTREndVaribleName(oldMappingInfo.getSourceInfo().getTargetComponent()));
			// The copy still holds the original varWithPath here; the converter reads it before
			// the next line overwrites it.
			String newSourceString = convertSourceMappingStringForCodeGen(copySrcMappingInfo);
			copySrcMappingInfo.setVarWithPath(newSourceString);
			
			
			ModelSubMappingInfo copyTargetMappingInfo = new ModelSubMappingInfo();
			copyTargetMappingInfo.setId(oldMappingInfo.getTargetInfo().getId());
			copyTargetMappingInfo.setInterfaceOfType(oldMappingInfo.getTargetInfo().getInterfaceOfType());
			copyTargetMappingInfo.setProducerIdOfType(oldMappingInfo.getTargetInfo().getProducerIdOfType());
			copyTargetMappingInfo.setSrcSelectVarOfXsd(oldMappingInfo.getTargetInfo().getSrcSelectVarOfXsd());
			copyTargetMappingInfo.setType(oldMappingInfo.getTargetInfo().getType());
			copyTargetMappingInfo.setTypeWithPath(oldMappingInfo.getTargetInfo().getTypeWithPath());
			copyTargetMappingInfo.setVarAttributeType(oldMappingInfo.getTargetInfo().getVarAttributeType());
			copyTargetMappingInfo.setVarWithPath(oldMappingInfo.getTargetInfo().getVarWithPath());
			copyTargetMappingInfo.setTargetComponent(oldMappingInfo.getTargetInfo().getTargetComponent());
			String newTargetString = convertTargetMappingStringForCodeGen(copyTargetMappingInfo);
			copyTargetMappingInfo.setVarWithPath(newTargetString);
			
			copyMappMappingInfo.setFormatId(oldMappingInfo.getFormatId());
			copyMappMappingInfo.setSourceInfo(copySrcMappingInfo);
			copyMappMappingInfo.setTargetInfo(copyTargetMappingInfo);
			copyInputMapping.add(copyMappMappingInfo);
		}
		//重新設定
		getInvokeParam().setLisInputMapping(copyInputMapping);
	}

	/**
	 * Paths starting with "^" are returned unchanged. For any other path, the part before the
	 * first '.' becomes the event result prefix with its last segment dropped; the prefix must
	 * contain a '.', or substring throws. For example, with prefix "p.q.r", "*item|Foo.name"
	 * becomes "*p.q.name" and then, after the "|" type is inserted, "*p|Foo.q.name".
	 */
	private String convertSourceMappingStringForCodeGen(ModelSubMappingInfo srcSubMappingModel) throws Exception{
		boolean isBeginWithSart = false;
		ModelComponent mComponent = srcSubMappingModel.getTargetComponent();
		String srcVarWithPath = srcSubMappingModel.getVarWithPath();
		
		isBeginWithSart = srcVarWithPath.startsWith("*");
		if (!srcVarWithPath.startsWith("^")) {
			String eventResultPrefixPath = BatchUtil.getEventResultPrefixMappingPath(mComponent);
			eventResultPrefixPath = eventResultPrefixPath.substring(0,eventResultPrefixPath.lastIndexOf('.'));
			if (srcVarWithPath.indexOf('.') != -1)
				srcVarWithPath = eventResultPrefixPath
						+ (srcVarWithPath.substring(srcVarWithPath.indexOf('.')));
			else
				srcVarWithPath = eventResultPrefixPath;
		}
		if(isBeginWithSart){
			srcVarWithPath = "*"+srcVarWithPath;
			String objectType = srcSubMappingModel.getVarWithPath();
			// The type part is kept only when "|" is not the first character. It runs from "|" up
			// to the next '.', for example "|Foo".
			if(objectType.indexOf("|")>0){
				objectType = objectType.substring(objectType.indexOf("|"));
				if(objectType.indexOf(".")>-1){
					objectType = objectType.substring(0,objectType.indexOf("."));
				}
				if(srcVarWithPath.indexOf(".")>-1){
					String varibleName = srcVarWithPath.substring(0,srcVarWithPath.indexOf("."));
					String leftExpress = srcVarWithPath.substring(srcVarWithPath.indexOf("."));
					srcVarWithPath = varibleName+objectType+leftExpress;
				}
			}
		}
		
		return srcVarWithPath;
	}
	/**
	 * Replaces everything before the first '.' with prefix + "Event" + component index. For
	 * starred paths, "*" and the "|" type are put in front. With prefix "batch" and index 3,
	 * "*row|Bar.col" becomes "*batchEvent3|Bar.col", and "row|Bar" (no dot, no star) becomes
	 * "batchEvent3|Bar".
	 */
	private String convertTargetMappingStringForCodeGen(ModelSubMappingInfo targetSubMappingModel){
		boolean isBeginWithSart = false;
		String targetVarWithPath = targetSubMappingModel.getVarWithPath();
		isBeginWithSart = targetVarWithPath.startsWith("*");
		String objectType = "";
		if (targetVarWithPath.indexOf('.') > -1){
			targetVarWithPath = targetVarWithPath.substring(targetVarWithPath.indexOf('.'));
		}
		else{
			if (targetVarWithPath.indexOf("|") > 0){
				objectType = targetVarWithPath.substring(targetVarWithPath.indexOf("|"));
			}
			// A starred path without a dot gets its type through the star branch below, so the
			// type is not added twice.
			targetVarWithPath = isBeginWithSart ? "" : objectType;
		}
		String varibleName = varOfeventClassPrefixName+ "Event"+targetSubMappingModel.getTargetComponent().getComponentIdx();
		if(isBeginWithSart){
			varibleName = "*"+ varibleName;
			objectType = targetSubMappingModel.getVarWithPath();
			if(objectType.indexOf("|")>0){
				objectType = objectType.substring(objectType.indexOf("|"));
				if(objectType.indexOf(".")>-1){
					objectType = objectType.substring(0,objectType.indexOf("."));
				}
				varibleName = varibleName+objectType;
			}
		}
		targetVarWithPath = varibleName + targetVarWithPath;
		return targetVarWithPath;
	}

	/**
	 * Returns "" for a null component. Otherwise it looks up the component's "ctr" controller. If
	 * the controller has exactly one ender element, the result is "model_". If it has any other
	 * count, or is not found (count 0), the result is outputSelectVarName + "_" + outputIdx, for
	 * example "out_2".
	 */
	private String getCTREndVaribleName(ModelComponent mComponent){
		if(mComponent==null)
			return "";
		String producerId = mComponent.getComponentProducerId();
		String ctrEndVarName = mComponent.getOutputSelectVarName() +"_" + mComponent.getOutputIdx();
		int ctrEndCount = 0;
		BizProcessControllerComponent ctrCompoent = (BizProcessControllerComponent)ComponentManager.getComponent(producerId, "ctr",mComponent.getComponentId());
		if (ctrCompoent!=null){
			ctrEndCount = ctrCompoent.getAllEnderElements().size();
		}
		if(ctrEndCount == 1){
			return "model_";
		}else{
			return ctrEndVarName;
		}
	}
	
	/**
	 * Returns "" unless mappingTarget is "2" and the list is non-null. Each mapping becomes one
	 * changeMappingFormat result followed by "\n".
	 */
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) throws CoreException{
		String mappingContent="";
		if(this.mappingTarget.equals("2") && simpleMappingList!=null)
		{	String formatId = null;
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
				
				ModelComponent mComponent = srcSubMappingModel.getTargetComponent();
				if (!srcVarWithPath.startsWith("^")) {
					// Unlike convertSourceMappingStringForCodeGen, the full prefix is used here,
					// without dropping its last segment.
					String eventResultPrefixPath = BatchUtil.getEventResultPrefixMappingPath(mComponent);
					if (srcVarWithPath.indexOf('.') != -1)
						srcVarWithPath = eventResultPrefixPath
								+ (srcVarWithPath.substring(srcVarWithPath.indexOf('.')));
					else
						srcVarWithPath = eventResultPrefixPath;
				}
				
				targetSubMappingModel = modelMappingInfo.getTargetInfo();
				targetVarWithPath = targetSubMappingModel.getVarWithPath();
				targetXSDType = "Model_";
				targetAttributeType = targetSubMappingModel.getVarAttributeType();

				if (targetVarWithPath.indexOf('.') != -1){
					targetVarWithPath = targetXSDType
							+ targetVarWithPath.substring(targetVarWithPath
									.indexOf('.'));
				}
				else{
					targetVarWithPath = targetXSDType;
				}
				
				// With prefix "batch", component index 3 and target "row.col", the result is
				// "batchEvent3.Model_.col".
				targetVarWithPath = varOfeventClassPrefixName+ "Event"+targetSubMappingModel.getTargetComponent().getComponentIdx() + "."+targetVarWithPath;
				mappingContent += changeMappingFormat(srcVarWithPath, targetVarWithPath,
						srcAttributeType, targetAttributeType, formatId)+"\n";
			}
		}
		return mappingContent;
	}
}
