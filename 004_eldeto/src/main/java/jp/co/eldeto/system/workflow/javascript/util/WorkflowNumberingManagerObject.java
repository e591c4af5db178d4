/*
 * Exposes number issuing to scripts through the static getNumber function. That function checks
 * which of its two arguments are Undefined or String and calls the matching
 * WorkflowNumberingManager.getNumber overload. It then wraps the number in a WorkflowJsUtil
 * success result, or in an error result when a WorkflowException is thrown. CLASS_NAME is the name
 * this object reports to the script engine.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.util.WorkflowNumberingManager;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 番号採番ユーティリティのJavaScriptクラスです。<br>
 * <br>
 */
public class WorkflowNumberingManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = -1958171215916399547L;
	private static final String CLASS_NAME = "WorkflowNumberingManager";

	public WorkflowNumberingManagerObject() {
		super();
	}


	/**
	 * 新しい番号を採番します。<br>
	 * <br>
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @return 新しい番号が格納された成否オブジェクト
	 */
	public static Scriptable jsStaticFunction_getNumber(final Object loginGroupId , final Object localeId ) {

		// Only one of the three overload branches assigns this; the fourth branch returns before
		// it is read.
		String result = "";

		try {
			// Branches are tried in order. Both omitted calls the no-argument overload. Only
			// localeId omitted, with loginGroupId a String, calls the one-argument overload. Both
			// Strings call the two-argument overload. For example ("g1", Undefined) takes the
			// second branch, while (Undefined, "ja") or a number as loginGroupId falls to the
			// else.
			if ( loginGroupId instanceof Undefined && localeId instanceof Undefined ) {
				//ログイングループIDとロケールIDの指定なし
				result = WorkflowNumberingManager.getNumber();

			} else if ( (localeId instanceof Undefined) && !(loginGroupId instanceof Undefined) && loginGroupId instanceof String) {
				//ロケールIDの指定なし
				result = WorkflowNumberingManager.getNumber((String)loginGroupId);

			} else if ( localeId instanceof String && !(loginGroupId instanceof Undefined)  && loginGroupId instanceof String) {
				//ロケールIDの指定あり
				result = WorkflowNumberingManager.getNumber((String)loginGroupId, (String)localeId);
			} else {
				// Any other mix of argument types is handed to the dispatcher with message code
				// IMW.SRV.ERR.2027, after which the script gets null rather than an error result
				// object.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}
		} catch(WorkflowException we) {
			// A manager failure is turned into an error result object instead of propagating to
			// the script.
			return WorkflowJsUtil.getErrorResult(we);
		}
		return WorkflowJsUtil.getSuccessResult(result);
	}


	/**
	 * 新しい番号を採番します。<br>
	 * <br>
	 * @param loginGroupId ログイングループID
	 * @return 新しい番号が格納された成否オブジェクト
	 */
	public Scriptable getNumber(String loginGroupId) {
		return null;
	}

	/**
	 * 新しい番号を採番します。<br>
	 * <br>
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @return 新しい番号が格納された成否オブジェクト
	 */
	public Scriptable getNumber(String loginGroupId, String localeId) {
		return null;
	}

	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() {
		return CLASS_NAME;
	}

}
