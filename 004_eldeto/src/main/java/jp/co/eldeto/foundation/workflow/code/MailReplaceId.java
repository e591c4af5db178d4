/*
 * Maps each constant to a fixed replacement id and a message key, both set once through the
 * private constructor when the class loads and never changed. toString returns the replacement id
 * instead of the constant name, so concatenating a constant or passing it to String.valueOf gives
 * text such as Before_Proc_Nm, while name() still gives BEFORE_PROC_NM. getMessageId returns the
 * paired key to callers that need it, and no constant has a null key.
 */
package jp.co.eldeto.foundation.workflow.code;

public enum MailReplaceId implements EnumConstants{
	/**
	 * Every message key follows the form IMW.MRP. plus the replacement id plus .NOTE. For example,
	 * Before_Proc_Nm pairs with IMW.MRP.Before_Proc_Nm.NOTE, so a new constant should keep this
	 * pattern to stay consistent with the rest.
	 */
	BEFORE_PROC_NM("Before_Proc_Nm", "IMW.MRP.Before_Proc_Nm.NOTE"),
	AUTH_USER_NM("Auth_User_Nm", "IMW.MRP.Auth_User_Nm.NOTE"),
	AUTH_USER_ML("Auth_User_Ml", "IMW.MRP.Auth_User_Ml.NOTE"),
	AUTH_ORG_NM("Auth_Org_Nm", "IMW.MRP.Auth_Org_Nm.NOTE"),
	AUTH_COMPANY_NM("Auth_Company_Nm", "IMW.MRP.Auth_Company_Nm.NOTE"),
	AUTH_CM("Auth_Cm", "IMW.MRP.Auth_Cm.NOTE"),
	COMP_USER_NM("Comp_User_Nm", "IMW.MRP.Comp_User_Nm.NOTE"),
	COMP_USER_ML("Comp_User_Ml", "IMW.MRP.Comp_User_Ml.NOTE"),
	COMP_ORG_ACT_NM("Comp_Org_Act_Nm", "IMW.MRP.Comp_Org_Act_Nm.NOTE"),
	COMP_ORG_ACT_ML("Comp_Org_Act_Ml", "IMW.MRP.Comp_Org_Act_Ml.NOTE"),
	COMP_ACT_AUTH_TYPE("Comp_Act_Auth_Type", "IMW.MRP.Comp_Act_Auth_Type.NOTE"),
	COMP_ACT_TERM_ST("Comp_Act_Term_St", "IMW.MRP.Comp_Act_Term_St.NOTE"),
	COMP_ACT_TERM_ED("Comp_Act_Term_Ed", "IMW.MRP.Comp_Act_Term_Ed.NOTE"),
	COMP_ACT_FLOW_NM("Comp_Act_Flow_Nm", "IMW.MRP.Comp_Act_Flow_Nm.NOTE"),
	COMP_TRG_ACT_NM("Comp_Trg_Act_Nm", "IMW.MRP.Comp_Trg_Act_Nm.NOTE"),
	COMP_TRG_ACT_ML("Comp_Trg_Act_Ml", "IMW.MRP.Comp_Trg_Act_Ml.NOTE"),
	EXEC_USER_NM("Exec_User_Nm", "IMW.MRP.Exec_User_Nm.NOTE"),
	EXEC_USER_ML("Exec_User_Ml", "IMW.MRP.Exec_User_Ml.NOTE"),
	EXEC_ACT_USER_NM("Exec_Act_User_Nm", "IMW.MRP.Exec_Act_User_Nm.NOTE"),
	EXEC_ACT_USER_ML("Exec_Act_User_Ml", "IMW.MRP.Exec_Act_User_Ml.NOTE"),
	ORG_ACT_NM("Org_Act_Nm", "IMW.MRP.Org_Act_Nm.NOTE"),
	ORG_ACT_ML("Org_Act_Ml", "IMW.MRP.Org_Act_Ml.NOTE"),
	ACT_AUTH_TYPE("Act_Auth_Type", "IMW.MRP.Act_Auth_Type.NOTE"),
	ACT_TERM_ST("Act_Term_St", "IMW.MRP.Act_Term_St.NOTE"),
	ACT_TERM_ED("Act_Term_Ed", "IMW.MRP.Act_Term_Ed.NOTE"),
	ACT_FLOW_NM("Act_Flow_Nm", "IMW.MRP.Act_Flow_Nm.NOTE"),
	ACT_CONF_CM("Act_Conf_Cm", "IMW.MRP.Act_Conf_Cm.NOTE"),
	TRG_ACT_NM("Trg_Act_Nm", "IMW.MRP.Trg_Act_Nm.NOTE"),
	TRG_ACT_ML("Trg_Act_Ml", "IMW.MRP.Trg_Act_Ml.NOTE"),
	ORG_TRAN_NM("Org_Tran_Nm", "IMW.MRP.Org_Tran_Nm.NOTE"),
	ORG_TRAN_ML("Org_Tran_Ml", "IMW.MRP.Org_Tran_Ml.NOTE"),
	TRAN_CONF_CM("Tran_Conf_Cm", "IMW.MRP.Tran_Conf_Cm.NOTE"),
	TRG_TRAN_NM("Trg_Tran_Nm", "IMW.MRP.Trg_Tran_Nm.NOTE"),
	TRG_TRAN_ML("Trg_Tran_Ml", "IMW.MRP.Trg_Tran_Ml.NOTE"),
	APY_AUTH_USER_NM("Apy_Auth_User_Nm", "IMW.MRP.Apy_Auth_User_Nm.NOTE"),
	APY_AUTH_USER_ML("Apy_Auth_User_Ml", "IMW.MRP.Apy_Auth_User_Ml.NOTE"),
	APY_AUTH_USER_ORG_NM("Apy_Auth_User_Org_Nm", "IMW.MRP.Apy_Auth_User_Org_Nm.NOTE"),
	APY_CM("Apy_Cm", "IMW.MRP.Apy_Cm.NOTE"),
	APY_COMP_USER_NM("Apy_Comp_User_Nm", "IMW.MRP.Apy_Comp_User_Nm.NOTE"),
	APY_COMP_USER_ML("Apy_Comp_User_Ml", "IMW.MRP.Apy_Comp_User_Ml.NOTE"),
	MAT_HNDL_USER_NM("Mat_Hndl_User_Nm", "IMW.MRP.Mat_Hndl_User_Nm.NOTE"),
	MAT_HNDL_USER_ML("Mat_Hndl_User_Ml", "IMW.MRP.Mat_Hndl_User_Ml.NOTE"),
	MATTER_NM("Matter_Nm", "IMW.MRP.Matter_Nm.NOTE"),
	MATTER_NUM("Matter_Num", "IMW.MRP.Matter_Num.NOTE"),
	MATTER_PRY("Matter_Pry", "IMW.MRP.Matter_Pry.NOTE"),
	APY_BASE_DATE("Apy_Base_Date", "IMW.MRP.Apy_Base_Date.NOTE"),
	APY_DATE("Apy_Date", "IMW.MRP.Apy_Date.NOTE"),
	AUTO_EXEC_LIMIT("Auto_Exec_Limit", "IMW.MRP.Auto_Exec_Limit.NOTE"),
	FLOW_NM("Flow_Nm", "IMW.MRP.Flow_Nm.NOTE"),
	LAST_RESULT("Last_Result", "IMW.MRP.Last_Result.NOTE"),
	NEGO_TO_USER_NM("Nego_To_User_Nm", "IMW.MRP.Nego_To_User_Nm.NOTE"),
	NEGO_TO_USER_ML("Nego_To_User_Ml", "IMW.MRP.Nego_To_User_Ml.NOTE"),
	NEGO_CC_USER_NM("Nego_Cc_User_Nm", "IMW.MRP.Nego_Cc_User_Nm.NOTE"),
	NEGO_CC_USER_ML("Nego_Cc_User_Ml", "IMW.MRP.Nego_Cc_User_Ml.NOTE"),
	NEGO_BCC_USER_NM("Nego_Bcc_User_Nm", "IMW.MRP.Nego_Bcc_User_Nm.NOTE"),
	NEGO_BCC_USER_ML("Nego_Bcc_User_Ml", "IMW.MRP.Nego_Bcc_User_Ml.NOTE"),
	NEGO_REPLY_TO_USER_ML("Nego_Reply_To_User_Ml", "IMW.MRP.Nego_Reply_To_User_Ml.NOTE"),
	NEGO_CONF_TITLE("Nego_Conf_Title", "IMW.MRP.Nego_Conf_Title.NOTE"),
	NEGO_CONF_CM("Nego_Conf_Cm", "IMW.MRP.Nego_Conf_Cm.NOTE"),
	DATE("Date", "IMW.MRP.Date.NOTE"),
	/**
	 * IM_URL and IM_URL_Limit keep an upper-case prefix, unlike the mixed-case ids around them, so
	 * any case-sensitive match against these ids must use this exact text.
	 */
	IM_URL("IM_URL", "IMW.MRP.IM_URL.NOTE"),
	IM_URL_LIMIT("IM_URL_Limit", "IMW.MRP.IM_URL_Limit.NOTE"),
	ALL_AUTH_USER_NM("All_Auth_User_Nm", "IMW.MRP.All_Auth_User_Nm.NOTE"),
	ALL_AUTH_USER_ML("All_Auth_User_Ml", "IMW.MRP.All_Auth_User_Ml.NOTE");

	/**
	 * The value toString returns. It equals name() only for IM_URL. For every other constant the
	 * letter case differs, as with DATE against Date.
	 */
	private final String replaceId;
	/**
	 * The key getMessageId returns, built from the replacement id as described above.
	 */
	private final String messageId;

	private MailReplaceId(String replaceId, String messageId) {
		this.replaceId = replaceId;
		this.messageId = messageId;
	}

	/**
	 * Overrides Enum.toString, so logs and string building show the replacement id, not the
	 * constant name.
	 */
	public String toString(){
		return this.replaceId;
	}

	public String getMessageId() {
		return messageId;
	}
}
