/*
 * Maps each plugin kind to a fixed string code and a message id; toString yields the code, getEnum
 * turns a code back into a constant through WorkflowCodeUtil, and getMessageId returns the id
 * stored with it.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * プラグインのタイプ
 */
public enum PluginType implements EnumConstants{
	/** 自動待ち処理スクリプト実行 */
	plugTyp_ActionProcess("0","IMW.CAP.0431"),
	/** 自動ノード到達 */
	plugTyp_NodeArriveProcess("1","IMW.CAP.0432"),
	/** 分岐ノード非待ち受け処理 */
	plugTyp_BranchProcess("2","IMW.CAP.0477"),
	/** 合流ノード非待ち受け処理 */
	plugTyp_UnionProcess("3","IMW.CAP.0478")
	;
	private final String code;
	private final String messageId;

	private PluginType(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		// Returns the stored code in place of the constant name, so string concatenation gives
		// e.g. "2" for plugTyp_BranchProcess.
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static PluginType getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(PluginType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
