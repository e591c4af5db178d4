/*
 * Describes a McKoi database to the diagram tool as fixed catalogs: supported data types, reserved
 * words, foreign-key actions, size limits and function templates with a ? slot for the column.
 * getPreferredDataTypeForJdbcType maps a java.sql.Types code to a new DataType built like the
 * matching DATATYPES entry, or throws UnsupportedJdbcTypeException for codes it cannot represent.
 * getViewDefinitionSource reads a view's stored query through the caller's connection and unwraps
 * McKoi's text around it. Getters build new arrays or objects per call, but getAvailableDataTypes
 * copies only the array, so its DataType elements are the shared instances from DATATYPES.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;

/**
 * SQL Dialect for the McKoi database.
 */
public class McKoi_1_0_Dialect extends AbstractSQLDialect {

	/**
	 * Array of all data types supported by this dialect
	 */
	protected final static DataType[] DATATYPES = { //
			new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null),
			new DataType("BINARY", "BINARY", Types.BINARY, null, null).addVariant("BINARY(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("BLOB", "BLOB", Types.BLOB, null, null),
			new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null),
			new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 254)),
			new DataType("CHARACTER", "CHARACTER", Types.CHAR, "'", "'").addVariant("CHARACTER(%n)", new DataType.Precision("%n", 1, 254)),
			new DataType("CHARACTER VARYING", "CHARACTER VARYING", Types.VARCHAR, "'", "'").addVariant("CHARACTER VARYING(%n)", new DataType.Precision("%n", 1, Integer.MAX_VALUE)),
			new DataType("CLOB", "CLOB", Types.CLOB, "'", "'"), new DataType("DATE", "DATE", Types.DATE, "'", "'"),
			new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 31)).addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 31),
					new DataType.Scale("%s", 0, 31)),
			new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null),
			new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 1, 15)), new DataType("INT", "INT", Types.INTEGER, null, null),
			new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null),
			new DataType("LONG CHARACTER VARYING", "LONG CHARACTER VARYING", Types.LONGVARCHAR, "'", "'").addVariant("LONG CHARACTER VARYING(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("LONGVARBINARY", "LONGVARBINARY", Types.LONGVARBINARY, null, null).addVariant("LONGVARBINARY(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("LONGVARCHAR", "LONGVARCHAR", Types.LONGVARCHAR, "'", "'").addVariant("LONGVARCHAR(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 31)).addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 31),
					new DataType.Scale("%s", 0, 31)),
			new DataType("JAVA_OBJECT", "JAVA_OBJECT", Types.JAVA_OBJECT, null, null), new DataType("REAL", "REAL", Types.REAL, null, null),
			new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null), new DataType("STRING", "STRING", Types.LONGVARCHAR, "'", "'").addVariant("STRING(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("TEXT", "TEXT", Types.LONGVARCHAR, "'", "'").addVariant("TEXT(%n)", new DataType.Precision("%n", 1, 31)), new DataType("TIME", "TIME", Types.TIME, "'", "'"),
			new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'"), new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null),
			new DataType("VARBINARY", "VARBINARY", Types.VARBINARY, null, null).addVariant("VARBINARY(%n)", new DataType.Precision("%n", 1, 31)),
			new DataType("VARCHAR", "VARCHAR", Types.VARCHAR, "'", "'").addVariant("VARCHAR(%n)", new DataType.Precision("%n", 1, Integer.MAX_VALUE)) };

	/**
	 * Numeric columns get AVG and SUM on top of COUNT, MAX and MIN; every other data type gets
	 * only the three, since averaging or summing is kept to numbers. COUNT(*) has no ? slot, so it
	 * never refers to the column itself.
	 */
	public String[] getAggregateFunctions(IColumnDescriptor column) {
		if (column.getDataType().isNumeric()) {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)", "AVG(?)", "SUM(?)" };
		}
		return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)" };
	}

	/**
	 * Returns the available data types in this dialect.
	 * 
	 * @return The available types
	 */
	public DataType[] getAvailableDataTypes() {
		// The static array is copied so a caller that reorders or replaces entries cannot change
		// what later callers see; the DataType objects inside are not copied and stay shared.
		DataType[] result = new DataType[DATATYPES.length];

		System.arraycopy(DATATYPES, 0, result, 0, result.length);

		return result;
	}

	/**
	 * Returns all on delete actions supported by this dialect.
	 * 
	 * @return The supported actions
	 */
	public ForeignKey.OnDelete[] getOnDeleteActions() {
		// UNSPECIFIED comes first and is the value McKoi_1_0_SQLGenerator treats as "write no ON
		// DELETE clause"; RESTRICT is not offered.
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.NO_ACTION, ForeignKey.OnDelete.SET_NULL, ForeignKey.OnDelete.SET_DEFAULT, ForeignKey.OnDelete.CASCADE };
	}

	/**
	 * Returns all on update actions supported by this dialect.
	 * 
	 * @return The supported actions
	 */
	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		// Mirrors getOnDeleteActions; an UNSPECIFIED choice also makes the generator leave out the
		// ON UPDATE clause.
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED, ForeignKey.OnUpdate.NO_ACTION, ForeignKey.OnUpdate.SET_NULL, ForeignKey.OnUpdate.SET_DEFAULT, ForeignKey.OnUpdate.CASCADE };
	}

	/**
	 * Returns the data type of this dialect that best fits the given JDBC type.
	 */
	public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
		// Each case returns a fresh DataType rather than an element of DATATYPES, so the caller
		// owns it; several catalog names share one JDBC code, and the case picks which of them
		// wins.
		switch (jdbcType) {
		case Types.NULL:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.NULL");
		// BIT has no entry of its own in DATATYPES, so it is mapped to BOOLEAN, the same result as
		// Types.BOOLEAN.
		case Types.BIT:
			return new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null);
		case Types.BOOLEAN:
			return new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null);
		case Types.CHAR:
			return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 254));
		case Types.VARCHAR:
			return new DataType("VARCHAR", "VARCHAR", Types.VARCHAR, "'", "'").addVariant("VARCHAR(%n)", new DataType.Precision("%n", 1, Integer.MAX_VALUE));
		// LONGVARCHAR, LONG CHARACTER VARYING, STRING and TEXT all carry Types.LONGVARCHAR in the
		// catalog; this returns the LONGVARCHAR one, with a length variant limited to 1..31.
		case Types.LONGVARCHAR:
			return new DataType("LONGVARCHAR", "LONGVARCHAR", Types.LONGVARCHAR, "'", "'").addVariant("LONGVARCHAR(%n)", new DataType.Precision("%n", 1, 31));
		case Types.CLOB:
			return new DataType("CLOB", "CLOB", Types.CLOB, "'", "'");
		case Types.BINARY:
			return new DataType("BINARY", "BINARY", Types.BINARY, null, null).addVariant("BINARY(%n)", new DataType.Precision("%n", 1, 31));
		case Types.VARBINARY:
			return new DataType("VARBINARY", "VARBINARY", Types.VARBINARY, null, null).addVariant("VARBINARY(%n)", new DataType.Precision("%n", 1, 31));
		case Types.LONGVARBINARY:
			return new DataType("LONGVARBINARY", "LONGVARBINARY", Types.LONGVARBINARY, null, null).addVariant("LONGVARBINARY(%n)", new DataType.Precision("%n", 1, 31));
		case Types.BLOB:
			return new DataType("BLOB", "BLOB", Types.BLOB, null, null);
		case Types.NUMERIC:
			return new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 31)).addVariant("NUMERIC(%p,%s)",
					new DataType.Precision("%p", 1, 31), new DataType.Scale("%s", 0, 31));
		case Types.DECIMAL:
			return new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 31)).addVariant("DECIMAL(%p,%s)",
					new DataType.Precision("%p", 1, 31), new DataType.Scale("%s", 0, 31));
		case Types.TINYINT:
			return new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null);
		case Types.SMALLINT:
			return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
		// Both INT and INTEGER map to Types.INTEGER in the catalog; INTEGER is the one chosen.
		case Types.INTEGER:
			return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
		case Types.BIGINT:
			return new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null);
		case Types.REAL:
			return new DataType("REAL", "REAL", Types.REAL, null, null);
		case Types.FLOAT:
			return new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 1, 15));
		case Types.DOUBLE:
			return new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null);
		case Types.DISTINCT:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.DISTINCT");
		case Types.JAVA_OBJECT:
			return new DataType("JAVA_OBJECT", "JAVA_OBJECT", Types.JAVA_OBJECT, null, null);
		// OTHER is folded into JAVA_OBJECT, so a column of an unknown vendor type still gets a
		// type instead of an exception.
		case Types.OTHER:
			return new DataType("JAVA_OBJECT", "JAVA_OBJECT", Types.JAVA_OBJECT, null, null);
		case Types.DATE:
			return new DataType("DATE", "DATE", Types.DATE, "'", "'");
		case Types.TIME:
			return new DataType("TIME", "TIME", Types.TIME, "'", "'");
		case Types.TIMESTAMP:
			return new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'");
		case Types.STRUCT:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.STRUCT");
		case Types.ARRAY:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.ARRAY");
		case Types.REF:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.REF");
		case Types.DATALINK:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc.DATALINK");
		// Any code without a case, for example a newer java.sql.Types constant, yields a message
		// key built from DataType.getJdbcTypeName, following the "DataType.Jdbc." pattern of the
		// explicit throws above.
		default:
			throw new UnsupportedJdbcTypeException("DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
		}
	}

	/**
	 * Returns the reserved words of this dialect.
	 */
	public String[] getReservedWords() {
		// A new array is built on every call; it includes the data type names and some multi-word
		// entries such as "GROUP BY" and "READ COMMITTED".
		return new String[] { "ADD", "AFTER", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUTO COMMIT", "BEFORE", "BETWEEN", "BIGINT", "BINARY", "BIT", "BLOB", "BOOLEAN", "BOTH", "CACHE", "CALL",
				"CALLBACK", "CANONICAL_DECOMPOSITION", "CASCADE", "CAST", "CHAR", "CHARACTER", "CHECK", "CLOB", "COLLATE", "COLUMN", "COMMIT", "COMPACT", "CONSTRAINT", "COUNT", "CREATE", "CROSS",
				"CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "CYCLE", "DATE", "DECIMAL", "DEFAULT", "DEFERRABLE", "DEFERRED", "DELETE", "DESC", "DESCRIBE", "DISTINCT", "DOUBLE", "DROP",
				"EACH", "EXCEPT", "EXECUTE", "EXISTS", "EXPLAIN", "FLOAT", "FOR", "FOREIGN", "FROM", "FULL_DECOMPOSITION", "FUNCTION", "GRANT", "GROUP BY", "GROUP MAX", "HAVING",
				"IDENTICAL_STRENGTH", "IF", "IGNORE", "IMMEDIATE", "IN", "INCREMENT", "INDEX", "INDEX_BLIST", "INDEX_NONE", "INITIALLY", "INNER", "INSERT", "INT", "INTEGER", "INTERSECT", "INTO",
				"IS", "ISOLATION", "JAVA_OBJECT", "JOIN", "KEY", "LEADING", "LEFT", "LEVEL", "LIKE", "LIMIT", "LOCK", "LONG", "LONGVARBINARY", "LONGVARCHAR", "MAXVALUE", "MINVALUE", "NATURAL", "NEW",
				"NO", "NO_DECOMPOSITION", "NOT", "NUMERIC", "OLD", "ON", "OPTIMIZE", "OR", "ORDER BY", "OUTER", "PRIMARY", "PRIMARY_STRENGTH", "PROCEDURE", "PUBLIC", "READ COMMITTED",
				"READ UNCOMMITTED", "REAL", "REFERENCES", "REGEX", "REPEATABLE READ", "RESTRICT", "RETURN", "RETURNS", "REVOKE", "RIGHT", "ROLLBACK", "ROW", "SCHEMA", "SECONDARY_STRENGTH",
				"SELECT", "SEQUENCE", "SERIALIZABLE", "SET", "SHOW", "SHUTDOWN", "SMALLINT", "SOME", "START", "STRING", "TABLE", "TEMPORARY", "TERTIARY_STRENGTH", "TEXT", "TIME", "TIMESTAMP",
				"TINYINT", "TO", "TRAILING", "TRANSACTION", "TRIGGER", "TRIM", "UNION", "UNIQUE", "UNLOCK", "UPDATE", "USAGE", "USE", "USER", "USING", "VALUES", "VARBINARY", "VARCHAR", "VARYING",
				"VIEW", "WHERE", "WITH" };
	}

	/**
	 * Returns the restrictions of this dialect.
	 * 
	 * @return The restrictions
	 */
	public IRestrictions getRestrictions() {
		// A new Restrictions is filled on every call, so callers may change it freely; 4096 serves
		// as the general limit for names and column counts.
		Restrictions result = new Restrictions();

		result.setMaxCheckConstraintNameLength(4096);
		result.setMaxColumnAliasNameLength(4096);
		result.setMaxColumnNameLength(4096);
		result.setMaxColumnsInForeignKey(4096);
		result.setMaxColumnsInGroupBy(4096);
		result.setMaxColumnsInIndex(4096);
		result.setMaxColumnsInOrderBy(4096);
		result.setMaxColumnsInPrimaryKey(4096);
		result.setMaxColumnsInSelect(4096);
		// The column count per table is the one limit set above the general 4096 value.
		result.setMaxColumnsInTable(32767);
		result.setMaxColumnsInUniqueKey(4096);
		result.setMaxForeignKeyNameLength(4096);
		result.setMaxForeignKeysInTable(4096);
		result.setMaxIndexesInTable(4096);
		result.setMaxIndexNameLength(4096);
		result.setMaxPrimaryKeyNameLength(4096);
		// Schema and table names get much tighter limits (50 and 60) than the other names, and a
		// SELECT may join at most 512 tables.
		result.setMaxSchemaNameLength(50);
		result.setMaxTableNameLength(60);
		result.setMaxTablesInSelect(512);
		result.setMaxUniqueKeyNameLength(4096);
		result.setMaxUniqueKeysInTable(4096);
		result.setMaxViewNameLength(4096);
		// Identifiers are treated as case-insensitive, schemas are supported, and auto-increment
		// columns cannot be declared in CREATE TABLE.
		result.setCaseSensitive(false);
		result.setSupportsSchemas(true);
		result.setSupportsAutoIncrementInCreate(false);

		return result;
	}

	/**
	 * Returns the single row functions in this dialect.
	 * 
	 * @return The functions
	 */
	public String[] getSingleRowFunctions() {
		// TODO: are we missing things like COMPRESS/UNCOMPRESS, DECODE/ENCODE, HASH/UNHASH?
		return new String[] { "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "DATEOB()", "PRIVGROUPS()", "USER()" };
	}

	/**
	 * Returns the single row functions applicable to the given column.
	 */
	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		// Checks run in order string, date-time, numeric, and the first match wins; the literals
		// 'x', 5, 6 and CURDATE() are sample arguments filled into the templates beside the ?
		// slot.
		if (column.getDataType().isString()) {
			// TODO: need to make this more dynamic
			return new String[] { "CONCAT(?,'x')", "GREATEST(?,'x')", "LEAST(?,'x')", "LENGTH(?)", "LOWER(?)", "LTRIM(?)", "RTRIM(?)", "SUBSTRING(?,1)", "SUBSTRING(?,1,5)", "TRIM(?)",
					"TRIM(LEADING FROM ?)", "TRIM(LEADING 'x' FROM ?)", "TRIM(TRAILING FROM ?)", "TRIM(TRAILING 'x' FROM ?)", "TRIM(BOTH FROM ?)", "TRIM(BOTH 'x' FROM ?)", "UPPER(?)",
					"COALESCE(?,'x')", "IF(?,'x','y')", "TONUMBER(?)" };
		}
		if (column.getDataType().isDateTime()) {
			// TODO: needs to be expanded
			return new String[] { "GREATEST(?,CURDATE())", "LEAST(?,CURDATE())", "COALESCE(?,CURDATE())", "IF(?,NULL,CURDATE())", "TONUMBER(?)" };
		}
		if (column.getDataType().isNumeric()) {
			// TODO: need to make this more dynamic
			return new String[] { "ABS(?)", "MOD(?,5)", "POW(?,2)", "ROUND(?)", "ROUND(?,5)", "SIGN(?)", "SQRT(?)", "GREATEST(?,5)", "LEAST(?,5)", "COALESCE(?,5)", "IF(?,5,6)", "TONUMBER(?)" };
		}
		// Fallback for a data type that passes none of the three checks: only templates that
		// accept any value.
		return new String[] { "COALESCE(?,'x')", "IF(?,'x','y')", "TONUMBER(?)" };
	}

	/**
	 * Returns the SQL generator for this dialect.
	 * 
	 * @return The generator
	 */
	public ISQLGenerator getSQLGenerator() {
		// A new generator is created on every call, so callers do not share generator state.
		return new McKoi_1_0_SQLGenerator();
	}

	/**
	 * Returns the source of the given view, or <code>null</code> if the view is not found.
	 */
	public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
		// Declared outside the try so the finally block can reach both, whichever step fails.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Name and schema are both compared through upper(), so the lookup ignores case on
			// both sides.
			String query =
			// TODO: still have to verify if this query also returns the view's source if using a group function
			// (in that case, we would need to execute the "SELECT i_user_view_data('query string', 'true', name...)" query)
					" SELECT i_view_data('query string', query)" + "    FROM SYS_INFO.sUSRView" + "   WHERE upper(name) = upper(?)" + "    AND upper(schema) = upper(?)";
			stmt = connection.prepareStatement(query);
			// viewName is bound to the first placeholder and schemaName to the second, matching
			// the order of the WHERE conditions.
			stmt.setString(1, viewName);
			stmt.setString(2, schemaName);
			rs = stmt.executeQuery();
			// Only the first row is read; if several views match case-insensitively, the first one
			// returned by the database is used.
			if (rs.next()) {
				String result = rs.getString(1);
				// strip the "[ Query:\n[ " ... " ]\n\n]" wrapper McKoi puts around the view's query
				if (result.startsWith("[ Query:\n[ ")) {
					// Text without the expected prefix is returned unchanged, and the suffix is
					// only checked once the prefix has been removed.
					result = result.substring("[ Query:\n[ ".length());
					if (result.endsWith(" ]\n\n]")) {
						// Removes exactly the five characters of " ]\n\n]".
						// Example: "[ Query:\n[ SELECT 1 ]\n\n]" becomes "SELECT 1 ]\n\n]" after the
						// prefix, length 13, so substring(0, 8) yields "SELECT 1". Because
						// result.length() is at least 5 here, the end index is never negative.
						result = result.substring(0, result.length() - " ]\n\n]".length());
					}
				}
				return result;
			}
			// No matching row means the view was not found, which callers see as null.
			return null;
		} finally {
			// The result set is closed before the statement that produced it.
			close(rs);
			close(stmt);
		}
	}

}
