package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityDeletePluginParameter;

/**
 * 権限削除プラグインの処理を行います。
 */
public interface IWorkflowAuthorityDeletePluginListener {

	/**
	 * 権限削除時補助処理を実行します。
	 * @param param WorkflowAuthorityDeletePluginParameterオブジェクト
	 * @throws WorkflowException ワークフロー例外
	 */
	public abstract void exec(WorkflowAuthorityDeletePluginParameter param) throws WorkflowException;

}
