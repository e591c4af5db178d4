/*
 * Holds one SQL text tied to a database type string, along with a list of generated query SQL
 * entries, as a serializable EMF object.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DialectSQLStatement extends EObject, Serializable {
  String getDatabaseType();
  void setDatabaseType(String value);

  String getSqlStatement();
  void setSqlStatement(String value);

  EList<QuerySQL> getGeneratedQuerySQL();
}
