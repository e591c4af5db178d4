package jp.co.eldeto.foundation.utility.report;

import java.io.IOException;

/**
 * Takes messages (or other data) and writes them somewhere.
 */
public interface MessageReporter {

	void report(String message);

	void report(Object data);

	void flush() throws IOException;
}
