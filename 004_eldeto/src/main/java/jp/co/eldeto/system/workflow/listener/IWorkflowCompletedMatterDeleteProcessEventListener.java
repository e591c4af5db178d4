package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;

/**
 * Listener invoked when a completed matter is deleted; its arguments match the in-progress
 * deletion listener, without any approval number.
 */
public interface IWorkflowCompletedMatterDeleteProcessEventListener extends IWorkflowEventListener {

	/**
	 * 完了案件削除時補助処理を実行します。
	 * @param matterId 案件ID
	 * @param matterAppId 申請ID
	 * @param matterRouteId 案件ルートID
	 * @param userCd ユーザコード
	 * @param targetDate 処理基準日
	 * @throws WorkflowException ワークフロー例外
	 */
	public void execute(String matterId, String matterAppId,
			String matterRouteId, String userCd, String targetDate) throws WorkflowException;

}
