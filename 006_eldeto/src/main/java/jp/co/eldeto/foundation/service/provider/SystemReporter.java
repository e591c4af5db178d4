package jp.co.eldeto.foundation.service.provider;

import java.io.IOException;

/**
 * <p>System log output.</p>
 *
 * @see SystemErrorReporter
 */
public interface SystemReporter {
	/**
	 * Issue a line of log<br>
	 * @param message string
	 * @see java.io.PrintStream#println
	 */
	public void write(String message);
	/**
	 * <p>Flush the log.</p>
	 * @throws java.io.IOException If an I / O error occurs
	 * @see java.io.PrintStream#flush
	 */
	public void flush() throws IOException;
}
