package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Domain;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.PrimaryKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL statement generator interface for schema modification as well as data
 * manipulation. This interface may be implemented in many ways, it provides
 * only a brief set of methods required to maintain a database schema as well
 * as SQL DML statements for CRUD actions.
 */
public interface ISQLGenerator {

  /**
   * Returns an ALTER TABLE statement to add the given foreign key to the
   * associated table.
   *
   * @param pk to add to table
   * @return SQL ALTER TABLE statement to add foreign key to table
   */
  public String generateAlterTableAddForeignKeySql(ForeignKey pk);

  /**
   * Returns an ALTER TABLE statement to add a primary key to the associated
   * table.
   *
   * @param pk to add to table
   * @return SQL ALTER TABLE statement to add primary key to table
   */
  public String generateAlterTableAddPrimaryKeySql(PrimaryKey pk);

  /**
   * Returns an ALTER TABLE statement to add an unique key to the associated
   * table.
   *
   * @param uk to add to table
   * @return SQL ALTER TABLE statement to add unique key to table
   */
  public String generateAlterTableAddUniqueKeySql(UniqueKey uk);

  /**
   * Creates a COMMENT ON... statement for given remarkable model object.
   *
   * @param object to comment on
   * @return comment statement
   */
  public String generateCommentOn(IRemarkable object);

  /**
   * Creates a CREATE DOMAIN statement for given domain. This is neither
   * supported in all RDBMS nor is part of the SQL standard.
   *
   * @param domain
   * @return CREATE DOMAIN statement (or <code>null</code> for RDBMS not
   * supporting domains)
   */
  public String generateCreateDomainSql(Domain domain);

  /**
   * Creates a CREATE INDEX statement for given index.
   *
   * @param index
   * @return CREATE INDEX statement
   */
  public String generateCreateIndexSql(Index index);

  /**
   * Creates a CREATE TABLE statement for given table.
   *
   * @param table
   * @return CREATE TABLE statement
   */
  public String generateCreateTableSql(ITableDescriptor table);

  /**
   * Returns a DELETE statement to remove rows associated with given table.
   *
   * @param table
   * @return DELETE statement
   */
  public String generateDeleteSql(ITableDescriptor table);

  /**
   * Creates a DROP DOMAIN statement for given domain. This is neither
   * supported in all RDBMS nor is part of the SQL standard.
   *
   * @param domain
   * @return DROP DOMAIN statement (or <code>null</code> for RDBMS not
   * supporting domains)
   */
  public String generateDropDomainSql(Domain domain);

  /**
   * Creates a DROP INDEX statement for given index.
   *
   * @param index
   * @return DROP INDEX statement
   */
  public String generateDropIndexSql(Index index);

  /**
   * Creates a DROP TABLE statement for given table.
   *
   * @param table
   * @return DROP TABLE statement
   */
  public String generateDropTableSql(ITableDescriptor table);

  /**
   * Returns an SQL statement to fetch generated id of last insert statement.
   *
   * @param table
   * @return SQL statement (or <code>null</code>)
   */
  public String generateGetInsertID(ITableDescriptor table);

  /**
   * Returns an SQL statement to fetch a row from table.
   *
   * @param table
   * @return FETCH statement
   */
  public String generateFetchSql(ITableDescriptor table);

  /**
   * Returns an INSERT statement for data row.
   *
   * @param table
   * @return INSERT statement
   */
  public String generateInsertSql(ITableDescriptor table);

  /**
   * Returns a SELECT statement for given table.
   *
   * @param table
   * @return SELECT statement
   */
  public String generateSelectSql(ITableDescriptor table);

  /**
   * Returns an UPDATE statement for data row.
   *
   * @param table
   * @return UPDATE statement
   */
  public String generateUpdateSql(ITableDescriptor table);

  /**
   * Returns a {@link ISQLGeneratorConfig} object, which is consulted by
   * this generator whenever it processes a {@link ITableDescriptor}.
   *
   * @return configuration
   */
  public ISQLGeneratorConfig getConfig();

  /**
   * @return close character to end a identifier with - may contain whitespaces
   */
  public String getIdentifierQuoteClose();

  /**
   * @return open character to start a identifier with - may contain whitespaces
   */
  public String getIdentifierQuoteOpen();

  /**
   * @return newline string
   */
  public String getLineSeparator();

  /**
   * @return statement terminator
   */
  public String getStatementTerminator();

  /**
   * Sets a {@link ISQLGeneratorConfig} object, which is consulted by
   * this generator whenever it processes a {@link ITableDescriptor}.
   *
   * @param config to set
   */
  public void setConfig(ISQLGeneratorConfig config);

  /**
   * @param identifierQuoteClose IdentifierQuoteClose to set
   */
  public void setIdentifierQuoteClose(String identifierQuoteClose);

  /**
   * @param identifierQuoteOpen IdentifierQuoteOpen to set
   */
  public void setIdentifierQuoteOpen(String identifierQuoteOpen);

}
