/*
 * Runs a configured Java class when a completed matter is deleted. The parameter carries a fully
 * qualified class name. execute trims it, loads it from the thread's context class loader and
 * instantiates it. It then checks that the instance is an IWorkflowCplMatterDeleteListener and
 * calls it with the login group, locale, matter and user-data IDs. Failures from lookup,
 * instantiation, the interface check and the listener itself are each rethrown as
 * WorkflowPluginException naming the class. getDisplayName echoes the parameter.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_delete;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowCplMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowCompletedMatterDeleteProcessEventListener;

/**
 * 完了案件削除時イベント処理：Javaクラス実行クラス
 *
 */
public class CompletedMatterDeleteProcessJavaExecutorEvent
		extends WorkflowCompletedMatterDeleteProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public CompletedMatterDeleteProcessJavaExecutorEvent() {
		super();
	}

	/* ========================================================================================= */
	/**
	 * 処理名を取得します.<br>
	 *
	 * @param workflowParam 引数情報
	 * @throws WorkflowException ワークフロー例外
	 * @return 処理名一覧
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		// For locale "ja" and parameter "pkg.CplHook" the map is {ja=pkg.CplHook}; no other locale
		// is filled.
		Map<String, String> localeMap = new HashMap<String, String>();

		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * パラメータに指定したクラスを生成し、IWorkflowCplMatterDeleteListenerとして実行します。<br>
	 *
	 * @param parameter 引数[クラス名]
	 * @param loginGroupId 引数[ログイングループID]
	 * @param localeId 引数[ロケールID]
	 * @param systemMatterId 引数[システム案件ID]
	 * @param userDataId 引数[ユーザデータID]
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public void execute(
			String parameter,
			String loginGroupId,
			String localeId,
			String systemMatterId,
			String userDataId
	) throws WorkflowException {

		// The null case must come first because trim is called on the parameter next.
		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9061", parameter);
		}

		String classPath = parameter.trim();
		if ("".equals(classPath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9061", classPath);
		}

		Object classInstance = null;
        try {
        	// The context class loader determines which classes can be named; a class not visible
        	// to it gives ClassNotFoundException, wrapped with code 9061.
        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
        	classInstance = clazz.newInstance();

        } catch (ClassNotFoundException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9061", ex, classPath);
        } catch (java.lang.InstantiationException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9061", ex, classPath);
        } catch (IllegalAccessException ex) {
        	// An inaccessible constructor shares code 9062 with the interface check below rather
        	// than using 9061.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9062", ex, classPath);
        }

        if (!(classInstance instanceof IWorkflowCplMatterDeleteListener)) {
        	// リスナーインタフェースを実装していないクラス
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9062", classPath);
        }

        try {
	        ((IWorkflowCplMatterDeleteListener)classInstance).execute(loginGroupId, localeId, systemMatterId, userDataId);

        } catch (WorkflowException ex) {
        	// Checked listener failures get code 9063; unchecked exceptions from the listener are
        	// not caught and propagate as thrown.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9063", ex, classPath);
        }
	}
}
