/*
 * Holds one row of an archived-matter query result as plain strings, with one field per column
 * named in its WorkflowDAOField annotation, plus an array of user matter properties. The class
 * annotation has an empty table name and lists only the RESULT mapping. Every annotated field also
 * declares only RESULT, so no field is bound as a query parameter. Six columns are marked
 * required: SYSTEM_MATTER_ID, USER_DATA_ID, MATTER_NAME, FLOW_ID, FLOW_VERSION_ID and FLOW_NAME.
 * The accessors do no conversion or checking, so each getter returns exactly what was last stored,
 * including null.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * アーカイブデータ取得処理のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = {MappingType.RESULT})
public class ArcMatterModel {

	/** 案件完了日 */
	@WorkflowDAOField(columnName = "MATTER_CPL_DATE", mapping = {MappingType.RESULT}, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String matterCplDate;

	/** プライオリティレベル */
	@WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = {MappingType.RESULT}, required = false)
	private String priorityLevel;

	/** 申請書ID */
	@WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = {MappingType.RESULT}, required = true)
	private String systemMatterId;

	/** ユーザデータID */
	@WorkflowDAOField(columnName = "USER_DATA_ID", mapping = {MappingType.RESULT}, required = true)
	private String userDataId;

	/** 申請書名 */
	@WorkflowDAOField(columnName = "MATTER_NAME", mapping = {MappingType.RESULT}, required = true)
	private String matterName;

	/** 申請番号 */
	@WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = {MappingType.RESULT}, required = false)
	private String matterNumber;

	/** ワークフローID */
	@WorkflowDAOField(columnName = "FLOW_ID", mapping = {MappingType.RESULT}, required = true)
	private String flowId;

	/** 個別申請バージョン */
	@WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = {MappingType.RESULT}, required = true)
	private String flowVersionId;

	/** 個別申請名 */
	@WorkflowDAOField(columnName = "FLOW_NAME", mapping = {MappingType.RESULT}, required = true)
	private String flowName;

	/** ステータス */
	@WorkflowDAOField(columnName = "STATUS", mapping = {MappingType.RESULT}, required = false)
	private String status;

	/** 申請書ステータス */
	@WorkflowDAOField(columnName = "MATTER_END_STATUS", mapping = {MappingType.RESULT}, required = false)
	private String matterEndStatus;

	/** 申請者ユーザコード */
	@WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = {MappingType.RESULT}, required = false)
	private String applyAuthUserCode;

	/** 申請者ユーザ名 */
	@WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = {MappingType.RESULT}, required = false)
	private String applyAuthUserName;

	/** 申請実行者ユーザコード */
	@WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = {MappingType.RESULT}, required = false)
	private String applyExecuteUserCode;

	/** 申請実行者ユーザ名 */
	@WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME", mapping = {MappingType.RESULT}, required = false)
	private String applyExecuteUserName;

	/** Act経由による申請フラグ */
	@WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = {MappingType.RESULT}, required = false)
	private String applyActFlag;

	/** 申請日時 */
	@WorkflowDAOField(columnName = "APPLY_DATE", mapping = {MappingType.RESULT}, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String applyDate;

	/** 申請基準日 */
	@WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = {MappingType.RESULT}, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.DATE)
	private String applyBaseDate;

	/** アーカイブ日 */
	@WorkflowDAOField(columnName = "ARCHIVE_DATE", mapping = {MappingType.RESULT}, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String archiveDate;

	/** ユーザマタープロパティ */
	private UserMatterPropertyModel[] matterProperty;

/* ===================================================================================================================== */
/* アクセサ */
/* ===================================================================================================================== */
	public String getMatterCplDate() {
		// The completion date is the text held for a TIMESTAMP_WITH_MILLISEC column and is never
		// parsed here. Callers that compare or sort dates must handle the string form themselves.
		// Null means this optional column had no value.
		return matterCplDate;
	}
	// Stores the value unchanged. Nothing checks it against the timestamp field type declared on
	// the field.
	public void setMatterCplDate(String matterCplDate) {
		this.matterCplDate = matterCplDate;
	}
	public String getPriorityLevel() {
		return priorityLevel;
	}
	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
	}
	// SYSTEM_MATTER_ID is marked required in its annotation, but the setter does not enforce that.
	// A hand-built instance can still hold null here.
	public String getSystemMatterId() {
		return systemMatterId;
	}
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}
	public String getUserDataId() {
		return userDataId;
	}
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	public String getMatterName() {
		return matterName;
	}
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}
	public String getMatterNumber() {
		return matterNumber;
	}
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}
	public String getFlowId() {
		return flowId;
	}
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	public String getFlowVersionId() {
		return flowVersionId;
	}
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	public String getFlowName() {
		return flowName;
	}
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
	// STATUS and MATTER_END_STATUS are separate optional columns. Neither getter falls back to the
	// other when its own value is null.
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMatterEndStatus() {
		return matterEndStatus;
	}
	public void setMatterEndStatus(String matterEndStatus) {
		this.matterEndStatus = matterEndStatus;
	}
	public String getApplyAuthUserCode() {
		return applyAuthUserCode;
	}
	public void setApplyAuthUserCode(String applyAuthUserCode) {
		this.applyAuthUserCode = applyAuthUserCode;
	}
	public String getApplyAuthUserName() {
		return applyAuthUserName;
	}
	public void setApplyAuthUserName(String applyAuthUserName) {
		this.applyAuthUserName = applyAuthUserName;
	}
	public String getApplyExecuteUserCode() {
		return applyExecuteUserCode;
	}
	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
		this.applyExecuteUserCode = applyExecuteUserCode;
	}
	public String getApplyExecuteUserName() {
		return applyExecuteUserName;
	}
	public void setApplyExecuteUserName(String applyExecuteUserName) {
		this.applyExecuteUserName = applyExecuteUserName;
	}
	// The flag is kept as raw text with no boolean conversion or allowed-value check, so how it is
	// read is left to the caller.
	public String getApplyActFlag() {
		return applyActFlag;
	}
	public void setApplyActFlag(String applyActFlag) {
		this.applyActFlag = applyActFlag;
	}
	// The apply date uses the same TIMESTAMP_WITH_MILLISEC string form as the completion and
	// archive dates.
	public String getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	// This is the only field in the class declared as DATE rather than TIMESTAMP_WITH_MILLISEC.
	// Code that treats all date fields alike must allow for its different type.
	public String getApplyBaseDate() {
		return applyBaseDate;
	}
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}
	// The archive date is an optional timestamp column held as a string, like the other timestamp
	// fields.
	public String getArchiveDate() {
		return archiveDate;
	}
	public void setArchiveDate(String archiveDate) {
		this.archiveDate = archiveDate;
	}
	// Returns the stored array itself, not a copy, so a caller's changes to its elements show
	// through this instance. The field has no column annotation and no initializer, so it stays
	// null until setMatterProperty is called.
	public UserMatterPropertyModel[] getMatterProperty() {
		return matterProperty;
	}
	// Keeps the caller's array reference as given. Null or an empty array is accepted without any
	// check.
	public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
		this.matterProperty = matterProperty;
	}
}
