/*
 * Default matter-end listener that ignores its parameter and always returns false.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterEndProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;

/**
 * 案件終了処理リスナーデフォルト定義。<br>
 *
 */
public class WorkflowMatterEndProcessEventListener extends WorkflowEventListener implements IWorkflowMatterEndProcessEventListener {
    
    /**
     * 案件終了処理リスナー実行メソッド。<br>
     * 
     * @param executeParam 実行用パラメータ
     * @return true-成功 false-失敗
     * @throws WorkflowException
     */
    public boolean execute(WorkflowMatterEndProcessParameter executeParam) throws WorkflowException {
        // Under the documented contract, false reports failure, so callers checking the result see
        // this default as unsuccessful.
        return false;
    }
}
