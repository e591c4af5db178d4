package jp.co.eldeto.foundation.web_service.auth.exception;

public class ExpiredDataException extends CheckException {
	
	
	
	/**
	 * A CheckException raised when a token's Created time falls outside the accepted window, in
	 * either direction.
	 */
	public ExpiredDataException() {
		super();
	}
	
	
	
	/**
	 * 
	 * @param s String
	 */
	public ExpiredDataException(String s) {
		super(s);
	}
	
	
	
	/**
	 * 
	 * @param cause Throwable
	 */
	public ExpiredDataException(Throwable cause) {
		super(cause);
	}
	
	
	
	/**
	 * 
	 * @param s String
	 * @param cause Throwable
	 */
	public ExpiredDataException(String s, Throwable cause) {
		super(s, cause);
	}
	
	
	};
