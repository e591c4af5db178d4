package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instance of this class manages a list of {@link ISQLDialect}s.
 */
class DialectManager implements ISQLDialectManager {

  private CoreDialectList coreDialectList;
  private ISQLDialect mDefaultDialect;

  private String[] availableDialectNames;
  private ISQLDialect[] availableDialects;
  private HashMap mapByName, mapById;

  /**
   * Creates a new instance of DialectManager. This triggers internal
   * loading and configuration of avaiable dialects.
   */
  protected DialectManager() {
    super();
    // The order matters. The lists must exist before dialects are created from them, and the
    // dialects must be indexed before the default ID can be resolved. Subclasses overriding these
    // hooks run before their own field initialisers.
    initDialectLists();
    initDialects();
    initDefaultDialect();
  }

  /**
   * @return ID of the default dialect of this dialect manager
   */
  protected String createDefaultId() {
    return coreDialectList.getDefaultId();
  }

  /**
   * @return newly created list of dialects
   */
  protected ArrayList createDialects() {
    // This copies the list into a mutable ArrayList, so subclasses can append to it and
    // sortDialects can reorder it.
    return new ArrayList(coreDialectList.getDialects());
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#getAvailableDialectNames()
   */

  public String[] getAvailableDialectNames() {
    return availableDialectNames;
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#getAvailableDialects()
   */

  public ISQLDialect[] getAvailableDialects() {
    return availableDialects;
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#getDefaultDialect()
   */

  public ISQLDialect getDefaultDialect() {
    return mDefaultDialect;
  }

  /**
   * Called from within the constructor to set a default dialect.
   */
  private void initDefaultDialect() {
    String defaultId = createDefaultId();
    initDefaultDialect(defaultId);
  }

  private void initDefaultDialect(String defaultId) {
    try {
      // If the default ID is unknown, the exception is swallowed and getDefaultDialect() returns
      // null.
      setDefaultDialect(defaultId);
    }
    catch (SQLDialectNotAvailableException e) {
      // NOP
    }
  }

  /**
   * Called from within the construction to perform necessary initialisation steps
   * for the given dialects.
   *
   * @param dialects to initialize
   */
  private void initDialectes(ArrayList dialects) {
    // The array order follows the list order after sorting, and availableDialectNames keeps the
    // same indexes.
    availableDialects = (ISQLDialect[]) dialects.toArray(new ISQLDialect[dialects.size()]);
    availableDialectNames = new String[availableDialects.length];
    // Twice the count keeps the default 0.75 load factor from forcing a rehash while the maps are
    // filled.
    mapByName = new HashMap(availableDialects.length * 2);
    mapById = new HashMap(availableDialects.length * 2);

    for (int i = 0; i < availableDialects.length; i++) {
      ISQLDialect dialect = availableDialects[i];
      availableDialectNames[i] = dialect.getName();
      // If two dialects share a name or an ID, the later one replaces the earlier in the map. Both
      // still appear in the arrays.
      mapByName.put(dialect.getName(), dialect);
      mapById.put(dialect.getId(), dialect);
    }
  }

  /**
   * Creates required instances of {@link IDialectList}s.
   */
  protected void initDialectLists() {
    coreDialectList = new CoreDialectList();
  } // #initDialectLists()

  /**
   * Creates required instances of {@link ISQLDialect}s.
   */
  public void initDialects() {
    ArrayList dialects = createDialects();
    sortDialects(dialects);
    initDialectes(dialects);
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#lookupDialectById(java.lang.String)
   */

  public ISQLDialect lookupDialectById(String id) throws SQLDialectNotAvailableException {
    // containsKey is checked first, so an unknown ID throws instead of returning null.
    if (mapById.containsKey(id)) {
      return (ISQLDialect) mapById.get(id);
    }
    else {
      throw new SQLDialectNotAvailableException("No SQL dialect found for display name '" + id + "'");
    }
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#lookupDialectByName(java.lang.String)
   */

  public ISQLDialect lookupDialectByName(String name) throws SQLDialectNotAvailableException {
    if (mapByName.containsKey(name)) {
      return (ISQLDialect) mapByName.get(name);
    }
    else {
      throw new SQLDialectNotAvailableException("No SQL dialect found for display name '" + name + "'");
    }
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialectManager#setDefaultDialect(java.lang.String)
   */

  public void setDefaultDialect(final String id) throws SQLDialectNotAvailableException {
    // The lookup throws before the assignment, so a failed call leaves the previous default
    // unchanged.
    ISQLDialect dialect = lookupDialectById(id);
    mDefaultDialect = dialect;
  }

  /**
   * Sorts the given list of dialects. The default implementation keeps
   * the given order.
   *
   * @param dialects to sort
   */
  protected void sortDialects(ArrayList dialects) {
  }

}
