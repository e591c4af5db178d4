/*
 * Holds the status of a user matter, together with its property rows, keyed by user_data_id. The
 * class is declared for RESULT mapping, and user_data_id and matter_status_code use RESULT. The
 * archive_month field instead declares PARAMETER. The matterProperty array has no annotation and
 * is read and set only through its accessors.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * ユーザ案件プロパティステータスモデル。
 */
@WorkflowDAOClass(tableName="", mapping={MappingType.RESULT})
public class UserMatterPropertyStatusModel {
  /**ユーザ案件ID*/
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="user_data_id")
  private String userDataId;

  /**案件ステータスコード　*/
  @WorkflowDAOField(required=false, mapping=MappingType.RESULT, columnName="matter_status_code")
  private String matterStatusCode;

  /**アーカイブ対応年月*/
  @WorkflowDAOField(required=false, mapping=MappingType.PARAMETER, columnName="archive_month")
  private String archiveMonth;

  /**案件プロパティ*/
  private UserMatterPropertyModel[] matterProperty;

  /**
   * ユーザ案件IDを取得します。
   * @return ユーザ案件ID
   */
  public String getUserDataId() {
    // Returns user_data_id as stored; it is optional here, unlike the primary field in
    // UserMatterPropertyModel.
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
   * 案件ステータスコードを取得します。
   * @return 案件ステータスコード
   */
  public String getMatterStatusCode() {
    // matter_status_code is kept as a raw string; no status values are checked in this class.
    return matterStatusCode;
  }

  /**
   * 案件ステータスコードを設定します。
   * @param matterStatusCode 案件ステータスコード
   */
  public void setMatterStatusCode(String matterStatusCode) {
    this.matterStatusCode = matterStatusCode;
  }

  /**
   * アーカイブ対応年月を取得します。
   * @return アーカイブ対応年月
   */
  public String getArchiveMonth() {
    // archive_month is the only field here declared for PARAMETER mapping rather than RESULT.
    return archiveMonth;
  }

  /**
   * アーカイブ対応年月を設定します。
   * @param archiveMonth アーカイブ対応年月
   */
  public void setArchiveMonth(String archiveMonth) {
    this.archiveMonth = archiveMonth;
  }

  /**
   * 案件プロパティを取得します。
   * @return 案件プロパティ 
   */
  public UserMatterPropertyModel[] getMatterProperty() {
    // Returns the stored array itself, not a copy; null if never set.
    return matterProperty;
  }

  /**
   * 案件プロパティを設定します。
   * @param matterProperty 案件プロパティ
   */
  public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
    // Keeps the caller's array reference, so later changes to that array are shared with this
    // object.
    this.matterProperty = matterProperty;
  }
}
