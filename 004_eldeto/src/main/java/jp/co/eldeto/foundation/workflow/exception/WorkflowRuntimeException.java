package jp.co.eldeto.foundation.workflow.exception;

/**
 * This is unchecked and does not extend WorkflowException, so it carries no level, message ID or
 * sub-messages and is not caught by handlers for that type.
 */
public class WorkflowRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 5771604955881123014L;

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowRuntimeException() {
		super();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param message メッセージ
	 */
	public WorkflowRuntimeException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param cause 例外
	 */
	public WorkflowRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param message メッセージ
	 * @param cause 例外
	 */
	public WorkflowRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
