package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.regex.Pattern;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;

/**
 * Database dialect for MySQL 4.0 (tables only: 4.0 has no views).
 */
public class MySQL_4_0_Dialect extends AbstractSQLDialect {

	/**
	 * A variant of a list type (ENUM, SET): written as the type name and a parenthesised list of
	 * quoted values, however many.
	 */
	public static class EnumVariant extends DataType {

		public EnumVariant(String pattern, DataType.Precision precision, DataType.Scale scale) {
			// The type name is the pattern up to its first '(', so "ENUM('%1')" gives "ENUM". The
			// pattern must contain '(', or substring throws StringIndexOutOfBoundsException.
			super(pattern.substring(0, pattern.indexOf('(')), pattern, Types.OTHER, "'", "'", precision, scale);
		}

		@Override
		protected boolean matches(String sql) {
			// Matches the type name in any case, then one or more single-quoted values separated
			// by commas. Spaces are allowed around each part, e.g. " enum ( 'a' , 'b' ) ". A value
			// that itself holds a quote does not match.
			return Pattern.compile(Pattern.quote(getTypeName()) + "\\s*\\(\\s*'[^']*'(\\s*,\\s*'[^']*')*\\s*\\)",
					Pattern.CASE_INSENSITIVE).matcher(sql.trim()).matches();
		}
	}

	/** The ENUM type: only its list variants are written. */
	public static class EnumDataType extends DataType {

		public EnumDataType(String typeName, int jdbcType, String literalPrefix, String literalSuffix, EnumVariant variant) {
			// The first variant's pattern becomes the type's main pattern, and that same variant
			// is also added to the variant list.
			super(typeName, variant.getPattern(), jdbcType, literalPrefix, literalSuffix);
			addVariant(variant);
		}

		@Override
		protected boolean matches(String sql) {
			// Never matches on its own, so a column's SQL can be recognised only through the
			// variants.
			return false;
		}
	}

	/** A variant of the SET type. */
	public static class SetVariant extends EnumVariant {

		/**
		 * Same matching rule as EnumVariant.
		 */
		public SetVariant(String pattern, DataType.Precision precision, DataType.Scale scale) {
			super(pattern, precision, scale);
		}
	}

	/** The SET type: only its list variants are written. */
	public static class SetDataType extends EnumDataType {

		/**
		 * Extends EnumDataType, so instanceof checks for EnumDataType also accept SET.
		 */
		public SetDataType(String typeName, int jdbcType, String literalPrefix, String literalSuffix, SetVariant variant) {
			super(typeName, jdbcType, literalPrefix, literalSuffix, variant);
		}
	}

