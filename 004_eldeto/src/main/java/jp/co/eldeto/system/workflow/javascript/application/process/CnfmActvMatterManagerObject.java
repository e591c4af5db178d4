/*
 * Lets scripts confirm an unfinished matter through one CnfmActvMatterManager, bound at
 * construction to a system matter ID and node ID, plus an optional locale and login group ID.
 * jsConstructor picks one of three private constructors by argument count. confirm,
 * getAuthUserOrgz and isPossibleToConfirm each check the manager and argument types, delegate, and
 * wrap the outcome in a success or error object. A missing or failed construction leaves the
 * manager null, which each method reports as error 2029.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ConfirmParam;
import jp.co.eldeto.foundation.workflow.application.process.CnfmActvMatterManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 未完了案件の確認処理オブジェクト.<br>
 */
public class CnfmActvMatterManagerObject extends ScriptableObject implements Serializable {

	/**
	 * The manager is transient, so after deserialization it is null and each method reports error
	 * 2029.
	 */
	private static final long serialVersionUID = 8240196255923263429L;

	/**
	 * The 2029 messages repeat this text as separate literals; keep them in step on a rename.
	 */
	private static final String CLASS_NAME = "CnfmActvMatterManager";

	// 確認処理
	private transient CnfmActvMatterManager manager = null;

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ
	 */
	public CnfmActvMatterManagerObject() {
		super();
	}

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 */
	private CnfmActvMatterManagerObject(String systemMatterId, String nodeId) {
		manager = new CnfmActvMatterManager(
				systemMatterId
				, nodeId);
	}

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ
	 * @param localeId 言語コード
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 */
	private CnfmActvMatterManagerObject(
			String localeId
			, String systemMatterId
			, String nodeId) {
		manager = new CnfmActvMatterManager(
				localeId
				, systemMatterId
				, nodeId);
	}

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param localeId 言語コード
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 */
	private CnfmActvMatterManagerObject(
			String loginGroupId
			, String localeId
			, String systemMatterId
			, String nodeId) {
		manager = new CnfmActvMatterManager(
				loginGroupId
				, localeId
				, systemMatterId
				, nodeId);
	}

	/**
	 * JS コンストラクタ.
	 * <br>
	 */
	public static Object jsConstructor(Context cx, final Object[] args, Function ctorObj, boolean inNewExpr) {

		// A call without new yields null rather than an object.
		if (!inNewExpr) {
			return null;
		}

		try {

			// Arguments are read by position and count, so the first string changes meaning: with
			// two strings it is the matter ID, with three the locale, with four the login group
			// ID. For example ("ja", "M1", "N1") gives locale "ja", matter "M1" and node "N1".
			if (args.length == 2
					&& args[0] instanceof String
					&& args[1] instanceof String) {
				return new CnfmActvMatterManagerObject(
						(String) args[0]
						, (String) args[1]);
			}
			else if (args.length == 3
					&& args[0] instanceof String
					&& args[1] instanceof String
					&& args[2] instanceof String) {
				return new CnfmActvMatterManagerObject(
						(String) args[0]
						, (String) args[1]
						, (String) args[2]);
			}
			else if (args.length == 4
					&& args[0] instanceof String
					&& args[1] instanceof String
					&& args[2] instanceof String
					&& args[3] instanceof String) {
				return new CnfmActvMatterManagerObject(
						(String) args[0]
						, (String) args[1]
						, (String) args[2]
						, (String) args[3]);
			}

		} catch (Exception e) {
			// An exception from the manager's constructor is swallowed; the returned object has a
			// null manager, so the error shows only as 2029 on a later call.
			return new CnfmActvMatterManagerObject();
		}

		// Fewer than two arguments, more than four, or any non-string lands here.
		return new CnfmActvMatterManagerObject();
	}

	/**
	 * JS定数定義.<br>
	 * <br>
	 * @param localeId 言語コード
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 */
	public static void jsConst_CnfmActvMatterManager(
			String localeId
			, String systemMatterId
			, String nodeId) {
		// dummy
	}

	/**
	 * JS定数定義.<br>
	 * <br>
	 * @param loginGroupId ログイングループID
	 * @param localeId 言語コード
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 */
	public static void jsConst_CnfmActvMatterManager(
			String loginGroupId
			, String localeId
			, String systemMatterId
			, String nodeId) {
		// dummy
	}

	/**
	 * クラス名称取得.<br>
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}

	/**
	 * 確認パラメータを受け取り、確認実行.<br>
	 * <br>
	 * @param confirmParam 確認パラメータ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_confirm(Object confirmParam) {
		try {

			// The dispatch is inside the try, so if it throws, the catch returns an error result;
			// null is returned only when dispatch returns.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmActvMatterManager"));
				return null;
			}

			if (!(confirmParam instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータに変換.
			ConfirmParam params1 = (ConfirmParam) JavaScriptUtility.jsToJavaBean(
					confirmParam, ConfirmParam.class);

			manager.confirm(params1);

			// Any return value of manager.confirm is ignored, so success carries no data.
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 権限者の兼務・所属・組織ロールを取得.<br>
	 * <br>
	 * @param authUserCd 被代行権限者社員コード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getAuthUserOrgz(
			Object authUserCd) {

		try {

			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmActvMatterManager"));
				return null;
			}

			// null and undefined fail instanceof and are rejected with 2200.
			if (!(authUserCd instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			AuthUserOrgzModel[] result =
					manager.getAuthUserOrgz((String) authUserCd);

			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 確認可能かどうかを判定.<br>
	 * <br>
	 * @param execUserCd 確認実行者ユーザコード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_isPossibleToConfirm(
			Object execUserCd) {

		try {

			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "CnfmActvMatterManager"));
				return null;
			}

			if (!(execUserCd instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			Boolean result =
					manager.isPossibleToConfirm((String) execUserCd);

			// A false answer still comes back inside a success object, not as an error, so callers
			// must read the value itself.
			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
}
