package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 水平展開型処理ノード情報を保持する。
 */
public class ConfigHorizontalNodeToProcessModel extends ConfigNodeModel {
	
	/**
	 * All fields start as null, and the arrays are shared with callers by reference.
	 */
	private PluginModel[]            defaultProcessTargets  = null;
	/**
	 * The minimum and maximum are unparsed Strings, so null, non-numeric text, or a minimum above
	 * the maximum are all stored without any check.
	 */
	private String                   dispachNodeMin         = null;
	private String                   dispachNodeMax         = null;
	/**
	 * The expanded flag and the expandedNodes array are set independently, and nothing here keeps
	 * them consistent, so a flag may be set while the array is null.
	 */
	private String                   expandedFlag           = null;
	/**
	 * Each element carries its own processTargets array, so the nested arrays are shared by
	 * reference as well.
	 */
	private ConfigExpandedNodeModel[] expandedNodes          = null;
	/**
	 * Holds plugin IDs as strings, matched to the PluginModel targets only by ID.
	 */
	private String[]                 pluginParameterDisable = null;
	private OrgzSetModel[]           defaultOrgzDisable     = null;
	
	
	/**
	 * 既定の実行タスクを取得します。<br>
	 * 
	 * @return 既定の実行タスク
	 */
	public PluginModel[] getDefaultProcessTargets() {
		return defaultProcessTargets;
	}
	
	/**
	 * 既定の実行タスクを設定します。<br>
	 * 
	 * @param defaultProcessTargets 既定の実行タスク
	 */
	public void setDefaultProcessTargets(PluginModel[] defaultProcessTargets) {
		this.defaultProcessTargets = defaultProcessTargets;
	}
	
	/**
	 * 処理先ノード指定数の最小値を取得します。.<br>
	 * 
	 * @return 処理先ノード指定数の最小値
	 */
	public String getDispachNodeMin() {
		return dispachNodeMin;
	}
	
	/**
	 * 処理先ノード指定数の最小値を設定します。.<br>
	 * 
	 * @param dispachNodeMin 処理先ノード指定数の最小値
	 */
	public void setDispachNodeMin(String dispachNodeMin) {
		this.dispachNodeMin = dispachNodeMin;
	}
	
	/**
	 * 処理先ノード指定数の最大値を取得します。.<br>
	 * 
	 * @return 処理先ノード指定数の最大値
	 */
	public String getDispachNodeMax() {
		return dispachNodeMax;
	}
	
	/**
	 * 処理先ノード指定数の最大値を設定します。.<br>
	 * 
	 * @param dispachNodeMax 処理先ノード指定数の最大値
	 */
	public void setDispachNodeMax(String dispachNodeMax) {
		this.dispachNodeMax = dispachNodeMax;
	}
	
	/**
	 * 展開フラグを取得します。<br>
	 * 
	 * @return 展開フラグ
	 */
	public String getExpandedFlag() {
		return expandedFlag;
	}
	
	/**
	 * 展開フラグを設定します。<br>
	 * 
	 * @param expandedFlag 展開フラグ
	 */
	public void setExpandedFlag(String expandedFlag) {
		this.expandedFlag = expandedFlag;
	}
	
	/**
	 * 展開型処理ノード情報を取得します。<br>
	 * 
	 * @return 展開型処理ノード情報
	 */
	public ConfigExpandedNodeModel[] getExpandedNodes() {
		return expandedNodes;
	}
	
	/**
	 * 展開型処理ノード情報を設定します。<br>
	 * 
	 * @param expandedNodes 展開型処理ノード情報
	 */
	public void setExpandedNodes(ConfigExpandedNodeModel[] expandedNodes) {
		this.expandedNodes = expandedNodes;
	}
	
	/**
	 * パラメータ設定変更不可プラグイン ID を取得します。.<br>
	 * 
	 * @return パラメータ設定変更不可プラグイン ID
	 */
	public String[] getPluginParameterDisable() {
		return pluginParameterDisable;
	}
	
	/**
	 * パラメータ設定変更不可プラグイン ID を設定します。.<br>
	 * 
	 * @param pluginParameterDisable パラメータ設定変更不可プラグイン ID
	 */
	public void setPluginParameterDisable(String[] pluginParameterDisable) {
		this.pluginParameterDisable = pluginParameterDisable;
	}
	
	/**
	 * 選択変更不可 組織設定を取得します。.<br>
	 * 
	 * @return 選択変更不可 組織設定
	 */
	public OrgzSetModel[] getDefaultOrgzDisable() {
		return defaultOrgzDisable;
	}
	
	/**
	 * 選択変更不可 組織設定を設定します。.<br>
	 * 
	 * @param defaultOrgzDisable 選択変更不可 組織設定
	 */
	public void setDefaultOrgzDisable(OrgzSetModel[] defaultOrgzDisable) {
		this.defaultOrgzDisable = defaultOrgzDisable;
	}
	
}
