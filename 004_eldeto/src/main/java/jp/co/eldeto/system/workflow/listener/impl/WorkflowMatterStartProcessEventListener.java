package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterStartProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;

/**
 * 案件開始処理リスナーデフォルト定義。<br>
 *
 */
public class WorkflowMatterStartProcessEventListener extends WorkflowEventListener implements IWorkflowMatterStartProcessEventListener {
    
    /**
     * 案件開始処理リスナー実行メソッド。<br>
     * 
     * @param executeParam 実行用パラメータ
     * @throws WorkflowException
     */
    public void execute(WorkflowProcessParameter executeParam) throws WorkflowException {
    }
}
