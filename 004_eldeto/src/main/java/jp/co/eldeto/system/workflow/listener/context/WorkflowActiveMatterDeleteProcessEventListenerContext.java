/*
 * Runs the plugin registered on an active-case deletion extension point, passing the deletion
 * details to every resolved object. A WorkflowPluginObjectCacher is created from the login group
 * and locale, and the extension point and plugin IDs select the objects. Java objects implementing
 * IWorkflowActiveMatterDeleteProcessEventListener receive the parameter string, group, locale,
 * system case ID and user data ID directly. ScriptScope objects get the same values through their
 * "execute" function. Nothing is returned. A lookup failure or a failing script ends the call with
 * a WorkflowException.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowActiveMatterDeleteProcessEventListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アクティブ案件削除イベント拡張ポイントコンテキスト。
 * <br>
 * 
 */
public class WorkflowActiveMatterDeleteProcessEventListenerContext extends
		WorkflowEventListenerContext {
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowActiveMatterDeleteProcessEventListenerContext.class);

	/** アクティブ案件削除イベント拡張ポイントの実行。<br> */
	public void execute(String extensionPointId,String pluginId,String parameter,
		String loginGroupId,String localeId,String systemMatterId,
		String userDataId)
			throws WorkflowException {
		
		if (logger.isDebugEnabled()) {
			logger.debug(
				WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),
								"IMW.LOG.INF.2049",
								extensionPointId,
								pluginId
				)
			);
		}
		
		// キャッシュをチェックする
		WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId));
		// The result may hold Java listener instances, script scopes or nulls, and the loop
		// handles each kind.
		Object[] processes = cacher.getExecuteObject(extensionPointId, pluginId, "extend/java/class", "extend/script/file");
		
		// A missing plugin is treated as an error for this extension point rather than as "nothing
		// to do".
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(localeId,
								"IMW.LOG.INF.2050",
								extensionPointId,
								pluginId
						)
				);
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}
		
		// Objects run in array order. An exception from any of them stops the remaining ones.
		for (Object process: processes) {
			if (process != null) {
				if (process instanceof IWorkflowActiveMatterDeleteProcessEventListener) {
					((IWorkflowActiveMatterDeleteProcessEventListener) process).execute(parameter, loginGroupId, localeId, systemMatterId, userDataId);
				} else if (process instanceof ScriptScope) {
					// Void.TYPE is passed because the script's return value is not used; only the
					// result flag matters.
					WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", Void.TYPE, parameter, loginGroupId, localeId, systemMatterId, userDataId);
					// The script's own message becomes the exception message, and the closing
					// debug log is skipped.
					if (!result.isResultFlag()) {
						throw new WorkflowException(result.getMessage());
					}
				}
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),
							"IMW.LOG.INF.2051",
							extensionPointId,
							pluginId
					)
			);
		}

	}
}
