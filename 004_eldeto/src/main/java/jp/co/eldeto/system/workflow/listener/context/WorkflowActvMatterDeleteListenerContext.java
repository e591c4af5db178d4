/*
 * Runs an optional, configuration-driven hook when an active case is deleted.
 * WorkflowParameterManager supplies a type and a listener path. When the type is "java", the path
 * is loaded as a class through the thread's context class loader, instantiated, and called if it
 * implements IWorkflowActvMatterDeleteListener. When the type is "script", JavaScriptUtility calls
 * the "execute" function found at the path. Any exception in either branch is wrapped in a
 * WorkflowException, and each branch uses its own message key. An empty or missing type makes the
 * call a no-op, with no closing log.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowActvMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アクティブ案件削除イベント。
 * <br>
 * 
 */
public class WorkflowActvMatterDeleteListenerContext{
	
	/** ログ */
	private static Logger logger = Logger.getLogger(WorkflowActvMatterDeleteListenerContext.class);

	/** アクティブ案件削除イベントの実行。<br> */
	public void execute(String loginGroupId, String localeId, String systemMatterId, String userDataId)
			throws WorkflowException {

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2039", systemMatterId));
		}

		// A new manager is created on each call, so parameter values are read again every time the
		// event fires.
		WorkflowParameterManager manager = new WorkflowParameterManager();
		// パラメータで指定されたタイプ、リスナパスを取得する
		String type = manager.getParameter("delete-active-matter-type");

		// タイプが未定義の場合は処理しない
		if (type == null || type.length() == 0) {
			// The return happens before the path is read and before the second debug log, so an
			// unconfigured hook leaves only the opening log line.
			return;
		}
		String path = manager.getParameter("delete-active-matter-listener-path");

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2037", systemMatterId));
		}

		// Only the exact lowercase values "java" and "script" trigger work. Any other type runs
		// nothing but still reaches the closing log.
		if ("java".equals(type)) {
			Object javaObj = null;
			try {
				// The context class loader is used so that classes visible to the current thread's
				// application can be loaded by name.
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Class<?> clazz = loader.loadClass(path);
				// newInstance needs an accessible no-argument constructor. If it fails, or the
				// class is missing, the exception is caught below and rethrown with key
				// IMW.SRV.ERR.0829.
				javaObj = clazz.newInstance();
				// 実行クラスインスタンス
				if (javaObj instanceof IWorkflowActvMatterDeleteListener) {
					((IWorkflowActvMatterDeleteListener) javaObj).execute(loginGroupId, localeId, systemMatterId, userDataId);
				}
			} catch (Exception e) {
				throw new WorkflowException("IMW.SRV.ERR.0829", e);
			}
		}
		if ("script".equals(type)) {
			try {
				WorkflowJavaScriptPluginResult result = (WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(path, "execute",
						WorkflowJavaScriptPluginResult.class, new Object[] { loginGroupId, localeId, systemMatterId, userDataId });

				if (!result.isResultFlag()) {
					// This exception is thrown inside the try, so the catch below rewraps it as a
					// WorkflowException with the script key and keeps it as the cause.
					throw new WorkflowExternalException(result.getMessage());
				}

			} catch (Exception e) {
				throw new WorkflowException("IMW.SRV.ERR.0830", e);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2040", systemMatterId));
		}

	}
}
