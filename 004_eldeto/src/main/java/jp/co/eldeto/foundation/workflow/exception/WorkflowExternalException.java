package jp.co.eldeto.foundation.workflow.exception;

import jp.co.eldeto.system.workflow.exception.LevelType;

/**
 * 外部公開用 Exception
 * 
 */
public class WorkflowExternalException extends WorkflowException {

	private static final long serialVersionUID = -1878127239365016583L;

	/**
	 * Passed as the message ID by every constructor taking a message; the caller's text becomes
	 * its single argument.
	 */
	public static final String ERROR_MESSAGE_ID = "IMW.PLG.ERR.9053";

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowExternalException() {
		super();
	}

	/**
	 * コンストラクタ<br />
	 * メッセージを指定して、インスタンスを作成します。<br />
	 * 
	 * @param message メッセージ
	 */
	public WorkflowExternalException(String message) {
		// The message goes in as the one element of messageArgs, not as the ID, so getMessageId()
		// returns ERROR_MESSAGE_ID and getMessageArgs() returns {message}.
		super( ERROR_MESSAGE_ID, message );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとメッセージを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param message メッセージ
	 */
	public WorkflowExternalException(LevelType errorLevel, String message) {
		super( errorLevel, ERROR_MESSAGE_ID, message );
	}

	/**
	 * コンストラクタ
	 * 
	 * @param cause 例外
	 */
	public WorkflowExternalException(Throwable cause) {
		// Unlike the other constructors, this one does not set ERROR_MESSAGE_ID; messageId stays
		// null and only the cause's details reach the sub-messages.
		super( cause );
	}

	/**
	 * コンストラクタ<br />
	 * メッセージを指定して、インスタンスを作成します。<br />
	 * 
	 * @param message メッセージ
	 * @param cause 例外
	 */
	public WorkflowExternalException(String message, Throwable cause) {
		// The argument order differs from the parameter order: the ID comes first, then the cause,
		// then the message as the varargs argument.
		super( ERROR_MESSAGE_ID, cause, message );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとメッセージを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param message メッセージ
	 * @param cause 例外
	 */
	public WorkflowExternalException(LevelType errorLevel, String message, Throwable cause) {
		super( errorLevel, ERROR_MESSAGE_ID, cause, message );
	}

}
