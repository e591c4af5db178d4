/*
 * Supplies the MySQL 5.0 catalogue of column types and the SQL generator for this dialect, and
 * inherits everything else from MySQL_4_1_Dialect. getAvailableDataTypes builds a fresh array of
 * DataType entries on every call. Each entry pairs a type name and SQL template with a
 * java.sql.Types code and a pair of quote strings. Chained addVariant calls then add further
 * templates. Character, date, time and binary types pass "'" as both quote strings, while numeric,
 * bit and YEAR types pass null. getSQLGenerator returns a new MySQL_5_0_SQLGenerator, which turns
 * Table models into CREATE TABLE text.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;

/**
 * The MySQL dialect.
 */
public class MySQL_5_0_Dialect extends MySQL_4_1_Dialect {

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IDialect#getAvailableDataTypes()
   */
  public DataType[] getAvailableDataTypes() {
    // Each variant template can hold placeholders, such as %n or %p and %s. Each placeholder is
    // paired with a Precision or Scale object that names it and gives its minimum and maximum. For
    // example, DEC(%p, %s) allows %p from 0 to 65 and %s from 0 to 30. VARCHAR, CHARACTER VARYING,
    // their NATIONAL forms and REAL put the placeholder in the base template itself, so they have
    // no bare form; VARCHAR's %n starts at 1, not 0. Most variants without a length pass null in
    // place of a Precision. YEAR's two variants use literal "2" and "4" with fixed ranges, 2–2 and
    // 4–4. ENUM and SET use MySQL_4_0_Dialect's nested types, with one-value and two-value
    // templates.
    return new DataType[] {
        new DataType("BIT", "BIT", Types.BIT, null, null).addVariant(
            "BIT(%n)", new DataType.Precision("%n", 0, 64)),
        new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null).addVariant(
            "BIGINT(%n)", new DataType.Precision("%n", 0, 255)).addVariant(
            "BIGINT(%n) UNSIGNED", new DataType.Precision("%n", 0, 255)).addVariant(
            "BIGINT(%n) UNSIGNED ZEROFILL", new DataType.Precision("%n", 0, 255)).addVariant(
            "BIGINT(%n) ZEROFILL", new DataType.Precision("%n", 0, 255)).addVariant(
            "BIGINT UNSIGNED", null).addVariant("BIGINT UNSIGNED ZEROFILL", null).addVariant(
            "BIGINT ZEROFILL", null),
        new DataType("BLOB", "BLOB", Types.LONGVARBINARY, "'", "'"),
        new DataType("BOOL", "BOOL", Types.BIT, null, null),
        new DataType("BOOLEAN", "BOOLEAN", Types.BIT, null, null),
        new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)",
            new DataType.Precision("%n", 0, 255)).addVariant("CHAR(%n) BINARY",
            new DataType.Precision("%n", 0, 255)),
        new DataType("CHARACTER", "CHARACTER", Types.CHAR, "'", "'").addVariant("CHARACTER(%n)",
            new DataType.Precision("%n", 0, 255)).addVariant("CHARACTER(%n) BINARY",
            new DataType.Precision("%n", 0, 255)),
        new DataType("CHARACTER VARYING", "CHARACTER VARYING(%n)", Types.VARCHAR, "'", "'",
            new DataType.Precision("%n", 1, 255)).addVariant("CHARACTER VARYING(%n) BINARY",
            new DataType.Precision("%n", 1, 255)),
        new DataType("DATE", "DATE", Types.DATE, "'", "'"),
        new DataType("DATETIME", "DATETIME", Types.TIMESTAMP, "'", "'"),
        new DataType("DEC", "DEC(%n)", Types.DECIMAL, null, null, new DataType.Precision("%n", 0,
            65)).addVariant("DEC(%n) UNSIGNED", new DataType.Precision("%n", 0, 65)).addVariant(
            "DEC(%n) UNSIGNED ZEROFILL", new DataType.Precision("%n", 0, 65)).addVariant(
            "DEC(%n) ZEROFILL", new DataType.Precision("%n", 0, 65)).addVariant(
            "DEC(%p, %s)", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)).addVariant("DEC(%p, %s) UNSIGNED",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)).addVariant(
            "DEC(%p, %s) UNSIGNED ZEROFILL", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)).addVariant("DEC(%p, %s) ZEROFILL",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)),
        new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%n)",
            new DataType.Precision("%n", 0, 65)).addVariant("DECIMAL(%n) UNSIGNED",
            new DataType.Precision("%n", 0, 65)).addVariant("DECIMAL(%n) UNSIGNED ZEROFILL",
            new DataType.Precision("%n", 0, 65)).addVariant("DECIMAL(%n) ZEROFILL",
            new DataType.Precision("%n", 0, 65)).addVariant("DECIMAL(%p, %s)",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)).addVariant(
            "DECIMAL(%p, %s) UNSIGNED", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)).addVariant("DECIMAL(%p, %s) UNSIGNED ZEROFILL",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)).addVariant(
            "DECIMAL(%p, %s) ZEROFILL", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)),
        new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null).addVariant("DOUBLE(%p, %s)",
            new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)).addVariant(
            "DOUBLE(%p, %s) UNSIGNED", new DataType.Precision("%p", 0, 255),
            new DataType.Scale("%s", 0, 30)).addVariant("DOUBLE(%p, %s) UNSIGNED ZEROFILL",
            new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)).addVariant(
            "DOUBLE(%p, %s) ZEROFILL", new DataType.Precision("%p", 0, 255),
            new DataType.Scale("%s", 0, 30)).addVariant("DOUBLE UNSIGNED", null).addVariant(
            "DOUBLE UNSIGNED ZEROFILL", null).addVariant("DOUBLE ZEROFILL", null),
        new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null).addVariant(
            "DOUBLE PRECISION(%p, %s)", new DataType.Precision("%p", 0, 255),
            new DataType.Scale("%s", 0, 30)).addVariant("DOUBLE PRECISION(%p, %s) UNSIGNED",
            new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)).addVariant(
            "DOUBLE PRECISION(%p, %s) UNSIGNED ZEROFILL", new DataType.Precision("%p", 0, 255),
            new DataType.Scale("%s", 0, 30)).addVariant("DOUBLE PRECISION(%p, %s) ZEROFILL",
            new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)).addVariant(
            "DOUBLE PRECISION UNSIGNED", null).addVariant("DOUBLE PRECISION UNSIGNED ZEROFILL",
            null).addVariant("DOUBLE PRECISION ZEROFILL", null),
        new MySQL_4_0_Dialect.EnumDataType("ENUM", Types.OTHER, "'", "'",
            new MySQL_4_0_Dialect.EnumVariant(
                "ENUM('%1')", null, null)).addVariant(
            new MySQL_4_0_Dialect.EnumVariant("ENUM('%1', '%2')", null, null)),
        new DataType("FLOAT", "FLOAT", Types.REAL, null, null, null).addVariant("FLOAT(%n)",
            new DataType.Precision("%n", 0, 53)).addVariant("FLOAT(%n) UNSIGNED",
            new DataType.Precision("%n", 0, 53)).addVariant("FLOAT(%n) UNSIGNED ZEROFILL",
            new DataType.Precision("%n", 0, 53)).addVariant("FLOAT(%n) ZEROFILL",
            new DataType.Precision("%n", 0, 53)).addVariant("FLOAT(%p, %s)",
            new DataType.Precision("%p", 0, 53), new DataType.Scale("%s", 0, 30)).addVariant(
            "FLOAT(%p, %s) UNSIGNED", new DataType.Precision("%p", 0, 53),
            new DataType.Scale("%s", 0, 30)).addVariant("FLOAT(%p, %s) UNSIGNED ZEROFILL",
            new DataType.Precision("%p", 0, 53), new DataType.Scale("%s", 0, 30)).addVariant(
            "FLOAT(%p, %s) ZEROFILL", new DataType.Precision("%p", 0, 53),
            new DataType.Scale("%s", 0, 30)).addVariant("FLOAT UNSIGNED", null).addVariant(
            "FLOAT UNSIGNED ZEROFILL", null).addVariant("FLOAT ZEROFILL", null),
        new DataType("INT", "INT", Types.INTEGER, null, null).addVariant("INT(%n)",
            new DataType.Precision("%n", 0, 10)).addVariant("INT(%n) UNSIGNED",
            new DataType.Precision("%n", 0, 10)).addVariant("INT(%n) UNSIGNED ZEROFILL",
            new DataType.Precision("%n", 0, 10)).addVariant("INT(%n) ZEROFILL",
            new DataType.Precision("%n", 0, 10)).addVariant("INT UNSIGNED", null).addVariant(
            "INT UNSIGNED ZEROFILL", null).addVariant("INT ZEROFILL", null),
        new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null).addVariant("INTEGER(%n)",
            new DataType.Precision("%n", 0, 10)).addVariant("INTEGER(%n) UNSIGNED",
            new DataType.Precision("%n", 0, 10)).addVariant("INTEGER(%n) UNSIGNED ZEROFILL",
            new DataType.Precision("%n", 0, 10)).addVariant("INTEGER(%n) ZEROFILL",
            new DataType.Precision("%n", 0, 10)).addVariant("INTEGER UNSIGNED", null).addVariant(
            "INTEGER UNSIGNED ZEROFILL", null).addVariant("INTEGER ZEROFILL", null),
        new DataType("LONGBLOB", "LONGBLOB", Types.LONGVARBINARY, "'", "'"),
        new DataType("LONGTEXT", "LONGTEXT", Types.LONGVARCHAR, "'", "'"),
        new DataType("MEDIUMBLOB", "MEDIUMBLOB", Types.LONGVARBINARY, "'", "'"),
        new DataType("MEDIUMTEXT", "MEDIUMTEXT", Types.LONGVARCHAR, "'", "'"),
        new DataType("MEDIUMINT", "MEDIUMINT", Types.INTEGER, null, null).addVariant(
            "MEDIUMINT(%n)", new DataType.Precision("%n", 0, 8)).addVariant(
            "MEDIUMINT(%n) UNSIGNED", new DataType.Precision("%n", 0, 8)).addVariant(
            "MEDIUMINT(%n) UNSIGNED ZEROFILL", new DataType.Precision("%n", 0, 8)).addVariant(
            "MEDIUMINT(%n) ZEROFILL", new DataType.Precision("%n", 0, 8)).addVariant(
            "MEDIUMINT UNSIGNED", null).addVariant("MEDIUMINT UNSIGNED ZEROFILL", null).addVariant(
            "MEDIUMINT ZEROFILL", null),
        new DataType("NCHAR", "NCHAR", Types.CHAR, "'", "'").addVariant("NCHAR(%n)",
            new DataType.Precision("%n", 0, 255)).addVariant("NCHAR(%n) BINARY",
            new DataType.Precision("%n", 0, 255)),
        new DataType("NATIONAL CHAR", "NATIONAL CHAR", Types.CHAR, "'", "'").addVariant(
            "NATIONAL CHAR(%n)", new DataType.Precision("%n", 0, 255)).addVariant(
            "NATIONAL CHAR(%n) BINARY", new DataType.Precision("%n", 0, 255)),
        new DataType("NATIONAL CHARACTER", "NATIONAL CHARACTER", Types.CHAR, "'", "'").addVariant(
            "NATIONAL CHARACTER(%n)", new DataType.Precision("%n", 0, 255)).addVariant(
            "NATIONAL CHARACTER(%n) BINARY", new DataType.Precision("%n", 0, 255)),
        new DataType("NATIONAL CHARACTER VARYING", "NATIONAL CHARACTER VARYING(%n)",
            Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 255)).addVariant(
            "NATIONAL CHARACTER VARYING(%n) BINARY", new DataType.Precision("%n", 1, 255)),
        new DataType("NUMERIC", "NUMERIC", Types.DECIMAL, null, null).addVariant("NUMERIC(%n)",
            new DataType.Precision("%n", 0, 65)).addVariant("NUMERIC(%n) UNSIGNED",
            new DataType.Precision("%n", 0, 65)).addVariant("NUMERIC(%n) UNSIGNED ZEROFILL",
            new DataType.Precision("%n", 0, 65)).addVariant("NUMERIC(%n) ZEROFILL",
            new DataType.Precision("%n", 0, 65)).addVariant("NUMERIC(%p, %s)",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)).addVariant(
            "NUMERIC(%p, %s) UNSIGNED", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)).addVariant("NUMERIC(%p, %s) UNSIGNED ZEROFILL",
            new DataType.Precision("%p", 0, 65), new DataType.Scale("%s", 0, 30)).addVariant(
            "NUMERIC(%p, %s) ZEROFILL", new DataType.Precision("%p", 0, 65),
            new DataType.Scale("%s", 0, 30)),
        new DataType("REAL", "REAL(%p, %s)", Types.DOUBLE, null, null, new DataType.Precision("%p",
            0, 53), new DataType.Scale("%s", 0, 30)).addVariant("REAL(%p, %s) UNSIGNED",
            new DataType.Precision("%p", 0, 53), new DataType.Scale("%s", 0, 30)).addVariant(
            "REAL(%p, %s) UNSIGNED ZEROFILL", new DataType.Precision("%p", 0, 53),
            new DataType.Scale("%s", 0, 30)).addVariant(
            "REAL(%p, %s) ZEROFILL", new DataType.Precision("%p", 0, 53),
            new DataType.Scale("%s", 0, 30)),
        new MySQL_4_0_Dialect.SetDataType("SET", Types.OTHER, "'", "'", 
            new MySQL_4_0_Dialect.SetVariant("SET('%1')", null, null)).addVariant(
                new MySQL_4_0_Dialect.SetVariant("SET('%1', '%2')", null, null)),
        new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null).addVariant(
            "SMALLINT(%n)", new DataType.Precision("%n", 0, 5)).addVariant(
            "SMALLINT(%n) UNSIGNED", new DataType.Precision("%n", 0, 5)).addVariant(
            "SMALLINT(%n) UNSIGNED ZEROFILL", new DataType.Precision("%n", 0, 5)).addVariant(
            "SMALLINT(%n) ZEROFILL", new DataType.Precision("%n", 0, 5)).addVariant(
            "SMALLINT UNSIGNED", null).addVariant("SMALLINT UNSIGNED ZEROFILL", null).addVariant(
            "SMALLINT ZEROFILL", null),
        new DataType("TEXT", "TEXT", Types.LONGVARCHAR, "'", "'"),
        new DataType("TIME", "TIME", Types.TIME, "'", "'"),
        new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'"),
        new DataType("TINYBLOB", "TINYBLOB", Types.LONGVARBINARY, "'", "'"),
        new DataType("TINYTEXT", "TINYTEXT", Types.LONGVARCHAR, "'", "'"),
        new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null).addVariant("TINYINT UNSIGNED", null).addVariant(
            "TINYINT UNSIGNED ZEROFILL", null).addVariant("TINYINT ZEROFILL", null).addVariant(
            "TINYINT(%n)", new DataType.Precision("%n", 0, 3)).addVariant(
            "TINYINT(%n) UNSIGNED", new DataType.Precision("%n", 0, 3)).addVariant(
            "TINYINT(%n) UNSIGNED ZEROFILL", new DataType.Precision("%n", 0, 3)).addVariant(
            "TINYINT(%n) ZEROFILL", new DataType.Precision("%n", 0, 3)),
        new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'",
            new DataType.Precision("%n", 1, 255)).addVariant("VARCHAR(%n) BINARY",
            new DataType.Precision("%n", 1, 255)),
        new DataType("NATIONAL VARCHAR", "NATIONAL VARCHAR(%n)", Types.VARCHAR, "'", "'",
            new DataType.Precision("%n", 1, 255)).addVariant("NATIONAL VARCHAR(%n) BINARY",
            new DataType.Precision("%n", 1, 255)),
        new DataType("YEAR", "YEAR", Types.OTHER, null, null).
                addVariant("YEAR(2)", new DataType.Precision("2", 2, 2)).
                addVariant("YEAR(4)", new DataType.Precision("4", 4, 4))
      };
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IDialect#getSQLGenerator()
   */
  public ISQLGenerator getSQLGenerator() {
    // A new generator is created on each call, so callers do not share one instance through this
    // method.
    return new MySQL_5_0_SQLGenerator();
  }
}
