/*
 * Exposes a ContentsDataManager to server-side scripts. Each jsFunction_ method checks that this
 * instance holds a manager, then checks the Java type of each script argument from left to right.
 * It converts objects and arrays with JavaScriptUtility.jsToJavaBean (strings are only cast),
 * calls the manager method of the same name, and wraps the outcome with WorkflowJsUtil as a
 * success or error result. The transient manager is the only instance state, and only the private
 * constructor used by jsConstructor sets it. Other instances, including deserialized ones, fail
 * every call with IMW.SRV.ERR.2266.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;
import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * JavaScript-facing wrapper around ContentsDataManager.
 */
public class ContentsDataManagerObject  extends ScriptableObject implements Serializable {

    /**
     * Serialization identity of this script object. Because manager is transient, a copy restored
     * from a Java serialization stream has manager null. It then answers every script call with
     * the missing-manager code until a new instance is made through jsConstructor.
     */
    private static final long serialVersionUID = -5190444510738001308L;

    /**
     * Returned by getClassName for every instance. It is the same name the jsConstructor javadoc
     * shows scripts writing after new, so renaming it and the script-side class name must go
     * together.
     */
    private static final String CLASS_NAME = "ContentsDataManager";

    /**
     * The wrapped manager and the only per-instance state. It stays null when the public
     * constructor is used or jsConstructor gets unusable arguments, and after deserialization
     * because it is transient. Each jsFunction_ method tests it before looking at any argument and
     * dispatches IMW.SRV.ERR.2266 when it is null.
     */
    private transient ContentsDataManager manager = null;

    /**
     * Leaves manager null. jsConstructor returns an instance built this way when it gets arguments
     * other than none or a single string, or when converting that string throws. Such an object is
     * created without complaint and fails only when one of its methods is called.
     */
    public ContentsDataManagerObject(){
        ;
    }

    /**
     * <code>ContentsDataManagerObject</code>コンストラクタ（非JavaScript用）
     *
     * @param loginGroupId ログイングループID
     */
    private ContentsDataManagerObject(String loginGroupId){
        // loginGroupId may be null. jsConstructor passes null when the script calls new with no
        // arguments, and the manager is still built with that null rather than being skipped.
        manager = new ContentsDataManager(loginGroupId);
    }

    /**
     * <code>new ContentsDataManager()</code>により呼び出されるコンストラクタ
     *
     * <pre>
     * <code>
     * new ContentsDataManager()
     * new ContentsDataManager(String loginGroupId)
     * </code>
     * </pre>
     *
     * @param cx コンテキスト
     * @param args 引数
     * @param ctorObj コンストラクタ自身
     * @param inNewExpr New式の利用
     * @return 生成結果
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        // A call without new, where the class is used as a plain function, yields null and creates
        // no object at all, not even a manager-less one.
        if (!inNewExpr) {
            return null;
        }
        // Each catch below, like the bad-argument branch, produces a manager-less object rather
        // than an error. Construction therefore never fails visibly, and a problem shows up as
        // IMW.SRV.ERR.2266 on the first method call.
        try {
            // The argument count decides the outcome. No arguments gives a manager with a null
            // login group, and one Java String such as "g1" gives a manager for "g1". Anything
            // else, for example a number or two strings, gives an object whose manager is null.
            if (args.length == 0) {
                return new ContentsDataManagerObject(null);
            } else if (args.length == 1 && (args[0] instanceof String)) {
                // args[0] is already known to be a String, but it still passes through
                // jsToJavaBean. The exceptions caught below are the failures that conversion can
                // report, and each one is mapped to a manager-less object.
                return new ContentsDataManagerObject((String) JavaScriptUtility.jsToJavaBean(args[0], String.class));
            } else {
                // 引数が不正な場合はマネージャを持たないオブジェクト
                return new ContentsDataManagerObject();
            }
        } catch (IllegalConversionException e) {
            // エラーのときはマネージャを持たないオブジェクト
            return new ContentsDataManagerObject();
        } catch (IOException e) {
            // エラーのときはマネージャを持たないオブジェクト
            return new ContentsDataManagerObject();
        } catch (InstantiationException e) {
            // エラーのときはマネージャを持たないオブジェクト
            return new ContentsDataManagerObject();
        } catch (IllegalAccessException e) {
            // エラーのときはマネージャを持たないオブジェクト
            return new ContentsDataManagerObject();
        } catch (IntrospectionException e) {
            // エラーのときはマネージャを持たないオブジェクト
            return new ContentsDataManagerObject();
        }
    }

    /**
     * Empty body, so calling it has no effect. Together with the String overload below it lists
     * the same two argument forms that jsConstructor accepts: no arguments, or one login group ID.
     */
    public static void jsConst_ContentsDataManager() {
        // ダミーコンストラクタ
    }

    /**
     * Empty like the no-argument form. Its single String parameter matches the one-argument case
     * that jsConstructor turns into a manager for that group.
     */
    public static void jsConst_ContentsDataManager(String loginGroupId) {
        // ダミーコンストラクタ
    }

    @Override
    public String getClassName() {
        // Returns the fixed CLASS_NAME whether or not a manager is present, so a manager-less
        // object still reports the same class name to scripts.
        return CLASS_NAME;
    }

