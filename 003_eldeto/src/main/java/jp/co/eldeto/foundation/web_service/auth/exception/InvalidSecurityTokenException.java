package jp.co.eldeto.foundation.web_service.auth.exception;

/**
 * A CheckException raised when a security token is not acceptable, e.g. a WSSE token received a second time.
 */
public class InvalidSecurityTokenException extends CheckException {

	/**
	 * Caught by any handler for CheckException, and reported apart from failed credentials.
	 */
	public InvalidSecurityTokenException() {
		super();
	}

	public InvalidSecurityTokenException(String s) {
		super(s);
	}

	public InvalidSecurityTokenException(Throwable cause) {
		super(cause);
	}

	public InvalidSecurityTokenException(String s, Throwable cause) {
		super(s, cause);
	}

}
