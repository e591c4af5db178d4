/*
 * Exposes administrator lookup of completed matters to server-side JavaScript as the
 * RefCplMatterAdminList constructor. jsConstructor builds an instance that holds a
 * RefCplMatterAdminList manager created from the login group and locale arguments. Each script
 * method runs parameterCheck, unwraps a ListSearchConditionObject into its ListSearchCondition,
 * asks the manager for rows or a count, converts the Java result with
 * JavaScriptUtility.javaBeanToJS and wraps it as a success result. Any exception becomes an error
 * result instead. finishInit publishes one constructor property per CplMatterAdminType value, in
 * the same "CplMatterAdminType::" form as the public constants, so scripts can use the same column
 * strings.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.RefCplMatterAdminList;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 
 * 
 * <H3>クラス説明 :</H3>
 * <P>
 * 完了案件を参照するための管理ユーザー用のメソッドを定義します。
 * </p>
 *
 * <!-- start more -->
 *
 * <P>
 * <ul>
 *  <li>完了案件の一覧の取得を行うメソッドを提供します。</li>
 * </ul>
 * </p>
 *
 *
 */
public class RefCplMatterAdminListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 8762099417508460721L;

	/**
	 * タイプ名称と項目名の区切り文字
	 */
	private static final String SEPERATOR = "::";

	/**
	 * プロパティ定数リストのタイプ名称
	 */
	private static final String COLUMN_TYPE = "CplMatterAdminType";

	/**
	 * クラス名称
	 */
	private static final String CLASS_NAME = "RefCplMatterAdminList";

	/**
	 * プロパティ定数 <br>
	 * 案件完了日
	 */
	public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.MATTER_CPL_DATE.toString();

	/**
	 * プロパティ定数 <br>
	 * 優先順位
	 */
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.PRIORITY_LEVEL.toString();

	/**
	 * プロパティ定数 <br>
	 * システムの案件ID
	 */
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.SYSTEM_MATTER_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * ユーザーデータID
	 */
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.USER_DATA_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * 案件名
	 */
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.MATTER_NAME.toString();

	/**
	 * プロパティ定数 <br>
	 * 案件番号
	 */
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.MATTER_NUMBER.toString();

	/**
	 * プロパティ定数 <br>
	 * フローID
	 */
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.FLOW_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * フローバージョンID
	 */
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.FLOW_VERSION_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * フロー名
	 */
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.FLOW_NAME.toString();

	/**
	 * プロパティ定数 <br>
	 * 案件のステータス
	 */
	public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.STATUS.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請者ユーザーコード
	 */
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_AUTH_USER_CODE.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請者ユーザー名称
	 */
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_AUTH_USER_NAME.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請実行者ユーザーコード
	 */
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_EXECUTE_USER_CODE.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請実行者ユーザー名称
	 */
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_EXECUTE_USER_NAME.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請動作
	 */
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_ACT_FLAG.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請日時
	 */
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_DATE.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請基準日
	 */
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.APPLY_BASE_DATE.toString();

	/**
	 * プロパティ定数 <br>
	 * フローグループID
	 */
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplMatterAdminType.FLOW_GROUP_ID.toString();

	/**
	 * Set only by the two-argument private constructor. It stays null for instances made by the
	 * public no-arg constructor, for a failed construction, and after Java deserialization,
	 * because the field is transient. Whenever it is null, parameterCheck reports
	 * IMW.SRV.ERR.2029.
	 */
	private transient RefCplMatterAdminList manager = null;


	/**
	 * コンストラクタ
	 */
	public RefCplMatterAdminListObject() {
		// Leaves manager null. jsConstructor uses this form as its fallback, so such an instance
		// exists but each query method answers with an error result.
		super();
	}

	/**
	 * コンストラクタ
	 *
	 * @param loginGroupId ユーザーがログインしているグループID
	 * @param localeId ユーザーがログインしているロケールID
	 */
	private RefCplMatterAdminListObject(String loginGroupId, String localeId) {
		// Either argument may be null: jsConstructor passes null for the group when only a locale
		// is given, and null for both when the script passes no arguments.
		this.manager = new RefCplMatterAdminList(loginGroupId, localeId);	
	}

    /**
     * JavaScriptからのコンストラクタ呼び出しを処理します。
     *
     * @param cx コンテキスト
     * @param args 引数
     * @param ctorObj コンストラクタ関数
     * @param inNewExpr new()構文からコールされたかどうか
     */
    public static Object jsConstructor(
            Context cx,
            Object[] args,
            Function ctorObj,
            boolean inNewExpr) {

        // When called as a plain function rather than with new, no object is created and null is
        // returned.
        if (!inNewExpr) {
            return null;
        }
        try {
            // Overloads are matched by argument count and String type only. For example, new
            // RefCplMatterAdminList("ja") gives group null and locale "ja", while new
            // RefCplMatterAdminList(1) or three strings fall through to the no-arg constructor.
            if (args.length == 0) {
                return new RefCplMatterAdminListObject(null, null);
            } else if (args.length == 1 && args[0] instanceof String) {
                return new RefCplMatterAdminListObject(null, (String) args[0]);
            } else if (args.length == 2 && args[0] instanceof String
                    && args[1] instanceof String) {
                return new RefCplMatterAdminListObject((String) args[0], (String) args[1]);
            } else {
                return new RefCplMatterAdminListObject();
            }
        } catch (Exception e) {
            // If building the manager throws, the script still receives an object, but with a null
            // manager. The failure therefore shows up as an error result from the first query, not
            // at construction.
            return new RefCplMatterAdminListObject();
        }
    }

    /**
     * JavaScriptのコンストラクタ定義
     *
     * @param localeId LoginLocaleID
     */
    public static void jsConst_RefCplMatterAdminList(String localeId) {
    }

    /**
     * JavaScriptのコンストラクタ定義
     *
     * @param loginGroupId LoginGroupID
     * @param localeId LoginLocaleID
     */
    public static void jsConst_RefCplMatterAdminList(String loginGroupId, String localeId) {
    }

	/**
	 * <p>
	 * 完了案件の一覧を取得します。
	 * </p>
	 *
	 * @param cond 検索条件
	 * @param wkfOpeAdmorCode 管理者用動作判定コード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getCplMatterList(Object cond, Object wkfOpeAdmorCode) {
		try {
			// Runs before the casts below, so the dispatcher gets the first chance to report a
			// missing manager or a wrong argument type.
			parameterCheck(cond, wkfOpeAdmorCode);

			ListSearchCondition<CplMatterAdminType> condition = ((ListSearchConditionObject) cond).getListSearchCondition();

			// wkfOpeAdmorCode may be null, since parameterCheck accepts null, and the cast passes
			// null through to the manager unchanged.
			CplMatterModel[] model = manager.getCplMatterList(condition, (String) wkfOpeAdmorCode);

			// The model array is converted into script objects before wrapping; the wrapped object
			// is what the script receives on success.
			Object jsObject = JavaScriptUtility.javaBeanToJS(model);

			return WorkflowJsUtil.getSuccessResult(jsObject);
		} catch (Exception e) {
			// Any Exception, whether from the check, the casts, the manager or the conversion, is
			// returned to the script as an error result rather than thrown into it.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

    /**
     * <p>
     * 完了案件の件数を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @param wkfOpeAdmorCode 管理者用動作判定コード
     * @return 処理結果
     */
    public Scriptable jsFunction_getCplMatterListCount(Object cond, Object wkfOpeAdmorCode) {
        try {
            // Uses the same argument rules as getCplMatterList, so a condition and code accepted
            // by the list call are also accepted here.
            parameterCheck(cond, wkfOpeAdmorCode);

            ListSearchCondition<CplMatterAdminType> condition = ((ListSearchConditionObject) cond).getListSearchCondition();

            int rstInt = manager.getCplMatterListCount(condition, (String) wkfOpeAdmorCode);

            // The int count is autoboxed to Integer for javaBeanToJS, then wrapped in the same way
            // as the list result.
            Object jsObject = JavaScriptUtility.javaBeanToJS(rstInt);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

	/**
	 * <p>
	 * コンストラクタが正常終了しているか、渡された引数が正しい型かをチェックします。
	 * </p>
	 *
	 * @param condition 検索条件
	 * @param wkfOpeAdmorCode 管理者用動作判定コード
	 * @exception WorkflowException <p>Workflowエラー</p>
	 */
	private void parameterCheck(Object condition, Object wkfOpeAdmorCode) throws WorkflowException{

		// Checked first so that an instance built without a manager gets its own message code,
		// with CLASS_NAME as its parameter, before any argument is examined.
		if (this.manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}

		/* 条件が検索条件オブジェクトでない場合 */
		if (!(condition instanceof ListSearchConditionObject)) {
			// Any value that is not a ListSearchConditionObject fails here, including null,
			// because instanceof is false for null.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		
		/* 管理者用動作判定コードがStringでない場合 */
		if (wkfOpeAdmorCode != null && !(wkfOpeAdmorCode instanceof String)){
			// Unlike the condition, null is allowed for the code. Only a non-null value that is
			// not a String, such as a number, is rejected, and it uses the same message code as a
			// bad condition.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

	}

    /*
     * 各項目のプロパティ定数をコンストラクタに定義します。
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        // attr is passed unchanged as the attribute set of every constructor property defined
        // below.
        int attr = 5;

        final CplMatterAdminType[] values = CplMatterAdminType.values();

        for (CplMatterAdminType columnType : values) {
            // The property name is the enum's toString and its value is "CplMatterAdminType::"
            // plus that same string. For example, a value whose toString is MATTER_NAME yields
            // property MATTER_NAME holding "CplMatterAdminType::MATTER_NAME", the same string as
            // the MATTER_NAME constant.
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
    }

	/**
	 * このクラスの名前を示します。
	 *
	 * @return このクラスの名前
	 */
	public String getClassName() {
		// Returns "RefCplMatterAdminList", the script-side name rather than the Java class name;
		// the same string is the parameter of the 2029 error.
		return CLASS_NAME;
	}

}
