package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityExpandPluginParameter;

/**
 * 権限展開プラグインの処理を行います。
 */
public interface IWorkflowAuthorityExpandPluginListener {
	
	/**
	 * 権限展開時補助処理を実行します。
	 * @param param WorkflowAuthorityExpandPluginParameterオブジェクト
	 * @throws WorkflowException ワークフロー例外
	 */
	public abstract void exec(WorkflowAuthorityExpandPluginParameter param) throws WorkflowException;

}
