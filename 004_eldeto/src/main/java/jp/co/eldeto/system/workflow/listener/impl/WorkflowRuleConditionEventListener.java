/*
 * Default rule-condition listener that ignores its parameter and always returns false.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowRuleConditionListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * ルール条件判定リスナー実装クラス定義。<br>
 *
 */
public class WorkflowRuleConditionEventListener extends WorkflowEventListener implements IWorkflowRuleConditionListener {
    
    /**
     * ルール条件判定リスナー実行メソッド。<br>
     * 
     * @param executeParam 業務フロー用パラメータ
     * @return true-非準拠 false-準拠
     * @throws WorkflowException
     */
    public boolean execute(WorkflowRuleConditionParameter executeParam) throws WorkflowException {
        // Per the documented meaning, false means the rule is met, so this default never flags a
        // matter as non-compliant.
        return false;
    }
}
