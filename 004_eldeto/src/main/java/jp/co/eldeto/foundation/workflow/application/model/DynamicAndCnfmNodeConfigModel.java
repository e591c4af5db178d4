package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ノード動的編集　並列結合ノード　個別設定クラス<br>
 *
 *
 */
public class DynamicAndCnfmNodeConfigModel {

	/** ノードID */
	private String nodeId;

	/** プロセス対象設定プラグイン */
	private PluginModel[] processTargetConfigs;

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
	 * プロセス対象設定プラグイン取得
	 * @return プロセス対象設定プラグイン
	 */
	public PluginModel[] getProcessTargetConfigs() {
		// Returns the held array itself, so a caller that edits it changes this configuration.
		return this.processTargetConfigs;
	}

	/**
	 * プロセス対象設定プラグイン設定<br>
	 * @param processTargetConfigs	プロセス対象設定プラグイン
	 */
	public void setProcessTargetConfigs(PluginModel[] processTargetConfigs) {
		// The array is stored by reference and may be null.
		this.processTargetConfigs = processTargetConfigs;
	}
}
