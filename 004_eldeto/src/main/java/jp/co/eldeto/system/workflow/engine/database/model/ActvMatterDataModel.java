/*
 * Holds one row of imw_t_actv_matter, keyed by system matter ID, with its flow and flow version,
 * name, start date, application details, last-processing details and several flags. Every field is
 * annotated for both parameter and result mapping, and flow ID, flow version ID, matter name and
 * start date are the only ones marked required. The methods are plain accessors with no checks,
 * conversions or copying, so a value set here is the value read back.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 案件モデルクラス
 * テーブル名：imw_t_actv_matter
 */
@WorkflowDAOClass(tableName = "imw_t_actv_matter", mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvMatterDataModel {

    // -----------------------------------------------------------------------------
    // 主キー
    // -----------------------------------------------------------------------------
    /** システム案件ID */
    @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String systemMatterId;

    // -----------------------------------------------------------------------------
    // フィールド
    // -----------------------------------------------------------------------------
    /** フローID */
    @WorkflowDAOField(columnName = "FLOW_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private String flowVersionId;

    /** データID */
    @WorkflowDAOField(columnName = "USER_DATA_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String userDataId;

    /** 案件番号 */
    @WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String matterNumber;

    /** 案件名 */
    @WorkflowDAOField(columnName = "MATTER_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private String matterName;

    /** 案件開始日時 */
    @WorkflowDAOField(columnName = "MATTER_START_DATE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private Date matterStartDate;

    /** ファイルディレクトリパス */
    @WorkflowDAOField(columnName = "FILE_DIR_PATH", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String fileDirPath;

    /** 申請タスクID */
    @WorkflowDAOField(columnName = "APPLY_TASK_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyTaskId;

    /** 申請日時 */
    @WorkflowDAOField(columnName = "APPLY_DATE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private Date applyDate;

    /** 申請基準日時 */
    @WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private Date applyBaseDate;

    /** 申請時業務実行ユーザコード */
    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyAuthUserCode;

    /** 申請時実行ユーザコード */
    @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyExecuteUserCode;

    /** 申請時操作状態 */
    @WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyActFlag;

    /** 申請時完了フラグ */
    @WorkflowDAOField(columnName = "APPLY_CPL_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyCplFlag;

    /** 最終処理ID */
    @WorkflowDAOField(columnName = "LAST_PROCESS_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String lastProcessId;

    /** 最終処理日時 */
    @WorkflowDAOField(columnName = "LAST_PROCESS_DATE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private Date lastProcessDate;

    /** 優先度 */
    @WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String priorityLevel;

    /** 一括確認フラグ */
    @WorkflowDAOField(columnName = "LUMP_CONFIRM_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String lumpConfirmFlag;

    /** 非同期フラグ */
    @WorkflowDAOField(columnName = "ASYNC_PROCESS_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String asyncProcessFlag;

    // ---------------------------------------------------------------------------
    // getter / setter メソッド
    // ---------------------------------------------------------------------------
    /**
     * システム案件IDを返します。
     * @return システム案件ID
     */
    public String getSystemMatterId() {

        return this.systemMatterId;
    }

    /**
     * システム案件IDを設定します。
     * @param systemMatterId システム案件ID
     */
    public void setSystemMatterId(String systemMatterId) {

        // This is the only primary key; nothing here stops it being null or changed after the
        // model is loaded.
        this.systemMatterId = systemMatterId;
    }

    /**
     * フローIDを返します。
     * @return フローID
     */
    public String getFlowId() {

        return this.flowId;
    }

    /**
     * フローIDを設定します。
     * @param flowId フローID
     */
    public void setFlowId(String flowId) {

        // FLOW_ID is marked required = true in its annotation, but this setter, like every one
        // here, accepts null without complaint.
        this.flowId = flowId;
    }

    /**
     * フローバージョンIDを返します。
     * @return フローバージョンID
     */
    public String getFlowVersionId() {

        return this.flowVersionId;
    }

    /**
     * フローバージョンIDを設定します。
     * @param flowVersionId フローバージョンID
     */
    public void setFlowVersionId(String flowVersionId) {

        // Marked required like the flow ID, and set independently of it, so nothing here keeps the
        // two consistent.
        this.flowVersionId = flowVersionId;
    }

    /**
     * データIDを返します。
     * @return データID
     */
    public String getUserDataId() {

        return this.userDataId;
    }

    /**
     * データIDを設定します。
     * @param userDataId データID
     */
    public void setUserDataId(String userDataId) {

        this.userDataId = userDataId;
    }

    /**
     * 案件番号を返します。
     * @return 案件番号
     */
    public String getMatterNumber() {

        return this.matterNumber;
    }

    /**
     * 案件番号を設定します。
     * @param matterNumber 案件番号
     */
    public void setMatterNumber(String matterNumber) {

        // The matter number is a separate, optional column from the system matter ID key, so it
        // may stay null while the key is set.
        this.matterNumber = matterNumber;
    }

    /**
     * 案件名を返します。
     * @return 案件名
     */
    public String getMatterName() {
        return this.matterName;
    }

    /**
     * 案件名を設定します。
     * @param matterName 案件名
     */
    public void setMatterName(String matterName) {
        // MATTER_NAME is required in its annotation, yet an empty or null name is stored
        // unchanged.
        this.matterName = matterName;
    }

    /**
     * 案件開始日付を返します。
     * @return 案件開始日付
     */
    public Date getMatterStartDate() {
        // Returns the stored Date object itself, so a caller that modifies it changes this model's
        // start date too; the same holds for every Date getter in this class.
        return this.matterStartDate;
    }

    /**
     * 案件開始日付を設定します。
     * @param matterStartDate 案件開始日付
     */
    public void setMatterStartDate(Date matterStartDate) {
        // Keeps the caller's Date reference rather than a copy, so changing that Date afterwards
        // changes what this model holds; the same holds for the other Date setters.
        this.matterStartDate = matterStartDate;
    }

    /**
     * @return fileDirPath を戻します。
     */
    public String getFileDirPath() {
        return this.fileDirPath;
    }

    /**
     * @param fileDirPath fileDirPath を設定。
     */
    public void setFileDirPath(String fileDirPath) {
        // Stored as the plain FILE_DIR_PATH string with no path handling; the column is optional.
        this.fileDirPath = fileDirPath;
    }

    /**
     * 申請タスクIDを返します。
     * @return 申請タスクID
     */
    public String getApplyTaskId() {
        return this.applyTaskId;
    }

    /**
     * 申請タスクIDを設定します。
     * @param applyTaskId 申請タスクID
     */
    public void setApplyTaskId(String applyTaskId) {
        this.applyTaskId = applyTaskId;
    }

    /**
     * 申請日時を返します。
     * @return 申請日時
     */
    public Date getApplyDate() {
        return this.applyDate;
    }

    /**
     * 申請日時を設定します。
     * @param applyDate 申請日時
     */
    public void setApplyDate(Date applyDate) {
        // APPLY_DATE, APPLY_BASE_DATE and LAST_PROCESS_DATE are all optional, so any of them may
        // be null when read from a row that leaves them empty.
        this.applyDate = applyDate;
    }

    /**
     * 申請基準日時を返します。
     * @return 申請基準日時
     */
    public Date getApplyBaseDate() {
        return this.applyBaseDate;
    }

    /**
     * 申請基準日時を設定します。
     * @param applyBaseDate 申請基準日時
     */
    public void setApplyBaseDate(Date applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    /**
     * 申請時業務実行ユーザコードを返します。
     * @return 申請時業務実行ユーザコード
     */
    public String getApplyAuthUserCode() {
        return this.applyAuthUserCode;
    }

    /**
     * 申請時業務実行ユーザコードを設定します。
     * @param applyAuthUserCode 申請時業務実行ユーザコード
     */
    public void setApplyAuthUserCode(String applyAuthUserCode) {
        // The apply-time business user code and execute user code are separate columns, set by
        // separate setters, and neither is derived from the other here.
        this.applyAuthUserCode = applyAuthUserCode;
    }

    /**
     * 申請時実行ユーザコードを返します。
     * @return 申請時実行ユーザコード
     */
    public String getApplyExecuteUserCode() {
        return this.applyExecuteUserCode;
    }

    /**
     * 申請時実行ユーザコードを設定します。
     * @param applyExecuteUserCode 申請時実行ユーザコード
     */
    public void setApplyExecuteUserCode(String applyExecuteUserCode) {
        this.applyExecuteUserCode = applyExecuteUserCode;
    }

    /**
     * 申し込み時操作済みフラグを返します。
     * @return 申し込み時操作済みフラグ
     */
    public String getApplyActFlag() {
        return this.applyActFlag;
    }

    /**
     * 申し込み時操作済みフラグを設定します。
     * @param actFlag 申し込み時操作済みフラグ
     */
    public void setApplyActFlag(String actFlag) {
        // The parameter is named actFlag but lands in applyActFlag, which maps to the
        // APPLY_ACT_FLAG column.
        this.applyActFlag = actFlag;
    }

    /**
     * 申請時完了フラグを返します。
     * @return 申請時完了フラグ
     */
    public String getApplyCplFlag() {
        return this.applyCplFlag;
    }

    /**
     * 申請時完了フラグを設定します。
     * @param applyCplFlag 申請時完了フラグ
     */
    public void setApplyCplFlag(String applyCplFlag) {
        // Flags in this class are Strings stored exactly as given; no allowed values are checked.
        this.applyCplFlag = applyCplFlag;
    }

    /**
     * 最終処理タスクIDを返します。
     *
     * @return 最終処理タスクID
     */
    public String getLastProcessId() {
        return this.lastProcessId;
    }

    /**
     * 最終処理タスクIDを設定します。
     *
     * @param lastProcessId 最終処理タスクID
     */
    public void setLastProcessId(String lastProcessId) {
        // lastProcessId and lastProcessDate have separate setters, so nothing here updates them
        // together; a caller that wants both current sets both.
        this.lastProcessId = lastProcessId;
    }

    /**
     * 最終処理日時を返します。
     *
     * @return 最終処理日時
     */
    public Date getLastProcessDate() {
        return this.lastProcessDate;
    }

    /**
     * 最終処理日時を設定します。
     *
     * @param lastProcessDate 最終処理日時
     */
    public void setLastProcessDate(Date lastProcessDate) {
        this.lastProcessDate = lastProcessDate;
    }

    /**
     * 優先度を返します。
     * @return 優先度
     */
    public String getPriorityLevel() {
        return this.priorityLevel;
    }

    /**
     * 優先度を設定します。
     * @param priorityLevel 優先度
     */
    public void setPriorityLevel(String priorityLevel) {
        // Priority is held as a String, not a number, and is not parsed or range-checked here.
        this.priorityLevel = priorityLevel;
    }

    /**
     * 一括確認フラグを返します。
     * @return 一括確認フラグ
     */
    public String getLumpConfirmFlag() {
        return this.lumpConfirmFlag;
    }

    /**
     * 一括確認フラグを設定します。
     * @param lumpConfirmFlag 一括確認フラグ
     */
    public void setLumpConfirmFlag(String lumpConfirmFlag) {
        // Optional String flag, stored unchanged like the other flags.
        this.lumpConfirmFlag = lumpConfirmFlag;
    }

    /**
     * 非同期フラグを返します。
     * @return 非同期フラグ
     */
    public String getAsyncProcessFlag() {
        return this.asyncProcessFlag;
    }

    /**
     * 非同期フラグを設定します。
     * @param asyncProcessFlag 非同期フラグ
     */
    public void setAsyncProcessFlag(String asyncProcessFlag) {
        // Optional ASYNC_PROCESS_FLAG value, stored as given with no check of its contents.
        this.asyncProcessFlag = asyncProcessFlag;
    }

}
