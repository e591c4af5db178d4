package jp.co.eldeto.common.platform.database.io.data;

/**
 * One column's value of an import line, as the file's text.
 */
public class TextValue {

	private final String columnName;
	private final String data;

	public TextValue(String columnName, String data) {
		this.columnName = columnName;
		this.data = data;
	}

	public String getColumnName() {
		return columnName;
	}

	/**
	 * May be null, as a Line gives null for an empty field.
	 */
	public String getData() {
		return data;
	}
}
