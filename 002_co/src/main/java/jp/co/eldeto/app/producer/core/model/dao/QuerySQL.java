/*
 * Wraps a single SQL statement string in a serializable EMF object.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface QuerySQL extends EObject, Serializable {
  String getSqlStatement();
  void setSqlStatement(String value);
}
