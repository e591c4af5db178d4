/*
 * Whether a value is a constant or a variable, held as a code plus a message id; toString gives
 * the code and getEnum maps a code back via WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 変数の種別
 */
public enum VariableType implements EnumConstants{
	/** 定数 */
	varTyp_Fix("0","IMW.CAP.0065"),
	/** 変数 */
	varTyp_Var("1","IMW.CAP.0066")
	;
	private final String code;
	private final String messageId;

	private VariableType(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		// varTyp_Var returns "1", varTyp_Fix returns "0".
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static VariableType getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(VariableType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
