package jp.co.eldeto.foundation.workflow.exception;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.MessageInfo;

/**
 * ワークフローコンポーネント外部公開例外
 * 
 */
public class WorkflowException extends Exception {
	
	/** serialVersionUID */
	private static final long serialVersionUID = -8733984858844877675L;
	
	/** メッセージ */
	protected List< MessageInfo > subMessages = new ArrayList< MessageInfo >();

	/** エラーレベル */
	protected LevelType errorLevel = null;
	
	/** エラーメッセージID */
	protected String messageId = null;

	/** msgidに渡す引数 */
	private String[] messageArgs;

	/**
	 * コンストラクタ
	 * 
	 */
	public WorkflowException() {
		super();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param messageId エラーメッセージID
	 */
	public WorkflowException( String messageId ) {
		// A single String binds to this constructor rather than the varargs one, so messageArgs
		// stays null, not an empty array.
		super();
		this.messageId = messageId;
	}

	/**
	 * コンストラクタ<br />
	 * エラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowException( String messageId, String... messageArgs ) {
		super();
		this.messageId = messageId;
		// The array is stored as passed. An explicit null or an empty call keeps whatever the
		// caller supplied.
		this.messageArgs = messageArgs;
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 */
	public WorkflowException( LevelType errorLevel, String messageId ) {
		super();
		// errorLevel stays null in every constructor that does not take it; callers of
		// getErrorLevel() must allow for that.
		this.errorLevel = errorLevel;
		this.messageId = messageId;
	}

	/**
	 * コンストラクタ<br />
	 * エラーレベルとエラーメッセージIDを指定して、インスタンスを作成します。<br />
	 * 
	 * @param errorLevel エラーレベル
	 * @param messageId エラーメッセージID
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowException( LevelType errorLevel, String messageId, String... messageArgs ) {
		super();
		this.errorLevel = errorLevel;
		this.messageId = messageId;
		this.messageArgs = messageArgs;
	}

	/**
	 * コンストラクタ<br />
	 * @param cause 例外
	 */
	public WorkflowException( Throwable cause ) {
		// Every constructor with a cause records it through setSubMessages, so getSubMessages()
		// then lists the cause's messages plus its own ID or message. Constructors without a cause
		// leave the list empty.
		super( cause );
		this.setSubMessages(cause);
	}

	/**
	 * コンストラクタ<br />
	 * @param messageId メッセージID
	 * @param cause 例外
	 */
	public WorkflowException( String messageId, Throwable cause ) {
		super( cause );
		this.messageId = messageId;
		this.setSubMessages(cause);
	}

	/**
	 * コンストラクタ<br />
	 * @param messageId メッセージID
	 * @param cause 例外
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowException( String messageId, Throwable cause, String... messageArgs ) {
		super( cause );
		this.messageId = messageId;
		this.messageArgs = messageArgs;
		this.setSubMessages(cause);
	}

	/**
	 * コンストラクタ<br />
	 * @param errorLevel エラーレベル
	 * @param messageId メッセージID
	 * @param cause 例外
	 */
	public WorkflowException( LevelType errorLevel, String messageId, Throwable cause ) {
		super( cause );
		this.errorLevel = errorLevel;
		this.messageId = messageId;
		this.setSubMessages(cause);
	}

	/**
	 * コンストラクタ<br />
	 * @param errorLevel エラーレベル
	 * @param messageId メッセージID
	 * @param cause 例外
	 * @param messageArgs msgidに渡す引数
	 */
	public WorkflowException( LevelType errorLevel, String messageId, Throwable cause, String... messageArgs ) {
		super( cause );
		this.errorLevel = errorLevel;
		this.messageId = messageId;
		this.messageArgs = messageArgs;
		this.setSubMessages(cause);
	}

	/**
	 * エラーレベルの取得
	 * 
	 * @return エラーレベル
	 */
	public LevelType getErrorLevel() {
		return errorLevel;
	}

	/**
	 * エラーメッセージIDの取得
	 * 
	 * @return エラーメッセージID
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * エラーメッセージの引数取得
	 * 
	 * @return msgidに渡す引数
	 */
	public String[] getMessageArgs() {
		return messageArgs;
	}
	
	/**
	 * サブメッセージ一覧の取得
	 * 
	 * @return サブメッセージ一覧
	 */
	public List< MessageInfo > getSubMessages() {
		return subMessages;
	}

	/**
	 * サブメッセージの設定
	 * 
	 * @param cause 発生した例外
	 */
	private void setSubMessages( Throwable cause ) {
		// These locals shadow the fields of the same name, so the cause's ID and arguments never
		// overwrite this exception's own messageId or messageArgs.
		String messageId = null;
		String[] messageArgs = null;
		if ( cause instanceof WorkflowException ) {
			// The list object is taken from the cause rather than copied, so the entry added below
			// also appears in the cause's own list. A chain of wrapped workflow exceptions shares
			// one list.
			subMessages = ((WorkflowException)cause).getSubMessages();
			messageId = ((WorkflowException)cause).getMessageId();
			messageArgs = ((WorkflowException)cause).getMessageArgs();
		} else {
			// A cause that is not a WorkflowException gives only its message, used as the ID with
			// null arguments. A null cause fails the instanceof test and throws
			// NullPointerException here.
			messageId = cause.getMessage(); 
		}
		// A cause with no ID or message adds no entry; the inherited list, possibly empty, is kept
		// as is.
		if ( messageId != null ) {
			subMessages.add( new MessageInfo( false, messageId, messageArgs ) );
		}
	}

}
