/*
 * Defines matter property search conditions as string codes with message keys. toString returns
 * the code, and getEnum delegates a code string to WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MatterPropertySearchCondition implements EnumConstants{
	propertySrcCond_Key("0",		"IMW.CAP.0007"),
	propertySrcCond_Nm("1", 		"IMW.CAP.0008"),
	/**
	 * Shares IMW.CAP.0011 with the note conditions of the mail, page and plugin search enums.
	 */
	propertySrcCond_Nt("2", 		"IMW.CAP.0011");

	private final String code;
	private final String messageId;

	private MatterPropertySearchCondition(String code, String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	public String toString(){
		return this.code;
	}

	public static MatterPropertySearchCondition getEnum(String value) {
		return WorkflowCodeUtil.stringToEnum(MatterPropertySearchCondition.class, value);
	}

	public String getMessageId() {
		return messageId;
	}
}
