package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

/**
 * ErrorHandler that does nothing.
 *
 * This class may be instantiated.
 */
public class NullErrorHandler implements IErrorHandler {

	/**
	 * Do nothing.
	 */
	public void handleError(Object aCause, Throwable aThrowable) {
	}

	/**
	 * Do nothing.
	 */
	public void handleError(Object aMessage) {
	}	
}
