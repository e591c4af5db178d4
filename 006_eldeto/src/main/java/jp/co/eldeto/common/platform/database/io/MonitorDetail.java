package jp.co.eldeto.common.platform.database.io;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress of one table within an export or import: its line count, the lines done without error,
 * the lines that failed (number and message, at the same index) and whether the table is done.
 */
public class MonitorDetail {

	private int totalCount;
	private int successCount;
	private boolean complete;
	/**
	 * These two lists grow together in error(), so the same index gives a failed line and its
	 * message.
	 */
	private final List<Integer> errorLineNumbers = new ArrayList<Integer>();
	private final List<String> errorMessages = new ArrayList<String>();

	public synchronized int getTotalCount() {
		return totalCount;
	}

	public synchronized int getSuccessCount() {
		return successCount;
	}

	public synchronized boolean isComplete() {
		return complete;
	}

	public synchronized List<Integer> getErrorLineNumbers() {
		return new ArrayList<Integer>(errorLineNumbers);
	}

	public synchronized List<String> getErrorMessages() {
		return new ArrayList<String>(errorMessages);
	}

	synchronized void success() {
		// Every reported line counts in totalCount, so successCount plus the error lines always
		// equals it.
		totalCount++;
		successCount++;
	}

	synchronized void error(int lineNumber, String message) {
		totalCount++;
		errorLineNumbers.add(Integer.valueOf(lineNumber));
		errorMessages.add(message);
	}

	synchronized void complete() {
		complete = true;
	}
}
