/*
 * Wraps one workflow matter, named by its system matter ID, as a script object whose jsFunction_
 * methods each call an ActvMatter manager and return the result as a script value. jsConstructor
 * picks the manager constructor by argument count: ID alone; locale and ID; or group, locale and
 * ID. Any other argument shape, or any exception while building the manager, gives an object with
 * no manager. Each query method runs in the same order: a parameterCheck guard, the manager call,
 * conversion by JavaScriptUtility.javaBeanToJS, then wrapping by WorkflowJsUtil.getSuccessResult.
 * Any Exception is wrapped by getErrorResult instead, so scripts get a result object rather than a
 * Java exception. finishInit publishes the two column-type enums as read-only constructor
 * properties, with values in the same "Type::name" form as the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.application.model.column.MatterHandleAuthUserType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.SortConditionForAuthUserObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 申請案件 JavaScriptオブジェクトのクラスです
 * 
 */
public class ActvMatterObject extends ScriptableObject implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 5254954386411910570L;

	/** 申請案件確定権取扱者オブジェクト区切り文字 */
	private static final String SEPERATOR = "::";

	/** 申請案件確定権取扱者オブジェクト種別名 */
	private static final String MATTER_HANDLE_COLUMN_TYPE = "MatterHandleAuthUserType";

	/** 確定権取扱者オブジェクト種別名 */
	private static final String CONFIRM_COLUMN_TYPE = "CnfmAuthUserType";

	/** クラス名 */
	private static final String CLASS_NAME = "ActvMatter";

	/** 申請案件確定権取扱者種別 ユーザコード */
	public static final String USER_CODE = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.USER_CODE.toString();

	/** 申請案件確定権取扱者種別 ユーザ名 */
	public static final String USER_NAME = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.USER_NAME.toString();

	/** 申請案件確定権取扱者種別 ハンドル種別 */
	public static final String HANDLE_LEVEL = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.HANDLE_LEVEL.toString();

	/** 申請案件確定権取扱者種別 申請取消フラグ */
	public static final String RESERVE_CANCEL_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.RESERVE_CANCEL_FLAG.toString();

	/** 申請案件確定権取扱者種別 ユーザ変更フラグ */
	public static final String CHANGE_USER_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.CHANGE_USER_FLAG.toString();

	/** 申請案件確定権取扱者種別 ユーザ展開フラグ */
	public static final String EXPAND_USER_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.EXPAND_USER_FLAG.toString();

	/** 申請案件確定権取扱者種別 動的ノード削除フラグ */
	public static final String DELETE_DYNAMIC_NODE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.DELETE_DYNAMIC_NODE_FLAG.toString();

	/** 申請案件確定権取扱者種別 動的設定削除無効運用フラグ */
	public static final String UNDELETE_DYNAMIC_NODE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.UNDELETE_DYNAMIC_NODE_FLAG.toString();

	/** 申請案件確定権取扱者種別 横断的ノード設定フラグ */
	public static final String HORIZONTAL_NODE_CONFIG_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.HORIZONTAL_NODE_CONFIG_FLAG.toString();

	/** 申請案件確定権取扱者種別 縦断的ノード設定フラグ */
	public static final String VERTICAL_NODE_CONFIG_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.VERTICAL_NODE_CONFIG_FLAG.toString();

	/** 申請案件確定権取扱者種別 順行フラグ */
	public static final String HANDLE_MOVE_FORWARD_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.HANDLE_MOVE_FORWARD_FLAG.toString();

	/** 申請案件確定権取扱者種別 逆行フラグ */
	public static final String HANDLE_MOVE_BACKWARD_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.HANDLE_MOVE_BACKWARD_FLAG.toString();

	/** 申請案件確定権取扱者種別 強制完了フラグ */
	public static final String HANDLE_TERMINATE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR
			+ MatterHandleAuthUserType.HANDLE_TERMINATE_FLAG.toString();

	/** 確定権取扱者種別 確定完了フラグ */
	public static final String CONFIRM_CPL_FLAG = CONFIRM_COLUMN_TYPE + SEPERATOR
			+ CnfmAuthUserType.CONFIRM_CPL_FLAG.toString();

	/** 申請案件管理インスタンス */
	private transient ActvMatter manager;

	/** コンストラクタ */
	public ActvMatterObject() {
		// A null manager marks an object that is bound to no matter. parameterCheck tests for this
		// at the start of every jsFunction_ method. Because the field is transient, a deserialized
		// instance also comes back with a null manager.
		manager = null;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterObject(String systemMatterId) {
		// The manager is built with the system matter ID only. Any locale or group handling is
		// left to ActvMatter's own defaults.
		manager = new ActvMatter(systemMatterId);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param localeId ロケール
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterObject(String localeId, String systemMatterId) {
		// The argument order matches the script call: locale first, then system matter ID.
		manager = new ActvMatter(localeId, systemMatterId);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param loginGroupId 所属グループID
	 * @param localeId ロケール
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterObject(String loginGroupId, String localeId, String systemMatterId) {
		// The argument order is group ID, locale, system matter ID, the same order as the
		// three-argument script call checked in jsConstructor.
		manager = new ActvMatter(loginGroupId, localeId, systemMatterId);
	}

	/**
	 * JavaScript用コンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call, without new, creates nothing and returns null to the script.
		if (!inNewExpr) {
			// Called as function, so pass along
			return null;
		}

		// Each branch checks both the argument count and that every argument is a String. For
		// example, new ActvMatter("ja", "M001") matches only the two-argument branch. A non-String
		// argument such as a number falls through to the else branch.
		try {
			// ----------------
			// ロケール指定無し
			// ----------------
			if (args.length == 1 && args[0] instanceof String) {
				// 引数はシステム案件ID
				return new ActvMatterObject((String) args[0]);
			}
			// -----------------
			// ロケール指定あり
			// ----------------
			else if (args.length == 2 && (args[0] instanceof String) && (args[1] instanceof String)) {
				// 引数は、1.ロケール、2.システム案件ID
				return new ActvMatterObject((String) args[0], (String) args[1]);
			}
			// ----------------------------------
			// グループ指定あり、ロケール指定あり
			// ----------------------------------
			else if (args.length == 3 && (args[0] instanceof String) && (args[1] instanceof String)
					&& (args[2] instanceof String)) {
				// 引数は、1.所属グループID、2.ロケール、3.システム案件ID
				return new ActvMatterObject((String) args[0], (String) args[1], (String) args[2]);
			} else {
				// Unmatched argument shapes still produce an object, but with a null manager. The
				// error therefore shows up only on the first method call, as the result built from
				// the parameterCheck path, not at construction.
				return new ActvMatterObject();
			}
		} catch (Exception e) {
			// Exceptions thrown by the ActvMatter constructor are swallowed here. The script
			// receives an unbound object instead of an exception, the same outcome as a bad
			// argument shape.
			return new ActvMatterObject();
		}
	}

	/**
	 * 申請案件取得  コンストラクタ
	 * 
	 * @param localeId ロケール
	 * @param systemMatterId システム案件ID
	 */
	public static void jsConst_ActvMatter(String localeId, String systemMatterId) {
	}

	/**
	 * 申請案件取得  コンストラクタ
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール
	 * @param systemMatterId システム案件ID
	 * @deprecated グループIDが引数として不要となったため非推奨．以降はjsConst_ActvMatter(String localeId, String systemMatterId)を使用
	 */
	@Deprecated
	public static void jsConst_ActvMatter(String loginGroupId, String localeId, String systemMatterId) {
	}

	/**
	 * 申請案件確定権取扱者一覧取得
	 * 
	 * @param cond ソート条件オブジェクト
	 * @return 申請案件確定権取扱者オブジェクト配列
	 */
	public Scriptable jsFunction_getMatterHandleAuthList(Object cond) {
		try {
			// The one-argument check is used because this method needs both a bound manager and a
			// SortConditionForAuthUserObject. That way the cast on the next statement only runs
			// after the type test.
			parameterCheck(cond);

			// The condition's element type is set by the variable it is assigned to. The same
			// SortConditionForAuthUserObject class feeds both this method and getCnfmAuthUserList,
			// each with its own column-type enum.
			SortConditionForAuthUser<MatterHandleAuthUserType> condition = ((SortConditionForAuthUserObject) cond)
					.getSortConditionForAuthUser();

			// The array from the manager is passed straight to javaBeanToJS. The ordering the
			// script sees is whatever the manager applied from the sort condition.
			MatterHandleAuthUserModel[] model = manager.getMatterHandleAuthList(condition);
			// Each successful call goes through the same two-step wrap: first convert the Java
			// bean or array to a script value, then place it in a success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			// Catching Exception here also covers the ClassCastException and NullPointerException
			// paths. A wrong argument or an unbound object still yields an error result for the
			// script to inspect.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件確定権取扱者件数取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getMatterHandleAuthListCount() {
		try {
			parameterCheck();

			// The primitive count is autoboxed before conversion, so count methods return through
			// the same javaBeanToJS path as model arrays.
			int rstInt = manager.getMatterHandleAuthListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 確定権取扱者一覧取得
	 * 
	 * @param cond ソート条件オブジェクト
	 * @return 確定権取扱者オブジェクト配列
	 */
	public Scriptable jsFunction_getCnfmAuthUserList(Object cond) {
		try {
			parameterCheck(cond);

			// This is the same unwrap as in getMatterHandleAuthList, typed for CnfmAuthUserType
			// columns. Only the one-argument parameterCheck has confirmed the object's class
			// beforehand.
			SortConditionForAuthUser<CnfmAuthUserType> condition = ((SortConditionForAuthUserObject) cond)
					.getSortConditionForAuthUser();

			CnfmAuthUserModel[] model = manager.getCnfmAuthUserList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 確定権取扱者件数取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getCnfmAuthUserListCount() {
		try {
			parameterCheck();

			int rstInt = manager.getCnfmAuthUserListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件管理テーブル情報を取得
	 * 
	 * @return 申請案件管理テーブル情報
	 */
	public Scriptable jsFunction_getMatter() {
		try {
			parameterCheck();

			ActvMatterModel model = manager.getMatter();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件処理履歴一覧を取得
	 * 
	 * @return 申請案件処理履歴テーブル情報
	 */
	public Scriptable jsFunction_getProcessHistoryList() {
		try {
			parameterCheck();

			MatterProcessHistoryModel[] model = manager.getProcessHistoryList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件処理履歴件数を取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getProcessHistoryListCount() {
		try {
			parameterCheck();

			int rstInt = manager.getProcessHistoryListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件処理履歴最新一覧を取得
	 * 
	 * @return 申請案件処理履歴テーブル情報
	 */
	public Scriptable jsFunction_getProcessHistoryLatestList() {
		try {
			parameterCheck();

			MatterProcessHistoryModel[] model = manager.getProcessHistoryLatestList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 確定履歴を一覧取得します。
	 * 
	 * @return 確定履歴オブジェクト配列
	 */
	public Scriptable jsFunction_getCnfmHistoryList() {
		try {
			parameterCheck();

			MatterCnfmHistoryModel[] model = manager.getCnfmHistoryList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 確定履歴を件数取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getCnfmHistoryListCount() {
		try {
			parameterCheck();

			int rstInt = manager.getCnfmHistoryListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件添付ファイル一覧を取得
	 * 
	 * @return 申請案件添付ファイルテーブル情報
	 */
	public Scriptable jsFunction_getAttachFileList() {
		try {
			parameterCheck();

			MatterAttachFileModel[] model = manager.getAttachFileList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件添付ファイル件数を取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getAttachFileListCount() {
		try {
			parameterCheck();

			int rstInt = manager.getAttachFileListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件プロパティ情報を取得
	 * 
	 * @param key キー
	 * @return 申請案件プロパティ情報
	 */
	public Scriptable jsFunction_getMatterProperty(Object key) {
		try {
			parameterCheck();
			// The key is checked only by the manager-only guard. A non-String key, such as a
			// number, fails this cast and returns an error result rather than a property.
			UserMatterPropertyModel model = manager.getMatterProperty((String) key);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件プロパティ一覧を取得
	 * 
	 * @return 申請案件プロパティ一覧
	 */
	public Scriptable jsFunction_getMatterPropertyList() {
		try {
			parameterCheck();

			UserMatterPropertyModel[] model = manager.getMatterPropertyList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件プロパティ件数を取得
	 * 
	 * @return 件数
	 */
	public Scriptable jsFunction_getMatterPropertyListCount() {
		try {
			parameterCheck();

			int rstInt = manager.getMatterPropertyListCount();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件確定権取扱者テーブル情報を取得
	 * 
	 * @param matterHandleUserCd 申請案件確定権取扱者ユーザコード
	 * @return 申請案件確定権取扱者テーブル情報
	 */
	public Scriptable jsFunction_getMatterHandleAuth(Object matterHandleUserCd) {
		try {
			parameterCheck();

			// As with getMatterProperty, the user code is cast without a prior type check. Any
			// ClassCastException ends in the catch below.
			MatterHandleAuthUserModel model = manager.getMatterHandleAuth((String) matterHandleUserCd);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件実行ノード一覧を取得
	 * 
	 * @return 申請案件ノードと処理種別一覧
	 */
	public Scriptable jsFunction_getExecNodeListWithProcessType() {
		try {
			parameterCheck();

			MatterNodeWithProcessTypeModel[] model = manager.getExecNodeListWithProcessType();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * マスタノード一覧を取得（既存のマスタノード取得に処理種別の情報を加えた）
	 * 
	 * @return 申請案件ノードと処理種別一覧
	 */
	public Scriptable jsFunction_getMasterNodeListWithProcessType() {
		try {
			parameterCheck();

			MatterNodeWithProcessTypeModel[] model = manager.getMasterNodeListWithProcessType();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件管理テーブルが参照する申請案件実行ノードテーブルの経路情報を取得
	 * 
	 * @return 申請案件実行ノードテーブル経路情報
	 */
	public Scriptable jsFunction_getExecFlow() {
		try {
			parameterCheck();

			MatterFlowModel model = manager.getExecFlow();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件管理テーブルが参照する申請案件マスタノードテーブルの経路情報を取得
	 * 
	 * @return 申請案件マスタノードテーブル経路情報
	 */
	public Scriptable jsFunction_getMasterFlow() {
		try {
			parameterCheck();

			MatterFlowModel model = manager.getMasterFlow();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件管理テーブルが参照する申請案件実行ノードテーブルの経路情報を取得(XML形式)
	 * 
	 * @return 申請案件実行ノードテーブル経路情報
	 */
	public Scriptable jsFunction_getExecFlowXML() {
		try {
			parameterCheck();

			// The XML arrives as a String and is still passed through javaBeanToJS, so the XML
			// variants share the success-result shape of the model-returning methods.
			String model = manager.getExecFlowXML();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件管理テーブルが参照する申請案件マスタノードテーブルの経路情報を取得(XML形式)
	 * 
	 * @return 申請案件マスタノードテーブル経路情報
	 */
	public Scriptable jsFunction_getMasterFlowXML() {
		try {
			parameterCheck();

			String model = manager.getMasterFlowXML();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件活性ノード一覧を取得（処理済み/未処理/処理中のノードつきの一覧）
	 * 
	 * @return 現在の申請案件ノードの一覧
	 */
	public Scriptable jsFunction_getActvNodeList() {
		try {
			parameterCheck();

			MatterActvNodeModel[] model = manager.getActvNodeList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件活性ノード一覧（経路情報なし）を取得（処理済み/未処理/処理中のノードつきの一覧）
	 * 
	 * @return 現在の申請案件ノードの一覧
	 */
	public Scriptable jsFunction_getActvNodeListWithoutRouteInfo() {
		try {
			parameterCheck();

			MatterActvNodeModel[] model = manager.getActvNodeListWithoutRouteInfo();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ノードの処理状況一覧を取得
	 * 
	 * @return ノードの処理状況一覧
	 */
	public Scriptable jsFunction_getNodeProgressList() {
		try {
			parameterCheck();

			NodeProgressModel[] model = manager.getNodeProgressList();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請案件確定権取扱者種別、確定権取扱者種別の定数をコンストラクタに登録
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// The flags combine so that scripts can neither reassign nor delete the constants defined
		// below.
		int attr = READONLY | PERMANENT;

		// 申請案件確定権取扱者種別
		for (MatterHandleAuthUserType columnType : MatterHandleAuthUserType.values()) {
			// The property name is the enum constant's toString, and its value adds the
			// "MatterHandleAuthUserType::" prefix. A constant whose toString is X gets the value
			// "MatterHandleAuthUserType::X", the same string as the matching public static field
			// such as USER_CODE.
			ctor.defineProperty(columnType.toString(), MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + columnType.toString(),
					attr);
		}
		// 確定権取扱者種別
		for (CnfmAuthUserType columnType : CnfmAuthUserType.values()) {
			// The "CnfmAuthUserType::" prefix keeps these values distinct from the matter-handle
			// values even if both enums share a toString. The property name itself has no prefix,
			// so if both enums share a name, this second loop runs on the same name.
			ctor.defineProperty(columnType.toString(), CONFIRM_COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		// The script-visible class name "ActvMatter" is also the text passed with error code
		// IMW.SRV.ERR.2029 in parameterCheck.
		return CLASS_NAME;
	}

	/**
	 * 引数チェックを行う null の場合はエラー
	 * 
	 * @throws WorkflowException 引数チェックを行う
	 */
	private void parameterCheck() throws WorkflowException {
		// This guard is what separates an unbound object from a working one. Every jsFunction_
		// method that does not need a sort condition calls it first.
		if (manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
					CLASS_NAME));
			// If dispatchException returns normally, control leaves the check here. The caller
			// then reaches its manager call with a null manager, and its catch block turns the
			// outcome into an error result.
			return;
		}
	}

	/**
	 * 引数チェックを行う
	 * 
	 * @param sortCondition 申請案件確定権取扱者用のソート条件
	 * @throws WorkflowException 引数チェックを行う
	 */
	private void parameterCheck(Object sortCondition) throws WorkflowException {
		if (manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
					CLASS_NAME));
			return;
		}
		// The sort-condition test runs only after the manager test passes. An unbound object with
		// a bad condition therefore reports IMW.SRV.ERR.2029, and a bound object with a condition
		// of the wrong class reports IMW.SRV.ERR.2200. A null condition fails instanceof and takes
		// the second path.
		if (!(sortCondition instanceof SortConditionForAuthUserObject)) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// A normal return from dispatchException ends the check here. The caller's cast on the
			// next statement would then throw, and that exception is caught as an error result.
			return;
		}
	}
}
