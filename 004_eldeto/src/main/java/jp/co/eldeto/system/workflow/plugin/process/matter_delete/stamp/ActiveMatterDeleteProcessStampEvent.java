/*
 * Removes the approval stamp data tied to an active matter when that matter is deleted, and
 * supplies a per-locale caption for this delete-process plugin. execute builds a stamp model that
 * carries only the system matter id and passes it to the stamp manager's active-matter delete.
 * getDisplayName looks up one fixed message key for each target locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_delete.stamp;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.process.StampProcessManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowActiveMatterDeleteProcessEventListener;

public class ActiveMatterDeleteProcessStampEvent extends WorkflowActiveMatterDeleteProcessEventListener {

	@Override
	public void execute(String parameter, String loginGroupId,
			String localeId, String systemMatterId, String userDataId) throws WorkflowException {

		try {
			// 案件に紐づく承認印を削除
			StampProcessManager manager = new StampProcessManager();

			// 該当する案件
			StampDataModel d = new StampDataModel();
			d.setSystemMatterId(systemMatterId);

			// 削除
			manager.deleteActvMatterStampData(d);
		} catch (WorkflowException e) {
			throw new WorkflowPluginException(LevelType.ERROR,
					"IMW.STAMP.PLG.ERR.9006", e);
		}

	}

	@Override
	public Map<String,String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		//はじめに結果格納用のMapを準備
		Map<String, String> localeMap = new HashMap<String, String>();

		//対象ロケールが無ければ空のMapを返す
		if(workflowParam.getTargetLocales() == null) {
			return localeMap;
		}

		//MessageManagerから指定ロケールに対応したメッセージの取得を試みる
		String displayName = null;
		// displayName is declared outside the loop, so when a lookup throws, that locale gets the
		// previous locale's caption, or null if the first lookup fails.
		for(String localeId : workflowParam.getTargetLocales()) {
			try {
				displayName = MessageManager.getInstance().getMessage(LocaleUtil.toLocale(localeId), "IMW.STAMP.CAP.PLG.0004");
			} catch(Exception e) {
				//取得に失敗しても処理を続ける
			}
			localeMap.put(localeId,displayName);
		}
		return localeMap;
	}

}
