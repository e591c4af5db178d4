/*
 * Exposes a TempSaveMatter manager to server-side JavaScript as TempSaveMatter, for reading one
 * temporarily saved matter and its properties by user data ID. Unlike the list wrappers, its
 * manager takes a login group ID and a locale and can be built from zero, one or two strings. Each
 * function checks that the manager exists and that every argument is a String, then casts the
 * arguments and calls the manager. It returns a success or error result object.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.TempSaveMatter;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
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
 * TempSaveMatterのJavaScript APIクラスです。
 * 
 */
public class TempSaveMatterObject extends ScriptableObject implements Serializable {

    /** シリアルバージョンUID */
    private static final long serialVersionUID = -8209143226424628376L;

    /** クラス名定義 */
    private static final String CLASS_NAME = "TempSaveMatter";

    /**
     * Stays null only when the no-argument Java constructor is used, which jsConstructor does for
     * unmatched argument shapes or a failed build. Being transient, it is also null after
     * deserialization.
     */
    private transient TempSaveMatter manager = null;

    /**
     * コンストラクタです。
     */
    public TempSaveMatterObject() {
    }

    /**
     * コンストラクタです。
     * 
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    private TempSaveMatterObject(String loginGroupId, String localeId) {
        manager = new TempSaveMatter(loginGroupId, localeId);
    }

    /**
     * コンストラクタを呼び出します。<br>
     * 文字列型の引数が0個、1個、2個の場合を処理しています。
     * 
     * @param cx Context
     * @param args コンストラクタの引数
     * @param ctorObj Function
     * @param inNewExpr インスタンス化時にtrue
     * @return 自身のオブジェクト
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        // Called without new, it returns null and no object is made.
        if (!inNewExpr) {
            return null; // NOT using in JS , Java data types only
        }

        try {
            // Zero arguments still create a manager, with both the login group ID and the locale
            // passed as null.
            if (args.length == 0) {
                return new TempSaveMatterObject(null, null);
            } else if (args.length == 1 && args[0] instanceof String) {
                // A single string is taken as the locale, not the login group ID: new
                // TempSaveMatter("ja") gives loginGroupId null and localeId "ja".
                return new TempSaveMatterObject(null, (String) args[0]);
            } else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new TempSaveMatterObject((String) args[0], (String) args[1]);
            } else {
                // Three or more arguments, or non-string ones, give a manager-less object whose
                // functions return error results.
                return new TempSaveMatterObject();
            }
            // パラメータ不整合時は変換できなかった旨の例外が出るため、その場合は引数不要のコンストラクタを実行します。
        } catch (Exception e) {
            // A throwing manager constructor is swallowed, leaving the script with a manager-less
            // object.
            return new TempSaveMatterObject();
        }
    }

    /**
     * コンストラクタのoverride用定義です。
     *
     * @param localeId 地域識別子
     */
    public static void jsConst_TempSaveMatter(String localeId) {
        // Do Nothing
    }

    /**
     * コンストラクタのoverride用定義です。
     * 
     * @param loginGroupId ログイングループID
     * @param localeId 地域識別子
     */
    public static void jsConst_TempSaveMatter(String loginGroupId, String localeId) {
        // Do Nothing
    }

    /**
     * 一時保存された汎用メッセージを取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param userDataId 汎用データID
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getTempSaveMatter(Object userDataId) {
        // The String cast below is covered by parameterCheck, which rejects non-string IDs first.
        // Any Exception ends in an error result.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(userDataId);

            // 引数として使用してマネージャメソッド実行
            final TempSaveMatterModel model = manager.getTempSaveMatter((String) userDataId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 任意プロパティを取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param userDataId 汎用データID
     * @param key キー
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getMatterProperty(Object userDataId, Object key) {
        // Both the ID and the key must be strings; either one failing the check produces
        // IMW.SRV.ERR.2200.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(userDataId, key);

            // 引数として使用してマネージャメソッド実行
            final UserMatterPropertyModel model = manager.getMatterProperty((String) userDataId,
                    (String) key);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 任意プロパティの一覧情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param userDataId 汎用データID
     * @return Scriptable ResultAndExceptionListObject
     */
    public Scriptable jsFunction_getMatterPropertyList(Object userDataId) {
        // Same check and cast as getTempSaveMatter, but the manager returns an array of property
        // models.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(userDataId);

            // 引数として使用してマネージャメソッド実行
            final UserMatterPropertyModel[] model = manager.getMatterPropertyList((String) userDataId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 任意プロパティのアクセス件数情報を取得します。<br>
     * マネージャに実装されたメソッドとパラメータは同じです。
     * 
     * @param userDataId 汎用データID
     * @return Scriptable ResultAndExceptionObject
     */
    public Scriptable jsFunction_getMatterPropertyListCount(Object userDataId) {
        // Returns the count as an int, converted for JavaScript like the model results.
        try {
            // 実行前に必ずパラメータチェックを行う（引数の個数、型をチェック）
            parameterCheck(userDataId);

            // 引数として使用してマネージャメソッド実行
            final int rstInt = manager.getMatterPropertyListCount((String) userDataId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 引数の数・型をチェックします。
     * 
     * @param params パラメータ
     * @throws WorkflowException ワークフローAPIの例外
     */
    private void parameterCheck(Object... params) throws WorkflowException {
        // 初期化されていない場合はエラー
        if (manager == null) {
            // The manager check comes before any argument is inspected.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
                    CLASS_NAME));
            return;
        }

        // Arguments are checked in order, and the first non-string one, including null, stops the
        // check. With no arguments the loop passes.
        for (Object param : params) {
            // 引数の型をチェック
            if (!(param instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }
        }
    }

    // /////////////////////////////////////////////////////// プライベートメソッド end

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド
    /**
     * クラス名を取得します。
     * 
     * @return 自身のクラス名
     */
    @Override
    public String getClassName() {
        // JavaScript sees the class as TempSaveMatter.
        return CLASS_NAME;
    }

    // /////////////////////////////////////////////////////// ScriptableObjectメソッド end
}
