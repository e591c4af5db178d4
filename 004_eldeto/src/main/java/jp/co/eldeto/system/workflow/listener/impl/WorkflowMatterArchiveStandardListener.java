/*
 * Registers who may view an archived completed matter. It loads the completed matter, derives an
 * archive month from its apply base date and collects the distinct authorized-user codes from its
 * process history. It passes them to MatterArchiveManager. It returns early when the matter is
 * missing or the date does not split into three parts. loginGroupId and userDataId are not used.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.process.MatterArchiveManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowMatterArchiveListener;

/**
 * アーカイブ処理デフォルトリスナー実装クラス定義。<br>
 *
 */
public class WorkflowMatterArchiveStandardListener implements IWorkflowMatterArchiveListener {
	
    /**
     * アーカイブ処理リスナー実行メソッド。<br>
     * 完了案件の申請基準日からアーカイブ年月を求め、処理履歴の権限者を参照可能ユーザとして登録します。<br>
     * 
     * @param loginGroupId    ログイングループID
     * @param localeId        ロケールID
     * @param systemMatterId  システム案件ID
     * @param userDataId      ユーザデータID
     * @throws WorkflowException
     */
	public void execute(String loginGroupId, String localeId, String systemMatterId, String userDataId) throws WorkflowException {
		
		CplMatter manager = new CplMatter(localeId, systemMatterId);
		
		CplMatterModel matterModel = manager.getMatter();
		// A missing matter ends the call quietly, with no error and no registration.
		if(matterModel == null){
			return ;
		}
		// The date is expected as three slash-separated parts. A null date would throw here.
		String[] archiveMonths = matterModel.getApplyBaseDate().split("/");
		// Any other part count skips registration without an error.
		if(archiveMonths.length != 3){
			return;
		}
		// The first two parts are joined with no separator, year part first, then month part.
		String archiveMonth = archiveMonths[0] + archiveMonths[1];
		
		List<String> authUsersList = new ArrayList<String>();

		for(MatterProcessHistoryModel processModel : manager.getProcessHistoryList()){
			// The list lookup drops repeated codes and keeps first-seen order, so a user who
			// appears in several history rows is registered only once.
			if(!(authUsersList.contains(processModel.getAuthUserCode()))){
				authUsersList.add(processModel.getAuthUserCode());
			}
		}

		MatterArchiveManager achive = new MatterArchiveManager();
		// An empty history passes an empty array, not null.
		achive.createReferableUser(archiveMonth, systemMatterId, authUsersList.toArray(new String[0]));
	}
}
