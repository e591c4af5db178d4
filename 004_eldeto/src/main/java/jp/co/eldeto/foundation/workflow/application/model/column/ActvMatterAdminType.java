/*
 * Maps each column to a ColumnType: the column's name is the constant's own name, the constructor
 * stores the type and getColumnType returns it, so one constant carries both. There are seventeen
 * constants. LAST_PROCESS_DATE and APPLY_DATE are TIMESTAMP and APPLY_BASE_DATE is DATE.
 * Everything else, including PRIORITY_LEVEL and APPLY_ACT_FLAG, is VARCHAR, and no constant uses
 * NUMBER.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvMatterAdminType implements IColumn {
  /** 更新日時 */
  LAST_PROCESS_DATE       (ColumnType.TIMESTAMP),
  /** 優先レベル */
  PRIORITY_LEVEL          (ColumnType.VARCHAR),
  /** システム案件ID */
  SYSTEM_MATTER_ID        (ColumnType.VARCHAR),
  /** ユーザーデータID */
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
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvMatterAdminType(ColumnType vType) {
    // Called once per constant while the enum initializes; the declaration order of the constants
    // also fixes their ordinal() values and the order values() returns them in.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Always one of the types written in the constant list above, and never null.
    return columnType;
  }
}
