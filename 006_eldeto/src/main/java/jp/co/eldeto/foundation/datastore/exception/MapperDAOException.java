package jp.co.eldeto.foundation.datastore.exception;

/**
 * {@code MapperDAO}オブジェクトで異常が発生した場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class MapperDAOException extends DataStoreSystemException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public MapperDAOException() {
		// Unchecked through DataStoreSystemException, so callers do not have to declare it.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public MapperDAOException(String message) {
		// The message is passed unchanged to DataStoreSystemException.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public MapperDAOException(Throwable cause) {
		// The cause is chained so the underlying failure stays reachable.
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
	public MapperDAOException(String message, Throwable cause) {
		super(message, cause);
	}

}
