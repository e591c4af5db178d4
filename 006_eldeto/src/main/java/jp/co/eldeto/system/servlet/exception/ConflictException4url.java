package jp.co.eldeto.system.servlet.exception;

/**
 * URL に対する競合が起きた場合に使用されます。
 * 
 *
 */
public class ConflictException4url extends ConflictException {

	/**
	 * コンストラクタ.
	 */
	public ConflictException4url() {
		// Subtype for URL conflicts; a catch of ConflictException still receives it.
		super();
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 */
	public ConflictException4url(String message) {
		// Only the message is set; the cause stays unset.
		super(message);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 * @param rootCause 根本的な例外
	 */
	public ConflictException4url(String message, Throwable rootCause) {
		// The root cause is passed up unchanged for the parent to wrap.
		super(message, rootCause);
	}
}
