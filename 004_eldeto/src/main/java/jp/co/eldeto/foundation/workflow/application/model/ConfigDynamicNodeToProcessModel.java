package jp.co.eldeto.foundation.workflow.application.model;

/**
 * フロー情報設定データ.<br>
 * 処理ノードの情報を保持する。
 */
public class ConfigDynamicNodeToProcessModel extends ConfigNodeModel {
	
	/**
	 * Every field starts as null, and setting null clears it, so readers must check for null
	 * before use.
	 */
	private PluginModel[]  defaultProcessTargets  = null;
	/**
	 * The default targets and the current targets are separate fields, and neither falls back to
	 * the other when it is null.
	 */
	private PluginModel[]  processTargets         = null;
	/**
	 * Both flags are Strings that this class neither checks nor converts, so their allowed values
	 * are decided elsewhere.
	 */
	private String         deleteDisableFlag      = null;
	private String         validFlag              = null;
	/**
	 * Holds plugin IDs as strings, matched to the target PluginModel entries only by ID.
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
	 * 申請先プラグインを取得します。.<br>
	 * 
	 * @return 申請先プラグイン
	 */
	public PluginModel[] getProcessTargets() {
		return processTargets;
	}
	
	/**
	 * 申請先プラグインを設定します。.<br>
	 * 
	 * @param processTargets 申請先プラグイン
	 */
	public void setProcessTargets(PluginModel[] processTargets) {
		this.processTargets = processTargets;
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
	 * 有効フラグを取得します。.<br>
	 * 
	 * @return 有効フラグ
	 */
	public String getValidFlag() {
		return validFlag;
	}
	
	/**
	 * 有効フラグを設定します。.<br>
	 * 
	 * @param validFlag 有効フラグ
	 */
	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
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
