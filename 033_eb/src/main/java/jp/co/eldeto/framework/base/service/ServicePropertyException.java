package jp.co.eldeto.framework.base.service;

/**
 * サービス定義に不備があることを示す例外。
 */
public class ServicePropertyException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public ServicePropertyException(String message) {
		// Thrown by DefaultTransition when no next page is defined for a key.
		super(message);
	}
}
