/*
 * Describes HSQL Database Engine 1.7 to the diagram tooling: the column types it offers, how JDBC
 * type codes map onto them, the function templates offered for a column, the foreign-key actions,
 * reserved words and size limits. The only shared state is the static DATATYPES catalogue, which
 * getAvailableDataTypes hands out as a fresh array copy. Every other getter builds a new array or
 * object on each call, so callers may change what they receive without affecting later calls. In
 * the catalogue, string and date/time types pass a single quote in the two slots after the JDBC
 * code, while numeric, binary and object types pass null there. getDatabaseModelValidator returns
 * the nested Validator, which runs the default checks and then adds HSQLDB's IDENTITY-column
 * rules.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.DefaultDatabaseModelValidator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.IDatabaseModelValidator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.ValidationResult;

/**
 * SQL dialect for HSQL Database Engine 1.7.
 */
public class HSQLDB_1_7_0_Dialect extends AbstractSQLDialect {

    /**
     * The available HSQLDB datatypes.
     */
    protected static final DataType[] DATATYPES = new DataType[]{
        new DataType("BIGINT", "BIGINT",      Types.BIGINT,   null, null),
        new DataType("BINARY", "BINARY",      Types.BINARY,   null, null),
        new DataType("BIT", "BIT",            Types.BIT,      null, null),
        new DataType("CHAR", "CHAR",          Types.CHAR,     "'", "'").addVariant(
            "CHAR(%n)",
            new DataType.Precision("%n", 1, 254)),
        new DataType("CHARACTER", "CHARACTER", Types.CHAR,     "'", "'").addVariant(
            "CHARACTER(%n)",
            new DataType.Precision("%n", 1, 254)),
        new DataType("DATE", "DATE",          Types.DATE,     "'", "'"),
        new DataType("DATETIME", "DATETIME",  Types.TIMESTAMP,"'", "'"),
        new DataType("DECIMAL", "DECIMAL",    Types.DECIMAL,  null, null).addVariant(
            "DECIMAL(%p)",
            new DataType.Precision("%p", 1, 31)).addVariant(
            "DECIMAL(%p,%s)",
            new DataType.Precision("%p", 1, 31),
            new DataType.Scale("%s", 0, 31)),
        new DataType("DOUBLE", "DOUBLE",      Types.DOUBLE,   null, null),
        new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null),
        new DataType("FLOAT", "FLOAT",        Types.FLOAT,    null, null).addVariant(
    			"FLOAT(%n)",
    			new DataType.Precision("%n", 1, 15)),
    	new DataType("INT", "INT",            Types.INTEGER,  null, null),
        new DataType("INTEGER", "INTEGER",    Types.INTEGER,  null, null),
        new DataType("LONGVARBINARY", "LONGVARBINARY", Types.LONGVARBINARY, null, null),
        new DataType("LONGVARCHAR", "LONGVARCHAR", Types.LONGVARCHAR, null, null),
        new DataType("NUMERIC", "NUMERIC",    Types.NUMERIC,  null, null).addVariant(
            "NUMERIC(%p)",
            new DataType.Precision("%p", 1, 31)).addVariant(
            "NUMERIC(%p,%s)",
            new DataType.Precision("%p", 1, 31),
            new DataType.Scale("%s", 0, 31)),
        new DataType("OBJECT", "OBJECT",      Types.OTHER,    null, null),
        new DataType("OTHER", "OTHER",        Types.OTHER,    null, null),
        new DataType("REAL", "REAL",          Types.REAL,     null, null),
        new DataType("SMALLINT", "SMALLINT",  Types.SMALLINT, null, null),
        new DataType("TIME", "TIME",          Types.TIME,     "'", "'"),
        new DataType("TIMESTAMP", "TIMESTAMP",Types.TIMESTAMP,"'", "'"),
        new DataType("VARCHAR", "VARCHAR(%n)",Types.VARCHAR,  "'", "'", new DataType.Precision("%n", 1, 32672)),
        new DataType("VARCHAR_IGNORECASE", "VARCHAR_IGNORECASE(%n)",Types.VARCHAR,  "'", "'", new DataType.Precision("%n", 1, 32672)),
        new DataType("TINYINT", "TINYINT",    Types.TINYINT,  null, null),
        new DataType("VARBINARY", "VARBINARY",Types.VARBINARY, null, null),       
    };
    
    /**
 * {@inheritDoc}
 */
