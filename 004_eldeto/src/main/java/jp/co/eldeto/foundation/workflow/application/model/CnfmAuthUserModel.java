/*
 * Carries one confirming-user row from a query result: user code, user name and a
 * confirmation-complete flag. The class declares only RESULT mapping with an empty table name.
 * USER_CODE is the only column marked required.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 確認ユーザ情報取得処理のデータモデル。
 *
 */
@WorkflowDAOClass(tableName = "", mapping = {MappingType.RESULT})
public class CnfmAuthUserModel {

	/** ユーザコード */
	@WorkflowDAOField(columnName = "USER_CODE", mapping = {MappingType.RESULT}, required = true)
	private String userCode;

	/** ユーザ名 */
	@WorkflowDAOField(columnName = "USER_NAME", mapping = {MappingType.RESULT}, required = false)
	private String userName;

	/** 確認完了フラグ */
	@WorkflowDAOField(columnName = "CONFIRM_CPL_FLAG", mapping = {MappingType.RESULT}, required = false)
	private String confirmCplFlag;

/* ===================================================================================================================== */
/* アクセサ */
/* ===================================================================================================================== */

	public String getUserCode() {
		// The user code is marked required, but nothing here enforces it, so a hand-built instance
		// may still return null.
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// The completion flag is kept as raw optional text. Null means the column had no value, not
	// that confirmation is incomplete.
	public String getConfirmCplFlag() {
		return confirmCplFlag;
	}

	public void setConfirmCplFlag(String confirmCplFlag) {
		this.confirmCplFlag = confirmCplFlag;
	}

}
