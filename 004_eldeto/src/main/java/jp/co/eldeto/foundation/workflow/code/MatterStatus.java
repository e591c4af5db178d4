/*
 * Defines matter statuses as string codes with message keys. toString yields the code, and getEnum
 * converts a code string through WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MatterStatus implements EnumConstants{
	matSts_Active("0",      "IMW.CAP.1051"),
	matSts_Complete("1",    "IMW.CAP.1052"),
	/**
	 * Its key, IMW.CAP.1064, does not follow 1051 and 1052, so keys are not sequential with the
	 * codes.
	 */
	matSts_Archived("2",    "IMW.CAP.1064");

	private final String code;
	private final String messageId;

	private MatterStatus(String code, String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	public String toString(){
		return this.code;
	}

	public static MatterStatus getEnum(String value) {
		return WorkflowCodeUtil.stringToEnum(MatterStatus.class, value);
	}

	public String getMessageId() {
		return messageId;
	}
}