public String[] getAggregateFunctions(IColumnDescriptor column) {
        // Numeric columns get the full set, adding AVG and SUM. The ? in each template is the slot
        // left for the column, and COUNT(*) has no slot at all.
        if (column.getDataType().isNumeric()) {
            return new String[]{"COUNT(*)", "MAX(?)",  "MIN(?)",  "AVG(?)",
                    "SUM(?)"};
        }
        // Every non-numeric column, string and date/time included, gets only counting and min/max,
        // since averaging or summing such values is not offered.
        return new String[]{"COUNT(*)", "MAX(?)", "MIN(?)"};
    }
    
    /**
 * {@inheritDoc}
 */
public DataType[] getAvailableDataTypes() {
        // Copies references into a new array, so a caller that replaces or reorders entries cannot
        // disturb the static catalogue. The DataType objects themselves are still the shared
        // instances.
        DataType[] result = new DataType[DATATYPES.length];
        System.arraycopy(DATATYPES, 0, result, 0, result.length);
        return result;
    }
    
    /**
 * {@inheritDoc}
 */
@Override
public IDatabaseModelValidator getDatabaseModelValidator() {
        // A new validator is built per call and bound to this dialect instance, so it sees this
        // dialect's types and restrictions.
        return new Validator(this);
    }
    
    /**
 * {@inheritDoc}
 */
public ForeignKey.OnDelete[] getOnDeleteActions() {
        // Only two delete actions are offered, so a model cannot pick any other ON DELETE
        // behaviour for this database.
        return new ForeignKey.OnDelete[] {
                ForeignKey.OnDelete.UNSPECIFIED,
                ForeignKey.OnDelete.CASCADE};
    }
    
    /**
 * {@inheritDoc}
 */
public ForeignKey.OnUpdate[] getOnUpdateActions() {
        // No ON UPDATE action beyond leaving it unspecified is offered for this database.
        return new ForeignKey.OnUpdate[] {
                ForeignKey.OnUpdate.UNSPECIFIED};
    }
    
    /**
 * {@inheritDoc}
 */
public DataType getPreferredDataTypeForJdbcType(final int jdbcType) throws UnsupportedJdbcTypeException {
        // Each call builds a new DataType rather than returning the catalogue entry. Several JDBC
        // codes resolve to a differently named HSQLDB type, and unsupported codes throw with a
        // message key of the form "DataType.Jdbc.<name>".
        switch (jdbcType) {
            case Types.ARRAY:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.ARRAY");
            case Types.BIGINT:
                return new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null);
            case Types.BINARY:
                return new DataType("BINARY", "BINARY", Types.BINARY, null, null);
            case Types.BIT:
                return new DataType("BIT", "BIT", Types.BIT, null, null);
            case Types.BLOB:
                // BLOB has no own entry here and is mapped onto BINARY, with the BINARY JDBC code,
                // so a round trip reports BINARY rather than BLOB.
                return new DataType("BINARY", "BINARY", Types.BINARY, null, null);
            case Types.BOOLEAN:
                // BOOLEAN collapses onto BIT in the same way, and the returned type carries the
                // BIT code.
                return new DataType("BIT", "BIT", Types.BIT, null, null);
            case Types.CHAR:
                // Matches the catalogue's CHAR: a bare CHAR plus a CHAR(%n) variant whose length
                // must lie in 1..254.
                return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant(
                    "CHAR(%n)",
                    new DataType.Precision("%n", 1, 254));
            case Types.CLOB:
                // CLOB becomes LONGVARCHAR. Like the catalogue entry, it passes null in the quote
                // slots, unlike CHAR and VARCHAR.
                return new DataType("LONGVARCHAR", "LONGVARCHAR", Types.LONGVARCHAR, null, null);
            case Types.DATALINK:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.DATALINK");
            case Types.DATE:
                return new DataType("DATE", "DATE", Types.DATE, "'", "'");
            case Types.DECIMAL:
                // Precision is limited to 1..31 and scale to 0..31, giving three usable forms, for
                // example DECIMAL, DECIMAL(10) or DECIMAL(10,2).
                return new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant(
                    "DECIMAL(%p)",
                    new DataType.Precision("%p", 1, 31)).addVariant(
                    "DECIMAL(%p,%s)",
                    new DataType.Precision("%p", 1, 31),
                    new DataType.Scale("%s", 0, 31));
            case Types.DISTINCT:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.DISTINCT");
            case Types.DOUBLE:
                return new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null);
            case Types.FLOAT:
                // FLOAT precision is capped at 15 here, the same as in the catalogue entry.
                return new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant(
                		"FLOAT(%n)",
                		new DataType.Precision("%n", 1, 15));
            case Types.INTEGER:
                // Only INTEGER is chosen for Types.INTEGER, even though the catalogue also lists
                // INT as an alias.
                return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
            case Types.JAVA_OBJECT:
                // JAVA_OBJECT maps to OBJECT, whose JDBC code is OTHER, so the returned type's
                // code differs from the requested one.
                return new DataType("OBJECT", "OBJECT", Types.OTHER, null, null);
            case Types.LONGVARBINARY:
                return new DataType("LONGVARBINARY", "LONGVARBINARY", Types.LONGVARBINARY, null, null);
            case Types.LONGVARCHAR:
                return new DataType("LONGVARCHAR", "LONGVARCHAR", Types.LONGVARCHAR, null, null);
            case Types.NULL:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.NULL");
            case Types.NUMERIC:
                return new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant(
                    "NUMERIC(%p)",
                    new DataType.Precision("%p", 1, 31)).addVariant(
                    "NUMERIC(%p,%s)",
                    new DataType.Precision("%p", 1, 31),
                    new DataType.Scale("%s", 0, 31));
            case Types.OTHER:
                // OTHER also resolves to OBJECT rather than to the catalogue's OTHER entry.
                return new DataType("OBJECT", "OBJECT", Types.OTHER, null, null);
            case Types.REAL:
                return new DataType("REAL", "REAL", Types.REAL, null, null);
            case Types.REF:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.REF");
            case Types.SMALLINT:
                return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
            case Types.STRUCT:
                throw new UnsupportedJdbcTypeException("DataType.Jdbc.STRUCT");
            case Types.TIME:
                return new DataType("TIME", "TIME", Types.TIME, "'", "'");
            case Types.TIMESTAMP:
                return new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'");
            case Types.TINYINT:
                return new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null);
            case Types.VARBINARY:
                return new DataType("VARBINARY", "VARBINARY", Types.VARBINARY, null, null);
            case Types.VARCHAR:
                // Unlike CHAR, VARCHAR has no bare form: its pattern always carries a length,
                // which must lie in 1..32672.
                return new DataType(
                    "VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 32672));
            default:
                // Reached for any code not listed above, Types.NCHAR for example. The key is the
                // prefix followed by whatever name DataType.getJdbcTypeName gives for the code.
                throw new UnsupportedJdbcTypeException(
                    "DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
        }
    }
    
    /**
 * {@inheritDoc}
 */
