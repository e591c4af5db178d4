package jp.co.eldeto.foundation.datastore.exception;

/**
 * データストア系のシステム異常が発生した場合に発行される例外です。
 * 
 */
@SuppressWarnings("serial")
public class AccessorSystemException extends DataStoreSystemException {

	/**
	 * 新しい{@code AccessorSystemException}をコンストラクトします。
	 * 継承した{@code RuntimeException}に対してnullを詳細として渡します。
	 * 
	 */
	public AccessorSystemException() {
		// Extends DataStoreSystemException, which is a FoundationRuntimeException, so this is
		// unchecked and needs no throws clause.
		super();
	}

	/**
	 * 指定した詳細メッセージを持つ新しい{@code AccessorSystemException}を構築します。
	 * 引数{@code message}は継承した{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための詳細メッセージです。
	 * 
	 * @param message
	 *            詳細メッセージを保存します。
	 */
	public AccessorSystemException(String message) {
		// The message is stored by RuntimeException and returned later by getMessage.
		super(message);
	}

	/**
	 * 指定された原因してを持つ新しい{@code AccessorSystemException}を構築します。
	 * 引数causeは継承した{@code RuntimeException}が利用可能にする、
	 * 後で検索できるようにするための原因です。
	 * 
	 * @param cause
	 *            原因を保存します。
	 */
	public AccessorSystemException(Throwable cause) {
		// The cause is stored by RuntimeException and returned later by getCause.
		super(cause);
	}

	/**
	 * 指定した詳細メッセージと原因を持つ新しい{@code AccessorSystemException}を構築します。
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
	public AccessorSystemException(String message, Throwable cause) {
		// Message and cause are kept together, so neither is lost when one exception wraps
		// another.
		super(message, cause);
	}

}
