package jp.co.eldeto.framework.base.service;

/**
 * サービスマネージャの処理に失敗したことを示す例外。
 */
public class ServiceManagerException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public ServiceManagerException(String message) {
		// Checked and separate from the data access exceptions; it is not a DataAccessException.
		super(message);
	}
}
