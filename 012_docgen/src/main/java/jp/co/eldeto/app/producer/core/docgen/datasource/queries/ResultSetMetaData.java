package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.List;

import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * カラム定義のリストから作る結果セットのメタデータです。カラムの番号は 1 から始まります。
 */
public class ResultSetMetaData implements IResultSetMetaData {

	private final List<Column> columns;

	public ResultSetMetaData(List<Column> columns) {
		this.columns = columns;
	}

	private Column column(int index) throws OdaException {
		// Indexes are 1-based. 0, negatives and anything above the column count throw
		// OdaException; with 3 columns, only 1 to 3 pass.
		if (index < 1 || index > columns.size()) {
			throw new OdaException("Column index out of range: " + index);
		}
		return columns.get(index - 1);
	}

	public int getColumnCount() throws OdaException {
		return columns.size();
	}

	public String getColumnName(int index) throws OdaException {
		return column(index).getName();
	}

	public String getColumnLabel(int index) throws OdaException {
		return column(index).getName();
	}

	public int getColumnType(int index) throws OdaException {
		return column(index).getType();
	}

	public String getColumnTypeName(int index) throws OdaException {
		// Only BOOLEAN, INTEGER and BLOB are named. Every other java.sql.Types code is reported as
		// STRING.
		switch (column(index).getType()) {
		case Types.BOOLEAN:
			return "BOOLEAN";
		case Types.INTEGER:
			return "INTEGER";
		case Types.BLOB:
			return "BLOB";
		default:
			return "STRING";
		}
	}

	/**
	 * Display length, precision and scale are not tracked, so any index returns -1 without a range
	 * check.
	 */
	public int getColumnDisplayLength(int index) throws OdaException {
		return -1;
	}

	public int getPrecision(int index) throws OdaException {
		return -1;
	}

	public int getScale(int index) throws OdaException {
		return -1;
	}

	public int isNullable(int index) throws OdaException {
		return columnNullableUnknown;
	}
}
