package jp.co.eldeto.common.aid.jsdk.javax.servlet.exception;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;

/**
 * A request refused with HTTP status 413.
 */
@SuppressWarnings("serial")
public class RequestEntityTooLargeException extends ExtendedServletException {

	/**
	 * Only a message; use the other constructor to keep the causing exception.
	 */
	public RequestEntityTooLargeException(String message) {
		super(message);
	}

	/**
	 * Message and cause go unchanged to ExtendedServletException.
	 */
	public RequestEntityTooLargeException(String message, Throwable rootCause) {
		super(message, rootCause);
	}
}
