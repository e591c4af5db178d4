/*
 * Declares the model of a data-access component: its CRUD type, the SQL it runs (a base text,
 * per-dialect variants and generated query SQL), the input and output columns bound to that SQL, a
 * default ORDER BY clause and an editing state. Two flags select whether implementations are
 * generated for the login-group database, the system database, or both. Read-oriented views of the
 * inputs and the output are requested per ReadType.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.emf.common.util.EList;

public interface DAOComponent extends FunctionComponent {
  CrudType getCrudType();
  void setCrudType(CrudType value);

  EList<DialectSQLStatement> getDialectSQLStatement();

  OrderByClause getDefaultOrderByClause();
  void setDefaultOrderByClause(OrderByClause value);

  boolean isHasParsedSQL();
  void setHasParsedSQL(boolean value);

  DAOComponentState getState();
  void setState(DAOComponentState value);

  boolean isGenLoginGroupDBDAOImpl();
  void setGenLoginGroupDBDAOImpl(boolean value);

  boolean isGenSystemDBDAOImpl();
  void setGenSystemDBDAOImpl(boolean value);

  /**
   * 実行対象のSQLを取得
   */
  String getSqlStatement();
  void setSqlStatement(String value);

  EList<QuerySQL> getGeneratedQuerySQL();

  boolean isSingleResult();
  void setSingleResult(boolean value);

  EList<OutputColumn> getOutputColumns();
  EList<InputColumn> getInputColumns();

  /**
   * クエリ文にORDER BY句があるかチェック
   */
  boolean hasOrderByClause();

  boolean isQuery();

  /**
   * DAOI名を取得
   *
   * @return DB無関係IF
   */
  String getDAOInterfaceName();

  /**
   * ログイングループDBのDaoImplクラス名を取得
   */
  String getLoginGroupDBDAOImplClassName();

  /**
   * システムDBのDaoImplクラス名を取得
   */
  String getSystemDBDAOImplClassName();

  /**
   * The caller passes a ReadType to pick which of the four read modes (select, fetch, count,
   * exist) the returned inputs belong to; getOutput below takes the same argument.
   */
  EList<Interface> getInputs(ReadType readType);
  Interface getOutput(ReadType readType);

  boolean isCompleteState();

  EList<String> getExecutableSQLList();
  String getBaseSqlStatement();
  void setBaseSqlStatement(String value);

  EList<String> getExecutableKeys();

  EList<Table> getAccessTableList();
  EList<Column> getAccessColumnList();
}
