/*
 * Holds the per-read-mode settings for using a DAO component: the ReadType, the data source type
 * and system data source connect id, and the row ordering. The ordering is made up of a referenced
 * ORDER BY clause, a flag enabling a custom clause, a sort condition argument type, and the custom
 * ReadTypeOrderByClause itself.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.RefEObject;

import org.eclipse.emf.ecore.EObject;

public interface ReadTypeDAOComponentProxy extends EObject, Serializable {
  RefEObject getDefiendOrderByClause();
  void setDefiendOrderByClause(RefEObject value);

  ReadType getReadType();
  void setReadType(ReadType value);

  DataSourceType getDataSourceType();
  void setDataSourceType(DataSourceType value);

  String getSystemDataSourceConnectId();
  void setSystemDataSourceConnectId(String value);

  boolean isEnableCustomOrderByClause();
  void setEnableCustomOrderByClause(boolean value);

  SortConditonArgType getSortConditionArgType();
  void setSortConditionArgType(SortConditonArgType value);

  ReadTypeOrderByClause getCustomOrderByClause();
  void setCustomOrderByClause(ReadTypeOrderByClause value);
}
