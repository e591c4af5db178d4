/*
 * Defines page search conditions as string codes with message keys. toString returns the code, and
 * getEnum maps a code string through WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum PageSearchCondition implements EnumConstants{
	pageSrcCond_PageName("0",          "IMW.CAP.0159"),
	pageSrcCond_PathTyp("1",           "IMW.CAP.0161"), 
	/**
	 * Shares IMW.CAP.0011 with the note conditions of the mail, matter property and plugin search
	 * enums.
	 */
	pageSrcCond_Note("2",              "IMW.CAP.0011");

	private final String code;
	private final String messageId;

	private PageSearchCondition(String code, String messageId){
	    this.code = code;
	    this.messageId = messageId;
	}

	public String toString(){
	    return this.code;
	}

	public static PageSearchCondition getEnum(String value) {
	    return WorkflowCodeUtil.stringToEnum(PageSearchCondition.class, value);
	}

	public String getMessageId() {
	    return messageId;
	}
}
