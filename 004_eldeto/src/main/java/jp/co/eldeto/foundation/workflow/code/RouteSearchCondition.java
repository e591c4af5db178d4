/*
 * Fields a route search can match on (ID, route name, node name), each given a code and a message
 * id; toString returns the code and getEnum resolves a code through WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * ルートの検索条件
 */
public enum RouteSearchCondition implements EnumConstants{
	/** ID */
	routeSrcCond_ID("0","IMW.CAP.0189"),
	/** ルート名 */
	routeSrcCond_Nm("1","IMW.CAP.0111"),
	/** ノード名 */
	routeSrcCond_Nt("2","IMW.CAP.0011")
	;
	private final String code;
	private final String messageId;

	private RouteSearchCondition(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		// Overrides the default name output, so e.g. routeSrcCond_Nm prints as "1".
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static RouteSearchCondition getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(RouteSearchCondition.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
