/*
 * Runs archive process plugins at an arbitrary point, using the inherited plugin lookup pattern.
 * It passes a string parameter and the matter IDs. The extension point and plugin ID given by the
 * caller are resolved through a new WorkflowPluginObjectCacher. Unlike the parent's
 * getDisplayName, every Java listener or script scope in the returned array is run in order. The
 * loop stops only when one of them fails.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowMatterArchiveProcessEventListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 完了案件管理業務イベントリスナ(任意の実行タイミング)コンテキスト
 */
public class WorkflowMatterArchiveProcessEventListenerContext extends WorkflowEventListenerContext {

    /** Logger */
    private static Logger logger = Logger.getLogger(WorkflowMatterArchiveProcessEventListenerContext.class);

    /**
     * イベント実行処理
     *
     * @param extensionPointId 拡張ポイントID
     * @param pluginId プラグインID
     * @param parameter パラメータ
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param systemMatterId システム案件ID
     * @param userDataId ユーザーデータ案件ID
     * @throws WorkflowException　
     */
    public void execute(String extensionPointId, String pluginId, String parameter,
                        String loginGroupId, String localeId,
                        String systemMatterId, String userDataId) throws WorkflowException {

        // The start message identifies the extension point and plugin being run.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2046", extensionPointId, pluginId));
        }

        // The cacher is built per call from the login group and the locale derived from localeId.
        WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(
                loginGroupId, LocaleUtil.toLocale(localeId));

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(extensionPointId, pluginId,
                "extend/java/class", "extend/script/file");
        // A missing array is an error here, not a silent skip. It uses the same error code as the
        // parent class.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(localeId, "IMW.LOG.INF.2047",
	                                         extensionPointId, pluginId));
	        }
            throw new WorkflowException("IMW.SRV.ERR.0618");
        }

        // プラグイン処理の実行
        for (Object process : processes) {
	        // There is no return in the loop, so each non-null element of a matching type runs.
	        // Elements of other types are skipped.
	        if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowMatterArchiveProcessEventListener) {
		            ((IWorkflowMatterArchiveProcessEventListener)process)
		                .execute(parameter, loginGroupId, localeId, systemMatterId, userDataId);
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's execute function gets the same five values as the Java
		            // listener, in the same order, and void is declared as its return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, "execute", void.class,
		            		 parameter, loginGroupId, localeId, systemMatterId, userDataId);
		            // The first failing script stops the loop. Elements after it are not run, and
		            // elements before it have already run.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		        }
	        }
        }

        // Logged only after every element has run without an exception.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2048", extensionPointId, pluginId));
        }
    }
}
