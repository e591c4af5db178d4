/*
 * Seventeen column constants with the same names, order and types as ActvMatterAdminType, each
 * storing a ColumnType in its constructor and returning it from getColumnType. LAST_PROCESS_DATE
 * and APPLY_DATE are TIMESTAMP, APPLY_BASE_DATE is DATE and the rest VARCHAR. Because these are
 * separate enums, a constant here is never equal to its namesake there.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvMatterType implements IColumn {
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
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvMatterType(ColumnType vType) {
    // Called once for each constant; the type cannot change afterwards.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // For example, APPLY_BASE_DATE yields DATE and FLOW_ID yields VARCHAR.
    return columnType;
  }
}
