/*
 * Holds one row that links a completed matter to a user code, mapped both to parameters and from
 * results like the other models. The key is the pair SYSTEM_MATTER_ID and AUTH_USER_CODE, and
 * there are no other columns, so each row only records that one pair exists.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 完了案件表示可能テーブルに対応するデータモデル
 */
@WorkflowDAOClass(tableName = "",
                  mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ArcMatterAuthUserDataModel {
	/** テーブル名 */
	private String tableName;

	/** システム案件ID */
	@WorkflowDAOPrimaryField(
			columnName = "SYSTEM_MATTER_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

	/** 認可ユーザコード */
	@WorkflowDAOPrimaryField(
			columnName = "AUTH_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String authUserCode;

	/********** 以下、getter, setter ***********/
	public String getTableName() {
		// As in the other models, the table name sits in a plain field with no column annotation.
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSystemMatterId() {
		return systemMatterId;
	}

	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	public String getAuthUserCode() {
		return authUserCode;
	}

	public void setAuthUserCode(String authUserCode) {
		// Both fields form the key, so a row is only addressed once both the matter id and the
		// user code are set.
		this.authUserCode = authUserCode;
	}
}
