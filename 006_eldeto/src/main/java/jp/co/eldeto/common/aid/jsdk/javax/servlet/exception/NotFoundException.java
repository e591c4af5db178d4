package jp.co.eldeto.common.aid.jsdk.javax.servlet.exception;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;

/**
 * A request refused with HTTP status 404.
 */
@SuppressWarnings("serial")
public class NotFoundException extends ExtendedServletException {

	/**
	 * Only a message; use the other constructor to keep the causing exception.
	 */
	public NotFoundException(String message) {
		super(message);
	}

	public NotFoundException(String message, Throwable rootCause) {
		super(message, rootCause);
	}
}
