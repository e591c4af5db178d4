package jp.co.eldeto.framework.base.service.validator;

/**
 * バリデータの初期化・処理に失敗したことを示す例外。
 */
public class ValidatorException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public ValidatorException(String message) {
		// Carries only a message; this exception has no constructor that takes a cause.
		super(message);
	}
}
