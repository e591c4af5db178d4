/*
 * Defines plugin search conditions as string codes with message keys. toString returns the code,
 * and getEnum delegates a code string to WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum PluginSearchCondition implements EnumConstants{
	plugSrcCond_PluginName("0",     "IMW.CAP.0167"),
	/**
	 * Shares IMW.CAP.0011 with the note conditions of the mail, matter property and page search
	 * enums.
	 */
	plugSrcCond_Note("1",           "IMW.CAP.0011");

	private final String code;
	private final String messageId;

	private PluginSearchCondition(String code, String messageId){
	    this.code = code;
	    this.messageId = messageId;
	}

	public String toString() {
	    return this.code;
	}

	public static PluginSearchCondition getEnum(String value) {
	    return WorkflowCodeUtil.stringToEnum(PluginSearchCondition.class, value);
	}

	public String getMessageId() {
	    return messageId;
	}
}
