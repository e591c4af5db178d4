/*
 * Defines path types as string codes with message keys. toString returns the code, and getEnum
 * resolves a code string through WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum PathType implements EnumConstants{
	pathTyp_Script("0",             "IMW.CAP.0362"),
	pathTyp_JEE("1",                "IMW.CAP.0363"), 
    /**
     * Its key, IMW.CAP.0547, does not follow 0362 and 0363, so keys cannot be derived from codes.
     */
    pathTyp_JspOrServlet("2",       "IMW.CAP.0547");

    private final String code;
    private final String messageId;

	private PathType(String code, String messageId) {
	    this.code = code;
	    this.messageId = messageId;
	}

	public String toString() {
	    return this.code;
	}

	public static PathType getEnum(String value) {
	    return WorkflowCodeUtil.stringToEnum(PathType.class, value);
	}

	public String getMessageId() {
	    return messageId;
	}
}
