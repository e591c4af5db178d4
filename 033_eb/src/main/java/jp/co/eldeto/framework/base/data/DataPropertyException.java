package jp.co.eldeto.framework.base.data;

/**
 * データアクセスの設定(プロパティ)に不備があることを示す例外。
 */
public class DataPropertyException extends DataAccessException {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public DataPropertyException(String message) {
		// Carries a message only; no cause is passed to the base.
		super(message);
	}
}
