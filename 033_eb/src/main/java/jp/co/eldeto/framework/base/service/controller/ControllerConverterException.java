package jp.co.eldeto.framework.base.service.controller;

/**
 * コントローラコンバータの初期化・変換に失敗したことを示す例外。
 */
public class ControllerConverterException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public ControllerConverterException(String message) {
		// Checked; thrown from init when the converter cannot be set up.
		super(message);
	}
}
