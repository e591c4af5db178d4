/*
 * Node configuration subtype adding one PluginModel array of process targets; horizontal and
 * vertical process-node models hold arrays of it as expanded nodes.
 */
package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 展開型処理ノード情報を保持する。
 */
public class ConfigExpandedNodeModel extends ConfigNodeModel {
	
	private PluginModel[] processTargets = null;
	
	
	/**
	 * 実行タスクを取得します。
	 * 
	 * @return 実行タスク
	 */
	public PluginModel[] getProcessTargets() {
		return processTargets;
	}
	
	/**
	 * 実行タスクを設定します。
	 * 
	 * @param processTargets 実行タスク
	 */
	public void setProcessTargets(PluginModel[] processTargets) {
		this.processTargets = processTargets;
	}
	
}
