package jp.co.eldeto.foundation.utility.report;

/**
 * Makes each message a line of its own (ends it with the line separator).
 */
public class LineReportFilter extends FilterMessageReporter {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public LineReportFilter(MessageReporter out) {
		super(out);
	}

	@Override
	public void report(String message) {
		out.report(String.valueOf(message).concat(LINE_SEPARATOR));
	}

	@Override
	public void report(Object data) {
		report(String.valueOf(data));
	}
}
