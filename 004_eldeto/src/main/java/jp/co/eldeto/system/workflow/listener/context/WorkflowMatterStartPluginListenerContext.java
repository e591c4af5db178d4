/*
 * Runs every plugin registered for the fixed matter-start extension point, passing them the whole
 * start parameter. The lookup uses an empty plugin ID and the parameter's login group and locale.
 * Each Java listener has exec called on it, and each script scope has its exec function called, in
 * array order. A missing array is a quiet no-op, while a failing script aborts with its message.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterStartPluginListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterStartPluginParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件開始プラグインイベントリスナ共通クラス
 */
public class WorkflowMatterStartPluginListenerContext extends WorkflowEventListenerContext {
	
	/**
	 * The class's own static logger; it is separate from the logger the parent class declares.
	 */
	private static Logger logger = Logger.getLogger(WorkflowMatterStartPluginListenerContext.class);
	
	/**
	 * 実行処理
	 * @param parameter 実行パラメータ
	 * @throws WorkflowException
	 */
	public void execute(WorkflowMatterStartPluginParameter parameter) throws WorkflowException {

		// プラグインID部分は空
		String extensionPoint = "jp.co.eldeto.workflow.plugin.event.matter.start.listener";
		// The debug messages repeat the extension point literal instead of using this variable.
		String pluginId = "";

        // The parameter already supplies a Locale, so no conversion from a locale ID is done.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2058","jp.co.eldeto.workflow.plugin.event.matter.start.listener"));
        }
        
		// プラグイン処理クラス生成キャッシャー
		WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(parameter.getLoginGroupId(), parameter.getLocale());

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPoint, pluginId,
                "extend/java/class", "extend/script/file");
        // When no plugin is configured for matter start, the method returns quietly and skips the
        // end message.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2059","jp.co.eldeto.workflow.plugin.event.matter.start.listener"));
	        }
	        return;
        }

        // プラグイン処理の実行
        for (Object process : processes) {
	        // The loop never returns early on success, so each matching element runs.
	        if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowMatterStartPluginListener) {
		            ((IWorkflowMatterStartPluginListener)process).exec(parameter);
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's exec function receives the same parameter object, with void
		            // declared as its return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "exec", void.class, parameter);
		            // The first failing script throws, and the elements after it in the array are
		            // not run.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		        }
        	}
        }

        // Written only after all elements have been handled without an exception.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(parameter.getLocale(), "IMW.LOG.INF.2060","jp.co.eldeto.workflow.plugin.event.matter.start.listener"));
        }
    }

}
