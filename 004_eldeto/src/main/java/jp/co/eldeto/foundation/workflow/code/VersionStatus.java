/*
 * Version status codes, user disabled "0", user enabled "1" and system disabled "9"; toString
 * gives the code and getEnum resolves a code through WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * バージョン管理ステータス
 */
public enum VersionStatus implements EnumConstants{
	/** 使用不可 */
	versionStatus_UserDisabled("0","IMW.CAP.0157"),
	/** 使用可 */
	versionStatus_UserEnabled("1","IMW.CAP.0152"),
	/** システム無効 */
	versionStatus_SystemDisabled("9",null),
	/**
	 * The trailing comma after the last constant is legal Java.
	 */
	;
	private final String code;
	private final String messageId;

	private VersionStatus(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static VersionStatus getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(VersionStatus.class, code);
	}

	/**
	 * Returns null for versionStatus_SystemDisabled, which is built with no message id, so callers
	 * must allow for null.
	 */
	public String getMessageId() {
		return this.messageId;
	}
}
