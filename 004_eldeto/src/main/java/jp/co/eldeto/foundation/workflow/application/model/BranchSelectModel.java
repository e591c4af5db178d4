package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 選択箇所で選択されたノード情報を保持するクラス。
 */
public class BranchSelectModel {

	/** 分岐始点ノードID */
	private String branchStartNodeId;

	/** 分岐後ノードIDリスト */
	private String[] forwardNodeIds;

	/**
	 * 分岐元ノードIDを返します。
	 *
	 * @return 分岐元ノードID
	 */
	public String getBranchStartNodeId() {
		// The start node ID pairs with getForwardNodeIds to record which nodes were chosen after
		// this branch.
		return branchStartNodeId;
	}

	/**
	 * 分岐元ノードIDを設定します。
	 *
	 * @param branchStartNodeId 分岐元ノードID
	 */
	public void setBranchStartNodeId(String branchStartNodeId) {
		this.branchStartNodeId = branchStartNodeId;
	}

	/**
	 * ファーワードノードIDリストを返します。
	 *
	 * @return ファーワードノードIDリスト
	 */
	public String[] getForwardNodeIds() {
		// The array reference is returned directly, with no copy made.
		return forwardNodeIds;
	}

	/**
	 * ファーワードノードIDリストを設定します。
	 *
	 * @param forwardNodeIds ファーワードノードIDリスト
	 */
	public void setForwardNodeIds(String[] forwardNodeIds) {
		this.forwardNodeIds = forwardNodeIds;
	}

}
