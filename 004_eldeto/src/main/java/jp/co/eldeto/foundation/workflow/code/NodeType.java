/*
 * Lists node types as string codes with message keys. toString returns the code, and getEnum
 * passes a code string to WorkflowCodeUtil.stringToEnum to find the constant.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum NodeType implements EnumConstants{
    /**
     * Codes run from "0" to "17" in declaration order, with keys from IMW.CAP.0435 to 0452 in the
     * same order. Codes are strings, so sorting or comparing them as text puts "10" before "2".
     * Parse them as numbers where numeric order matters.
     */
    nodeTyp_Start("0",                  "IMW.CAP.0435"),
    nodeTyp_End("1",                    "IMW.CAP.0436"),
    nodeTyp_Apply("2",                  "IMW.CAP.0437"),
    nodeTyp_Approve("3",                "IMW.CAP.0438"),
    nodeTyp_Dynamic("4",                "IMW.CAP.0439"),
    nodeTyp_System("5",                 "IMW.CAP.0440"),
    nodeTyp_Confirm("6",                "IMW.CAP.0441"),
    nodeTyp_Sync_Start("7",             "IMW.CAP.0442"),
    nodeTyp_Sync_End("8",               "IMW.CAP.0443"),
    nodeTyp_Branch_Start("9",           "IMW.CAP.0444"),
    /**
     * This is the first two-digit code, so fixed-width or single-character handling of codes does
     * not hold from here on.
     */
    nodeTyp_Branch_End("10",            "IMW.CAP.0445"),
    nodeTyp_Horizontal("11",            "IMW.CAP.0446"),
    nodeTyp_Vertical("12",              "IMW.CAP.0447"),
    nodeTyp_Template("13",              "IMW.CAP.0448"),
    nodeTyp_Template_Start("14",        "IMW.CAP.0449"),
    nodeTyp_Template_End("15",          "IMW.CAP.0450"),
    nodeTyp_Comment("16",               "IMW.CAP.0451"),
    nodeTyp_Swimlane("17",              "IMW.CAP.0452");

    private final String code;
    private final String messageId;
    

    private NodeType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }
    
    public static NodeType getEnum(String value) {
        return WorkflowCodeUtil.stringToEnum(NodeType.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
