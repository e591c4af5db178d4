package jp.co.eldeto.common.platform.database.io;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The progress of an export or import that was given a monitor key: the table and line in work,
 * whether all is done, and the progress of each table so far.
 */
public class Monitor {

	private String tableName;
	private int lineNumber;
	private boolean complete;
	/**
	 * LinkedHashMap keeps tables in the order begin first saw them; a table begun again gets a new
	 * detail but keeps its first place.
	 */
	private final Map<String, MonitorDetail> details = new LinkedHashMap<String, MonitorDetail>();

	public synchronized String getTableName() {
		return tableName;
	}

	public synchronized int getLineNumber() {
		return lineNumber;
	}

	public synchronized boolean isComplete() {
		return complete;
	}

	/** each table's progress, in the order the tables were begun */
	public synchronized Map<String, MonitorDetail> getDetails() {
		return new LinkedHashMap<String, MonitorDetail>(details);
	}

	synchronized MonitorDetail begin(String table) {
		tableName = table;
		// Line numbers count within one table, so each new table starts again at 0.
		lineNumber = 0;
		MonitorDetail detail = new MonitorDetail();
		details.put(table, detail);
		return detail;
	}

	synchronized void line(int number) {
		lineNumber = number;
	}

	synchronized void complete() {
		complete = true;
	}
}
