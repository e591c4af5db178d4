package jp.co.eldeto.foundation.datastore.exception;

/**
 * 追加または取得対象の拡張プロパティが適切でない場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class IllegalExtensionException extends AccessorException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public IllegalExtensionException() {
		// Extends AccessorException, so handlers for accessor failures also catch this one.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public IllegalExtensionException(String message) {
		// The message is passed unchanged to AccessorException.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public IllegalExtensionException(Throwable cause) {
		// The cause is chained through AccessorException.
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
	public IllegalExtensionException(String message, Throwable cause) {
		super(message, cause);
	}

}
