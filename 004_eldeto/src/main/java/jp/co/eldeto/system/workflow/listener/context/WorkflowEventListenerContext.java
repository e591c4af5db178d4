/*
 * Resolves the executable object for one plugin and asks it for a map of display names. The plugin
 * model's extension point and plugin ID are passed to a new WorkflowPluginObjectCacher, which
 * returns an array that may hold a Java listener and a script scope. The first non-null element of
 * either kind produces the result, and the method returns at once. The class keeps no state beyond
 * its logger, so each call is independent.
 */
package jp.co.eldeto.system.workflow.listener.context;

import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフローイベント共通クラス
 */
public class WorkflowEventListenerContext {

    /** Logger */
    private static Logger logger = Logger.getLogger(WorkflowEventListenerContext.class);

    /**
     * 表示名取得
     * @param workflowParam プラグイン実行用パラメータ
     * @param plugin プラグインモデル
     * @return Map<String, String> 表示名のマップ
     * @throws WorkflowException 
     */
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam, PluginModel plugin) throws WorkflowException {

        // Both IDs are used for the cacher lookup and for each debug message below.
        String extensionPoint = plugin.getExtensionPointId();
        String pluginId = plugin.getPluginId();

        // The debug guard skips building the localized message when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2018", extensionPoint, pluginId));
        }

        // A new cacher is built on every call from the login group and the locale converted from
        // the parameter's locale ID.
        WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(
                workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPoint, pluginId,
                "extend/java/class", "extend/script/file");
        // A null array means no executable object could be resolved for this plugin. It is logged
        // and then raised as an error, unlike the null return at the end of the method.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2019", 
	                                         extensionPoint, pluginId));
	        }
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }

        // プラグイン処理の実行
        for (Object process : processes) {
	        // Null elements are skipped, and so are elements of any other type, so the loop moves
	        // on to the next element.
	        if (process != null) {
	        	
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowEventListener) {
		            // The first Java listener found ends the method; later elements are never
		            // consulted.
		            return ((IWorkflowEventListener)process).getDisplayName(workflowParam);
		        }
		        
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's getDisplayName function is called with the same parameter
		            // object, and Map is declared as the expected return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "getDisplayName", Map.class, workflowParam);
		            // A false result flag becomes a WorkflowException that carries the script's
		            // own message.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		            // The script's data is returned without any check of its key or value types.
		            return (Map<String, String>) pluginResult.getData();
		        }
	        }
        }

        // Reached only when the array was empty or held no usable element, for example {null,
        // "x"}.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2020", extensionPoint, pluginId));
        }

        // A null return tells the caller that no handler answered, whereas a missing array throws.
        return null;
    }
}
