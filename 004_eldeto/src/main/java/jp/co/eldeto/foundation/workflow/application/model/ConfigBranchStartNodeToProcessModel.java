package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 申請処理時のノード情報を保持するクラス。<br>
 * 分岐始点ノードの情報を保持する。<br>
 */
public class ConfigBranchStartNodeToProcessModel extends ConfigNodeModel {

	/** 複数分岐フラグ。（0：不可、1：可能） */
	private String multipleBranchFlag;

	/** 分岐後ノードリスト */
	private ConfigNodeModel[] forwardNodes;

	/** 選択されたノードIDリスト */
	private String[] choicedNodeIds;

	/**
	 * 複数分岐フラグを返します。
	 *
	 * @return 複数分岐フラグ。（0：不可、1：可能）
	 */
	public String getMultipleBranchFlag() {
		// Here too the flag takes "0" or "1", and the value is not validated.
		return multipleBranchFlag;
	}

	/**
	 * 複数分岐フラグを設定します。
	 *
	 * @param multipleBranchFlag 複数分岐フラグ。（0：不可、1：可能）
	 */
	public void setMultipleBranchFlag(String multipleBranchFlag) {
		this.multipleBranchFlag = multipleBranchFlag;
	}

	/**
	 * 分岐後ノードリストを返します。
	 *
	 * @return 分岐後ノードリスト
	 */
	public ConfigNodeModel[] getForwardNodes() {
		return forwardNodes;
	}

	/**
	 * 分岐後ノードリストを設定します。
	 *
	 * @param forwardNodes 分岐後ノードリスト
	 */
	public void setForwardNodes(ConfigNodeModel[] forwardNodes) {
		this.forwardNodes = forwardNodes;
	}

	/**
	 * 選択されたノードIDリストを返します。
	 *
	 * @return 選択されたノードIDリスト。
	 */
	public String[] getChoicedNodeIds() {
		// This is present in the processing model but not in the apply model; it holds the nodes
		// actually selected from getForwardNodes.
		return choicedNodeIds;
	}

	/**
	 * 選択されたノードIDリストを設定します。
	 *
	 * @param choicedNodeIds 選択されたノードIDリスト。
	 */
	public void setChoicedNodeIds(String[] choicedNodeIds) {
		this.choicedNodeIds = choicedNodeIds;
	}

}
