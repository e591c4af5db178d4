package jp.co.eldeto.framework.base.service.controller;

/**
 * リクエストの形式が不正であることを示す例外。
 */
public class RequestFormatException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public RequestFormatException(String message) {
		// Checked; thrown from convert when the request's form is wrong.
		super(message);
	}
}
