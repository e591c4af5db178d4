package jp.co.eldeto.common.platform.database.io.data;

/**
 * One line of an import file: the column names of the file's header and this line's values as text
 * (null for an empty field). Listeners may set new values before the line is stored.
 */
public class Line {

	private final int lineNumber;
	private final String[] columnNames;
	private final String[] values;

	public Line(int lineNumber, String[] columnNames, String[] values) {
		this.lineNumber = lineNumber;
		// Both arrays are copied here and in the getters, so only setNewValue changes the values.
		this.columnNames = columnNames.clone();
		this.values = values.clone();
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String[] getColumnNames() {
		return columnNames.clone();
	}

	/** the current values, in the order of the column names */
	public String[] getValuesString() {
		return values.clone();
	}

	/** the current value of the column (names compare without case) */
	public String getValue(String columnName) {
		// A name not in the header throws IllegalArgumentException; with duplicate header names
		// the first one wins.
		return values[indexOf(columnName)];
	}

	/** replaces the value of the column (names compare without case) */
	public void setNewValue(String columnName, String value) {
		values[indexOf(columnName)] = value;
	}

	/**
	 * Takes the values as they are now, listener changes included.
	 */
	public TextValue[] toTextValues() {
		TextValue[] out = new TextValue[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			out[i] = new TextValue(columnNames[i], values[i]);
		}
		return out;
	}

	private int indexOf(String columnName) {
		for (int i = 0; i < columnNames.length; i++) {
			if (columnNames[i].equalsIgnoreCase(columnName)) {
				return i;
			}
		}
		throw new IllegalArgumentException("no column " + columnName + " in line " + lineNumber);
	}
}
