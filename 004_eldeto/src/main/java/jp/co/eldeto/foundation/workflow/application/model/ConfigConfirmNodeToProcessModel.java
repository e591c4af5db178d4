package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 処理ノードの情報を保持する。
 */
public class ConfigConfirmNodeToProcessModel extends ConfigNodeModel {
	
	/**
	 * All fields start as null and the setters accept null, so callers must treat null as "not
	 * configured", not as an empty array.
	 */
	private PluginModel[]  defaultConfirmTargets     = null;
	/**
	 * The default confirm targets and the confirm targets are held separately, and no setter
	 * copies one into the other.
	 */
	private PluginModel[]  confirmTargets            = null;
	/**
	 * Holds plugin IDs as plain strings, not PluginModel references, so a match against the target
	 * arrays must compare IDs.
	 */
	private String[]       pluginParameterDisable    = null;
	private OrgzSetModel[] defaultOrgzDisable        = null;
	
	
	/**
	 * 既定の確認対象を取得します。.<br>
	 * 
	 * @return 既定の確認対象
	 */
	public PluginModel[] getDefaultConfirmTargets() {
		return defaultConfirmTargets;
	}
	
	/**
	 * 既定の確認対象を設定します。.<br>
	 * 
	 * @param defaultConfirmTargets 既定の確認対象
	 */
	public void setDefaultConfirmTargets(PluginModel[] defaultConfirmTargets) {
		this.defaultConfirmTargets = defaultConfirmTargets;
	}
	
	/**
	 * 確認対象を取得します。.<br>
	 * 
	 * @return 確認対象
	 */
	public PluginModel[] getConfirmTargets() {
		return confirmTargets;
	}
	
	/**
	 * 確認対象を設定します。.<br>
	 * 
	 * @param confirmTargets 確認対象
	 */
	public void setConfirmTargets(PluginModel[] confirmTargets) {
		this.confirmTargets = confirmTargets;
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
