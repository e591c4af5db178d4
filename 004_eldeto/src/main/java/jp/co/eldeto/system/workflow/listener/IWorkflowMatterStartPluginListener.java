package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterStartPluginParameter;

/**
 * 案件開始時プラグインの処理を行います。
 */
public interface IWorkflowMatterStartPluginListener {
	
	/**
	 * 案件開始時補助処理を実行します。
	 * @param param プラグインパラメータ
	 * @throws WorkflowException ワークフロー例外
	 */
	void exec(WorkflowMatterStartPluginParameter param) throws WorkflowException;

}
