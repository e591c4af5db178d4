package jp.co.eldeto.framework.base.data;

/**
 * DAO の取得・生成に失敗したことを示す例外。
 */
public class DAOException extends DataAccessException {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public DAOException(String message) {
		// Only a message is kept; this constructor takes no cause.
		super(message);
	}
}
