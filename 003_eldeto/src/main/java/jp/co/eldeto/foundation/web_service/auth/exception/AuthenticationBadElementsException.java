/*
 * Signals that the credentials in a request could not be parsed or split into the expected
 * elements; the WSSE and BPMS init paths throw it, and its constructors only pass message and
 * cause upward.
 */
package jp.co.eldeto.foundation.web_service.auth.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

public class AuthenticationBadElementsException extends FoundationException {
	
	
	
	public AuthenticationBadElementsException() {
		super();
	}
	
	
	
	/**
	 * 
	 * @param s String
	 */
	public AuthenticationBadElementsException(String s) {
		super(s);
	}
	
	
	
	/**
	 * 
	 * @param cause Throwable
	 */
	public AuthenticationBadElementsException(Throwable cause) {
		super(cause);
	}
	
	
	
	/**
	 * 
	 * @param s String
	 * @param cause Throwable
	 */
	public AuthenticationBadElementsException(String s, Throwable cause) {
		super(s, cause);
	}
	
	
	
}
