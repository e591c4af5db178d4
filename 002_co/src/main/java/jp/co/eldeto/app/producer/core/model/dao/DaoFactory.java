package jp.co.eldeto.app.producer.core.model.dao;

import jp.co.eldeto.app.producer.core.model.dao.impl.DaoFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see jp.co.eldeto.app.producer.core.model.dao.DaoPackage
 */
public interface DaoFactory extends EFactory {

  /**
   * The singleton instance of the factory.
   */
  DaoFactory eINSTANCE = DaoFactoryImpl.init();

  /**
   * Returns a new object of class '<em>DAO Component</em>'.
   * @return a new object of class '<em>DAO Component</em>'.
   */
  DAOComponent createDAOComponent();

  /**
   * Returns a new object of class '<em>Dialect SQL Statement</em>'.
   * @return a new object of class '<em>Dialect SQL Statement</em>'.
   */
  DialectSQLStatement createDialectSQLStatement();

  /**
   * Returns a new object of class '<em>Table</em>'.
   * @return a new object of class '<em>Table</em>'.
   */
  Table createTable();

  /**
   * Returns a new object of class '<em>Column</em>'.
   * @return a new object of class '<em>Column</em>'.
   */
  Column createColumn();

  /**
   * Returns a new object of class '<em>Order By Clause</em>'.
   * @return a new object of class '<em>Order By Clause</em>'.
   */
  OrderByClause createOrderByClause();

  /**
   * Returns a new object of class '<em>Read Type DAO Component Proxy</em>'.
   * @return a new object of class '<em>Read Type DAO Component Proxy</em>'.
   */
  ReadTypeDAOComponentProxy createReadTypeDAOComponentProxy();

  /**
   * Returns a new object of class '<em>Read Type Order By Clause</em>'.
   * @return a new object of class '<em>Read Type Order By Clause</em>'.
   */
  ReadTypeOrderByClause createReadTypeOrderByClause();

  /**
   * Returns a new object of class '<em>Read Type Output Column</em>'.
   * @return a new object of class '<em>Read Type Output Column</em>'.
   */
  ReadTypeOutputColumn createReadTypeOutputColumn();

  /**
   * Returns a new object of class '<em>Query SQL</em>'.
   * @return a new object of class '<em>Query SQL</em>'.
   */
  QuerySQL createQuerySQL();

  /**
   * Returns a new object of class '<em>Input Column</em>'.
   * @return a new object of class '<em>Input Column</em>'.
   */
  InputColumn createInputColumn();

  /**
   * Returns a new object of class '<em>Output Column</em>'.
   * @return a new object of class '<em>Output Column</em>'.
   */
  OutputColumn createOutputColumn();

  /**
   * Returns a new object of class '<em>Runtime Input Option</em>'.
   * @return a new object of class '<em>Runtime Input Option</em>'.
   */
  RuntimeInputOption createRuntimeInputOption();

  /**
   * Returns a new object of class '<em>Order By Output Column</em>'.
   * @return a new object of class '<em>Order By Output Column</em>'.
   */
  OrderByOutputColumn createOrderByOutputColumn();

  /**
   * Returns the package supported by this factory.
   * @return the package supported by this factory.
   */
  DaoPackage getDaoPackage();

}
