/*
 * Runs the plugin registered on an archived-case deletion extension point for every object the
 * plugin resolves to. A WorkflowPluginObjectCacher is built from the login group and locale, then
 * queried by extension point and plugin ID. Objects implementing
 * IWorkflowArchivedMatterDeleteProcessEventListener receive the parameter string, group, locale,
 * system case ID, user data ID and archive month directly. ScriptScope objects receive the same
 * six values through their "execute" function. The method returns nothing. It throws when the
 * plugin cannot be resolved or when a script reports failure.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowArchivedMatterDeleteProcessEventListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アーカイブ済案件削除イベント拡張ポイントコンテキスト。
 * <br>
 * 
 */
public class WorkflowArchivedMatterDeleteProcessEventListenerContext extends
		WorkflowEventListenerContext {
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowArchivedMatterDeleteProcessEventListenerContext.class);

	/** アーカイブ済案件削除イベント拡張ポイントの実行。<br> */
	public void execute(String extensionPointId, String pluginId, String parameter,
		 String loginGroupId, String localeId, String systemMatterId,
		 String userDataId, String archiveMonth)
			throws WorkflowException {
		
		if (logger.isDebugEnabled()) {
			logger.debug(
				WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),
								"IMW.LOG.INF.2055",
								extensionPointId,
								pluginId
				)
			);
		}
		
		// キャッシュをチェックする
		WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId));
		// The returned array can mix Java listeners, script scopes and nulls, and each is handled
		// by type in the loop.
		Object[] processes = cacher.getExecuteObject(extensionPointId, pluginId, "extend/java/class", "extend/script/file");
		
		// An unresolved plugin is an error here, reported with the same key as the other
		// extension-point contexts.
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(localeId,
								"IMW.LOG.INF.2056",
								extensionPointId,
								pluginId
						)
				);
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}
		
		// Objects run in array order. The first failure ends the loop and leaves later objects
		// unrun.
		for (Object process: processes) {
			if (process != null) {
				if (process instanceof IWorkflowArchivedMatterDeleteProcessEventListener) {
					((IWorkflowArchivedMatterDeleteProcessEventListener) process).execute(parameter, loginGroupId, localeId, systemMatterId, userDataId, archiveMonth);
				} else if (process instanceof ScriptScope) {
					// Void.TYPE marks that no return value is expected, and the argument order
					// mirrors the Java listener call.
					WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", Void.TYPE, parameter, loginGroupId, localeId, systemMatterId, userDataId, archiveMonth);
					// The script's message is carried into the exception, and the closing debug
					// log is not written.
					if (!result.isResultFlag()) {
						throw new WorkflowException(result.getMessage());
					}
				}
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),
							"IMW.LOG.INF.2057",
							extensionPointId,
							pluginId
					)
			);
		}

	}
}
