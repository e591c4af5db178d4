package jp.co.eldeto.foundation.datastore.exception;

/**
 * 不正なロケールを設定した場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class IllegalLocaleException extends DataNotFoundException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public IllegalLocaleException() {
		// Extends DataNotFoundException, so handlers for missing data also catch an illegal
		// locale.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public IllegalLocaleException(String message) {
		// The message is passed unchanged to DataNotFoundException.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public IllegalLocaleException(Throwable cause) {
		// The cause is chained through DataNotFoundException.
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
	public IllegalLocaleException(String message, Throwable cause) {
		super(message, cause);
	}

}
