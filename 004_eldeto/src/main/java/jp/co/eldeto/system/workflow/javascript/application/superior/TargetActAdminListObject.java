/*
 * Exposes administrator queries over action targets to server-side JavaScript as the
 * TargetActAdminList constructor. It covers personal, application and authority targets, plus the
 * users of personal and application targets. jsConstructor creates an instance holding a
 * TargetActAdminList manager built from the login group and locale. Every query method runs
 * parameterCheck, unwraps a ListSearchConditionNoMatterPropertyObject into its condition, asks the
 * manager for a model array or a count, converts the result with JavaScriptUtility.javaBeanToJS
 * and wraps it as a success result; any exception becomes an error result. Each list method has a
 * Count partner taking the same condition, and finishInit publishes column strings as constructor
 * properties.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAppliActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAuthActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetPersActAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.TargetActAdminList;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionNoMatterPropertyObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 
 * 
 * <H3>クラス説明 :</H3>
 * <P>
 * 動作対象を参照するための管理ユーザー用のメソッドを定義します。
 * </p>
 *
 * <!-- start more -->
 *
 * <P>
 * <ul>
 *  <li>動作対象の一覧の取得を行うメソッドを提供します。</li>
 * </ul>
 * </p>
 *
 *
 */
public class TargetActAdminListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = -2152187193566299215L;

	/**
	 * タイプ名称と項目名の区切り文字
	 */
	private static final String SEPERATOR = "::";

	/**
	 * プロパティ定数リストのタイプ名称
	 */
	private static final String COLUMN_TYPE = "TargetAppliActAdminType";
	
	/**
	 * プロパティ定数リストのタイプ名称
	 */
	private static final String TARGET_PERS_COLUMN_TYPE = "TargetPersActAdminType";

	/**
	 * クラス名称
	 */
	private static final String CLASS_NAME = "TargetActAdminList";

	/**
	 * プロパティ定数 <br>
	 * 番号
	 */
	public static final String NO = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.NO.toString();

	/**
	 * プロパティ定数 <br>
	 * 動作権限委譲する際の元のユーザー
	 */
	public static final String ORIGINAL_ACT_USER_CODE = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.ORIGINAL_ACT_USER_CODE.toString();
	
	/**
	 * プロパティ定数 <br>
	 * 開始日
	 */
	public static final String START_DATE = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.START_DATE.toString();

	/**
	 * プロパティ定数 <br>
	 * 期限日
	 */
	public static final String LIMIT_DATE = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.LIMIT_DATE.toString();

	/**
	 * プロパティ定数 <br>
	 * 拡張ポイントID
	 */
	public static final String EXTENSION_POINT_ID = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.EXTENSION_POINT_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * プラグインID
	 */
	public static final String PLUGIN_ID = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.PLUGIN_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * パラメータ
	 */
	public static final String PARAMETER = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.PARAMETER.toString();

	/**
	 * プロパティ定数 <br>
	 * 動作対象のフローID
	 */
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.FLOW_ID.toString();

	/**
	 * プロパティ定数 <br>
	 * 動作対象のフロー名称
	 */
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.FLOW_NAME.toString();

	/**
	 * プロパティ定数 <br>
	 * 備考
	 */
	public static final String NOTE = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.NOTE.toString();

	/**
	 * プロパティ定数 <br>
	 * 申請者権限
	 */
	public static final String APPLY_AUTH = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.APPLY_AUTH.toString();
	
	/**
	 * プロパティ定数 <br>
	 * 承認者権限
	 */
	public static final String APPROVE_AUTH = COLUMN_TYPE + SEPERATOR + TargetAppliActAdminType.APPROVE_AUTH.toString();


	/**
	 * プロパティ定数 <br>
	 * 動作対象のユーザーコード
	 */
	public static final String TARGET_ACT_USER_CODE = TARGET_PERS_COLUMN_TYPE + SEPERATOR + TargetPersActAdminType.TARGET_ACT_USER_CODE.toString();

	/**
	 * プロパティ定数 <br>
	 * 動作権限委譲する際の元の対象の種別
	 */
	public static final String ORIGINAL_ACT_TARGET_TYPE = COLUMN_TYPE + SEPERATOR + TargetAuthActAdminType.ORIGINAL_ACT_TARGET_TYPE.toString();

	/**
	 * プロパティ定数 <br>
	 * 動作権限委譲する際の元の対象コード
	 */
	public static final String ORIGINAL_ACT_TARGET_CODE = COLUMN_TYPE + SEPERATOR + TargetAuthActAdminType.ORIGINAL_ACT_TARGET_CODE.toString();
	
	

	/**
	 * Set only by the two-argument private constructor. Because it is transient, it is null after
	 * Java deserialization, as well as after the no-arg constructor or a failed construction.
	 * parameterCheck reports IMW.SRV.ERR.2029 whenever it is null.
	 */
	private transient TargetActAdminList manager = null;


	/**
	 * コンストラクタ
	 */
	public TargetActAdminListObject() {
		// Leaves manager null. jsConstructor falls back to this form for unmatched arguments or
		// when building the manager throws.
		super();
	}

	/**
	 * コンストラクタ
	 *
	 * @param loginGroupId ユーザーがログインしているグループID
	 * @param localeId ユーザーがログインしているロケールID
	 */
	private TargetActAdminListObject(String loginGroupId, String localeId) {
		// loginGroupId is null when the script passes only a locale, and both values are null when
		// it passes nothing.
		this.manager = new TargetActAdminList(loginGroupId, localeId);	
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

        // Without new, the call creates no object and returns null.
        if (!inNewExpr) {
            return null;
        }
        try {
            // Overloads are told apart by argument count and String type only. A single non-String
            // argument, or two arguments where either is not a String, selects the no-arg
            // constructor rather than failing.
            if (args.length == 0) {
                return new TargetActAdminListObject(null, null);
            } else if (args.length == 1 && args[0] instanceof String) {
                return new TargetActAdminListObject(null, (String) args[0]);
            } else if (args.length == 2 && args[0] instanceof String
                    && args[1] instanceof String) {
                return new TargetActAdminListObject((String) args[0], (String) args[1]);
            } else {
                return new TargetActAdminListObject();
            }
        } catch (Exception e) {
            // A failure while building the manager is swallowed here. The object is returned with
            // a null manager, and the problem appears as an error result on the first query.
            return new TargetActAdminListObject();
        }
    }

    /**
     * JavaScriptのコンストラクタ定義
     *
     * @param localeId LoginLocaleID
     */
    public static void jsConst_TargetActAdminList(String localeId) {
    }

    /**
     * JavaScriptのコンストラクタ定義
     *
     * @param loginGroupId LoginGroupID
     * @param localeId LoginLocaleID
     */
    public static void jsConst_TargetActAdminList(String loginGroupId, String localeId) {
    }

	/**
	 * <p>
	 * 個人の動作対象の一覧を取得します。
	 * </p>
	 *
	 * @param cond 検索条件
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getPersList(Object cond) {
		try {
			// Runs before the cast, so a missing manager or a condition of the wrong type goes to
			// WorkflowExceptionDispatcher first.
			parameterCheck(cond);

			// The same ListSearchConditionNoMatterPropertyObject class supplies the condition for
			// personal, application and authority queries; only the declared column type differs
			// between methods.
			ListSearchConditionNoMatterProperty<TargetPersActAdminType> condition
				= ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

			// Personal-target rows come back as TargetPersActModel beans, which are converted to
			// script objects next.
			TargetPersActModel[] model = manager.getPersList(condition);

			Object jsObject = JavaScriptUtility.javaBeanToJS(model);

			return WorkflowJsUtil.getSuccessResult(jsObject);
		} catch (Exception e) {
			// Any Exception from the check, the casts, the manager or the conversion becomes an
			// error result instead of reaching the script as a Java exception.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

    /**
     * <p>
     * 個人の動作対象の件数を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getPersListCount(Object cond) {
        try {
            // Same checks as getPersList, so a condition built for the list call can be reused
            // unchanged for its count.
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetPersActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Only the number of matching personal targets is fetched, not the rows.
            int rstInt = manager.getPersListCount(condition);

            // The int is autoboxed to Integer before conversion and wrapped like a list result.
            Object jsObject = JavaScriptUtility.javaBeanToJS(rstInt);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * <p>
     * 申請の動作対象の一覧を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getAppliList(Object cond) {
        try {
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetAppliActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Application targets are read with a TargetAppliActAdminType condition, the same
            // column type whose values finishInit publishes on the constructor.
            TargetAppliActModel[] model = manager.getAppliList(condition);

            Object jsObject = JavaScriptUtility.javaBeanToJS(model);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * <p>
     * 申請の動作対象の件数を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getAppliListCount(Object cond) {
        try {
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetAppliActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Count partner of getAppliList, using the same condition column type.
            int rstInt = manager.getAppliListCount(condition);

            Object jsObject = JavaScriptUtility.javaBeanToJS(rstInt);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * <p>
     * 権限の動作対象の一覧を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getAuthList(Object cond) {
        try {
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetAuthActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Authority targets use TargetAuthActAdminType as the column type; finishInit defines
            // no constructor properties from that enum.
            TargetAuthActModel[] model = manager.getAuthList(condition);

            Object jsObject = JavaScriptUtility.javaBeanToJS(model);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * <p>
     * 権限の動作対象の件数を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getAuthListCount(Object cond) {
        try {
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetAuthActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Count partner of getAuthList, using the same TargetAuthActAdminType condition.
            int rstInt = manager.getAuthListCount(condition);

            Object jsObject = JavaScriptUtility.javaBeanToJS(rstInt);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * <p>
     * 個人・申請の動作対象ユーザーの一覧を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getPersAppliUserList(Object cond) {
        try {
            parameterCheck(cond);

            // The user list reuses the TargetAppliActAdminType column type of the application
            // queries, although its rows are SimpleUserModel beans rather than
            // TargetAppliActModel.
            ListSearchConditionNoMatterProperty<TargetAppliActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            SimpleUserModel[] model = manager.getPersAppliUserList(condition);

            Object jsObject = JavaScriptUtility.javaBeanToJS(model);

            return WorkflowJsUtil.getSuccessResult(jsObject);
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * <p>
     * 個人・申請の動作対象ユーザーの件数を取得します。
     * </p>
     *
     * @param cond 検索条件
     * @return 処理結果
     */
    public Scriptable jsFunction_getPersAppliUserListCount(Object cond) {
        try {
            parameterCheck(cond);

            ListSearchConditionNoMatterProperty<TargetAppliActAdminType> condition
                = ((ListSearchConditionNoMatterPropertyObject) cond).getListSearchCondition();

            // Count partner of getPersAppliUserList, using the same condition type.
            int rstInt = manager.getPersAppliUserListCount(condition);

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
	 * @exception WorkflowException <p>Workflowエラー</p>
	 */
	private void parameterCheck(Object condition) throws WorkflowException{

		if (this.manager == null) {
			// Checked first, with its own message code and CLASS_NAME as its parameter, so a
			// manager-less instance is reported before the condition is looked at.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}

		/* 条件が検索条件オブジェクトでない場合 */
		if (!(condition instanceof ListSearchConditionNoMatterPropertyObject)) {
			// Any value that is not a ListSearchConditionNoMatterPropertyObject fails here, null
			// included, because instanceof is false for null. These methods take no second
			// argument, so there is nothing else to check.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

	}

    /*
     * 各項目のプロパティ定数をコンストラクタに定義します。
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        // attr goes unchanged to every defineProperty call below.
        int attr = 5;

        final TargetAppliActAdminType[] values = TargetAppliActAdminType.values();

        for (TargetAppliActAdminType columnType : values) {
            // Each TargetAppliActAdminType value becomes a property named by its toString, holding
            // "TargetAppliActAdminType::" plus that string. This is the same form as public
            // constants such as NO and FLOW_ID.
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
        
        // The only column taken from TargetPersActAdminType is TARGET_ACT_USER_CODE, so it carries
        // the "TargetPersActAdminType::" prefix, matching the TARGET_ACT_USER_CODE constant.
        ctor.defineProperty(TargetPersActAdminType.TARGET_ACT_USER_CODE.toString(), TARGET_PERS_COLUMN_TYPE + SEPERATOR + TargetPersActAdminType.TARGET_ACT_USER_CODE.toString(), attr);

    }

	/**
	 * このクラスの名前を示します。
	 *
	 * @return このクラスの名前
	 */
	public String getClassName() {
		// Returns "TargetActAdminList", the script-side name, which is also passed as the
		// parameter of the 2029 error.
		return CLASS_NAME;
	}

}
