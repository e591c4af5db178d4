package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 処理ノードの情報を保持する。
 */
public class ConfigVerticalNodeToApplyModel extends ConfigNodeModel {
	
	/**
	 * All fields start as null, and arrays are stored and returned by reference without a copy.
	 */
	private PluginModel[]  defaultProcessTargets  = null;
	/**
	 * The minimum and maximum are kept as unparsed Strings, so this class never checks that they
	 * are numeric or that min <= max.
	 */
	private String         dispachNodeMin         = null;
	private String         dispachNodeMax         = null;
	/**
	 * Holds plugin IDs as strings, matched to the PluginModel targets only by ID.
	 */
	private String[]       pluginParameterDisable = null;
	private OrgzSetModel[] defaultOrgzDisable     = null;
	
	
	/**
	 * 既定の申請先プラグインを取得します。.<br>
	 * 
	 * @return 既定の申請先プラグイン
	 */
	public PluginModel[] getDefaultProcessTargets() {
		return defaultProcessTargets;
	}
	
	/**
	 * 既定の申請先プラグインを設定します。.<br>
	 * 
	 * @param defaultProcessTargets 既定の申請先プラグイン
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
