package jp.co.eldeto.foundation.workflow.listener;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * 完了案件削除イベントリスナインターフェース
 * 
 */
public interface IWorkflowCplMatterDeleteListener {

	/**
	 * 「完了案件データ」削除
	 * 
	 * @param companyId 会社ID
	 * @param userCd ユーザコード
	 * @param apply 申請ID
	 * @param matter 完了案件ID
	 * @throws WorkflowException ワークフローコンポーネント例外
	 */
	public void execute( String companyId, String userCd, String apply, String matter ) throws WorkflowException;
}
