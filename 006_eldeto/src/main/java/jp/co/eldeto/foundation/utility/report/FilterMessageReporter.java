package jp.co.eldeto.foundation.utility.report;

import java.io.IOException;

/**
 * Passes what it is given on to another reporter; subclasses change it on the way.
 */
public class FilterMessageReporter implements MessageReporter {

	protected MessageReporter out;

	public FilterMessageReporter(MessageReporter out) {
		this.out = out;
	}

	public void report(String message) {
		out.report(message);
	}

	public void report(Object data) {
		out.report(data);
	}

	public void flush() throws IOException {
		out.flush();
	}
}
