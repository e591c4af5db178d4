/*
 * Holds an ordered list of output-column sort entries and renders itself as SQL text through
 * toSQL.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface OrderByClause extends EObject, Serializable {
  EList<OrderByOutputColumn> getOrderByOutputColumns();
  String toSQL();
}
