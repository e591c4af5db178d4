/*
 * Reports any Throwable from a workflow thread by wrapping it at error level with a fixed message
 * id and handing it to the exception dispatcher; a WorkflowException thrown while dispatching is
 * discarded.
 */
package jp.co.eldeto.system.workflow.engine.thread;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * スレッド例外ハンドラ実装クラス<br>
 */
public class WorkflowThreadExceptionHandlerImpl implements WorkflowThreadExceptionHandler {

	/**
	 * {@inheritDoc}
	 */
	public void execute(Throwable exception, Object... parameters) {
		try {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.LOG.ERR.1307", exception));	
		} catch (WorkflowException e) {
			// 未処理
		}
	}

}
