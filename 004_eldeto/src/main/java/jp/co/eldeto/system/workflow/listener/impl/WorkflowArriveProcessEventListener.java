/*
 * Default arrive-process listener that does nothing with its parameter and always returns false.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowArriveProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

/**
 * 到着プロセス処理リスナーデフォルト定義。<br>
 *
 */
public class WorkflowArriveProcessEventListener extends WorkflowEventListener implements IWorkflowArriveProcessEventListener {
    
    /**
     * 到着プロセス処理リスナー実行メソッド。<br>
     * 
     * @param executeParam 実行用パラメータ
     * @return true-成功 false-失敗
     * @throws WorkflowException
     */
    public boolean execute(WorkflowArriveProcessParameter executeParam) throws WorkflowException {
        // Under the documented contract, false means failure, so callers that check the result see
        // this default as unsuccessful.
        return false;
    }
}
