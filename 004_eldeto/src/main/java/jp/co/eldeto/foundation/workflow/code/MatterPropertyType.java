/*
 * Lists matter property types as string codes with message keys. toString returns the code, and
 * getEnum passes a code string to WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MatterPropertyType implements EnumConstants{
	propertyTyp_List("0", "IMW.CAP.0012"),
	propertyTyp_Mail("1", "IMW.CAP.0013"),
	propertyTyp_Rule("2", "IMW.CAP.0014"),
	/**
	 * Its key, IMW.CAP.0584, falls outside the 0012 to 0014 run used by the other types.
	 */
	propertyTyp_ImBox("3", "IMW.CAP.0584");
	
	private final String code;
	private final String messageId;

	private MatterPropertyType(String code, String messageId){
	    this.code = code;
	    this.messageId = messageId;
	}

	public String toString(){
	    return this.code;
	}

	public static MatterPropertyType getEnum(String value) {
	    return WorkflowCodeUtil.stringToEnum(MatterPropertyType.class, value);
	}

	public String getMessageId() {
	    return messageId;
	}
}
