/*
 * Runs every authority-expansion plugin registered under one fixed extension point, passing each
 * the same expansion parameter. Plugins are fetched through a WorkflowPluginObjectCacher for the
 * parameter's login group and locale, with an empty plugin ID, and each entry is run in array
 * order as a Java listener or a script.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityExpandPluginListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowAuthorityExpandPluginParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * WorkflowAuthorityExpandPluginListenerコンテキストクラス<br />
 * 
 * <br />
 */
public class WorkflowAuthorityExpandPluginListenerContext extends WorkflowEventListenerContext {

	/** ロガー宣言 **/
	private static Logger logger = Logger.getLogger(WorkflowAuthorityExpandPluginListenerContext.class);

	/**
	 * 権限設定拡張プラグイン処理実行
	 * @param parameter  実行パラメータ
	 * @throws WorkflowException
	 */
	public void execute(WorkflowAuthorityExpandPluginParameter parameter) throws WorkflowException {

		//プラグインポイント名の取得
		
		String extensionPoint = "jp.co.eldeto.workflow.plugin.event.node.authority.expand.listener";
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2067:プラグイン実行["{0}":のインスタンス化を開始します]
			logger.debug(WorkflowUtil.getMessage(parameter.getLocale(),"IMW.LOG.INF.2067",extensionPoint));
		}
		
		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(parameter.getLoginGroupId(), parameter.getLocale()).getExecuteObject(extensionPoint, "", "extend/java/class", "extend/script/file");

		// With no registered plugin the method simply returns: having no expansion plugin is a
		// normal case here, not an error.
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2068:プラグイン["{0}"]は登録されていません。
				logger.debug(WorkflowUtil.getMessage(parameter.getLocale(),"IMW.LOG.INF.2068",extensionPoint));
			}
			return;
		}

		// プラグイン処理の実行
		for (Object process : processes ) {
			// Every non-null entry is run, not just the first; entries that are neither the Java
			// listener nor a ScriptScope are ignored.
			if (process == null) {
				continue;
			}
			if(process instanceof IWorkflowAuthorityExpandPluginListener) {
				((IWorkflowAuthorityExpandPluginListener)process).exec(parameter);
			} else if(process instanceof ScriptScope) {
				
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, "exec", 
								void.class, parameter);
				// A script failure throws at once, so later plugins in the array do not run and
				// the completion message is not logged; the script's exec function is called for
				// its side effects only, hence void.class.
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
			}
		}
		
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2069:プラグイン["{0}"]が実行されました。
			logger.debug(WorkflowUtil.getMessage(parameter.getLocale(),"IMW.LOG.INF.2069",extensionPoint));
		}
	}
	
}
