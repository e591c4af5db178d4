/*
 * Represents one sort entry that names its column directly by schema, table and column name
 * instead of referring to an OutputColumn. It also carries an ordering type and a null-ordering
 * option, and toSQL renders the entry as SQL text.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface ReadTypeOutputColumn extends EObject, Serializable {
  String getSchemaName();
  void setSchemaName(String value);

  String getTableName();
  void setTableName(String value);

  String getColumnName();
  void setColumnName(String value);

  OrderingType getOrderingType();
  void setOrderingType(OrderingType value);

  NullOrderingOption getNullOrderingOption();
  void setNullOrderingOption(NullOrderingOption value);

  String toSQL();
}
