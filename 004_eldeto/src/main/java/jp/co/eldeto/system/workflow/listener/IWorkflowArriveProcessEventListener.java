/*
 * Contract for a workflow event listener run on arrival: implementations receive a
 * WorkflowArriveProcessParameter, return a boolean processing result, and may report failure by
 * throwing WorkflowException.
 */
package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

public interface IWorkflowArriveProcessEventListener extends IWorkflowEventListener {

	/**
	 * 到達時補助処理を実行します。
	 * @param param WorkflowArriveProcessParameterオブジェクト
	 * @return 処理結果
	 * @throws WorkflowException ワークフロー例外
	 */
	public boolean execute(WorkflowArriveProcessParameter param) throws WorkflowException;

}
