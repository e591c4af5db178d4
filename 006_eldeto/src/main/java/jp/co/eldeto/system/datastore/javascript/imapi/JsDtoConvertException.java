package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;

/**
 * jsで定義されたDTOをJava用DTOに変換する際に発生する例外
 */
public class JsDtoConvertException extends DataStoreApplicationException{
	/**
	 * コンストラクタ
	 */
	public JsDtoConvertException()
	{
		// Checked conversion error that the JS bridge methods turn into result code -2.
		super();
	}
	/**
	 * コンストラクタ
	 * @param message
	 */
	public JsDtoConvertException(String message)
	{
		super(message);
	}
	/**
	 * コンストラクタ
	 * @param cause
	 */
	public JsDtoConvertException(Throwable cause)
	{
		super(cause);
	}
	/**
	 * コンストラクタ
	 * @param message
	 * @param cause
	 */
	public JsDtoConvertException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
