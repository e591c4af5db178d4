package jp.co.eldeto.system.servlet.exception;

/**
 * セッションファイルが競合を起こす場合に使用されます。
 * 
 *
 */
public class ConflictException4session extends ConflictException {

	/**
	 * コンストラクタ.
	 */
	public ConflictException4session() {
		// Subtype for session file conflicts, so callers can catch it apart from other
		// ConflictException cases.
		super();
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 */
	public ConflictException4session(String message) {
		// Only the message is set; no cause is attached here.
		super(message);
	}

	/**
	 * コンストラクタ.
	 * 
	 * @param message 詳細メッセージ
	 * @param rootCause 根本的な例外
	 */
	public ConflictException4session(String message, Throwable rootCause) {
		// The root cause is passed up so the parent's forced wrapping covers this subtype as well.
		super(message, rootCause);
	}
}
