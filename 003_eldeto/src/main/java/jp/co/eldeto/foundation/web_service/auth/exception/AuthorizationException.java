package jp.co.eldeto.foundation.web_service.auth.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Raised when the user may not call the requested web service operation (WSAuthModule#authorization).
 */
public class AuthorizationException extends FoundationException {

	/**
	 * A sibling of AuthenticationException and not its subclass, so each must be caught
	 * separately.
	 */
	public AuthorizationException() {
		super();
	}

	public AuthorizationException(String s) {
		super(s);
	}

	public AuthorizationException(Throwable cause) {
		super(cause);
	}

	public AuthorizationException(String s, Throwable cause) {
		super(s, cause);
	}

}
