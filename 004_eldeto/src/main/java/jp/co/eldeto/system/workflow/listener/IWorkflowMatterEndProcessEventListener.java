/*
 * Contract for a workflow event listener invoked when a matter completes: it takes a
 * WorkflowMatterEndProcessParameter, returns a boolean processing result, and may throw
 * WorkflowException.
 */
package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;

public interface IWorkflowMatterEndProcessEventListener extends IWorkflowEventListener {

	/**
	 * 案件完了時補助処理を実行します。
	 * 
	 * @param param プロセスパラメータ
	 * @return 処理結果
	 * @throws WorkflowException ワークフロー例外
	 */
	public boolean execute(WorkflowMatterEndProcessParameter param) throws WorkflowException;

}
