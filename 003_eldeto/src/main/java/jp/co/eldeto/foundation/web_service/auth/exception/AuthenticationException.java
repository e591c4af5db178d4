package jp.co.eldeto.foundation.web_service.auth.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Raised when the credentials sent by the client do not match the account (WSAuthModule#authentication).
 */
public class AuthenticationException extends FoundationException {

	/**
	 * Extends FoundationException directly, so a catch of this type does not catch the other auth
	 * exceptions.
	 */
	public AuthenticationException() {
		super();
	}

	public AuthenticationException(String s) {
		super(s);
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}

	public AuthenticationException(String s, Throwable cause) {
		super(s, cause);
	}

}
