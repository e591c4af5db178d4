/*
 * Runs an optional archive hook for a completed matter, chosen by two workflow settings. The
 * listener-type setting selects how the hook runs. "java" loads the class named by the path
 * setting and calls its execute method, and "script" calls the script function execute at that
 * path. An empty type turns the call into a no-op. Every failure in either branch is wrapped in a
 * WorkflowException with its own error code.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowMatterArchiveListener;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 完了案件管理業務イベントリスナコンテキスト
 */
public class WorkflowMatterArchiveListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowMatterArchiveListenerContext.class);

	/**
	 * 完了案件管理アーカイブ設定
	 *
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 * @param userDataId ユーザーデータ案件ID
	 * @throws WorkflowException 業務エラーの場合
	 */
	public void execute(String loginGroupId, String localeId, String systemMatterId, String userDataId) throws WorkflowException {

		// The start message is logged before the type is checked, so it also appears for calls
		// that end up doing nothing.
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),"IMW.LOG.INF.2036", systemMatterId));
		}

		// A new manager is created on each call, so the settings are read again every time.
		WorkflowParameterManager wfParameterManager = new WorkflowParameterManager();

		// Only the values "java" and "script" have an effect. Any other non-empty value skips both
		// branches and only writes the end message.
		String type = wfParameterManager.getParameter("archive-proc-listener-type");

        // A null or empty type returns before the path is read, and no end message is logged.
        if((type == null) || (type.length() == 0)) {
			return;
        }

		// For the java type the path is a class name; for the script type it is the script path
		// given to executeFunction.
		String path = wfParameterManager.getParameter("archive-proc-listener-path");

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2037", type, path));
		}

		// Javaの場合
		if ("java".equals(type)) {

			Object javaObj = null;

			try {

				// The thread's context class loader resolves the class, not the loader that loaded
				// this class.
				ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

				Class<?> javaClass = classLoader.loadClass(path);

				// The class needs an accessible no-argument constructor, and a new instance is
				// made on every call.
				javaObj = javaClass.newInstance();


				// A loaded class that does not implement the listener interface is silently
				// ignored.
				if (javaObj instanceof IWorkflowMatterArchiveListener) {

					IWorkflowMatterArchiveListener listener = (IWorkflowMatterArchiveListener)javaObj;

					listener.execute(loginGroupId, localeId, systemMatterId, userDataId);
				}

			} catch (Exception e) {
				// Class lookup, instantiation and listener failures all end up under one error
				// code, with the original exception kept as the cause.
				throw new WorkflowException("IMW.SRV.ERR.0827", e);
			}

		}

		// scriptの場合
		if ("script".equals(type))  {

			try {

				// The argument order is fixed: login group, locale, system matter ID, user data
				// ID. The script's execute must accept them in this order.
				Object [] args = new Object[4];
				args[0] = loginGroupId;
				args[1] = localeId;
				args[2] = systemMatterId;
				args[3] = userDataId;

				// 実行(publicメソッド)
				WorkflowJavaScriptPluginResult pluginResult = (WorkflowJavaScriptPluginResult)JavaScriptUtility.executeFunction(
														path,
														"execute",
														WorkflowJavaScriptPluginResult.class,
														args);

		        // This exception is raised inside the try block, so the catch below wraps it again
		        // under the script error code.
		        if (!pluginResult.isResultFlag()){
		            throw new WorkflowExternalException(pluginResult.getMessage());
		        }

			} catch (Exception e) {
				throw new WorkflowException("IMW.SRV.ERR.0828", e);
			}

		}

		// Reached only when the type was non-empty and nothing was thrown.
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2038", systemMatterId));
		}
	}
}
