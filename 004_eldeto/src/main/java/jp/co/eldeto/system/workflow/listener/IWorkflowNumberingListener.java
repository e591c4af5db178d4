package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * 採番を実行します。
 * 
 */
public interface IWorkflowNumberingListener {
	
	/**
	 * 採番を実行します。
	 * @param startId 開始ID番号
	 * @param areaName 領域名
	 * @return 採番結果
	 * @throws WorkflowException ワークフロー例外
	 */
	public String getNumber(String startId, String areaName) throws WorkflowException;
	
}
