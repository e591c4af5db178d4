package jp.co.eldeto.system.workflow.javascript.administrator;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-facing wrapper around ContentsDataManager. Every jsFunction_ method returns a result
 * object built by WorkflowJsUtil instead of letting a Java exception escape to the script. The
 * manager field is transient, so a deserialized instance has no manager until one is assigned
 * again. For that reason each method checks it before doing anything else.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {

    /** <@lang=java> ContentsDataManagerオブジェクト </@> */
    private transient ContentsDataManager manager = null;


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
        // Stays null only on the early-return paths. Every path that reaches the manager call
        // assigns either a success or an error result.
        Scriptable objRet = null;

        // Everything from the checks to the manager call runs inside this try. Any Exception
        // raised along the way, including one thrown by the dispatcher, a failed cast or a failed
        // bean conversion, becomes an error result rather than propagating.
        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                // This return is reached only if dispatchException returns normally. If it throws
                // an Exception, the catch below turns that into an error result instead, so
                // callers may see either null or an error object for a missing manager.
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                // A null argument also fails instanceof, so null and undefined-to-null arguments
                // end up here with the same type error as a wrong type.
                return null;
            }
            // Arguments are checked in declaration order. With several bad arguments, only the
            // first one is reported.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // The single return point for the try/catch outcome. The early returns above bypass it.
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
        // Same result contract as the locale variant: a success result wrapping the converted
        // value, or an error result.
        Scriptable objRet = null;

        try {
            // ##### 必須チェック #####
            if(this.manager == null) {
                // 例外をスロー(必須項目に値がありません。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")
                );
                // Reached only if the dispatcher does not throw. See the first method.
                return null;
            }

            // ##### 型チェック #####
            if(!(contentsId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                // A non-String or null contentsId stops here before the manager is touched.
                return null;
            }
            if(!(contentsVersionId instanceof String)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                // A non-String or null contentsVersionId stops here.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // The script receives an array converted from the model array returned by the manager.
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
        // Same checks as getContentsDetailDataWithLocale, but this calls the Family lookup.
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
                // All three identifiers must be Java Strings. Numbers or other script values are
                // rejected rather than converted.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the single converted model wrapped in a success result.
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
        // The count is returned to the script as a Number inside a success result.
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
            // The condition must be a script object so that jsToJavaBean can map its properties
            // onto ContentsDataSearchConditionInfo. A String or null is rejected here.
            if(!(condition instanceof ScriptableObject)) {
                // 例外をスロー(引数の型が異なります。)
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
                );
                // Conversion of the condition happens only after this check, so conversion errors
                // come from the catch block, not from this dispatch.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // The int from the manager is boxed with Integer.valueOf because javaBeanToJS takes an
        // Object.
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
        // The models argument selects between two manager overloads: an array of TargetModel or a
        // single TargetModel.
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
            // Accepts a single script object or a script array. Anything else, including null, is
            // rejected before conversion.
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
            // Only one of these two holds a value after the branch below, depending on whether
            // models is an array.
            TargetModel   accessRoleConvert  = null;

            // ##### 処理実行 #####
            int ret = 0;
            // This test must stay ahead of the single-object branch. The type check above lets
            // both shapes through, and only this test routes arrays to the array overload.
            if(models instanceof NativeArray) {

                // Each array element is converted to a TargetModel. Elements that cannot be mapped
                // cause an exception, which is reported through the catch.
                accessRolesConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    TargetModel[].class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessAuth(contentsIdConvert, conditionConvert, accessRolesConvert);

            } else {
                // A non-array script object is treated as exactly one TargetModel.
                accessRoleConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(
                    models,
                    TargetModel.class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessAuth(contentsIdConvert, conditionConvert, accessRoleConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the count produced by whichever overload ran.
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
        // accessRoles selects between the String[] overload and the single String overload of the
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
            // Only script objects and script arrays pass. A bare Java String fails here, so the
            // single-role branch below receives a script object that is then converted to String.
            if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) {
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
            // At most one of these is set, matching the branch taken below.
            String   accessRoleConvert  = null;

            // ##### 処理実行 #####
            int ret = 0;
            // The array test must come first, because both shapes pass the type check and only
            // this test picks the String[] overload.
            if(accessRoles instanceof NativeArray) {

                // Each element of the script array is converted to a String role.
                accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(
                    accessRoles,
                    String[].class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessRole(contentsIdConvert, conditionConvert, accessRolesConvert);

            } else {
                // The object is converted with String.class. Whatever jsToJavaBean produces for it
                // is passed as the single role.
                accessRoleConvert = (String)JavaScriptUtility.jsToJavaBean(
                    accessRoles,
                    String.class
                );

                ret = this.manager.getContentsDetailDataListCountWithAccessRole(contentsIdConvert, conditionConvert, accessRoleConvert);

            }

            // 成功を表すスクリプトオブジェクトの取得
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the count from the chosen overload.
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
        // Takes no version ID; only the content ID and locale reach the manager.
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
            // The locale must be a Java String. null is rejected with the same type error.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the count wrapped as a Number.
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
        // Counts for one content ID and version ID pair.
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
                // Both identifiers must be Strings before the manager is called.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the count wrapped as a Number.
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
        // Same as getContentsDetailDataCount, with an added locale argument.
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
                // The third String check. A failure stops here with the type error.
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
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {
            // エラーを表すオブジェクトを取得
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        // Returns the count wrapped as a Number.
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
        // Write operation. On success the result carries no value, only the success marker.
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
            // Exactly one of these is filled, depending on the branch below.
            ContentsDetailDataModel   modelConvert  = null;

            // ##### 処理実行 #####
            if(models instanceof NativeArray) {

                // The array branch must be tested before the single branch, since both pass the
                // type check. Each element becomes one ContentsDetailDataModel.
                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.createContentsDetailData(modelsConvert);

            } else {
                // A non-array script object is registered as a single model.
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

        // A failure inside the manager is returned as an error result, never thrown to the script.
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
        // Update counterpart of createContentsDetailData, with the same argument shapes and result
        // contract.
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

                // Array input goes to the array overload of update.
                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.updateContentsDetailData(modelsConvert);

            } else {
                // Single-object input goes to the single-model overload.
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
        // Delete counterpart, with the same argument shapes. Models are converted in full even
        // though they identify the records to remove.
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

                // Array input deletes through the array overload.
                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.deleteContentsDetailData(modelsConvert);

            } else {
                // A single object deletes through the single-model overload.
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
        // Registers multilingual detail data through the Family methods of the manager. Argument
        // handling matches createContentsDetailData.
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

                // Array input goes to the array overload of createContentsDetailDataFamily.
                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.createContentsDetailDataFamily(modelsConvert);

            } else {
                // A single object goes to the single-model overload.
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
        // Updates multilingual detail data. Argument handling matches updateContentsDetailData.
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

                // Array input goes to the array overload of updateContentsDetailDataFamily.
                modelsConvert = (ContentsDetailDataModel[])JavaScriptUtility.jsToJavaBean(
                    models,
                    ContentsDetailDataModel[].class
                );

                this.manager.updateContentsDetailDataFamily(modelsConvert);

            } else {
                // A single object goes to the single-model overload.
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

        // Success carries no value. Errors arrive as an error result object.
        return objRet;
    }

}
