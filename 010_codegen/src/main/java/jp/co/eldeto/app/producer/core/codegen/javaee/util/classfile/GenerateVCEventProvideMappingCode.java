/*
 * Turns ED/IO mapping entries into generated assignment source for a view-controller event
 * provider. The constructor stores its arguments, builds a GenerateMappingCodeParameters whose
 * initial pattern depends on mappingTarget, and registers it with setInvokeParam. It then calls
 * changeDataSourceByInvokeType, which reads that registered list back, so registration has to come
 * first. Entries whose target path contains '*' are replaced by copies whose source and target
 * paths are renamed for code generation, and all other entries pass through unchanged.
 * generateSourceForSimpleMapping separately rewrites each simple mapping's source and target paths
 * and joins the changeMappingFormat results line by line.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelComponent;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.WSUtil;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.runtime.CoreException;

public class GenerateVCEventProvideMappingCode extends AbstractGenerateMappingSource {

	/** ED/IO Mapping生成の際に使用するIO/EDマッピング情報 */
	private List<ModelMappingInfo> lisModelMappingInfo;
	/** マッピング対象を示す文字列("2"または"3") */
	private String mappingTarget;
	/** イベントクラスのプレフィックス名 */
	private String varOfeventClassPrefixName;

	/**
	 * コンストラクタ
	 * @param lisModelMappingInfo ED・IOマッピング
	 * @param mappingTarget マッピングのターゲット。"2"または"3"を設定する。
	 * @param varOfeventClassPrefixName コントローラコンポーネントの場合は、イベント変数のプレフィクス名を設定する。イベント変数は「プレフィクス名 + "Event" + コントローラのidx」で構築される。
	 * @throws Exception
	 */
	public GenerateVCEventProvideMappingCode(List<ModelMappingInfo> lisModelMappingInfo, String mappingTarget, String varOfeventClassPrefixName) throws Exception {
	    this.lisModelMappingInfo = lisModelMappingInfo;
        this.mappingTarget = mappingTarget;
        this.varOfeventClassPrefixName = varOfeventClassPrefixName;

        //コードジェネレータのパラメータ
        GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
        // mappingTarget must be non-null, since equals is called on it. A value other than "2" or
        // "3" leaves the initial pattern unset, while the rest of the setup still runs.
        if (mappingTarget.equals("2")) {
        	parameter.setInitialPattern(ConstantInfo.GenerateVCEventProvideMappingCode_TO_CTR);
        } else if (mappingTarget.equals("3")) {
        	parameter.setInitialPattern(ConstantInfo.GenerateVCEventProvideMappingCode_TO_END);
        }

        parameter.setVarOfeventClassPrefixName(varOfeventClassPrefixName);
        parameter.setLisInputMapping(lisModelMappingInfo);
		// Registration must happen before the next call, because changeDataSourceByInvokeType
		// reads and replaces the input mapping list through getInvokeParam.
		setInvokeParam(parameter);

        //謎構造マッピングの場合に呼び出し情報を変換する必要があるため、変換を行う。
        changeDataSourceByInvokeType();
    }

	/***
	 * 起動形態にあったMapping情報に変換する。
	 * @throws Exception
	 */
	private void changeDataSourceByInvokeType() throws Exception {

		// A new list is built instead of editing the registered one in place, so entries keep
		// their original order and only starred entries are swapped for copies.
		List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();

		for (ModelMappingInfo oldMappingInfo : this.getInvokeParam().getLisInputMapping()) {
			// An entry whose target path has no '*' is added as the same object, with nothing
			// changed.
			if (oldMappingInfo.getTargetInfo().getVarWithPath().indexOf("*") == -1) {
				copyInputMapping.add(oldMappingInfo);
				continue;
			}

			//謎構造出力のマッピングのみはここに来る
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

			//コードジェネレータ用の文字列に変換する。
			String newSourceString = convertSourceMappingStringForCodeGen(copySrcMappingInfo);
			copySrcMappingInfo.setVarWithPath(newSourceString);
			// srcSelectVarOfXsd is overwritten with the controller end variable name, computed
			// from the source component.
			copySrcMappingInfo.setSrcSelectVarOfXsd(this.getCTREndVaribleName(oldMappingInfo.getSourceInfo().getTargetComponent()));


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

			//コードジェネレータ用の文字列に変換する。
			String newTargetString = convertTargetMappingStringForCodeGen(copyTargetMappingInfo);
			copyTargetMappingInfo.setVarWithPath(newTargetString);

			copyMappMappingInfo.setFormatId(oldMappingInfo.getFormatId());
			copyMappMappingInfo.setSourceInfo(copySrcMappingInfo);
			copyMappMappingInfo.setTargetInfo(copyTargetMappingInfo);

			copyInputMapping.add(copyMappMappingInfo);
		}

		this.getInvokeParam().setLisInputMapping(copyInputMapping);

	}

	/** 右側のマッピング文字列をコードジェネレータ用の文字列に変換する。 */
	private String convertSourceMappingStringForCodeGen(ModelSubMappingInfo srcSubMappingModel) throws Exception {
        ModelComponent mComponent = srcSubMappingModel.getTargetComponent();
        String srcVarWithPath = srcSubMappingModel.getVarWithPath();

        // For a ctr component, a path starting with '^' is returned as is. Otherwise the event
        // result prefix path is cut before its last '.' (for example "p.q.r" becomes "p.q") and
        // handed to changeMappingFirstVaribleNameBySpecified. That prefix path must contain a '.',
        // or substring(0, -1) throws. Null and non-ctr components always get "_serviceRequest",
        // even when the path starts with '^'.
        if (mComponent != null && mComponent.getComponentFileExtension().equals("ctr")) {
        	if (!srcVarWithPath.startsWith("^")) {
            	String eventResultPrefixPath = WSUtil.getEventResultPrefixMappingPath(mComponent);
            	eventResultPrefixPath = eventResultPrefixPath.substring(0, eventResultPrefixPath.lastIndexOf('.'));
            	srcVarWithPath =  changeMappingFirstVaribleNameBySpecified(srcVarWithPath, eventResultPrefixPath);
            }
        } else {
        	srcVarWithPath =  changeMappingFirstVaribleNameBySpecified(srcVarWithPath, "_serviceRequest");
        }

        return srcVarWithPath;
	}

	/** 左側のマッピング文字列をコードジェネレータ用の文字列に変換する。 */
	private String convertTargetMappingStringForCodeGen(ModelSubMappingInfo targetSubMappingModel) {

		String targetVarWithPath = targetSubMappingModel.getVarWithPath();

        // A null or non-ctr component gets "serviceResponse_". A ctr component gets the event
        // variable name instead: prefix "p" and component index 3 give "pEvent3".
        if (targetSubMappingModel.getTargetComponent() == null || !targetSubMappingModel.getTargetComponent().getComponentFileExtension().equals("ctr")) {
        	targetVarWithPath =  changeMappingFirstVaribleNameBySpecified(targetVarWithPath, "serviceResponse_");
        } else {
        	String varibleName = this.varOfeventClassPrefixName + "Event" + targetSubMappingModel.getTargetComponent().getComponentIdx();
    		targetVarWithPath =  changeMappingFirstVaribleNameBySpecified(targetVarWithPath, varibleName);
        }

        return targetVarWithPath;
	}

	/** コントローラの終了要素に対応する変数名を返す。終了要素が1つの場合は"model_"となる。 */
	private String getCTREndVaribleName(ModelComponent mComponent) {

		String ctrEndVarName = "";
		// For a ctr component the name starts as outputSelectVarName + "_" + outputIdx, so "out"
		// and 2 give "out_2". It becomes "model_" only when the controller found through
		// ComponentManager has exactly one ender element. If the lookup returns null, the count
		// stays 0 and "out_2" is kept.
		if (mComponent != null && mComponent.getComponentFileExtension().equals("ctr")) {
			String producerId = mComponent.getComponentProducerId();
			ctrEndVarName = mComponent.getOutputSelectVarName() + "_" + mComponent.getOutputIdx();

			int ctrEndCount = 0;
			BizProcessControllerComponent ctrCompoent = (BizProcessControllerComponent)ComponentManager.getComponent(producerId, "ctr", mComponent.getComponentId());
			if (ctrCompoent != null) {
				ctrEndCount = ctrCompoent.getAllEnderElements().size();
			}

			if (ctrEndCount == 1) {
				ctrEndVarName = "model_";
			}

		} else {
			// A null or non-ctr component yields the literal placeholder "@RequestVarible@".
			ctrEndVarName = "@RequestVarible@";
		}

		return ctrEndVarName;
	}

	@Override
	public String generateSourceForSimpleMapping(List<ModelMappingInfo> simpleMappingList) throws CoreException {
		// A null list yields the empty string. Otherwise each mapping adds one changeMappingFormat
		// result followed by "\n", in list order.
		String mappingContent = "";
        if (simpleMappingList == null) {
            return mappingContent;
        }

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

            //右側のマッピング文字列をコードジェネレータ用の文字列に変換する。
            srcVarWithPath = srcSubMappingModel.getVarWithPath();
            srcAttributeType = srcSubMappingModel.getVarAttributeType();

            ModelComponent mComponent = srcSubMappingModel.getTargetComponent();
            // Source paths starting with '^' are never changed. For a ctr component the first
            // segment is replaced by the whole event result prefix path, keeping the leading '.':
            // "a.b.c" becomes prefix + ".b.c", and "a" becomes just the prefix. For a null or
            // non-ctr component, "a.b.c" becomes "_serviceRequest.b.c" and "a" becomes
            // "_serviceRequest".
            if (!srcVarWithPath.startsWith("^") &&
            		mComponent != null &&
            		mComponent.getComponentFileExtension().equals("ctr")) {
            	String eventResultPrefixPath = WSUtil.getEventResultPrefixMappingPath(mComponent);
            	if (srcVarWithPath.indexOf('.') != -1) {
                	srcVarWithPath = eventResultPrefixPath + srcVarWithPath.substring(srcVarWithPath.indexOf('.'));
                } else {
                	srcVarWithPath = eventResultPrefixPath;
            	}
            } else if (!srcVarWithPath.startsWith("^") &&
            		(mComponent == null || !mComponent.getComponentFileExtension().equals("ctr"))) {
            	if (srcVarWithPath.indexOf('.') != -1) {
                	srcVarWithPath = "_serviceRequest" + "." + srcVarWithPath.substring(srcVarWithPath.indexOf('.') + 1);
                } else {
                	srcVarWithPath = "_serviceRequest";
            	}
            }

            //左側のマッピング文字列をコードジェネレータ用の文字列に変換する。
            targetSubMappingModel = modelMappingInfo.getTargetInfo();
            targetVarWithPath = targetSubMappingModel.getVarWithPath();
            // With "2", the first segment becomes "Model_" and the event variable is put in front,
            // so "x.y" with prefix "p" and index 3 gives "pEvent3.Model_.y". The target component
            // must be non-null in this case. With "3", "x.y" becomes "serviceResponse_.y" and "x"
            // becomes "serviceResponse_". Any other value leaves the target path unchanged.
            if (mappingTarget.equals("2")) {
            	targetXSDType = "Model_";
            	//先頭の変数名をModel_に置き換える。
            	if (targetVarWithPath.indexOf('.') != -1) {
                	targetVarWithPath = targetXSDType + targetVarWithPath.substring(targetVarWithPath.indexOf('.'));
                } else {
                	targetVarWithPath = targetXSDType;
            	}
                targetVarWithPath = this.varOfeventClassPrefixName + "Event" + targetSubMappingModel.getTargetComponent().getComponentIdx() + "." + targetVarWithPath;

            } else if (mappingTarget.equals("3")){
            	if (targetVarWithPath.indexOf('.') != -1) {
                	targetVarWithPath = "serviceResponse_" + "." + targetVarWithPath.substring(targetVarWithPath.indexOf('.') + 1);
                } else {
                	targetVarWithPath = "serviceResponse_";
            	}
            }
            targetAttributeType = targetSubMappingModel.getVarAttributeType();

            mappingContent += this.changeMappingFormat(srcVarWithPath, targetVarWithPath, srcAttributeType, targetAttributeType, formatId)+"\n";
        }
		return mappingContent;
	}

	public static void main(String[] args) {
		String targetXSDType = "aa.bb.cc";
		System.out.println(targetXSDType.substring(targetXSDType.lastIndexOf('.') + 1));
	}

}
