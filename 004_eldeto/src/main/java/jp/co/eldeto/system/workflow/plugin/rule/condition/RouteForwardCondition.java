/*
 * Rule condition that approves every evaluation, ignoring both the parameter and the matter state.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * <p>
 * 常に条件成立とするルール条件のイベントクラス
 * </p>
 */
public class RouteForwardCondition extends WorkflowRuleConditionEventListener {

	/**
	 * ワークフローの条件ルールを発火する。
	 * 
	 * @param workflowParam 設定したイベントが発火時にワークフローに渡すパラメータの集合
	 * @return 常に true（ルール適用）
	 * @throws WorkflowException イベント内のすべての例外のラップ
	 */
	@Override
	public boolean execute(WorkflowRuleConditionParameter workflowParam)
			throws WorkflowException {
		// No lookup is made, so this never throws despite the declared WorkflowException.
		return true;
	}
}
