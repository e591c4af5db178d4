/*
 * Lets scripts update the user data ID of an unfinished matter through one
 * ActvMatterUserDataManager, built by jsConstructor with an optional login group ID.
 * jsFunction_updateUserDataId checks that the manager exists and that both arguments are strings,
 * then delegates and returns a success object, or an error object built from any exception.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.process.ActvMatterUserDataManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 未完了案件ユーザデータ管理オブジェクト.<br>
 * <br>
 */
public class ActvMatterUserDataManagerObject extends ScriptableObject implements Serializable {

	/**
	 * The manager field is transient, so a deserialized instance has a null manager and its method
	 * reports error 2029.
	 */
	private static final long serialVersionUID = 3018695909562059667L;

	/**
	 * The 2029 message below repeats this text as a separate literal, so a rename must change
	 * both.
	 */
	private static final String CLASS_NAME = "ActvMatterUserDataManager";

	// 未完了案件ユーザデータ管理
	private transient ActvMatterUserDataManager manager = null;

	/**
	 * JavaScriptからインスタンス化する場合にコールされるコンストラクタ
	 */
	public ActvMatterUserDataManagerObject() {
		super();
	}

	/**
	 * Javaからインスタンス化する場合に利用するコンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	private ActvMatterUserDataManagerObject(String loginGroupId) {
		manager = new ActvMatterUserDataManager(
				loginGroupId);
	}

	/**
	 * JS コンストラクタ.
	 */
	public static Object jsConstructor(Context cx, final Object[] args, Function ctorObj, boolean inNewExpr) {
    	// A call without new yields null instead of an object.
    	if (!inNewExpr) {
    		return null;
    	}

    	// No arguments give a null login group ID, and one string is taken as the login group ID.
    	// Any other shape, or an exception from the manager's constructor, falls back to the
    	// no-argument constructor, whose manager stays null until a method call reports 2029.
    	try {
    		if (args.length == 0) {
    			return new ActvMatterUserDataManagerObject(null);
    		}
    		else if (args.length == 1
    				&& args[0] instanceof String) {
    			return new ActvMatterUserDataManagerObject(
    					(String) args[0]);
    		}
		} catch (Exception e) {
			return new ActvMatterUserDataManagerObject();
		}

		return new ActvMatterUserDataManagerObject();
    }

	/**
	 * JS定数定義
	 */
	public static void jsConst_ActvMatterUserDataManager() {
		// dummy
	}

	/**
	 * JS定数定義
	 */
	public static void jsConst_ActvMatterUserDataManager(String loginGroupId) {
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
	 * 未完了案件のユーザデータIDを更新.<br>
	 * <br>
	 * @param systemMatterId システム案件ID
	 * @param userDataId ユーザデータID
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateUserDataId(
			Object systemMatterId
			, Object userDataId) {
		try {
			// インスタンス化チェック
			if (manager == null) {
				// This is inside the try, so an exception from the dispatcher becomes an error
				// result; null is returned only if dispatch returns normally.
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ActvMatterUserDataManager"));
				return null;
			}

			// パラメータチェック
			if (!(systemMatterId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if (!(userDataId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			manager.updateUserDataId(
					(String) systemMatterId
					, (String) userDataId);

			// Reached only if updateUserDataId did not throw; the result carries no data.
			return WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
}
