/*
 * Twenty-seven column constants, each fixed to a ColumnType by the constructor and reported by
 * getColumnType. It has the same columns as ArcMatterType plus EXECUTE_USER_CODE and
 * EXECUTE_USER_NAME, declared between APPLY_BASE_DATE and the authority columns. Every constant
 * after those two therefore sits two ordinal positions further on than its namesake in
 * ArcMatterType. MATTER_CPL_DATE and APPLY_DATE are TIMESTAMP, APPLY_BASE_DATE is DATE, and
 * STATUS, ACT_FLAG and all codes and names are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ArcMatterAdminType implements IColumn {
  /** 完了日時 */
  MATTER_CPL_DATE         (ColumnType.TIMESTAMP),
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
  /** ステータス */
  STATUS                  (ColumnType.VARCHAR),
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
  /** 処理実行ユーザコード */
  EXECUTE_USER_CODE       (ColumnType.VARCHAR),
  /** 処理実行ユーザ名 */
  EXECUTE_USER_NAME       (ColumnType.VARCHAR),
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
  /** 権限組織名 */
  AUTH_ORGZ_NAME          (ColumnType.VARCHAR),
  /** 代理フラグ */
  ACT_FLAG                (ColumnType.VARCHAR),
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ArcMatterAdminType(ColumnType vType) {
    // Invoked once per constant during enum initialization; since the field is final, a column's
    // type changes only by editing the argument of its constant.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Returns the declared type, for example TIMESTAMP for MATTER_CPL_DATE and VARCHAR for
    // EXECUTE_USER_NAME.
    return columnType;
  }
}