public ISQLGenerator getSQLGenerator() {
        // A fresh generator is returned on every call, so no generator state carries over between
        // uses.
        return new HSQLDB_1_7_0_SQLGenerator();
    }
    
    /**
 * {@inheritDoc}
 */
public String[] getSingleRowFunctions() {
        // These templates take no column. Some are bare keywords without parentheses, such as
        // CURRENT_DATE, NOW, SYSDATE and TODAY, and must be emitted as written.
        return new String[]{
            "CURDATE()",
            "CURTIME()",
            "CURRENT_DATE",
            "CURRENT_TIME",
            "CURRENT_TIMESTAMP",
            "DATABASE()",
            "IDENTITY()",
            "NOW()",
            "NOW",
            "PI()",
            "RAND()",
            "SYSDATE",
            "TODAY",
            "USER()",
        };
    }
    
    /**
 * {@inheritDoc}
 */
public String[] getSingleRowFunctions(IColumnDescriptor column) {
        // The checks run in order string, then date/time, then numeric, so a type reporting more
        // than one category gets the first matching list. The quoted 'x', 'y' and numbers such as
        // 5 are sample arguments to be edited, and ? is the column slot.
        if (column.getDataType().isString()) {
            return new String[]{
                    "ASCII(?)",
                    "CHAR(?)",
                    "CONCAT(?,'x')",
                    "DIFFERENCE(?,'x')",
                    "HEXTORAW(?)",
                    "INSERT(?,1,3,'xyz')",
                    "LCASE(?)",
                    "LEFT(?,5)",
                    "LENGTH(?)",
                    "LOCATE('x',?)",
                    "LOCATE('x',?,5)",
                    "LTRIM(?)",
                    "RAWTOHEX(?)",
                    "REPEAT(?,5)",
                    "REPLACE(?,'x','y')",
                    "RIGHT(?,5)",
                    "RTRIM(?)",
                    "SOUNDEX(?)",
                    "SUBSTR(?,1)",
                    "SUBSTR(?,1,5)",
                    "SUBSTRING(?,1)",
                    "SUBSTRING(?,1,5)",
                    "SUBSTRING(? FROM 1)",
                    "SUBSTRING(? FROM 1 FOR 5)",
                    "TRIM(?)",
                    "TRIM(LEADING FROM ?)",
                    "TRIM(TRAILING FROM ?)",
                    "TRIM(BOTH FROM ?)",
                    "UCASE(?)",
                    "LOWER(?)",
                    "UPPER(?)",
                    "COALESCE(?,'x')",
                    "IFNULL(?,'x')",
                    "NULLIF(?,'x')",
                    "CASEWHEN(?,'x','y')"};
        } else if (column.getDataType().isDateTime()) {
            // Date/time fallbacks use CURDATE() where the string list uses 'x', so null-handling
            // templates stay type-consistent with the column.
            return new String[]{
                    "DAYNAME(?)",
                    "DAYOFMONTH(?)",
                    "DAYOFWEEK(?)",
                    "DAYOFYEAR(?)",
                    "HOUR(?)",
                    "MINUTE(?)",
                    "MONTH(?)",
                    "MONTHNAME(?)",
                    "QUARTER(?)",
                    "SECOND(?)",
                    "WEEK(?)",
                    "YEAR(?)",
                    "COALESCE(?,CURDATE())",
                    "IFNULL(?,CURDATE())",
                    "NULLIF(?,CURDATE())",
                    "CASEWHEN(?,NULL,CURDATE())"};
        } else if (column.getDataType().isNumeric()) {
            // The numeric list uses literal 5 and 6 as placeholder arguments for the two-argument
            // functions.
            return new String[]{
                    "ABS(?)",
                    "CEILING(?)",
                    "DEGREES(?)",
                    "EXP(?)",
                    "FLOOR(?)",
                    "LOG(?)",
                    "LOG10(?)",
                    "MOD(?,5)",
                    "POWER(?,2)",
                    "RADIANS(?)",
                    "ROUND(?,5)",
                    "SIGN(?)",
                    "SPACE(?)",
                    "SQRT(?)",
                    "TRUNCATE(?,5)",
                    "BITAND(?,5)",
                    "BITOR(?,5)",
                    "ROUNDMAGIC(?)",
                    "COS(?)",
                    "COT(?)",
                    "SIN(?)",
                    "TAN(?)",
                    "ACOS(?)",
                    "ASIN(?)",
                    "ATAN(?)",
                    "ATAN2(?,5)",
                    "COALESCE(?,5)",
                    "IFNULL(?,5)",
                    "NULLIF(?,5)",
                    "CASEWHEN(?,5,6)"};
        }
        // Used for types that match none of the three checks; only the null-handling templates
        // remain, with string sample values.
        return new String[]{
                "COALESCE(?,'x')",
                "IFNULL(?,'x')",
                "NULLIF(?,'x')",
                "CASEWHEN(?,'x','y')"};
    }
   
    /**
 * {@inheritDoc}
 */
