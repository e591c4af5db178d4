/*
 * Runs matter-start process plugins for the extension point and plugin ID named by a plugin model.
 * The model's IDs, the parameter's login group and the converted locale are passed to a new
 * WorkflowPluginObjectCacher. Each Java listener or script scope in the returned array then
 * receives the same parameter. Unlike the matter-end process context, nothing is returned. A
 * missing array throws the shared plugin error.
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
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterStartProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件開始業務イベントリスナコンテキスト
 */
public class WorkflowMatterStartProcessEventListenerContext extends WorkflowEventListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowMatterStartProcessEventListenerContext.class);

	/**
	 * 案件開始業務時に拡張処理を行います
	 * @param workflowParam 開始業務パラメータ
	 * @param plugin プラグインモデル
	 * @throws WorkflowException 業務エラーの場合
	 */
	public void execute(WorkflowProcessParameter workflowParam, PluginModel plugin) throws WorkflowException {

		// Both IDs are taken from the model and used for the lookup and the log messages.
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId = plugin.getPluginId();

		// The locale ID is converted again for each message, so an unknown ID affects logging and
		// lookup alike.
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2024", extensionPoint, pluginId));
		}

        // A new cacher per call keeps this context free of shared state.
        WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(
                workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPoint, pluginId,
                "extend/java/class", "extend/script/file");
        // Missing executable objects are an error for process events, unlike the quiet return in
        // the plugin listener contexts.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2025", extensionPoint, pluginId));
	        }
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }

        // プラグイン処理の実行
        for (Object process : processes) {
	        // Each non-null element of a matching type runs in order; other elements are skipped.
	        if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowMatterStartProcessEventListener) {
		            ((IWorkflowMatterStartProcessEventListener)process).execute(workflowParam);
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's execute function takes the parameter object, with void declared
		            // as its return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", void.class, workflowParam);
		            // A failing script throws its message, and later elements are not run.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		        }
        	}
        }

        // Reached after the full array has run without an exception.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2026", extensionPoint, pluginId));
        }
	}

}
