package jp.co.eldeto.foundation.security.exception;


/**
 * Each constructor only passes its arguments on to AccessSecurityException; nothing else is
 * stored.
 */
@SuppressWarnings("serial")
public class NoSessionException extends AccessSecurityException {

	public NoSessionException() {
		super();
	}

	public NoSessionException(String message) {
		super(message);
	}

	public NoSessionException(Throwable cause) {
		super(cause);
	}

	public NoSessionException(String message, Throwable cause) {
		super(message, cause);
	}

}
