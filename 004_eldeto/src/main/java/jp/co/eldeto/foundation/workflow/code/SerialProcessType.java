/*
 * Serial processing kinds, plain serial processing and two confirmation states, each as a code and
 * a message id; toString returns the code and getEnum resolves a code back through
 * WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 直列処理種別
 */
public enum SerialProcessType implements EnumConstants{
	/** 直列処理 */
	serialProcType_SerialProc("0","IMW.CAP.1028"),
	/** 直列確認待ちか */
	serialProcType_SerialCnfmActvMtr("1","IMW.CAP.1163"),
	/** 直列確認完了か */
	serialProcType_SerialCnfmCplMtr("2","IMW.CAP.1164")
	;
	private final String code;
	private final String messageId;

	private SerialProcessType(final String code, final String messageId) {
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
	public static SerialProcessType getEnum(final String code) {
		// Codes here run "0", "1", "2" in declaration order, so each ordinal() matches its numeric
		// code.
		return WorkflowCodeUtil.stringToEnum(SerialProcessType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
