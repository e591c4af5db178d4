package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * This class manages all available dialects.
 */
public interface ISQLDialectManager {

  /**
   * @return loaded dialect names
   */
  public String[] getAvailableDialectNames();

  /**
   * @return loaded dialects (immutable)
   */
  public ISQLDialect[] getAvailableDialects();

  /**
   * @return the default dialect of this manager
   */
  public ISQLDialect getDefaultDialect();

  /**
   * Returns a dialect by it's ID.
   *
   * @param id of the dialect to look up
   * @return dialect
   * @throws SQLDialectNotAvailableException, if no dialect is associated with given ID
   */
  public ISQLDialect lookupDialectById(String id) throws SQLDialectNotAvailableException;

  /**
   * Returns a dialect by it's name.
   *
   * @param name of the dialect to look up
   * @return dialect
   * @throws SQLDialectNotAvailableException, if no dialect is associated with given name
   */
  public ISQLDialect lookupDialectByName(String name) throws SQLDialectNotAvailableException;

  /**
   * Sets a particular dialect as new default.
   *
   * @param id to set new default dialect
   * @throws SQLDialectNotAvailableException, if no dialect is associated with given ID
   */
  public void setDefaultDialect(String id) throws SQLDialectNotAvailableException;

}
