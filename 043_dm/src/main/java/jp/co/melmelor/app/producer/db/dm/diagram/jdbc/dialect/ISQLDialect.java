package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.IDatabaseModelValidator;

/**
 * Each implementation of this interface represents a certain SQL dialect
 * including:
 * <ul>
 *   <li>data types</li>
 *   <li>aggregate functions</li>
 *   <li>single row functions</li>
 *   <li>reserved words</li>
 *   <li>semantic checks</li>
 *   <li>...</li>
 * </ul>
 * <p>
 * An instance of this class is associated with each {@link jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DatabaseModel}
 * instance. It is used for identifier checking as well as type checking. It
 * also determines, which kind of SQL statements can be generated for a
 * particular RDBMS.
 * <p>
 * An instance of this class is specific to a particular RDBMS dialect. Use
 * {@link ISQLDialectManager} to obtain a set of all available SQL dialects.
 * {@link ISQLDialectManager} allows to query an available dialect by id or
 * by name.
 */
public interface ISQLDialect {

  /**
   * @return name of this SQL dialect including version information
   */
  public String getName();

  /**
   * Returns aggregate functions valid for the given field.
   *
   * @param field to be aggregated
   * @return <code>String[]</code> containing valid aggregate functions
   */
  public String[] getAggregateFunctions(IColumnDescriptor field);

  /**
   * @return array with <code>DataType</code>s supported by
   * this RDBMS.
   */
  public DataType[] getAvailableDataTypes();

  /**
   * @return validator for database models
   */
  public IDatabaseModelValidator getDatabaseModelValidator();

  /**
   * Returns the ID of this SQL dialect. To query a list of all available
   * SQL dialects, use the {@link ISQLDialectManager}.
   *
   * @return ID
   */
  public String getId();

  /**
   * Returns all ON DELETE actions that are valid for this dialect.
   *
   * @return valid ON DELETE actions
   */
  public ForeignKey.OnDelete[] getOnDeleteActions();

  /**
   * Returns all ON UPDATE actions that are valid for this dialect.
   *
   * @return valid ON UPDATE actions
   */
  public ForeignKey.OnUpdate[] getOnUpdateActions();

  /**
   * Returns the preferred data type for affected JDBC type.
   *
   * @param jdbcType JDBC data type identifier
   * @return {@link DataType}
   * @throws UnsupportedJdbcTypeException, if no dialect specific type is known for given JDBC type
   */
  public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException;

  /**
   * Returns all reserved words supported by this dialect.
   *
   * @return reserved words
   */
  public String[] getReservedWords();

  /**
   * @return container with attributes of this RDBMS (like max identifier length)
   */
  public IRestrictions getRestrictions();

  /**
   * Returns all single row functions valid for the given field.
   *
   * @param field
   * @return valid single row functions
   */
  public String[] getSingleRowFunctions(IColumnDescriptor field);

  /**
   * Returns all single row functions valid.
   *
   * @return valid single row functions
   */
  public String[] getSingleRowFunctions();

  /**
   * Returns the desired SQL generator for this dialect.
   *
   * @return SQL generator
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator
   */
  public ISQLGenerator getSQLGenerator();

  /**
   * Maps a foreign key data type to the associated primary key data type.
   * This is relevant, when creating foreign keys for identifier columns of
   * type serial/sequence.
   *
   * @param dataType foreign key data type
   * @return data type to be used for associated primary key column
   */
  public DataType migrateForeignKeyDataType(DataType dataType);

  /**
   * Returns SQL matching view definition for the named view.
   *
   * @param connection for database access
   * @param schemaName schema of the view
   * @param viewName to get definition for
   * @return definition
   * @throws SQLException, if database is not accessible or view can't be found/read
   */
  public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException;

  /**
   * Sets the ID of this SQL dialect. To query a list of all available
   * SQL dialects, use the {@link ISQLDialectManager}.
   *
   * @param id to set
   */
  public void setId(String id);

  /**
   * Sets the name of this SQL dialect including version information.
   *
   * @param name to set
   */
  public void setName(String name);

}
