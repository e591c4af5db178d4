package jp.co.eldeto.framework.base.data;

/**
 * データコネクタの処理に失敗したことを示す例外。
 */
public class DataConnectorException extends DataAccessException {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public DataConnectorException(String message) {
		// Carries a message only; no cause is passed to the base.
		super(message);
	}
}
