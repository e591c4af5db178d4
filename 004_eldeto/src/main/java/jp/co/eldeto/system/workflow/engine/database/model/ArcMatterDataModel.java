/*
 * Holds one completed-matter row: a single key column, SYSTEM_MATTER_ID, plus flow, application,
 * flag, status and date columns, each mapped both into parameters and from results. Four columns
 * are marked required: FLOW_ID, FLOW_VERSION_ID, MATTER_NAME and MATTER_START_DATE. The rest may
 * stay null. Flags, levels and status are plain Strings and dates are java.util.Date objects, so
 * this class enforces no value range. The setters run no checks, so the caller must fill the
 * required fields before passing the model on.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 完了案件テーブルに対応するデータモデル
 */
@WorkflowDAOClass(tableName = "",
                  mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ArcMatterDataModel {
	/** テーブル名 */
	private String tableName;

	/** システム案件ID */
	@WorkflowDAOPrimaryField(
			columnName = "SYSTEM_MATTER_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

	/** フローID */
	@WorkflowDAOField(
			columnName = "FLOW_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String flowId;

	/** バージョンID */
	@WorkflowDAOField(
			columnName = "FLOW_VERSION_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String flowVersionId;

	/** ユーザデータID */
	@WorkflowDAOField(
			columnName = "USER_DATA_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String userDataId;

	/** 案件番号 */
	@WorkflowDAOField(
			columnName = "MATTER_NUMBER",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String matterNumber;

	/** 案件名 */
	@WorkflowDAOField(
			columnName = "MATTER_NAME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String matterName;

	/** 案件起票日 */
	@WorkflowDAOField(
			columnName = "MATTER_START_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private Date matterStartDate;

	/** ファイルディレクトリパス */
	@WorkflowDAOField(
			columnName = "FILE_DIR_PATH",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String fileDirPath;

	/** 申請ID */
	@WorkflowDAOField(
			columnName = "APPLY_TASK_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String applyTaskId;

	/** 申請日 */
	@WorkflowDAOField(
			columnName = "APPLY_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private Date applyDate;

	/** 申請基準日 */
	@WorkflowDAOField(
			columnName = "APPLY_BASE_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private Date applyBaseDate;

	/** 申請認可ユーザコード */
	@WorkflowDAOField(
			columnName = "APPLY_AUTH_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String applyAuthUserCode;

	/** 申請実行ユーザコード */
	@WorkflowDAOField(
			columnName = "APPLY_EXECUTE_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String applyExecuteUserCode;

	/** 申請処理Flag */
	@WorkflowDAOField(
			columnName = "APPLY_ACT_FLAG",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String applyActFlag;

	/** 申請完了Flag */
	@WorkflowDAOField(
			columnName = "APPLY_CPL_FLAG",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String applyCplFlag;

	/** 最終処理ID */
	@WorkflowDAOField(
			columnName = "LAST_PROCESS_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String lastProcessId;

	/** 重要度 */
	@WorkflowDAOField(
			columnName = "PRIORITY_LEVEL",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String priorityLevel;

	/** 確認中フラグ */
	@WorkflowDAOField(
			columnName = "CONFIRM_FLAG",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String confirmFlag;

	/** 一括確認中フラグ */
	@WorkflowDAOField(
			columnName = "LUMP_CONFIRM_FLAG",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String lumpConfirmFlag;

	/** 状態 */
	@WorkflowDAOField(
			columnName = "STATUS",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String status;

	/** 完了日 */
	@WorkflowDAOField(
			columnName = "MATTER_CPL_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private Date matterCplDate;

	/** アーカイブ日 */
	@WorkflowDAOField(
			columnName = "ARCHIVE_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private Date archiveDate;

	/********** 以下、getter, setter ***********/
	public String getTableName() {
		// This field has no column annotation, so it is neither a key nor a mapped column here.
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSystemMatterId() {
		// This is the only primary field, so this id alone picks out one row.
		return systemMatterId;
	}

	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		// FLOW_ID and FLOW_VERSION_ID are both required, so both need values before a row is
		// written.
		this.flowId = flowId;
	}

	public String getFlowVersionId() {
		return flowVersionId;
	}

	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}

	public String getUserDataId() {
		return userDataId;
	}

	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}

	public String getMatterNumber() {
		return matterNumber;
	}

	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}

	public String getMatterName() {
		return matterName;
	}

	public void setMatterName(String matterName) {
		// MATTER_NAME is required; null is not refused here, so the caller must set it.
		this.matterName = matterName;
	}

	public Date getMatterStartDate() {
		// Returns the stored Date object itself, not a copy, so changing the returned Date also
		// changes this model.
		return matterStartDate;
	}

	public void setMatterStartDate(Date matterStartDate) {
		// Keeps a reference to the caller's Date, so a later change to that object shows up in
		// this model; the column is required.
		this.matterStartDate = matterStartDate;
	}

	public String getFileDirPath() {
		return fileDirPath;
	}

	public void setFileDirPath(String fileDirPath) {
		this.fileDirPath = fileDirPath;
	}

	public String getApplyTaskId() {
		return applyTaskId;
	}

	public void setApplyTaskId(String applyTaskId) {
		// Only the id is stored; nothing here checks that it matches any other row.
		this.applyTaskId = applyTaskId;
	}

	public Date getApplyDate() {
		// Like the other Date getters, this hands out the stored object without copying it.
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Date getApplyBaseDate() {
		// Returns the same mutable Date that was set, so callers should copy it before changing
		// it.
		return applyBaseDate;
	}

	public void setApplyBaseDate(Date applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}

	public String getApplyAuthUserCode() {
		return applyAuthUserCode;
	}

	public void setApplyAuthUserCode(String applyAuthUserCode) {
		this.applyAuthUserCode = applyAuthUserCode;
	}

	public String getApplyExecuteUserCode() {
		return applyExecuteUserCode;
	}

	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
		this.applyExecuteUserCode = applyExecuteUserCode;
	}

	public String getApplyActFlag() {
		return applyActFlag;
	}

	public void setApplyActFlag(String actFlag) {
		// The parameter is named actFlag, but its value goes to applyActFlag, which maps to
		// APPLY_ACT_FLAG.
		this.applyActFlag = actFlag;
	}

	public String getApplyCplFlag() {
		return applyCplFlag;
	}

	public void setApplyCplFlag(String applyCplFlag) {
		// The flag is a String, so any text is stored; this class applies no fixed set of values.
		this.applyCplFlag = applyCplFlag;
	}

	public String getLastProcessId() {
		return lastProcessId;
	}

	public void setLastProcessId(String lastProcessId) {
		this.lastProcessId = lastProcessId;
	}

	public String getPriorityLevel() {
		// The priority level is held as text, so ordering or range rules are not applied here.
		return priorityLevel;
	}

	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
	}

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(String confirmFlag) {
		// Stored unchecked, like the other flag columns, and allowed to stay null.
		this.confirmFlag = confirmFlag;
	}

	public String getLumpConfirmFlag() {
		return lumpConfirmFlag;
	}

	public void setLumpConfirmFlag(String lumpConfirmFlag) {
		this.lumpConfirmFlag = lumpConfirmFlag;
	}

	public String getStatus() {
		// Any status text is accepted as given.
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getMatterCplDate() {
		return matterCplDate;
	}

	public void setMatterCplDate(Date matterCplDate) {
		// Stores the caller's Date object without copying it, so a change to that object later
		// also changes this value.
		this.matterCplDate = matterCplDate;
	}

	public Date getArchiveDate() {
		return archiveDate;
	}

	public void setArchiveDate(Date archiveDate) {
		// The archive date is optional and may stay null; the Date is kept by reference.
		this.archiveDate = archiveDate;
	}
}