public String getViewDefinitionSource(final Connection connection, final String schemaName, final String viewName) throws SQLException {
        return null;
    }
 
    /**
	 * Validator for HSQL Database Engine 1.7.
	 */
    protected static class Validator extends DefaultDatabaseModelValidator {

        /**
		 * Creates a new validator for the specified SQL dialect.
		 * 
		 * @param dialect The SQL dialect
		 */
        public Validator(final ISQLDialect dialect) {
            // The dialect is handed to the default validator, which the inherited checks use.
            super(dialect);
        }

        /**
		 * {@inheritDoc}
		 */
        @Override
        public ValidationResult validate(final Database databaseModel, final Locale locale) {
            // Runs the inherited checks first and appends HSQLDB-specific errors to the same
            // result, so both kinds are reported together.
            ValidationResult result = super.validate(databaseModel, locale);
            Schema[]         schemas = databaseModel.getSchemas();

            for (int schemaIdx = 0; schemaIdx < schemas.length; schemaIdx++) {
                Table[] tables = schemas[schemaIdx].getTables();

                for (int tableIdx = 0; tableIdx < tables.length; tableIdx++) {
                    // The list is rebuilt for each table, so auto-increment columns are counted
                    // per table and never across tables.
                    ArrayList    autoIncColumns = new ArrayList();
                    DBColumn[] columns = tables[tableIdx].getColumns();

                    for (int col = 0; col < columns.length; col++) {
                        if (columns[col].isAutoIncrement()) {
                            autoIncColumns.add(columns[col]);
                        }
                    }
                    // Two or more auto-increment columns yield a single error pointing at the
                    // second one. With A, B and C all auto-incrementing, only B is named, and the
                    // primary-key checks below are skipped for that table.
                    if (autoIncColumns.size() > 1) {
                        result.addError(
                            "Only one IDENTITY column allowed per table in HSQLDB", 
                            "Table " + tables[tableIdx].getName(),
                            (DBColumn)autoIncColumns.get(1));
                    } else if (autoIncColumns.size() > 0) {
                        // With exactly one IDENTITY column, a primary key with more than one child
                        // is reported against the IDENTITY column.
                        if (tables[tableIdx].getPrimaryKey().getChildCount() > 1) {
                            result.addError(
                                "Cannot have compound Primary Key together with IDENTITY column in HSQLDB", 
                                "Table " + tables[tableIdx].getName(),
                                (DBColumn)autoIncColumns.get(0));
                        } else if (tables[tableIdx].getPrimaryKey().getChildCount() > 0) {
                            // A one-column key must be the IDENTITY column itself, compared with
                            // equals, and otherwise the error names the key column. A table whose
                            // primary key has no children passes without error.
                            if (!tables[tableIdx].getPrimaryKey().getColumns()[0].equals(autoIncColumns.get(0))) {
                                result.addError(
                                    "Primary Key columns other than the IDENTITY column are not allowed in HSQLDB", 
                                    "Table " + tables[tableIdx].getName(),
                                    tables[tableIdx].getPrimaryKey().getColumns()[0]);
                            }
                        }
                    }
                }
            }
            // Returns the combined result, whether or not any HSQLDB-specific error was added.
            return result;
        }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getReservedWords() {
        // A new array is built each call, so callers may modify it freely.
        return new String[]{
            "ALL",
            "AND",
            "AVG",
            "BETWEEN" ,
            "BY",
            "CAST",
            "CONCAT",
            "CONSTRAINT",
            "CONVERT",
            "COUNT",
            "DISTINCT",
            "END-EXEC",
            "EXCEPT",
            "EXISTS",
            "FALSE",
            "FOREIGN",
            "FROM",
            "GROUP",
            "HAVING",
            "IN",
            "INNER",
            "INTERSECT",
            "INTO",
            "IS",
            "LEFT",
            "LIKE",
            "MAX",
            "MIN",
            "NOT",
            "NULL",
            "ON",
            "OR",
            "ORDER",
            "OUTER"
        };
	}    

	/**
	 * {@inheritDoc}
	 */
	public IRestrictions getRestrictions() {
		// Each call builds a new Restrictions. Every limit below is Integer.MAX_VALUE, so none of
		// these counts or name lengths will ever be exceeded by a model.
		Restrictions result = new Restrictions();

		result.setMaxCheckConstraintNameLength(Integer.MAX_VALUE);
		result.setMaxColumnAliasNameLength(Integer.MAX_VALUE);
		result.setMaxColumnNameLength(Integer.MAX_VALUE);
		result.setMaxColumnsInForeignKey(Integer.MAX_VALUE);
		result.setMaxColumnsInGroupBy(Integer.MAX_VALUE);
		result.setMaxColumnsInIndex(Integer.MAX_VALUE);
		result.setMaxColumnsInOrderBy(Integer.MAX_VALUE);
		result.setMaxColumnsInPrimaryKey(Integer.MAX_VALUE);
		result.setMaxColumnsInSelect(Integer.MAX_VALUE);
		result.setMaxColumnsInTable(Integer.MAX_VALUE);
		result.setMaxColumnsInUniqueKey(Integer.MAX_VALUE);
		result.setMaxForeignKeyNameLength(Integer.MAX_VALUE);
		result.setMaxForeignKeysInTable(Integer.MAX_VALUE);
		result.setMaxIndexesInTable(Integer.MAX_VALUE);
		result.setMaxIndexNameLength(Integer.MAX_VALUE);
		result.setMaxPrimaryKeyNameLength(Integer.MAX_VALUE);
		result.setMaxSchemaNameLength(Integer.MAX_VALUE);
		result.setMaxTableNameLength(Integer.MAX_VALUE);
		result.setMaxTablesInSelect(Integer.MAX_VALUE);
		result.setMaxUniqueKeyNameLength(Integer.MAX_VALUE);
		result.setMaxUniqueKeysInTable(Integer.MAX_VALUE);
		result.setMaxViewNameLength(Integer.MAX_VALUE);

		// Identifiers are treated as case-insensitive and schemas as unavailable. Auto-increment
		// may be declared directly in CREATE statements, which matches the IDENTITY checks in
		// Validator.
		result.setCaseSensitive(false);
		result.setSupportsSchemas(false);
        result.setSupportsAutoIncrementInCreate(true);

		return result;
	}
}
