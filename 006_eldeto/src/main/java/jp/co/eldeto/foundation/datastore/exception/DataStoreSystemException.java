package jp.co.eldeto.foundation.datastore.exception;

import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

/**
 * データストア系のシステム異常が発生した場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class DataStoreSystemException extends FoundationRuntimeException {
	
	/**
	 * 新しい{@code DataStoreSystemException}をコンストラクトします。
	 * 継承した{@code RuntimeException}に対してnullを詳細として渡します。
	 * 
	 */
	public DataStoreSystemException() {
		// The detail message stays null with this constructor.
		super();
	}

	/**
	 * 指定した詳細メッセージを持つ新しい{@code DataStoreSystemException}を構築します。
	 * 引数{@code message}は継承した{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための詳細メッセージです。
	 * 
	 * @param message
	 *            詳細メッセージを保存します。
	 */
	public DataStoreSystemException(String message) {
		// The message is passed to FoundationRuntimeException unchanged.
		super(message);
	}

	/**
	 * 指定された原因してを持つ新しい{@code DataStoreSystemException}を構築します。
	 * 引数causeは継承した{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための原因です。
	 * 
	 * @param cause
	 *            原因を保存します。
	 */
	public DataStoreSystemException(Throwable cause) {
		// The cause is chained so getCause returns it later.
		super(cause);
	}

	/**
	 * 指定した詳細メッセージと原因を持つ新しい{@code DataStoreSystemException}を構築します。
	 * 引数{@code message}は継承した{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための詳細メッセージです。
	 * また、引数{@code cause}は{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための原因です。
	 * 
	 * @param message
	 *            詳細メッセージを保存します。
	 * @param cause
	 *            原因を保存します。
	 */
	public DataStoreSystemException(String message, Throwable cause) {
		// Both message and cause are passed through, so wrapping keeps the original stack trace
		// reachable.
		super(message, cause);
	}

}
