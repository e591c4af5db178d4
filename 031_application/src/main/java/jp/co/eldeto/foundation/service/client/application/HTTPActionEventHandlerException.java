/*
 * Checked exception for handler failures; execute also uses it to wrap unexpected throwables as
 * the cause.
 */
package jp.co.eldeto.foundation.service.client.application;

public class HTTPActionEventHandlerException extends Exception {
	public HTTPActionEventHandlerException(String msg) {
		super(msg);
	}
	
	public HTTPActionEventHandlerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
