/*
 * Decides whether an arrival (incoming) step should proceed by asking the plugin attached to its
 * extension point. A WorkflowPluginObjectCacher built from the login group and locale resolves the
 * executable objects. Unlike the other contexts, the loop returns on the first non-null object of
 * a handled type. Such an object is either an IWorkflowArriveProcessEventListener or a ScriptScope
 * whose "execute" function returns a boolean. Later objects in the array are therefore never
 * consulted. If no object is handled, the method logs completion and returns false.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowArriveProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 着信処理イベントリスナのコンテキスト。
 * <br>
 * 
 */
public class WorkflowArriveProcessEventListenerContext extends
		WorkflowEventListenerContext {
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowArriveProcessEventListenerContext.class);
	
	/**
	 * 拡張処理の実行
	 * @param workflowParam WORKFLOW情報
	 * @param plugin プラグイン情報
	 * @return 実行条件を満たすかどうか
	 * @throws WorkflowException
	 */
	public boolean execute(WorkflowArriveProcessParameter workflowParam, PluginModel plugin) throws WorkflowException {
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId = plugin.getPluginId();
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
							"IMW.LOG.INF.2003",
							extensionPoint,
							pluginId
					)
			);
		}
		
		// キャッシュをチェックする
		WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
		// The result may contain Java listeners, script scopes or nulls, and only the first
		// handled one matters.
		Object[] processes = cacher.getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		
		// A plugin that cannot be resolved raises an error instead of producing false, so "not
		// found" and "condition not met" stay distinct.
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
								"IMW.LOG.INF.2004",
								extensionPoint,
								pluginId
						)
				);
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}
		
		for (Object process: processes) {
			if (process != null) {
				if (process instanceof IWorkflowArriveProcessEventListener) {
					// Returning here skips the remaining objects and the closing debug log.
					return ((IWorkflowArriveProcessEventListener) process).execute(workflowParam);
				} else if (process instanceof ScriptScope) {
					// Boolean.TYPE asks the script for a primitive boolean result.
					WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", Boolean.TYPE, workflowParam);
					if (!result.isResultFlag()) {
						throw new WorkflowException(result.getMessage());
					} else {
						// A successful script that returns no data counts as true. For example, a
						// script returning null lets the arrival proceed, while one returning
						// false blocks it.
						return (result.getData() == null) ? true : (Boolean) result.getData();
					}
				}
			}
		}
		
		// Reached only when the array is empty or holds nothing but nulls and unhandled types.
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
							"IMW.LOG.INF.2005",
							extensionPoint,
							pluginId
					)
			);
		}
		return false;
	}
}
