package jp.co.eldeto.foundation.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * 案件完了イベントリスナインターフェース
 * 
 */
public interface IWorkflowMatterArchiveListener {

	/**
	 * 案件完了イベント
	 * 
	 * @param companyId 会社ID
	 * @param apply 申請ID
	 * @param matter 実行案件ID
	 * @param archive アーカイブID
	 * @throws WorkflowException ワークフローコンポーネント例外
	 */
	public void execute( String companyId, String apply, String matter, String archive ) throws WorkflowException;
}
