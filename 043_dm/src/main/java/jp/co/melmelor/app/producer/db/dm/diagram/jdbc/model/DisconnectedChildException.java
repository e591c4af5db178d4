/*
 * Unchecked exception thrown when a column has no table or no SQL dialect for an operation.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

public class DisconnectedChildException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DisconnectedChildException() {
		super();
	}

	public DisconnectedChildException(String message) {
		super(message);
	}
}
