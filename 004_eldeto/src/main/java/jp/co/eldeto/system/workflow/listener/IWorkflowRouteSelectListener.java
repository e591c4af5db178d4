package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRouteSelectParameter;

/**
 * ルートを絞込・変更するための処理を行います。
 * 
 */
public interface IWorkflowRouteSelectListener extends IWorkflowEventListener {

	/**
	 * 対象のルートを変更します。
	 * @param param WorkflowRouteSelectParameterオブジェクト
	 * @param routeId 現在のルート
	 * @return 新たなルート
	 * @throws WorkflowException ワークフロー例外
	 */
	public String[] execute(WorkflowRouteSelectParameter param, String[] routeId) throws WorkflowException;

}
