package jp.co.eldeto.foundation.datastore.exception;

/**
 * {@code Mapper}オブジェクトで親の指定が不正な場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class IllegalRelationshipException extends DataStoreApplicationException {

	/**
	 * コンストラクタ。
	 * 
	 */
	public IllegalRelationshipException() {
		// Checked exception through DataStoreApplicationException, and it takes part in the key
		// and values lookup there.
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public IllegalRelationshipException(String message) {
		// The message is passed unchanged to the base class.
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public IllegalRelationshipException(Throwable cause) {
		// A wrapped DataStoreApplicationException cause supplies getKey and getValues when none
		// are set here.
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
	public IllegalRelationshipException(String message, Throwable cause) {
		super(message, cause);
	}

}
