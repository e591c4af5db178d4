/*
 * Contract for an additional rule condition check: implementations take a
 * WorkflowRuleConditionParameter and return true when the condition matches, throwing
 * WorkflowException on failure.
 */
package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

public interface IWorkflowRuleConditionListener extends IWorkflowEventListener {

	/**
	 * 追加条件処理を実行します。
	 * <br>
	 * @param param WorkflowRuleConditionParameterオブジェクト
	 * @return 条件にヒットする場合true
	 * @throws WorkflowException ワークフロー例外
	 */
	public boolean execute(WorkflowRuleConditionParameter param) throws WorkflowException;

}
