/*
 * Pairs a UtilCodeGen helper with a ParmModelGenSource parameter set behind plain getters and
 * setters; both fields and all four accessors are marked deprecated, and both fields stay null
 * until set.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;

/**
 * コンポーネントモデルの生成するソースで使用するパラメータデータ
 */
public class ComponentCodeGenOption {
	
	@Deprecated
	private UtilCodeGen utilCodeGen;
	
	@Deprecated
	private ParmModelGenSource pModel;

	@Deprecated
	public UtilCodeGen getUtilCodeGen() {
		return utilCodeGen;
	}

	@Deprecated
	public void setUtilCodeGen(UtilCodeGen utilCodeGen) {
		this.utilCodeGen = utilCodeGen;
	}

	@Deprecated
	public ParmModelGenSource getPModel() {
		return pModel;
	}

	@Deprecated
	public void setPModel(ParmModelGenSource pModel) {
		this.pModel = pModel;
	}
	
}
