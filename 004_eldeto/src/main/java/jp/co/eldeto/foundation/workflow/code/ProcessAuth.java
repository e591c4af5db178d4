/*
 * Which processes a process list shows, own, those of persons acted for, or both, each as a code
 * and a message id; toString yields the code and getEnum maps a code back through
 * WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * プロセス一覧の表示対象
 */
public enum ProcessAuth implements EnumConstants{
	/** 自身のプロセスのみ */
	processAuth_Self("0","IMW.CAP.1121"),
	/** 被代理人のプロセスのみ */
	processAuth_Act("1","IMW.CAP.1122"),
	/** 自身と被代理人のプロセス双方 */
	processAuth_SelfAndAct("2","IMW.CAP.1123")
	;
	private final String code;
	private final String messageId;

	private ProcessAuth(final String code,final String messageId) {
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
	public static ProcessAuth getEnum(final String code) {
		// Only the class literal and the code are passed; matching the code to a constant is left
		// to WorkflowCodeUtil.
		return WorkflowCodeUtil.stringToEnum(ProcessAuth.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
