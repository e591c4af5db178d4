package jp.co.eldeto.framework.base.data;

/**
 * データアクセスに失敗したことを示す例外。データアクセス系例外の基底クラス。
 */
public class DataAccessException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public DataAccessException(String message) {
		// The base of the data access exceptions, so callers can catch them all together.
		super(message);
	}
}
