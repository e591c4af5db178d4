/*
 * Holds the inputs for changing a proxy: the user running the change, the original user code, and
 * the single PluginModel naming the new proxy. Unlike DraftParam, which takes a PluginModel array,
 * only one target plugin is held, and every field stays null until set.
 */
package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;

/**
 * 代理人変更処理用パラメータBean
 */
public class TransferParam {

//////////////////////////////////////////////////////////////////////////////////////////////////////////
// 変数定義
//////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 処理実行ユーザーコード
	 */
	private String executeUserCode;

	/**
	 * 元になるユーザーコード
	 */
	private String transferOriginalUserCode;

	/**
	 * 変更先の代理人プラグイン
	 */
	private PluginModel transferTargetPlugin;


//////////////////////////////////////////////////////////////////////////////////////////////////////////
// アクセサメソッド
//////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return executeUserCode
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * @param executeUserCode セットする executeUserCode
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}

	/**
	 * @return transferOriginalUserCode
	 */
	public String getTransferOriginalUserCode() {
		return transferOriginalUserCode;
	}

	/**
	 * @param transferOriginalUserCode セットする transferOriginalUserCode
	 */
	public void setTransferOriginalUserCode(String transferOriginalUserCode) {
		// Kept exactly as passed; nothing here compares it with executeUserCode, so both may hold
		// the same code.
		this.transferOriginalUserCode = transferOriginalUserCode;
	}

	/**
	 * @return transferTargetPlugin
	 */
	public PluginModel getTransferTargetPlugin() {
		return transferTargetPlugin;
	}

	/**
	 * @param transferTargetPlugin セットする transferTargetPlugin
	 */
	public void setTransferTargetPlugin(PluginModel transferTargetPlugin) {
		// Keeps a reference to the caller's PluginModel, so later edits to that object show
		// through getTransferTargetPlugin.
		this.transferTargetPlugin = transferTargetPlugin;
	}

}
