/*
 * Runs each system event listener plugin configured for a workflow event, in array order. For each
 * PluginInfo it asks a new WorkflowPluginObjectCacher for the objects registered under the
 * plugin's extension point and plugin ID. It then passes the event type, system matter ID and
 * plugin parameter to each object, either as a Java SystemEventListener or as a script scope.
 * Nothing here catches exceptions, so a failure in one listener stops the remaining plugins and
 * reaches the caller.
 */
package jp.co.eldeto.system.workflow.engine.core.listener;

import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <pre>
 * システムイベントリスナを実行する。
 * </pre>
 */
public class SystemEventListenerContext {
	
	/** ロガークラス */
	private static Logger logger = Logger.getLogger(SystemEventListenerContext.class);
	
	/**
	 * イベントリスナを実行する。<br>
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @param pluginDatas イベントリスナのプラグイン情報
	 * @param eventType アクションイベントタイプ
	 * @param systemMatterId システム案件ID
	 * @throws EngineException 実行エラー
	 */
	public void executeListener(String loginGroupId, Locale locale, PluginInfo[] pluginDatas,
			ActionEventType eventType, String systemMatterId) throws EngineException {
		// A null plugin array means no listeners are configured, so the method returns without
		// logging or loading anything.
		if (pluginDatas == null) {
			return;
		}

		for (PluginInfo pluginData : pluginDatas) {

			if (logger.isDebugEnabled()) {
				logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1016"
						, pluginData.getExtensionPointId(), pluginData.getPluginId(), eventType.toString()));
			}
			
			// A fresh cacher is built for every plugin with the login group and locale; the two
			// string arguments name the Java class and script entries the lookup reads, and the
			// result may hold several executable objects.
			WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(loginGroupId, locale);
			Object[] processes = cacher.getExecuteObject(pluginData.getExtensionPointId(),
					pluginData.getPluginId(),
					"extend/java/class", "extend/script/file");

			// When a plugin yields no objects, a debug message is written and the loop moves on to
			// the next plugin instead of failing.
			if (processes == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1017"
							, pluginData.getExtensionPointId(), pluginData.getPluginId(), eventType.toString()));
				}
				continue;
			}
			for (Object process : processes) {
				if (process != null) {
					// Java listeners get the event type, matter ID and plugin parameter directly;
					// script scopes have their execute function called with the same three values
					// and a void return type; null entries and objects of any other type are
					// skipped without notice.
					if (process instanceof SystemEventListener) {
						((SystemEventListener) process).execute(eventType, systemMatterId,
								pluginData.getParameter());
					} else if (process instanceof ScriptScope) {
						WorkflowScriptPluginUtil.executeScriptScope(
								(ScriptScope) process,
								"execute",
								void.class,
								eventType,
								systemMatterId,
								pluginData.getParameter());
					}
				}
			}
		}
	}
}
