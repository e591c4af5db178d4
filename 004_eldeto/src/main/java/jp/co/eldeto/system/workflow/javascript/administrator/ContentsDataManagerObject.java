package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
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
     * The manager is transient, so a deserialized instance has a null manager and behaves like one
     * built from bad arguments.
     */
    private static final long serialVersionUID = -5190444510738001308L;

    private static final String CLASS_NAME = "ContentsDataManager";

    /**
     * Null means the object is unusable. All script methods check this first and dispatch
     * IMW.SRV.ERR.2266.
     */
    private transient ContentsDataManager manager = null;


    /**
     * This constructor is used by the scripting runtime and by the failure paths of jsConstructor.
     * It deliberately leaves the manager null.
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
        // When called as a plain function rather than with new, no object is created and the
        // script receives null.
        if (!inNewExpr) {
            return null;
        }
        // Every construction path returns an object, even on bad arguments or conversion failure.
        // Such an object has a null manager, and each jsFunction_ method then reports
        // IMW.SRV.ERR.2266 instead of querying.
        try {
            // With no arguments, the manager is built with a null login group ID. This differs
            // from the no-argument Java constructor, which leaves the manager null.
            if (args.length == 0) {
                return new ContentsDataManagerObject(null);
            } else if (args.length == 1 && (args[0] instanceof String)) {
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
     * These two overloads exist only to declare the script-visible constructor signatures.
     * Instances are produced by jsConstructor.
     */
    public static void jsConst_ContentsDataManager() {
        // ダミーコンストラクタ
    }

    public static void jsConst_ContentsDataManager(String loginGroupId) {
        // ダミーコンストラクタ
    }

    /**
     * This name is the class name scripts see. It must match CLASS_NAME and the jsConst_ overload
     * names.
     */
    @Override
    public String getClassName() {
        return CLASS_NAME;
    }

    /**
     * コンテンツデータリストを取得する。
     *
     * @param condition 取得条件
     * @return 実行結果
     */
    public Scriptable jsFunction_getContentsDataList(Object condition) {
        Scriptable objRet = null;
        try {
            // The manager check comes before any argument check, so an unusable object reports
            // 2266 even when its arguments are also invalid. Because this sits inside the try, an
            // exception thrown by dispatchException becomes the error result from the catch block.
            // Otherwise the method returns null.
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // The condition must be a script object, because it is converted bean-style into
            // ContentsDataSearchConditionInfo. Strings, numbers, null and undefined are rejected
            // with IMW.SRV.ERR.2200.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーJSを生成
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        // The result is the success wrapper, the error wrapper built from any caught exception, or
        // null when an argument check returned early.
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
            // A single script object and a script array are both accepted. Which one was passed
            // decides which manager overload runs below.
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

            // NativeArray is tested first so that arrays take the array overload. Every other
            // accepted script object is converted as a single TargetModel.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
            // Access roles are accepted as an array of role strings or as one value. The single
            // form is converted to one String, not to an array of one element.
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            ContentsDataModel[] ret = null;

            // The array branch must stay ahead of the single-value branch so that arrays are not
            // converted as a single String.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // Only a Java String passes this check. Any other value, including null or a number,
            // is rejected with 2200 and is not converted, which is why a plain cast follows.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
            // The locale ID gets the same strict String check as the contents ID. The order of the
            // two checks only affects which argument is found invalid first, because both report
            // 2200.
            if (!(localeId instanceof String)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数・戻り値の型変換
            String contentsIdConvert = (String) contentsId;
            // These casts cannot fail, because both values were checked with instanceof above.
            String localeIdConvert = (String) localeId;
            // 戻り値を取得
            ContentsDataModel ret = manager.getContentsDataWithLocale(contentsIdConvert, localeIdConvert);
            // 成功JSを生成
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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

            // The count is 0 until one of the branches assigns it. Only a successful manager call
            // reaches the success result, so 0 is never returned as a real count by mistake.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 型変換
            ContentsDataSearchConditionInfo conditionConvert =
                (ContentsDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ContentsDataSearchConditionInfo.class);

            // 戻り値
            int ret = 0;

            // As in the list variant, an array of roles and a single role call different manager
            // overloads.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // Create, update and delete accept one model object or an array of models. On success
            // they return the success wrapper with no payload.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // 引数の型変換
            if (models instanceof NativeArray) {
                // Array elements are converted bean-style into ContentsDataModel. A conversion
                // exception skips the manager call completely.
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
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // This is the same single-or-array rule as createContentsData, which is why the
            // NativeArray test also guards the branch below.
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
        Scriptable objRet = null;
        try {
            if (manager == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // This is the same single-or-array rule as createContentsData. Anything that is not a
            // script object is rejected before the manager is touched.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // 引数の型変換
            if (models instanceof NativeArray) {
                // Array elements are converted into ContentsDataModel before anything is deleted,
                // so a conversion failure deletes nothing.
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
}
