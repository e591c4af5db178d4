/*
 * Runs a configured Java class when an uncompleted matter is deleted. The parameter names the
 * class. execute trims the name, loads the class with the thread's context class loader and
 * creates an instance. Once the instance is confirmed to be an IWorkflowActvMatterDeleteListener,
 * execute passes it the login group, locale, matter and user-data IDs. Checked failures at each
 * stage surface as WorkflowPluginException with the class name attached. getDisplayName returns
 * the parameter under the caller's locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_delete;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowActvMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowActiveMatterDeleteProcessEventListener;

/**
 * 未完了案件削除時イベント処理：Javaクラス実行クラス
 *
 */
public class ActiveMatterDeleteProcessJavaExecutorEvent
		extends WorkflowActiveMatterDeleteProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public ActiveMatterDeleteProcessJavaExecutorEvent() {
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

		// The map has one entry only; for example, locale "en" with parameter "pkg.DeleteHook"
		// gives {en=pkg.DeleteHook}, and other locales have no name.
		Map<String, String> localeMap = new HashMap<String, String>();

		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * パラメータに指定したクラスを生成し、IWorkflowActvMatterDeleteListenerとして実行します。<br>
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

		// Null is checked before trim, since calling trim on null would throw
		// NullPointerException.
		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9058", parameter);
		}

		String classPath = parameter.trim();
		if ("".equals(classPath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9058", classPath);
		}

		Object classInstance = null;
        try {
        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
        	// Instantiation goes through the no-argument constructor. Abstract types and
        	// interfaces fail with InstantiationException, and inaccessible constructors fail with
        	// IllegalAccessException.
        	classInstance = clazz.newInstance();

        } catch (ClassNotFoundException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9058", ex, classPath);
        } catch (java.lang.InstantiationException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9058", ex, classPath);
        } catch (IllegalAccessException ex) {
        	// Codes are split by stage. 9058 covers a blank name, a missing class and
        	// instantiation failure; 9059 covers access failure and a missing interface; 9060
        	// covers failure inside the listener.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9059", ex, classPath);
        }

        // The instanceof test guards the cast below; a null instance cannot reach here because
        // every failing path above throws.
        if (!(classInstance instanceof IWorkflowActvMatterDeleteListener)) {
        	// リスナーインタフェースを実装していないクラス
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9059", classPath);
        }

        try {
	        ((IWorkflowActvMatterDeleteListener)classInstance).execute(loginGroupId, localeId, systemMatterId, userDataId);

        } catch (WorkflowException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9060", ex, classPath);
        }
	}
}
