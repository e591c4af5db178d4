package jp.co.eldeto.system.workflow.exception.handler;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * ワークフロー実行時の発生エラーを処理するためのインターフェース
 *
 */
public interface WorkflowExceptionHandler {

	/**
	 * ワークフロー内で発生した例外を処理します。
	 * @param logLevel ログの出力レベル(
	 * 　　WorkflowDefine#HANDLER_LOGLEVEL_ERROR：ERROR
	 * 　　WorkflowDefine#HANDLER_LOGLEVEL_DEBUG：DEBUG
	 * 　　WorkflowDefine#HANDLER_LOGLEVEL_NONE ：ログに出力しない)
	 * @param msg ログに出力するメッセージ
	 * @param isSendMail メール通知を行うかの判断
	 * @param e ワークフロー内で発生した例外
	 * @throws WorkflowException ワークフローのシステムエラー
	 */
	public void handleException(String logLevel, String msg, boolean isSendMail, Throwable e) throws WorkflowException;

}
