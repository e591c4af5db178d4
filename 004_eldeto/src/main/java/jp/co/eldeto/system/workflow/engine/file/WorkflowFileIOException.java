package jp.co.eldeto.system.workflow.engine.file;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * LOCAL/SERVER混在のIO例外ラッパークラス。<br>
 * <br>
 * 文字列メッセージコードを用いたエンジンエラークラスのラッパークラスです。
 *
 */
public class WorkflowFileIOException extends EngineException {

	private static final long serialVersionUID = -1970330437018723381L;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param messageId メッセージコード
	 */
	public WorkflowFileIOException(String messageId) {
		// Message id only, with no cause or arguments.
		super(messageId);
	}

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param messageId メッセージID
	 * @param messageArgs 引数リスト
	 */
	public WorkflowFileIOException(String messageId , String... messageArgs) {
		// The arguments fill placeholders in the message for messageId.
		super(messageId,messageArgs);
	}

	/**
	 * コンストラクタ。<br>
	 * <br>
	 *
	 * @param e 例外クラス
	 */
	public WorkflowFileIOException(Throwable e){
		// Wraps a cause without its own message id.
		super(e);
	}

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param messageId メッセージID
	 * @param e 例外クラス
	 */
	public WorkflowFileIOException(String messageId , Throwable e){
		super(messageId , e);
	}

	/**
	 * Carries both the cause and the message arguments.
	 */
	public WorkflowFileIOException(String messageId, Throwable e, String... messageArgs) {
		super(messageId, e, messageArgs);
	}
}
