package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 申請時のノード情報を保持するクラス。<br>
 * 分岐始点ノードの情報を保持する。<br>
 */
public class ConfigBranchStartNodeToApplyModel extends ConfigNodeModel {

	/** 複数分岐フラグ。（0：不可、1：可能） */
	private String multipleBranchFlag;

	/** 分岐後ノードリスト */
	private ConfigNodeModel[] forwardNodes;

	/**
	 * 複数分岐フラグを返します。
	 *
	 * @return 複数分岐フラグ。（0：不可、1：可能）
	 */
	public String getMultipleBranchFlag() {
		// The valid values are "0" (multiple branching not allowed) and "1" (allowed); the setter
		// does not validate the value.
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
		// The forward nodes are ConfigNodeModel instances, so an entry can itself be a subtype
		// such as another branch start node.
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

}