    /**
     * コンテンツデータリストを取得する。
     *
     * @param condition 取得条件
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataList(Object condition) {
        // Returns a success result wrapping the ContentsDataModel array from
        // manager.getContentsDataList, converted by javaBeanToJS. The condition must be a script
        // object, and it is turned into a ContentsDataSearchConditionInfo bean before the call. An
        // exception from the conversion, the manager or the result conversion becomes an error
        // result in the catch. A failed check instead ends in null, if the dispatcher returns.
        Scriptable objRet = null;
        try {
            // This test sits inside the try, so anything the dispatcher throws that is an
            // Exception is caught below and returned as an error result instead of the null that
            // follows.
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // instanceof is false for null and for a plain string, so getContentsDataList(null) or
            // getContentsDataList("x") dispatches IMW.SRV.ERR.2200 before any conversion is tried.
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);
            // 戻り値を取得
            ContentsDataModel[] ret = manager.getContentsDataList(conditionConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * アクセス権限のあるコンテンツデータリストを取得する。
     *
     * @param condition 取得条件
     * @param models 対象モデル（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataListWithAccessAuth(Object condition, Object models) {
        // Same flow as getContentsDataList, plus a second argument naming the targets whose access
        // is checked. Checks run in order: manager, condition, models. The first failure decides
        // the code, so a bad condition is reported even when models is also bad. The condition is
        // converted before models, so a condition conversion failure becomes an error result
        // before models are touched.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // models may be one script object or a script array. A string, a number or null is
            // rejected with IMW.SRV.ERR.2200 before either conversion runs.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            ContentsDataModel[] ret = null;

            // The array test picks the manager overload. A two-element script array becomes a
            // TargetModel[] of length two for the array overload, while a lone script object
            // becomes one TargetModel for the single overload. Only this test chooses between the
            // two conversions.
            if (models instanceof NativeArray) {
                TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

                // 戻り値を取得
                ret = manager.getContentsDataListWithAccessAuth(conditionConvert, targetModelConvert);
            } else {
                TargetModel targetModelConvert = (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

                // 戻り値を取得
                ret = manager.getContentsDataListWithAccessAuth(conditionConvert, targetModelConvert);
            }

            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * アクセスロールのあるコンテンツデータリストを取得する。
     *
     * @param condition 取得条件
     * @param accessRoles アクセスロール（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataListWithAccessRole(Object condition, Object accessRoles) {
        // Like getContentsDataListWithAccessAuth, but it filters by access role names instead of
        // target models, and the role argument may also be a bare Java string. After the manager,
        // condition and role checks pass, the condition becomes a ContentsDataSearchConditionInfo.
        // The roles become either a String[] or a String, as decided below, and the returned
        // ContentsDataModel array is wrapped as a success result.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // Three kinds pass: script object, script array and Java String. Numbers, booleans and
            // null fail with IMW.SRV.ERR.2200.
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            ContentsDataModel[] ret = null;

            // Only a NativeArray takes the String[] path. A Java String or a non-array script
            // object goes to the else branch and is converted to one String for the single-role
            // overload. For example, ["a","b"] becomes a two-element String[], while "a" stays a
            // single role.
            if (accessRoles instanceof NativeArray) {
                String[] accessRolesConvert = (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
                // 戻り値を取得
                ret = manager.getContentsDataListWithAccessRole(conditionConvert, accessRolesConvert);
            } else {
                String accessRolesConvert = (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
                // 戻り値を取得
                ret = manager.getContentsDataListWithAccessRole(conditionConvert, accessRolesConvert);
            }

            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータを取得する。
     *
     * @param contentsId コンテンツID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsData(Object contentsId) {
        // Looks up content data by content ID and wraps the ContentsDataModel array the manager
        // returns, so the result is an array even for a single ID. contentsId must already be a
        // Java String. It is cast directly instead of passing through jsToJavaBean, so the only
        // conversions that can fail here are on the result.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // A numeric ID such as 123 is rejected here rather than being turned into "123", so
            // scripts must pass the ID as a string value.
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            // 戻り値を取得
            ContentsDataModel[] ret = manager.getContentsData(contentsIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータを取得する。（ロケール指定）
     *
     * @param contentsId コンテンツID
     * @param localeId ロケールID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataWithLocale(Object contentsId, Object localeId) {
        // Locale variant of getContentsData. contentsId and localeId must both be Java Strings and
        // are checked in that order. The manager returns a single ContentsDataModel instead of an
        // array, so the success result wraps one converted object. With a valid contentsId and a
        // null localeId, the second check dispatches IMW.SRV.ERR.2200 and the manager is not
        // consulted.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            // A plain cast is enough because the type check above guarantees it; no
            // ClassCastException can arise from either argument.
            String localeIdConvert = (String) localeId;
            // 戻り値を取得
            ContentsDataModel ret = manager.getContentsDataWithLocale(contentsIdConvert, localeIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータファミリーの一覧を取得する。
     *
     * @param contentsId コンテンツID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataFamily(Object contentsId) {
        // Returns every member of the family for one content ID as a ContentsDataModel array. It
        // uses the same single-string validation as getContentsData and differs only in the
        // manager method. A non-string ID or a missing manager stops before any lookup.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            // 戻り値を取得
            ContentsDataModel[] ret = manager.getContentsDataFamily(contentsIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータファミリーを取得する。（ロケール指定）
     *
     * @param contentsId コンテンツID
     * @param localeId ロケールID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataFamilyWithLocale(Object contentsId, Object localeId) {
        // Family lookup narrowed to one locale. Unlike getContentsDataFamily it yields a single
        // ContentsDataModel, which is converted and wrapped as the success value. Arguments are
        // checked contentsId first, then localeId, and the manager call happens only after both
        // pass.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            String localeIdConvert = (String) localeId;
            // 戻り値を取得
            ContentsDataModel ret = manager.getContentsDataFamilyWithLocale(contentsIdConvert, localeIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータ一覧の件数を取得する。
     *
     * @param condition 取得条件
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataListCount(Object condition) {
        // Counting counterpart of getContentsDataList, with the same condition conversion, but the
        // manager returns an int. The int is boxed with Integer.valueOf and converted by
        // javaBeanToJS before wrapping. A count of 0 is therefore still a success result holding
        // zero, unlike the null seen after a dispatched check error.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);
            // 戻り値を取得
            int ret = manager.getContentsDataListCount(conditionConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * アクセス権限のあるコンテンツデータ一覧の件数を取得する。
     *
     * @param condition 取得条件
     * @param models 対象モデル（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataListCountWithAccessAuth(Object condition, Object models) {
        // Count version of getContentsDataListWithAccessAuth. ret starts at 0 but both branches
        // overwrite it before the success result is built. The initial 0 is never wrapped: if the
        // manager throws, the catch builds an error result instead.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            int ret = 0;

            // Example: models = [t1, t2] converts to TargetModel[2], and a count of 5 from the
            // array overload is wrapped as 5. models = t1 converts to one TargetModel for the
            // single overload.
            if (models instanceof NativeArray) {
                TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

                // 戻り値を取得
                ret = manager.getContentsDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
            } else {
                TargetModel targetModelConvert = (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

                // 戻り値を取得
                ret = manager.getContentsDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
            }
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * アクセスロールのあるコンテンツデータ一覧の件数を取得する。
     *
     * @param condition 取得条件
     * @param accessRoles アクセスロール（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataListCountWithAccessRole(Object condition, Object accessRoles) {
        // Count version of getContentsDataListWithAccessRole: the same three accepted role kinds
        // and the same array-versus-single split, with the int result boxed and wrapped. The
        // condition is converted before the roles, so a malformed condition ends in an error
        // result even if the roles would have converted.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(condition instanceof ScriptableObject)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            int ret = 0;

            // A script array of role names takes the String[] overload. Every other accepted
            // value, including a plain string, takes the single-String overload.
            if (accessRoles instanceof NativeArray) {
                String[] accessRolesConvert = (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
                // 戻り値を取得
                ret = manager.getContentsDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
            } else {
                String accessRolesConvert = (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
                // 戻り値を取得
                ret = manager.getContentsDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
            }

            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータの件数を取得する。
     *
     * @param contentsId コンテンツID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataCount(Object contentsId) {
        // Returns how many records the manager counts for one content ID. The ID is checked and
        // cast as in getContentsData, and the int is boxed before conversion. A missing or
        // non-string ID dispatches IMW.SRV.ERR.2200 rather than producing a zero count.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            // 戻り値を取得
            int ret = manager.getContentsDataCount(contentsIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータの件数を取得する。（ロケール指定）
     *
     * @param contentsId コンテンツID
     * @param localeId ロケールID
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataCountWithLocale(Object contentsId, Object localeId) {
        // Locale-specific count. contentsId and localeId must both be Java Strings and are passed
        // unchanged to getContentsDataCountWithLocale. For example, ("c1", "ja") reaches the
        // manager as those two strings, and a returned 2 becomes a success result holding 2.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            String localeIdConvert = (String) localeId;
            // 戻り値を取得
            int ret = manager.getContentsDataCountWithLocale(contentsIdConvert, localeIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータを作成する。
     *
     * @param models コンテンツデータモデル（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_createContentsData(Object models) {
        // Creates one or many content records and returns a success result with no value, so
        // scripts learn only whether it worked. The argument is checked, then converted to
        // ContentsDataModel[] or ContentsDataModel depending on whether it is a script array. The
        // matching manager overload is called once, and any exception from conversion or creation
        // becomes an error result.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // A bare string or null is not a model. It fails here with IMW.SRV.ERR.2200, so
            // nothing is converted or created.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数の型変換
            if (models instanceof NativeArray) {
                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);
                // データを作成
                manager.createContentsData(modelsConvert);
            } else {
                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
                // データを作成
                manager.createContentsData(modelsConvert);
            }
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータを変更する。
     *
     * @param models コンテンツデータモデル（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_updateContentsData(Object models) {
        // Update counterpart of createContentsData, with identical checks and the same
        // array-or-single dispatch; only the manager method differs. An empty script array is
        // still a NativeArray, so it takes the array branch, and what an empty update does is up
        // to the manager.
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数の型変換
            if (models instanceof NativeArray) {
                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);
                // データを変更
                manager.updateContentsData(modelsConvert);
            } else {
                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
                // データを変更
                manager.updateContentsData(modelsConvert);
            }
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツデータを削除する。
     *
     * @param models コンテンツデータモデル（または配列）
     * @return 実行結果
     */
    public Scriptable jsFunction_deleteContentsData(Object models) {
        // Deletion counterpart of createContentsData. Which records go is decided by the manager
        // from the converted models; this wrapper only passes them on. A single object and a
        // one-element array reach different overloads: {..} goes to
        // deleteContentsData(ContentsDataModel) and [{..}] to
        // deleteContentsData(ContentsDataModel[]).
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 引数の型変換
            if (models instanceof NativeArray) {
                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);
                // データを削除
                manager.deleteContentsData(modelsConvert);
            } else {
                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
                // データを削除
                manager.deleteContentsData(modelsConvert);
            }
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

