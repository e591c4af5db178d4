/*
 * Pairs a PreparedStatementRuntimeOptionType with a fixed value string; InputColumn holds one of
 * these as its runtime input option.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface RuntimeInputOption extends EObject, Serializable {
  PreparedStatementRuntimeOptionType getOptionType();
  void setOptionType(PreparedStatementRuntimeOptionType value);

  String getFixedValue();
  void setFixedValue(String value);
}
