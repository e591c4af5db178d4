/*
 * Holds one row of a personal-proxy query result as strings, with RESULT-only mapping and an empty
 * class-level table name, like TargetAuthActModel. It adds a required TARGET_ACT_USER_CODE column
 * in place of that model's two target columns. Seven fields are required and four optional.
 * Accessors copy nothing and check nothing.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 個人代行テーブルモデル。
 */
@WorkflowDAOClass(mapping=MappingType.RESULT, tableName="")
public class TargetPersActModel {
  /** −−番号 */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="NO")
  private String no;

  /** −−本人コード */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="ORIGINAL_ACT_USER_CODE")
  private String originalActUserCode;

  /** −−開始日 */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="START_DATE")
  @WorkflowDAOFieldType(fieldType=FieldType.DATE)
  private String startDate;

  /** −−終了日 */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="LIMIT_DATE")
  @WorkflowDAOFieldType(fieldType=FieldType.DATE)
  private String limitDate;

  /** −−実行クラス */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="EXTENSION_POINT_ID")
  private String extensionPointId;

  /** −−プラグインID */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="PLUGIN_ID")
  private String pluginId;

  /** −−パラメータ */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="PARAMETER")
  private String parameter;

  /** −−備考 */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="NOTE")
  private String note;

  /** −−申請権 */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="APPLY_AUTH")
  private String applyAuth;

  /** −−承認権 */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="APPROVE_AUTH")
  private String approveAuth;

  /** −−代行者コード */
  @WorkflowDAOField(required=true, mapping=MappingType.RESULT, columnName="TARGET_ACT_USER_CODE")
  private String targetActUserCode;

  /**
   * −−番号を取得します。
   * @return −−番号
   */
  public String getNo() {
    // Returns the NO column value as stored; null until setNo is called or the field is filled in.
    return no;
  }

  /**
   * −−番号を設定します。
   * @param no −−番号
   */
  public void setNo(String no) {
    this.no = no;
  }

  /**
   * −−本人コードを取得します。
   * @return −−本人コード
   */
  public String getOriginalActUserCode() {
    // ORIGINAL_ACT_USER_CODE is required by its annotation, but this getter returns whatever was
    // stored, including null.
    return originalActUserCode;
  }

  /**
   * −−本人コードを設定します。
   * @param originalActUserCode −−本人コード
   */
  public void setOriginalActUserCode(String originalActUserCode) {
    this.originalActUserCode = originalActUserCode;
  }

  /**
   * −−開始日を取得します。
   * @return −−開始日
   */
  public String getStartDate() {
    // START_DATE is annotated DATE yet kept as a String, so callers parse it themselves.
    return startDate;
  }

  /**
   * −−開始日を設定します。
   * @param startDate −−開始日
   */
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  /**
   * −−終了日を取得します。
   * @return −−終了日
   */
  public String getLimitDate() {
    // LIMIT_DATE is returned unchanged; no ordering against startDate is enforced here.
    return limitDate;
  }

  /**
   * −−終了日を設定します。
   * @param limitDate −−終了日
   */
  public void setLimitDate(String limitDate) {
    this.limitDate = limitDate;
  }

  /**
   * −−実行クラスを取得します。
   * @return −−実行クラス
   */
  public String getExtensionPointId() {
    // EXTENSION_POINT_ID is required and kept next to the required PLUGIN_ID value in pluginId.
    return extensionPointId;
  }

  /**
   * −−実行クラスを設定します。
   * @param extensionPointId −−実行クラス
   */
  public void setExtensionPointId(String extensionPointId) {
    this.extensionPointId = extensionPointId;
  }

  /**
   * −−プラグインIDを取得します。
   * @return −−プラグインID
   */
  public String getPluginId() {
    // Returns PLUGIN_ID exactly as stored, with no trimming or lookup.
    return pluginId;
  }

  /**
   * −−プラグインIDを設定します。
   * @param pluginId −−プラグインID
   */
  public void setPluginId(String pluginId) {
    this.pluginId = pluginId;
  }

  /**
   * −−パラメータを取得します。
   * @return −−パラメータ
   */
  public String getParameter() {
    // PARAMETER is optional, so null is an expected value.
    return parameter;
  }

  /**
   * −−パラメータを設定します。
   * @param parameter −−パラメータ
   */
  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  /**
   * −−備考を取得します。
   * @return −−備考
   */
  public String getNote() {
    return note;
  }

  /**
   * −−備考を設定します。
   * @param note −−備考
   */
  public void setNote(String note) {
    this.note = note;
  }

  /**
   * −−申請権を取得します。
   * @return −−申請権
   */
  public String getApplyAuth() {
    // APPLY_AUTH is optional and passed through as a raw string.
    return applyAuth;
  }

  /**
   * −−申請権を設定します。
   * @param applyAuth −−申請権
   */
  public void setApplyAuth(String applyAuth) {
    this.applyAuth = applyAuth;
  }

  /**
   * −−承認権を取得します。
   * @return −−承認権
   */
  public String getApproveAuth() {
    // APPROVE_AUTH is optional and, like applyAuth, is not interpreted in this class.
    return approveAuth;
  }

  /**
   * −−承認権を設定します。
   * @param approveAuth −−承認権
   */
  public void setApproveAuth(String approveAuth) {
    this.approveAuth = approveAuth;
  }

  /**
   * −−代行者コードを取得します。
   * @return −−代行者コード
   */
  public String getTargetActUserCode() {
    // TARGET_ACT_USER_CODE is the one required column this model has that TargetAuthActModel
    // lacks.
    return targetActUserCode;
  }

  /**
   * −−代行者コードを設定します。
   * @param targetActUserCode −−代行者コード
   */
  public void setTargetActUserCode(String targetActUserCode) {
    // Stores the value as given; null is accepted despite the required flag.
    this.targetActUserCode = targetActUserCode;
  }

}
