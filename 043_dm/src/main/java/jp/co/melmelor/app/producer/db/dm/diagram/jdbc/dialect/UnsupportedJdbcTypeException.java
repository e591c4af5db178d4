package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * An exception representing unsupported JDBC type conversion.
 */
public class UnsupportedJdbcTypeException extends Exception {

	/**
	 * Creates a new instance of <code>UnsupportedJdbcTypeException</code>
	 * without detail message.
	 */
	public UnsupportedJdbcTypeException() {
	}

	/**
	 * Constructs an instance of <code>UnsupportedJdbcTypeException</code> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public UnsupportedJdbcTypeException(String msg) {
		// Checked exception for a JDBC type conversion that is not supported. It carries only a
		// message, so any type details must be put into msg.
		super(msg);
	}
}
