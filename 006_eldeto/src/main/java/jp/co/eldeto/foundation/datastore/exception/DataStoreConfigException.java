package jp.co.eldeto.foundation.datastore.exception;

/**
 * データストア設定不正における例外です。
 * 
 */
@SuppressWarnings("serial")
public class DataStoreConfigException extends DataStoreSystemException {

	/** コンストラクタ。 */
	public DataStoreConfigException() { super(); }

	/**
	 * コンストラクタ。
	 * 
	 * @param msg メッセージ文字列
	 */
	public DataStoreConfigException(final String msg) { super(msg); }

	/**
	 * コンストラクタ。
	 * 
	 * @param msg メッセージ文字列
	 * @param throwable 根本的な原因
	 */
	public DataStoreConfigException(final String msg, final Throwable throwable) { super(msg, throwable); }

	/**
	 * コンストラクタ。
	 * 
	 * @param throwable 根本的な原因
	 */
	public DataStoreConfigException(final Throwable throwable) { super(throwable); }
}
