/*
 * Defines node statuses whose codes are taken from TaskStatus constants rather than written here.
 * So a node status and its task status always print the same code through toString. getEnum
 * resolves a code string through WorkflowCodeUtil.stringToEnum.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum NodeStatus implements EnumConstants {
    
    /**
     * Each code is read from TaskStatus.toString() when this enum initialises. Changing a
     * TaskStatus code silently changes the code stored for the matching node status here.
     */
    nodeSts_ApplyWait(TaskStatus.APPLYWAIT.toString(), "IMW.CAP.1116"),
    nodeSts_ApproveWait(TaskStatus.APPROVEWAIT.toString(), "IMW.CAP.1117"),
    nodeSts_ReAppryWait(TaskStatus.REAPPLYWAIT.toString(), "IMW.CAP.1118"),
    nodeSts_ReserveWait(TaskStatus.RESERVEWAIT.toString(), "IMW.CAP.1084");

    private final String code;
    private final String messageId;


    private NodeStatus(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }
    public static NodeStatus getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(NodeStatus.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
