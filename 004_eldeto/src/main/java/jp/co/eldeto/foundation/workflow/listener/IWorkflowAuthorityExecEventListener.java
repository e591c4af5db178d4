package jp.co.eldeto.foundation.workflow.listener;

import java.util.List;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;

/**
 * 
 * 権限タイプが "EXEC" の権限情報プロバイダインターフェース<br />
 * 
 * 
 */
public interface IWorkflowAuthorityExecEventListener extends IWorkflowAuthorityEventListener {
	
	/**
	 * 次の処理者リスト取得<br />
	 * 次のアクティビティの権限情報を取得します<br />
	 * 
	 * @param parameter 権限パラメータ
	 * @param matterParameter 案件パラメータ
	 * @return 権限リスト<br />
	 * @throws WorkflowException ワークフローコンポーネント例外
	 */
	public List< UserDataModel > execute( WorkflowAuthorityParameter parameter, WorkflowMatterParameter matterParameter ) throws WorkflowException;
	
}
