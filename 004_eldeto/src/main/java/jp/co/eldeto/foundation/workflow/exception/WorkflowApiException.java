package jp.co.eldeto.foundation.workflow.exception;

import jp.co.eldeto.system.workflow.exception.LevelType;

/**
 * WebAPIが直接スローする例外です。<br />
 * 
 */
public class WorkflowApiException extends WorkflowException {

	private static final long serialVersionUID = -4991072211036674114L;

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowApiException() {
		// Every constructor only passes its arguments to WorkflowException, which stores the
		// level, ID and arguments and builds the sub-messages from the cause.
		super();
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 */
	public WorkflowApiException(String messageId) {
		// A lone String selects this constructor rather than the varargs form, so getMessageArgs()
		// returns null.
		super( messageId );
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowApiException(String messageId, String... messageArgs) {
		super( messageId, messageArgs );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 */
	public WorkflowApiException(LevelType errorLevel, String messageId) {
		super( errorLevel, messageId );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowApiException(LevelType errorLevel, String messageId, String... messageArgs) {
		super( errorLevel, messageId, messageArgs );
	}

	/**
	 * コンストラクタ
	 * 
	 * @param e 例外
	 */
	public WorkflowApiException(Throwable e) {
		// Getting the sub-messages from the cause requires a non-null cause; a null cause throws
		// NullPointerException.
		super(e);
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDと例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 */
	public WorkflowApiException(String messageId, Throwable e) {
		super( messageId, e);
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDと例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowApiException(String messageId, Throwable e, String... messageArgs) {
		super( messageId, e, messageArgs );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベル、エラーメッセージID、例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 */
	public WorkflowApiException(LevelType errorLevel, String messageId, Throwable e) {
		super( errorLevel, messageId, e );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベル、エラーメッセージID、例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowApiException(LevelType errorLevel, String messageId, Throwable e, String... messageArgs) {
		super( errorLevel, messageId, e, messageArgs );
	}

}
