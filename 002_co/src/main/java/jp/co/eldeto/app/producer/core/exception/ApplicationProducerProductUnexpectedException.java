package jp.co.eldeto.app.producer.core.exception;

/**
 * ApplicationProducerProductUnexpectedExceptionの実装。<br>
 */
public class ApplicationProducerProductUnexpectedException extends RuntimeException {
	
	/**
	 * コンストラクタ。<br>
	 * @param causeMessage 原因メッセージ.
	 */
	public ApplicationProducerProductUnexpectedException(String causeMessage) {
		// Unlike the core exception, no constructor here writes to the plug-in log.
		super(causeMessage);
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param cause 原因例外
	 */
	public ApplicationProducerProductUnexpectedException(Throwable cause) {
		// With only a cause, Throwable uses cause.toString() as the message.
		super(cause);
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param causeMessage 原因メッセージ.
	 * @param cause 原因例外
	 */
	public ApplicationProducerProductUnexpectedException(String causeMessage, Throwable cause) {
		super(causeMessage, cause);
	}
}
