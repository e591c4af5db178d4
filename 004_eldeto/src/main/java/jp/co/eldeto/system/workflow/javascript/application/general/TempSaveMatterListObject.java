/*
 * Exposes a TempSaveMatterList manager to server-side JavaScript as TempSaveMatterList.
 * jsConstructor builds the manager from one, two or three strings. The two query functions then
 * check for a manager and a ListSearchConditionObject argument, unwrap its condition, and run the
 * list or count query. Each wraps its outcome as a success or error result. finishInit publishes
 * every TempSaveMatterType column on the constructor as a "TempSaveMatterType::name" string, the
 * same values as the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.TempSaveMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TempSaveMatterType;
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
 * TempSaveMatterListのJavaScript APIクラスです。
 * 
 */
public class TempSaveMatterListObject extends ScriptableObject implements Serializable {

    /** シリアルバージョンUID */
    private static final long serialVersionUID = -4854243076251413555L;

    /** 列挙型のtoString()をラップするため、ラップ用カラムの型名を定義する */
    private static final String COLUMN_TYPE = "TempSaveMatterType";

    /** カラムの型名とカラム名をつなぐセパレータを定義する */
    private static final String SEPERATOR = "::";

    /** クラス名定義 */
    private static final String CLASS_NAME = "TempSaveMatterList";

    /** 以下、ListSearchConditionのカラム名を示す文字列 */
    public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.USER_DATA_ID.toString();

    /**
     * Each constant joins the prefix, the separator and the enum constant's toString(). finishInit
     * defines the same strings on the constructor.
     */
    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.FLOW_ID.toString();

    public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR
            + TempSaveMatterType.FLOW_VERSION_ID.toString();

    public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.NODE_ID.toString();

    public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.AUTH_USER_CODE.toString();

    public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.AUTH_USER_NAME.toString();

    public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.ACT_FLAG.toString();

    public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.MATTER_NAME.toString();

    public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR
            + TempSaveMatterType.APPLY_BASE_DATE.toString();

    public static final String PROCESS_COMMENT = COLUMN_TYPE + SEPERATOR
            + TempSaveMatterType.PROCESS_COMMENT.toString();

    public static final String SAVE_DATE = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.SAVE_DATE.toString();

    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.FLOW_NAME.toString();

    public static final String FLOW_NOTE = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.FLOW_NOTE.toString();

    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + TempSaveMatterType.FLOW_GROUP_ID.toString();

    /**
     * Null unless one of the private constructors ran. Being transient, it is not carried through
     * Java serialization. parameterCheck rejects every call made while it is null.
     */
    private transient TempSaveMatterList manager = null;

    /**
     * コンストラクタです。
     */
    public TempSaveMatterListObject() {
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     */
    private TempSaveMatterListObject(String userCd) {
        // Single-string form: only the user code reaches the manager.
        manager = new TempSaveMatterList(userCd);
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     * @param localeId 地域識別子
     */
    private TempSaveMatterListObject(String userCd, String localeId) {
        manager = new TempSaveMatterList(userCd, localeId);
    }

    /**
     * コンストラクタです。
     * 
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    private TempSaveMatterListObject(String userCd, String loginGroupId, String localeId) {
        // Three-string form passes user code, login group ID and locale in that order.
        manager = new TempSaveMatterList(userCd, loginGroupId, localeId);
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

        // Called without new, it returns null and creates nothing.
        if (!inNewExpr) {
            return null; // NOT using in JS , Java data types only
        }

        try {
            // Each branch needs an exact argument count with every argument a String. new
            // TempSaveMatterList("u1", "g1", "ja") reaches the three-argument branch.
            if (args.length == 1 && args[0] instanceof String) {
                return new TempSaveMatterListObject((String) args[0]);
            } else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new TempSaveMatterListObject((String) args[0], (String) args[1]);
            } else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String
                    && args[2] instanceof String) {
                return new TempSaveMatterListObject((String) args[0], (String) args[1], (String) args[2]);
            } else {
                // No arguments or non-string arguments produce an object whose manager stays null.
                // Its query functions then return error results.
                return new TempSaveMatterListObject();
            }
            // パラメータ不整合時は変換できなかった旨の例外が出るため、その場合は引数不要のコンストラクタを実行します。
        } catch (Exception e) {
            // If the manager constructor throws, the exception is swallowed and a manager-less
            // object is returned.
            return new TempSaveMatterListObject();
        }
    }

    /**
     * コンストラクタのoverride用定義です。
     * 
     * @param userCd ユーザーコード
     * @param localeId 地域識別子
     */
    public static void jsConst_TempSaveMatterList(String userCd, String localeId) {
        // Do Nothing
    }

    /**
     * コンストラクタのoverride用定義です。
     * 
     * @param userCd ユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    public static void jsConst_TempSaveMatterList(String userCd, String loginGroupId, String localeId) {
        // Do Nothing
    }

    /**
     * 一時保存データの一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionObject
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getTempSaveMatterList(Object cond) {
        // Any Exception raised by the check, the cast or the query is caught and returned as an
        // error result.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchCondition<TempSaveMatterType> condition = ((ListSearchConditionObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final TempSaveMatterModel[] model = manager.getTempSaveMatterList(condition);

            // The model array is converted for JavaScript and wrapped as a success result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 一時保存データのアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param cond ListSearchConditionObject
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getTempSaveMatterListCount(Object cond) {
        // Same steps as the list query, but the manager returns an int count, which is converted
        // the same way.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(cond);

            // 引数をJSオブジェクトから取得
            final ListSearchCondition<TempSaveMatterType> condition = ((ListSearchConditionObject) cond)
                    .getListSearchCondition();

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getTempSaveMatterListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 引数の数・型をチェックします。
     * 
     * @param condition ListSearchConditionObject
     * @throws WorkflowException ワークフローAPIの例外
     */
    private void parameterCheck(Object condition) throws WorkflowException {
        // 初期化されていない場合はエラー
        if (manager == null) {
            // Checked before the argument, so an object built without a manager reports
            // IMW.SRV.ERR.2029 even when the condition is also invalid.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
                    CLASS_NAME));
            return;
        }

        // 引数の型をチェック
        if (!(condition instanceof ListSearchConditionObject)) {
            // A null argument or an object of another class fails here with IMW.SRV.ERR.2200.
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
        // Attribute flags applied to each property defined in the loop.
        final int attr = 5;

        // Every TempSaveMatterType value becomes a constructor property named by its toString(),
        // holding "TempSaveMatterType::" plus that name.
        for (TempSaveMatterType columnType : TempSaveMatterType.values()) {
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(),
                    attr);
        }
    }

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド
    /**
     * クラス名を取得します。
     * 
     * @return 自身のクラス名
     */
    @Override
    public String getClassName() {
        // JavaScript sees the class as TempSaveMatterList.
        return CLASS_NAME;
    }

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド end
}
