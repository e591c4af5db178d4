/*
 * Hands the completing matter's system ID to StampProcessManager.moveActvData2Cpl and also
 * supplies a per-locale display name for the plugin. execute reports success with true. Any
 * WorkflowException from the manager is rewrapped as a plugin error with code
 * IMW.STAMP.PLG.ERR.9004, keeping the original as its cause. getDisplayName looks up one message
 * key for each target locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_end.stamp;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.process.StampProcessManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterEndProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;

/**
 * ワークフロースタンプ機能
 * 案件完了時押印処理
 */
public class MatterEndProcessStampEvent extends WorkflowMatterEndProcessEventListener{

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean execute(WorkflowMatterEndProcessParameter workflowParam) throws WorkflowException {
		
		try {
			StampProcessManager manager = new StampProcessManager();
			manager.moveActvData2Cpl(workflowParam.getSystemMatterId());
			return true;
		} catch (WorkflowException e) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.STAMP.PLG.ERR.9004", e);
		} 
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		
		Map<String, String> localeMap = new HashMap<String, String>();
		// Null target locales yield an empty map instead of a NullPointerException in the loop
		// below.
		if(workflowParam.getTargetLocales() == null) return localeMap;
		
		// Declared outside the loop so that a failed lookup reuses the previous locale's name; if
		// the very first lookup fails, null is stored for that locale.
		String displayName = null;
		for(String localeId : workflowParam.getTargetLocales()) {
			try {
				displayName = MessageManager.getInstance().getMessage(LocaleUtil.toLocale(localeId), "IMW.STAMP.CAP.PLG.0002");
			} catch(Exception e) {
				// 取得できない場合は直前の表示名をそのまま使用する
			}
			localeMap.put(localeId, displayName);
		}
		return localeMap;
	}
}
