package jp.co.eldeto.foundation.appcomn;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * A failure in appcomn, with the thrower's code kept beside the message.
 */
@SuppressWarnings("serial")
public class AppcomnException extends FoundationException {

	/** error code given by the thrower (-1: not specified) */
	private final int code;

	public AppcomnException(String message, int code) {
		super(message);
		this.code = code;
	}

}
