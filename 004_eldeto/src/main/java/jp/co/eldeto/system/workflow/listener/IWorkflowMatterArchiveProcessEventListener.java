package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;

/**
 * Listener invoked when a matter is archived; it receives the matter identifiers, processing
 * reference date and title number, but no user code.
 */
public interface IWorkflowMatterArchiveProcessEventListener extends IWorkflowEventListener {
	
	/**
	 * 案件アーカイブ時補助処理を実行します。
	 * @param matterId 案件ID
	 * @param matterAppId 申請ID
	 * @param matterRouteId 案件ルートID
	 * @param targetDate 処理基準日
	 * @param titleNo 表題
	 * @throws WorkflowException ワークフロー例外
	 */
	void execute(String matterId, String matterAppId, String matterRouteId, String targetDate, String titleNo) throws WorkflowException;

}
