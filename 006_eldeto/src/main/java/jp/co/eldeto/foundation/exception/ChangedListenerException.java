package jp.co.eldeto.foundation.exception;

/**
 * 設定元によって変更された設定が、受け取り先で拒否されたことを表す例外です。<br>
 *
 */
@SuppressWarnings("serial")
public class ChangedListenerException extends FoundationException {

	/**
	 * コンストラクタ。
	 */
	public ChangedListenerException() {
		// Checked exception, so a rejected setting change has to be declared or handled by the
		// caller.
		super();
	}

	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ
	 */
	public ChangedListenerException(final String message) {
		// The message is passed unchanged to FoundationException.
		super(message);
	}

	/**
	 * コンストラクタ。<br>
	 * 	<br>
	 * @param cause 根本的な原因
	 */
	public ChangedListenerException(final Throwable cause) {
		// The cause is chained through FoundationException.
		super(cause);
	}

	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ
	 * @param cause 根本的な原因
	 */
	public ChangedListenerException(final String message, final Throwable cause) {
		// Message and cause are both kept for the listener's rejection.
		super(message, cause);
	}
}  // class end
