/*
 * Represents one ORDER BY entry: an output column with its ordering type and null-ordering option,
 * rendered to SQL text by toSQL.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface OrderByOutputColumn extends EObject, Serializable {
  OrderingType getOrderingType();
  void setOrderingType(OrderingType value);

  OutputColumn getOutputColumn();
  void setOutputColumn(OutputColumn value);

  NullOrderingOption getNullOrderingOption();
  void setNullOrderingOption(NullOrderingOption value);

  String toSQL();
}
