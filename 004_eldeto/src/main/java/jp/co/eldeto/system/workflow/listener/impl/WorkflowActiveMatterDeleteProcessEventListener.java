package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowActiveMatterDeleteProcessEventListener;

/**
 * 実行フロー削除の前処理デフォルト定義。<br>
 *
 */
public class WorkflowActiveMatterDeleteProcessEventListener extends WorkflowEventListener implements IWorkflowActiveMatterDeleteProcessEventListener {
    
    

	/**
	 * 実行フロー削除のデフォルト定義。<br>
	 * 
	 * @param 			parameter			パラメータ
	 * @param 			loginGroupId		ログイングループID
	 * @param 			localeId			ロケールID
	 * @param 			systemMatterId		システム案件ID
	 * @param 			userDataId			ユーザデータID
	 */
	@Override
	public void execute(String parameter, String loginGroupId, String localeId, String systemMatterId, String userDataId) throws WorkflowException {

	}

}
