package jp.co.eldeto.foundation.datastore.exception;


/**
 * Base of the accessor failures. DataNotFoundException extends it, so catching this catches both.
 */
@SuppressWarnings("serial")
public class AccessorException extends DataStoreApplicationException {

	public AccessorException() {
		super();
	}

	public AccessorException(String message) {
		super(message);
	}

	public AccessorException(Throwable cause) {
		super(cause);
	}

	public AccessorException(String message, Throwable cause) {
		super(message, cause);
	}

}
