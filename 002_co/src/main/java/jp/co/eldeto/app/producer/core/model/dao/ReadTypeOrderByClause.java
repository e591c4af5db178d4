/*
 * Holds an ordered list of sort entries named by schema, table and column, and renders them as SQL
 * text through toSQL.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReadTypeOrderByClause extends EObject, Serializable {
  EList<ReadTypeOutputColumn> getOrderByOutputColumns();
  String toSQL();
}
