/*
 * Twenty-nine column constants, each carrying a ColumnType stored by the constructor and returned
 * by getColumnType. The list opens with START_DATE and takes fifteen columns from PRIORITY_LEVEL
 * to APPLY_BASE_DATE. It then adds node ID, type, name and status, two limit dates, six authority
 * columns and FLOW_GROUP_ID. START_DATE, APPLY_DATE, PRESS_LIMIT_DATE and AUTO_PROCESS_LIMIT_DATE
 * are TIMESTAMP, APPLY_BASE_DATE is DATE and the rest VARCHAR. START_DATE is TIMESTAMP here but
 * DATE in ActConfigTemporaryExpandType, so a column's type has to be read from the specific enum
 * constant, not inferred from its name.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvNodeType implements IColumn {
  /** ノード開始日時 */
  START_DATE              (ColumnType.TIMESTAMP),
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
  /** ノードID */
  NODE_ID                 (ColumnType.VARCHAR),
  /** ノード種別 */
  NODE_TYPE               (ColumnType.VARCHAR),
  /** ノード名称 */
  NODE_NAME               (ColumnType.VARCHAR),
  /** ノード状態 */
  STATUS                  (ColumnType.VARCHAR),
  /** 処理期限 */
  PRESS_LIMIT_DATE        (ColumnType.TIMESTAMP),
  /** 自動処理期限 */
  AUTO_PROCESS_LIMIT_DATE (ColumnType.TIMESTAMP),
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
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvNodeType(ColumnType vType) {
    // Called once per constant at class load, and the final field keeps the type fixed from then
    // on.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Never null, because each constant is declared with an explicit ColumnType.
    return columnType;
  }
}
