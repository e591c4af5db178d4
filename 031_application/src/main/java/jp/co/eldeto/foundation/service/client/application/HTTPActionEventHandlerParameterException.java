/*
 * Subclass raised when request parameters cannot be built, so callers catching
 * HTTPActionEventHandlerException also receive it.
 */
package jp.co.eldeto.foundation.service.client.application;

public class HTTPActionEventHandlerParameterException extends HTTPActionEventHandlerException {
	public HTTPActionEventHandlerParameterException(String msg) {
		super(msg);
	}
	
	public HTTPActionEventHandlerParameterException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
