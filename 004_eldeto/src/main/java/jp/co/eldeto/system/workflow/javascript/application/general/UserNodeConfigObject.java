/*
 * Exposes per-user node configuration management to server-side JavaScript as the script class
 * UserNodeConfig. jsConstructor builds a UserNodeConfig manager from a user code and an optional
 * login group ID. finishInit publishes read-only constants on the constructor for the members of
 * three column enums, and their values match the public String constants declared here. Search
 * methods take a ListSearchConditionNoMatterPropertyObject checked by conditionCheck and return a
 * list or a count. Create and delete take one script object or an array, checked by parameterCheck
 * and converted to a UserNodeConfigParam array. Methods wrap results in WorkflowJsUtil success
 * results and turn caught exceptions into error results.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserNodeConfig;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigDetailType;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigNodeType;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigType;
import jp.co.eldeto.foundation.workflow.application.model.param.UserNodeConfigParam;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionNoMatterPropertyObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * ユーザノード設定情報(ワークフロー業務アプリケーション用 JavaScript API) を提供します。<BR>
 */
public class UserNodeConfigObject extends ScriptableObject implements Serializable {
	// シリアル番号
	private static final long serialVersionUID = -8067569354208968627L;

	//JS定数の「::」連結用セパレータ
	private static final String SEPERATOR = "::";

	//JSコンストラクタに付与する JS定数列挙名(プロパティ名)の種別用文字列
	private static final String COLUMN_TYPE = "UserNodeConfigType";
	/**
	 * Each enum has its own type name, and that name forms the part of a constant value before the
	 * separator.
	 */
	private static final String NODE_COLUMN_TYPE = "UserNodeConfigNodeType";
	private static final String DETAIL_COLUMN_TYPE = "UserNodeConfigDetailType";
	
	//JSクラス名
	private static final String CLASS_NAME = "UserNodeConfig";
	
	//JSコンストラクタに付与する JS定数列挙名(プロパティ名)で、テーブルごとに分類するためのPrefix
	private static final String NODE_COLUMN_PREFIX = "NODE_";
	/**
	 * The prefixes keep property names apart on the constructor: all three enums have a
	 * NODE_CONFIG_ID member, which appears as NODE_CONFIG_ID, NODE_NODE_CONFIG_ID and
	 * DETAIL_NODE_CONFIG_ID when each enum's toString gives its name.
	 */
	private static final String DETAIL_COLUMN_PREFIX = "DETAIL_";
	
	/** UserNodeConfigTypeの値とプロパティ名が同一の定数 */
	public static final String NODE_CONFIG_ID = COLUMN_TYPE + SEPERATOR + UserNodeConfigType.NODE_CONFIG_ID.toString();
	/**
	 * These values repeat what finishInit stores, so Java code can compare against the same
	 * strings a script reads from the constructor; if toString of NODE_CONFIG_NAME gives that
	 * name, the value is UserNodeConfigType::NODE_CONFIG_NAME.
	 */
	public static final String NODE_CONFIG_NAME = COLUMN_TYPE + SEPERATOR + UserNodeConfigType.NODE_CONFIG_NAME.toString();
	public static final String NODE_TYPE = COLUMN_TYPE + SEPERATOR + UserNodeConfigType.NODE_TYPE.toString();
	public static final String CREATE_DATETIME = COLUMN_TYPE + SEPERATOR + UserNodeConfigType.CREATE_DATETIME.toString();
	
	/** UserNodeConfigNodeTypeの値とプロパティ名が同一の定数 */
	public static final String NODE_NODE_CONFIG_ID = NODE_COLUMN_TYPE + SEPERATOR + UserNodeConfigNodeType.NODE_CONFIG_ID.toString();
	/**
	 * Same scheme with the node enum's type name; the matching script property carries the NODE_
	 * prefix, as in NODE_NODE_NO.
	 */
	public static final String NODE_NODE_NO = NODE_COLUMN_TYPE + SEPERATOR + UserNodeConfigNodeType.NODE_NO.toString();
	public static final String NODE_NODE_NAME = NODE_COLUMN_TYPE + SEPERATOR + UserNodeConfigNodeType.NODE_NAME.toString();
	
