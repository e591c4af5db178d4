/*
 * Holds one row of a proxy-authority query result as plain strings. Every annotated field is
 * declared for RESULT mapping only, and the class-level table name is empty, so instances carry
 * values read back from a query; no field is declared for PARAMETER mapping. Six fields are
 * flagged required and six optional. The two date columns carry a DATE field type but are still
 * held as String. Each getter and setter returns or stores its value unchanged, with no validation
 * or conversion.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 代行者権限テーブルモデル。
 */
@WorkflowDAOClass(mapping=MappingType.RESULT, tableName="")
public class TargetAuthActModel {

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

  /** −−本人担当者タイプ */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="ORIGINAL_ACT_TARGET_TYPE")
  private String originalActTargetType;

  /** −−本人担当者コード */
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="ORIGINAL_ACT_TARGET_CODE")
  private String originalActTargetName;

  /**
   * −−番号を取得します。
   * @return −−番号
   */
  public String getNo() {
    // Returns the NO column value as last stored; it stays null until setNo is called or the field
    // is filled in.
    return no;
  }

  /**
   * −−番号を設定します。
   * @param no −−番号
   */
  public void setNo(String no) {
    // Stores the value as given: null or empty strings are accepted even though the annotation
    // marks NO as required.
    this.no = no;
  }

  /**
   * −−本人コードを取得します。
   * @return −−本人コード
   */
  public String getOriginalActUserCode() {
    // ORIGINAL_ACT_USER_CODE is a required column; this getter does not check whether a value has
    // been set.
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
    // START_DATE is annotated as a DATE field but returned as a String, so any date parsing is
    // left to the caller; no format is fixed here.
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
    // LIMIT_DATE is returned as a raw string; nothing in this class checks that it falls on or
    // after startDate.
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
    // Returns the required EXTENSION_POINT_ID column, which is stored alongside the required
    // PLUGIN_ID held in pluginId.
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
    // PARAMETER is optional (required=false), so a null here is an expected case for rows without
    // it.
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
    // APPLY_AUTH is optional and kept as a raw string; no meaning is given to its values in this
    // class.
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
    // APPROVE_AUTH is optional and, like applyAuth, is passed through without interpretation.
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
   * −−本人担当者タイプを取得します。
   * @return −−本人担当者タイプ
   */
  public String getOriginalActTargetType() {
    // ORIGINAL_ACT_TARGET_TYPE is optional, so null is a normal return value.
    return originalActTargetType;
  }

  /**
   * −−本人担当者タイプを設定します。
   * @param originalActTargetType −−本人担当者タイプ
   */
  public void setOriginalActTargetType(String originalActTargetType) {
    this.originalActTargetType = originalActTargetType;
  }

  /**
   * −−本人担当者コードを取得します。
   * @return −−本人担当者コード
   */
  public String getOriginalActTargetName() {
    // The annotation binds this field to ORIGINAL_ACT_TARGET_CODE, so the value returned is that
    // column's content.
    return originalActTargetName;
  }

  /**
   * −−本人担当者コードを設定します。
   * @param originalActTargetName −−本人担当者コード
   */
  public void setOriginalActTargetName(String originalActTargetName) {
    // Renaming the field would not change its column; the column is fixed by columnName in the
    // field's annotation.
    this.originalActTargetName = originalActTargetName;
  }

}
