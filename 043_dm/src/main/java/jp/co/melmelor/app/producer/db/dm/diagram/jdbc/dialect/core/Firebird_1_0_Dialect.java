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
 * Database dialect for Firebird version 1.0.x.
 */
public class Firebird_1_0_Dialect extends AbstractSQLDialect {

	/** The data types of Firebird 1.0. */
	protected static final DataType[] DATATYPES = {
		new DataType("BLOB", "BLOB", Types.LONGVARBINARY, null, null).addVariant("BLOB SUB_TYPE %n", new DataType.Precision("%n", -32768, 32767)),
		new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 32767)),
		new DataType("DATE", "DATE", Types.DATE, "'", "'"),
		new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 18))
			.addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 18), new DataType.Scale("%s", 0, 18)),
		new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null),
		new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null),
		new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null),
		new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 18))
			.addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 18), new DataType.Scale("%s", 0, 18)),
		new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null),
		new DataType("TIME", "TIME", Types.TIME, "'", "'"),
		new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'"),
		new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 32765))
	};

	public String[] getAggregateFunctions(IColumnDescriptor column) {
		// AVG and SUM are offered only for numeric columns; other columns get counts and min/max.
		if (column.getDataType().isNumeric()) {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)", "AVG(?)", "SUM(?)" };
		}
		return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)" };
	}

	public DataType[] getAvailableDataTypes() {
		DataType[] result = new DataType[DATATYPES.length];
		// A shallow copy: callers may reorder or replace entries without changing DATATYPES, but
		// the DataType objects are shared.
		System.arraycopy(DATATYPES, 0, result, 0, result.length);
		return result;
	}

	public ForeignKey.OnDelete[] getOnDeleteActions() {
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.NO_ACTION, ForeignKey.OnDelete.CASCADE,
			ForeignKey.OnDelete.SET_DEFAULT, ForeignKey.OnDelete.SET_NULL };
	}

	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED, ForeignKey.OnUpdate.NO_ACTION, ForeignKey.OnUpdate.CASCADE,
			ForeignKey.OnUpdate.SET_DEFAULT, ForeignKey.OnUpdate.SET_NULL };
	}

	public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
		switch (jdbcType) {
			// BIGINT has no type of its own here. It becomes NUMERIC(18), the widest precision the
			// NUMERIC variants allow (1 to 18).
			case Types.BIGINT: return new DataType("NUMERIC", "NUMERIC(18)", Types.NUMERIC, null, null);
			// All binary JDBC types collapse to plain BLOB.
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				return new DataType("BLOB", "BLOB", Types.LONGVARBINARY, null, null);
			// Text LOBs become BLOB SUB_TYPE 1, yet keep LONGVARBINARY as their JDBC type.
			case Types.LONGVARCHAR: case Types.CLOB: return new DataType("BLOB", "BLOB SUB_TYPE 1", Types.LONGVARBINARY, null, null);
			// Boolean and small integer types all widen to SMALLINT.
			case Types.BIT: case Types.BOOLEAN: case Types.SMALLINT: case Types.TINYINT:
				return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
			case Types.CHAR: return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 32767));
			// VARCHAR lengths run 1 to 32765, two fewer than CHAR's 32767 in DATATYPES.
			case Types.VARCHAR: return new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 32765));
			case Types.DATE: return new DataType("DATE", "DATE", Types.DATE, "'", "'");
			case Types.TIME: return new DataType("TIME", "TIME", Types.TIME, "'", "'");
			case Types.TIMESTAMP: return new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'");
			// Only the precision-and-scale variant is offered, although DATATYPES also lists
			// DECIMAL(%p). NUMERIC below is built the same way.
			case Types.DECIMAL: return new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null)
					.addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 18), new DataType.Scale("%s", 0, 18));
			case Types.NUMERIC: return new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null)
					.addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 18), new DataType.Scale("%s", 0, 18));
			case Types.DOUBLE: return new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null);
			// REAL has no type of its own and maps to FLOAT.
			case Types.FLOAT: case Types.REAL: return new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null);
			case Types.INTEGER: return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
			// Any other JDBC type, such as Types.ARRAY, is refused. The message is
			// "DataType.Jdbc." plus the type's name.
			default: throw new UnsupportedJdbcTypeException("DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
		}
	}

	@Override
	public String[] getReservedWords() {
		return new String[] { "ACTIVE", "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BETWEEN", "BLOB", "BY", "CASCADE", "CHAR",
			"CHECK", "COLUMN", "COMPUTED", "CONSTRAINT", "CREATE", "DATE", "DECIMAL", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DOMAIN",
			"DROP", "EXISTS", "FOREIGN", "FROM", "GENERATOR", "GROUP", "HAVING", "IN", "INDEX", "INSERT", "INTEGER", "INTO", "IS", "JOIN",
			"KEY", "LIKE", "NOT", "NULL", "NUMERIC", "ON", "OR", "ORDER", "PRIMARY", "REFERENCES", "SELECT", "SET", "SMALLINT", "TABLE",
			"TIME", "TIMESTAMP", "TO", "TRIGGER", "UNION", "UNIQUE", "UPDATE", "USER", "VALUES", "VARCHAR", "VIEW", "WHERE", "WITH" };
	}

	public IRestrictions getRestrictions() {
		Restrictions result = new Restrictions();
		// Constraint, column, index, table and view names are all limited to 31 characters.
		result.setMaxCheckConstraintNameLength(31);
		result.setMaxColumnAliasNameLength(31);
		result.setMaxColumnNameLength(31);
		result.setMaxColumnsInGroupBy(255);
		result.setMaxColumnsInIndex(16);
		result.setMaxColumnsInForeignKey(16);
		result.setMaxColumnsInPrimaryKey(16);
		result.setMaxColumnsInUniqueKey(16);
		result.setMaxColumnsInOrderBy(255);
		// Select lists and tables allow up to 32767 columns, while group by and order by stop at
		// 255.
		result.setMaxColumnsInSelect(32767);
		result.setMaxColumnsInTable(32767);
		result.setMaxForeignKeysInTable(64);
		result.setMaxForeignKeyNameLength(31);
		result.setMaxIndexNameLength(31);
		result.setMaxIndexesInTable(64);
		result.setMaxPrimaryKeyNameLength(31);
		// Schema names are left unbounded because schemas are not supported at all (set below).
		result.setMaxSchemaNameLength(Integer.MAX_VALUE);
		result.setMaxTableNameLength(31);
		result.setMaxTablesInSelect(256);
		result.setMaxUniqueKeysInTable(64);
		result.setMaxUniqueKeyNameLength(31);
		result.setMaxViewNameLength(31);
		// Names compare without regard to case.
		result.setCaseSensitive(false);
		result.setSupportsSchemas(false);
		// Auto-increment can't be declared in CREATE TABLE for this dialect.
		result.setSupportsAutoIncrementInCreate(false);
		return result;
	}

	public String[] getSingleRowFunctions() {
		return new String[] { "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER", "GEN_ID(g,1)" };
	}

	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		// Checked in the order string, numeric, date-time. A type matching none gets an empty
		// list.
		if (column.getDataType().isString()) {
			return new String[] { "UPPER(?)", "SUBSTRING(? FROM 1 FOR 5)", "CAST(? AS INTEGER)" };
		}
		if (column.getDataType().isNumeric()) {
			return new String[] { "CAST(? AS VARCHAR(20))" };
		}
		if (column.getDataType().isDateTime()) {
			return new String[] { "EXTRACT(YEAR FROM ?)", "EXTRACT(MONTH FROM ?)", "EXTRACT(DAY FROM ?)" };
		}
		return new String[0];
	}

	public ISQLGenerator getSQLGenerator() {
		return new Firebird_1_0_SQLGenerator();
	}

	/** Firebird has no schemas: the view source is read from RDB$RELATIONS by the view's name. */
	public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// UPPER on both sides finds the view whatever the case of the stored or given name.
			stmt = connection.prepareStatement(
				"SELECT RDB$VIEW_SOURCE FROM RDB$RELATIONS WHERE RDB$VIEW_SOURCE IS NOT NULL AND UPPER(RDB$RELATION_NAME) = UPPER(?)");
			stmt.setString(1, viewName);
			rs = stmt.executeQuery();
			// Only the first row is read. The result is null when no view of that name has a
			// source.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			// The result set is closed before its statement. Both helpers accept null, so a failed
			// prepareStatement still passes through finally without a further exception.
			close(rs);
			close(stmt);
		}
	}
}
