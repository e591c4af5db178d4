package jp.co.eldeto.system.workflow.exception.handler;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ワークフローの例外ハンドリング
 */
public class WorkflowDefaultExceptionHandlerImpl implements WorkflowExceptionHandler {
	private static Logger logger = Logger.getLogger(WorkflowDefaultExceptionHandlerImpl.class);

	/**
	 * @see jp.co.eldeto.system.workflow.exception.handler.WorkflowExceptionHandler#handleException(String,String,boolean,java.lang.Throwable)
	 */
	public void handleException(String			logLevel,
								String			msg,
								boolean			isSendMail,
								Throwable		e) throws WorkflowException {
		//ログメッセージ
		if(msg != null) {
			// The message is logged on its own at ERROR before the exception itself; a null
			// message is skipped rather than logged as "null".
			logger.error(msg);
		}

		//保存済みのログを出力
		if(e instanceof WorkflowException) {
			// A WorkflowException is printed through the dispatcher so its stored log is written.
			// Any other throwable is logged here with its stack trace, and thrown below wrapped in a
			// WorkflowException.
			WorkflowExceptionDispatcher.printLog((WorkflowException)e);
		} else {
			logger.error(e.getMessage(), e);
		}

		//例外実行
		throw e instanceof WorkflowException ? (WorkflowException)e : new WorkflowException(e);

	}

}
