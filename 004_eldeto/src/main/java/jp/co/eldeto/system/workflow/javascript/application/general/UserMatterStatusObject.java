/*
 * Exposes workflow matter status lookups to server-side JavaScript as the script class
 * UserMatterStatus. jsConstructor picks a constructor from the count of String arguments and
 * builds a UserMatterStatus manager, which the object keeps for its lifetime. When the arguments
 * do not fit, or building the manager fails, the object is built without a manager. Each
 * jsFunction method runs parameterCheck, casts its id to String and calls the matching manager
 * method. It then wraps the Java result with JavaScriptUtility.javaBeanToJS in a success result,
 * and any caught exception becomes an error result from WorkflowJsUtil.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyStatusModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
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
 * ワークフロー状況 (ワークフロー業務アプリケーション用 JavaScript API) を提供します。<BR>
 */
public class UserMatterStatusObject extends ScriptableObject implements Serializable {
	// シリアル番号
	private static final long serialVersionUID = 4104763728685219951L;

	/** JS名: クラス名 UserMatterStatus */
	private static final String CLASS_NAME = "UserMatterStatus";

	/** ワークフロー状況操作APIクラス */
	private transient UserMatterStatus manager = null;

	/**
	 * コンストラクタ。
	 */
	public UserMatterStatusObject() {
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param searchLevel 検索範囲
	 */
	private UserMatterStatusObject(String searchLevel) {
		super();
		// An exception from building the manager escapes to jsConstructor, which then returns an
		// object whose manager stays null.
		manager = new UserMatterStatus(searchLevel);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param localeId ロケールID
	 * @param searchLevel 検索範囲
	 */
	private UserMatterStatusObject(String localeId, String searchLevel) {
		super();
		manager = new UserMatterStatus(localeId, searchLevel);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param searchLevel 検索範囲
	 */
	private UserMatterStatusObject(String loginGroupId, String localeId, String searchLevel) {
		super();
		manager = new UserMatterStatus(loginGroupId, localeId, searchLevel);
	}

	/**
	 * JavaScriptランタイムのオブジェクトを生成します。
	 * 
	 * @param cx コンストラクタの実行コンテキスト
	 * @param args コンストラクタ引数
	 * @param ctorObj JavaScriptのコンストラクタラッパーオブジェクト
	 * @param inNewExpr new演算子によって生成されたかどうか
	 * @return 生成されたオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call without new gives the script null rather than an object.
		if (!inNewExpr) {
			//new演算子を用いなかった場合
			return null;
		}

		try {
			// Arguments are matched by count and every one must be a Java String; for example
			// ("ja", 5) has two arguments but fails the type test, so it drops through to the
			// no-argument object.
			if (args.length == 1 && args[0] instanceof String) {
				//検索範囲を指定した場合
				return new UserMatterStatusObject((String) args[0]);
			}
			if (args.length == 2 && (args[0] instanceof String)
					&& (args[1] instanceof String)) {
				//ロケールIDと検索範囲を指定した場合
				return new UserMatterStatusObject((String) args[0], (String) args[1]);
			}
			if (args.length == 3 && (args[0] instanceof String)
					&& (args[1] instanceof String)
					&& (args[2] instanceof String)) {
				//ログイングループID、ロケールIDと検索範囲を指定した場合
				return new UserMatterStatusObject((String) args[0], (String) args[1], (String) args[2]);
			}
			// Zero arguments, more than three, or any non-String argument give an object with a
			// null manager, so every later jsFunction call takes parameterCheck's not-logged-in
			// branch.
			return new UserMatterStatusObject();
		} catch (Exception e) {
			// 未ログイン状態、もしくは存在しないロケールIDが指定された
			return new UserMatterStatusObject();
		}
	}

	/**
	 * JavaScriptコンストラクタの定義(ロケールID、検索範囲)
	 */
	public static void jsConst_UserMatterStatus(String localeId, String searchLevel) {}

	/**
	 * JavaScriptコンストラクタの定義(ログイングループID、ロケールID、検索範囲)
	 */
	public static void jsConst_UserMatterStatus(String loginGroupId, String localeId, String searchLevel) {}


	/**
	 * ユーザデータIDからシステム案件IDを取得します。<BR>
	 *
	 * @param userDataId ユーザデータID
	 * @return システム案件ID
	 */
	public Scriptable jsFunction_getSystemMatterId(Object userDataId) {
		// parameterCheck runs before the cast to String, so a missing manager or a non-String id
		// goes down the error path before the manager is called.
		try {

			//パラメータチェック
			parameterCheck(userDataId);

			//実行
			String systemMatterId = manager.getSystemMatterId((String) userDataId);

			// The String result is converted for JavaScript and wrapped as a success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(systemMatterId));
		} catch (Exception e) {
			// Any failure, including an exception raised through parameterCheck, goes back to the
			// script as an error result built from that exception.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 *  システム案件IDを基にワークフロー状況のステータス情報を取得します。<BR>
	 *
	 * @param systemMatterId システム案件ID
	 * @return ステータス情報
	 */
	public Scriptable jsFunction_getMatterStatus(Object systemMatterId) {
		try {
			//パラメータチェック
			parameterCheck(systemMatterId);
			//実行
			UserMatterStatusModel model = manager.getMatterStatus((String) systemMatterId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 *  ユーザデータIDからステータス情報を取得します。<BR>
	 *
	 * @param userDataId ユーザデータID
	 * @return ステータス情報
	 */
	public Scriptable jsFunction_getMatterStatusWithUserDataId(Object userDataId) {
		try {
			//パラメータチェック
			parameterCheck(userDataId);
			//実行
			UserMatterStatusModel model = manager.getMatterStatusWithUserDataId((String) userDataId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * システム案件IDを基にステータス詳細情報を取得します。<BR>
	 *
	 * @param systemMatterId システム案件ID
	 * @return ステータス詳細情報
	 */
	public Scriptable jsFunction_getMatterStatusDetail(Object systemMatterId) {
		try {
			//パラメータチェック
			parameterCheck(systemMatterId);
			//実行
			UserMatterStatusDetailModel model = manager.getMatterStatusDetail((String) systemMatterId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザデータIDを基にステータス詳細情報を取得します。<BR>
	 *
	 * @param userDataId ユーザデータID
	 * @return ステータス詳細情報
	 */
	public Scriptable jsFunction_getMatterStatusDetailWithUserDataId(Object userDataId) {
		try {
			//パラメータチェック
			parameterCheck(userDataId);
			//実行
			UserMatterStatusDetailModel model = manager.getMatterStatusDetailWithUserDataId((String) userDataId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザデータIDから申請情報を取得します。<BR>
	 *
	 * @param userDataId ユーザデータID
	 * @return 申請情報
	 */
	public Scriptable jsFunction_getMatterPropertyStatus(Object userDataId) {
		try {
			//パラメータチェック
			parameterCheck(userDataId);
			//実行
			UserMatterPropertyStatusModel model = manager.getMatterPropertyStatus((String) userDataId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数の検査を行います。
	 *
	 * @param id システム案件IDまたはユーザデータID
	 * @throws WorkflowException 検査結果がNGの場合
	 */

	private void parameterCheck(Object id) throws WorkflowException {
		// The manager test comes first, so an object built without a manager gets the
		// not-logged-in code whatever the id is; CLASS_NAME is passed along with that code.
		if (manager == null) {
			//ユーザ未ログイン状態
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			// This return is reached only if the dispatcher does not throw; anything it throws is
			// handled by the caller's catch.
			return;
		}
		// Only a Java String passes; null, numbers and other script values all take this branch.
		if (!(id instanceof String)) {
			//引数が文字列ではない
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}


	/**
	 * このオブジェクトのクラス名です。
	 * @return このクラス名 "UserMatterStatus"
	 */
	public String getClassName() {
		// The script side sees the class under this name, and the not-logged-in WorkflowException
		// also carries it.
		return CLASS_NAME;
	}

}
