/*
 * Default route-select listener that leaves routing unchanged by returning the node IDs it
 * receives.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowRouteSelectListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRouteSelectParameter;

/**
 * ルート選択リスナーデフォルト定義。<br>
 *
 */
public class WorkflowRouteSelectListener extends WorkflowEventListener implements IWorkflowRouteSelectListener {
    
    /**
     * ルート選択リスナー実行メソッド。<br>
     * 
     * @param executeParam 実行用パラメータ
     * @param nextNodeIds 次へ移動するノードID
     * @return nextNodeIds 次へ移動するノードID
     * @throws WorkflowException
     */
    public String[] execute(WorkflowRouteSelectParameter executeParam, String[] nextNodeIds) throws WorkflowException {
        // The same array reference comes back, so with this default the route-select context keeps
        // the engine's candidates, null included.
        return nextNodeIds;
    }
}
