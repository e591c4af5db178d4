/*
 * Default action-process listener: it ignores executeParam and userParam and always returns null,
 * so an engine using it gets no result string from the action.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowActionProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;

/**
 * アクションプロセスリスナーデフォルト定義。<br>
 *
 */
public class WorkflowActionProcessEventListener extends WorkflowEventListener implements IWorkflowActionProcessEventListener {
    
    /**
     * アクションプロセスリスナー実行メソッド。<br>
     * 
     * @param executeParam 実行用パラメータ
     * @param userParam ユーザパラメータ
     * @return NULL
     * @throws WorkflowException
     */
    public String execute(WorkflowActionProcessParameter executeParam, Map<String, Object> userParam) throws WorkflowException {
        // Neither parameter is read, so the user map passes through untouched.
        return null;
    }
}
