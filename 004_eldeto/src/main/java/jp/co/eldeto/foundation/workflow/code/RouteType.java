/*
 * Route kinds, normal use or template, held as a code plus a message id; toString gives the code,
 * getEnum maps a code back via WorkflowCodeUtil, and getMessageId returns the id.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * ルートのタイプ
 */
public enum RouteType implements EnumConstants{
	/** 通常利用 */
	routeTyp_Usually("0","IMW.CAP.0414"),
	/** テンプレート */
	routeTyp_Tmp("1","IMW.CAP.0415")
	;
	private final String code;
	private final String messageId;

	private RouteType(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		// routeTyp_Tmp yields "1" here, not its constant name.
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static RouteType getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(RouteType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
