/*
 * Runs a script function when an archived matter is deleted. It passes the login group, locale,
 * matter and user-data IDs and the archive month to the "execute" function of the page named by
 * the trimmed parameter. JavaScriptUtility performs the call and converts the return value to
 * WorkflowJavaScriptPluginResult. Exceptions from the call become WorkflowPluginException carrying
 * the page path. A returned result with a false flag becomes WorkflowExternalException carrying
 * the script's message. getDisplayName maps the caller's locale to the parameter.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_delete;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowExternalException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowArchivedMatterDeleteProcessEventListener;

/**
 * アーカイブ案件削除時イベント処理：JavaScript実行クラス
 *
 */
public class ArchivedMatterDeleteProcessJavaScriptExecutorEvent
		extends WorkflowArchivedMatterDeleteProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public ArchivedMatterDeleteProcessJavaScriptExecutorEvent() {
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

		Map<String, String> localeMap = new HashMap<String, String>();

		// Only the caller's locale gets a name, and that name is the raw page path.
		localeMap.put(workflowParam.getLocaleId(), workflowParam.getParameter());

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * パラメータに指定したページパスのJavaScriptのexecute関数を実行します。<br>
	 *
	 * @param parameter 引数[ページパス]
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

		String functionName = "execute";
		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", parameter);
		}

		// Surrounding whitespace is removed before the path is used, and a blank path is rejected
		// next.
		String pagePath = parameter.trim();
		if ("".equals(pagePath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9064", pagePath);
		}

        WorkflowJavaScriptPluginResult result = null;
        // The five values are positional; the archive month comes last, so the script reads it as
        // its fifth argument.
        try {
				// JavaScript実行ライブラリの起動
				result =
					(WorkflowJavaScriptPluginResult) JavaScriptUtility.executeFunction(
							pagePath,
							functionName,
							WorkflowJavaScriptPluginResult.class,
							new Object[] {
									loginGroupId,
									localeId,
									systemMatterId,
									userDataId,
									archiveMonth
							}
					);

        } catch (IllegalConversionException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9066", ex, pagePath);

        } catch (Exception ex) {
        	// Both catch blocks use code 9066 with the page path, so conversion failures and other
        	// exceptions are not told apart.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9066", ex, pagePath);
        }

		// A null result passes silently. A non-null result with a false flag fails with the
		// script's message instead of a plugin code.
		if(result != null && !result.isResultFlag()) {
			throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
		}
	}
}
