package jp.co.eldeto.foundation.datastore.exception;

/**
 * {@code TermManager}オブジェクトで異常が発生した場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class TermManagerException extends DataStoreApplicationException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public TermManagerException() {
		// Checked exception through DataStoreApplicationException, so it takes part in the key and
		// values lookup.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public TermManagerException(String message) {
		// The message is passed unchanged to the base class.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public TermManagerException(Throwable cause) {
		// A wrapped DataStoreApplicationException cause supplies getKey and getValues when none
		// are set here.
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
	public TermManagerException(String message, Throwable cause) {
		super(message, cause);
	}

}
