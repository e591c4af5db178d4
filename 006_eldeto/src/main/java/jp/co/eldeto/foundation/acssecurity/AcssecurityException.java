package jp.co.eldeto.foundation.acssecurity;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * A failure in access security, with the thrower's code kept beside the message.
 */
@SuppressWarnings("serial")
public class AcssecurityException extends FoundationException {

	/** error code given by the thrower (-1: not specified) */
	private final int code;

	public AcssecurityException(String message, int code) {
		super(message);
		this.code = code;
	}

}
