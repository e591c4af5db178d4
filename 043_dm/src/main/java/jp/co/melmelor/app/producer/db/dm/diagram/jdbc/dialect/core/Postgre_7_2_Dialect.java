/*
 * Supplies the PostgreSQL dialect that the diagram tool's JDBC layer uses: a fixed catalogue of
 * column data types, a mapping from JDBC type codes to one preferred type, name and size limits,
 * reserved words, and SQL function templates to offer for a column. The function templates use "?"
 * where the column expression is placed. Which function list a column gets depends on its data
 * type, tested in a fixed order. Every getter builds a new array or object on each call, except
 * the type table, which is built once per dialect instance and handed out as a copy. SQL text
 * generation is left to a separate generator object, and view source is read from a live
 * connection.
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

public class Postgre_7_2_Dialect extends AbstractSQLDialect {

	/**
	 * Each entry holds a type name, a DDL template, a JDBC type code from java.sql.Types and two
	 * delimiter strings (a single quote or null). Placeholders such as %n, %p and %s in a template
	 * are declared by the Precision or Scale object passed with it, which also gives the allowed
	 * range. Types with addVariant chains accept several spellings: DECIMAL may appear bare, as
	 * DECIMAL(%p) with precision 1 to 38, or as DECIMAL(%p,%s) with scale -84 to 127. The serial
	 * entries carry INTEGER or BIGINT codes, which migrateForeignKeyDataType relies on.
	 */
	private DataType[] DATATYPES = {

	// Bigint
	new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null),

	// Bigserial
	new DataType("BIGSERIAL", "BIGSERIAL", Types.BIGINT, null, null),

	// Bit
	new DataType("BIT", "BIT", Types.BIT, null, null),

	// Bit Varying
	new DataType("BIT VARYING", "BIT VARYING(%n)", Types.BINARY, null, null,
		new DataType.Precision("%n", 1, 2147483647)),

	// Boolean
	new DataType("BOOL", "BOOL", Types.BOOLEAN, null, null),

	// Boolean
	new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null),

	// Box
	new DataType("BOX", "BOX", Types.OTHER, null, null),

	// Bytea
	new DataType("BYTEA", "BYTEA", Types.BINARY, null, null),

	// Char
	new DataType("CHAR", "CHAR(%n)", Types.CHAR, "'", "'",
		new DataType.Precision("%n", 1, 2147483647)),

	// Character
	new DataType("CHARACTER", "CHARACTER(%n)", Types.CHAR, "'", "'",
		new DataType.Precision("%n", 1, 2147483647)),

	// Character Varying
	new DataType("CHARACTER VARYING", "CHARACTER VARYING(%n)",
		Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1,
			2147483647)),

	// Cidr
	new DataType("CIDR", "CIDR", Types.OTHER, null, null),

	// Circle
	new DataType("CIRCLE", "CIRCLE", Types.OTHER, null, null),

	// Date
	new DataType("DATE", "DATE", Types.DATE, null, null),

	// Decimal
	new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null)
		.addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 38))
		.addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 38),
			new DataType.Scale("%s", -84, 127)),

	// Double Precision
	new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE,
		null, null),

	// Float4
	new DataType("FLOAT4", "FLOAT4", Types.REAL, null, null),

	// Inet
	new DataType("INET", "INET", Types.OTHER, null, null),

	// Int
	new DataType("INT", "INT", Types.INTEGER, null, null),

	// Integer
	new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null),

	// Int2
	new DataType("INT2", "INT2", Types.SMALLINT, "'", "'"),

	// Int4
	new DataType("INT4", "INT4", Types.INTEGER, null, null),

	// Int8
	new DataType("INT8", "INT8", Types.BIGINT, null, null),

	// Interval
	new DataType("INTERVAL", "INTERVAL(%p)", Types.OTHER, "'", "'",
		new DataType.Precision("%p", 1, 9)),

	// Line
	new DataType("LINE", "LINE", Types.OTHER, null, null),

	// Lseg
	new DataType("LSEG", "LSEG", Types.OTHER, null, null),

	// Macaddr
	new DataType("MACADDR", "MACADDR", Types.OTHER, null, null),

	// Money
	new DataType("MONEY", "MONEY", Types.OTHER, null, null),

	// Numeric
	new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null)
		.addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 38))
		.addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 38),
			new DataType.Scale("%s", -84, 127)),

	// Path
	new DataType("PATH", "PATH", Types.OTHER, null, null),

	// Point
	new DataType("POINT", "POINT", Types.OTHER, null, null),

	// Polygon
	new DataType("POLYGON", "POLYGON", Types.OTHER, null, null),

	// Real
	new DataType("REAL", "REAL", Types.REAL, null, null),

	// Serial
	new DataType("SERIAL", "SERIAL", Types.INTEGER, null, null),

	// Serial4
	new DataType("SERIAL4", "SERIAL4", Types.INTEGER, null, null),

	// Serial8
	new DataType("SERIAL8", "SERIAL8", Types.BIGINT, null, null),

	// Smallint
	new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, "'", "'"),

	// Text
	new DataType("TEXT", "TEXT", Types.LONGVARCHAR, "'", "'"),

	// Time
	new DataType("TIME", "TIME", Types.TIME, "'", "'")
		.addVariant("TIME(%p)", new DataType.Precision("%p", 1, 9))
		.addVariant("TIME(%p) WITH TIME ZONE", new DataType.Precision("%p", 1,
			9))
		.addVariant("TIME(%p) WITHOUT TIME ZONE",
			new DataType.Precision("%p", 1, 9)),

	// Timestamp
	new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, null, null)
		.addVariant("TIMESTAMP(%p)", new DataType.Precision("%p", 1, 9))
		.addVariant("TIMESTAMP WITH TIME ZONE", null)
		.addVariant("TIMESTAMP(%p) WITH TIME ZONE",
			new DataType.Precision("%p", 1, 9))
		.addVariant("TIMESTAMP(%p) WITHOUT TIME ZONE",
			new DataType.Precision("%p", 1, 9)),

	// Varbit
	new DataType("VARBIT", "VARBIT(%n)", Types.BINARY, null, null,
		new DataType.Precision("%n", 1, 2147483647)),

	// Varchar
	new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'",
		new DataType.Precision("%n", 1, 2147483647)), };

	/**
	 * Numeric columns get the statistical aggregates as well as COUNT, MAX and MIN. For every
	 * other type only those three are returned. "?" stands for the column, so MAX(?) on a column
	 * price would read MAX(price) once substituted. COUNT(*) has no placeholder because it ignores
	 * the column.
	 */
	public String[] getAggregateFunctions(IColumnDescriptor column) {
		if (column.getDataType().isNumeric()) {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)",
				"AVG(?)", "SUM(?)", "STDDEV(?)", "VARIANCE(?)" };
		}
		return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)" };
	}

	public DataType[] getAvailableDataTypes() {
		// Copying the array means a caller can replace or reorder slots without touching this
		// dialect's table. The DataType objects inside are the same references, because arraycopy
		// copies references only.
		DataType[] result = new DataType[DATATYPES.length];
		System.arraycopy(DATATYPES, 0, result, 0, result.length);
		return result;
	}

	/**
	 * The order here is the order callers receive. UNSPECIFIED comes first, so a client that lists
	 * these actions can offer "no clause" ahead of the explicit actions.
	 */
	public ForeignKey.OnDelete[] getOnDeleteActions() {
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED,
			ForeignKey.OnDelete.NO_ACTION, ForeignKey.OnDelete.RESTRICT,
			ForeignKey.OnDelete.CASCADE, ForeignKey.OnDelete.SET_NULL,
			ForeignKey.OnDelete.SET_DEFAULT };
	}

	/**
	 * Mirrors the ON DELETE list entry for entry, so both foreign-key actions offer the same six
	 * choices in the same order.
	 */
	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED,
			ForeignKey.OnUpdate.NO_ACTION, ForeignKey.OnUpdate.RESTRICT,
			ForeignKey.OnUpdate.CASCADE, ForeignKey.OnUpdate.SET_NULL,
			ForeignKey.OnUpdate.SET_DEFAULT };
	}

	/**
	 * Each supported code returns a newly built DataType whose name, template and ranges match the
	 * table entry of the same name. Callers can therefore change the result without affecting the
	 * table. Codes with no chosen PostgreSQL type throw UnsupportedJdbcTypeException, whose
	 * message is a key of the form DataType.Jdbc.<code name>.
	 */
	public DataType getPreferredDataTypeForJdbcType(int jdbcType)
		throws UnsupportedJdbcTypeException {
		switch (jdbcType) {
			case Types.ARRAY:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.ARRAY");
			case Types.BIGINT:
				return new DataType("BIGINT", "BIGINT",
					Types.BIGINT, null, null);
			// BINARY maps to BYTEA rather than to BIT VARYING or VARBIT, even though those table
			// entries also carry Types.BINARY.
			case Types.BINARY:
				return new DataType("BYTEA", "BYTEA",
					Types.BINARY, null, null);
			case Types.BIT:
				return new DataType("BIT", "BIT", Types.BIT, null,
					null);
			case Types.BLOB:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.BLOB");
			case Types.BOOLEAN:
				return new DataType("BOOLEAN", "BOOLEAN",
					Types.BOOLEAN, null, null);
			case Types.CHAR:
				return new DataType("CHAR", "CHAR(%n)", Types.CHAR,
					"'", "'", new DataType.Precision("%n", 1, 2147483647));
			case Types.CLOB:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.CLOB");
			case Types.DATALINK:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.DATALINK");
			case Types.DATE:
				return new DataType("DATE", "DATE", Types.DATE,
					null, null);
			case Types.DECIMAL:
				return new DataType("DECIMAL", "DECIMAL",
					Types.DECIMAL, null, null)
					.addVariant("DECIMAL(%p)", new DataType.Precision(
						"%p", 1, 38)).addVariant(
						"DECIMAL(%p,%s)",
						new DataType.Precision("%p", 1, 38),
						new DataType.Scale("%s", -84, 127));
			case Types.DISTINCT:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.DISTINCT");
			case Types.DOUBLE:
				return new DataType("DOUBLE PRECISION",
					"DOUBLE PRECISION", Types.DOUBLE, null, null);
			// FLOAT is rejected outright. A caller holding a FLOAT column must pick REAL or DOUBLE
			// PRECISION itself.
			case Types.FLOAT:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.FLOAT");
			case Types.INTEGER:
				return new DataType("INTEGER", "INTEGER",
					Types.INTEGER, null, null);
			case Types.JAVA_OBJECT:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.JAVA_OBJECT");
			case Types.LONGVARBINARY:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.LONGVARBINARY");
			// Unlike the TEXT entry in the table, this instance has null delimiters.
			case Types.LONGVARCHAR:
				return new DataType("TEXT", "TEXT",
					Types.LONGVARCHAR, null, null);
			case Types.NULL:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.NULL");
			case Types.NUMERIC:
				return new DataType("NUMERIC", "NUMERIC",
					Types.NUMERIC, null, null).addVariant(
					"NUMERIC(%p)", new DataType.Precision("%p", 1, 38))
					.addVariant("NUMERIC(%p,%s)",
						new DataType.Precision("%p", 1, 38),
						new DataType.Scale("%s", -84, 127));
			case Types.OTHER:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.OTHER");
			case Types.REAL:
				return new DataType("REAL", "REAL", Types.REAL,
					null, null);
			case Types.REF:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.REF");
			case Types.SMALLINT:
				return new DataType("SMALLINT", "SMALLINT",
					Types.SMALLINT, null, null);
			case Types.STRUCT:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.STRUCT");
			case Types.TIME:
				return new DataType("TIME", "TIME", Types.TIME,
					"'", "'").addVariant("TIME(%p)",
					new DataType.Precision("%p", 1, 9)).addVariant(
					"TIME(%p) WITH TIME ZONE",
					new DataType.Precision("%p", 1, 9)).addVariant(
					"TIME(%p) WITHOUT TIME ZONE",
					new DataType.Precision("%p", 1, 9));
			case Types.TIMESTAMP:
				return new DataType("TIMESTAMP", "TIMESTAMP",
					Types.TIMESTAMP, null, null).addVariant(
					"TIMESTAMP(%p)", new DataType.Precision("%p", 1, 9))
					.addVariant(
						"TIMESTAMP(%p) WITH TIME ZONE",
						new DataType.Precision("%p", 1, 9))
					.addVariant(
						"TIMESTAMP(%p) WITHOUT TIME ZONE",
						new DataType.Precision("%p", 1, 9));
			case Types.TINYINT:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.TINYINT");
			case Types.VARBINARY:
				throw new UnsupportedJdbcTypeException(
					"DataType.Jdbc.VARBINARY");
			case Types.VARCHAR:
				return new DataType("VARCHAR", "VARCHAR(%n)",
					Types.VARCHAR, "'", "'", new DataType.Precision("%n",
						1, 2147483647));
		}

		// Any code that no case matches ends here, such as a vendor code or a type newer than this
		// switch. The message key is built from DataType.getJdbcTypeName, so unknown codes still
		// produce a DataType.Jdbc.-prefixed key.
		throw new UnsupportedJdbcTypeException("DataType.Jdbc."
			+ DataType.getJdbcTypeName(jdbcType));
	}

	@Override
	public String[] getReservedWords() {
		// All words are upper case. A fresh array is returned on each call, so callers may sort or
		// change it freely.
		return new String[] { "ALL", "ANALYSE", "ANALYZE", "AND", "ANY", "AS",
			"ASC", "BETWEEN", "BINARY", "BOTH", "CASE", "CAST", "CHECK",
			"COLLATE", "COLUMN", "CONSTRAINT", "CROSS", "CURRENT_DATE",
			"CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER",
			"DEFAULT", "DEFERRABLE", "DESC", "DISTINCT", "DO", "ELSE",
			"END", "EXCEPT", "FALSE", "FOR", "FOREIGN", "FREEZE",
			"FULL", "GROUP", "HAVING", "ILIKE", "IN", "INITIALLY",
			"INNER", "INTERSECT", "INTO", "IS", "ISNULL", "JOIN",
			"LEADING", "LEFT", "LIKE", "LIMIT", "NATURAL", "NEW",
			"NOT", "NOTNULL", "OFF", "OFFSET", "OLD", "ON", "ONLY",
			"OR", "ORDER", "OUTER", "OVERLAPS", "PRIMARY", "PUBLIC",
			"REFERENCES", "RIGHT", "SELECT", "SESSION_USER", "SOME",
			"TABLE", "THEN", "TO", "TRAILING", "TRUE", "UNION",
			"UNIQUE", "USER", "USING", "VERBOSE", "WHEN", "WHERE" };
	}

	public IRestrictions getRestrictions() {
		// One limit of 31 characters is shared by every kind of object name: tables, columns,
		// aliases, constraints, indexes, schemas and views. Integer.MAX_VALUE marks counts this
		// dialect does not cap. The only fixed numeric caps apart from the shared 31 are 16
		// columns per index, 1600 columns per table and 64 indexes per table.
		final int MAX_LENGTH = 31;
		Restrictions result = new Restrictions();
		result.setMaxCheckConstraintNameLength(MAX_LENGTH);
		result.setMaxColumnAliasNameLength(MAX_LENGTH);
		result.setMaxColumnNameLength(MAX_LENGTH);
		result.setMaxColumnsInForeignKey(MAX_LENGTH);
		result.setMaxColumnsInGroupBy(MAX_LENGTH);
		result.setMaxColumnsInIndex(16);
		result.setMaxColumnsInOrderBy(Integer.MAX_VALUE);
		result.setMaxColumnsInPrimaryKey(Integer.MAX_VALUE);
		result.setMaxColumnsInSelect(Integer.MAX_VALUE);
		result.setMaxColumnsInTable(1600);
		result.setMaxColumnsInUniqueKey(Integer.MAX_VALUE);
		result.setMaxForeignKeyNameLength(MAX_LENGTH);
		result.setMaxForeignKeysInTable(Integer.MAX_VALUE);
		result.setMaxIndexesInTable(64);
		result.setMaxIndexNameLength(MAX_LENGTH);
		result.setMaxPrimaryKeyNameLength(MAX_LENGTH);
		result.setMaxSchemaNameLength(MAX_LENGTH);
		result.setMaxTableNameLength(MAX_LENGTH);
		result.setMaxTablesInSelect(Integer.MAX_VALUE);
		result.setMaxUniqueKeyNameLength(MAX_LENGTH);
		result.setMaxUniqueKeysInTable(Integer.MAX_VALUE);
		result.setMaxViewNameLength(MAX_LENGTH);
		// The dialect reports identifiers as case-insensitive, with no schema support and no
		// auto-increment clause in CREATE statements.
		result.setCaseSensitive(false);
		result.setSupportsSchemas(false);
		result.setSupportsAutoIncrementInCreate(false);
		return result;
	}

	/**
	 * These templates take no column argument, which is why none contains "?". Several are bare
	 * keywords without parentheses, such as CURRENT_DATE and USER.
	 */
	public String[] getSingleRowFunctions() {
		return new String[] { "CURRENT_DATE", "CURRENT_TIME",
			"CURRENT_TIMESTAMP", "CURRENT_USER", "NOW()",
			"PG_CLIENT_ENCODING()", "RANDOM()", "SESSION_USER",
			"TIMEOFDAY()", "USER", "VERSION()" };
	}

	/**
	 * The first matching branch wins. The string, date-time, numeric and binary category checks
	 * run before any type-name comparison, so a type in one of those categories never reaches the
	 * geometric or network branches. Name comparisons are exact and case-sensitive against
	 * getTypeName: a type named CIRCLE gets the circle list, while CIDR or LINE match no branch
	 * and get the empty array. The result is never null. Literals such as 5, 2 and 'x' inside the
	 * templates are sample arguments for the user to edit.
	 */
	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		if (column.getDataType().isString()) {
			return new String[] { "ASCII(?)", "BIT_LENGTH(?)",
				"BTRIM(?,'x')", "CHAR_LENGTH(?)",
				"CHARACTER_LENGTH(?)",
				"CONVERT(?,'UNICODE','LATIN1')",
				"ENCODE(?,'base64')", "ENCODE(?,'escape')",
				"ENCODE(?,'hex')", "DECODE(?,'base64')",
				"DECODE(?,'escape')", "DECODE(?,'hex')",
				"INITCAP(?)", "LENGTH(?)", "LOWER(?)",
				"LPAD(?,5)", "LPAD(?,5,'x')", "LTRIM(?,'x')",
				"OCTET_LENGTH(?)", "POSITION('x' IN ?)",
				"REPEAT(?,5)", "RPAD(?,5)", "RPAD(?,5,'x')",
				"RTRIM(?,'x')", "STRPOS(?,'x')",
				"SUBSTRING(? FROM 1 FOR 5)",
				"SUBSTRING(? FROM 1)", "SUBSTRING(? FOR 5)",
				"SUBSTR(?,1,5)", "SUBSTR(?,1)", "TO_ASCII(?)",
				"TO_ASCII(?,'UNICODE')",
				"TO_DATE(?,'DD Mon YYYY')",
				"TO_NUMBER(?,'99G999D9S')",
				"TO_TIMESTAMP(?,'YYYY-MM-DD HH24:MI:SS:MS')",
				"TRANSLATE(?,'abc','xyz')", "TRIM(?)",
				"TRIM(LEADING FROM ?)",
				"TRIM(LEADING 'x' FROM ?)",
				"TRIM(TRAILING FROM ?)",
				"TRIM(TRAILING 'x' FROM ?)",
				"TRIM(BOTH FROM ?)", "TRIM(BOTH 'x' FROM ?)",
				"UPPER(?)", "COALESCE(?,'x')", "NULLIF(?,'x')" };
		} else if (column.getDataType().isDateTime()) {
			// Each template uses one sample field or format, such as 'hour' or 'HH24:MI:SS'.
			// CURRENT_TIMESTAMP serves as the second operand in the AGE, COALESCE and NULLIF
			// forms.
			return new String[] { "AGE(?)", "AGE(?,CURRENT_TIMESTAMP)",
				"DATE_PART('hour',?)", "DATE_TRUNC('hour',?)",
				"EXTRACT('hour' FROM ?)", "ISFINITE(?)",
				"TO_CHAR(?,'HH24:MI:SS')", "TIMESTAMP(?)",
				"COALESCE(?,CURRENT_TIMESTAMP)",
				"NULLIF(?,CURRENT_TIMESTAMP)" };
		} else if (column.getDataType().isNumeric()) {
			return new String[] { "ABS(?)", "CBRT(?)", "CEIL(?)",
				"CHR(?)", "DEGREES(?)", "EXP(?)", "FLOOR(?)",
				"LN(?)", "LOG(?)", "LOG(2,?)", "MOD(?,5)",
				"POW(2,?)", "RADIANS(?)", "REPEAT('x',?)",
				"ROUND(?)", "ROUND(?,2)", "SIGN(?)", "SQRT(?)",
				"TO_CHAR(?,'999D9')", "TRUNC(?)", "TRUNC(?,2)",
				"ACOS(?)", "ASIN(?)", "ATAN(?)", "ATAN2(?, 5)",
				"COS(?)", "COT(?)", "SIN(?)", "TAN(?)",
				"COALESCE(?,5)", "NULLIF(?,5)" };
		} else if (column.getDataType().isBinary()) {
			// The bytea literal is written with a doubled backslash because Java string escaping
			// turns it into a single backslash in the SQL text. The trailing comma inside the
			// initializer adds no extra element.
			return new String[] { "BTRIM(?,'\\000om'::bytea)",
				"ENCODE(?,'base64')", "ENCODE(?,'escape')",
				"ENCODE(?,'hex')", "DECODE(?,'base64')",
				"DECODE(?,'escape')", "DECODE(?,'hex')",
				"LENGTH(?)", "OCTET_LENGTH(?)",
				"POSITION('\\000om'::bytea IN ?)",
				"SUBSTRING(? FROM 1 FOR 5)",
				"SUBSTRING(? FROM 1)", "SUBSTRING(? FOR 5)",
				"TRIM('\\000om'::bytea FROM ?)", };
		} else if ("BOX".equals(column.getDataType().getTypeName())) {
			// The geometric branches from here to POLYGON list functions for that shape alone.
			// Shared entries such as AREA(?) and CENTER(?) are repeated in each branch rather than
			// merged.
			return new String[] { "AREA(?)", "BOX(?,box'((0,0),(1,1))')",
				"CENTER(?)", "CIRCLE(?)", "LENGTH(?)", "LSEG(?)",
				"HEIGHT(?)", "POLYGON(?)", "WIDTH(?)" };
		} else if ("CIRCLE".equals(column.getDataType().getTypeName())) {
			return new String[] { "AREA(?)", "BOX(?)", "CENTER(?)",
				"DIAMETER(?)", "LENGTH(?)", "RADIUS(?)",
				"POINT(?)", "POLYGON(?)", "POLYGON(5,?)" };
		} else if ("PATH".equals(column.getDataType().getTypeName())) {
			return new String[] { "AREA(?)", "CENTER(?)",
				"ISCLOSED(?)", "ISOPEN(?)", "LENGTH(?)",
				"PCLOSE(?)", "NPOINT(?)", "POPEN(?)",
				"POLYGON(?)" };
		} else if ("POINT".equals(column.getDataType().getTypeName())) {
			return new String[] { "AREA(?)",
				"BOX(?,point'(1,1)')", "CENTER(?)",
				"LENGTH(?)", "LSEG(?,point'(1,1)')",
				"CIRCLE(?,5.0)" };
		} else if ("LSEG".equals(column.getDataType().getTypeName())) {
			return new String[] { "AREA(?)", "CENTER(?)",
				"LENGTH(?)", "POINT(?,lseg'((-2,-2),(2,2))')" };
		} else if ("POLYGON".equals(column.getDataType().getTypeName())) {
			return new String[] { "AREA(?)", "BOX(?)", "CENTER(?)",
				"LENGTH(?)", "PATH(?)", "POINT(?)" };
		} else if ("INET".equals(column.getDataType().getTypeName())) {
			return new String[] { "BROADCAST(?)", "HOST(?)",
				"MASKLEN(?)", "SET_MASKLEN(?)", "NETMASK(?)",
				"NETWORK(?)", "TEXT(?)", "ABBREV(?)" };
		} else if ("MACADDR".equals(column.getDataType().getTypeName())) {
			// MACADDR gets a single template.
			return new String[] { "TRUNC(?)" };
		} else {
			return new String[] {};
		}
	}

	public ISQLGenerator getSQLGenerator() {
		// A new generator is returned on every call, so no generator state is shared between
		// callers.
		return new Postgre_7_2_SQLGenerator();
	}

	public String getViewDefinitionSource(Connection connection,
		String schemaName, String viewName) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// The WHERE clause applies upper() to both the column and the parameter, so names match
		// whatever their case, e.g. myview finds MYVIEW. Only the first column, VIEW_DEFINITION,
		// is read. The other selected columns are ignored by this method.
		String query = " SELECT VIEW_DEFINITION"
			+ "       , CHECK_OPTION"
			+ "       , IS_UPDATABLE"
			+ "       , IS_INSERTABLE_INTO"
			+ "       , TABLE_CATALOG"
			+ "       , TABLE_SCHEMA"
			+ "       , TABLE_NAME"
			+ "    FROM PG_VIEWS"
			+ "   WHERE upper(TABLE_NAME) = upper(?)"
			+ "    AND upper(TABLE_SCHEMA) = upper(?)";
		stmt = connection.prepareStatement(query);
		// Parameter order follows the placeholders: the view name fills the first ? (TABLE_NAME)
		// and the schema name fills the second (TABLE_SCHEMA).
		stmt.setString(1, viewName);
		stmt.setString(2, schemaName);
		rs = stmt.executeQuery();
		// Only the first row is used, even if several match. When no row matches, the method
		// returns null rather than an empty string. The result set and statement are closed before
		// returning on both paths.
		if (rs.next()) {
			String result = rs.getString(1);
			String s = result;
			close(rs);
			close(stmt);
			return s;
		}
		close(rs);
		close(stmt);
		return null;
	}

	// Serial types are referenced through their plain integer counterparts
	@Override
	public DataType migrateForeignKeyDataType(DataType type) {
		// Matching is exact and case-sensitive on getTypeName. Each serial name maps to the plain
		// type with the same JDBC code: SERIAL8, with code BIGINT, becomes INT8, and SERIAL
		// becomes INTEGER. A lowercase "serial" or any other type name falls through to the
		// superclass rule. A new DataType is returned each time, so the caller's original is left
		// unchanged.
		if ("BIGSERIAL".equals(type.getTypeName())) {
			return new DataType("BIGINT", "BIGINT", Types.BIGINT, null, null);
		} else if ("SERIAL".equals(type.getTypeName())) {
			return new DataType("INTEGER", "INTEGER", Types.INTEGER, null,
				null);
		} else if ("SERIAL4".equals(type.getTypeName())) {
			return new DataType("INT4", "INT4", Types.INTEGER, null,
				null);
		} else if ("SERIAL8".equals(type.getTypeName())) {
			return new DataType("INT8", "INT8", Types.BIGINT, null, null);
		} else {
			return super.migrateForeignKeyDataType(type);
		}
	}
}
