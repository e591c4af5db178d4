package jp.co.eldeto.foundation.datastore.exception;

/**
 * 不正なプロパティ値が設定されている場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class AccessorIllegalPropertyValueException extends
		AccessorException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public AccessorIllegalPropertyValueException() {
		// Extends AccessorException, so a bad property value can be caught together with the other
		// accessor failures.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public AccessorIllegalPropertyValueException(String message) {
		// The message is passed unchanged to AccessorException.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public AccessorIllegalPropertyValueException(Throwable cause) {
		// The cause is chained through AccessorException so the original failure stays reachable.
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
	public AccessorIllegalPropertyValueException(String message,
			Throwable cause) {
		super(message, cause);
	}

}
