package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 分岐始点ノードの分岐始点設定(ノード選択)をモデル化したクラス。
 */
public class BranchStartSelectConfigModel {


	/** 分岐始点属性: 選択可能ノードID */
	private String selectableNodeId;

	/** 分岐始点属性: 複数分岐フラグ */
	private String multipleBranchFlag;

	/**
	 * 選択可能ノードIDを返します。
	 *
	 * @return 選択可能ノードID
	 */
	public String getSelectableNodeId() {
		return selectableNodeId;
	}

	/**
	 * 選択可能ノードIDを設定します。
	 *
	 * @param selectableNodeIds 選択可能ノードID
	 */
	public void setSelectableNodeId(String selectableNodeIds) {
		// The parameter name is plural, but only a single node ID is stored.
		this.selectableNodeId = selectableNodeIds;
	}

	/**
	 * 複数分岐フラグを返します。
	 *
	 * @return 複数分岐フラグ
	 */
	public String getMultipleBranchFlag() {
		// The flag is kept as a raw string; its meaning is read elsewhere.
		return multipleBranchFlag;
	}

	/**
	 * 複数分岐フラグを設定します。
	 *
	 * @param multipleBranchFlag 複数分岐フラグ
	 */
	public void setMultipleBranchFlag(String multipleBranchFlag) {
		this.multipleBranchFlag = multipleBranchFlag;
	}

}
