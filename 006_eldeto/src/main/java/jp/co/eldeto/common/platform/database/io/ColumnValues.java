package jp.co.eldeto.common.platform.database.io;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Base64;

import jp.co.eldeto.common.platform.database.io.data.DatabaseColumn;

/**
 * A column's value as the text of an export file, and back: numbers in plain notation, dates as
 * yyyy-mm-dd, timestamps as yyyy-mm-dd hh:mm:ss[.f], binary data in Base64, booleans as true/false;
 * NULL as an empty field (so an empty string is imported as NULL).
 */
final class ColumnValues {

	private ColumnValues() {
	}

	static String read(ResultSet rs, int index, DatabaseColumn column) throws SQLException {
		String text;
		switch (column.getColumnType()) {
		case DatabaseColumn.TYPE_NUMBER:
			BigDecimal number = rs.getBigDecimal(index);
			// Plain notation, never an exponent: 1E+3 is written "1000".
			text = number == null ? null : number.toPlainString();
			break;
		case DatabaseColumn.TYPE_DATE:
			Date date = rs.getDate(index);
			text = date == null ? null : date.toString();
			break;
		case DatabaseColumn.TYPE_TIMESTAMP:
			Timestamp time = rs.getTimestamp(index);
			text = time == null ? null : time.toString();
			break;
		case DatabaseColumn.TYPE_BINARY:
			byte[] bytes = rs.getBytes(index);
			text = bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
			break;
		default:
			if (isBoolean(column)) {
				boolean b = rs.getBoolean(index);
				// getBoolean answers false for NULL, so wasNull tells NULL apart from false.
				text = rs.wasNull() ? null : String.valueOf(b);
			} else {
				text = rs.getString(index);
			}
		}
		return text;
	}

	static void bind(PreparedStatement stmt, int index, DatabaseColumn column, String text) throws SQLException {
		// Empty text and null both bind NULL, so an empty string cannot be imported.
		if (text == null || text.length() == 0) {
			stmt.setNull(index, column.getSqlType());
			return;
		}
		switch (column.getColumnType()) {
		case DatabaseColumn.TYPE_NUMBER:
			stmt.setBigDecimal(index, new BigDecimal(text.trim()));
			break;
		case DatabaseColumn.TYPE_DATE:
			String day = text.trim();
			// Text longer than yyyy-mm-dd is read as a timestamp and kept as that instant; exactly
			// yyyy-mm-dd is read as a date.
			stmt.setDate(index, day.length() > 10 ? new Date(Timestamp.valueOf(day).getTime()) : Date.valueOf(day));
			break;
		case DatabaseColumn.TYPE_TIMESTAMP:
			String stamp = text.trim();
			// Exactly 10 characters is taken as yyyy-mm-dd at local midnight; anything else must
			// be yyyy-mm-dd hh:mm:ss[.f].
			stmt.setTimestamp(index, stamp.length() == 10 ? new Timestamp(Date.valueOf(stamp).getTime()) : Timestamp.valueOf(stamp));
			break;
		case DatabaseColumn.TYPE_BINARY:
			stmt.setBytes(index, Base64.getDecoder().decode(text.trim()));
			break;
		default:
			if (isBoolean(column)) {
				// Only "true", in any case, is true; any other text binds false.
				stmt.setBoolean(index, Boolean.parseBoolean(text.trim()));
			} else {
				// Not trimmed: leading and trailing spaces of text are kept.
				stmt.setString(index, text);
			}
		}
	}

	private static boolean isBoolean(DatabaseColumn column) {
		return column.getSqlType() == Types.BIT || column.getSqlType() == Types.BOOLEAN;
	}
}
