package jp.co.eldeto.system.servlet.exception;

import javax.servlet.ServletException;

/**
 * ラッピング例外の null を許可した ServletException です。
 * 
 *
 */
@SuppressWarnings("serial")
public class ExtendedServletException extends ServletException {

	/**
	 * コンストラクタ
	 */
	public ExtendedServletException() {
		super();
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param message エラーメッセージ
	 */
	public ExtendedServletException(String message) {
		super(message);
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param message エラーメッセージ
	 * @param rootCause 根本的な例外
	 */
	public ExtendedServletException(String message, Throwable rootCause) {
		// The servlet container's ServletException may keep rootCause only as getRootCause() and
		// leave getCause() empty, so the next check fixes that.
		super(message, rootCause);
		//ラッピング例外が有効になっていない場合は、強制的にラッピングする。
		if(this.getCause() != rootCause) {
			// This can only run while the cause is still unset; initCause throws
			// IllegalStateException if a cause was already set.
			initCause(rootCause);
		}
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param rootCause 根本的な例外
	 */
	public ExtendedServletException(Throwable rootCause) {
		// Same forced wrapping as the two-argument constructor, for callers that have no message.
		super(rootCause);
		//ラッピング例外が有効になっていない場合は、強制的にラッピングする。
		if(this.getCause() != rootCause) {
			initCause(rootCause);
		}
	}
}
