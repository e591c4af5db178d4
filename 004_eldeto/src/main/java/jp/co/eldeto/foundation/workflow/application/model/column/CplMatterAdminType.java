/*
 * Eighteen column constants, each paired with a ColumnType stored by the constructor and returned
 * by getColumnType. It keeps the leading columns of ArcMatterType, from MATTER_CPL_DATE through
 * APPLY_BASE_DATE, plus FLOW_GROUP_ID, with no authority or ACT_FLAG columns. MATTER_CPL_DATE and
 * APPLY_DATE are TIMESTAMP, APPLY_BASE_DATE is DATE and the rest VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum CplMatterAdminType implements IColumn {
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
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private CplMatterAdminType(ColumnType vType) {
    // Called once per constant while the enum initializes, and the type stays fixed afterwards.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Never null, because every constant declares its type explicitly.
    return columnType;
  }
}
