/*
 * Runs the plugins registered to act before a completed case is deleted, for a caller-supplied
 * extension point and plugin ID. It loads them through WorkflowPluginObjectCacher for the login
 * group and locale and fails when none are registered. It then runs every Java listener or script
 * entry in array order with the same parameter string and case identifiers.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowCompletedMatterDeleteProcessEventListener;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * WorkflowCompletedMatterDeleteProcessEventListenerコンテキストクラス<br />
 * 
 * <br />
 */

public class WorkflowCompletedMatterDeleteProcessEventListenerContext extends WorkflowEventListenerContext {
	/** ロガー宣言 **/
	private static Logger logger = Logger
			.getLogger(WorkflowCompletedMatterDeleteProcessEventListenerContext.class);

	/**
	 * 完了案件削除前処理プラグイン処理実行
	 * @param extensionPointId ExtensionPointId
	 * @param pluginId PluginId
	 * @param parameter パラメータ
	 * @param loginGroupId    ログイングループID
	 * @param localeId        ログインロケールID
	 * @param systemMatterId  システム案件ID
	 * @param userDataId      業務案件ID
	 * @throws WorkflowException
	 */
	public void execute(String extensionPointId,String pluginId,String parameter,
			String loginGroupId,String localeId,String systemMatterId,String userDataId) throws WorkflowException {
		
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2052:初期化処理開始["{0}"@"{1}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2052", extensionPointId, pluginId));
		}
		
		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId)).getExecuteObject(extensionPointId, pluginId, "extend/java/class", "extend/script/file");

		// A missing registration is an error here (IMW.SRV.ERR.0618), so the caller receives an
		// exception rather than a silent return.
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2053:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(localeId, "IMW.LOG.INF.2053", extensionPointId, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}

		// プラグイン処理の実行
		for (Object process : processes ) {
			// Null entries are skipped; unlike the authority lookups, the loop does not return
			// after the first match, so each Java listener and script in the array is run.
			if (process == null) {
				continue;
			}
			// javaの場合
			if(process instanceof IWorkflowCompletedMatterDeleteProcessEventListener) {
				
				((IWorkflowCompletedMatterDeleteProcessEventListener)process).execute(parameter, loginGroupId, localeId, systemMatterId, userDataId);
				
			} else if(process instanceof ScriptScope) {
				
				//JSの場合
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, "execute", 
								void.class, parameter, loginGroupId, localeId, systemMatterId, userDataId);
				// Any failing script aborts the loop with its own message, leaving later plugins
				// unrun; the Java and script variants receive the same five arguments in the same
				// order.
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				
			}
		}
		// Logged only when every entry finished without throwing.
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2054:プラグイン処理が実行されました[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2054", extensionPointId, pluginId));
		}
		
	}
	
}
