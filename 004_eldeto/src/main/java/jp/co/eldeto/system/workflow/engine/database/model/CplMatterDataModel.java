/*
 * Maps rows of imw_t_cpl_matter to a mutable bean with twenty-two fields, each annotated with its
 * column and with both PARAMETER and RESULT mappings. SYSTEM_MATTER_ID is the single declared key
 * column. FLOW_ID, FLOW_VERSION_ID, MATTER_NAME and MATTER_START_DATE are the only other columns
 * marked required. Four columns are held as java.util.Date: the start, apply, apply base and
 * completion dates. Every other value is a String, including the flags, the priority and the
 * status. The accessors store and return values without validation or conversion, so the date
 * setters keep the caller's Date instance rather than a copy.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 *  imw_t_cpl_matter テーブルのデータ取得用のモデルクラスです。
 */
@WorkflowDAOClass(tableName = "imw_t_cpl_matter", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class CplMatterDataModel {

  /** システム統制案件ID */
  @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String systemMatterId;

  /** フローID */
  @WorkflowDAOField(columnName = "FLOW_ID", required = true, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String flowId;

  /** フローバージョンID */
  @WorkflowDAOField(columnName = "FLOW_VERSION_ID", required = true, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String flowVersionId;

  /** ユーザデータID */
  @WorkflowDAOField(columnName = "USER_DATA_ID", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String userDataId;

  /** 案件番号 */
  @WorkflowDAOField(columnName = "MATTER_NUMBER", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String matterNumber;

  /** 案件名称 */
  @WorkflowDAOField(columnName = "MATTER_NAME", required = true, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String matterName;

  /** 案件開始日 */
  @WorkflowDAOField(columnName = "MATTER_START_DATE", required = true, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private Date matterStartDate;

  /** ファイルパス */
  @WorkflowDAOField(columnName = "FILE_DIR_PATH", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String fileDirPath;

  /** 申請タスクID */
  @WorkflowDAOField(columnName = "APPLY_TASK_ID", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String applyTaskId;

  /** 申請日 */
  @WorkflowDAOField(columnName = "APPLY_DATE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private Date applyDate;

  /** 申請基準日 */
  @WorkflowDAOField(columnName = "APPLY_BASE_DATE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private Date applyBaseDate;

  /** 申請承認ユーザーコード */
  @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String applyAuthUserCode;

  /** 申請実行ユーザーコード */
  @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String applyExecuteUserCode;

  /** 申請執行完了フラグ */
  @WorkflowDAOField(columnName = "APPLY_ACT_FLAG", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String applyActFlag;

  /** 申請完了フラグ */
  @WorkflowDAOField(columnName = "APPLY_CPL_FLAG", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String applyCplFlag;

  /** 前回処理ID */
  @WorkflowDAOField(columnName = "LAST_PROCESS_ID", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String lastProcessId;

  /** 優先レベル */
  @WorkflowDAOField(columnName = "PRIORITY_LEVEL", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String priorityLevel;

  /** 承認フラグ */
  @WorkflowDAOField(columnName = "CONFIRM_FLAG", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String confirmFlag;

  /** 一括承認フラグ */
  @WorkflowDAOField(columnName = "LUMP_CONFIRM_FLAG", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String lumpConfirmFlag;

  /** 非同期処理フラグ */
  @WorkflowDAOField(columnName = "ASYNC_PROCESS_FLAG", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String asyncProcessFlag;

  /** 案件進行ステータス */
  @WorkflowDAOField(columnName = "STATUS", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String status;

  /** 案件完了日 */
  @WorkflowDAOField(columnName = "MATTER_CPL_DATE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private Date matterCplDate;


  /**
   * システム統制案件IDを設定します。
   * @param systemMatterId システム統制案件ID
   */
  public void setSystemMatterId(String systemMatterId) {
    // Sets the sole declared key column. Null is accepted, which leaves the model with no key
    // value.
    this.systemMatterId = systemMatterId;
  }


  /**
   * システム統制案件IDを取得します。
   * @return システム統制案件ID
   */
  public String getSystemMatterId() {
    return systemMatterId;
  }


  /**
   * フローIDを設定します。
   * @param flowId フローID
   */
  public void setFlowId(String flowId) {
    // This is a required column, but the setter does not enforce it, so null is stored like any
    // other value.
    this.flowId = flowId;
  }


  /**
   * フローIDを取得します。
   * @return フローID
   */
  public String getFlowId() {
    return flowId;
  }


  /**
   * フローバージョンIDを設定します。
   * @param flowVersionId フローバージョンID
   */
  public void setFlowVersionId(String flowVersionId) {
    // Also required, and set independently of the flow ID. No pairing between the two values is
    // checked here.
    this.flowVersionId = flowVersionId;
  }


  /**
   * フローバージョンIDを取得します。
   * @return フローバージョンID
   */
  public String getFlowVersionId() {
    return flowVersionId;
  }


  /**
   * ユーザデータIDを設定します。
   * @param userDataId ユーザデータID
   */
  public void setUserDataId(String userDataId) {
    // Optional column, so the annotation allows it to stay null.
    this.userDataId = userDataId;
  }


  /**
   * ユーザデータIDを取得します。
   * @return ユーザデータID
   */
  public String getUserDataId() {
    return userDataId;
  }


  /**
   * 案件番号を設定します。
   * @param matterNumber 案件番号
   */
  public void setMatterNumber(String matterNumber) {
    // The matter number is optional while the matter name is required. A model can therefore carry
    // a name but no number.
    this.matterNumber = matterNumber;
  }


  /**
   * 案件番号を取得します。
   * @return 案件番号
   */
  public String getMatterNumber() {
    return matterNumber;
  }


  /**
   * 案件名称を設定します。
   * @param matterName 案件名称
   */
  public void setMatterName(String matterName) {
    this.matterName = matterName;
  }


  /**
   * 案件名称を取得します。
   * @return 案件名称
   */
  public String getMatterName() {
    return matterName;
  }


  /**
   * 案件開始日を設定します。
   * @param matterStartDate 案件開始日
   */
  public void setMatterStartDate(Date matterStartDate) {
    // Stores the caller's Date object itself. If that object is later changed, for example with
    // setTime, the value held here changes too.
    this.matterStartDate = matterStartDate;
  }


  /**
   * 案件開始日を取得します。
   * @return 案件開始日
   */
  public Date getMatterStartDate() {
    // Returns the held Date instance, not a copy. Mutating the returned object alters this model's
    // value.
    return matterStartDate;
  }


  /**
   * ファイルパスを設定します。
   * @param fileDirPath ファイルパス
   */
  public void setFileDirPath(String fileDirPath) {
    // The directory path is kept as a plain String. No separator handling or existence check is
    // applied.
    this.fileDirPath = fileDirPath;
  }


  /**
   * ファイルパスを取得します。
   * @return ファイルパス
   */
  public String getFileDirPath() {
    return fileDirPath;
  }


  /**
   * 申請タスクIDを設定します。
   * @param applyTaskId 申請タスクID
   */
  public void setApplyTaskId(String applyTaskId) {
    this.applyTaskId = applyTaskId;
  }


  /**
   * 申請タスクIDを取得します。
   * @return 申請タスクID
   */
  public String getApplyTaskId() {
    return applyTaskId;
  }


  /**
   * 申請日を設定します。
   * @param applyDate 申請日
   */
  public void setApplyDate(Date applyDate) {
    // The apply date and the apply base date are separate optional Date columns. Each is stored by
    // reference, like the start date.
    this.applyDate = applyDate;
  }


  /**
   * 申請日を取得します。
   * @return 申請日
   */
  public Date getApplyDate() {
    return applyDate;
  }


  /**
   * 申請基準日を設定します。
   * @param applyBaseDate 申請基準日
   */
  public void setApplyBaseDate(Date applyBaseDate) {
    this.applyBaseDate = applyBaseDate;
  }


  /**
   * 申請基準日を取得します。
   * @return 申請基準日
   */
  public Date getApplyBaseDate() {
    return applyBaseDate;
  }


  /**
   * 申請承認ユーザーコードを設定します。
   * @param applyAuthUserCode 申請承認ユーザーコード
   */
  public void setApplyAuthUserCode(String applyAuthUserCode) {
    // The approving user code and the executing user code for the application are separate
    // optional columns. They may differ, and both may be null.
    this.applyAuthUserCode = applyAuthUserCode;
  }


  /**
   * 申請承認ユーザーコードを取得します。
   * @return 申請承認ユーザーコード
   */
  public String getApplyAuthUserCode() {
    return applyAuthUserCode;
  }


  /**
   * 申請実行ユーザーコードを設定します。
   * @param applyExecuteUserCode 申請実行ユーザーコード
   */
  public void setApplyExecuteUserCode(String applyExecuteUserCode) {
    this.applyExecuteUserCode = applyExecuteUserCode;
  }


  /**
   * 申請実行ユーザーコードを取得します。
   * @return 申請実行ユーザーコード
   */
  public String getApplyExecuteUserCode() {
    return applyExecuteUserCode;
  }


  /**
   * 申請執行完了フラグを設定します。
   * @param actFlag 申請執行完了フラグ
   */
  public void setApplyActFlag(String actFlag) {
    // The parameter is named actFlag, but it is stored in applyActFlag, which maps to
    // APPLY_ACT_FLAG.
    this.applyActFlag = actFlag;
  }


  /**
   * 申請執行完了フラグを取得します。
   * @return 申請執行完了フラグ
   */
  public String getApplyActFlag() {
    return applyActFlag;
  }


  /**
   * 申請完了フラグを設定します。
   * @param applyCplFlag 申請完了フラグ
   */
  public void setApplyCplFlag(String applyCplFlag) {
    // Flags are Strings, not booleans, so any text is accepted. Tests on a flag compare the stored
    // text rather than a boolean value.
    this.applyCplFlag = applyCplFlag;
  }


  /**
   * 申請完了フラグを取得します。
   * @return 申請完了フラグ
   */
  public String getApplyCplFlag() {
    return applyCplFlag;
  }


  /**
   * 前回処理IDを設定します。
   * @param lastProcessId 前回処理ID
   */
  public void setLastProcessId(String lastProcessId) {
    // Optional column, stored as given, with no check against any other identifier in this model.
    this.lastProcessId = lastProcessId;
  }


  /**
   * 前回処理IDを取得します。
   * @return 前回処理ID
   */
  public String getLastProcessId() {
    return lastProcessId;
  }


  /**
   * 優先レベルを設定します。
   * @param priorityLevel 優先レベル
   */
  public void setPriorityLevel(String priorityLevel) {
    // The priority level is text. Sorting it as a String places "10" before "9", so numeric
    // ordering needs parsing first.
    this.priorityLevel = priorityLevel;
  }


  /**
   * 優先レベルを取得します。
   * @return 優先レベル
   */
  public String getPriorityLevel() {
    return priorityLevel;
  }


  /**
   * 承認フラグを設定します。
   * @param confirmFlag 承認フラグ
   */
  public void setConfirmFlag(String confirmFlag) {
    // The confirm flag and the lump confirm flag are independent columns. Setting one does not
    // change the other.
    this.confirmFlag = confirmFlag;
  }


  /**
   * 承認フラグを取得します。
   * @return 承認フラグ
   */
  public String getConfirmFlag() {
    return confirmFlag;
  }


  /**
   * 一括承認フラグを設定します。
   * @param lumpConfirmFlag 一括承認フラグ
   */
  public void setLumpConfirmFlag(String lumpConfirmFlag) {
    // Stored as free text, like the other flags, with no restriction to particular values.
    this.lumpConfirmFlag = lumpConfirmFlag;
  }


  /**
   * 一括承認フラグを取得します。
   * @return 一括承認フラグ
   */
  public String getLumpConfirmFlag() {
    return lumpConfirmFlag;
  }


  /**
   * 非同期処理フラグを設定します。
   * @param asyncProcessFlag 非同期処理フラグ
   */
  public void setAsyncProcessFlag(String asyncProcessFlag) {
    // Optional flag column, stored as given.
    this.asyncProcessFlag = asyncProcessFlag;
  }


  /**
   * 非同期処理フラグを取得します。
   * @return 非同期処理フラグ
   */
  public String getAsyncProcessFlag() {
    return asyncProcessFlag;
  }


  /**
   * ステータスを設定します。
   * @param status ステータス
   */
  public void setStatus(String status) {
    // Maps to the STATUS column. The value is free text, and no set of allowed codes is checked
    // here.
    this.status = status;
  }


  /**
   * ステータスを取得します。
   * @return ステータス
   */
  public String getStatus() {
    // Returns the stored status text, or null if none has been set.
    return status;
  }


  /**
   * 案件完了日を設定します。
   * @param matterCplDate 案件完了日
   */
  public void setMatterCplDate(Date matterCplDate) {
    // The completion date is optional and stored by reference. It stays null until set, whatever
    // the status value is.
    this.matterCplDate = matterCplDate;
  }


  /**
   * 案件完了日を取得します。
   * @return 案件完了日
   */
  public Date getMatterCplDate() {
    // Returns the same Date instance that was set, or null.
    return matterCplDate;
  }

}
