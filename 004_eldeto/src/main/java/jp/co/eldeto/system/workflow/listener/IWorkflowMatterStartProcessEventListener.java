/*
 * Contract for a workflow event listener invoked when a matter starts: it takes a
 * WorkflowProcessParameter, returns nothing, and can report failure only by throwing
 * WorkflowException.
 */
package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;

public interface IWorkflowMatterStartProcessEventListener extends IWorkflowEventListener {

	/**
	 * 案件開始時補助処理を実行します。
	 * 
	 * @param param ProcessParameterオブジェクト
	 * @throws WorkflowException ワークフロー例外
	 */
	public void execute(WorkflowProcessParameter param) throws WorkflowException;

}
