/*
 * Runs every handler registered on the fixed node-authority deletion extension point, passing the
 * whole deletion parameter object to each. A WorkflowPluginObjectCacher is built from the
 * parameter's login group and locale. Objects implementing IWorkflowAuthorityDeletePluginListener
 * get their exec method called. ScriptScope objects get their "exec" script function called. A
 * failing script raises a WorkflowException. A lookup that yields nothing is treated as "no
 * handlers" and ends the call quietly.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityDeletePluginListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityDeletePluginParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ノード権限削除イベントコンテキスト。
 */
public class WorkflowAuthorityDeletePluginListenerContext extends WorkflowEventListenerContext {
	
	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowAuthorityDeletePluginListenerContext.class);

	/** ノード権限削除イベントコンテキストの実行。<br> */
	public void execute(WorkflowAuthorityDeletePluginParameter parameter) throws WorkflowException {
		// The extension point and plugin ID are fixed constants here instead of coming from a
		// PluginModel.
		String extensionPoint = "jp.co.eldeto.workflow.plugin.event.node.authority.delete.listener";
		String pluginId = "";

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2064", extensionPoint));
		}
		
		// The locale is taken as a Locale from the parameter, so no conversion through LocaleUtil
		// is needed.
		WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(parameter.getLoginGroupId(), parameter.getLocale());
		Object[] processes = cacher.getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(parameter.getLocale(),
								"IMW.LOG.INF.2065",
								extensionPoint
						)
				);
			}
			// Unlike the other extension-point contexts, a missing lookup result is not an error;
			// the method just returns and skips the closing log.
			return;
		}
		
		for (Object process: processes) {
			if (process != null) {
				if (process instanceof IWorkflowAuthorityDeletePluginListener) {
					((IWorkflowAuthorityDeletePluginListener) process).exec(parameter);
				} else if (process instanceof ScriptScope) {
					// The script function is named "exec", matching the Java interface method
					// rather than the "execute" name used elsewhere.
					WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "exec", Void.TYPE, parameter);
					// The first failing script stops the loop, so later handlers do not run.
					if (!result.isResultFlag()) {
						throw new WorkflowException(result.getMessage());
					}
				}
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(parameter.getLocale(),
							"IMW.LOG.INF.2066",
							extensionPoint
					)
			);
		}
	}
}
