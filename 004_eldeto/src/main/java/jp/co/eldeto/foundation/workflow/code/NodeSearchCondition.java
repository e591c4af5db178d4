/*
 * Defines node search conditions as string codes with message keys. toString returns the code, and
 * getEnum uses WorkflowCodeUtil.stringToEnum to turn a code string into a constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum NodeSearchCondition implements EnumConstants{
    /**
     * The code sits in the string field and is the toString value, so callers comparing with
     * name() would see nodeSrcCond_NodeName instead of "0".
     */
    nodeSrcCond_NodeName("0",   "IMW.CAP.0250"),
    nodeSrcCond_NodeTyp("1",    "IMW.CAP.0465");

    private final String code;
    private final String messageId;

    private NodeSearchCondition(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }
    
    public static NodeSearchCondition getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(NodeSearchCondition.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
