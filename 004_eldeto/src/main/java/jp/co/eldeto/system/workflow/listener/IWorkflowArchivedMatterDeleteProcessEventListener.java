package jp.co.eldeto.system.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;

/**
 * Listener invoked when an archived matter is deleted; unlike the in-progress and completed
 * variants it also receives the approval number.
 */
public interface IWorkflowArchivedMatterDeleteProcessEventListener extends IWorkflowEventListener {

	/**
	 * アーカイブ案件削除時補助処理を実行します
	 * @param matterId 案件ID
	 * @param matterAppId 申請ID
	 * @param matterRouteId 案件ルートID
	 * @param licenseNo 稟議番号
	 * @param userCd ユーザコード
	 * @param targetDate 処理基準日
	 * @throws WorkflowException ワークフロー例外
	 */
	public void execute(String matterId, String matterAppId, String matterRouteId, String licenseNo,
			String userCd, String targetDate ) throws WorkflowException;

}
