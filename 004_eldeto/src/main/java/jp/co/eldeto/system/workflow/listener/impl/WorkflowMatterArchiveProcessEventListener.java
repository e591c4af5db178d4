package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterArchiveProcessEventListener;

/**
 * アーカイブ登録の前処理デフォルト定義。<br>
 *
 */
public class WorkflowMatterArchiveProcessEventListener extends WorkflowEventListener implements IWorkflowMatterArchiveProcessEventListener {
    
    

	/**
	 * アーカイブ登録の前処理デフォルト定義。<br>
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