  /**
   * Creates content data as a family through manager.createContentsDataFamily, from one script
   * object or a script array of them. The flow mirrors createContentsData: manager check, type
   * check, conversion to ContentsDataModel or ContentsDataModel[], one manager call, then a
   * success result with no value. Any Exception raised inside the try becomes an error result.
   */
  public Scriptable jsFunction_createContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      // The same ContentsDataModel bean type serves single records and families. Only the manager
      // method differs from createContentsData, so a model valid for one converts the same way for
      // the other.
      if (models instanceof NativeArray) {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class);
        manager.createContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
        manager.createContentsDataFamily(modelsConvert);
      }

    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Family update, built exactly like createContentsDataFamily but calling
   * updateContentsDataFamily. The success result carries no data, so scripts must read the family
   * again to see its new state.
   */
  public Scriptable jsFunction_updateContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      if (models instanceof NativeArray)  {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);
        manager.updateContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
        manager.updateContentsDataFamily(modelsConvert);
      }

    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Family deletion with the same argument rules as the other family writers: one script object or
   * a script array, converted to ContentsDataModel or ContentsDataModel[]. A string or null is
   * rejected with IMW.SRV.ERR.2200, and nothing is deleted.
   */
  public Scriptable jsFunction_deleteContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      if (models instanceof NativeArray) {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class);
        manager.deleteContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class);
        manager.deleteContentsDataFamily(modelsConvert);
      }

    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Creates content data through manager.createContentsDataWithAdjust. The converted model is
   * passed straight into the call with no local variable, so a conversion failure throws before
   * the manager is reached and becomes an error result. Any adjustment is done by the manager;
   * this wrapper adds none.
   */
  public Scriptable jsFunction_createContentsDataWithAdjust(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (models instanceof NativeArray) {
        // Conversion and call form one expression. A script array becomes ContentsDataModel[] for
        // the array overload, and any other accepted value becomes a single ContentsDataModel.
        manager.createContentsDataWithAdjust((ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class));
      } else {
        manager.createContentsDataWithAdjust((ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Update counterpart of createContentsDataWithAdjust, with the same checks and the same overload
   * choice. Like its create counterpart, it returns a success result without a value once the
   * manager call returns.
   */
  public Scriptable jsFunction_updateContentsDataWithAdjust(Object models) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (models instanceof NativeArray) {
        manager.updateContentsDataWithAdjust((ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class));
      } else {
        manager.updateContentsDataWithAdjust((ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Lists detail records for one content ID, filtered by a search condition. contentsId must be a
   * Java String and is cast. condition must be a script object and is converted to
   * ContentsDataSearchConditionInfo, the same type the content-level list methods use. The
   * manager's ContentsDetailDataModel array is converted and wrapped on success.
   */
  public Scriptable jsFunction_getContentsDetailDataList(Object contentsId, Object condition) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      // The ID is checked before the condition, so getContentsDetailDataList(1, null) reports the
      // ID first; both failures use the same IMW.SRV.ERR.2200 code, so the script cannot tell them
      // apart.
      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }
      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      // The condition is the only argument that can fail conversion here. Any conversion exception
      // from it becomes an error result before the manager runs.
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataList(contentsIdConvert, conditionConvert);

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Detail list limited to target models. Checks run contentsId, condition, models in that order.
   * The condition is then converted before models, which are converted inside the manager call
   * expression. For example, ("c1", {...}, [t1]) calls the TargetModel[] overload with one target.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithAccessAuth(Object contentsId, Object condition, Object models) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = null;
      // Each branch converts models inline as the third manager argument. A NativeArray gives
      // TargetModel[], and a single script object gives one TargetModel.
      if (models instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithAccessAuth(contentsIdConvert, conditionConvert,
            (TargetModel[])JavaScriptUtility.jsToJavaBean(models,  TargetModel[].class));
      } else {
        ret = manager.getContentsDetailDataListWithAccessAuth(contentsIdConvert, conditionConvert,
            (TargetModel)JavaScriptUtility.jsToJavaBean(models,  TargetModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Detail list limited to access roles. The role argument may be a script object, a script array
   * or a Java String; arrays take the String[] overload and everything else the single-String one.
   * For ("c1", {...}, "r1"), "r1" is converted by jsToJavaBean and reaches the single-role
   * overload.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithAccessRole(Object contentsId, Object condition, Object accessRoles) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      // Unlike models in the AccessAuth variant, a plain Java String is accepted here for the
      // roles.
      if ((!(accessRoles instanceof ScriptableObject)) && (!(accessRoles instanceof NativeArray)) && (!(accessRoles instanceof String))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = null;
      if (accessRoles instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithAccessRole(contentsIdConvert, conditionConvert,
            (String[])JavaScriptUtility.jsToJavaBean(accessRoles,  String[].class));
      } else {
        ret = manager.getContentsDetailDataListWithAccessRole(contentsIdConvert, conditionConvert,
            (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Detail records for one content ID in one locale, returned as an array. Both arguments are
   * plain strings, so no jsToJavaBean call is made for input. The only conversion is of the result
   * through javaBeanToJS.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithLocale(Object contentsId, Object localeId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataListWithLocale(contentsIdConvert, localeIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Family detail records for one content ID and locale. Validation matches
   * getContentsDetailDataListWithLocale; only the manager method differs, and it returns a
   * ContentsDetailDataModel array that is converted as a whole.
   */
  public Scriptable jsFunction_getContentsDetailDataListFamilyWithLocale(Object contentsId, Object localeId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataListFamilyWithLocale(contentsIdConvert, localeIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Detail records for a content ID and locale, limited to given version statuses. The statuses
   * argument must be a script object or a script array. A bare Java string is not among the
   * accepted kinds, although a non-array script object is converted to a single String below.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithLocaleAndVersionStatuses(Object contentsId, Object localeId, Object versionStatuses) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(versionStatuses instanceof ScriptableObject)) && (!(versionStatuses instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = null;
      // A script array such as ["A","B"] becomes a two-element String[] for the array overload. A
      // non-array script object goes through jsToJavaBean to a String for the single-status
      // overload.
      if (versionStatuses instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String[])JavaScriptUtility.jsToJavaBean(versionStatuses,  String[].class));
      } else {
        ret = manager.getContentsDetailDataListWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String)JavaScriptUtility.jsToJavaBean(versionStatuses,  String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Family variant of getContentsDetailDataListWithLocaleAndVersionStatuses, with identical
   * checks, order and overload choice; the manager call is the only difference.
   */
  public Scriptable jsFunction_getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(Object contentsId, Object localeId, Object versionStatuses) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(versionStatuses instanceof ScriptableObject)) && (!(versionStatuses instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = null;
      // As in the non-family variant, the NativeArray test alone picks String[] over String.
      if (versionStatuses instanceof NativeArray) {
        ret = manager.getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class));
      } else {
        ret = manager.getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String)JavaScriptUtility.jsToJavaBean(versionStatuses,  String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Fetches detail data for one content ID and one content version ID, both required as Java
   * Strings and checked in that order. Even for a single version the manager returns a
   * ContentsDetailDataModel array, which is converted and wrapped as a whole.
   */
  public Scriptable jsFunction_getContentsDetailData(Object contentsId, Object contentsVersionId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(contentsVersionId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String contentsVersionIdConvert = (String)contentsVersionId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailData(contentsIdConvert, contentsVersionIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツIDに対応するA型コンテンツの詳細情報をロケール指定で取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} contentsVersionId コンテンツバージョンID
     * @param {String} localeId ロケールID
     * </@>
     *
     * @type ContentsDetailDataModel
     */
    public Scriptable jsFunction_getContentsDetailDataWithLocale(Object contentsId, Object contentsVersionId, Object localeId) {
        // Single-locale detail lookup for one content version. Three string arguments are checked
        // in order: contentsId, contentsVersionId, localeId. A failure in any one dispatches the
        // same type-error code without naming the argument. The manager returns one
        // ContentsDetailDataModel, so scripts receive a single converted object.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(localeId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // contentsVersionId
            String contentsVersionIdConvert = (String)contentsVersionId;

            // localeId
            String localeIdConvert = (String)localeId;

            // ##### 処理実行 #####
            ContentsDetailDataModel ret = this.manager.getContentsDetailDataWithLocale(contentsIdConvert, contentsVersionIdConvert, localeIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツ及びコンテンツバージョンに対応する多言語対応のコンテンツ情報を取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} contentsVersionId バージョンID
     * </@>
     *
     * @type Array
     */
    public Scriptable jsFunction_getContentsDetailDataFamily(Object contentsId, Object contentsVersionId) {
        // Family detail data for one content version, returned as a ContentsDetailDataModel array.
        // The two string arguments are cast directly after their checks, so conversion happens
        // only on the returned array.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // contentsVersionId
            String contentsVersionIdConvert = (String)contentsVersionId;

            // ##### 処理実行 #####
            ContentsDetailDataModel[] ret = this.manager.getContentsDetailDataFamily(contentsIdConvert, contentsVersionIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツ及びコンテンツバージョンに対応する多言語対応のコンテンツ情報をロケール指定で取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} contentsVersionId バージョンID
     * @param {String} localeId ロケールID
     * </@>
     *
     * @type ContentsDetailDataModel
     */
    public Scriptable jsFunction_getContentsDetailDataFamilyWithLocale(Object contentsId, Object contentsVersionId, Object localeId) {
        // Locale-narrowed form of getContentsDetailDataFamily. The third string selects the
        // locale, and the manager returns a single ContentsDetailDataModel instead of an array.
        // All three arguments must pass their string checks before the manager is called.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(localeId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // contentsVersionId
            String contentsVersionIdConvert = (String)contentsVersionId;

            // localeId
            String localeIdConvert = (String)localeId;

            // ##### 処理実行 #####
            ContentsDetailDataModel ret = this.manager.getContentsDetailDataFamilyWithLocale(contentsIdConvert, contentsVersionIdConvert, localeIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツIDと検索条件に対応するコンテンツ情報数を取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {ContentsDataSearchConditionInfo} condition コンテンツ検索条件情報
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataListCount(Object contentsId, Object condition) {
        // Counts detail records for a content ID under a search condition. The int from the
        // manager is boxed and converted, so a condition matching nothing gives a success result
        // holding 0. A non-object condition gives a dispatched type error instead.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(condition instanceof ScriptableObject)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // condition
            ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
                condition,
                ContentsDataSearchConditionInfo.class
            );

            // ##### 処理実行 #####
            int ret = this.manager.getContentsDetailDataListCount(contentsIdConvert, conditionConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツ種類IDと参照可能対象に対応するコンテンツ情報数を取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {ContentsDataSearchConditionInfo} condition コンテンツ検索条件情報
     * @param {Object/Object[]} models 対象モデルオブジェクトの配列
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataListCountWithAccessAuth(Object contentsId, Object condition, Object models) {
        // Counts detail records visible to given targets. After the string and condition checks,
        // models picks the overload. A script array becomes TargetModel[] held in
        // accessRolesConvert, and a single object becomes a TargetModel held in accessRoleConvert.
        // Only one of the two locals is filled in any call; the other stays null and unused.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(condition instanceof ScriptableObject)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // condition
            ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
                condition,
                ContentsDataSearchConditionInfo.class
            );

            // models
            TargetModel[] accessRolesConvert = null;
            TargetModel   accessRoleConvert  = null;

            // ##### 処理実行 #####
            int ret = 0;
            if(models instanceof NativeArray) {

                accessRolesConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    TargetModel[].class
                );

                // The array overload receives every converted target at once. Three targets mean
                // one manager call with a three-element array, not three calls.
                ret = this.manager.getContentsDetailDataListCountWithAccessAuth(contentsIdConvert, conditionConvert, accessRolesConvert);

            } else {
                accessRoleConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    TargetModel.class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessAuth(contentsIdConvert, conditionConvert, accessRoleConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツ種類IDと参照可能権限に対応するコンテンツ情報数を取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {ContentsDataSearchConditionInfo} condition コンテンツ検索条件情報
     * @param {String/String[]} accessRoles 参照可能権限
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataListCountWithAccessRole(Object contentsId, Object condition, Object accessRoles) {
        // Counts detail records for given access roles, using the detail-count flow with a role
        // argument that may be a script array, a script object or a Java String. For example,
        // ("c1", {...}, ["r1","r2"]) passes a two-element String[], while ("c1", {...}, "r1")
        // passes "r1" through jsToJavaBean to the single-String overload.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(condition instanceof ScriptableObject)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            // Script objects, script arrays and Java Strings pass. A String or a non-array script
            // object takes the single-role branch below and is converted to String.
            if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // condition
            ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
                condition,
                ContentsDataSearchConditionInfo.class
            );

            // accessRoles
            String[] accessRolesConvert = null;
            String   accessRoleConvert  = null;

            // ##### 処理実行 #####
            int ret = 0;
            if(accessRoles instanceof NativeArray) {

                accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(
                    accessRoles,
                    String[].class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessRole(contentsIdConvert, conditionConvert, accessRolesConvert);

            } else {
                accessRoleConvert = (String)JavaScriptUtility.jsToJavaBean(
                    accessRoles,
                    String.class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessRole(contentsIdConvert, conditionConvert, accessRoleConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツ種類IDに対応するコンテンツ情報数をロケール指定で取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} localeId ロケールID
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataListCountWithLocale(Object contentsId, Object localeId) {
        // Detail count for one content ID in one locale. Both arguments are strings cast after
        // their checks, and the boxed int is converted before wrapping.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(localeId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // localeId
            String localeIdConvert = (String)localeId;

            // ##### 処理実行 #####
            int ret = this.manager.getContentsDetailDataListCountWithLocale(contentsIdConvert, localeIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツバージョンに対応するコンテンツ情報数を取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} contentsVersionId バージョンID
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataCount(Object contentsId, Object contentsVersionId) {
        // Counts detail records for one content ID and version ID. Both checks must pass before
        // the manager is called. For example, ("c1", null) fails the second check, and the manager
        // is never consulted.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // contentsVersionId
            String contentsVersionIdConvert = (String)contentsVersionId;

            // ##### 処理実行 #####
            int ret = this.manager.getContentsDetailDataCount(contentsIdConvert, contentsVersionIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * 指定されたコンテンツバージョンに対応するコンテンツ情報数をロケール指定で取得する
     *
     * @param {String} contentsId コンテンツID
     * @param {String} contentsVersionId バージョンID
     * @param {String} localeId ロケールID
     * </@>
     *
     * @type Number
     */
    public Scriptable jsFunction_getContentsDetailDataCountWithLocale(Object contentsId, Object contentsVersionId, Object localeId) {
        // Locale-specific count for one content version: three string checks in argument order,
        // three casts, one manager call and a boxed result. A count of 1 reaches the script as a
        // success result holding 1.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }
            if(!(localeId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // contentsId
            String contentsIdConvert = (String)contentsId;

            // contentsVersionId
            String contentsVersionIdConvert = (String)contentsVersionId;

            // localeId
            String localeIdConvert = (String)localeId;

            // ##### 処理実行 #####
            int ret = this.manager.getContentsDetailDataCountWithLocale(contentsIdConvert, contentsVersionIdConvert, localeIdConvert);

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * A型コンテンツの詳細情報を登録する
     *
     * @param {Object/Object[]} models コンテンツ詳細情報モデルオブジェクトの配列
     * </@>
     *
     */
    public Scriptable jsFunction_createContentsDetailData(Object models) {
        // Creates detail records from one script object or a script array, converted to
        // ContentsDetailDataModel or ContentsDetailDataModel[]. Both locals are declared first,
        // but only the one for the chosen branch is filled. The success result carries no value.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // models
            ContentsDetailDataModel[] modelsConvert = null;
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.createContentsDetailData(modelsConvert);

            } else {
                modelConvert = (ContentsDetailDataModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel.class
                );

                this.manager.createContentsDetailData(modelConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult();

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * A型コンテンツの詳細情報を更新する
     *
     * @param {Object/Object[]} models コンテンツ詳細情報モデルオブジェクトの配列
     * </@>
     *
     */
    public Scriptable jsFunction_updateContentsDetailData(Object models) {
        // Update counterpart of createContentsDetailData, with the same branch rule. [{...}] and
        // {...} reach different manager overloads even when they describe the same single record.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // models
            ContentsDetailDataModel[] modelsConvert = null;
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.updateContentsDetailData(modelsConvert);

            } else {
                modelConvert = (ContentsDetailDataModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel.class
                );

                this.manager.updateContentsDetailData(modelConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult();

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * A型コンテンツの詳細情報を削除する
     *
     * @param {Object/Object[]} models コンテンツ詳細情報モデルオブジェクトの配列
     * </@>
     *
     */
    public Scriptable jsFunction_deleteContentsDetailData(Object models) {
        // Delete counterpart of createContentsDetailData. The wrapper does not inspect the models;
        // which detail records are removed depends entirely on the converted beans handed to the
        // manager.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // models
            ContentsDetailDataModel[] modelsConvert = null;
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.deleteContentsDetailData(modelsConvert);

            } else {
                modelConvert = (ContentsDetailDataModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel.class
                );

                this.manager.deleteContentsDetailData(modelConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult();

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * A型コンテンツの多言語詳細情報を登録する
     *
     * @param {Object/Object[]} models コンテンツ詳細情報モデルオブジェクトの配列
     * </@>
     *
     */
    public Scriptable jsFunction_createContentsDetailDataFamily(Object models) {
        // Creates detail records as a family, using the same ContentsDetailDataModel bean types as
        // createContentsDetailData; only the manager method differs. Exceptions from conversion or
        // from the manager yield an error result, so success is reported only after the manager
        // call returns.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // models
            ContentsDetailDataModel[] modelsConvert = null;
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.createContentsDetailDataFamily(modelsConvert);

            } else {
                modelConvert = (ContentsDetailDataModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel.class
                );

                this.manager.createContentsDetailDataFamily(modelConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult();

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * <@lang=jsdoc>
     * A型コンテンツの多言語詳細情報を更新する
     *
     * @param {Object/Object[]} models コンテンツ詳細情報モデルオブジェクトの配列
     * </@>
     *
     */
    public Scriptable jsFunction_updateContentsDetailDataFamily(Object models) {
        // Family update for detail data, with the same two accepted argument kinds and the same
        // array-or-single choice as the other detail writers. It returns a success result without
        // a value.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                return null;
            }

            // ##### 型チェック #####
            if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                return null;
            }

            // ##### 引数変換 #####
            // models
            ContentsDetailDataModel[] modelsConvert = null;
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.updateContentsDetailDataFamily(modelsConvert);

            } else {
                modelConvert = (ContentsDetailDataModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel.class
                );

                this.manager.updateContentsDetailDataFamily(modelConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult();

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * Deletes a detail data family given one script object or a script array. The type test is
     * written as a negated OR, which accepts exactly the same values as the pair of negated tests
     * used by the other writers. The converted model or array goes to
     * deleteContentsDetailDataFamily, followed by a success result without a value.
     */
    public Scriptable jsFunction_deleteContentsDetailDataFamily(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                // The fully qualified name refers to the same ContentsDetailDataModel class
                // imported at the top. The conversion target is therefore identical to the other
                // detail methods.
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[].class);
                this.manager.deleteContentsDetailDataFamily(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel.class);
                this.manager.deleteContentsDetailDataFamily(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Creates detail data through createContentsDetailDataWithAdjust. Checks and conversion match
     * createContentsDetailData; only the manager entry point differs, and the wrapper adjusts
     * nothing itself.
     */
    public Scriptable jsFunction_createContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
               WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[].class);
                this.manager.createContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.createContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Update-with-adjust for detail data: same checks, same branch on NativeArray, and a success
     * result without a value on completion.
     */
    public Scriptable jsFunction_updateContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                                             LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel[].class);
                this.manager.updateContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.updateContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Deletes detail data through deleteContentsDetailDataWithAdjust. A script array of two models
     * converts to a two-element ContentsDetailDataModel[] and is passed in one manager call, not
     * two.
     */
    public Scriptable jsFunction_deleteContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel[].class);
                this.manager.deleteContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.deleteContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Creates page path records from one script object or a script array. They are converted to
     * ContentsPagePathDataModel or ContentsPagePathDataModel[] for the matching
     * createContentsPagePathData overload. The fully qualified names denote the same imported
     * model class.
     */
    public Scriptable jsFunction_createContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                                             LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                     jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[].class);
                this.manager.createContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel.class);
                this.manager.createContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Update counterpart for page path data, with the same checks and branch. Conversion failures
     * and manager failures both come back as an error result.
     */
    public Scriptable jsFunction_updateContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
               WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[].class);
                this.manager.updateContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel.class);
                this.manager.updateContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Delete counterpart for page path data. A null argument fails the type test, so no delete is
     * attempted and IMW.SRV.ERR.2200 is dispatched.
     */
    public Scriptable jsFunction_deleteContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[].class);
                this.manager.deleteContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel.class);
                this.manager.deleteContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Lists page path data for one content version under a
     * ContentsPagePathDataSearchConditionInfo. Checks run contentsId, contentsVersionId,
     * condition. The two IDs are cast, and only the condition passes through jsToJavaBean before
     * the manager call.
     */
    public Scriptable jsFunction_getContentsPagePathDataList(
            Object contentsId, Object contentsVersionId, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert =
                (String)contentsId;
            String contentsVersionIdConvert =
                (String)contentsVersionId;
            // The condition is converted to the page-path search condition type, not to the
            // ContentsDataSearchConditionInfo used by the content-level lists.
            jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataSearchConditionInfo conditionConvert =
                (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataSearchConditionInfo.class);
            jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel[]
                ret = this.manager.getContentsPagePathDataList
                    (contentsIdConvert,contentsVersionIdConvert,conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS
                (ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Fetches page path data for one page path ID within a content version. All three IDs must be
     * Java Strings. The manager returns an array even for one page path ID, and it is converted
     * and wrapped as a whole.
     */
    public Scriptable jsFunction_getContentsPagePathData(
                            Object contentsId, Object contentsVersionId, Object pagePathId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                      LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                      LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataModel[] ret =
                this.manager.getContentsPagePathData(contentsIdConvert,contentsVersionIdConvert,
                                 pagePathIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Counts page path records for the same three string keys as getContentsPagePathData and wraps
     * the boxed count. A missing pagePathId fails the third check, and no count is taken.
     */
    public Scriptable jsFunction_getContentsPagePathDataCount(
        Object contentsId, Object contentsVersionId, Object pagePathId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            int ret =
                this.manager.
                    getContentsPagePathDataCount(contentsIdConvert,contentsVersionIdConvert,
                        pagePathIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Locale-specific page path lookup with four string arguments, checked in order: contentsId,
     * contentsVersionId, pagePathId, localeId. The manager returns one ContentsPagePathDataModel,
     * which is converted as a single object.
     */
    public Scriptable jsFunction_getContentsPagePathDataWithLocale(
        Object contentsId, Object contentsVersionId, Object pagePathId, Object localeId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(localeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            String localeIdConvert = (String)localeId;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataModel ret =
                this.manager.getContentsPagePathDataWithLocale(contentsIdConvert,
                            contentsVersionIdConvert,pagePathIdConvert,localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Lists page path data for a content version, filtered by a page type string and a search
     * condition. Three strings are checked and cast. The condition is then converted to
     * ContentsPagePathDataSearchConditionInfo, and all four values are passed in argument order.
     */
    public Scriptable jsFunction_getContentsPagePathDataListWithCondition(
        Object contentsId, Object contentsVersionId, Object pageType, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // pageType gets the same strict string test as the IDs, so a number given as the page
            // type is rejected.
            if(!(pageType instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pageTypeConvert = (String)pageType;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataSearchConditionInfo conditionConvert =
                (jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo.class);
            ContentsPagePathDataModel[] ret =
                this.manager.getContentsPagePathDataListWithCondition(contentsIdConvert,
                   contentsVersionIdConvert,pageTypeConvert,
                                                     conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

/**
 * Count counterpart of getContentsPagePathDataListWithCondition, with the same four checks in the
 * same order, returning the boxed int.
 */
public Scriptable jsFunction_getContentsPagePathDataListCountWithCondition(
        Object contentsId, Object contentsVersionId, Object pageType, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pageType instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pageTypeConvert = (String)pageType;
            // The cast uses the imported simple name while the class literal is fully qualified;
            // both denote the same type.
            ContentsPagePathDataSearchConditionInfo conditionConvert =
                (ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo.class);
            int ret =
                this.manager.
                    getContentsPagePathDataListCountWithCondition(contentsIdConvert,
                        contentsVersionIdConvert,pageTypeConvert,
                                                             conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの作成を行います。
     * 複数レコードの作成も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの作成の結果オブジェクト
     */
    public Scriptable jsFunction_createContentsPluginData(Object models){
        // Creates plugin data records from one script object or a script array. A script array
        // converts to ContentsPluginDataModel[], and any other accepted value converts to one
        // ContentsPluginDataModel. The matching createContentsPluginData overload runs once.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            
            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.createContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.createContentsPluginData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの更新を行います。
     * 複数レコードの更新も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの更新の結果オブジェクト
     */
    public Scriptable jsFunction_updateContentsPluginData(Object models){
        // Update counterpart for plugin data, with the same checks and branch; the result carries
        // no data.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.updateContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.updateContentsPluginData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの削除を行います。
     * 複数レコードの削除も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの削除の結果オブジェクト
     */
    public Scriptable jsFunction_deleteContentsPluginData(Object models){
        // Delete counterpart for plugin data. A conversion error stops the call before the manager
        // deletes anything and becomes an error result.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.deleteContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.deleteContentsPluginData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginDataList(Object contentsId, Object contentsVersionId, Object condition){
        // Lists plugin data for one content version under a ContentsPluginDataSearchConditionInfo.
        // Each local is declared null and assigned on the next line, which has the same effect as
        // initialising it directly.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);

            ContentsPluginDataModel[] ret = this.manager.getContentsPluginDataList(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param pluginId プラグインID（必須）
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginData(Object contentsId, Object contentsVersionId, Object pluginId){
        // Fetches plugin data for one plugin ID in a content version. The result is a
        // ContentsPluginDataModel array even though a single plugin ID is given.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String pluginIdConvert = null;
            pluginIdConvert = (String)pluginId;

            ContentsPluginDataModel[] ret = this.manager.getContentsPluginData(contentsIdConvert,contentsVersionIdConvert,pluginIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの件数を取得します。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param contentsPluginId プラグインID（必須）
     * @return コンテンツ固有データのプラグインデータの件数
     */
    public Scriptable jsFunction_getContentsPluginDataCount(Object contentsId, Object contentsVersionId, Object contentsPluginId){
        // Counts plugin data for a content version and plugin ID, all three given as strings. The
        // boxed int is wrapped, so zero matches give a success result holding 0.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsPluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String contentsPluginIdConvert = null;
            contentsPluginIdConvert = (String)contentsPluginId;

            int ret = this.manager.getContentsPluginDataCount(contentsIdConvert,contentsVersionIdConvert,contentsPluginIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータを取得します。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param pluginId プラグインID（必須）
     * @param localeId ロケールID（必須）
     * @return コンテンツ固有データのプラグインデータ情報モデル
     */
    public Scriptable jsFunction_getContentsPluginDataWithLocale(Object contentsId, Object contentsVersionId,
            Object pluginId, Object localeId) {
        // Locale-specific plugin lookup taking four strings in order: contentsId,
        // contentsVersionId, pluginId, localeId. The manager returns a single
        // ContentsPluginDataModel.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(localeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            // 変換
            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String pluginIdConvert = null;
            pluginIdConvert = (String)pluginId;
            String localeIdConvert = null;
            localeIdConvert = (String)localeId;

            // 取得
            ContentsPluginDataModel ret = 
                this.manager.getContentsPluginDataWithLocale(contentsIdConvert, contentsVersionIdConvert, pluginIdConvert, localeIdConvert);

            // 結果
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    
    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの条件付き取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginDataListWithCondition(Object contentsId, Object contentsVersionId, Object condition){
        // Lists plugin data for a content version filtered by a search condition. It calls
        // getContentsPluginDataListWithCondition instead of getContentsPluginDataList, but its
        // checks and conversions are identical.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);
            ContentsPluginDataModel[] ret = this.manager.getContentsPluginDataListWithCondition(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    
	/**
	 * 【システム提供ライブラリ】システム提供ライブラリ
	 *
	 * コンテンツ固有データのプラグインデータの項目の条件付き取得件数を取得します。
	 *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
	 * @return コンテンツプラグインデータの項目の条件付き取得件数
	 */
	public Scriptable jsFunction_getContentsPluginDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object condition){
		// Count counterpart of getContentsPluginDataListWithCondition: the same three checks, the
		// same condition conversion and a boxed int result.
		Scriptable objRet = null;

		try{

			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
			
            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);
            int ret = this.manager.getContentsPluginDataListCountWithCondition(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの登録を行います。
     * 複数レコードの登録も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの登録の結果オブジェクト
     */
    public Scriptable jsFunction_createContentsMailTemplateData(Object models){
        // Creates mail template records from one script object or a script array, converted to
        // ContentsMailTemplateDataModel or its array type.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            
            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.createContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.createContentsMailTemplateData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの更新を行います。
     * 複数レコードの更新も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの更新の結果オブジェクト
     */
    public Scriptable jsFunction_updateContentsMailTemplateData(Object models){
        // Update counterpart for mail templates, with the same checks and overload choice.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.updateContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.updateContentsMailTemplateData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの削除を行います。
     * 複数レコードの削除も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの削除の結果オブジェクト
     */
    public Scriptable jsFunction_deleteContentsMailTemplateData(Object models){
        // Delete counterpart for mail templates, with the same checks and overload choice.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.deleteContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.deleteContentsMailTemplateData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのメールテンプレートデータ一覧モデルの配列
     */
    public Scriptable jsFunction_getContentsMailTemplateDataList(Object contentsId, Object contentsVersionId, Object condition){
        // Lists mail templates for a content version under a
        // ContentsMailTemplateDataSearchConditionInfo. The manager returns
        // ContentsMailTemplateDataListModel entries, a row type distinct from the
        // ContentsMailTemplateDataModel that the writers take.
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsMailTemplateDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsMailTemplateDataSearchConditionInfo.class);

            ContentsMailTemplateDataListModel[] ret = this.manager.getContentsMailTemplateDataList(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithAccessAuth)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param models 対象情報モデル
	 * 					JavaScript型 : Object or Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataListModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithAccessAuth(Object contentsId, Object contentsVersionId, Object condition, Object models) {
		// Mail template list limited to targets. Four checks run in order, then the condition is
		// converted. The array test then chooses between TargetModel[] and TargetModel for the
		// manager call.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataListModel[] ret = null;
			if ( models instanceof NativeArray ) {
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			} else {
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithAccessRole)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param accessRoles アクセスロール配列
	 * 					JavaScript型 : Object や Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataListModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithAccessRole(Object contentsId, Object contentsVersionId, Object condition, Object accessRoles) {
		// Mail template list limited to access roles. Here the role argument must be a script
		// object or a script array. A bare Java string, which some other role wrappers accept,
		// fails with IMW.SRV.ERR.2200.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !((accessRoles instanceof ScriptableObject) || (accessRoles instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataListModel[] ret = null;
			if ( accessRoles instanceof NativeArray ) {
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessRole(contentsIdConvert, contentsVersionIdConvert, conditionConvert, accessRolesConvert);
			} else {
				// A non-array script object reaches this branch and is converted to one String for
				// the single-role overload.
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessRole(contentsIdConvert, contentsVersionIdConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報取得(getContentsMailTemplateDataWithLocale)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param localeId ロケールID
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Object(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataWithLocale(Object contentsId, Object contentsVersionId, Object mailId, Object mailType, Object localeId) {
		// Fetches one mail template for a mail ID, mail type and locale within a content version.
		// Five strings are checked in argument order and cast, and the first non-string stops the
		// call. The manager returns one ContentsMailTemplateDataModel.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(localeId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailIdConvert = (String)mailId;
			String mailTypeConvert = (String)mailType;
			String localeIdConvert = (String)localeId;

			// 業務メソッド呼び出し
			ContentsMailTemplateDataModel ret = manager.getContentsMailTemplateDataWithLocale(contentsIdConvert, contentsVersionIdConvert, mailIdConvert, mailTypeConvert, localeIdConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataCount)
	 * 
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataCount(Object mailId) {
		// Counts mail templates for a mail ID alone. The int result goes to javaBeanToJS without
		// the explicit Integer.valueOf that most count wrappers use. If that parameter is of type
		// Object, Java boxes it to the same Integer.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String mailIdConvert = (String)mailId;

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataCount(mailIdConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataCountWithVersionId)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataCountWithVersionId(Object contentsId, Object contentsVersionId, Object mailId, Object mailType) {
		// Counts mail templates for a content version, mail ID and mail type: four string checks,
		// four casts and one call. The int is passed to javaBeanToJS without explicit boxing, as
		// in getContentsMailTemplateDataCount.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailIdConvert = (String)mailId;
			String mailTypeConvert = (String)mailType;

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataCountWithVersionId(contentsIdConvert, contentsVersionIdConvert, mailIdConvert, mailTypeConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithCondition)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithCondition(Object contentsId, Object contentsVersionId, Object mailType, Object condition) {
		// Lists mail templates for a content version and mail type under a search condition. It
		// returns ContentsMailTemplateDataModel entries, not the row type of
		// getContentsMailTemplateDataList.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);

			// 業務メソッド呼び出し
			ContentsMailTemplateDataModel[] ret = manager.getContentsMailTemplateDataListWithCondition(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithConditionAndAccessAuth)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param models 対象ユーザ情報モデル
	 * 					JavaScript型 : Object or Array(TargetModel)
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object mailType, Object condition, Object models) {
		// Conditioned mail template list limited to targets: five checks, then condition
		// conversion, then models to TargetModel[] or TargetModel. For example, models = [t1, t2,
		// t3] calls the array overload with three targets.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataModel[] ret = null;
			if ( models instanceof NativeArray ) {
				// accessRolesConvert holds TargetModel values here, converted from models.
				TargetModel[] accessRolesConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			} else {
				TargetModel accessRolesConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithConditionAndAccessRole)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param accessRoles アクセスロール配列
	 * 					JavaScript型 : Object や Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithConditionAndAccessRole(Object contentsId, Object contentsVersionId, Object mailType, Object condition, Object accessRoles) {
		// Conditioned mail template list limited to roles. As in
		// getContentsMailTemplateDataListWithAccessRole, only script objects and script arrays
		// pass the role check. A script array gives String[], and a script object is converted to
		// one String.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !((accessRoles instanceof ScriptableObject) || (accessRoles instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataModel[] ret = null;
			if ( accessRoles instanceof NativeArray ) {
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessRole(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			} else {
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessRole(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataListCountWithCondition)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object mailType, Object condition) {
		// Counts conditioned mail templates. Three strings are checked first, then the condition
		// is converted to ContentsMailTemplateDataSearchConditionInfo. The int goes to
		// javaBeanToJS without explicit boxing.
		Scriptable objRet = null;

		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataListCountWithCondition(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * メールテンプレート件数取得(担当者フィルタリング(条件指定)).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param mailType 通知種別
	 * @param condition メールテンプレート検索条件
	 * @param models メール受信モデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
			Object contentsId,
			Object contentsVersionId,
			Object mailType,
			Object condition,
			Object models){

		// Counts conditioned mail templates visible to targets. ret starts at 0 and both branches
		// overwrite it. The result is boxed explicitly before conversion, unlike the mail count
		// wrappers above.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(mailType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert =
				(ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsMailTemplateDataSearchConditionInfo.class
				);
			int ret = 0;
			// Example: a script array of two targets becomes TargetModel[2], while a single target
			// object becomes one TargetModel. The manager overload differs accordingly.
			if( models instanceof NativeArray ){
				TargetModel[] targetModelConvert = 
					(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						targetModelConvert
					);
			} else {
				TargetModel targetModelConvert = 
					(TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						targetModelConvert
					);
			}
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
				);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * メールテンプレート件数取得(権限フィルタリング(条件指定)).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param mailType 通知種別
	 * @param condition メールテンプレート検索条件
	 * @param accessRoles 権限
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithConditionAndAccessRole(
			Object contentsId,
			Object contentsVersionId,
			Object mailType,
			Object condition,
			Object accessRoles){
		
		// Counts conditioned mail templates for given roles. Unlike the two mail list wrappers
		// with roles, this count accepts a Java String for the roles, so "r1" reaches the
		// single-String overload.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(mailType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Accepted kinds are script object, script array and Java String; the array branch
			// below takes only a NativeArray.
			if( !(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert =
				(ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsMailTemplateDataSearchConditionInfo.class
				);
			int ret = 0;
			if( accessRoles instanceof NativeArray ){
				String[] accessRolesConvert = 
					(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessRole(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						accessRolesConvert
					);
			} else {
				String accessRolesConvert = 
					(String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessRole(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						accessRolesConvert
					);
			}
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
				);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ登録.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_createContentsRuleData(Object models){
		// Creates rule records from one script object or a script array, converted to
		// ContentsRuleDataModel or ContentsRuleDataModel[]. The success result has no value.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.createContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.createContentsRuleData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ更新.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_updateContentsRuleData(Object models){
		// Update counterpart for rule data, with the same checks and overload choice.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.updateContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.updateContentsRuleData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ削除.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_deleteContentsRuleData(Object models){
		// Delete counterpart for rule data. A failed conversion means the manager is never called.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.deleteContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.deleteContentsRuleData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ一覧情報取得.
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataList(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		// Lists rules for a content version under a ContentsRuleDataSearchConditionInfo. The
		// manager returns ContentsRuleDataListModel rows, converted as one array.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			ContentsRuleDataListModel[] ret = manager.getContentsRuleDataList(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ取得(ロケール指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param ruleId ルールID
	 * @param localeId ロケールID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataWithLocale(
			Object contentsId,
			Object contentsVersionId,
			Object ruleId,
			Object localeId){
		
		// Fetches one rule for a content version, rule ID and locale. Four strings are checked in
		// argument order, and the manager returns a single ContentsRuleDataModel.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(ruleId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String ruleIdConvert = (String)ruleId;
			String localeIdConvert = (String)localeId;
			
			// エンジン呼び出し
			ContentsRuleDataModel ret = manager.getContentsRuleDataWithLocale(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					ruleIdConvert, 
					localeIdConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ件数取得.
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param ruleId ルールID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataCount(
			Object contentsId,
			Object contentsVersionId,
			Object ruleId){
		
		// Counts rules for a content version and rule ID, taking three strings and returning a
		// boxed int.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(ruleId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String ruleIdConvert = (String)ruleId;
			
			// エンジン呼び出し
			int ret =manager.getContentsRuleDataCount(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					ruleIdConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ取得(条件指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataListWithCondition(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		// Conditioned rule list returning ContentsRuleDataModel entries rather than the row type
		// of getContentsRuleDataList; checks and conversion are otherwise the same.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			ContentsRuleDataModel[] ret = manager.getContentsRuleDataListWithCondition(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ件数取得(条件指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataListCountWithCondition(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		// Count counterpart of getContentsRuleDataListWithCondition, with the same three checks
		// and a boxed int result.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			int ret = manager.getContentsRuleDataListCountWithCondition(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * IMBox通知テンプレート件数取得.
	 * @param imBoxId IMBox管理ID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataCount(
			Object imBoxId){

		// Counts IM box templates for one imBoxId string and returns the boxed count. A non-string
		// imBoxId is rejected before the manager runs.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(imBoxId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String imBoxIdConvert = (String)imBoxId;
			
			// エンジン呼び出し
			int ret = manager.getContentsImBoxTemplateDataCount(
					imBoxIdConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * IMBox通知テンプレート件数取得(コンテンツバージョンID指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param imBoxId IMBox管理ID
	 * @param imBoxType IMBox種別
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataCountWithVersionId(
			Object contentsId,
			Object contentsVersionId,
			Object imBoxId,
			Object imBoxType){
	
		// Counts IM box templates for a content version, imBoxId and imBoxType. Four string checks
		// run in argument order, and the boxed int is wrapped.
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(imBoxId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(imBoxType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxIdConvert = (String)imBoxId;
			String imBoxTypeConvert = (String)imBoxType;
			
			// エンジン呼び出し
			int ret = manager.getContentsImBoxTemplateDataCountWithVersionId(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					imBoxIdConvert, 
					imBoxTypeConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
	
		return objRet;
	}

	/**
	 * Lists IM box templates for a content version under a
	 * ContentsImBoxTemplateDataSearchConditionInfo, returning ContentsImBoxTemplateDataListModel
	 * rows.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataList(Object contentsId, Object contentsVersionId, Object condition){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// The checks are chained with else if. Each failing branch leaves the method, so order
			// and outcome are the same as with separate if statements.
			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataListModel[] ret = manager.getContentsImBoxTemplateDataList(contentsIdConvert, contentsVersionIdConvert, conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts conditioned IM box templates for a content version and imBoxType. Four checks run in
	 * order, the condition is converted last, and the int is boxed and wrapped.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			int ret = manager.getContentsImBoxTemplateDataListCountWithCondition(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Conditioned IM box template count visible to targets. Five chained checks run first; then
	 * models become TargetModel[] for a script array, or one TargetModel otherwise.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			int ret = 0;
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * IM box template list limited to targets, without an imBoxType argument. It returns
	 * ContentsImBoxTemplateDataListModel rows.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithAccessAuth(Object contentsId, Object contentsVersionId, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataListModel[] ret = null;
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Conditioned IM box template list for a content version and imBoxType, returning
	 * ContentsImBoxTemplateDataModel entries.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithCondition(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataModel[] ret = manager.getContentsImBoxTemplateDataListWithCondition(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Conditioned IM box template list limited to targets. It has the same checks as the count
	 * variant, and its result is a ContentsImBoxTemplateDataModel array.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataModel[] ret = null;
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Fetches one IM box template for a content version, imBoxId, imBoxType and locale. Five
	 * string checks run, and the result is a single model.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataWithLocale(Object contentsId, Object contentsVersionId, Object imBoxId, Object imBoxType, Object localeId){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxIdConvert = (String)imBoxId;
			String imBoxTypeConvert = (String)imBoxType;
			String localeIdConvert = (String)localeId;
			ContentsImBoxTemplateDataModel ret = manager.getContentsImBoxTemplateDataWithLocale(contentsIdConvert, contentsVersionIdConvert, imBoxIdConvert, imBoxTypeConvert, localeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Creates IM box template records from one script object or a script array, converted to
	 * ContentsImBoxTemplateDataModel or its array type.
	 */
	public Scriptable jsFunction_createContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.createContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.createContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes IM box template records, with the same argument rules as the create wrapper.
	 */
	public Scriptable jsFunction_deleteContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.deleteContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.deleteContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Updates IM box template records, with the same argument rules as the create wrapper.
	 */
	public Scriptable jsFunction_updateContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.updateContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.updateContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
}
