/*
 * Models a single column, inheriting schema, table name, alias and CRUD type from Table, and
 * adding its own name, alias, variable name and SQL.
 */
package jp.co.eldeto.app.producer.core.model.dao;

public interface Column extends Table {
  String getColumnName();
  void setColumnName(String columnName);

  String getColumnAliasName();
  void setColumnAliasName(String columnAliasName);

  String getColumnValiableName();
  void setColumnValiableName(String columnValiableName);

  String getSql();
  void setSql(String sql);

  String getColumnDataType();
}
