/*
 * Runs a configured Java class when an archived matter is deleted. Unlike the other deletion hooks
 * here, its execute also takes an archive-month argument and forwards it, after the login group,
 * locale, matter and user-data IDs, to the loaded IWorkflowArcMatterDeleteListener. The parameter
 * gives the class name, which is trimmed, loaded via the thread's context class loader and
 * instantiated. Each failure is rethrown as WorkflowPluginException with that name. getDisplayName
 * echoes the parameter for the caller's locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_delete;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowArcMatterDeleteListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowArchivedMatterDeleteProcessEventListener;

/**
 * アーカイブ案件削除時イベント処理：Javaクラス実行クラス
 *
 */
public class ArchivedMatterDeleteProcessJavaExecutorEvent
		extends WorkflowArchivedMatterDeleteProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public ArchivedMatterDeleteProcessJavaExecutorEvent() {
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

		// The result has exactly one entry: the caller's locale mapped to the raw class name.
		Map<String, String> localeMap = new HashMap<String, String>();

		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * パラメータに指定したクラスを生成し、IWorkflowArcMatterDeleteListenerとして実行します。<br>
	 *
	 * @param parameter 引数[クラス名]
	 * @param loginGroupId 引数[ログイングループID]
	 * @param localeId 引数[ロケールID]
	 * @param systemMatterId 引数[システム案件ID]
	 * @param userDataId 引数[ユーザデータID]
	 * @param archiveMonth 引数[アーカイブ月]
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public void execute(
			String parameter,
			String loginGroupId,
			String localeId,
			String systemMatterId,
			String userDataId,
			String archiveMonth
	) throws WorkflowException {

		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", parameter);
		}

		// Trimming means " pkg.ArcHook " loads as "pkg.ArcHook"; a blank value becomes "" and is
		// rejected with the null case's code.
		String classPath = parameter.trim();
		if ("".equals(classPath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", classPath);
		}

		Object classInstance = null;
        try {
        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
        	// A class without an accessible no-argument constructor cannot be created here and
        	// ends in one of the catches below.
        	classInstance = clazz.newInstance();

        } catch (ClassNotFoundException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", ex, classPath);
        } catch (java.lang.InstantiationException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", ex, classPath);
        } catch (IllegalAccessException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9065", ex, classPath);
        }

        // Rejects a class that loads and instantiates but does not implement the archived-deletion
        // listener interface.
        if (!(classInstance instanceof IWorkflowArcMatterDeleteListener)) {
        	// リスナーインタフェースを実装していないクラス
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9065", classPath);
        }

        // archiveMonth is passed through as given, without checks, as the fifth argument.
        try {
	        ((IWorkflowArcMatterDeleteListener)classInstance).execute(loginGroupId, localeId, systemMatterId, userDataId, archiveMonth);

        } catch (WorkflowException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9067", ex, classPath);
        }
	}
}
