package jp.co.eldeto.foundation.service.provider;

/**
 * <p>System log output that also supports output of an exception together with the message.</p>
 *
 * @see SystemReporter
 */
public interface SystemErrorReporter extends SystemReporter {
	/**
	 * <p>Issue a line of log.</p>
	 * <p>the string has been specified, issued together with the Throwable.</p>
	 * @param message string
	 * @param th Throwable
	 */
	public void write(String message, Throwable th);
}
