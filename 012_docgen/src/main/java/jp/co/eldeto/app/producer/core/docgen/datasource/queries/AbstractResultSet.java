package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IClob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 設計書データセットの結果セットの共通処理です。サブクラスは行数を setMaxRows で設定し、getRow() が返す
 * 0 始まりの現在行の値を、1 始まりのカラム番号ごとに返します。名前によるアクセスは番号に読み替えます。
 */
public abstract class AbstractResultSet implements IResultSet {

	/**
	 * Kept as given. Position in the list fixes each column's 1-based number.
	 */
	private final List<Column> columns;

	/** 行数 */
	private int maxRows;

	/** 現在行（next 前は -1） */
	private int row = -1;

	protected AbstractResultSet(List<Column> columns) {
		this.columns = columns;
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(columns);
	}

	public void close() throws OdaException {
		// Puts the cursor back before the first row. A later next() starts again at row 0 with the
		// same row count.
		row = -1;
	}

	/**
	 * Must be set before next(). Left at 0, or set negative, the result set has no rows.
	 */
	public void setMaxRows(int max) {
		this.maxRows = max;
	}

	public boolean next() throws OdaException {
		// With a row count of 3, next() gives true for rows 0, 1 and 2, then false.
		if (row + 1 < maxRows) {
			row++;
			return true;
		}
		return false;
	}

	public int getRow() {
		return row;
	}

	public int findColumn(String columnName) throws OdaException {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).getName().equals(columnName)) {
				// Names match exactly and case-sensitively. With duplicate names the first column
				// wins. Adding 1 turns the 0-based position into the 1-based column number.
				return i + 1;
			}
		}
		// An unknown name is an OdaException, while an unsupported getter throws
		// UnsupportedOperationException.
		throw new OdaException("Unknown column: " + columnName);
	}

	public boolean wasNull() throws OdaException {
		// No value is ever reported as SQL NULL, even when a subclass getter returns null.
		return false;
	}

	public String getString(int index) throws OdaException {
		// Subclasses override only the index getters for their column types. The rest throw.
		throw new UnsupportedOperationException();
	}

	public String getString(String columnName) throws OdaException {
		// Lookups by name go through findColumn to the index getter, so overriding that getter
		// covers both forms.
		return getString(findColumn(columnName));
	}

	public int getInt(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public int getInt(String columnName) throws OdaException {
		return getInt(findColumn(columnName));
	}

	public double getDouble(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public double getDouble(String columnName) throws OdaException {
		return getDouble(findColumn(columnName));
	}

	public BigDecimal getBigDecimal(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public BigDecimal getBigDecimal(String columnName) throws OdaException {
		return getBigDecimal(findColumn(columnName));
	}

	public Date getDate(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public Date getDate(String columnName) throws OdaException {
		return getDate(findColumn(columnName));
	}

	public Time getTime(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public Time getTime(String columnName) throws OdaException {
		return getTime(findColumn(columnName));
	}

	public Timestamp getTimestamp(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public Timestamp getTimestamp(String columnName) throws OdaException {
		return getTimestamp(findColumn(columnName));
	}

	public IBlob getBlob(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public IBlob getBlob(String columnName) throws OdaException {
		return getBlob(findColumn(columnName));
	}

	public IClob getClob(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public IClob getClob(String columnName) throws OdaException {
		return getClob(findColumn(columnName));
	}

	public boolean getBoolean(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public boolean getBoolean(String columnName) throws OdaException {
		return getBoolean(findColumn(columnName));
	}

	public Object getObject(int index) throws OdaException {
		throw new UnsupportedOperationException();
	}

	public Object getObject(String columnName) throws OdaException {
		return getObject(findColumn(columnName));
	}
}
