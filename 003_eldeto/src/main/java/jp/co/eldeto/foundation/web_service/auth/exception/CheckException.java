package jp.co.eldeto.foundation.web_service.auth.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Raised by a module's request check (WSAuthModule#check) when the request itself is unacceptable.
 */
public class CheckException extends FoundationException {

	/**
	 * InvalidSecurityTokenException extends this, so catching CheckException also catches rejected
	 * tokens.
	 */
	public CheckException() {
		super();
	}

	public CheckException(String s) {
		super(s);
	}

	public CheckException(Throwable cause) {
		super(cause);
	}

	public CheckException(String s, Throwable cause) {
		super(s, cause);
	}

}
