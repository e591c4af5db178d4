package jp.co.eldeto.foundation.datastore.exception;

/**
 * 指定した{@code Term}が{@code TermManager}に存在しない場合にスローされる例外です。
 * 
 */
@SuppressWarnings("serial")
public class IllegalTermException extends DataNotFoundException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public IllegalTermException() {
		// Extends DataNotFoundException, so an unknown term is handled like other missing data.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public IllegalTermException(String message) {
		// The message is passed unchanged to DataNotFoundException.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public IllegalTermException(Throwable cause) {
		// The cause is chained through DataNotFoundException.
		super(cause);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            メッセージです。
	 * @param cause
	 *            原因となる例外です。
	 */
	public IllegalTermException(String message, Throwable cause) {
		super(message, cause);
	}

}
