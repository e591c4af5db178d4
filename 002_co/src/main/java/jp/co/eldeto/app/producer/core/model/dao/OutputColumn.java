/*
 * Adds a function name property to a Column.
 */
package jp.co.eldeto.app.producer.core.model.dao;

public interface OutputColumn extends Column {
  String getFunctionName();
  void setFunctionName(String value);
}
