/*
 * Holds the per-locale text of a completed matter: the flow name and the names of the authorizing
 * and executing applicant users. The key is system_matter_id together with locale_id, so one
 * matter can have one row for each locale. All three text columns are marked required, and every
 * column is mapped both to parameters and from results.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 完了案件リソーステーブルに対応するデータモデル
 */
@WorkflowDAOClass(tableName = "",
                  mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ArcMatterLocaleDataModel {
	/** テーブル名 */
	private String tableName;

	/** システム案件ID */
	@WorkflowDAOPrimaryField(
			columnName = "system_matter_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

	/** ロケールID */
	@WorkflowDAOPrimaryField(
			columnName = "locale_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String localeId;

	/** フロー名 */
	@WorkflowDAOField(
			columnName = "flow_name",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String flowName;

	/** 申請認可ユーザ名 */
	@WorkflowDAOField(
			columnName = "APPLY_AUTH_USER_NAME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String applyAuthUserName;

	/** 申請実行ユーザ名 */
	@WorkflowDAOField(
			columnName = "APPLY_EXECUTE_USER_NAME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String applyExecuteUserName;

	/********** 以下、getter, setter ***********/
	public String getTableName() {
		// This field has no column annotation, unlike every other field here.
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

	public String getLocaleId() {
		return localeId;
	}

	public void setLocaleId(String localeId) {
		// locale_id is half of the key, so a different value addresses a different row for the
		// same matter.
		this.localeId = localeId;
	}

	public String getFlowName() {
		return flowName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public String getApplyAuthUserName() {
		return applyAuthUserName;
	}

	public void setApplyAuthUserName(String applyAuthUserName) {
		// Required like the other two name columns, but null is not refused here, so the caller
		// must set it.
		this.applyAuthUserName = applyAuthUserName;
	}

	public String getApplyExecuteUserName() {
		return applyExecuteUserName;
	}

	public void setApplyExecuteUserName(String applyExecuteUserName) {
		this.applyExecuteUserName = applyExecuteUserName;
	}
}
