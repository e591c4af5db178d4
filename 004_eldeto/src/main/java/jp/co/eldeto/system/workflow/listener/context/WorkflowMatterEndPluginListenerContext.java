/*
 * Runs every plugin registered for the fixed matter-end extension point, passing them the whole
 * parameter object. The lookup uses an empty plugin ID and the login group and locale taken from
 * the parameter. Each Java listener has exec called on it, and each script scope has its exec
 * function called. If the cacher returns no array, the method returns quietly instead of throwing.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterEndPluginListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndPluginParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件終了プラグインイベントリスナ共通クラス
 */
public class WorkflowMatterEndPluginListenerContext extends WorkflowEventListenerContext {
	
	/**
	 * Static logger for this class only; it replaces the parent's logger for messages written
	 * here.
	 */
	private static Logger logger = Logger.getLogger(WorkflowMatterEndPluginListenerContext.class);
	
	/**
	 * 実行処理
	 * @param parameter 実行パラメータ
	 * @throws WorkflowException
	 */
	public void execute(WorkflowMatterEndPluginParameter parameter) throws WorkflowException {

		// プラグインID部分は空
		String extensionPoint = "jp.co.eldeto.workflow.plugin.event.matter.end.listener";
		// The extension point literal is repeated in each debug message rather than passed through
		// this variable.
		String pluginId = "";

        // The locale comes straight from the parameter object, so no conversion from a locale ID
        // is needed.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2061","jp.co.eldeto.workflow.plugin.event.matter.end.listener"));
        }
        
		// プラグイン処理クラス生成キャッシャー
		WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(parameter.getLoginGroupId(), parameter.getLocale());

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPoint, pluginId,
                "extend/java/class", "extend/script/file");
        // No plugins for matter end is a normal case: the method returns without error and without
        // the end message.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2062","jp.co.eldeto.workflow.plugin.event.matter.end.listener"));
	        }
	        return;
        }

        // プラグイン処理の実行
        for (Object process : processes) {
        	// Each non-null element of a matching type runs, in array order.
        	if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowMatterEndPluginListener) {
		            ((IWorkflowMatterEndPluginListener)process).exec(parameter);
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's exec function receives the same parameter object, and void is
		            // declared as its return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "exec", void.class, parameter);
		            // A failing script ends the method with its message, and the elements after it
		            // are skipped.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		        }
        	}
        }

        // Written only after the whole array has been processed without an exception.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2063","jp.co.eldeto.workflow.plugin.event.matter.end.listener"));
        }
    }
}
