/*
 * Fans each report out through one multicast reporter to two inner multicast groups; subclasses
 * add their reporters to the main group, and getReporters lists only that group. flush first calls
 * ReportMessageController.runGenerating and then flushes the whole chain.
 */
package jp.co.eldeto.system.log;

import java.io.IOException;
import java.util.Iterator;

import jp.co.eldeto.foundation.utility.report.MessageReporter;
import jp.co.eldeto.foundation.utility.report.MultiCastReporter;

/**
 * MessageReporter implementation.
 *
 */
public abstract class AbstractLogReporter extends LogReporterProperties {
	/**
	 * Lock object, this instance by default; protected so subclasses can use or replace it.
	 */
	protected Object MONITOR = this;
	
	private MultiCastReporter REPORTER      = new MultiCastReporter();
	private MultiCastReporter MAIN_REPORTER = new MultiCastReporter();
	private MultiCastReporter SUB_REPORTER  = new MultiCastReporter();
	
	private boolean detailMessageReporting = false;
	
	public AbstractLogReporter(String configurationKey) {
		super(configurationKey);
		
		REPORTER.addReporter(MAIN_REPORTER);
		REPORTER.addReporter(SUB_REPORTER);
	}
	
	protected void addReporter(MessageReporter reporter) {
		MAIN_REPORTER.addReporter(reporter);
	}
	
	protected MessageReporter getReporter() {
		return REPORTER;
	}
	
	protected Iterator getReporters() { return MAIN_REPORTER.getReporters(); }
	
	protected boolean isDetail() {
		return detailMessageReporting;
	}
	
	public void flush() throws IOException {
		ReportMessageController.runGenerating();
		
		REPORTER.flush();
	}
}
