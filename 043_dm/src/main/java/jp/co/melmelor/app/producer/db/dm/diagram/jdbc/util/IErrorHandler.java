package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

/**
 * Error handler API.  Implement this interface and pass it to
 * relevant classes so that errors and exceptions are trapped properly.
 */
public interface IErrorHandler {
	/**
	 * Handle an error.
	 * @param aMessage that explains error.
	 * @param aThrowable cause of this error.
	 */
	void handleError(Object aMessage, Throwable aThrowable);

	/**
	 * Handle an error.
	 * @param aMessage that explains error.
	 */
	void handleError(Object aMessage);
}
