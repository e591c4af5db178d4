/*
 * Runs a server-side script when a matter is archived. The plugin parameter is a page path, and
 * execute calls the function named "execute" in that script through JavaScriptUtility, with the
 * login group, locale, matter and user-data IDs as arguments. A returned result with a false flag
 * becomes a WorkflowExternalException carrying the script's own message. Any exception during the
 * call becomes a WorkflowPluginException carrying the page path. getDisplayName echoes the
 * parameter.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_archive;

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
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterArchiveProcessEventListener;

/**
 * 案件アーカイブ時イベント処理：JavaScript実行クラス
 *
 */
public class MatterArchiveProcessJavaScriptExecutorEvent
		extends WorkflowMatterArchiveProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public MatterArchiveProcessJavaScriptExecutorEvent() {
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

		// Maps only the caller's locale to the raw page path, so the path doubles as the display
		// name.
		Map<String, String> localeMap = new HashMap<String, String>();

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

		String functionName = "execute";
		if (parameter == null) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", parameter);
		}

		// Trimming lets " /a/b " resolve as "/a/b" and turns a blank value into "", which the next
		// check rejects.
		String pagePath = parameter.trim();
		if ("".equals(pagePath)) {
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9055", pagePath);
		}

        WorkflowJavaScriptPluginResult result = null;
        // The array order is the order in which the script's execute function receives its
        // parameters. The return value is converted to WorkflowJavaScriptPluginResult.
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
									userDataId
							}
					);

        } catch (IllegalConversionException ex) {
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9057", ex, pagePath);

        } catch (Exception ex) {
        	// Both catches wrap with the same code, so a failed result conversion and any other
        	// exception look alike to the caller.
        	throw new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9057", ex, pagePath);
        }

		// A null result counts as success; only a non-null result whose flag is false stops
		// processing.
		if(result != null && !result.isResultFlag()) {
			throw new WorkflowExternalException(LevelType.ERROR, result.getMessage());
		}
	}
}
