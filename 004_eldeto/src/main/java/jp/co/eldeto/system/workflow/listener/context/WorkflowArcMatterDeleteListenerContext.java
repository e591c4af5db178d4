/*
 * Runs an optional, configuration-driven hook when an archived case is deleted, and forwards the
 * archive month along with the case identifiers. WorkflowParameterManager provides the type and
 * the listener path. The value "java" loads the path as a class through the context class loader,
 * instantiates it, and calls it if it implements IWorkflowArcMatterDeleteListener. The value
 * "script" invokes the "execute" function at the path through JavaScriptUtility. Any exception
 * from either route comes back as a WorkflowException carrying the route's message key. An empty
 * or missing type returns immediately.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowArcMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アーカイブ案件削除イベント。
 * <br>
 * 
 */
public class WorkflowArcMatterDeleteListenerContext{
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowArcMatterDeleteListenerContext.class);

	/** アーカイブ案件削除イベントの実行。<br> */
	public void execute(String loginGroupId,String localeId,String systemMatterId,String userDataId,String archiveMonth)
			throws WorkflowException {

		// 動作モードとリスナ処理クラスパスの入手
		
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2043", systemMatterId));
		}

		// The parameters are read fresh on each call through a new manager instance.
		WorkflowParameterManager manager = new WorkflowParameterManager();
		// パラメータで指定されたタイプ、リスナパスを取得する
		String type = manager.getParameter("delete-archive-matter-listener-type");

		// タイプが未定義の場合は処理しない
		if (type == null || type.length() == 0) {
			// Returning here skips the path lookup and every later log, so an unconfigured hook
			// costs only the opening debug line.
			return;
		}
		String path = manager.getParameter("delete-archive-matter-listener-path");

		if (logger.isDebugEnabled()) {
			// This shares message key IMW.LOG.INF.2037 with the active-case hook, while the
			// opening and closing keys differ.
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2037", systemMatterId));
		}

		// Matching is exact and case-sensitive, so a type other than "java" or "script" does
		// nothing and then falls through to the closing log.
		if ("java".equals(type)) {
			Object javaObj = null;
			try {
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Class<?> clazz = loader.loadClass(path);
				// newInstance requires an accessible no-argument constructor. Class loading or
				// construction errors are caught below and rethrown with key IMW.SRV.ERR.0836.
				javaObj = clazz.newInstance();
				// 実行クラスインスタンス
				if (javaObj instanceof IWorkflowArcMatterDeleteListener) {
					((IWorkflowArcMatterDeleteListener) javaObj).execute(loginGroupId, localeId, systemMatterId, userDataId, archiveMonth);
				}
			} catch (Exception e) {
				throw new WorkflowException("IMW.SRV.ERR.0836", e);
			}
		}
		if ("script".equals(type)) {
			try {
				// The argument array order must match the script function's parameters: group,
				// locale, system case ID, user data ID, archive month.
				WorkflowJavaScriptPluginResult result = (WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(path, "execute",
						WorkflowJavaScriptPluginResult.class, new Object[] { loginGroupId, localeId, systemMatterId, userDataId, archiveMonth });

				if (!result.isResultFlag()) {
					// Thrown inside the try, so the catch rewraps it under IMW.SRV.ERR.0837 with
					// this exception as the cause.
					throw new WorkflowExternalException(result.getMessage());
				}

			} catch (Exception e) {
				throw new WorkflowException("IMW.SRV.ERR.0837", e);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2044", systemMatterId));
		}

	}
}
