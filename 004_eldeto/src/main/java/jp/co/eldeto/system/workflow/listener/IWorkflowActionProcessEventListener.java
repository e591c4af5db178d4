package jp.co.eldeto.system.workflow.listener;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;

/**
 * 処理時補助処理
 *
 */
public interface IWorkflowActionProcessEventListener extends IWorkflowEventListener {

	/**
	 * 処理時補助処理を実行します。
	 * @param param ActionProcessParameterオブジェクト
	 * @param attribute 属性のマップ
	 * @return 処理結果
	 * @throws WorkflowException ワークフロー例外 
	 */
	public String execute(
			WorkflowActionProcessParameter param, 
			Map<String, Object> attribute) throws WorkflowException;

}
