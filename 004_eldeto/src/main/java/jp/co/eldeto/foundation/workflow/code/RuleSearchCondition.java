/*
 * Fields a condition-rule search can match on, each as a code and a message id; toString returns
 * the code and getEnum turns a code back into a constant through WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 条件ルールの検索条件
 */
public enum RuleSearchCondition implements EnumConstants{
	/** コードキー */
	ruleSrcCond_ID("0","IMW.CAP.0053"),
	/** 条件ルール名 */
	ruleSrcCond_Nm("1","IMW.CAP.0054"),
	/** ノード名 */
	ruleSrcCond_Nt("2","IMW.CAP.0011")
	;
	/**
	 * ruleSrcCond_Nt has the same code "2" and the same message id as
	 * RouteSearchCondition.routeSrcCond_Nt.
	 */
	private final String code;
	private final String messageId;

	private RuleSearchCondition(final String code,final String messageId) {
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
	public static RuleSearchCondition getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(RuleSearchCondition.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
