/*
 * Union conditions, AND "0" or OR "1", each with a message id; toString returns the code, getEnum
 * turns a code back into a constant through WorkflowCodeUtil, and getMessageId gives the id.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 合流条件
 */
public enum UnionCondition implements EnumConstants {
	/** AND 全ての分岐タスクが待ち状態の場合合流*/
	uCond_AND("0","IMW.CAP.0357"),
	/** OR 任意のタスクが待ち状態になった場合合流 */
	uCond_OR("1","IMW.CAP.0358")
	;
	private final String code;
	private final String messageId;

	private UnionCondition(final String code, final String messageId) {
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
	public static UnionCondition getEnum(final String code) {
		// Passes this enum's class literal along with the code so WorkflowCodeUtil knows which
		// constants to return.
		return WorkflowCodeUtil.stringToEnum(UnionCondition.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
