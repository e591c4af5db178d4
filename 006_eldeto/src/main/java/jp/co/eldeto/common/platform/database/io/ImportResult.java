package jp.co.eldeto.common.platform.database.io;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.database.io.exception.LineRegistError;

/**
 * What the import of one table did: rows inserted, updated and deleted, and the lines that failed.
 */
public class ImportResult {

	private final String tableName;
	private int insertCount;
	private int updateCount;
	private int deleteCount;
	private boolean overMaxError;
	/**
	 * Errors stay in the order they were reported; getErrorLines hands out a new array, so callers
	 * cannot change this list.
	 */
	private final List<LineRegistError> errorLines = new ArrayList<LineRegistError>();

	public ImportResult(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	public int getInsertCount() {
		return insertCount;
	}

	public int getUpdateCount() {
		return updateCount;
	}

	public int getDeleteCount() {
		return deleteCount;
	}

	public boolean hasLineError() {
		return !errorLines.isEmpty();
	}

	public int getLineErrorCount() {
		return errorLines.size();
	}

	/** whether more lines failed than the options allow, which stopped the import */
	public boolean isOverMaxError() {
		return overMaxError;
	}

	public LineRegistError[] getErrorLines() {
		return errorLines.toArray(new LineRegistError[errorLines.size()]);
	}

	void inserted() {
		insertCount++;
	}

	void updated() {
		updateCount++;
	}

	/**
	 * Adds the given count, not one, because a single call may stand for several rows.
	 */
	void deleted(int count) {
		deleteCount += count;
	}

	void overMaxError() {
		overMaxError = true;
	}

	void error(LineRegistError error) {
		errorLines.add(error);
	}
}
