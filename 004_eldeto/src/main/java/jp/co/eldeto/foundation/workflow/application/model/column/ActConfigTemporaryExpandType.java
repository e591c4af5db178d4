/*
 * Declares ten column constants, each bound through its constructor to the ColumnType that
 * getColumnType returns. Only START_DATE and LIMIT_DATE are DATE, and all the others are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActConfigTemporaryExpandType implements IColumn {
  /** 処理番号 */
  ACT_NO              (ColumnType.VARCHAR),
  /** 代理元ユーザコード */
  ORIGINAL_ACT_USER_CODE    (ColumnType.VARCHAR),
  /** 代行先ユーザコード */
  TARGET_ACT_USER_CODE       (ColumnType.VARCHAR),
  /** 個人代行処理番号 */
  EXPAND_NO           (ColumnType.VARCHAR),
  /** 代理開始日時 */
  START_DATE       (ColumnType.DATE),
  /** 代理期限日時 */
  LIMIT_DATE       (ColumnType.DATE),
  /** 代理時分類 */
  ACT_CLASSIFY           (ColumnType.VARCHAR),
  /** フローID */
  FLOW_ID       (ColumnType.VARCHAR),
  /** 申請対象 */
  APPLY_AUTH       (ColumnType.VARCHAR),
  /** 承認対象 */
  APPROVE_AUTH       (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActConfigTemporaryExpandType(ColumnType vType) {
    // Runs once for each constant when the class initializes, and the final field keeps that type
    // fixed from then on.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Never null, because every constant passes an explicit ColumnType literal.
    return columnType;
  }
}
