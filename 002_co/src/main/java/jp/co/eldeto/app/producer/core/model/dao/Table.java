/*
 * Describes a database table by schema name, table name and alias, along with its list of columns
 * and a CRUD type. Column extends this interface, so every column also carries these table
 * properties.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Table extends EObject, Serializable {
  String getSchemaName();
  void setSchemaName(String value);

  String getTableName();
  void setTableName(String value);


  /**
   * フィールドDefを取得
   */
  EList<Column> getColumns();

  String getTableAliasName();
  void setTableAliasName(String value);

  CrudType getCrudType();
  void setCrudType(CrudType value);
}
