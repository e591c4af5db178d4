/*
 * Turns ED/IO mapping entries into generated assignment source for a web service provider. The
 * constructor stores its arguments, picks the initial pattern from mappingTarget, registers the
 * parameters with setInvokeParam, and then calls changeDataSourceByInvokeType, which reads that
 * registered list back. Entries whose target path contains '*' become renamed copies, and all
 * others pass through as they are. Unlike the event-provider variant, a source with no component
 * is bound to its own srcSelectVarOfXsd under "_serviceRequest", and "3" targets are placed under
 * "serviceResponse_.output_". generateSourceForSimpleMapping builds one changeMappingFormat line
 * per simple mapping.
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

public class GenerateWebserviceProvideMappingCode extends AbstractGenerateMappingSource {

	/** WebService Provide生成の際に使用するIO/EDマッピング情報 */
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
	public GenerateWebserviceProvideMappingCode(List<ModelMappingInfo> lisModelMappingInfo, String mappingTarget, String varOfeventClassPrefixName) throws Exception {
	    this.lisModelMappingInfo = lisModelMappingInfo;
        this.mappingTarget = mappingTarget;
        this.varOfeventClassPrefixName = varOfeventClassPrefixName;

        //コードジェネレータのパラメータ
        GenerateMappingCodeParameters parameter = new GenerateMappingCodeParameters();
        // mappingTarget must be non-null. A value other than "2" or "3" leaves the initial pattern
        // unset, but construction continues.
        if (mappingTarget.equals("2")) {
        	parameter.setInitialPattern(ConstantInfo.GenerateWebserviceProvideMappingCode_TO_CTR);
        } else if (mappingTarget.equals("3")) {
        	parameter.setInitialPattern(ConstantInfo.GenerateWebserviceProvideMappingCode_TO_END);
        }

        parameter.setVarOfeventClassPrefixName(varOfeventClassPrefixName);
        parameter.setLisInputMapping(lisModelMappingInfo);
		// This must run before changeDataSourceByInvokeType, which reads and replaces the list
		// through getInvokeParam.
		setInvokeParam(parameter);

        //謎構造マッピングの場合に呼び出し情報を変換する必要があるため、変換を行う。
        changeDataSourceByInvokeType();
    }

	/***
	 * 起動形態にあったMapping情報に変換する。
	 * @throws Exception
	 */
	private void changeDataSourceByInvokeType() throws Exception {

		// A fresh list keeps the original order. Only starred entries are replaced, and the
		// replaced entries in the caller's list are left unmodified.
		List<ModelMappingInfo> copyInputMapping = new ArrayList<ModelMappingInfo>();

		for (ModelMappingInfo oldMappingInfo : this.getInvokeParam().getLisInputMapping()) {
			// An entry without '*' in its target path is kept as the same object.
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
			// srcSelectVarOfXsd is overwritten with the controller end variable name derived from
			// the source component.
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

        // With no component, the name passed to changeMappingFirstVaribleNameBySpecified is the
        // entry's own srcSelectVarOfXsd, even for '^' paths. A non-null component of any extension
        // whose path does not start with '^' uses the event result prefix path cut before its last
        // '.': "p.q.r" gives "p.q". That prefix path must contain a '.'. A component with a '^'
        // path is returned unchanged.
        if (mComponent == null) {
        	srcVarWithPath =  changeMappingFirstVaribleNameBySpecified(srcVarWithPath, srcSubMappingModel.getSrcSelectVarOfXsd());
        } else if (!srcVarWithPath.startsWith("^")) {
        	String eventResultPrefixPath = WSUtil.getEventResultPrefixMappingPath(mComponent);
        	eventResultPrefixPath = eventResultPrefixPath.substring(0, eventResultPrefixPath.lastIndexOf('.'));
        	srcVarWithPath =  changeMappingFirstVaribleNameBySpecified(srcVarWithPath, eventResultPrefixPath);
        }

        return srcVarWithPath;
	}

	/** 左側のマッピング文字列をコードジェネレータ用の文字列に変換する。 */
	private String convertTargetMappingStringForCodeGen(ModelSubMappingInfo targetSubMappingModel) {

		String targetVarWithPath = targetSubMappingModel.getVarWithPath();

        // A null component keeps the path as is. Any other component, whatever its extension, gets
        // the event variable name: prefix "p" and index 3 give "pEvent3".
        if (targetSubMappingModel.getTargetComponent() == null) {
        	return targetVarWithPath;
        }
		String varibleName = this.varOfeventClassPrefixName + "Event" + targetSubMappingModel.getTargetComponent().getComponentIdx();
		targetVarWithPath =  changeMappingFirstVaribleNameBySpecified(targetVarWithPath, varibleName);

        return targetVarWithPath;
	}

	/** コントローラの終了要素に対応する変数名を返す。終了要素が1つの場合は"model_"となる。 */
	private String getCTREndVaribleName(ModelComponent mComponent) {

		String ctrEndVarName = "";
		if (mComponent != null && mComponent.getComponentFileExtension().equals("ctr")) {
			String producerId = mComponent.getComponentProducerId();
			// For example, "out" and 2 give "out_2". This becomes "model_" only when the
			// controller found through ComponentManager has exactly one ender element; a null
			// lookup leaves the count at 0.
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
		// A null list yields the empty string. Otherwise each mapping adds one formatted line
		// ending in "\n".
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
            // segment is replaced by the full event result prefix path, keeping the leading '.'.
            // With no component, "a.b" and srcSelectVarOfXsd "req" give "_serviceRequest.req.b",
            // and "a" gives "_serviceRequest.req". A non-null non-ctr component matches neither
            // branch, so its path stays as is.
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
            		mComponent == null) {
            	if (srcVarWithPath.indexOf('.') != -1) {
                	srcVarWithPath = "_serviceRequest" + "." + srcSubMappingModel.getSrcSelectVarOfXsd() + "." + srcVarWithPath.substring(srcVarWithPath.indexOf('.') + 1);
                } else {
                	srcVarWithPath = "_serviceRequest" + "." + srcSubMappingModel.getSrcSelectVarOfXsd();
            	}
            }

            //左側のマッピング文字列をコードジェネレータ用の文字列に変換する。
            targetSubMappingModel = modelMappingInfo.getTargetInfo();
            targetVarWithPath = targetSubMappingModel.getVarWithPath();
            // With "2", "x.y" becomes "pEvent3.Model_.y" for prefix "p" and index 3, so the target
            // component must be non-null. With "3", "x.y" becomes "serviceResponse_.output_.y" and
            // "x" becomes "serviceResponse_.output_". Any other value leaves the target path
            // unchanged.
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
            	String responseVarName = "output";

            	if (targetVarWithPath.indexOf('.') != -1) {
                	targetVarWithPath = "serviceResponse_" + "." + responseVarName + "_" + "." + targetVarWithPath.substring(targetVarWithPath.indexOf('.') + 1);
                } else {
                	targetVarWithPath = "serviceResponse_" + "." + responseVarName + "_";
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
