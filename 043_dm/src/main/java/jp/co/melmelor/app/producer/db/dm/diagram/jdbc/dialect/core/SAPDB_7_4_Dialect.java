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
 * Database dialect for SAP DB 7.4.
 */
public class SAPDB_7_4_Dialect extends AbstractSQLDialect {

	/** The data types of SAP DB 7.4. */
	protected static final DataType[] DATATYPES = {
		new DataType("BOOLEAN", "BOOLEAN", Types.BIT, null, null),
		new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 8000))
			.addVariant("CHAR(%n) BYTE", new DataType.Precision("%n", 1, 8000))
			.addVariant("CHAR(%n) UNICODE", new DataType.Precision("%n", 1, 4000)),
		new DataType("DATE", "DATE", Types.DATE, "'", "'"),
		new DataType("FIXED", "FIXED(%p)", Types.DECIMAL, null, null, new DataType.Precision("%p", 1, 38))
			.addVariant("FIXED(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", 0, 38)),
		new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 1, 38)),
		new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null),
		new DataType("LONG", "LONG", Types.LONGVARCHAR, "'", "'").addVariant("LONG BYTE", null).addVariant("LONG UNICODE", null),
		new DataType("SERIAL", "SERIAL", Types.INTEGER, null, null).addVariant("SERIAL(%n)", new DataType.Precision("%n", 1, Integer.MAX_VALUE)),
		new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null),
		new DataType("TIME", "TIME", Types.TIME, "'", "'"),
		new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'"),
		new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 8000))
			.addVariant("VARCHAR(%n) BYTE", new DataType.Precision("%n", 1, 8000))
			.addVariant("VARCHAR(%n) UNICODE", new DataType.Precision("%n", 1, 4000))
	};

	/**
	 * Numeric columns also get the statistical aggregates; every other type gets only COUNT, MAX
	 * and MIN. "?" marks where the column goes.
	 */
	public String[] getAggregateFunctions(IColumnDescriptor column) {
		if (column.getDataType().isNumeric()) {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)", "AVG(?)", "SUM(?)", "STDDEV(?)", "VARIANCE(?)" };
		}
		return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)" };
	}

	public DataType[] getAvailableDataTypes() {
		// Hands out a copy so callers cannot replace or reorder the entries of the shared static
		// table. The DataType entries themselves are still shared.
		DataType[] result = new DataType[DATATYPES.length];
		System.arraycopy(DATATYPES, 0, result, 0, result.length);
		return result;
	}

	/** SAP DB knows ON DELETE actions only. */
	public ForeignKey.OnDelete[] getOnDeleteActions() {
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.RESTRICT, ForeignKey.OnDelete.CASCADE,
			ForeignKey.OnDelete.SET_NULL, ForeignKey.OnDelete.SET_DEFAULT };
	}

	/**
	 * Only UNSPECIFIED is offered, so no ON UPDATE action can be chosen for this dialect.
	 */
	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED };
	}

	/**
	 * Builds a fresh instance on every call, so callers may change the result. BIGINT becomes
	 * FIXED(%p) because the table has no 64-bit integer type. All binary types become LONG BYTE.
	 */
	public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
		switch (jdbcType) {
			// BOOLEAN is reported as Types.BIT, matching the BOOLEAN entry of DATATYPES.
			case Types.BIT: case Types.BOOLEAN: return new DataType("BOOLEAN", "BOOLEAN", Types.BIT, null, null);
			case Types.CHAR: return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 8000));
			case Types.VARCHAR: return new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 8000));
			case Types.LONGVARCHAR: case Types.CLOB: return new DataType("LONG", "LONG", Types.LONGVARCHAR, "'", "'");
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				return new DataType("LONG", "LONG BYTE", Types.LONGVARBINARY, null, null);
			case Types.BIGINT: return new DataType("FIXED", "FIXED(%p)", Types.DECIMAL, null, null, new DataType.Precision("%p", 1, 38));
			case Types.DECIMAL: case Types.NUMERIC:
				return new DataType("FIXED", "FIXED(%p,%s)", Types.DECIMAL, null, null, new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", 0, 38));
			case Types.DOUBLE: case Types.FLOAT: case Types.REAL: return new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null);
			case Types.INTEGER: return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
			case Types.SMALLINT: case Types.TINYINT: return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
			case Types.DATE: return new DataType("DATE", "DATE", Types.DATE, "'", "'");
			case Types.TIME: return new DataType("TIME", "TIME", Types.TIME, "'", "'");
			case Types.TIMESTAMP: return new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'");
			// The message key is "DataType.Jdbc." plus the Types constant name. A value with no
			// such constant gives the key "DataType.Jdbc.null".
			default: throw new UnsupportedJdbcTypeException("DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
		}
	}

	@Override
	public String[] getReservedWords() {
		return new String[] { "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BETWEEN", "BY", "CHAR", "CHECK", "COLUMN", "CONSTRAINT",
			"CREATE", "DATE", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DOMAIN", "DROP", "EXISTS", "FIXED", "FOREIGN", "FROM", "GROUP",
			"HAVING", "IN", "INDEX", "INSERT", "INTEGER", "INTO", "IS", "JOIN", "KEY", "LIKE", "LONG", "NOT", "NULL", "ON", "OR", "ORDER",
			"PRIMARY", "REFERENCES", "SELECT", "SERIAL", "SET", "SMALLINT", "TABLE", "TIME", "TIMESTAMP", "TO", "UNION", "UNIQUE", "UPDATE",
			"USER", "VALUES", "VARCHAR", "VIEW", "WHERE", "WITH" };
	}

	/**
	 * A new object on every call, so one caller's changes never reach another. Every name length
	 * is capped at 32.
	 */
	public IRestrictions getRestrictions() {
		Restrictions result = new Restrictions();
		result.setMaxCheckConstraintNameLength(32);
		result.setMaxColumnAliasNameLength(32);
		result.setMaxColumnNameLength(32);
		result.setMaxColumnsInGroupBy(128);
		result.setMaxColumnsInIndex(16);
		result.setMaxColumnsInForeignKey(16);
		result.setMaxColumnsInPrimaryKey(512);
		result.setMaxColumnsInUniqueKey(16);
		result.setMaxColumnsInOrderBy(128);
		result.setMaxColumnsInSelect(1023);
		result.setMaxColumnsInTable(1024);
		result.setMaxForeignKeysInTable(1024);
		result.setMaxForeignKeyNameLength(32);
		result.setMaxIndexNameLength(32);
		result.setMaxIndexesInTable(255);
		result.setMaxPrimaryKeyNameLength(32);
		result.setMaxSchemaNameLength(32);
		result.setMaxTableNameLength(32);
		result.setMaxTablesInSelect(64);
		result.setMaxUniqueKeysInTable(255);
		result.setMaxUniqueKeyNameLength(32);
		result.setMaxViewNameLength(32);
		result.setCaseSensitive(false);
		result.setSupportsSchemas(true);
		result.setSupportsAutoIncrementInCreate(false);
		return result;
	}

	public String[] getSingleRowFunctions() {
		return new String[] { "DATE", "TIME", "TIMESTAMP", "USER", "USERGROUP" };
	}

	/**
	 * Boolean and binary columns get an empty array, never null. "?" marks where the column goes.
	 */
	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		if (column.getDataType().isString()) {
			return new String[] { "LENGTH(?)", "LOWER(?)", "UPPER(?)", "LTRIM(?)", "RTRIM(?)", "TRIM(?)", "SUBSTR(?,1,5)", "VALUE(?,'x')" };
		}
		if (column.getDataType().isNumeric()) {
			return new String[] { "ABS(?)", "MOD(?,5)", "ROUND(?,2)", "SIGN(?)", "TRUNC(?)", "VALUE(?,0)" };
		}
		if (column.getDataType().isDateTime()) {
			return new String[] { "YEAR(?)", "MONTH(?)", "DAY(?)", "VALUE(?,DATE)" };
		}
		return new String[0];
	}

	public ISQLGenerator getSQLGenerator() {
		return new SAPDB_7_4_SQLGenerator();
	}

	/** Reads the view's definition from the catalog table DOMAIN.VIEWDEFS. */
	public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Both names are compared upper-cased, so the lookup ignores case. Only the first row
			// is read, and null means no such view.
			stmt = connection.prepareStatement(
				"SELECT DEFINITION FROM DOMAIN.VIEWDEFS WHERE UPPER(VIEWNAME) = UPPER(?) AND UPPER(SCHEMANAME) = UPPER(?)");
			stmt.setString(1, viewName);
			stmt.setString(2, schemaName);
			rs = stmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			// The result set is closed before its statement.
			close(rs);
			close(stmt);
		}
	}
}
