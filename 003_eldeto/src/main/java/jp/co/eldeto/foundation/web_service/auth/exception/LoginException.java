package jp.co.eldeto.foundation.web_service.auth.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Raised when the login that follows a successful authentication fails (WSAuthModule#login).
 */
public class LoginException extends FoundationException {

	/**
	 * Extends FoundationException directly, not AuthenticationException, so neither catch covers
	 * the other.
	 */
	public LoginException() {
		super();
	}

	public LoginException(String s) {
		super(s);
	}

	public LoginException(Throwable cause) {
		super(cause);
	}

	public LoginException(String s, Throwable cause) {
		super(s, cause);
	}

}
