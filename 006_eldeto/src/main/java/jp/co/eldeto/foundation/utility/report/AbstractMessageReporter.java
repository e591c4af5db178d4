package jp.co.eldeto.foundation.utility.report;

import java.io.IOException;

/**
 * A reporter that reports data as its text and has nothing to flush.
 */
public abstract class AbstractMessageReporter implements MessageReporter {

	public abstract void report(String message);

	public void report(Object data) {
		// String.valueOf turns null into "null" instead of throwing.
		report(String.valueOf(data));
	}

	public void flush() throws IOException {
	}
}
