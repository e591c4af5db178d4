/*
 * Pairs a node name with an array of plugin models; no mapping annotations are attached, and each
 * accessor stores or returns its value unchanged.
 */
package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 業務ノード複数処理モデル
 */
public class MatterNodeExpansionModel {
	private String nodeName;
	/**
	 * The array is kept by reference, so element changes made through the caller's reference show
	 * through getProcessTargetConfigModel.
	 */
	private PluginModel[] processTargetConfigModel;

	/**
	 * 空のコンストラクタ
	 */
	public MatterNodeExpansionModel(){
	}

	/**
	 * @return nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName セットする nodeName
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return processTargetConfigModel
	 */
	public PluginModel[] getProcessTargetConfigModel() {
		return processTargetConfigModel;
	}

	/**
	 * @param processTargetConfigModel セットする processTargetConfigModel
	 */
	public void setProcessTargetConfigModel(PluginModel[] processTargetConfigModel) {
		this.processTargetConfigModel = processTargetConfigModel;
	}
}
