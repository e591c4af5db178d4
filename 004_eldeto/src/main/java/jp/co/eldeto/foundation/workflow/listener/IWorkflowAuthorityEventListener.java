package jp.co.eldeto.foundation.workflow.listener;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;

/**
 * 
 * 権限システムプラグインインターフェイス<br />
 * 権限情報プロバイダ<br />
 * 
 */
public interface IWorkflowAuthorityEventListener extends IWorkflowEventListener {

	/**
	 * 「対象者リスト」取得<br />
	 * OrgaSelector で表示される対象者リストを取得します<br />
	 * 
	 * @param parameter 権限パラメータ
	 * @param matterParameter 案件パラメータ
	 * @param sortConditions ソートオプション<br />
	 * @return 対象者情報
	 * @throws WorkflowException ワークフローコンポーネント例外
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter parameter, WorkflowMatterParameter matterParameter, WorkflowSortCondition[] sortConditions) throws WorkflowException;
}
