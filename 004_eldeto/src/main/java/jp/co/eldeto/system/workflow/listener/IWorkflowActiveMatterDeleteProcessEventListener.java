package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;

/**
 * Listener invoked when an in-progress matter is deleted; it receives the matter, application and
 * route IDs plus the user and processing reference date.
 */
public interface IWorkflowActiveMatterDeleteProcessEventListener extends IWorkflowEventListener {

	/**
	 * 進行中案件削除時補助処理を実行します。
	 * @param matterId 案件ID
	 * @param matterAppId 申請ID
	 * @param matterRouteId 案件ルートID
	 * @param userCd ユーザコード
	 * @param targetDate 処理基準日
	 * @throws WorkflowException ワークフロー例外
	 */
	public void execute(String matterId, String matterAppId, String matterRouteId,
			String userCd, String targetDate) throws WorkflowException;

}
