/*
 * Holds one completed-matter result row as plain String properties, which a result-mapping layer
 * fills by the column names in the field annotations and callers read back through the getters.
 * Each annotated field names its result column and whether that column is required. The date
 * fields also carry a field-type annotation but are still held as Strings. The matterProperty
 * array has no column annotation, so it is set only by an explicit setter call. No accessor
 * validates, copies or derives anything; each one reads or writes a single field.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 完了案件情報モデルです。
 * 
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class CplMatterModel {
  /** 案件完了日 */
  @WorkflowDAOField(columnName = "MATTER_CPL_DATE", mapping = MappingType.RESULT, required = false)
  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
  private String matterCplDate;
  
  /** 対応優先度レベル */
  @WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = MappingType.RESULT, required = false)
  private String priorityLevel;

  /** システム案件ID */
  @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = true)
  private String systemMatterId;

  /** ユーザー案件ID */
  @WorkflowDAOField(columnName = "USER_DATA_ID", mapping = MappingType.RESULT, required = true)
  private String userDataId;
  
  /** 案件名称 */
  @WorkflowDAOField(columnName = "MATTER_NAME", mapping = MappingType.RESULT, required = true)
  private String matterName;
  
  /** 案件番号 */
  @WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = MappingType.RESULT, required = false)
  private String matterNumber;
  
  /** フローID */
  @WorkflowDAOField(columnName = "FLOW_ID", mapping = MappingType.RESULT, required = true)
  private String flowId;
  
  /** フローバージョンID */
  @WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = MappingType.RESULT, required = true)
  private String flowVersionId;
  
  /** フロー名称 */
  @WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = true)
  private String flowName;
  
  /** ステータス */
  @WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = false)
  private String status;
  
  /** 案件完了時ステータス */
  @WorkflowDAOField(columnName = "MATTER_END_STATUS", mapping = MappingType.RESULT, required = false)
  private String matterEndStatus;

  /** 申請権限者コード */
  @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
  private String applyAuthUserCode;
  
  /** 申請権限者氏名 */
  @WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
  private String applyAuthUserName;
  
  /** 申請者コード */
  @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = false)
  private String applyExecuteUserCode;
  
  /** 申請者氏名 */
  @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
  private String applyExecuteUserName;
  
  /** 申請操作区分 */
  @WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = MappingType.RESULT, required = false)
  private String applyActFlag;
  
  /** 申請日 */
  @WorkflowDAOField(columnName = "APPLY_DATE", mapping = MappingType.RESULT, required = false)
  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
  private String applyDate;
  
  /** 申請基準日 */
  @WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = MappingType.RESULT, required = false)
  @WorkflowDAOFieldType(fieldType = FieldType.DATE)
  private String applyBaseDate;
  
  /** 案件私有プロパティ */
  private UserMatterPropertyModel[] matterProperty;
  
  /**
   * 案件完了日を取得します。
   * @return 案件完了日
   */
  public String getMatterCplDate() {
    // The column is typed TIMESTAMP_WITH_MILLISEC in the annotation, yet the value comes back as a
    // String, so a caller needing a time value must parse it itself. Because the column is not
    // required, null is a normal result.
    return matterCplDate;
  }
  
  /**
   * 案件完了日をセットします。
   * @param matterCplDate 案件完了日
   */
  public void setMatterCplDate(final String matterCplDate) {
    // Stores the text exactly as given, with no check that it matches the millisecond timestamp
    // type declared on the field.
    this.matterCplDate = matterCplDate;
  }
  
  /**
   * 対応優先度レベルを取得します。
   * @return 対応優先度レベル
   */
  public String getPriorityLevel() {
    // PRIORITY_LEVEL is optional, so callers that sort or compare by this value must handle null.
    return priorityLevel;
  }
  
  /**
   * 対応優先度レベルをセットします。
   * @param priorityLevel 対応優先度レベル
   */
  public void setPriorityLevel(final String priorityLevel) {
    this.priorityLevel = priorityLevel;
  }
  
  /**
   * システム案件IDを取得します。
   * @return システム案件ID
   */
  public String getSystemMatterId() {
    // SYSTEM_MATTER_ID is marked required=true, but this getter still returns null if the object
    // was built without going through a mapping that filled it.
    return systemMatterId;
  }
  
  /**
   * システム案件IDをセットします。
   * @param systemMatterId システム案件ID
   */
  public void setSystemMatterId(final String systemMatterId) {
    // The setter does no required or null check of its own, even though the column is flagged as
    // required.
    this.systemMatterId = systemMatterId;
  }
  
  /**
   * ユーザー案件IDを取得します。
   * @return ユーザー案件ID
   */
  public String getUserDataId() {
    // USER_DATA_ID is a column separate from SYSTEM_MATTER_ID, and both are required, so the two
    // identifiers should not be treated as interchangeable.
    return userDataId;
  }
  
  /**
   * ユーザー案件IDをセットします。
   * @param userDataId ユーザー案件ID
   */
  public void setUserDataId(final String userDataId) {
    this.userDataId = userDataId;
  }
  
  /**
   * 案件名称を取得します。
   * @return 案件名称
   */
  public String getMatterName() {
    return matterName;
  }
  
  /**
   * 案件名称をセットします。
   * @param matterName 案件名称
   */
  public void setMatterName(final String matterName) {
    // MATTER_NAME is required while MATTER_NUMBER below is optional, so only the name can be
    // expected on a mapped row.
    this.matterName = matterName;
  }
  
  /**
   * 案件番号を取得します。
   * @return 案件番号
   */
  public String getMatterNumber() {
    return matterNumber;
  }
  
  /**
   * 案件番号をセットします。
   * @param matterNumber 案件番号
   */
  public void setMatterNumber(final String matterNumber) {
    this.matterNumber = matterNumber;
  }
  
  /**
   * フローIDを取得します。
   * @return フローID
   */
  public String getFlowId() {
    // FLOW_ID and FLOW_VERSION_ID are separate required columns; the flow ID alone does not
    // identify which version the matter ran on.
    return flowId;
  }
  
  /**
   * フローIDをセットします。
   * @param flowId フローID
   */
  public void setFlowId(final String flowId) {
    this.flowId = flowId;
  }
  
  /**
   * フローバージョンIDを取得します。
   * @return フローバージョンID
   */
  public String getFlowVersionId() {
    return flowVersionId;
  }
  
  /**
   * フローバージョンIDをセットします。
   * @param flowVersionId フローバージョンID
   */
  public void setFlowVersionId(final String flowVersionId) {
    this.flowVersionId = flowVersionId;
  }
  
  /**
   * フロー名称を取得します。
   * @return フロー名称
   */
  public String getFlowName() {
    return flowName;
  }
  
  /**
   * フロー名称をセットします。
   * @param flowName フロー名称
   */
  public void setFlowName(final String flowName) {
    this.flowName = flowName;
  }
  
  /**
   * ステータスを取得します。
   * @return ステータス
   */
  public String getStatus() {
    // STATUS and MATTER_END_STATUS map to different columns, and both are optional, so either may
    // be null independently of the other.
    return status;
  }
  
  /**
   * ステータスをセットします。
   * @param status ステータス
   */
  public void setStatus(final String status) {
    this.status = status;
  }
  
  /**
   * 案件完了時ステータスを取得します。
   * @return 案件完了時ステータス
   */
  public String getMatterEndStatus() {
    // Returns the value mapped from MATTER_END_STATUS, not from STATUS, even when both are set.
    return matterEndStatus;
  }
  
  /**
   * 案件完了時ステータスをセットします。
   * @param matterEndStatus 案件完了時ステータス
   */
  public void setMatterEndStatus(final String matterEndStatus) {
    this.matterEndStatus = matterEndStatus;
  }
  
  /**
   * 申請権限者コードを取得します。
   * @return 申請権限者コード
   */
  public String getApplyAuthUserCode() {
    // The APPLY_AUTH_* columns and the APPLY_EXECUTE_* columns are separate, so the authorising
    // user and the executing user of the application can differ.
    return applyAuthUserCode;
  }
  
  /**
   * 申請権限者コードをセットします。
   * @param applyAuthUserCode 申請権限者コード
   */
  public void setApplyAuthUserCode(final String applyAuthUserCode) {
    this.applyAuthUserCode = applyAuthUserCode;
  }
  
  /**
   * 申請権限者氏名を取得します。
   * @return 申請権限者氏名
   */
  public String getApplyAuthUserName() {
    return applyAuthUserName;
  }
  
  /**
   * 申請権限者氏名をセットします。
   * @param applyAuthUserName 申請権限者氏名
   */
  public void setApplyAuthUserName(final String applyAuthUserName) {
    this.applyAuthUserName = applyAuthUserName;
  }
  
  /**
   * 申請者コードを取得します。
   * @return 申請者コード
   */
  public String getApplyExecuteUserCode() {
    // Comes from APPLY_EXECUTE_USER_CODE, not APPLY_AUTH_USER_CODE; choose the getter that matches
    // the role you need.
    return applyExecuteUserCode;
  }
  
  /**
   * 申請者コードをセットします。
   * @param applyExecuteUserCode 申請者コード
   */
  public void setApplyExecuteUserCode(final String applyExecuteUserCode) {
    this.applyExecuteUserCode = applyExecuteUserCode;
  }
  
  /**
   * 申請者氏名を取得します。
   * @return 申請者氏名
   */
  public String getApplyExecuteUserName() {
    return applyExecuteUserName;
  }
  
  /**
   * 申請者氏名をセットします。
   * @param applyExecuteUserName 申請者氏名
   */
  public void setApplyExecuteUserName(final String applyExecuteUserName) {
    this.applyExecuteUserName = applyExecuteUserName;
  }
  
  /**
   * 申請操作区分を取得します。
   * @return 申請操作区分
   */
  public String getApplyActFlag() {
    return applyActFlag;
  }
  
  /**
   * 申請操作区分をセットします。
   * @param applyActFlag 申請操作区分
   */
  public void setApplyActFlag(final String applyActFlag) {
    this.applyActFlag = applyActFlag;
  }
  
  /**
   * 申請日を取得します。
   * @return 申請日
   */
  public String getApplyDate() {
    // APPLY_DATE is typed TIMESTAMP_WITH_MILLISEC, whereas APPLY_BASE_DATE below is typed DATE, so
    // the two strings should not be assumed to share a format.
    return applyDate;
  }
  
  /**
   * 申請日をセットします。
   * @param applyDate 申請日
   */
  public void setApplyDate(final String applyDate) {
    this.applyDate = applyDate;
  }
  
  /**
   * 申請基準日を取得します。
   * @return 申請基準日
   */
  public String getApplyBaseDate() {
    // Marked with the DATE field type rather than the millisecond timestamp type, and optional, so
    // null is possible.
    return applyBaseDate;
  }
  
  /**
   * 申請基準日をセットします。
   * @param applyBaseDate 申請基準日
   */
  public void setApplyBaseDate(final String applyBaseDate) {
    this.applyBaseDate = applyBaseDate;
  }
  
  /**
   * 案件私有プロパティを取得します。
   * @return 案件私有プロパティ
   */
  public UserMatterPropertyModel[] getMatterProperty() {
    // Returns the stored array itself, not a copy, so changing its elements changes this object.
    // It stays null until setMatterProperty is called, because no column mapping fills it.
    return matterProperty;
  }
  
  /**
   * 案件私有プロパティをセットします。
   * @param matterProperty 案件私有プロパティ
   */
  public void setMatterProperty(final UserMatterPropertyModel[] matterProperty) {
    // Keeps the caller's array reference, so later changes the caller makes to that array show
    // through here. Null and empty arrays are both accepted unchanged.
    this.matterProperty = matterProperty;
  }
}
