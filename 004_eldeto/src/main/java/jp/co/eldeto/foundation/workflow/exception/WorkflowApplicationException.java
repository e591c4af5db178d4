package jp.co.eldeto.foundation.workflow.exception;

import jp.co.eldeto.system.workflow.exception.LevelType;

/**
 * プロセス／アプリ側がスローする例外です。<br />
 * 主にプロセス／アプリ側の実装で発生します。 一部の例外についてはコンポーネント内で発生する場合もあります。<br />
 * 
 */
public class WorkflowApplicationException extends WorkflowException {

	private static final long serialVersionUID = -8117908965143472755L;

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowApplicationException() {
		// Every constructor passes its arguments unchanged to WorkflowException; this type differs
		// only in its class, which lets callers catch it separately.
		super();
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 */
	public WorkflowApplicationException(String messageId) {
		// A lone message ID selects this constructor, not the varargs one, so the arguments stay
		// null.
		super( messageId );
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowApplicationException(String messageId, String... messageArgs) {
		super( messageId, messageArgs );
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 */
	public WorkflowApplicationException(LevelType errorLevel, String messageId) {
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
	public WorkflowApplicationException(LevelType errorLevel, String messageId, String... messageArgs) {
		super( errorLevel, messageId, messageArgs );
	}

	/**
	 * コンストラクタ
	 * 
	 * @param e 例外
	 */
	public WorkflowApplicationException(Throwable e) {
		// The cause must not be null: building its sub-messages reads it and throws
		// NullPointerException on null.
		super(e);
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDと例外を指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param e 例外
	 */
	public WorkflowApplicationException(String messageId, Throwable e) {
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
	public WorkflowApplicationException(String messageId, Throwable e, String... messageArgs) {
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
	public WorkflowApplicationException(LevelType errorLevel, String messageId, Throwable e) {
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
	public WorkflowApplicationException(LevelType errorLevel, String messageId, Throwable e, String... messageArgs) {
		super( errorLevel, messageId, e, messageArgs );
	}
}
