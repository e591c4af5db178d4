/*
 * Fifteen column constants, each bound to a ColumnType by the constructor and returned by
 * getColumnType. PROC_DATE is the only TIMESTAMP column. The IDs, user codes, PROC_TYPE,
 * ASYNC_PROC_STATUS and both message columns are VARCHAR, and no column is DATE or NUMBER.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum AsyncProcessStatusType implements IColumn {
  /** 受付ID */
  ACCEPT_ID           (ColumnType.VARCHAR),
  /** 権限ユーザコード */
  AUTH_USER_CODE      (ColumnType.VARCHAR),
  /** 実行ユーザコード */
  EXECUTE_USER_CODE   (ColumnType.VARCHAR),
  /** 処理種別 */
  PROC_TYPE           (ColumnType.VARCHAR),
  /** 処理日時 */
  PROC_DATE           (ColumnType.TIMESTAMP),
  /** フローID */
  FLOW_ID             (ColumnType.VARCHAR),
  /** システム案件ID */
  SYSTEM_MATTER_ID    (ColumnType.VARCHAR),
  /** ノードID */
  NODE_ID             (ColumnType.VARCHAR),
  /** 案件番号 */
  MATTER_NUMBER       (ColumnType.VARCHAR),
  /** 案件名称 */
  MATTER_NAME         (ColumnType.VARCHAR),
  /** 処理コメント */
  PROC_COMMENT        (ColumnType.VARCHAR),
  /** キューID */
  QUEUE_ID            (ColumnType.VARCHAR),
  /** 非同期処理ステータス */
  ASYNC_PROC_STATUS   (ColumnType.VARCHAR),
  /** メッセージ */
  MESSAGE             (ColumnType.VARCHAR),
  /** サブメッセージ */
  SUB_MESSAGE         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private AsyncProcessStatusType(ColumnType vType) {
    // Runs once per constant at class initialization, and the final field cannot change later.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // TIMESTAMP for PROC_DATE and VARCHAR for every other constant.
    return columnType;
  }
}
