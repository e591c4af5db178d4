package jp.co.eldeto.foundation.datastore.exception;

/**
 * 処理中のアクセッサがすでにクローズされている場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class AccessorClosedException extends AccessorException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public AccessorClosedException() {
		// Extends AccessorException, so callers catching that type also receive a closed-accessor
		// failure.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public AccessorClosedException(String message) {
		// The message is passed unchanged to AccessorException; a null message is allowed and left
		// as it is.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public AccessorClosedException(Throwable cause) {
		// The cause becomes the chained cause through AccessorException.
		super(cause);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 * @param cause
	 *            原因となる例外です。
	 */
	public AccessorClosedException(String message, Throwable cause) {
		super(message, cause);
	}

}
