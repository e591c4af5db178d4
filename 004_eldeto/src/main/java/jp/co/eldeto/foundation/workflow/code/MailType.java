/*
 * Lists mail types, each pairing a string code with a message key. toString yields the code, and
 * getEnum hands a code string to WorkflowCodeUtil.stringToEnum to get a constant back.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MailType implements EnumConstants{
    /**
     * Each code equals its constant's ordinal as text, from "0" up to "7". The code is stored
     * explicitly, though, so reordering the constants would not change the code any of them
     * carries.
     */
    mailTyp_Proc("0",           "IMW.CAP.0291"),
    mailTyp_Result("1",         "IMW.CAP.0292"),
    mailTyp_Ref("2",            "IMW.CAP.0293"),
    mailTyp_Cnfm("3",           "IMW.CAP.0294"),
    mailTyp_Act("4",            "IMW.CAP.0295"),
    mailTyp_Trans("5",          "IMW.CAP.0296"),
    mailTyp_Press("6",          "IMW.CAP.0297"),
    mailTyp_Nego("7",           "IMW.CAP.0298");

    private final String code;
    private final String messageId;
    
    private MailType(String code, String messageId){
        this.code = code;
        this.messageId = messageId;
    }
    public String toString(){
        return this.code;
    }
    
    public static MailType getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(MailType.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
