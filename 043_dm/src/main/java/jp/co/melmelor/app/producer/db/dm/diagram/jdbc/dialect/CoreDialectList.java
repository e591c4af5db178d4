/*
 * Supplies the built-in set of fifteen SQL dialects. getDialects creates each dialect, gives it an
 * id made from DIALECT_ID_PREFIX plus its class's simple name and a display name, and returns them
 * in a new list. getDefaultId names the HSQLDB 1.7.0 entry using the same id form. DialectManager
 * indexes the result by id and by name, and takes its default from getDefaultId.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Firebird_1_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Firebird_1_5_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.HSQLDB_1_7_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.HSQLDB_1_7_2_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.HSQLDB_1_7_3_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.HSQLDB_1_8_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.McKoi_1_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_3_23_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_4_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_4_1_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_5_0_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Postgre_7_2_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Postgre_7_3_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.SAPDB_7_4_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.SQL92_Dialect;

/**
 * Core implementation of {@link IDialectList}. This one creates the predefined
 * core dialects.
 */
final class CoreDialectList implements IDialectList {

  /**
   * Shared by every id and by the default id, so changing it changes all ids; an id passed to
   * lookupDialectById with the old prefix would then no longer be found.
   */
  private static final String DIALECT_ID_PREFIX = "jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect."; //$NON-NLS-1$

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IDialectList#getDefaultId()
   */

  public String getDefaultId() {
    // Must equal the id set for the HSQLDB 1.7.0 entry below; if it matches no entry,
    // DialectManager catches the lookup failure and its default dialect stays null.
    return DIALECT_ID_PREFIX + "HSQLDB_1_7_0_Dialect"; //$NON-NLS-1$
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IDialectList#getDialects()
   */
  public List<ISQLDialect> getDialects() {
    // Each call builds new dialect instances, and this list order is the order DialectManager
    // exposes, since its default sortDialects keeps the given order.
    ArrayList<ISQLDialect> dialects = new ArrayList<ISQLDialect>();
    // Reused for each entry below; every block runs create, setId, setName, add in that order.
    ISQLDialect dialect = null;

    // Ids and names must each be unique: DialectManager keys one map by id and one by name, so a
    // duplicate would replace the earlier entry in lookups while both stay in the available
    // arrays.
    dialect = new Firebird_1_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "Firebird_1_0_Dialect"); //$NON-NLS-1$
    dialect.setName("Firebird 1.0"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new Firebird_1_5_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "Firebird_1_5_Dialect"); //$NON-NLS-1$
    dialect.setName("Firebird 1.5"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new HSQLDB_1_7_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "HSQLDB_1_7_0_Dialect"); //$NON-NLS-1$
    // One entry serves both versions named here, and lookupDialectByName needs this exact string.
    dialect.setName("HSQLDB 1.7.0/1.7.1"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new HSQLDB_1_7_2_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "HSQLDB_1_7_2_Dialect"); //$NON-NLS-1$
    dialect.setName("HSQLDB 1.7.2"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new HSQLDB_1_7_3_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "HSQLDB_1_7_3_Dialect"); //$NON-NLS-1$
    dialect.setName("HSQLDB 1.7.3"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new HSQLDB_1_8_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "HSQLDB_1_8_0_Dialect"); //$NON-NLS-1$
    dialect.setName("HSQLDB 1.8.0"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new McKoi_1_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "McKoi_1_0_Dialect"); //$NON-NLS-1$
    dialect.setName("McKoi 1.0"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new MySQL_3_23_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "MySQL_3_23_Dialect"); //$NON-NLS-1$
    dialect.setName("MySQL 3.23"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new MySQL_4_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "MySQL_4_0_Dialect"); //$NON-NLS-1$
    dialect.setName("MySQL 4.0"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new MySQL_4_1_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "MySQL_4_1_Dialect"); //$NON-NLS-1$
    dialect.setName("MySQL 4.1"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new MySQL_5_0_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "MySQL_5_0_Dialect"); //$NON-NLS-1$
    dialect.setName("MySQL 5.0"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new Postgre_7_2_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "Postgre_7_2_Dialect"); //$NON-NLS-1$
    dialect.setName("PostgreSQL 7.2"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new Postgre_7_3_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "Postgre_7_3_Dialect"); //$NON-NLS-1$
    dialect.setName("PostgreSQL 7.3/7.4"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new SAPDB_7_4_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "SAPDB_7_4_Dialect"); //$NON-NLS-1$
    dialect.setName("SAP DB 7.4"); //$NON-NLS-1$
    dialects.add(dialect);

    dialect = new SQL92_Dialect();
    dialect.setId(DIALECT_ID_PREFIX + "SQL92_Dialect"); //$NON-NLS-1$
    dialect.setName("ANSI SQL-92"); //$NON-NLS-1$
    dialects.add(dialect);

    // The caller receives this list itself; DialectManager copies it into its own ArrayList before
    // sorting.
    return dialects;
  }
}
