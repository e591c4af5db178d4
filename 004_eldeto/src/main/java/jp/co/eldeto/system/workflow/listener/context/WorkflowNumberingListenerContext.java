/*
 * Obtains a number from whichever numbering plugin is registered under a fixed extension point.
 * The extension point, an empty plugin ID, the login group and the converted locale are passed to
 * a new WorkflowPluginObjectCacher. The first non-null Java listener or script scope in the
 * returned array supplies the number, and the method returns at once. A missing array throws,
 * while an array with no usable element returns null.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowNumberingListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 番号採番プラグインリスナコンテキスト
 */
public class WorkflowNumberingListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowNumberingListenerContext.class);

	/**
	 * 実行処理を行います
	 * @param loginGroupId ログイングループＩＤ
	 * @param localeId ロケールＩＤ
	 * @return 番号
	 * @throws WorkflowException 業務エラーの場合
	 */
	public String execute(String loginGroupId, String localeId)
	throws WorkflowException {

		// プラグインID部分は空
		String extensionPoint = "jp.co.eldeto.workflow.plugin.numbering";
		// The same extension point literal and an empty string are passed to each debug message in
		// place of these variables.
		String pluginId = "";

        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2027","jp.co.eldeto.workflow.plugin.numbering",""));
        }

        // The cacher is built per call; this class does not extend the shared event context and
        // keeps no state.
        WorkflowPluginObjectCacher pluginObjectCacher = new WorkflowPluginObjectCacher(
                loginGroupId, LocaleUtil.toLocale(localeId));

        // プラグイン実行処理クラス(JAVA)と実行処理スクリプトを生成
        Object[] processes = pluginObjectCacher.getExecuteObject(
	        				extensionPoint, pluginId,
        					"extend/java/class", "extend/script/file");
        // No numbering plugin is an error, raised with its own code rather than the shared plugin
        // error code.
        if (processes == null) {
	        if (logger.isDebugEnabled()) {
	            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2028","jp.co.eldeto.workflow.plugin.numbering",""));
	        }
            throw new WorkflowException("IMW.SRV.ERR.0617");
        }
		// Holds the number only long enough to be returned from whichever branch produced it.
		String number = null;

        // プラグイン処理の実行
        for (Object process : processes) {
	        if (process != null) {
		        // JAVAファイルの場合
		        if (process instanceof IWorkflowNumberingListener) {
		        	// The first Java listener's number is returned unchanged, and later elements
		        	// are ignored.
		        	number = ((IWorkflowNumberingListener)process).getNumber(loginGroupId, localeId);
		            return number;
		        }
		        // Scriptの場合
		        else if (process instanceof ScriptScope) {
		            // The script's getNumber function receives the login group and locale ID in
		            // that order, with String declared as its return type.
		            WorkflowJavaScriptPluginResult pluginResult = WorkflowScriptPluginUtil.executeScriptScope((ScriptScope) process, 
		            		"getNumber", String.class, loginGroupId, localeId);
		            // A false flag throws the script's message instead of returning a number.
		            if (!pluginResult.isResultFlag()) {
		                throw new WorkflowException(pluginResult.getMessage());
		            }
		            // The script's data is cast to String; null data becomes a null number.
		            number = (String)pluginResult.getData();
		            return number;
		        }
        	}
        }

        // Reached only when no element was a listener or a script scope.
        if (logger.isDebugEnabled()) {
            logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2029","jp.co.eldeto.workflow.plugin.numbering",""));
        }

		// Null here means that no handler produced a number, not that a handler returned null.
		return null;
	}

}
