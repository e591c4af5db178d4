/*
 * Four column constants, all VARCHAR including INVALID_FLAG, each storing its type in the
 * constructor and returning it from getColumnType.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvMatterExecutableUserType implements IColumn {
  /** ノードID */
  NODE_ID            (ColumnType.VARCHAR),
  /** 権限ユーザコード */
  AUTH_USER_CODE     (ColumnType.VARCHAR),
  /** ユーザ名称 */
  AUTH_USER_NAME     (ColumnType.VARCHAR),
  /** 不正フラグ */
  INVALID_FLAG       (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvMatterExecutableUserType(ColumnType vType) {
    // Set once per constant; the final field is never reassigned.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // VARCHAR for every constant in this enum.
    return columnType;
  }
}
