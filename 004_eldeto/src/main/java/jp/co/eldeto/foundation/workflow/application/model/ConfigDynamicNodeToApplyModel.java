package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 処理ノードの情報を保持する。
 */
public class ConfigDynamicNodeToApplyModel extends ConfigNodeModel {
	
	/**
	 * All fields start as null, and a caller must check each one for null before reading an array
	 * element or comparing a flag.
	 */
	private PluginModel[]  defaultProcessTargets  = null;
	/**
	 * The flag is kept as a String and never parsed here, so its allowed values are set by whoever
	 * fills it in.
	 */
	private String         deleteDisableFlag      = null;
	/**
	 * Holds plugin IDs as strings, separate from the PluginModel targets, so the two stay matched
	 * only by ID.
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
	 * 削除／無効化不可フラグを取得します。.<br>
	 * 
	 * @return 削除／無効化不可フラグ
	 */
	public String getDeleteDisableFlag() {
		return deleteDisableFlag;
	}
	
	/**
	 * 削除／無効化不可フラグを設定します。.<br>
	 * 
	 * @param deleteDisableFlag 削除／無効化不可フラグ
	 */
	public void setDeleteDisableFlag(String deleteDisableFlag) {
		this.deleteDisableFlag = deleteDisableFlag;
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
