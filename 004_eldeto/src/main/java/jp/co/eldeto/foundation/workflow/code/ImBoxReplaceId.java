/*
 * Lists the replacement IDs available for IM-Box text, pairing each ID string with a message ID
 * that describes it. The private constructor stores both values. toString returns the replacement
 * ID, and getMessageId, required by EnumConstants, returns the description key. Every message ID
 * follows the pattern "IMW.IRP." + replacement ID + ".NOTE": AUTH_CM holds "Auth_Cm" and
 * "IMW.IRP.Auth_Cm.NOTE". The enum does not import WorkflowCodeUtil and offers no lookup from a
 * replacement ID back to a constant.
 */
package jp.co.eldeto.foundation.workflow.code;

/**
 * IM-Box置換IDのEnumです。
 */
public enum ImBoxReplaceId implements EnumConstants {

    /** Before_Proc_Nm */
    BEFORE_PROC_NM("Before_Proc_Nm", "IMW.IRP.Before_Proc_Nm.NOTE"),
    /** Auth_User_Nm */
    AUTH_USER_NM("Auth_User_Nm", "IMW.IRP.Auth_User_Nm.NOTE"),
    /** Auth_User_Cd */
    AUTH_USER_CD("Auth_User_Cd", "IMW.IRP.Auth_User_Cd.NOTE"),
    /** Auth_Org_Nm */
    AUTH_ORG_NM("Auth_Org_Nm", "IMW.IRP.Auth_Org_Nm.NOTE"),
    /** Auth_Company_Nm */
    AUTH_COMPANY_NM("Auth_Company_Nm", "IMW.IRP.Auth_Company_Nm.NOTE"),
    /** Auth_Cm */
    AUTH_CM("Auth_Cm", "IMW.IRP.Auth_Cm.NOTE"),
    /** Comp_User_Nm */
    COMP_USER_NM("Comp_User_Nm", "IMW.IRP.Comp_User_Nm.NOTE"),
    /** Comp_User_Cd */
    COMP_USER_CD("Comp_User_Cd", "IMW.IRP.Comp_User_Cd.NOTE"),
    /** Comp_Org_Act_Nm */
    COMP_ORG_ACT_NM("Comp_Org_Act_Nm", "IMW.IRP.Comp_Org_Act_Nm.NOTE"),
    /** Comp_Org_Act_Cd */
    COMP_ORG_ACT_CD("Comp_Org_Act_Cd", "IMW.IRP.Comp_Org_Act_Cd.NOTE"),
    /** Comp_Act_Auth_Type */
    COMP_ACT_AUTH_TYPE("Comp_Act_Auth_Type", "IMW.IRP.Comp_Act_Auth_Type.NOTE"),
    /** Comp_Act_Term_St */
    COMP_ACT_TERM_ST("Comp_Act_Term_St", "IMW.IRP.Comp_Act_Term_St.NOTE"),
    /** Comp_Act_Term_Ed */
    COMP_ACT_TERM_ED("Comp_Act_Term_Ed", "IMW.IRP.Comp_Act_Term_Ed.NOTE"),
    /** Comp_Act_Flow_Nm */
    COMP_ACT_FLOW_NM("Comp_Act_Flow_Nm", "IMW.IRP.Comp_Act_Flow_Nm.NOTE"),
    /** Comp_Trg_Act_Nm */
    COMP_TRG_ACT_NM("Comp_Trg_Act_Nm", "IMW.IRP.Comp_Trg_Act_Nm.NOTE"),
    /** Comp_Trg_Act_Cd */
    COMP_TRG_ACT_CD("Comp_Trg_Act_Cd", "IMW.IRP.Comp_Trg_Act_Cd.NOTE"),
    /** Exec_User_Nm */
    EXEC_USER_NM("Exec_User_Nm", "IMW.IRP.Exec_User_Nm.NOTE"),
    /** Exec_User_Cd */
    EXEC_USER_CD("Exec_User_Cd", "IMW.IRP.Exec_User_Cd.NOTE"),
    /** Exec_Act_User_Nm */
    EXEC_ACT_USER_NM("Exec_Act_User_Nm", "IMW.IRP.Exec_Act_User_Nm.NOTE"),
    /** Exec_Act_User_Cd */
    EXEC_ACT_USER_CD("Exec_Act_User_Cd", "IMW.IRP.Exec_Act_User_Cd.NOTE"),
    /** Org_Act_Nm */
    ORG_ACT_NM("Org_Act_Nm", "IMW.IRP.Org_Act_Nm.NOTE"),
    /** Org_Act_Cd */
    ORG_ACT_CD("Org_Act_Cd", "IMW.IRP.Org_Act_Cd.NOTE"),
    /** Act_Auth_Type */
    ACT_AUTH_TYPE("Act_Auth_Type", "IMW.IRP.Act_Auth_Type.NOTE"),
    /** Act_Term_St */
    ACT_TERM_ST("Act_Term_St", "IMW.IRP.Act_Term_St.NOTE"),
    /** Act_Term_Ed */
    ACT_TERM_ED("Act_Term_Ed", "IMW.IRP.Act_Term_Ed.NOTE"),
    /** Act_Flow_Nm */
    ACT_FLOW_NM("Act_Flow_Nm", "IMW.IRP.Act_Flow_Nm.NOTE"),
    /** Act_Conf_Cm */
    ACT_CONF_CM("Act_Conf_Cm", "IMW.IRP.Act_Conf_Cm.NOTE"),
    /** Trg_Act_Nm */
    TRG_ACT_NM("Trg_Act_Nm", "IMW.IRP.Trg_Act_Nm.NOTE"),
    /** Trg_Act_Cd */
    TRG_ACT_CD("Trg_Act_Cd", "IMW.IRP.Trg_Act_Cd.NOTE"),
    /** Org_Tran_Nm */
    ORG_TRAN_NM("Org_Tran_Nm", "IMW.IRP.Org_Tran_Nm.NOTE"),
    /** Org_Tran_Cd */
    ORG_TRAN_CD("Org_Tran_Cd", "IMW.IRP.Org_Tran_Cd.NOTE"),
    /** Tran_Conf_Cm */
    TRAN_CONF_CM("Tran_Conf_Cm", "IMW.IRP.Tran_Conf_Cm.NOTE"),
    /** Trg_Tran_Nm */
    TRG_TRAN_NM("Trg_Tran_Nm", "IMW.IRP.Trg_Tran_Nm.NOTE"),
    /** Trg_Tran_Cd */
    TRG_TRAN_CD("Trg_Tran_Cd", "IMW.IRP.Trg_Tran_Cd.NOTE"),
    /** Apy_Auth_User_Nm */
    APY_AUTH_USER_NM("Apy_Auth_User_Nm", "IMW.IRP.Apy_Auth_User_Nm.NOTE"),
    /** Apy_Auth_User_Cd */
    APY_AUTH_USER_CD("Apy_Auth_User_Cd", "IMW.IRP.Apy_Auth_User_Cd.NOTE"),
    /** Apy_Auth_User_Org_Nm */
    APY_AUTH_USER_ORG_NM("Apy_Auth_User_Org_Nm", "IMW.IRP.Apy_Auth_User_Org_Nm.NOTE"),
    /** Apy_Cm */
    APY_CM("Apy_Cm", "IMW.IRP.Apy_Cm.NOTE"),
    /** Apy_Comp_User_Nm */
    APY_COMP_USER_NM("Apy_Comp_User_Nm", "IMW.IRP.Apy_Comp_User_Nm.NOTE"),
    /** Apy_Comp_User_Cd */
    APY_COMP_USER_CD("Apy_Comp_User_Cd", "IMW.IRP.Apy_Comp_User_Cd.NOTE"),
    /** Mat_Hndl_User_Nm */
    MAT_HNDL_USER_NM("Mat_Hndl_User_Nm", "IMW.IRP.Mat_Hndl_User_Nm.NOTE"),
    /** Mat_Hndl_User_Cd */
    MAT_HNDL_USER_CD("Mat_Hndl_User_Cd", "IMW.IRP.Mat_Hndl_User_Cd.NOTE"),
    /** Matter_Nm */
    MATTER_NM("Matter_Nm", "IMW.IRP.Matter_Nm.NOTE"),
    /** Matter_Num */
    MATTER_NUM("Matter_Num", "IMW.IRP.Matter_Num.NOTE"),
    /** Matter_Pry */
    MATTER_PRY("Matter_Pry", "IMW.IRP.Matter_Pry.NOTE"),
    /** Apy_Base_Date */
    APY_BASE_DATE("Apy_Base_Date", "IMW.IRP.Apy_Base_Date.NOTE"),
    /** Apy_Date */
    APY_DATE("Apy_Date", "IMW.IRP.Apy_Date.NOTE"),
    /** Auto_Exec_Limit */
    AUTO_EXEC_LIMIT("Auto_Exec_Limit", "IMW.IRP.Auto_Exec_Limit.NOTE"),
    /** Flow_Nm */
    FLOW_NM("Flow_Nm", "IMW.IRP.Flow_Nm.NOTE"),
    /** Last_Result */
    LAST_RESULT("Last_Result", "IMW.IRP.Last_Result.NOTE"),
    /** Nego_To_User_Nm */
    NEGO_TO_USER_NM("Nego_To_User_Nm", "IMW.IRP.Nego_To_User_Nm.NOTE"),
    /** Nego_To_User_Cd */
    NEGO_TO_USER_CD("Nego_To_User_Cd", "IMW.IRP.Nego_To_User_Cd.NOTE"),
    /** Nego_Conf_Title */
    NEGO_CONF_TITLE("Nego_Conf_Title", "IMW.IRP.Nego_Conf_Title.NOTE"),
    /** Nego_Conf_Cm */
    NEGO_CONF_CM("Nego_Conf_Cm", "IMW.IRP.Nego_Conf_Cm.NOTE"),
    /** Date */
    DATE("Date", "IMW.IRP.Date.NOTE"),
    /** IM_URL */
    IM_URL("IM_URL", "IMW.IRP.IM_URL.NOTE"),
    /** IM_URL_Limit */
    IM_URL_LIMIT("IM_URL_Limit", "IMW.IRP.IM_URL_Limit.NOTE"),
    /** All_Auth_User_Nm */
    ALL_AUTH_USER_NM("All_Auth_User_Nm", "IMW.IRP.All_Auth_User_Nm.NOTE"),
    /** All_Auth_User_Cd */
    ALL_AUTH_USER_CD("All_Auth_User_Cd", "IMW.IRP.All_Auth_User_Cd.NOTE"),
    /**
     * Each constant's name is its replacement ID in upper case, for example ORG_TRAN_CD for
     * "Org_Tran_Cd". A new entry keeps that shape and the matching IMW.IRP. ... .NOTE message ID,
     * so the naming pattern holds for every constant.
     */
    ;

    /** 置換ID */
    private final String replaceId;
    /** メッセージID */
    private final String messageId;

    /**
     * Enumコンストラクタ
     *
     * @param replaceId 置換ID
     * @param messageId メッセージID
     */
    private ImBoxReplaceId(final String replaceId, final String messageId) {
        // The replacement ID keeps its mixed case, unlike the constant name, and it is the only
        // value that toString exposes.
        this.replaceId = replaceId;
        // Stored as a key rather than as display text, so the description a user sees depends on
        // how the caller resolves this key.
        this.messageId = messageId;
    }

    /**
     * メッセージIDを返却します。
     *
     * @return メッセージID
     */
    @Override
    public String getMessageId() {
        // The key names the note that describes this ID, not the ID itself; toString gives the
        // replacement ID.
        return this.messageId;
    }

    /**
     * 置換IDを返却します。
     *
     * @return 置換ID
     */
    @Override
    public String toString() {
        // Because the ID keeps mixed case, Enum.valueOf("Act_Term_St") throws
        // IllegalArgumentException while valueOf("ACT_TERM_ST") returns the constant. A caller
        // holding the text form therefore cannot pass it straight to valueOf.
        return replaceId;
    }
}
