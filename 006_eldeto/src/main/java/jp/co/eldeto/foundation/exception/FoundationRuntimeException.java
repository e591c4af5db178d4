package jp.co.eldeto.foundation.exception;

/**
 * 基盤で使用される実行時例外の基底クラスです。
 */
@SuppressWarnings("serial")
public class FoundationRuntimeException extends RuntimeException {

	/**
	 * コンストラクタ。
	 */
	public FoundationRuntimeException() {
		// Unchecked base class: subclasses are not forced into throws clauses.
		super();
	}

	/**
	 * コンストラクタ。
	 *
	 * @param message メッセージ
	 */
	public FoundationRuntimeException(String message) {
		// The message goes to RuntimeException unchanged.
		super(message);
	}

	/**
	 * コンストラクタ。
	 *
	 * @param trowable 原因
	 */
	public FoundationRuntimeException(Throwable trowable) {
		// The cause is chained, and RuntimeException builds the message from it.
		super(trowable);
	}

	/**
	 * コンストラクタ。
	 *
	 * @param message メッセージ
	 * @param throwable 原因
	 */
	public FoundationRuntimeException(String message, Throwable throwable) {
		// Message and cause are both stored by RuntimeException.
		super(message, throwable);
	}
}
