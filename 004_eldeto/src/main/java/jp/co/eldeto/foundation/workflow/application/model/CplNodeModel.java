/*
 * Holds one completed-node result row, combining matter-level columns (IDs, flow, applicant) with
 * node-level columns (node ID and type, start and end dates, and the authorised, executing and
 * operating users). A result-mapping layer fills the annotated fields by column name, and callers
 * read them through the getters. Required flags and date field types sit on the annotations but
 * are not checked by any accessor. processType and matterProperty have no column annotation, so
 * they are populated only by explicit setter calls. Each method reads or writes one field, with no
 * conversion or copying.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 完了ノード情報モデルです。
 * 
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class CplNodeModel {
  /** ノード開始日.
   */
  @WorkflowDAOField(columnName = "START_DATE", mapping = MappingType.RESULT, required = true)
  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
  private String startDate;
  
  /** ノード完了日.
   */
  @WorkflowDAOField(columnName = "END_DATE", mapping = MappingType.RESULT, required = true)
  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
  private String endDate;

  /**
   * 対応優先度レベル.
   */
  @WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = MappingType.RESULT, required = false)
  private String priorityLevel;
  
  /**
   * システム案件ID.
   */
  @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = true)
  private String systemMatterId;
  
  /**
   * ユーザー案件ID. 
   */
  @WorkflowDAOField(columnName = "USER_DATA_ID", mapping = MappingType.RESULT, required = true)
  private String userDataId;
  
  /**
   * 案件名称.
   */
  @WorkflowDAOField(columnName = "MATTER_NAME", mapping = MappingType.RESULT, required = true)
  private String matterName;
  
  /**
   * 案件番号.
   */
  @WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = MappingType.RESULT, required = false)
  private String matterNumber;
  
  /**
   * フローID.
   */
  @WorkflowDAOField(columnName = "FLOW_ID", mapping = MappingType.RESULT, required = true)
  private String flowId;
  
  /**
   * フローバージョンID.
   */
  @WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = MappingType.RESULT, required = true)
  private String flowVersionId;
  
  /**
   * フロー名称.
   */
  @WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = true)
  private String flowName;
  
  /**
   * 申請権限者コード.
   */
  @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
  private String applyAuthUserCode;
  
  /**
   * 申請権限者氏名.
   */
  @WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
  private String applyAuthUserName;
  
  /**
   * 申請者コード.
   */
  @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = false)
  private String applyExecuteUserCode;
  
  /**
   * 申請者氏名.
   */
  @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
  private String applyExecuteUserName;
  
  /**
   * 申請操作区分.
   */
  @WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = MappingType.RESULT, required = false)
  private String applyActFlag;
  
  /**
   * 申請日.
   */
  @WorkflowDAOField(columnName = "APPLY_DATE", mapping = MappingType.RESULT, required = false)
  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
  private String applyDate;
  
  /**
   * 申請基準日.
   */
  @WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = MappingType.RESULT, required = false)
  @WorkflowDAOFieldType(fieldType = FieldType.DATE)
  private String applyBaseDate;
  
  /**
   * 権限者コード.
   */
  @WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT, required = true)
  private String authUserCode;
  
  /**
   * 権限者氏名.
   */
  @WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = true)
  private String authUserName;
  
  /**
   * 実行者コード.
   */
  @WorkflowDAOField(columnName = "EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = true)
  private String executeUserCode;
  
  /**
   * 実行者氏名.
   */
  @WorkflowDAOField(columnName = "EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = true)
  private String executeUserName;
  
  /**
   * 操作区分.
   */
  @WorkflowDAOField(columnName = "ACT_FLAG", mapping = MappingType.RESULT, required = false)
  private String actFlag;
  
  /**
   * 操作者コード.
   */
  @WorkflowDAOField(columnName = "OPERATE_USER_CODE", mapping = MappingType.RESULT, required = true)
  private String operateUserCode;
  
  /**
   * 操作者氏名.
   */
  @WorkflowDAOField(columnName = "OPERATE_USER_NAME", mapping = MappingType.RESULT, required = true)
  private String operateUserName;
  
  /**
   * ノードID.
   */
  @WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = true)
  private String nodeId;
  
  /**
   * ノード種類.
   */
  @WorkflowDAOField(columnName = "NODE_TYPE", mapping = MappingType.RESULT, required = true)
  private String nodeType;
  
  /**
   * ノード名称.
   */
  @WorkflowDAOField(columnName = "NODE_NAME", mapping = MappingType.RESULT, required = false)
  private String nodeName;
  
  /**
   * 承認ノード時処理区分.
   */
  private String processType;
  
  /**
   * ステータス.
   */
  @WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = true)
  private String status;

  /**
   * ユーザー私有プロパティ
   */
  private UserMatterPropertyModel[] matterProperty;
  
  /**
   * ノード開始日を取得します.
   * @return ノード開始日
   */
  public String getStartDate() {
    // START_DATE is required and typed TIMESTAMP_WITH_MILLISEC, but it is held as a String, so
    // callers parse it themselves if they need a time value.
    return startDate;
  }
  
  /**
   * ノード開始日をセットします.
   * @param startDate ノード開始日
   */
  public void setStartDate(final String startDate) {
    // Stores the given text unchanged; neither the required flag nor the timestamp type is checked
    // here.
    this.startDate = startDate;
  }
  
  /**
   * ノード完了日を取得します.
   * @return ノード完了日
   */
  public String getEndDate() {
    // END_DATE is required here, unlike the optional completion date in the matter models, so a
    // mapped node row is expected to carry it.
    return endDate;
  }
  
  /**
   * ノード完了日をセットします.
   * @param endDate ノード完了日
   */
  public void setEndDate(final String endDate) {
    // Accepts any String, including null, and does not compare it against startDate.
    this.endDate = endDate;
  }
  
  /**
   * 対応優先度レベルを取得します.
   * @return 対応優先度レベル
   */
  public String getPriorityLevel() {
    // PRIORITY_LEVEL is optional, so null is a normal value.
    return priorityLevel;
  }
  
  /**
   * 対応優先度レベルをセットします.
   * @param priorityLevel 対応優先度レベル
   */
  public void setPriorityLevel(final String priorityLevel) {
    this.priorityLevel = priorityLevel;
  }
  
  /**
   * システム案件IDを取得します.
   * @return システム案件ID
   */
  public String getSystemMatterId() {
    // SYSTEM_MATTER_ID is flagged required, and it is the column that links this node row to its
    // matter; the getter still returns null if the field was never filled.
    return systemMatterId;
  }
  
  /**
   * システム案件IDをセットします.
   * @param systemMatterId システム案件ID
   */
  public void setSystemMatterId(final String systemMatterId) {
    // No null or required check is made, despite the required flag on the column.
    this.systemMatterId = systemMatterId;
  }
  
  /**
   * ユーザー案件IDを取得します.
   * @return ユーザー案件ID
   */
  public String getUserDataId() {
    // USER_DATA_ID is a separate required column from SYSTEM_MATTER_ID.
    return userDataId;
  }
  
  /**
   * ユーザー案件IDをセットします.
   * @param userDataId ユーザー案件ID
   */
  public void setUserDataId(final String userDataId) {
    this.userDataId = userDataId;
  }
  
  /**
   * 案件名称を取得します.
   * @return 案件名称
   */
  public String getMatterName() {
    return matterName;
  }
  
  /**
   * 案件名称をセットします.
   * @param matterName 案件名称
   */
  public void setMatterName(final String matterName) {
    this.matterName = matterName;
  }
  
  /**
   * 案件番号を取得します.
   * @return 案件番号
   */
  public String getMatterNumber() {
    // MATTER_NUMBER is optional, while MATTER_NAME is required.
    return matterNumber;
  }
  
  /**
   * 案件番号をセットします.
   * @param matterNumber 案件番号
   */
  public void setMatterNumber(final String matterNumber) {
    this.matterNumber = matterNumber;
  }
  
  /**
   * フローIDを取得します.
   * @return フローID
   */
  public String getFlowId() {
    // FLOW_ID and FLOW_VERSION_ID are separate required columns; both together identify the flow
    // revision the node belongs to.
    return flowId;
  }
  
  /**
   * フローIDをセットします.
   * @param flowId フローID
   */
  public void setFlowId(final String flowId) {
    this.flowId = flowId;
  }
  
  /**
   * フローバージョンIDを取得します.
   * @return フローバージョンID
   */
  public String getFlowVersionId() {
    return flowVersionId;
  }
  
  /**
   * フローバージョンIDをセットします.
   * @param flowVersionId フローバージョンID
   */
  public void setFlowVersionId(final String flowVersionId) {
    this.flowVersionId = flowVersionId;
  }
  
  /**
   * フロー名称を取得します.
   * @return フロー名称
   */
  public String getFlowName() {
    return flowName;
  }
  
  /**
   * フロー名称をセットします.
   * @param flowName フロー名称
   */
  public void setFlowName(final String flowName) {
    this.flowName = flowName;
  }
  
  /**
   * 申請権限者コードを取得します.
   * @return 申請権限者コード
   */
  public String getApplyAuthUserCode() {
    // The APPLY_* columns describe the matter's application and are all optional here, unlike the
    // node-level user columns further down, which are required.
    return applyAuthUserCode;
  }
  
  /**
   * 申請権限者コードをセットします.
   * @param applyAuthUserCode 申請権限者コード
   */
  public void setApplyAuthUserCode(final String applyAuthUserCode) {
    this.applyAuthUserCode = applyAuthUserCode;
  }
  
  /**
   * 申請権限者氏名を取得します.
   * @return 申請権限者氏名
   */
  public String getApplyAuthUserName() {
    return applyAuthUserName;
  }
  
  /**
   * 申請権限者氏名をセットします.
   * @param applyAuthUserName 申請権限者氏名
   */
  public void setApplyAuthUserName(final String applyAuthUserName) {
    this.applyAuthUserName = applyAuthUserName;
  }
  
  /**
   * 申請者コードを取得します.
   * @return 申請者コード
   */
  public String getApplyExecuteUserCode() {
    // Comes from APPLY_EXECUTE_USER_CODE, the applicant, and not from EXECUTE_USER_CODE, the
    // node's executing user.
    return applyExecuteUserCode;
  }
  
  /**
   * 申請者コードをセットします.
   * @param applyExecuteUserCode 申請者コード
   */
  public void setApplyExecuteUserCode(final String applyExecuteUserCode) {
    this.applyExecuteUserCode = applyExecuteUserCode;
  }
  
  /**
   * 申請者氏名を取得します.
   * @return 申請者氏名
   */
  public String getApplyExecuteUserName() {
    return applyExecuteUserName;
  }
  
  /**
   * 申請者氏名をセットします.
   * @param applyExecuteUserName 申請者氏名
   */
  public void setApplyExecuteUserName(final String applyExecuteUserName) {
    this.applyExecuteUserName = applyExecuteUserName;
  }
  
  /**
   * 申請操作区分を取得します.
   * @return 申請操作区分
   */
  public String getApplyActFlag() {
    // APPLY_ACT_FLAG relates to the application step, while ACT_FLAG below relates to this node;
    // both are optional.
    return applyActFlag;
  }
  
  /**
   * 申請操作区分をセットします.
   * @param applyActFlag 申請操作区分
   */
  public void setApplyActFlag(final String applyActFlag) {
    this.applyActFlag = applyActFlag;
  }
  
  /**
   * 申請日を取得します.
   * @return 申請日
   */
  public String getApplyDate() {
    // Typed TIMESTAMP_WITH_MILLISEC, while APPLY_BASE_DATE is typed DATE, so the two strings
    // should not be assumed to share a format.
    return applyDate;
  }
  
  /**
   * 申請日をセットします.
   * @param applyDate 申請日
   */
  public void setApplyDate(final String applyDate) {
    this.applyDate = applyDate;
  }
  
  /**
   * 申請基準日を取得します.
   * @return 申請基準日
   */
  public String getApplyBaseDate() {
    // Optional and typed DATE in the annotation; null is possible.
    return applyBaseDate;
  }
  
  /**
   * 申請基準日をセットします.
   * @param applyBaseDate 申請基準日
   */
  public void setApplyBaseDate(final String applyBaseDate) {
    this.applyBaseDate = applyBaseDate;
  }
  
  /**
   * 権限者コードを取得します.
   * @return 権限者コード
   */
  public String getAuthUserCode() {
    // AUTH_USER_CODE is required and belongs to this node, separate from the optional
    // APPLY_AUTH_USER_CODE for the application.
    return authUserCode;
  }
  
  /**
   * 権限者コードをセットします.
   * @param authUserCode 権限者コード
   */
  public void setAuthUserCode(final String authUserCode) {
    this.authUserCode = authUserCode;
  }
  
  /**
   * 権限者氏名を取得します.
   * @return 権限者氏名
   */
  public String getAuthUserName() {
    // AUTH_USER_NAME is required, like its code; the setter still accepts null.
    return authUserName;
  }
  
  /**
   * 権限者氏名をセットします.
   * @param authUserName 権限者氏名
   */
  public void setAuthUserName(final String authUserName) {
    this.authUserName = authUserName;
  }
  
  /**
   * 実行者コードを取得します.
   * @return 実行者コード
   */
  public String getExecuteUserCode() {
    // EXECUTE_USER_CODE is a required node-level column, distinct from both the authorised user
    // and the operating user.
    return executeUserCode;
  }
  
  /**
   * 実行者コードをセットします.
   * @param executeUserCode 実行者コード
   */
  public void setExecuteUserCode(final String executeUserCode) {
    this.executeUserCode = executeUserCode;
  }
  
  /**
   * 実行者氏名を取得します.
   * @return 実行者氏名
   */
  public String getExecuteUserName() {
    // Read from EXECUTE_USER_NAME, not APPLY_EXECUTE_USER_NAME.
    return executeUserName;
  }
  
  /**
   * 実行者氏名をセットします.
   * @param executeUserName 実行者氏名
   */
  public void setExecuteUserName(final String executeUserName) {
    this.executeUserName = executeUserName;
  }
  
  /**
   * 操作区分を取得します.
   * @return 操作区分
   */
  public String getActFlag() {
    // ACT_FLAG is one of the few node-level columns marked optional, so null must be handled.
    return actFlag;
  }
  
  /**
   * 操作区分をセットします.
   * @param actFlag 操作区分
   */
  public void setActFlag(final String actFlag) {
    this.actFlag = actFlag;
  }
  
  /**
   * 操作者コードを取得します.
   * @return 操作者コード
   */
  public String getOperateUserCode() {
    // OPERATE_USER_CODE is a third required user column, separate from the authorised and
    // executing users, so all three may hold different people.
    return operateUserCode;
  }
  
  /**
   * 操作者コードをセットします.
   * @param operateUserCode 操作者コード
   */
  public void setOperateUserCode(final String operateUserCode) {
    this.operateUserCode = operateUserCode;
  }
  
  /**
   * 操作者氏名を取得します.
   * @return 操作者氏名
   */
  public String getOperateUserName() {
    // Read from OPERATE_USER_NAME; required, but returns null if never filled.
    return operateUserName;
  }
  
  /**
   * 操作者氏名をセットします.
   * @param operateUserName 操作者氏名
   */
  public void setOperateUserName(final String operateUserName) {
    this.operateUserName = operateUserName;
  }
  
  /**
   * ノードIDを取得します.
   * @return ノードID
   */
  public String getNodeId() {
    // NODE_ID is required and, together with the matter IDs above, tells which node of the flow
    // this row describes.
    return nodeId;
  }
  
  /**
   * ノードIDをセットします.
   * @param nodeId ノードID
   */
  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }
  
  /**
   * ノード種類を取得します.
   * @return ノード種類
   */
  public String getNodeType() {
    // NODE_TYPE is required, while NODE_NAME below is optional.
    return nodeType;
  }
  
  /**
   * ノード種類をセットします.
   * @param nodeType ノード種類
   */
  public void setNodeType(final String nodeType) {
    this.nodeType = nodeType;
  }
  
  /**
   * ノード名称を取得します.
   * @return ノード名称
   */
  public String getNodeName() {
    // Optional column, so a node row may have no name and this may return null.
    return nodeName;
  }
  
  /**
   * ノード名称をセットします.
   * @param nodeName ノード名称
   */
  public void setNodeName(final String nodeName) {
    this.nodeName = nodeName;
  }
  
  /**
   * 承認ノード時処理区分を取得します.
   * @return 承認ノード時処理区分
   */
  public String getProcessType() {
    // Has no column annotation, so result mapping does not fill it; it stays null unless
    // setProcessType is called.
    return processType;
  }
  
  /**
   * 承認ノード時処理区分をセットします.
   * @param processType 承認ノード時処理区分
   */
  public void setProcessType(final String processType) {
    // The value is set only through this method; no column supplies it.
    this.processType = processType;
  }
  
  /**
   * ステータスを取得します.
   * @return ステータス
   */
  public String getStatus() {
    // STATUS is required here, whereas the same column is optional in the completed-matter models.
    return status;
  }
  
  /**
   * ステータスをセットします.
   * @param status ステータス
   */
  public void setStatus(final String status) {
    this.status = status;
  }
  
  /**
   * ユーザー私有プロパティを取得します.
   * @return ユーザー私有プロパティ
   */
  public UserMatterPropertyModel[] getMatterProperty() {
    // Returns the stored array itself, not a copy, so element changes made through it show in this
    // object. It is null until setMatterProperty is called.
    return matterProperty;
  }
  
  /**
   * ユーザー私有プロパティをセットします.
   * @param matterProperty ユーザー私有プロパティ
   */
  public void setMatterProperty(final UserMatterPropertyModel[] matterProperty) {
    // Keeps the caller's array reference as given, including null or an empty array.
    this.matterProperty = matterProperty;
  }
  
  
  
}
