package jp.co.eldeto.foundation.datastore.exception;


/**
 * An AccessorException, so AccessorException handlers catch it too. Catch this one first to tell
 * the cases apart.
 */
@SuppressWarnings("serial")
public class DataNotFoundException extends AccessorException {

	public DataNotFoundException() {
		super();
	}

	public DataNotFoundException(String message) {
		super(message);
	}

	public DataNotFoundException(Throwable cause) {
		super(cause);
	}

	public DataNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

}
