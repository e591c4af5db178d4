/*
 * Event listener that, when fired, asks the subclass for a record, stamps it with a shared
 * sequence number and passes it to the reporter; any Throwable is written to standard error
 * instead of escaping to the caller.
 */
package jp.co.eldeto.system.log;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.report.MessageReporter;

/**
 * Log report event.
 *
 */
public abstract class AbstractReportEvent implements EventListener {
	private MessageReporter reporter;
	
	public AbstractReportEvent(MessageReporter reporter) {
		this.reporter = reporter;
	}
	
	protected MessageReporter getReporter() { return reporter; }
	
	protected abstract ReportRecord getRecordData();
	
	/**
	 * Handle event.
	 */
	@Override
	public void handleEvent() {
		try{
			ReportRecord rr = getRecordData();
			rr.put(LogParamConstant.SEQUENCE_NO, getRecordNumber());
			
			reporter.report(rr);
		}catch(Throwable t) {
			StdErr.write("Log report error: " + t.getMessage(), t);
		}
	}
	
	/**
	 * Log record serial number.
	 */
	private static volatile int serialNumber = 0;
	synchronized
	private static Integer getRecordNumber() {
		// Synchronized so concurrent increments are not lost; the mask keeps the value in 0–65535,
		// so after 65535 the next number is 0, and the first number issued is 1.
		serialNumber = (serialNumber + 1) & 0xFFFF;
		return new Integer(serialNumber);
	}
}
