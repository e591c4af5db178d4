/*
 * Checked exception base whose key and arguments are set after construction through setKey and
 * setValues. When its own field is still null, getKey and getValues look at the cause, so a
 * wrapper reports what a wrapped DataStoreApplicationException carries.
 */
package jp.co.eldeto.foundation.datastore.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * データストアで処理不能や不正な引数をセットした場合に発行される例外に対する基底の例外です。
 * 
 */
@SuppressWarnings("serial")
public class DataStoreApplicationException extends
		FoundationException {

	/**
	 * Null means not set; getKey then falls back to the cause.
	 */
	private String key = null;
	
	private String[] values = null;
	
	/**
	 * コンストラクタ。
	 * 
	 */
	public DataStoreApplicationException() {
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外のメッセージです。
	 */
	public DataStoreApplicationException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause
	 *            原因となる例外です。
	 */
	public DataStoreApplicationException(Throwable cause) {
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
	public DataStoreApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * {@code MessageManager}が処理する際のキーを設定します。
	 *
	 * @param key キー。
	 */
	public void setKey(final String key) {
		this.key = key;
	}
	
	/**
	 * {@code MessageManager}が処理する際のキーの引数を設定します。
	 *
	 * @param values キーの引数。
	 */
	public void setValues(final String[] values) {
		this.values = values;
	}
	
	/**
	 * {@code MessageManager}が処理する際のキーを取得します。
	 *
	 * @return キー。
	 */
	public String getKey() {
		if (key != null) {
			return key;
		} else {
			// 原因の例外がDataStoreApplicationExceptionであれば、そのキーを返す
			if (getCause() != null && getCause() instanceof DataStoreApplicationException) {
				// Recurses down the cause chain: if A wraps B, B wraps C, and only C has key "x",
				// A.getKey() returns "x".
				return ((DataStoreApplicationException)getCause()).getKey();
			} else {
				return null;
			}
		}
	}
	
	/**
	 * {@code MessageManager}が処理する際のキーの引数を取得します。
	 *
	 * @return キーに対する引数。
	 */
	public String[] getValues() {
		// Each getter falls back on its own: an exception with its own values set still takes its
		// key from its cause when key is null.
		if (values != null) {
			return values;
		} else {
			// 原因の例外がDataStoreApplicationExceptionであれば、その引数を返す
			if (getCause() != null && getCause() instanceof DataStoreApplicationException) {
				return ((DataStoreApplicationException)getCause()).getValues();
			} else {
				return null;
			}
		}
	}
}
