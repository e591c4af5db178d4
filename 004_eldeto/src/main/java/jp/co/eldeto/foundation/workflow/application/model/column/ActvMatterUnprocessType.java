/*
 * Twenty-three column constants, each paired with a ColumnType that the constructor stores and
 * getColumnType returns. The sixteen columns from LAST_PROCESS_DATE to APPLY_BASE_DATE match
 * ActvMatterType in name, order and type. They are followed by six authority user and organization
 * columns and then FLOW_GROUP_ID. Only LAST_PROCESS_DATE and APPLY_DATE are TIMESTAMP and only
 * APPLY_BASE_DATE is DATE; every other column is VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvMatterUnprocessType implements IColumn {
  /** 更新日時 */
  LAST_PROCESS_DATE       (ColumnType.TIMESTAMP),
  /** 優先レベル */
  PRIORITY_LEVEL          (ColumnType.VARCHAR),
  /** システム案件ID */
  SYSTEM_MATTER_ID        (ColumnType.VARCHAR),
  /** ユーザーユニークID */
  USER_DATA_ID            (ColumnType.VARCHAR),
  /** 案件名称 */
  MATTER_NAME             (ColumnType.VARCHAR),
  /** 案件番号 */
  MATTER_NUMBER           (ColumnType.VARCHAR),
  /** フローID */
  FLOW_ID                 (ColumnType.VARCHAR),
  /** フローバージョンID */
  FLOW_VERSION_ID         (ColumnType.VARCHAR),
  /** フロー名称 */
  FLOW_NAME               (ColumnType.VARCHAR),
  /** 申請対象ユーザコード */
  APPLY_AUTH_USER_CODE    (ColumnType.VARCHAR),
  /** 申請対象ユーザ名 */
  APPLY_AUTH_USER_NAME    (ColumnType.VARCHAR),
  /** 申請実行ユーザコード */
  APPLY_EXECUTE_USER_CODE (ColumnType.VARCHAR),
  /** 申請実行ユーザ名 */
  APPLY_EXECUTE_USER_NAME (ColumnType.VARCHAR),
  /** 申請時代理フラグ */
  APPLY_ACT_FLAG          (ColumnType.VARCHAR),
  /** 申請日時 */
  APPLY_DATE              (ColumnType.TIMESTAMP),
  /** 申請基準日 */
  APPLY_BASE_DATE         (ColumnType.DATE),
  /** 権限ユーザコード */
  AUTH_USER_CODE          (ColumnType.VARCHAR),
  /** 権限ユーザ名 */
  AUTH_USER_NAME          (ColumnType.VARCHAR),
  /** 権限会社コード */
  AUTH_COMPANY_CODE       (ColumnType.VARCHAR),
  /** 権限組織セットコード */
  AUTH_ORGZ_SET_CODE      (ColumnType.VARCHAR),
  /** 権限組織コード */
  AUTH_ORGZ_CODE          (ColumnType.VARCHAR),
  /** 権限組織名称 */
  AUTH_ORGZ_NAME          (ColumnType.VARCHAR),
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvMatterUnprocessType(ColumnType vType) {
    // Executed once per constant during enum initialization, before any caller can reach the
    // constants.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Returns the declared type unchanged, for example VARCHAR for AUTH_ORGZ_NAME and TIMESTAMP
    // for LAST_PROCESS_DATE.
    return columnType;
  }
}
