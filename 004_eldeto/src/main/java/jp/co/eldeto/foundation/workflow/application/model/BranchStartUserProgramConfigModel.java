package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 分岐始点ノードの分岐始点属性設定(プログラム実行)をモデル化したクラス。
 */
public class BranchStartUserProgramConfigModel {

	/** 分岐始点属性: ノードID */
	private String nodeId;

	/** 分岐始点属性: プラグイン情報 */
	private PluginModel[] pluginModel;

	/**
	 * ノードIDを返します。
	 *
	 * @return ノードID
	 */
	public String getNodeId() {
		// The node ID here is the one that the plugins in getPluginModel apply to.
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 *
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * プラグイン情報を返します。
	 *
	 * @return プラグイン情報
	 */
	public PluginModel[] getPluginModel() {
		return pluginModel;
	}

	/**
	 * プラグイン情報を設定します。
	 *
	 * @param pluginModel プラグイン情報
	 */
	public void setPluginModel(PluginModel[] pluginModel) {
		this.pluginModel = pluginModel;
	}


}