	/** The data types of MySQL 4.0. */
	protected static final DataType[] DATATYPES = {
		new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null).addVariant("BIGINT(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("BIGINT UNSIGNED", null).addVariant("BIGINT(%n) UNSIGNED", new DataType.Precision("%n", 0, 255)),
		new DataType("BLOB", "BLOB", Types.LONGVARBINARY, "'", "'"),
		new DataType("BOOL", "BOOL", Types.BIT, null, null),
		new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("CHAR(%n) BINARY", new DataType.Precision("%n", 0, 255)),
		new DataType("DATE", "DATE", Types.DATE, "'", "'"),
		new DataType("DATETIME", "DATETIME", Types.TIMESTAMP, "'", "'"),
		new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)),
		new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null)
			.addVariant("DOUBLE(%p,%s)", new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)),
		new EnumDataType("ENUM", Types.OTHER, "'", "'", new EnumVariant("ENUM('%1')", null, null))
			.addVariant(new EnumVariant("ENUM('%1', '%2')", null, null)),
		new DataType("FLOAT", "FLOAT", Types.REAL, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 0, 53))
			.addVariant("FLOAT(%p,%s)", new DataType.Precision("%p", 0, 53), new DataType.Scale("%s", 0, 30)),
		new DataType("INT", "INT", Types.INTEGER, null, null).addVariant("INT(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("INT UNSIGNED", null).addVariant("INT(%n) UNSIGNED", new DataType.Precision("%n", 0, 255)),
		new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null).addVariant("INTEGER(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("INTEGER UNSIGNED", null).addVariant("INTEGER(%n) UNSIGNED", new DataType.Precision("%n", 0, 255)),
		new DataType("LONGBLOB", "LONGBLOB", Types.LONGVARBINARY, "'", "'"),
		new DataType("LONGTEXT", "LONGTEXT", Types.LONGVARCHAR, "'", "'"),
		new DataType("MEDIUMBLOB", "MEDIUMBLOB", Types.LONGVARBINARY, "'", "'"),
		new DataType("MEDIUMINT", "MEDIUMINT", Types.INTEGER, null, null).addVariant("MEDIUMINT(%n)", new DataType.Precision("%n", 0, 255)),
		new DataType("MEDIUMTEXT", "MEDIUMTEXT", Types.LONGVARCHAR, "'", "'"),
		new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30)),
		new DataType("REAL", "REAL", Types.DOUBLE, null, null),
		new SetDataType("SET", Types.OTHER, "'", "'", new SetVariant("SET('%1')", null, null))
			.addVariant(new SetVariant("SET('%1', '%2')", null, null)),
		new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null).addVariant("SMALLINT(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("SMALLINT UNSIGNED", null),
		new DataType("TEXT", "TEXT", Types.LONGVARCHAR, "'", "'"),
		new DataType("TIME", "TIME", Types.TIME, "'", "'"),
		new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'").addVariant("TIMESTAMP(%n)", new DataType.Precision("%n", 2, 14)),
		new DataType("TINYBLOB", "TINYBLOB", Types.LONGVARBINARY, "'", "'"),
		new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null).addVariant("TINYINT(%n)", new DataType.Precision("%n", 0, 255))
			.addVariant("TINYINT UNSIGNED", null),
		new DataType("TINYTEXT", "TINYTEXT", Types.LONGVARCHAR, "'", "'"),
		new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 255))
			.addVariant("VARCHAR(%n) BINARY", new DataType.Precision("%n", 1, 255)),
		new DataType("YEAR", "YEAR", Types.OTHER, null, null).addVariant("YEAR(2)", new DataType.Precision("2", 2, 2))
			.addVariant("YEAR(4)", new DataType.Precision("4", 4, 4))
	};

	public String[] getAggregateFunctions(IColumnDescriptor column) {
		if (column.getDataType().isNumeric()) {
			// STD, AVG and SUM are offered only for numeric columns. Both lists include
			// COUNT(DISTINCT ?).
			return new String[] { "COUNT(*)", "COUNT(?)", "COUNT(DISTINCT ?)", "MAX(?)", "MIN(?)", "AVG(?)", "SUM(?)", "STD(?)" };
		}
		return new String[] { "COUNT(*)", "COUNT(?)", "COUNT(DISTINCT ?)", "MAX(?)", "MIN(?)" };
	}

	public DataType[] getAvailableDataTypes() {
		DataType[] result = new DataType[DATATYPES.length];
		// A shallow copy: the array is new, but the DataType objects are shared with DATATYPES.
		System.arraycopy(DATATYPES, 0, result, 0, result.length);
		return result;
	}

	public ForeignKey.OnDelete[] getOnDeleteActions() {
		// RESTRICT is offered and SET_DEFAULT is not, unlike the Firebird dialect.
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.NO_ACTION, ForeignKey.OnDelete.RESTRICT,
			ForeignKey.OnDelete.SET_NULL, ForeignKey.OnDelete.CASCADE };
	}

	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED, ForeignKey.OnUpdate.NO_ACTION, ForeignKey.OnUpdate.RESTRICT,
			ForeignKey.OnUpdate.SET_NULL, ForeignKey.OnUpdate.CASCADE };
	}

	public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
		switch (jdbcType) {
			// BIGINT maps to MySQL's own BIGINT, with no width or UNSIGNED variant attached.
			case Types.BIGINT: return new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null);
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				return new DataType("BLOB", "BLOB", Types.LONGVARBINARY, "'", "'");
			// BIT and BOOLEAN both map to BOOL.
			case Types.BIT: case Types.BOOLEAN: return new DataType("BOOL", "BOOL", Types.BIT, null, null);
			case Types.CHAR: return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 0, 255));
			case Types.VARCHAR: return new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 255));
			// Text LOBs become TEXT, not one of the larger TEXT types.
			case Types.LONGVARCHAR: case Types.CLOB: return new DataType("TEXT", "TEXT", Types.LONGVARCHAR, "'", "'");
			case Types.DATE: return new DataType("DATE", "DATE", Types.DATE, "'", "'");
			case Types.TIME: return new DataType("TIME", "TIME", Types.TIME, "'", "'");
			// JDBC TIMESTAMP maps to DATETIME, not to MySQL's TIMESTAMP.
			case Types.TIMESTAMP: return new DataType("DATETIME", "DATETIME", Types.TIMESTAMP, "'", "'");
			// Both JDBC decimal types become DECIMAL, with precision 0–255 and scale 0–30.
			case Types.DECIMAL: case Types.NUMERIC:
				return new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null)
					.addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 0, 255), new DataType.Scale("%s", 0, 30));
			// DOUBLE and FLOAT become DOUBLE, while REAL becomes FLOAT. This follows DATATYPES,
			// where FLOAT carries Types.REAL and REAL carries Types.DOUBLE.
			case Types.DOUBLE: case Types.FLOAT: return new DataType("DOUBLE", "DOUBLE", Types.DOUBLE, null, null);
			case Types.REAL: return new DataType("FLOAT", "FLOAT", Types.REAL, null, null);
			case Types.INTEGER: return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
			case Types.SMALLINT: return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
			case Types.TINYINT: return new DataType("TINYINT", "TINYINT", Types.TINYINT, null, null);
			// Types.OTHER lands here too, although ENUM, SET and YEAR in DATATYPES carry it.
			// Asking for OTHER therefore throws.
			default: throw new UnsupportedJdbcTypeException("DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
		}
	}

	@Override
	public String[] getReservedWords() {
		return new String[] { "ADD", "ALL", "ALTER", "AND", "AS", "ASC", "BETWEEN", "BIGINT", "BLOB", "BY", "CASCADE", "CHAR", "CHECK",
			"COLUMN", "CREATE", "DATABASE", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ENUM", "EXISTS", "FOREIGN", "FROM", "GROUP",
			"HAVING", "IN", "INDEX", "INSERT", "INT", "INTO", "IS", "JOIN", "KEY", "KEYS", "LIKE", "LIMIT", "NOT", "NULL", "ON", "OR",
			"ORDER", "PRIMARY", "REFERENCES", "SELECT", "SET", "TABLE", "TO", "UNION", "UNIQUE", "UPDATE", "USING", "VALUES", "WHERE", "WITH" };
	}

	public IRestrictions getRestrictions() {
		Restrictions result = new Restrictions();
		result.setMaxCheckConstraintNameLength(64);
		// Column aliases may reach 255 characters, while other names stop at 64.
		result.setMaxColumnAliasNameLength(255);
		result.setMaxColumnNameLength(64);
		result.setMaxColumnsInGroupBy(64);
		result.setMaxColumnsInIndex(16);
		result.setMaxColumnsInForeignKey(16);
		result.setMaxColumnsInPrimaryKey(16);
		result.setMaxColumnsInUniqueKey(16);
		result.setMaxColumnsInOrderBy(64);
		result.setMaxColumnsInSelect(4096);
		// Up to 3398 columns per table, but only 4096 in a select list and 64 in group by or order
		// by.
		result.setMaxColumnsInTable(3398);
		result.setMaxForeignKeysInTable(64);
		result.setMaxForeignKeyNameLength(64);
		result.setMaxIndexNameLength(64);
		result.setMaxIndexesInTable(64);
		result.setMaxPrimaryKeyNameLength(64);
		result.setMaxSchemaNameLength(Integer.MAX_VALUE);
		result.setMaxTableNameLength(64);
		// A select may join at most 31 tables.
		result.setMaxTablesInSelect(31);
		result.setMaxUniqueKeysInTable(64);
		result.setMaxUniqueKeyNameLength(64);
		// Names compare case-sensitively, unlike the Firebird dialect.
		result.setCaseSensitive(true);
		result.setSupportsSchemas(false);
		// Auto-increment may be declared directly in CREATE TABLE.
		result.setSupportsAutoIncrementInCreate(true);
		result.setMaxViewNameLength(0); // no views before MySQL 5.0
		return result;
	}

	public String[] getSingleRowFunctions() {
		return new String[] { "CURDATE()", "CURTIME()", "NOW()", "DATABASE()", "USER()", "VERSION()" };
	}

	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		// Checked in the order string, numeric, date-time.
		if (column.getDataType().isString()) {
			return new String[] { "CONCAT(?,'x')", "LENGTH(?)", "LOWER(?)", "UPPER(?)", "LTRIM(?)", "RTRIM(?)", "TRIM(?)",
				"SUBSTRING(?,1,5)", "IFNULL(?,'x')" };
		}
		if (column.getDataType().isNumeric()) {
			return new String[] { "ABS(?)", "MOD(?,5)", "ROUND(?)", "ROUND(?,2)", "SIGN(?)", "IFNULL(?,0)" };
		}
		if (column.getDataType().isDateTime()) {
			return new String[] { "YEAR(?)", "MONTH(?)", "DAYOFMONTH(?)", "DATE_FORMAT(?,'%Y-%m-%d')", "IFNULL(?,NOW())" };
		}
		// Types matching no category still get IFNULL, whereas the Firebird dialect returns an
		// empty list.
		return new String[] { "IFNULL(?,NULL)" };
	}

	public ISQLGenerator getSQLGenerator() {
		return new MySQL_4_0_SQLGenerator();
	}

	/** MySQL before 5.0 has no views. */
	public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
		// Returns null for any arguments, and the connection is never used.
		return null;
	}
}
