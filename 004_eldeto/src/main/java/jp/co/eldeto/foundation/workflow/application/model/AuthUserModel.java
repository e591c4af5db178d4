/*
 * Carries one applicant-user row from a query result: user code, user name and an act flag, all as
 * optional strings. The class declares only RESULT mapping and an empty table name. The accessors
 * store and return values unchanged.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 申請ユーザ取得処理のデータモデル。
 *
 */
@WorkflowDAOClass(tableName = "", mapping = {MappingType.RESULT})
public class AuthUserModel {

	/** ユーザコード */
	@WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = {MappingType.RESULT}, required = false)
	private String authUserCode;

	/** ユーザ名 */
	@WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = {MappingType.RESULT}, required = false)
	private String authUserName;

	/** 利用者フラグ */
	@WorkflowDAOField(columnName = "ACT_FLAG", mapping = {MappingType.RESULT}, required = false)
	private String actFlag;

/* ===================================================================================================================== */
/* アクセサ */
/* ===================================================================================================================== */

	public String getAuthUserCode() {
		// Both the code and the name columns are optional, so null is a normal value here.
		return authUserCode;
	}

	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	// The flag is raw text with no conversion to boolean, so callers decide how its values are
	// read.
	public String getActFlag() {
		return actFlag;
	}

	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}
}
