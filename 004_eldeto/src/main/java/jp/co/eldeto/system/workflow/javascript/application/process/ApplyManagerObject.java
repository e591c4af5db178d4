/*
 * Exposes applying, drafting, the authority holder's organization lookup and two configuration
 * lookups to scripts over one ApplyManager, built in jsConstructor from an optional login group ID
 * and locale. Each method runs the same sequence: confirm the manager exists, check argument
 * types, convert script objects to a Java bean or map, call the manager, and wrap the result,
 * converted by javaBeanToJS, in a success object. A failed check dispatches a WorkflowException
 * and returns null, and any exception along the way becomes an error object instead of
 * propagating.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.ApplyResultModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeConfigSetToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ApplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DraftParam;
import jp.co.eldeto.foundation.workflow.application.process.ApplyManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 申請実行のAPIを保持するオブジェクト.
 * <br>
 * <br>
 */
public class ApplyManagerObject extends ScriptableObject implements Serializable {

	/**
	 * The manager field is transient, so a deserialized instance has no manager and every method
	 * reports error 2029.
	 */
	private static final long serialVersionUID = 6916672346487956091L;

	private static final String CLASS_NAME = "ApplyManager";

	// 申請実行管理.
	private transient ApplyManager manager = null;

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ.
	 */
	public ApplyManagerObject() {
		super();
	}

	/**
	 * Javaからインスタンス化する場合に利用するコンストラクタ.
	 * @param loginGroupId ログイングループID
	 * @param localeId 言語コード
	 */
	private ApplyManagerObject(String loginGroupId, String localeId) {
		manager = new ApplyManager(loginGroupId, localeId);
	}

	/**
	 * JS コンストラクタ.
	 */
	public static Object jsConstructor(Context cx, final Object[] args, Function ctorObj, boolean inNewExpr) {
    	// Without new, no object is created and the call yields null.
    	if (!inNewExpr) {
    		return null;
    	}

    	// A single string is the locale, not the login group: new ApplyManager("ja") builds
    	// ApplyManager(null, "ja"). Two strings are (loginGroupId, localeId), and no arguments
    	// leave both null. A non-string or a third argument falls through to the empty object.
    	try {
    		if (args.length == 0) {
    			return new ApplyManagerObject(
    					null, null);
    		}
    		else if (args.length == 1
    				&& args[0] instanceof String) {
    			return new ApplyManagerObject(
    					null, (String) args[0]);
    		}
    		else if (args.length == 2
    				&& args[0] instanceof String
    				&& args[1] instanceof String) {
    			return new ApplyManagerObject(
    					(String) args[0], (String) args[1]);
    		}
		} catch (Exception e) {
			// A failure while building the manager is swallowed here and only shows up later, as
			// error 2029 on the first method call.
			return new ApplyManagerObject();
		}

		return new ApplyManagerObject();
    }

	/**
	 * JS定数定義
	 */
	public static void jsConst_ApplyManager(String localeId) {
		// dummy
	}

	/**
	 * JS定数定義
	 */
	public static void jsConst_ApplyManager(String loginGroupId, String localeId) {
		// dummy
	}

	@Override
	public String getClassName() {
		return CLASS_NAME;
	}

	/* -----------------------------------------------------------------------
	 *
	 * 各メソッド
	 *
	 * -----------------------------------------------------------------------
	 */
	/**
	 * 申請パラメータを受け取り、申請実行.<br>
	 * <br>
	 * @param applyParam 申請パラメータ
	 * @param userParam ユーザパラメータ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_apply(
			Object applyParam
			, Object userParam) {
		try {
			// インスタンス化チェック
			if (manager == null) {
				// This is inside the try, so an exception thrown by the dispatcher is turned into
				// an error result by the catch; null is returned only when dispatch returns.
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ApplyManager"));
				return null;
			}

			// パラメータチェック
			if (!(applyParam instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (!(userParam instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータに変換.
			ApplyParam javaApplyParam = (ApplyParam) JavaScriptUtility.jsToJavaBean(
					applyParam, ApplyParam.class);

			// This cast cannot fail because userParam passed the instanceof check above.
			Map<String, Object> javaUserParam = Converter.jsObjectToMap(
					(ScriptableObject) userParam);

			ApplyResultModel result = manager.apply(
					javaApplyParam, javaUserParam);

			// The ApplyResultModel is converted to a script value before wrapping, so callers read
			// it from inside the success object.
			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請（途中）案件を作成.<br>
	 * <br>
	 * @param draftParam 申請（途中）パラメータ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_draft(
			Object draftParam) {
		try {
			// インスタンス化チェック
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ApplyManager"));
				return null;
			}

			// パラメータチェック
			if (!(draftParam instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータに変換.
			DraftParam javaDraftParam = (DraftParam) JavaScriptUtility.jsToJavaBean(
					draftParam, DraftParam.class);

			ApplyResultModel result = manager.draft(javaDraftParam);

			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 権限者の兼務・所属・組織ロールを取得.<br>
	 * <br>
	 * @param flowId フローID
	 * @param baseDate 基準日(yyyy/MM/dd)
	 * @param authUserCd 被代行権限者社員コード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getAuthUserOrgz(
			Object flowId
			, Object baseDate
			, Object authUserCd) {

		try {

			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ApplyManager"));
				return null;
			}

			// One non-string argument rejects the whole call with 2200; the base date's yyyy/MM/dd
			// format is not checked here and reaches the manager as given.
			if (!(flowId instanceof String)
					|| !(baseDate instanceof String)
					|| !(authUserCd instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The whole model array is converted by javaBeanToJS in one call.
			AuthUserOrgzModel[] result =
					manager.getAuthUserOrgz(
							(String) flowId
							, (String) baseDate
							, (String) authUserCd);

			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	/**
	 * 申請する際のＷＦ構成の一部の設定内容を取得.<br>
	 * <br>
	 * 言語コードは申請オブジェクトインスタンス化時に設定された情報を利用<br>
	 * <br>
	 * @param flowId フローID
	 * @param applyBaseDate 申請基準日(yyyy/MM/dd)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getConfigSetToApply(
			Object flowId
			, Object applyBaseDate) {

		try {

			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ApplyManager"));
				return null;
			}

			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (!(applyBaseDate instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// No locale is passed per call; the manager uses the locale fixed when this object was
			// constructed.
			NodeConfigSetToApplyModel result =
					manager.getConfigSetToApply(
							(String) flowId
							, (String) applyBaseDate);

			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	/**
	 * プロセス対象者を考慮して申請する際のＷＦ構成の一部の設定内容を取得.<br>
	 * <br>
	 * 言語コードは申請オブジェクトインスタンス化時に設定された情報を利用<br>
	 * <br>
	 * @param flowId フローID
	 * @param applyBaseDate 申請基準日(yyyy/MM/dd)
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getConfigSetToApplyWithProcessTarget(
			Object flowId
			, Object applyBaseDate) {

		try {

			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ApplyManager"));
				return null;
			}

			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (!(applyBaseDate instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The checks match getConfigSetToApply; only the manager method called differs.
			NodeConfigSetToApplyModel result =
					manager.getConfigSetToApplyWithProcessTarget(
							(String) flowId
							, (String) applyBaseDate);

			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

}