	/** UserNodeConfigDetailTypeの値とプロパティ名が同一の定数 */
	public static final String DETAIL_NODE_CONFIG_ID = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.NODE_CONFIG_ID.toString();
	/**
	 * Detail enum constants follow the same pattern, and their script properties carry the DETAIL_
	 * prefix.
	 */
	public static final String DETAIL_NODE_NO = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.NODE_NO.toString();
	public static final String DETAIL_EXEC_USER_NO = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.EXEC_USER_NO.toString();
	public static final String DETAIL_EXTENSION_POINT_ID = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.EXTENSION_POINT_ID.toString();
	public static final String DETAIL_PLUGIN_ID = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.PLUGIN_ID.toString();
	public static final String DETAIL_PARAMETER = DETAIL_COLUMN_TYPE + SEPERATOR + UserNodeConfigDetailType.PARAMETER.toString();
	
	/** ユーザノード設定操作APIクラス */
	private transient UserNodeConfig manager = null;

	/**
	 * コンストラクタ。
	 */
	public UserNodeConfigObject() {
		super();
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param userCd ユーザコード
	 */
	private UserNodeConfigObject(String userCd) {
		super();
		// A failure here, for example with no logged-in user, is caught in jsConstructor, which
		// leaves manager null.
		manager = new UserNodeConfig(userCd);
	}
	
	/**
	 * コンストラクタ。
	 * 
	 * @param loginGroupId ログイングループID
	 * @param userCd ユーザコード
	 */
	private UserNodeConfigObject(String loginGroupId, String userCd) {
		super();
		manager = new UserNodeConfig(loginGroupId, userCd);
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
		// Called without new, the constructor hands back null.
		if (!inNewExpr) {
			//new演算子を用いなかった場合
			return null;
		}

		try {
			// One String argument is a user code; two Strings are a login group ID and then a user
			// code. Any other count or type, such as a single number, falls through to the
			// no-argument object.
			if (args.length == 1) {
				if (args[0] instanceof String) {
					return new UserNodeConfigObject((String) args[0]);
				}
			}
			if (args.length == 2) {
				if (args[0] instanceof String 
						&& args[1] instanceof String) {
					return new UserNodeConfigObject((String) args[0], (String) args[1]);
				}
			}
			// This object has no manager, so later calls take the not-logged-in branch of
			// conditionCheck or parameterCheck.
			return new UserNodeConfigObject();
		} catch (Exception e) {
			// 未ログイン状態
			return new UserNodeConfigObject();
		}
	}

	/**
	 * JavaScriptのクラスの初期化処理の最後に行われます。
	 * <BR>各列挙型の定数プロパティをコンストラクタに登録します。<BR>
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable prototype) {
		//プロパティの値は、各列挙型の種別名 + SEPERATOR + 各Enumの名前
		//attributesDescribingの引数が0x05(ReadOnly, DontDelete)
		final int attributesDescribing = 5;
		
		//UserNodeConfigTypeのプロパティ名登録
		for (UserNodeConfigType columnType : UserNodeConfigType.values()) {
			// Each member becomes a property whose name is its toString and whose value is the
			// type name, the separator and that same string.
			ctor.defineProperty(
					columnType.toString(),
					COLUMN_TYPE + SEPERATOR + columnType.toString(),
					attributesDescribing);
		}
		
		//UserNodeConfigNodeTypeのプロパティ名登録
		for (UserNodeConfigNodeType columnType : UserNodeConfigNodeType.values()) {
			// Example: a node-enum member whose toString is NODE_NO gets the property NODE_NODE_NO
			// with the value UserNodeConfigNodeType::NODE_NO.
			ctor.defineProperty(
					NODE_COLUMN_PREFIX + columnType.toString(),
					NODE_COLUMN_TYPE + SEPERATOR + columnType.toString(),
					attributesDescribing);
		}
		
		//UserNodeConfigDetailTypeのプロパティ名登録
		for (UserNodeConfigDetailType columnType : UserNodeConfigDetailType.values()) {
			// Detail members likewise get DETAIL_ names, which keeps them apart from the
			// same-named members of the other two enums.
			ctor.defineProperty(
					DETAIL_COLUMN_PREFIX + columnType.toString(),
					DETAIL_COLUMN_TYPE + SEPERATOR + columnType.toString(),
					attributesDescribing);
		}
	}
	
	/**
	 * Empty bodies that do no work; objects are built in jsConstructor from the raw argument
	 * array.
	 */
	public static void jsConst_UserNodeConfig(String userCd) {}
	public static void jsConst_UserNodeConfig(String loginGroupId, String userCd) {}

	/**
	 * 条件に合致する、ユーザノード設定の一覧を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザノード設定のリスト
	 */
	public Scriptable jsFunction_getUserNodeConfigList(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			// This cast relies on conditionCheck having rejected anything that is not a
			// ListSearchConditionNoMatterPropertyObject; the condition inside it is typed to the
			// config-level column enum.
			ListSearchConditionNoMatterProperty<UserNodeConfigType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			//実行
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.getUserNodeConfigList(condition)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 条件に合致する、ユーザノード設定の件数を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザノード設定の件数
	 */
	public Scriptable jsFunction_getUserNodeConfigListCount(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			ListSearchConditionNoMatterProperty<UserNodeConfigType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			// The int count is boxed as an Integer so it goes through javaBeanToJS like the list
			// results do.
			int maxCount = manager.getUserNodeConfigListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(maxCount)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザノード設定を作成します。<BR>
	 *
	 * @param userNodeConfigParam ユーザノード設定
	 * @return ワークフローAPIの実行結果
	 */
	public Scriptable jsFunction_createUserNodeConfig(Object userNodeConfigParam) {
		try {
			//パラメータチェック
			parameterCheck(userNodeConfigParam);
			UserNodeConfigParam[] model = null;

			//配列の場合はそのまま変換し、単一オブジェクトの場合は配列に格納する
			if (userNodeConfigParam instanceof NativeArray) {
				// The array test comes first, so a NativeArray is converted as a whole to
				// UserNodeConfigParam[] even if it also counts as a ScriptableObject.
				model = (UserNodeConfigParam[]) JavaScriptUtility.jsToJavaBean(userNodeConfigParam, UserNodeConfigParam[].class);
			} else if (userNodeConfigParam instanceof ScriptableObject) {
				// A single object is wrapped in a one-element array, so createUserNodeConfig gets
				// the same array form for one item as for many.
				model = new UserNodeConfigParam[]{(UserNodeConfigParam) JavaScriptUtility.jsToJavaBean(
						userNodeConfigParam, UserNodeConfigParam.class)};
			}

			//実行
			manager.createUserNodeConfig(model);

			// Creation returns no data, only the success marker.
			return WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザノード設定を削除します。<BR>
	 *
	 * @param userNodeConfigParam ユーザノード設定
	 * @return ワークフローAPIの実行結果
	 */
	public Scriptable jsFunction_deleteUserNodeConfig(Object userNodeConfigParam) {
		try {
			//パラメータチェック
			parameterCheck(userNodeConfigParam);
			UserNodeConfigParam[] model = null;

			//配列の場合はそのまま変換し、単一オブジェクトの場合は配列に格納する
			if (userNodeConfigParam instanceof NativeArray) {
				// Same conversion as in creation: an array converts as a whole, and a single
				// object becomes a one-element array.
				model = (UserNodeConfigParam[]) JavaScriptUtility.jsToJavaBean(userNodeConfigParam, UserNodeConfigParam[].class);
			} else if (userNodeConfigParam instanceof ScriptableObject) {
				model = new UserNodeConfigParam[]{(UserNodeConfigParam) JavaScriptUtility.jsToJavaBean(
						userNodeConfigParam, UserNodeConfigParam.class)};
			}

			//実行
			manager.deleteUserNodeConfig(model);

			// Deletion, like creation, reports success without data.
			return WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 条件に合致する、ユーザノード個別設定の一覧を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザノード個別設定のリスト
	 */
	public Scriptable jsFunction_getUserNodeConfigDetailList(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			// Here the search condition is typed to the detail column enum, to match
			// getUserNodeConfigDetailList.
			ListSearchConditionNoMatterProperty<UserNodeConfigDetailType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			//実行
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.getUserNodeConfigDetailList(condition)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 条件に合致する、ユーザノード個別設定の件数を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザノード個別設定の件数
	 */
	public Scriptable jsFunction_getUserNodeConfigDetailListCount(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			ListSearchConditionNoMatterProperty<UserNodeConfigDetailType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			int maxCount = manager.getUserNodeConfigDetailListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(maxCount)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 条件に合致する、ユーザノード設定のノード情報の一覧を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザノード設定のノード情報のリスト
	 */
	public Scriptable jsFunction_getUserNodeConfigNodeList(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			// The node-level search types its condition to the node column enum.
			ListSearchConditionNoMatterProperty<UserNodeConfigNodeType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			//実行
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.getUserNodeConfigNodeList(condition)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 条件に合致する、ユーザーノード設定のノード情報の件数を取得します。<BR>
	 *
	 * @param cond 条件
	 * @return ユーザーノード設定のノード情報の件数
	 */
	public Scriptable jsFunction_getUserNodeConfigNodeListCount(Object cond) {
		try {
			//パラメータチェック
			conditionCheck(cond);

			ListSearchConditionNoMatterProperty<UserNodeConfigNodeType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			int maxCount = manager.getUserNodeConfigNodeListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(maxCount)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 指定したIDのノード設定との階層関係や(子ノードの)ノード設定を取得します。
	 * 
	 * @param nodeConfigId ノード設定ID
	 * @return 階層関係の情報
	 */
	public Scriptable jsFunction_getUserNodeConfigFamily(Object nodeConfigId) {
		try {
			
			// This method checks its argument inline rather than through conditionCheck or
			// parameterCheck, using the same not-a-String error code as the id checks in
			// UserMatterStatusObject.
			if (!(nodeConfigId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2200"));
				// This line is reached only if dispatchException returns normally, and the script
				// then receives null rather than a result object.
				return null;
			}

			// The id is passed on as a String, and the family data that comes back is converted
			// for JavaScript.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(manager.getUserNodeConfigFamily((String) nodeConfigId)));
		
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数の検査を行います。
	 *
	 * @param condition 検索条件
	 * @throws WorkflowException 検査結果がNGの場合
	 */

	private void conditionCheck(Object condition) throws WorkflowException {
		// As in parameterCheck, the missing-manager case is tested first and its exception carries
		// CLASS_NAME.
		if (manager == null) {
			//ユーザ未ログイン状態
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}

		// Any other value, including a plain script object or null, fails this test and gets error
		// code IMW.SRV.ERR.2027.
		if (!(condition instanceof ListSearchConditionNoMatterPropertyObject)) {
			//引数がListSearchConditionNoMatterPropertyObjectではない
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2027"));
			return;
		}
	}

	/**
	 * 引数の検査を行います。
	 *
	 * @param userNodeConfigParam ユーザノード設定
	 * @throws WorkflowException 検査結果がNGの場合
	 */

	private void parameterCheck(Object userNodeConfigParam) throws WorkflowException {
		if (manager == null) {
			//ユーザ未ログイン状態
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
		// A value passes if it is a script object or a script array; Java strings, numbers and
		// null fail with the same code as a bad search condition.
		if (!(userNodeConfigParam instanceof ScriptableObject)
				&& !(userNodeConfigParam instanceof NativeArray)) {
			//引数がオブジェクトまたは配列ではない
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR, "IMW.SRV.ERR.2027"));
			return;
		}
	}

	/**
	 * このオブジェクトのクラス名です。
	 * @return このクラス名 "UserNodeConfig"
	 */
	public String getClassName() {
		// This is the class name the script side sees, and the not-logged-in exception also
		// carries it.
		return CLASS_NAME;
	}

}
