/*
 * Extends ConfigNodeModel with three arrays used when a confirm node is prepared at apply time:
 * plugin targets, a string parameter list and organization settings. None of the arrays is
 * initialized, so each stays null until its setter runs.
 */
package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 申請時の確認ノード情報を保持するクラス。
 */
public class ConfigConfirmNodeToApplyModel extends ConfigNodeModel {

	/** デフォルト確認対象設定(プラグイン名リスト) */
	private PluginModel[] defaultConfirmTargets;

	/** プラグインパラメータリスト */
	private String[] pluginParameterDisable;

	/** デフォルト組織設定を無効にするかの設定 */
	private OrgzSetModel[] defaultOrgzDisable;

	/**
	 * デフォルト確認対象設定(プラグイン名リスト)を返します。
	 *
	 * @return デフォルト確認対象設定(プラグイン名リスト)
	 */
	public PluginModel[] getDefaultConfirmTargets() {
		// Returns the stored array reference itself. Element changes made by the caller affect
		// this node model.
		return defaultConfirmTargets;
	}

	/**
	 * デフォルト確認対象設定(プラグイン名リスト)を設定します。
	 *
	 * @param defaultConfirmTargets デフォルト確認対象設定(プラグイン名リスト)
	 */
	public void setDefaultConfirmTargets(PluginModel[] defaultConfirmTargets) {
		this.defaultConfirmTargets = defaultConfirmTargets;
	}

	/**
	 * プラグインパラメータリストを返します。
	 *
	 * @return プラグインパラメータリスト
	 */
	public String[] getPluginParameterDisable() {
		// A plain string array, stored and returned by reference without copying or validation.
		return pluginParameterDisable;
	}

	/**
	 * プラグインパラメータリストを設定します。
	 *
	 * @param pluginParameterDisable プラグインパラメータリスト
	 */
	public void setPluginParameterDisable(String[] pluginParameterDisable) {
		this.pluginParameterDisable = pluginParameterDisable;
	}

	/**
	 * デフォルト組織設定を無効にするかの設定を返します。
	 *
	 * @return デフォルト組織設定を無効にするかの設定
	 */
	public OrgzSetModel[] getDefaultOrgzDisable() {
		// Returns the OrgzSetModel array as stored, which is null until setDefaultOrgzDisable is
		// called.
		return defaultOrgzDisable;
	}

	/**
	 * デフォルト組織設定を無効にするかの設定を設定します。
	 *
	 * @param defaultOrgzDisable デフォルト組織設定を無効にするかの設定
	 */
	public void setDefaultOrgzDisable(OrgzSetModel[] defaultOrgzDisable) {
		this.defaultOrgzDisable = defaultOrgzDisable;
	}

}
