package jp.co.eldeto.foundation.workflow.listener;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;

/**
 * 
 * 権限タイプが "USERORGZ" の権限情報プロバイダインターフェース<br />
 * 
 * 
 */
public interface IWorkflowAuthorityUserOrgzEventListener extends IWorkflowAuthorityEventListener {

	/**
	 * 所属情報リスト取得<br />
	 * 次のアクティビティの権限情報を取得します<br />
	 * 
	 * @param parameter 権限パラメータ
	 * @param matterParameter 案件パラメータ
	 * @return 権限リスト<br />
	 * @throws WorkflowException ワークフローコンポーネント例外
	 */
	public Map< String, Map< String, UserDataModel > > getTargetUserOrgzList( WorkflowAuthorityParameter parameter, WorkflowMatterParameter matterParameter ) throws WorkflowException;
	
}
