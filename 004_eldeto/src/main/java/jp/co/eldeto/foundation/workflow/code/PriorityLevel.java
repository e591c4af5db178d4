/*
 * Priority levels, each with a string code and a message id; toString gives the code, getEnum maps
 * a code back via WorkflowCodeUtil, and getMessageId returns the id.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 優先度
 */
public enum PriorityLevel implements EnumConstants{
	/** 最優先 */
	pryLevel_H("9","IMW.CAP.1015"),
	/** 標準 */
	pryLevel_N("5","IMW.CAP.1016"),
	/** 後廻し */
	pryLevel_L("1","IMW.CAP.1017")
	;
	/**
	 * Codes fall from "9" to "1" in declaration order, so ordinal() and compareTo rank pryLevel_H
	 * lowest while its code is the highest.
	 */
	private final String code;
	private final String messageId;

	private PriorityLevel(final String code,final String messageId) {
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
	public static PriorityLevel getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(PriorityLevel.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
