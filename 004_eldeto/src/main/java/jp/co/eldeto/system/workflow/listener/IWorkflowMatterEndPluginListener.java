package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndPluginParameter;

/**
 * 案件完了時プラグインの処理を行います。
 */
public interface IWorkflowMatterEndPluginListener {
	
	/**
	 * 案件完了時補助処理を実行します。
	 * @param param プラグインパラメータ
	 * @throws WorkflowException ワークフロー例外
	 */
	void exec(WorkflowMatterEndPluginParameter param) throws WorkflowException;

}
