package jp.co.eldeto.common.platform.database.io.exception;

import jp.co.eldeto.common.platform.database.io.data.TextValue;

/**
 * One line that could not be imported: its table, line number, the values it carried and why.
 */
public class LineRegistError {

	private final String tableName;
	private final int lineNumber;
	private final TextValue[] importValues;
	private final Throwable exception;

	public LineRegistError(String tableName, int lineNumber, TextValue[] importValues, Throwable exception) {
		this.tableName = tableName;
		this.lineNumber = lineNumber;
		this.importValues = importValues;
		this.exception = exception;
	}

	public String getTableName() {
		return tableName;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * Returns the array it was given, not a copy, so a caller's change shows in this error.
	 */
	public TextValue[] getImportValues() {
		return importValues;
	}

	public Throwable getException() {
		return exception;
	}
}
