/*
 * Defines node varieties with the text codes "system" and "human" rather than numeric strings.
 * toString yields the code, and getEnum passes a code string to WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum NodeVariety implements EnumConstants {
	/**
	 * Both constants carry a null message key, so getMessageId returns null for every constant of
	 * this enum.
	 */
	nodeVariety_System("system", null),
	nodeVariety_Human("human", null);

	private final String code;
	private final String messageId;

	private NodeVariety(String code, String messageId){
	    this.code = code;
	    this.messageId = messageId;
	}

	public String toString(){
	    return this.code;
	}

	public static NodeVariety getEnum(String value) {
	    return WorkflowCodeUtil.stringToEnum(NodeVariety.class, value);
	}

	public String getMessageId() {
	    return messageId;
	}
}
