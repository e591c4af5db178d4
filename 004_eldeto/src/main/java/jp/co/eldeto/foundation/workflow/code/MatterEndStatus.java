/*
 * Lists the end statuses of a matter as string codes with message keys. toString gives the code,
 * and getEnum relies on WorkflowCodeUtil.stringToEnum to map a code string to a constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum MatterEndStatus implements EnumConstants{
    matEndSts_EndNode("0",          "IMW.CAP.0125"),
    matEndSts_Approve("1",          "IMW.CAP.0126"),
    matEndSts_Discon("2",           "IMW.CAP.0127"),
    matEndSts_Deny("3",             "IMW.CAP.0128"),
    /**
     * Its key, IMW.CAP.1079, breaks the 0125 to 0128 run of the other constants, so message keys
     * cannot be worked out from the codes.
     */
    matEndSts_MatterHandle("4",     "IMW.CAP.1079");

    private final String code;
    private final String messageId;

    private MatterEndStatus(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }

    public static MatterEndStatus getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(MatterEndStatus.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
