/*
 * Runs the plugin attached to an action-process extension point and returns the business ID string
 * that the plugin reports. A WorkflowPluginObjectCacher is built from the caller's login group and
 * locale. It is asked for the executable objects of the given extension point and plugin. Each
 * non-null object is dispatched by type: an IWorkflowActionProcessEventListener is called
 * directly, and a ScriptScope has its "execute" function invoked through WorkflowScriptPluginUtil.
 * Every object in the array runs, and the last non-null ID returned is kept. Debug messages are
 * written before lookup, on a failed lookup and after all objects have run.
 */
package jp.co.eldeto.system.workflow.listener.context;

import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowActionProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アクション処理イベントリスナのコンテキスト。
 * <br>
 * 
 */
public class WorkflowActionProcessEventListenerContext extends
		WorkflowEventListenerContext {
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowActionProcessEventListenerContext.class);
	
	/**
	 * 拡張処理の実行
	 * @param workflowParam WORKFLOW情報
	 * @param userParam ユーザ情報
	 * @param plugin プラグイン情報
	 * @return 業務IDを返す
	 * @throws WorkflowException
	 */
	public String execute(WorkflowActionProcessParameter workflowParam, Map<String, Object> userParam, PluginModel plugin) throws WorkflowException {
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId = plugin.getPluginId();
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
							"IMW.LOG.INF.2000",
							extensionPoint,
							pluginId
					)
			);
		}
		
		// キャッシュをチェックする
		WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
		// The two string arguments are passed to the cacher as the Java-class and script-file
		// settings; the loop below accepts either kind of object from the returned array.
		Object[] processes = cacher.getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		
		// A null array means no executable object could be obtained, and the method fails instead
		// of returning null, so callers can tell a missing plugin from a plugin that gave no ID.
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
								"IMW.LOG.INF.2001",
								extensionPoint,
								pluginId
						)
				);
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}
		
		// Stays null when the array is empty or when every object returns null, and that null is
		// what the caller receives.
		String rtnStr = null;
		for (Object process: processes) {
			// Null entries are skipped. Objects that are neither a listener nor a ScriptScope are
			// also passed over silently, because neither branch matches them.
			if (process != null) {
				String matterNumber = null;
				if (process instanceof IWorkflowActionProcessEventListener) {
					matterNumber = ((IWorkflowActionProcessEventListener) process).execute(workflowParam, userParam);
				} else if (process instanceof ScriptScope) {
					// The script is asked for a String result and receives the same two arguments
					// as the Java listener.
					WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", String.class, workflowParam, userParam);
					// A script failure stops the loop at once, so objects later in the array never
					// run.
					if (!result.isResultFlag()) {
						throw new WorkflowException(result.getMessage());
					} else {
						matterNumber = (String) result.getData();
					}
				}
				// プラグインから返された情報を取得する
				if (matterNumber != null) {
					rtnStr = matterNumber;
				}
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()),
							"IMW.LOG.INF.2002",
							extensionPoint,
							pluginId,
							rtnStr
					)
			);
		}
		return rtnStr;
	}
}
