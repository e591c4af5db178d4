package jp.co.eldeto.app.producer.core.util;

/**
 * コンポーネントID・パッケージ名などの入力値検証でエラーとなったことを表す例外。
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is used as given and no cause is attached.
	 */
	public ValidationException(String message) {
		super(message);
	}
}
