/*
 * Describes an ANSI SQL-92 dialect for the diagram model. It keeps a static catalog of SQL-92 data
 * types, each with a declaration template and optional variants whose placeholders (%n, %p, %s)
 * carry allowed precision and scale ranges. It also maps java.sql.Types codes to a preferred data
 * type, and offers function templates chosen by the column's data-type category. It lists
 * foreign-key actions, fixed naming and size limits, and a generator object. Each method builds
 * and returns a new array or object per call, so callers share nothing except the DataType
 * instances inside the copied catalog array.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Connection;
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
 * A basic implementation for dialects corresponding to the ANSI SQL-92 specification.
 * 
 */
public class SQL92_Dialect extends AbstractSQLDialect {
	/** Static collection of all data types supported by this SQL dialect implementation. */
	private static final DataType[] DATATYPES = {
		new DataType("BIT", "BIT", Types.BINARY, "'", "'").addVariant("BIT(%n)", new DataType.Precision("%n", 1, 2000)), new DataType("BIT VARYING", "BIT VARYING", Types.VARBINARY, "'", "'"),
		new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 2000)),
		new DataType("CHARACTER", "CHARACTER", Types.CHAR, "'", "'").addVariant("CHARACTER(%n)", new DataType.Precision("%n", 1, 2000)),
		new DataType("CHAR VARYING", "CHAR VARYING(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("(%n)", 1, 4000)), new DataType("CHARACTER VARYING", "CHARACTER VARYING(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("(%n)", 1, 4000)), new DataType("DATE", "DATE", Types.DATE, "'", "'"),
		new DataType("DEC", "DEC", Types.DECIMAL, null, null).addVariant("DEC(%p)", new DataType.Precision("%p", 1, 38)).addVariant("DEC(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", -84, 127)),
		new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 38)).addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", -84, 127)),
		new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null), new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 1, 38)), new DataType("INT", "INT", Types.INTEGER, null, null),
		new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null), new DataType("INTERVAL", "INTERVAL", Types.OTHER, "'", "'").addVariant("INTERVAL YEAR", null).addVariant("INTERVAL YEAR(%p)", new DataType.Precision("%p", 1, 9)).addVariant("INTERVAL MONTH", null).addVariant("INTERVAL MONTH(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL DAY", null).addVariant("INTERVAL DAY(%p)", new DataType.Precision("%p", 1, 9)).addVariant("INTERVAL HOUR", null).addVariant("INTERVAL HOUR(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL MINUTE", null)
		.addVariant("INTERVAL MINUTE(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL SECOND", null).addVariant("INTERVAL SECOND(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL SECOND(%p,%s)", new DataType.Precision("%p", 1, 2), new DataType.Scale("%s", 0, 6)).addVariant("INTERVAL YEAR TO MONTH", null).addVariant("INTERVAL YEAR TO MONTH(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL YEAR(%p) TO MONTH", new DataType.Precision("%p", 1, 9)).addVariant("INTERVAL YEAR(%p) TO MONTH(%s)",
		new DataType.Precision("%p", 1, 9), new DataType.Scale("%s", 1, 2)).addVariant("INTERVAL DAY TO HOUR", null).addVariant("INTERVAL DAY TO HOUR(%p)", new DataType.Precision("%p", 0, 23)).addVariant("INTERVAL DAY(%p) TO HOUR", new DataType.Precision("%p", 1, 9)).addVariant("INTERVAL DAY(%p) TO HOUR(%s)", new DataType.Precision("%p", 1, 9), new DataType.Scale("%s", 1, 2)).addVariant("INTERVAL DAY TO MINUTE", null).addVariant("INTERVAL DAY TO MINUTE(%p)", new DataType.Precision("%p", 0, 59)).addVariant("INTERVAL DAY(%p) TO MINUTE", new DataType.Precision("%p", 1, 9))
		.addVariant("INTERVAL DAY(%p) TO MINUTE(%s)", new DataType.Precision("%p", 1, 9), new DataType.Scale("%s", 1, 2)).addVariant("INTERVAL DAY TO SECOND", null).addVariant("INTERVAL DAY TO SECOND(%p)", new DataType.Precision("%p", 0, 59)).addVariant("INTERVAL DAY(%p) TO SECOND", new DataType.Precision("%p", 1, 9)).addVariant("INTERVAL DAY(%p) TO SECOND(%s)", new DataType.Precision("%p", 1, 9), new DataType.Scale("%s", 1, 2))
				.addVariant("INTERVAL HOUR TO MINUTE", null).addVariant("INTERVAL HOUR TO MINUTE(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL HOUR(%p) TO MINUTE", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL HOUR(%p) TO MINUTE(%s)", new DataType.Precision("%p", 1, 2), new DataType.Scale("%s", 1, 2))
				.addVariant("INTERVAL HOUR TO SECOND", null).addVariant("INTERVAL HOUR TO SECOND(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL HOUR(%p) TO SECOND", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL HOUR(%p) TO SECOND(%s)", new DataType.Precision("%p", 1, 2), new DataType.Scale("%s", 1, 2))
				.addVariant("INTERVAL MINUTE TO SECOND", null).addVariant("INTERVAL MINUTE TO SECOND(%p)", new DataType.Precision("%p", 1, 2)).addVariant("INTERVAL MINUTE(%p) TO SECOND", new DataType.Precision("%p", 1, 2))
				.addVariant("INTERVAL MINUTE(%p) TO SECOND(%s)", new DataType.Precision("%p", 1, 2), new DataType.Scale("%s", 1, 2)), new DataType("NATIONAL CHAR", "NATIONAL CHAR", Types.CHAR, "'", "'").addVariant("NATIONAL CHAR(%n)", new DataType.Precision("%n", 1, 2000)), new DataType("NATIONAL CHARACTER", "NATIONAL CHARACTER", Types.CHAR, "'", "'").addVariant("NATIONAL CHARACTER(%n)", new DataType.Precision("%n", 1, 2000)),
		new DataType("NATIONAL CHAR VARYING", "NATIONAL CHAR VARYING(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("(%n)", 1, 4000)), new DataType("NATIONAL CHARACTER VARYING", "NATIONAL CHARACTER VARYING(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("(%n)", 1, 4000)),
		new DataType("NCHAR", "NCHAR", Types.CHAR, "'", "'").addVariant("NCHAR(%n)", new DataType.Precision("%n", 1, 2000)), new DataType("NCHAR VARYING", "NCHAR VARYING(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 4000)), new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 38)).addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", -84, 127)),
		new DataType("REAL", "REAL", Types.REAL, null, null), new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null),
		new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'").addVariant("TIMESTAMP WITH TIME ZONE", null).addVariant("TIMESTAMP(%p)", new DataType.Precision("%p", 1, 9)).addVariant("TIMESTAMP(%p) WITH TIME ZONE", new DataType.Precision("%p", 1, 9)),
		new DataType("TIME", "TIME", Types.TIME, "'", "'").addVariant("TIME WITH TIME ZONE", null).addVariant("TIME(%p)", new DataType.Precision("%p", 1, 9)).addVariant("TIME(%p) WITH TIME ZONE", new DataType.Precision("%p", 1, 9)), new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 4000)) };

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getAggregateFunctions(jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor)
	 */
	public String[] getAggregateFunctions(IColumnDescriptor column) {
		// Only numeric columns get AVG and SUM; every other column gets just COUNT(*), MAX and
		// MIN. The column argument must be non-null, since getDataType() is called on it without a
		// check. The "?" in each template marks the argument slot.
		if (column.getDataType().isNumeric()) {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)", "AVG(?)", "SUM(?)" };
		} else {
			return new String[] { "COUNT(*)", "MAX(?)", "MIN(?)" };
		}
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getAvailableDataTypes()
	 */
	public DataType[] getAvailableDataTypes() {
		// The catalog is copied into a new array of the same length, so a caller can reorder or
		// replace entries without touching DATATYPES.
		DataType[] result = new DataType[DATATYPES.length];
		// System.arraycopy copies only references, so the DataType elements in the result are the
		// same instances held by the static catalog.
		System.arraycopy(DATATYPES, 0, result, 0, result.length);
		return result;
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getOnDeleteActions()
	 */
	public ForeignKey.OnDelete[] getOnDeleteActions() {
		// Returns a new array on each call, listing five delete actions with UNSPECIFIED first.
		// The order here is the order callers receive.
		return new ForeignKey.OnDelete[] { ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.NO_ACTION, ForeignKey.OnDelete.SET_DEFAULT, ForeignKey.OnDelete.SET_NULL, ForeignKey.OnDelete.CASCADE };
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getOnUpdateActions()
	 */
	public ForeignKey.OnUpdate[] getOnUpdateActions() {
		// Mirrors getOnDeleteActions with the same five actions in the same order, but as
		// ForeignKey.OnUpdate values.
		return new ForeignKey.OnUpdate[] { ForeignKey.OnUpdate.UNSPECIFIED, ForeignKey.OnUpdate.NO_ACTION, ForeignKey.OnUpdate.SET_DEFAULT, ForeignKey.OnUpdate.SET_NULL, ForeignKey.OnUpdate.CASCADE };
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getPreferredDataTypeForJdbcType(int)
	 */
	public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
		// Each supported JDBC code returns a freshly built DataType, so callers may add variants
		// to it without affecting the catalog. Each unsupported code throws
		// UnsupportedJdbcTypeException with a string of the form "DataType.Jdbc.<name>".
		switch (jdbcType) {
			case Types.ARRAY: {
				// ARRAY has no SQL-92 counterpart here, so the lookup fails instead of returning a
				// type.
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.ARRAY");
			}
			case Types.BIGINT: {
				// BIGINT yields a type named NUMBER declared as NUMBER(38) and tagged
				// Types.NUMERIC. It carries no variants, and its name is not among the catalog
				// entries built in DATATYPES.
				return new DataType("NUMBER", "NUMBER(38)", Types.NUMERIC, null, null);
			}
			case Types.BINARY: {
				// BINARY maps to BIT, which is tagged Types.BINARY, with a BIT(n) variant where n
				// runs from 1 to 2000.
				return new DataType("BIT", "BIT", Types.BINARY, "'", "'").addVariant("BIT(%n)", new DataType.Precision("%n", 1, 2000));
			}
			case Types.BIT: {
				// BIT produces the same BIT definition as BINARY, so both codes round-trip to
				// Types.BINARY.
				return new DataType("BIT", "BIT", Types.BINARY, "'", "'").addVariant("BIT(%n)", new DataType.Precision("%n", 1, 2000));
			}
			case Types.BLOB: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.BLOB");
			}
			case Types.BOOLEAN: {
				// BOOLEAN is represented by the same BIT definition, so a boolean column reports
				// Types.BINARY once mapped.
				return new DataType("BIT", "BIT", Types.BINARY, "'", "'").addVariant("BIT(%n)", new DataType.Precision("%n", 1, 2000));
			}
			case Types.CHAR: {
				// CHAR is returned with a bare CHAR form plus a CHAR(n) variant with a length of 1
				// to 2000.
				return new DataType("CHAR", "CHAR", Types.CHAR, "'", "'").addVariant("CHAR(%n)", new DataType.Precision("%n", 1, 2000));
			}
			case Types.CLOB: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.CLOB");
			}
			case Types.DATALINK: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.DATALINK");
			}
			case Types.DATE: {
				// DATE has no variants and quotes literals with single quotes, like the other
				// date-time types.
				return new DataType("DATE", "DATE", Types.DATE, "'", "'");
			}
			case Types.DECIMAL: {
				// DECIMAL offers a bare form, a precision-only form and a precision-and-scale
				// form. Precision runs from 1 to 38 and scale from -84 to 127; for example
				// DECIMAL(10,2) fits both ranges.
				return new DataType("DECIMAL", "DECIMAL", Types.DECIMAL, null, null).addVariant("DECIMAL(%p)", new DataType.Precision("%p", 1, 38)).addVariant("DECIMAL(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", -84, 127));
			}
			case Types.DISTINCT: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.DISTINCT");
			}
			case Types.DOUBLE: {
				// DOUBLE maps to DOUBLE PRECISION with no variants and no literal quoting, since
				// both delimiters are null.
				return new DataType("DOUBLE PRECISION", "DOUBLE PRECISION", Types.DOUBLE, null, null);
			}
			case Types.FLOAT: {
				// FLOAT has an optional precision variant, FLOAT(n), with n from 1 to 38.
				return new DataType("FLOAT", "FLOAT", Types.FLOAT, null, null).addVariant("FLOAT(%n)", new DataType.Precision("%n", 1, 38));
			}
			case Types.INTEGER: {
				// INTEGER is preferred over the catalog's synonym INT.
				return new DataType("INTEGER", "INTEGER", Types.INTEGER, null, null);
			}
			case Types.JAVA_OBJECT: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.JAVA_OBJECT");
			}
			case Types.LONGVARBINARY: {
				// LONGVARBINARY and VARBINARY both map to BIT VARYING, which carries no length
				// variant.
				return new DataType("BIT VARYING", "BIT VARYING", Types.VARBINARY, "'", "'");
			}
			case Types.LONGVARCHAR: {
				// LONGVARCHAR is rejected even though VARCHAR is supported, so long character
				// columns need another mapping.
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.LONGVARCHAR");
			}
			case Types.NULL: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.NULL");
			}
			case Types.NUMERIC: {
				// NUMERIC uses the same precision (1 to 38) and scale (-84 to 127) ranges as
				// DECIMAL.
				return new DataType("NUMERIC", "NUMERIC", Types.NUMERIC, null, null).addVariant("NUMERIC(%p)", new DataType.Precision("%p", 1, 38)).addVariant("NUMERIC(%p,%s)", new DataType.Precision("%p", 1, 38), new DataType.Scale("%s", -84, 127));
			}
			case Types.OTHER: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.OTHER");
			}
			case Types.REAL: {
				// REAL maps one-to-one with no variants.
				return new DataType("REAL", "REAL", Types.REAL, null, null);
			}
			case Types.REF: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.REF");
			}
			case Types.SMALLINT: {
				// SMALLINT maps one-to-one with no variants.
				return new DataType("SMALLINT", "SMALLINT", Types.SMALLINT, null, null);
			}
			case Types.STRUCT: {
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.STRUCT");
			}
			case Types.TIME: {
				// TIME offers four forms: bare, WITH TIME ZONE, TIME(p), and TIME(p) WITH TIME
				// ZONE, where p runs from 1 to 9.
				return new DataType("TIME", "TIME", Types.TIME, "'", "'").addVariant("TIME WITH TIME ZONE", null).addVariant("TIME(%p)", new DataType.Precision("%p", 1, 9)).addVariant("TIME(%p) WITH TIME ZONE", new DataType.Precision("%p", 1, 9));
			}
			case Types.TIMESTAMP: {
				// TIMESTAMP follows the same four-form pattern as TIME, with fractional precision
				// p from 1 to 9.
				return new DataType("TIMESTAMP", "TIMESTAMP", Types.TIMESTAMP, "'", "'").addVariant("TIMESTAMP WITH TIME ZONE", null).addVariant("TIMESTAMP(%p)", new DataType.Precision("%p", 1, 9)).addVariant("TIMESTAMP(%p) WITH TIME ZONE", new DataType.Precision("%p", 1, 9));
			}
			case Types.TINYINT: {
				// TINYINT is rejected rather than widened to SMALLINT.
				throw new UnsupportedJdbcTypeException("DataType.Jdbc.TINYINT");
			}
			case Types.VARBINARY: {
				// VARBINARY shares its BIT VARYING definition with LONGVARBINARY.
				return new DataType("BIT VARYING", "BIT VARYING", Types.VARBINARY, "'", "'");
			}
			case Types.VARCHAR: {
				// VARCHAR's base declaration is VARCHAR(%n), so a length from 1 to 4000 is
				// required rather than optional.
				return new DataType("VARCHAR", "VARCHAR(%n)", Types.VARCHAR, "'", "'", new DataType.Precision("%n", 1, 4000));
			}
			default: {
				// For any code without a case above, the exception text is built from
				// DataType.getJdbcTypeName, so it has the same "DataType.Jdbc." prefix as the
				// explicit cases.
				throw new UnsupportedJdbcTypeException("DataType.Jdbc." + DataType.getJdbcTypeName(jdbcType));
			}
		}
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getRestrictions()
	 */
	public IRestrictions getRestrictions() {
		// A new Restrictions object is filled on each call, so a caller can adjust it without
		// affecting later calls.
		Restrictions result = new Restrictions();
		// Every name-length limit in this method is 128 characters.
		result.setMaxCheckConstraintNameLength(128);
		result.setMaxColumnAliasNameLength(128);
		result.setMaxColumnNameLength(128);
		// Count limits are set to Integer.MAX_VALUE, which gives effectively no bound on columns,
		// keys, indexes or tables.
		result.setMaxColumnsInForeignKey(Integer.MAX_VALUE);
		result.setMaxColumnsInGroupBy(Integer.MAX_VALUE);
		result.setMaxColumnsInIndex(Integer.MAX_VALUE);
		result.setMaxColumnsInOrderBy(Integer.MAX_VALUE);
		result.setMaxColumnsInPrimaryKey(Integer.MAX_VALUE);
		result.setMaxColumnsInSelect(Integer.MAX_VALUE);
		result.setMaxColumnsInTable(Integer.MAX_VALUE);
		result.setMaxColumnsInUniqueKey(Integer.MAX_VALUE);
		result.setMaxForeignKeyNameLength(128);
		result.setMaxForeignKeysInTable(Integer.MAX_VALUE);
		result.setMaxIndexesInTable(Integer.MAX_VALUE);
		result.setMaxIndexNameLength(128);
		result.setMaxPrimaryKeyNameLength(128);
		result.setMaxSchemaNameLength(128);
		result.setMaxTableNameLength(128);
		result.setMaxTablesInSelect(Integer.MAX_VALUE);
		result.setMaxUniqueKeyNameLength(128);
		result.setMaxUniqueKeysInTable(Integer.MAX_VALUE);
		result.setMaxViewNameLength(128);
		// Names are treated as case-insensitive. Schemas and domains are reported as supported,
		// and auto-increment inside CREATE is reported as unsupported.
		result.setCaseSensitive(false);
		result.setSupportsSchemas(true);
		result.setSupportsAutoIncrementInCreate(false);
		result.setSupportsDomains(true);
		return result;
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getSingleRowFunctions()
	 */
	public String[] getSingleRowFunctions() {
		// Returns only the date-time functions that take no argument, so the result does not
		// depend on any column.
		return new String[] { "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP" };
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getSingleRowFunctions(jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor)
	 */
	public String[] getSingleRowFunctions(IColumnDescriptor column) {
		// The categories are tested in order: string, then date-time, then numeric, then binary.
		// If a data type reports more than one category, the first match decides the list.
		// Literals such as 'x', 5, 1 and X'FF01' are fixed sample arguments inside the templates,
		// and "?" stands for the column.
		if (column.getDataType().isString()) {
			return new String[] { "POSITION('x' IN ?)", "CHAR_LENGTH(?)", "CHARACTER_LENGTH(?)", "OCTET_LENGTH(?)", "BIT_LENGTH(?)", "SUBSTRING(? FROM 1)", "SUBSTRING(? FROM 1 FOR 5)", "UPPER(?)", "LOWER(?)", "TRIM(?)", "TRIM(LEADING FROM ?)", "TRIM(LEADING 'x' FROM ?)", "TRIM(TRAILING FROM ?)", "TRIM(TRAILING 'x' FROM ?)", "TRIM(BOTH FROM ?)", "TRIM(BOTH 'x' FROM ?)", // character
					// string
					// functions:
					"COALESCE(?,'x')", "NULLIF(?,'x')" // comparison functions
			};
		} else if (column.getDataType().isDateTime()) {
			// Date-time columns get one EXTRACT per field, including the two time-zone fields,
			// plus NULLIF and COALESCE with CURRENT_DATE as the sample second argument.
			return new String[] { "EXTRACT(YEAR FROM ?)", "EXTRACT(MONTH FROM ?)", "EXTRACT(DAY FROM ?)", "EXTRACT(HOUR FROM ?)", "EXTRACT(MINUTE FROM ?)", "EXTRACT(SECOND FROM ?)", "EXTRACT(TIMEZONE_HOUR FROM ?)", "EXTRACT(TIMEZONE_MINUTE FROM ?)", // datetime
					// functions:
					"NULLIF(?,CURRENT_DATE)", "COALESCE(?,CURRENT_DATE)" // comparison functions:
			};
		} else if (column.getDataType().isNumeric()) {
			// Numeric columns get only the two comparison functions, each with the sample value 5.
			return new String[] { "NULLIF(?,5)", "COALESCE(?,5)" // comparison functions:
			};
		} else if (column.getDataType().isBinary()) {
			// Binary columns reuse the SUBSTRING templates from the string list and use X'FF01' as
			// the sample comparison value.
			return new String[] { "SUBSTRING(? FROM 1)", "SUBSTRING(? FROM 1 FOR 5)", // character string functions:
					"NULLIF(?,X'FF01')", "COALESCE(?,X'FF01')" // comparison functions:
			};
		} else {
			// Columns in none of the four categories get an empty array rather than null, so
			// callers can iterate over the result without a null check.
			return new String[0];
		}
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getSQLGenerator()
	 */
	public ISQLGenerator getSQLGenerator() {
		// A new generator is created on each call, so no generator state is shared between
		// callers.
		return new SQL92_SQLGenerator();
	}

	/**
	 * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect#getViewDefinitionSource(java.sql.Connection, java.lang.String, java.lang.String)
	 */
	public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
		// Always returns null whatever the connection, schema or view name, and does not use the
		// connection. Callers must handle a null definition.
		return null;
	}
}
