/*
 * Holds one key/value property of a user matter, keyed by user_data_id and matter_property_key.
 * Both columns are marked as primary fields, so the pair forms the key, and the value column is
 * optional. The class-level table name is empty, and a tableName field without any DAO annotation
 * is set separately through its own setter.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ユーザ案件プロパティテーブルモデル。
 */
@WorkflowDAOClass(tableName="", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class UserMatterPropertyModel {
  
  /**テーブル名*/
  private String tableName;

  /**ユーザ案件ID*/
  @WorkflowDAOPrimaryField(columnName="user_data_id", mapping={MappingType.PARAMETER, MappingType.RESULT})
  private String userDataId;

  /**案件キー*/
  @WorkflowDAOPrimaryField(columnName="matter_property_key", mapping={MappingType.PARAMETER, MappingType.RESULT})
  private String matterPropertyKey;

  /**案件値*/
  @WorkflowDAOField(required=false, mapping={MappingType.PARAMETER, MappingType.RESULT}, columnName="matter_property_value")
  private String matterPropertyValue;

  /**
   * ユーザ案件IDの列名を返します。
   * @return ユーザ案件IDの列名
   */
  public String getUserDataIdColumnName() {
    // Returns a fixed literal that matches the columnName on userDataId's annotation, so the two
    // must be changed together.
    return "user_data_id";
  }

  /**
   * テーブル名を設定します。
   * @param tableName テーブル名
   */
  public void setTableName(String tableName) {
    // Stores the table name as given; the field carries no DAO annotation, and this class offers
    // only a setter for it.
    this.tableName = tableName;
  }
  
  /**
   * ユーザ案件IDを取得します。
   * @return ユーザ案件ID
   */
  public String getUserDataId() {
    return userDataId;
  }

  /**
   * ユーザ案件IDを設定します。
   * @param userDataId ユーザ案件ID
   */
  public void setUserDataId(String userDataId) {
    this.userDataId = userDataId;
  }

  /**
   * 案件キーを取得します。
   * @return 案件キー
   */
  public String getMatterPropertyKey() {
    // matter_property_key is the second primary field, so a row is identified by it together with
    // user_data_id.
    return matterPropertyKey;
  }

  /**
   * 案件キーを設定します。
   * @param matterPropertyKey 案件キー
   */
  public void setMatterPropertyKey(String matterPropertyKey) {
    this.matterPropertyKey = matterPropertyKey;
  }

  /**
   * 案件値を取得します。
   * @return 案件値
   */
  public String getMatterPropertyValue() {
    // matter_property_value is optional, so null is a normal value.
    return matterPropertyValue;
  }

  /**
   * 案件値を設定します。
   * @param matterPropertyValue 案件値
   */
  public void setMatterPropertyValue(String matterPropertyValue) {
    this.matterPropertyValue = matterPropertyValue;
  }
}
