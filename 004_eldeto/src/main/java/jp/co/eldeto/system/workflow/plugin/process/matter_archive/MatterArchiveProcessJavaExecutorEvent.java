/*
 * Runs a configured Java class when a matter is archived. The plugin parameter holds a fully
 * qualified class name, which execute trims, loads through the thread's context class loader,
 * instantiates and calls as an IWorkflowMatterArchiveListener, passing the login group, locale,
 * matter and user-data IDs. Each failure along that path is rethrown as a WorkflowPluginException
 * carrying the class name. getDisplayName simply echoes the parameter.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_archive;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowMatterArchiveListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterArchiveProcessEventListener;

/**
 * 案件アーカイブ時イベント処理：Javaクラス実行クラス
 *
 */
public class MatterArchiveProcessJavaExecutorEvent
		extends WorkflowMatterArchiveProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public MatterArchiveProcessJavaExecutorEvent() {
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

		// The parameter itself serves as the name, under the caller's locale only; for example,
		// locale "ja" with parameter "pkg.MyListener" gives {ja=pkg.MyListener}.
		Map<String, String> localeMap = new HashMap<String, String>();

		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * パラメータに指定したクラスを生成し、IWorkflowMatterArchiveListenerとして実行します。<br>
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

		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", parameter);
		}

		// Surrounding whitespace is dropped, so " pkg.MyListener " loads as "pkg.MyListener",
		// while an all-blank value becomes "" and is rejected below.
		String classPath = parameter.trim();
		if ("".equals(classPath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", classPath);
		}

		Object classInstance = null;
        try {
        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> clazz = loader.loadClass(classPath);
        	// Needs an accessible no-argument constructor. An abstract class, an interface or a
        	// class without such a constructor gives InstantiationException, and an inaccessible
        	// constructor gives IllegalAccessException.
        	classInstance = clazz.newInstance();

        } catch (ClassNotFoundException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", ex, classPath);
        } catch (java.lang.InstantiationException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", ex, classPath);
        } catch (IllegalAccessException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9056", ex, classPath);
        }

        // A class that loads but lacks the listener interface is rejected here, so the cast below
        // cannot fail.
        if (!(classInstance instanceof IWorkflowMatterArchiveListener)) {
        	// リスナーインタフェースを実装していないクラス
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9056", classPath);
        }

        try {
	        ((IWorkflowMatterArchiveListener)classInstance).execute(loginGroupId, localeId, systemMatterId, userDataId);

        } catch (WorkflowException ex) {
        	// Only WorkflowException is wrapped; unchecked exceptions from the listener propagate
        	// unchanged.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9057", ex, classPath);
        }
	}
}
