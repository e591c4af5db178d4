package jp.co.eldeto.common.platform.database.io.data;

import java.sql.Types;

/**
 * A table column as the database import and export see it: the platform's column (name, kind,
 * position, key) with the kinds timestamp and binary, its JDBC type, precision and scale.
 */
public class DatabaseColumn extends jp.co.eldeto.foundation.database.DatabaseColumn {

	/** a date and time */
	public static final int TYPE_TIMESTAMP = 4;

	/** binary data */
	public static final int TYPE_BINARY = 5;

	private final int sqlType;
	private final int precision;
	private final int scale;

	/**
	 * @param index the column's position in the table, from 1
	 * @param sqlType its java.sql.Types code
	 */
	public DatabaseColumn(String tableName, String columnName, String typeName, int sqlType, int index,
			boolean primaryKey, int precision, int scale) {
		super(tableName, columnName, typeName, index, primaryKey);
		this.sqlType = sqlType;
		this.precision = precision;
		this.scale = scale;
		// The kind comes from sqlType alone, never from typeName.
		setColumnType(toColumnType(sqlType));
	}

	public int getSqlType() {
		return sqlType;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	/**
	 * Integer and decimal codes become numbers, DATE alone a date, every time-bearing code a
	 * timestamp, binary codes and BLOB binary; anything else, CLOB included, is a string.
	 */
	private static int toColumnType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
		case Types.FLOAT: case Types.REAL: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
			return TYPE_NUMBER;
		case Types.DATE:
			return TYPE_DATE;
		case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE: case Types.TIMESTAMP_WITH_TIMEZONE:
			return TYPE_TIMESTAMP;
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
			return TYPE_BINARY;
		default:
			return TYPE_STRING;
		}
	}
}
