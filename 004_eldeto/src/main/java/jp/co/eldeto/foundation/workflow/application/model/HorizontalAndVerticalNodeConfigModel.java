package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ノード動的編集　水平垂直合流ノードの個別設定クラス<br>
 *
 *
 */
public class HorizontalAndVerticalNodeConfigModel {

	/** ノードID */
	private String nodeId;

	/** 水平垂直 組織合流詳細設定 */
	private MatterNodeExpansionModel[] matterNodeExpansions;

	/**
	 * ノードID取得
	 * @return ノードID
	 */
	public String getNodeId() {
		return this.nodeId;
	}

	/**
	 * ノードID設定<br>
	 * @param nodeId	ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * 水平垂直 組織合流詳細設定取得
	 * @return 水平垂直 組織合流詳細設定
	 */
	public MatterNodeExpansionModel[] getMatterNodeExpansions() {
		// Returns the held array itself, so a caller that edits it changes this setting.
		return this.matterNodeExpansions;
	}

	/**
	 * 水平垂直 組織合流詳細設定設定<br>
	 * @param matterNodeExpansions	水平垂直 組織合流詳細設定
	 */
	public void setMatterNodeExpansions(MatterNodeExpansionModel[] matterNodeExpansions) {
		// The array is stored by reference and may be null.
		this.matterNodeExpansions = matterNodeExpansions;
	}
}
