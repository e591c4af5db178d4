/*
 * Runs a single listener before a completed case is deleted, chosen by configuration rather than
 * by plugin registration. WorkflowParameterManager supplies a listener type and path: for the type
 * java the path names a class to instantiate, and for the type script it names a script whose
 * execute function is called. Failures in either branch are wrapped in a WorkflowException with a
 * branch-specific error code.
 */
package jp.co.eldeto.system.workflow.listener.context;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowCplMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * WorkflowCplMatterDeleteListenerコンテキストクラス<br />
 * 
 * <br />
 */
public class WorkflowCplMatterDeleteListenerContext {
	/** ロガー宣言 **/
	private static Logger logger = Logger.getLogger(WorkflowCplMatterDeleteListenerContext.class);
	/**
	 * 完了案件削除処理実行
	 * @param loginGroupId    ログイングループID
	 * @param localeId        ログインロケールID
	 * @param systemMatterId  システム案件ID
	 * @param userDataId      業務案件ID
	 * @throws WorkflowException
	 */
	public void execute(
			String loginGroupId,
			String localeId,
			String systemMatterId,
			String userDataId) throws WorkflowException {
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2041:リスナー実行開始: 完了案件削除前処理[{0}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2041", systemMatterId));
		}
		// リスナー定義エントリを取得
		WorkflowParameterManager mng = new WorkflowParameterManager();
		String type = mng.getParameter("delete-complete-matter-listener-type");
		// A missing or empty type means no listener is configured, so the method returns without
		// running anything or logging completion.
		if (type == null || type.length() == 0) {
			return;
		}
		// Read only once a type is present; whether it names a class or a script depends on that
		// type.
		String path = mng.getParameter("delete-complete-matter-listener-path");
		
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2037:入力パラメータ[{1}を取得しました]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2037", systemMatterId));
		}
		
		// java定義の場合
		if("java".equals(type)) {
			Object javaObj = null;
			// Any failure here, whether the class is not found, cannot be constructed, or the
			// listener itself throws, is wrapped as IMW.SRV.ERR.0834.
			try {
			    // The thread's context class loader is used so a class visible to the running
			    // application can be found by name.
			    ClassLoader cl = Thread.currentThread().getContextClassLoader();
				Class<?> cls = cl.loadClass(path) ;
				// newInstance needs an accessible no-argument constructor; a class that does not
				// implement IWorkflowCplMatterDeleteListener is created but never run, with no
				// error.
				javaObj = cls.newInstance() ;
				// 処理実行
				if(javaObj instanceof IWorkflowCplMatterDeleteListener) {
				    ((IWorkflowCplMatterDeleteListener)javaObj).execute(loginGroupId, localeId, systemMatterId, userDataId);
				}
			} catch(Exception e) {
				// IMW.SRV.ERR.0834:完了案件削除前処理に失敗しました
				throw new WorkflowException("IMW.SRV.ERR.0834",e);
			}
		}
		// script定義の場合
		if("script".equals(type)) {
			// The WorkflowExternalException thrown for a false result flag is caught by the same
			// catch block, so callers always see it wrapped as IMW.SRV.ERR.0835, like any other
			// script failure.
			try {
				WorkflowJavaScriptPluginResult result = 
					(WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(path, "execute", WorkflowJavaScriptPluginResult.class, new Object[]{loginGroupId, localeId, systemMatterId, userDataId});
				if (!result.isResultFlag())
					throw new WorkflowExternalException(result.getMessage());
			} catch(Exception e) {
				// IMW.SRV.ERR.0835:完了案件削除前処理が実行されましたが帰り値が異常のため、途中で{0}を実行しました。[{1}]
				throw new WorkflowException("IMW.SRV.ERR.0835",e);
			}
		}
		// Also reached when the type is neither java nor script, in which case nothing ran.
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2042:リスナー実行終了: 完了案件削除前処理 [{0}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.LOG.INF.2042", systemMatterId));
		}

	}

}
