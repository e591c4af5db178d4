package jp.co.eldeto.foundation.workflow.exception;

import jp.co.eldeto.system.workflow.exception.LevelType;

/**
 * プラグインがスローする例外です。<br />
 * 
 */
public class WorkflowPluginException extends WorkflowException {

	private static final long serialVersionUID = 661043839365289083L;

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowPluginException() {
		// Every constructor delegates unchanged to WorkflowException; catching this type separates
		// errors thrown from plugins from other workflow errors.
		super();
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 */
	public WorkflowPluginException(String messageId) {
		// A call with only an ID binds here, so getMessageArgs() returns null rather than an empty
		// array.
		super( messageId );
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowPluginException(String messageId, String... messageArgs) {
		super( messageId, messageArgs );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 */
	public WorkflowPluginException(LevelType errorLevel, String messageId) {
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
	public WorkflowPluginException(LevelType errorLevel, String messageId, String... messageArgs) {
		super( errorLevel, messageId, messageArgs );
	}

	/**
	 * コンストラクタ
	 * 
	 * @param e 例外
	 */
	public WorkflowPluginException(Throwable e) {
		// The cause must be non-null; the superclass reads its ID or message to build the
		// sub-messages and throws NullPointerException on null.
		super(e);
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDと例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 */
	public WorkflowPluginException(String messageId, Throwable e) {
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
	public WorkflowPluginException(String messageId, Throwable e, String... messageArgs) {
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
	public WorkflowPluginException(LevelType errorLevel, String messageId, Throwable e) {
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
	public WorkflowPluginException(LevelType errorLevel, String messageId, Throwable e, String... messageArgs) {
		super( errorLevel, messageId, e, messageArgs );
	}

}
