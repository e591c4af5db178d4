package jp.co.eldeto.system.workflow.listener.impl;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.IWorkflowArchivedMatterDeleteProcessEventListener;

/**
 * アーカイブ削除の前処理デフォルト定義。<br>
 *
 */
public class WorkflowArchivedMatterDeleteProcessEventListener extends WorkflowEventListener implements IWorkflowArchivedMatterDeleteProcessEventListener {
    
    

	/**
	 * アーカイブ削除の前処理デフォルト定義。<br>
	 * 
	 * @param 			parameter			パラメータ
	 * @param 			loginGroupId		ログイングループID
	 * @param 			localeId			ロケールID
	 * @param 			systemMatterId		システム案件ID
	 * @param 			userDataId			ユーザデータID
	 * @param 			archiveMonth		アーカイブ年月
	 */
	@Override
	public void execute(String parameter, String loginGroupId, String localeId, String systemMatterId, String userDataId, String archiveMonth) throws WorkflowException {

	}

}
