package jp.co.eldeto.app.producer.ctr.fc.utility;

/**
 * JavaMethodの型情報モデルの不正例外です。
 *
 */
public class IllegalJavaTypeException extends Exception {
	/**
	 * Fixed serial version for Exception serialization; change it only when the serialized form
	 * becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタです。
	 */
	public IllegalJavaTypeException() {
	}

	/**
	 * コンストラクタです。
	 * @param message メッセージ
	 * @param cause 原因
	 */
	public IllegalJavaTypeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタです。
	 * @param message メッセージ
	 */
	public IllegalJavaTypeException(String message) {
		super(message);
	}

	/**
	 * コンストラクタです。
	 * @param cause 原因
	 */
	public IllegalJavaTypeException(Throwable cause) {
		super(cause);
	}
}
