/*
 * Carries one temporarily saved matter for table imw_t_temporary_save in both directions. Most
 * fields are declared for both PARAMETER and RESULT mapping, so the same object can supply values
 * and receive them. USER_DATA_ID is the primary field, while FLOW_NAME is RESULT only. The
 * matterProperty array has no annotation, so it is set and read only through its own accessors,
 * with each element a UserMatterPropertyModel. Accessors store and return values and references
 * unchanged.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 一時保存案件情報テーブルモデル。
 */
@WorkflowDAOClass(tableName="imw_t_temporary_save", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class TempSaveMatterModel {

  /** ユーザ案件ID */
  @WorkflowDAOPrimaryField(columnName="USER_DATA_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
  private String userDataId;

  /** フローID */
  @WorkflowDAOField(required=true, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="FLOW_ID")
  private String flowId;

  /** フローバージョンID */
  @WorkflowDAOField(required=true, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="FLOW_VERSION_ID")
  private String flowVersionId;

  /** ノードID */
  @WorkflowDAOField(required=true, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="NODE_ID")
  private String nodeId;

  /** 権限ユーザコード */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="AUTH_USER_CODE")
  private String authUserCode;

  /** 権限ユーザ名 */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="AUTH_USER_NAME")
  private String authUserName;

  /** 代行該当フラグ */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="ACT_FLAG")
  private String actFlag;

  /** 案件名 */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="MATTER_NAME")
  private String matterName;

  /** 申請の基準日 */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="APPLY_BASE_DATE")
  @WorkflowDAOFieldType(fieldType= FieldType.DATE)
  private String applyBaseDate;

  /** 処理コメント */
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="PROCESS_COMMENT")
  private String processComment;

  /** 保存日時 */
  @WorkflowDAOField(required=true, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="SAVE_DATE")
  @WorkflowDAOFieldType(fieldType= FieldType.TIMESTAMP_WITH_MILLISEC)
  private String saveDate;

  /** 保存者コード */
  @WorkflowDAOField(required=true, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="SAVE_USER_CODE")
  private String saveUserCode;

  /** フロー名 */
  @WorkflowDAOField(required=false, mapping={MappingType.RESULT}, columnName="FLOW_NAME")
  private String flowName;

  /** 案件プロパティ */
  private UserMatterPropertyModel[] matterProperty;

  /**
   * ユーザ案件IDを取得します。
   * @return ユーザ案件ID
   */
  public String getUserDataId() {
    // Returns USER_DATA_ID, the field marked as the primary key for both mapping directions.
    return userDataId;
  }

  /**
   * ユーザ案件IDを設定します。
   * @param userDataId ユーザ案件ID
   */
  public void setUserDataId(String userDataId) {
    // Setting this changes which row the object identifies, since userDataId is the only primary
    // field.
    this.userDataId = userDataId;
  }

  /**
   * フローIDを取得します。
   * @return フローID
   */
  public String getFlowId() {
    // FLOW_ID is required; no check here confirms a value is present.
    return flowId;
  }

  /**
   * フローIDを設定します。
   * @param flowId フローID
   */
  public void setFlowId(String flowId) {
    this.flowId = flowId;
  }

  /**
   * フローバージョンIDを取得します。
   * @return フローバージョンID
   */
  public String getFlowVersionId() {
    // FLOW_VERSION_ID is required and stored as a string separate from flowId; nothing ties the
    // two together here.
    return flowVersionId;
  }

  /**
   * フローバージョンIDを設定します。
   * @param flowVersionId フローバージョンID
   */
  public void setFlowVersionId(String flowVersionId) {
    this.flowVersionId = flowVersionId;
  }

  /**
   * ノードIDを取得します。
   * @return ノードID
   */
  public String getNodeId() {
    // NODE_ID is required in both mapping directions.
    return nodeId;
  }

  /**
   * ノードIDを設定します。
   * @param nodeId ノードID
   */
  public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }

  /**
   * 権限ユーザコードを取得します。
   * @return 権限ユーザコード
   */
  public String getAuthUserCode() {
    // AUTH_USER_CODE is optional, so null is a normal value.
    return authUserCode;
  }

  /**
   * 権限ユーザコードを設定します。
   * @param authUserCode 権限ユーザコード
   */
  public void setAuthUserCode(String authUserCode) {
    this.authUserCode = authUserCode;
  }

  /**
   * 権限ユーザ名を取得します。
   * @return 権限ユーザ名
   */
  public String getAuthUserName() {
    return authUserName;
  }

  /**
   * 権限ユーザ名を設定します。
   * @param authUserName 権限ユーザ名
   */
  public void setAuthUserName(String authUserName) {
    this.authUserName = authUserName;
  }

  /**
   * 代行該当フラグを取得します。
   * @return 代行該当フラグ
   */
  public String getActFlag() {
    // ACT_FLAG is kept as a raw string; no flag values are defined or checked in this class.
    return actFlag;
  }

  /**
   * 代行該当フラグを設定します。
   * @param actFlag 代行該当フラグ
   */
  public void setActFlag(String actFlag) {
    this.actFlag = actFlag;
  }

  /**
   * 案件名を取得します。
   * @return 案件名
   */
  public String getMatterName() {
    return matterName;
  }

  /**
   * 案件名を設定します。
   * @param matterName 案件名
   */
  public void setMatterName(String matterName) {
    this.matterName = matterName;
  }

  /**
   * 申請の基準日を取得します。
   * @return 申請の基準日
   */
  public String getApplyBaseDate() {
    // APPLY_BASE_DATE is annotated DATE but held as a String, so parsing and format are left to
    // callers.
    return applyBaseDate;
  }

  /**
   * 申請の基準日を設定します。
   * @param applyBaseDate 申請の基準日
   */
  public void setApplyBaseDate(String applyBaseDate) {
    this.applyBaseDate = applyBaseDate;
  }

  /**
   * 処理コメントを取得します。
   * @return 処理コメント
   */
  public String getProcessComment() {
    // PROCESS_COMMENT is optional and returned as stored.
    return processComment;
  }


  /**
   * 処理コメントを設定します。
   * @param processComment 処理コメント
   */
  public void setProcessComment(String processComment) {
    this.processComment = processComment;
  }

  /**
   * 保存日時を取得します。
   * @return 保存日時
   */
  public String getSaveDate() {
    // SAVE_DATE is typed TIMESTAMP_WITH_MILLISEC in its annotation but held here as a String.
    return saveDate;
  }

  /**
   * 保存日時を設定します。
   * @param saveDate 保存日時
   */
  public void setSaveDate(String saveDate) {
    // SAVE_DATE is required; the setter accepts any string or null without checking format.
    this.saveDate = saveDate;
  }

  /**
   * 保存者コードを取得します。
   * @return 保存者コード
   */
  public String getSaveUserCode() {
    // SAVE_USER_CODE is required in both mapping directions.
    return saveUserCode;
  }

  /**
   * 保存者コードを設定します。
   * @param saveUserCode 保存者コード
   */
  public void setSaveUserCode(String saveUserCode) {
    this.saveUserCode = saveUserCode;
  }

  /**
   * フロー名を取得します。
   * @return フロー名
   */
  public String getFlowName() {
    // FLOW_NAME is declared for RESULT mapping only, so it is meant to be read back rather than
    // supplied as a parameter.
    return flowName;
  }

  /**
   * フロー名を設定します。
   * @param text フロー名
   */
  public void setFlowName(String text) {
    // The parameter is named text but is stored in flowName.
    this.flowName = text;
  }
  
  /**
   * 案件プロパティを取得します。
   * @return 案件プロパティ
   */
  public UserMatterPropertyModel[] getMatterProperty() {
    // Returns the stored array itself, not a copy, so changes made through it are visible in this
    // object; null if never set.
    return this.matterProperty;
  }

  /**
   * 案件プロパティを設定します。
   * @param matterProperty　案件プロパティ
   */
  public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
    // Keeps the caller's array reference, so later changes by the caller show up here as well.
    this.matterProperty = matterProperty;
  }
}
