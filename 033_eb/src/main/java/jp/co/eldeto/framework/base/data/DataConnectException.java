package jp.co.eldeto.framework.base.data;

/**
 * データソースへの接続の生成に失敗したことを示す例外。
 */
public class DataConnectException extends DataAccessException {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public DataConnectException(String message) {
		// Carries a message only; no cause is passed to the base.
		super(message);
	}
}
