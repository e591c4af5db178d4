/*
 * Three VARCHAR column constants, each storing its ColumnType through the constructor for
 * getColumnType to return.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum CnfmAuthUserType implements IColumn {
  /** ユーザコード */
  USER_CODE        (ColumnType.VARCHAR),
  /** ユーザ名 */
  USER_NAME        (ColumnType.VARCHAR),
  /** 確認完了フラグ */
  CONFIRM_CPL_FLAG (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private CnfmAuthUserType(ColumnType vType) {
    // Set once per constant and final afterwards.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // VARCHAR for all three constants.
    return columnType;
  }
}
