package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * Set of restrictions supported by a particular RDBMS. This can be used to
 * check, whether an identifier is valid for a certain RDBMS.
 */
public interface IRestrictions {

  /**
   * @return maximum column alias name length
   */
  public int getMaxColumnAliasNameLength();

  /**
   * @return maximum column name length
   */
  public int getMaxColumnNameLength();

  /**
   * @return maximum number of columns in foreign key
   */
  public int getMaxColumnsInForeignKey();

  /**
   * @return maximum number of columns in group by
   */
  public int getMaxColumnsInGroupBy();

  /**
   * @return maximum number of columns in index
   */
  public int getMaxColumnsInIndex();

  /**
   * @return maximum number of columns in order by
   */
  public int getMaxColumnsInOrderBy();

  /**
   * @return maximum number of columns in primary key
   */
  public int getMaxColumnsInPrimaryKey();

  /**
   * @return maximum number of columns in select
   */
  public int getMaxColumnsInSelect();

  /**
   * @return maximum number of columns in table
   */
  public int getMaxColumnsInTable();

  /**
   * @return maximum number of columns in unique key
   */
  public int getMaxColumnsInUniqueKey();

  /**
   * @return maximum length of check constraint names
   */
  public int getMaxCheckConstraintNameLength();

  /**
   * @return maximum length of foreign key names
   */
  public int getMaxForeignKeyNameLength();

  /**
   * @return maximum number of foreign keys in a table
   */
  public int getMaxForeignKeysInTable();

  /**
   * @return maximum length of index names
   */
  public int getMaxIndexNameLength();

  /**
   * @return maximum number of indexes in a table
   */
  public int getMaxIndexesInTable();

  /**
   * @return maximum length of primary key names
   */
  public int getMaxPrimaryKeyNameLength();

  /**
   * @return maximum length of schema names
   */
  public int getMaxSchemaNameLength();

  /**
   * @return maximum length of synonym names
   */
  public int getMaxSynonymNameLength();

  /**
   * @return maximum length of table names
   */
  public int getMaxTableNameLength();

  /**
   * @return maximum number of tables in select
   */
  public int getMaxTablesInSelect();

  /**
   * @return maximum length of unique key names
   */
  public int getMaxUniqueKeyNameLength();

  /**
   * @return maximum number of unique keys in a table
   */
  public int getMaxUniqueKeysInTable();

  /**
   * @return maximum length of view names
   */
  public int getMaxViewNameLength();

  /**
   * @return true, if identifiers are case sensitive
   */
  public boolean isCaseSensitive();

  /**
   * @return true, if AUTO_INCREMENT for non-generated primary keys can be
   * shipped to CREATE TABLE statements
   */
  public boolean isSupportsAutoIncrementInCreate();

  /**
   * @return true, if domains are supported (create domain)
   */
  public boolean isSupportsDomains();

  /**
   * @return true, if schemas are supported
   */
  public boolean isSupportsSchemas();

  /**
   * @return true, if synonyms are supported
   */
  public boolean isSupportsSynonyms();

}
