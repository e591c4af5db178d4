/*
 * Asks a matter-end process plugin whether the matter may end, and returns its boolean answer. The
 * extension point and plugin ID from the plugin model are resolved through a new
 * WorkflowPluginObjectCacher. The first non-null Java listener or script scope in the array
 * decides the result. A missing array throws, while an array with no usable element yields false.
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
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterEndProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件終了業務イベントリスナコンテキスト
 */
public class WorkflowMatterEndProcessEventListenerContext extends WorkflowEventListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowMatterEndProcessEventListenerContext.class);

	/**
	 * 案件終了業務時に拡張処理を行います
	 * @param workflowParam 終了業務パラメータ
	 * @param plugin プラグインモデル
	 * @return 案件終了の可否
	 * @throws WorkflowException 業務エラーの場合
	 */
	public boolean execute(WorkflowMatterEndProcessParameter workflowParam, PluginModel plugin) throws WorkflowException {

		// Both IDs drive the lookup and the debug messages.
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId = plugin.getPluginId();

		// The locale is converted from the parameter's locale ID for each message and for the
		// cacher.
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2021", extensionPoint, pluginId));
		}

        // The cacher is created per call; nothing is kept between calls.
        WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(
                workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPoint, pluginId,
                "extend/java/class", "extend/script/file");
        // A null array is treated as a configuration error and raises the shared plugin error
        // code.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2022", extensionPoint, pluginId));
	        }
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }

        // プラグイン処理の実行
        for (Object process : processes) {
	        // Null elements and elements of other types are skipped without effect.
	        if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowMatterEndProcessEventListener) {
		            // The first Java listener's answer is returned directly, and the remaining
		            // elements are not run.
		            return ((IWorkflowMatterEndProcessEventListener)process).execute(workflowParam);
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's execute function is called with boolean declared as its return
		            // type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", boolean.class, workflowParam);
		            // A false result flag throws the script's message instead of returning a
		            // decision.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		            // A script that returns no data allows the end. For example, null data gives
		            // true and Boolean.FALSE gives false.
		            return (pluginResult.getData() == null) ? 
		            		true : (Boolean)pluginResult.getData();
		        }
        	}
        }

        // Reached only when no element was a listener or a script scope.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2023", extensionPoint, pluginId));
        }

		// Without a handler the answer is false, so a caller relying on the result treats it as
		// not allowed.
		return false;
	}

}
