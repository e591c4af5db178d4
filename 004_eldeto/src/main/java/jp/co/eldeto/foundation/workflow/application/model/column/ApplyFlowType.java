/*
 * Six column constants, all VARCHAR, each storing its ColumnType in the constructor for
 * getColumnType to return.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ApplyFlowType implements IColumn {
  /** フロー名称 */
  FLOW_NAME           (ColumnType.VARCHAR),
  /** フローID */
  FLOW_ID             (ColumnType.VARCHAR),
  /** フローバージョンID */
  FLOW_VERSION_ID     (ColumnType.VARCHAR),
  /** フロー備考 */
  FLOW_NOTE           (ColumnType.VARCHAR),
  /** フローバージョン備考 */
  FLOW_VERSION_NOTE   (ColumnType.VARCHAR),
  /** フローグループID */
  FLOW_GROUP_ID   (ColumnType.VARCHAR);
  
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ApplyFlowType(ColumnType vType) {
    // Runs once per constant, and the stored value is final.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // VARCHAR for each of the six constants.
    return columnType;
  }
}
