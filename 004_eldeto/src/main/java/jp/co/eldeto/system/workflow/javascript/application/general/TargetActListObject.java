/*
 * Exposes a TargetActList manager to server-side JavaScript as a scriptable object named
 * TargetActList. A script `new` with one, two or three strings builds the manager through
 * jsConstructor. Each jsFunction_ call then checks that a manager exists and that its argument is
 * a ListSearchConditionNoMatterPropertyObject, unwraps the search condition, and runs the matching
 * list or count query on the manager. The outcome comes back as a success or error result object.
 * finishInit publishes "TargetAppliActType::name" strings as constructor properties so scripts can
 * name search columns; these are the same values as the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.TargetActList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAppliActType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetPersActType;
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
 * TargetActListのJavaScript APIクラスです。
 * 
 */
public class TargetActListObject extends ScriptableObject implements Serializable {

    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1261414077943856791L;

    /** 列挙型のtoString()をラップするため、ラップ用カラムの型名を定義する */
    private static final String COLUMN_TYPE = "TargetAppliActType";

    /** TargetPersActModel用カラムの型名 */
    private static final String TARGET_PERS_COLUMN_TYPE = "TargetPersActType";

    /** カラムの型名とカラム名をつなぐセパレータを定義する */
    private static final String SEPERATOR = "::";

    /** クラス名定義 */
    private static final String CLASS_NAME = "TargetActList";

    /** 以下、ListSearchConditionNoMatterPropertyのカラム名を示す文字列 */
    public static final String NO = COLUMN_TYPE + SEPERATOR + TargetAppliActType.NO.toString();

    /**
     * Each constant joins "TargetAppliActType", the "::" separator and an enum constant's
     * toString(). For example, NO is that prefix followed by TargetAppliActType.NO.toString().
     * finishInit defines constructor properties holding the same strings.
     */
    public static final String START_DATE = COLUMN_TYPE + SEPERATOR + TargetAppliActType.START_DATE.toString();

    public static final String LIMIT_DATE = COLUMN_TYPE + SEPERATOR + TargetAppliActType.LIMIT_DATE.toString();

    public static final String EXTENSION_POINT_ID = COLUMN_TYPE + SEPERATOR
            + TargetAppliActType.EXTENSION_POINT_ID.toString();

    public static final String PLUGIN_ID = COLUMN_TYPE + SEPERATOR + TargetAppliActType.PLUGIN_ID.toString();

    public static final String PARAMETER = COLUMN_TYPE + SEPERATOR + TargetAppliActType.PARAMETER.toString();

    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + TargetAppliActType.FLOW_ID.toString();

    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + TargetAppliActType.FLOW_NAME.toString();

    public static final String NOTE = COLUMN_TYPE + SEPERATOR + TargetAppliActType.NOTE.toString();

    public static final String APPLY_AUTH = COLUMN_TYPE + SEPERATOR + TargetAppliActType.APPLY_AUTH.toString();

    public static final String APPROVE_AUTH = COLUMN_TYPE + SEPERATOR + TargetAppliActType.APPROVE_AUTH.toString();

    /**
     * Unlike the other columns, this one uses the TargetPersActType prefix, so it reads
     * "TargetPersActType::" followed by the enum constant's toString(). finishInit publishes this
     * same string.
     */
    public static final String TARGET_ACT_USER_CODE = TARGET_PERS_COLUMN_TYPE + SEPERATOR
            + TargetPersActType.TARGET_ACT_USER_CODE.toString();

    /**
     * Built with the TargetAppliActType prefix while the name part comes from OriginalAuthActType.
     * ORIGINAL_ACT_TARGET_CODE below is built the same way.
     */
    public static final String ORIGINAL_ACT_TARGET_TYPE = COLUMN_TYPE + SEPERATOR
            + OriginalAuthActType.ORIGINAL_ACT_TARGET_TYPE.toString();

    public static final String ORIGINAL_ACT_TARGET_CODE = COLUMN_TYPE + SEPERATOR
            + OriginalAuthActType.ORIGINAL_ACT_TARGET_CODE.toString();

    /**
     * Set only by the private constructors and stays null when the no-argument constructor is
     * used. Being transient, it is also null after Java deserialization. In either case
     * parameterCheck reports IMW.SRV.ERR.2029 before any query runs.
     */
    private transient TargetActList manager = null;

