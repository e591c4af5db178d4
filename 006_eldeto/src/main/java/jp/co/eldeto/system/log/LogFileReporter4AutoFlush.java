/*
 * Passes each report to the wrapped reporter and flushes it at once, so output reaches the file
 * per message; a failed flush is written to standard error and not thrown, so the report call
 * still returns normally.
 */
package jp.co.eldeto.system.log;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.foundation.utility.report.FilterMessageReporter;
import jp.co.eldeto.foundation.utility.report.MessageReporter;

/**
 * Log report for real time.
 *
 */
public class LogFileReporter4AutoFlush extends FilterMessageReporter {
	public LogFileReporter4AutoFlush(MessageReporter reporter) {
		super(reporter);
	}
	
	@Override
	synchronized
	public void report(String message) {
		out.report(message);
		
		try{out.flush(); }catch(IOException ioe) {
			StdErr.write("Report I/O error.", ioe);
		}
	}
	
	@Override
	public void report(Object data) {
		// Object reports are passed on unconverted, leaving formatting to the wrapped reporter.
		out.report(data);
		
		try{out.flush(); }catch(IOException ioe) {
			StdErr.write("Report I/O error.", ioe);
		}
	}
}
