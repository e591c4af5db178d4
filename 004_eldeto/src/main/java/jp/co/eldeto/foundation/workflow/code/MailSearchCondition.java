/*
 * Defines mail search conditions, each with a string code returned by toString and a message key
 * returned by getMessageId. getEnum passes a code string and this class to
 * WorkflowCodeUtil.stringToEnum to obtain a constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MailSearchCondition  implements EnumConstants{
    mailSrcCond_ID("0",          "IMW.CAP.0026"),
    mailSrcCond_Nm("1",          "IMW.CAP.0027"), 
    /**
     * The key IMW.CAP.0011 is also used by the matching note conditions in the matter property,
     * page and plugin search enums.
     */
    mailSrcCond_Nt("2",          "IMW.CAP.0011");

    private final String code;
    private final String messageId;

    private MailSearchCondition(String code, String messageId){
        this.code = code;
        this.messageId = messageId;
    }
    public String toString(){
        return this.code;
    }
    
    public static MailSearchCondition getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(MailSearchCondition.class, value);
    }
    
    public String getMessageId() {
        return messageId;
    }
}