    /**
     * コンストラクタです。
     */
    public TargetActListObject() {
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     */
    private TargetActListObject(String userCd) {
        // Single-string form: only the user code reaches the manager.
        manager = new TargetActList(userCd);
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     * @param localeId 地域識別子
     */
    private TargetActListObject(String userCd, String localeId) {
        manager = new TargetActList(userCd, localeId);
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    private TargetActListObject(String userCd, String loginGroupId, String localeId) {
        // Three-string form passes user code, login group ID and locale in that order.
        manager = new TargetActList(userCd, loginGroupId, localeId);
    }

    /**
     * コンストラクタを呼び出します。<br>
     * 文字列型の引数が1個、2個、3個の場合を処理しています。
     * 
     * @param cx Context
     * @param args コンストラクタの引数
     * @param ctorObj Function
     * @param inNewExpr インスタンス化時にtrue
     * @return 自身のオブジェクト
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        // When called as a plain function rather than with new, no object is created and null is
        // returned.
        if (!inNewExpr) {
            return null; // NOT using in JS , Java data types only
        }

        // Branches are chosen by exact argument count and by every argument being a String. new
        // TargetActList("u1", "ja") takes the two-argument branch, while ("u1", 5) matches none of
        // them.
        try {
            if (args.length == 1 && args[0] instanceof String) {
                return new TargetActListObject((String) args[0]);
            } else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new TargetActListObject((String) args[0], (String) args[1]);
            } else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String
                    && args[2] instanceof String) {
                return new TargetActListObject((String) args[0], (String) args[1], (String) args[2]);
            } else {
                // Any other argument shape, including no arguments, yields an object with a null
                // manager, so each later jsFunction_ call returns an error result instead of
                // querying.
                return new TargetActListObject();
            }
            // パラメータ不整合時は変換できなかった旨の例外が出るため、その場合は引数不要のコンストラクタを実行します。
        } catch (Exception e) {
            // A failure while building the manager is not propagated: the script still gets an
            // object, but one without a manager.
            return new TargetActListObject();
        }
    }

    /**
     * コンストラクタのoverride用定義です。
     * 
     * @param userCd ユーザーコード
     * @param localeId 地域識別子
     */
    public static void jsConst_TargetActList(String userCd, String localeId) {
        // Do Nothing
    }

    /**
     * コンストラクタのoverride用定義です。
     * 
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    public static void jsConst_TargetActList(String userCd, String loginGroupId, String localeId) {
        // Do Nothing
    }

    /**
     * 汎用メッセージに関する個人対象権限の一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getPersList(Object cond) {
        // Any Exception from the check, the cast or the manager is caught below and turned into an
        // error result, so the script receives a result object rather than a thrown exception.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetPersActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final TargetPersActModel[] model = manager.getPersList(condition);

            // The model array is converted to JavaScript values before being wrapped as a success
            // result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する個人対象権限のアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getPersListCount(Object cond) {
        // Same steps as getPersList, but the manager returns the number of matches. The int count
        // goes through the same converter as the list results.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetPersActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getPersListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する申請対象権限の一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getAppliList(Object cond) {
        // The condition here is typed by TargetAppliActType. The cast to
        // ListSearchConditionNoMatterPropertyObject relies on parameterCheck having checked the
        // type first.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final TargetAppliActModel[] model = manager.getAppliList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する申請対象権限のアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getAppliListCount(Object cond) {
        // Count counterpart of getAppliList, taking the same condition type.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getAppliListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する個人対象ユーザーの一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getPersAppliUserList(Object cond) {
        // Takes the same TargetAppliActType condition as getAppliList, but the manager returns
        // users as SimpleUserModel entries.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final SimpleUserModel[] model = manager.getPersAppliUserList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する個人対象ユーザーのアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getPersAppliUserListCount(Object cond) {
        // Count counterpart of getPersAppliUserList, with the same condition type.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getPersAppliUserListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する申請権限の一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getAuthList(Object cond) {
        // The condition is typed by TargetAuthActType, and the manager returns TargetAuthActModel
        // entries.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAuthActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final TargetAuthActModel[] model = manager.getAuthList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 汎用メッセージに関する申請権限のアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionNoMatterPropertyObject
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getAuthListCount(Object cond) {
        // Count counterpart of getAuthList; the int result is converted and wrapped like the
        // others.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchConditionNoMatterProperty<TargetAuthActType> condition = ((ListSearchConditionNoMatterPropertyObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getAuthListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 引数の数・型をチェックします。
     * 
     * @param condition ListSearchConditionNoMatterPropertyObject
     * @throws WorkflowException ワークフローAPIの例外
     */
    private void parameterCheck(Object condition) throws WorkflowException {
        // 初期化されていない場合はエラー
        if (manager == null) {
            // The manager check runs first, so an uninitialized object reports IMW.SRV.ERR.2029
            // with the class name whatever the argument is.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
                    CLASS_NAME));
            // Returning here skips the argument check once the manager error has been dispatched.
            return;
        }

        // 引数の型をチェック
        if (!(condition instanceof ListSearchConditionNoMatterPropertyObject)) {
            // A null argument, or an object of any other class, fails this instanceof test and
            // dispatches IMW.SRV.ERR.2200.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * 各変数を設定します。<br>
     * ラップしている列挙型のtoString()を格納します。
     * 
     * @param scope スコープ
     * @param ctor ファンクション
     * @param proto プロトタイプ
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        // Attribute flags passed with every constructor property defined below.
        final int attr = 5;

        // 個人対象・申請権限情報の場合
        for (TargetAppliActType columnType : TargetAppliActType.values()) {
            // Defines one property per TargetAppliActType value, named by its toString() and
            // holding "TargetAppliActType::" plus that name. This is the same string as the
            // matching public constant.
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
        // Only TARGET_ACT_USER_CODE is added from TargetPersActType, with that type's own prefix.
        ctor.defineProperty(TargetPersActType.TARGET_ACT_USER_CODE.toString(), TARGET_PERS_COLUMN_TYPE + SEPERATOR
                + TargetPersActType.TARGET_ACT_USER_CODE.toString(), attr);
    }

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド
    /**
     * クラス名を取得します。
     * 
     * @return 自身のクラス名
     */
    @Override
    public String getClassName() {
        // Reports the JavaScript class name TargetActList, which differs from this Java class's
        // name.
        return CLASS_NAME;
    }

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド end
}
