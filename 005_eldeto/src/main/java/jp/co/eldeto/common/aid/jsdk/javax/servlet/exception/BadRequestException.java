package jp.co.eldeto.common.aid.jsdk.javax.servlet.exception;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;

/**
 * A request refused with HTTP status 400: its parameters are missing or do not verify.
 */
@SuppressWarnings("serial")
public class BadRequestException extends ExtendedServletException {

	public BadRequestException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause that made the parameters fail to verify as the root cause.
	 */
	public BadRequestException(String message, Throwable rootCause) {
		super(message, rootCause);
	}
}
