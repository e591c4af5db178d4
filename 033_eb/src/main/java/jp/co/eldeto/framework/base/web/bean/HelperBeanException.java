package jp.co.eldeto.framework.base.web.bean;

/**
 * ヘルパービーンの生成・初期化に失敗したことを示す例外。
 */
public class HelperBeanException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public HelperBeanException(String message) {
		// Carries only a message; this exception has no constructor that takes a cause.
		super(message);
	}
}
