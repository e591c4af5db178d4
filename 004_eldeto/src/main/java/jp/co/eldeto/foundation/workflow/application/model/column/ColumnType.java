package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数のカラムタイプを示す列挙型
 */
public enum ColumnType {
  /** VARCHAR */
  VARCHAR,
  /** DATE */
  DATE,
  /** TIMESTAMP */
  TIMESTAMP,
  /** NUMBER */
  NUMBER;
}
