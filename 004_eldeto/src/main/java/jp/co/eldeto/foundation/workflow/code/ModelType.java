/*
 * Defines model types, "0" and "1", each with a message key. toString returns the code, and
 * getEnum hands a code string to WorkflowCodeUtil.stringToEnum to get the constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum ModelType implements EnumConstants{
    modelTyp_Char("0",              "IMW.CAP.0289"),
    modelTyp_Num("1",               "IMW.CAP.0290");

    private final String code;
    private final String messageId;


    private ModelType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }
    public static ModelType getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(ModelType.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
