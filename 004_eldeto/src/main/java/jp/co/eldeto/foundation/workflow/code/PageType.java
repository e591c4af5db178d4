/*
 * Lists page types as string codes with message keys. toString returns the code, and getEnum hands
 * a code string to WorkflowCodeUtil.stringToEnum. Codes are strings, so text comparison orders
 * "10" before "2".
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

public enum PageType implements EnumConstants{
    /**
     * Codes "0" to "5" each have a _Sp counterpart whose code is ten higher. For example,
     * pageTyp_App is "0" and pageTyp_App_Sp is "10", and pageTyp_Cnfm is "5" and pageTyp_Cnfm_Sp
     * is "15".
     */
    pageTyp_App("0",                    "IMW.CAP.0255"),
    pageTyp_TempSave("1",               "IMW.CAP.0467"),
    pageTyp_UnApp("2",                  "IMW.CAP.0361"),
    pageTyp_ReApp("3",                  "IMW.CAP.0256"),
    pageTyp_Proc("4",                   "IMW.CAP.0277"),
    pageTyp_Cnfm("5",                   "IMW.CAP.0278"),
    /**
     * The detail pages with codes "6" to "9" have no _Sp counterpart in this enum.
     */
    pageTyp_Procdetail("6",             "IMW.CAP.0225"),
    pageTyp_Refdetail("7",              "IMW.CAP.0228"),
    pageTyp_Cnfmdetail("8",             "IMW.CAP.0229"),
    pageTyp_ArcMatdetail("9",           "IMW.CAP.0230"),
    /**
     * The _Sp constants take keys IMW.CAP.5001 to 5006 in order, apart from the keys of their base
     * constants.
     */
    pageTyp_App_Sp("10",                "IMW.CAP.5001"),
    pageTyp_TempSave_Sp("11",           "IMW.CAP.5002"),
    pageTyp_UnApp_Sp("12",              "IMW.CAP.5003"),
    pageTyp_ReApp_Sp("13",              "IMW.CAP.5004"),
    pageTyp_Proc_Sp("14",               "IMW.CAP.5005"),
    pageTyp_Cnfm_Sp("15",               "IMW.CAP.5006");

    private final String code;
    private final String messageId;

    private PageType(String code, String messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String toString() {
        return this.code;
    }

    public static PageType getEnum(final String value) {
        return WorkflowCodeUtil.stringToEnum(PageType.class, value);
    }

    public String getMessageId() {
        return messageId;
    }
}
