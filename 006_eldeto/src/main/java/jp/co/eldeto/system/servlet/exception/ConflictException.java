package jp.co.eldeto.system.servlet.exception;

/**
 * ファイルが競合を起こす場合に使用されます。
 * 
 *
 */
public class ConflictException extends ExtendedServletException {

	/**
	 * コンストラクタ.
	 */
	public ConflictException() {
		// Builds the exception with no message and no root cause; the parent class handles both
		// being absent.
		super();
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 */
	public ConflictException(String message) {
		// Carries only a detail message, so getCause() stays null unless initCause is called
		// later.
		super(message);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 * @param rootCause 根本的な例外
	 */
	public ConflictException(String message, Throwable rootCause) {
		// Both the message and the root cause go to the parent, which makes sure the cause is
		// attached even when it is null.
		super(message, rootCause);
	}
}
