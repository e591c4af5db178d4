package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * Checked exception with message-only constructors. No cause can be attached, so a wrapped
 * exception's stack trace is lost unless it is put into the message.
 */
public class SQLDialectNotAvailableException extends Exception {

	/**
	 * Creates a new instance of <code>SQLDialectNotAvailableException</code>
	 * without detail message.
	 */
	public SQLDialectNotAvailableException() {
	}

	/**
	 * Constructs an instance of <code>SQLDialectNotAvailableException</code> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public SQLDialectNotAvailableException(String msg) {
		// The message is passed unchanged to Exception. A null msg gives a null getMessage().
		super(msg);
	}
}
