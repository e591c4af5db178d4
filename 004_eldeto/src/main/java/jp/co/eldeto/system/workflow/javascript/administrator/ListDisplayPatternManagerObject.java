/*
 * Exposes a list display pattern manager to server-side scripts. A script creates the object with
 * new, optionally passing a login group ID, and then calls the jsFunction_ methods. Each method
 * checks its arguments, converts script values into Java model beans, passes them to the
 * ListDisplayPatternManager held in the manager field, and wraps the outcome for the script. Every
 * method follows the same pattern: a null manager dispatches IMW.SRV.ERR.2266 and returns null,
 * and a wrong argument type dispatches IMW.SRV.ERR.2200 and returns null. Otherwise the method
 * returns WorkflowJsUtil.getSuccessResult, sometimes carrying a converted value, or
 * WorkflowJsUtil.getErrorResult for any Exception. The manager is assigned only through
 * jsConstructor's call to the private constructor, so construction with usable arguments must come
 * first.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ListDisplayPatternManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternColumnDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSelectedColumnListDataModel;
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
 * The class is Serializable, but manager is transient. A deserialized instance therefore has a
 * null manager, and every script call on it takes the ERR.2266 path until a new instance is built
 * through jsConstructor.
 */
public class ListDisplayPatternManagerObject extends ScriptableObject implements Serializable {

    /** version */
    private static final long serialVersionUID = 2332491126194600372L;


    /** クラス名 */
    private static final String CLASS_NAME = "ListDisplayPatternManager";

    /** Manager transient */
    private transient ListDisplayPatternManager manager = null;

    //--------------------------------------------------------------------------

    /**
     * コンストラクタ
     */
    public ListDisplayPatternManagerObject() {
        // The public no-argument constructor leaves manager null. jsConstructor uses it as the
        // fallback for unusable arguments, and on such an instance every jsFunction_ method
        // dispatches ERR.2266 and returns null.
        super();
    }

    //--------------------------------------------------------------------------

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     */
    private ListDisplayPatternManagerObject(String loginGroupId) {
        // This is the only assignment of manager. loginGroupId may be null, which is exactly what
        // jsConstructor passes when the script calls new with no arguments.
        this.manager = new ListDisplayPatternManager(loginGroupId);
    }


    //--------------------------------------------------------------------------

    /**
     * <p>
     *　JavaScriptでnewされたときに呼ばれます。JavaScriptに特化したコンストラクタとして
     * @param cx			コンテキスト
     * @param args			引数
     * @param ctorObj		Function
     * @param inNewExpr		newかどうか
     * @return {ListDisplayPatternManagerObject}	クラスオブジェクト
     */
    public static Object jsConstructor(
            Context cx, Object[] args, Function ctorObj,boolean inNewExpr) {

        // A call without new (inNewExpr false) creates nothing and hands null back to the script.
        if (!inNewExpr) return null;

        try {
            // A call with zero arguments still gets a working manager, built with a null login
            // group ID, unlike the fallback branches below.
            if (args.length == 0) {
                return new ListDisplayPatternManagerObject(null);
            } else if (1 == args.length && (args[0] instanceof String)) {
                // The argument is already a String, yet it still passes through jsToJavaBean; that
                // call's checked exceptions are the ones the catch clauses below handle.
                String loginGroupId = (String) JavaScriptUtility.jsToJavaBean(args[0], String.class);

                return new ListDisplayPatternManagerObject(loginGroupId);
            } else {
                // For example, new ListDisplayPatternManager(123) lands here. It returns an object
                // whose manager is null, so a later createListPatternData call dispatches ERR.2266
                // instead of construction failing.
                return new ListDisplayPatternManagerObject();
            }
        } catch (IllegalConversionException e) {
            // Every conversion failure is absorbed here rather than reported. The script still
            // receives an object, but with a null manager, so the failure shows up only as
            // ERR.2266 on the first method call. The same holds for the four catch clauses that
            // follow.
            return new ListDisplayPatternManagerObject();
        } catch (IOException e) {
            return new ListDisplayPatternManagerObject();
        } catch (InstantiationException e) {
            return new ListDisplayPatternManagerObject();
        } catch (IllegalAccessException e) {
            return new ListDisplayPatternManagerObject();
        } catch (IntrospectionException e) {
            return new ListDisplayPatternManagerObject();
        }
    }

    //--------------------------------------------------------------------------

    public static void jsConst_ListDisplayPatternManager() {
        // not use
    }
    /**
     * Both jsConst_ListDisplayPatternManager overloads have empty bodies and return nothing. All
     * construction logic lives in jsConstructor.
     */
    public static void jsConst_ListDisplayPatternManager(String loginGroupId) {
        // not use
    }


    //--------------------------------------------------------------------------

    public String getClassName() {
        // This is the class name reported to the script host, which lacks the Java class's Object
        // suffix.
        return CLASS_NAME;
    }


    //--------------------------------------------------------------------------
    // public function
    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報の作成
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_createListPatternData(Object models) {
        // Every path that reaches the final return assigns this variable. The early returns below
        // return null directly instead.
        Scriptable objRet = null;

        try {
            // This check sits inside the try, so any Exception thrown by dispatchException is
            // caught below and turned into an error result. The return null runs only if
            // dispatchException returns normally.
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // Rejects null, strings, numbers and any other value that is neither a
            // ScriptableObject nor a NativeArray, dispatching ERR.2200 before any conversion is
            // attempted.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // The array test comes first, so a NativeArray is converted to ListPatternDataModel[]
            // even if it is also a ScriptableObject. Anything else that passed the guard is
            // converted as a single model.
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                // Java picks the manager overload from the static type of modelsConvert. An array
                // therefore reaches the manager's array method, and a single object reaches its
                // single-model method.
                manager.createListPatternData(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.createListPatternData(modelsConvert);
            }
            // The success result carries no value. The script learns only that conversion and the
            // manager call ended without an Exception.
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            // Catches every Exception from conversion or the manager, including a
            // ClassCastException from the casts above, and returns it as an error result instead
            // of letting it reach the script.
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報の更新
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_updateListPatternData(Object models) {
        // Follows the same flow as jsFunction_createListPatternData; only the manager method it
        // forwards to differs.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // The whole converted array goes to updateListPatternData in one call. This wrapper
            // does no per-element loop and reports no partial results, so a failure anywhere
            // yields a single error result.
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                manager.updateListPatternData(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.updateListPatternData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報の削除
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_deleteListPatternData(Object models) {
        // Deletion takes full model objects, not bare IDs, so the script must pass objects that
        // convert to ListPatternDataModel.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // A single object and a one-element array are validated identically here but reach
            // different manager overloads.
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                manager.deleteListPatternData(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.deleteListPatternData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターンファミリーの作成
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_createListPatternDataFamily(Object models) {
        // The family methods use the same ListPatternDataModel conversion as the non-family ones.
        // Only the target manager method changes, so a script passes the same object shape to
        // both.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // As in the other write methods, an array is converted and forwarded as one
            // ListPatternDataModel[].
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                manager.createListPatternDataFamily(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.createListPatternDataFamily(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターンファミリーの更新
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_updateListPatternDataFamily(Object models) {
        // Same guard order as the other write methods: manager first, then argument type, then
        // conversion.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                // The array overload of updateListPatternDataFamily receives the whole batch in a
                // single call.
                manager.updateListPatternDataFamily(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.updateListPatternDataFamily(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターンファミリーの削除
     * @param models リストパターン情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_deleteListPatternDataFamily(Object models) {
        // Same flow as jsFunction_deleteListPatternData, but the models are forwarded to the
        // family deletion methods.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (models instanceof NativeArray){
                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);
                // Both branches end in deleteListPatternDataFamily, differing only in whether an
                // array or a single model is passed.
                manager.deleteListPatternDataFamily(modelsConvert);
            }else{
                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);
                manager.deleteListPatternDataFamily(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報の取得(情報のみ)
     * @param condition 取得条件情報
     * @return リストパターン情報データモデル(情報のみ)配列
     */
    public Scriptable jsFunction_getListPatternDataList(Object condition) {
        // This is the first read method. It returns a result carrying data rather than a bare
        // success flag.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // Only a value that is a ScriptableObject passes. It is converted as a single
            // ListPatternSearchConditionInfo; there is no separate array branch here.
            if (!(condition instanceof ScriptableObject) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            ListPatternSearchConditionInfo conditionConvert = (ListPatternSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ListPatternSearchConditionInfo.class);

            // The manager returns a ListPatternDataModel[] matching the converted condition.
            ListPatternDataModel[] ret = manager.getListPatternDataList(conditionConvert);

            // The Java array is converted back into a script value by javaBeanToJS and carried
            // inside the success result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報の取得
     * リスト表示パターン情報とファミリー情報を取得します。
     * @param patternId リストパターンID
     * @return リストパターン情報データモデル
     */
    public Scriptable jsFunction_getListPatternData(Object patternId) {
        // Unlike the list search above, this method takes a plain pattern ID instead of a
        // condition object.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // patternId must already be a java.lang.String. A null or a number dispatches ERR.2200
            // without any conversion being attempted.
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // The cast cannot fail, because the instanceof check above has already passed.
            String patternIdConvert = (String) patternId;

            // The result is an array, so the script receives a list even for one ID. Compare
            // getListPatternDataWithLocale, which returns one model.
            ListPatternDataModel[] ret = manager.getListPatternData(patternIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * ロケールに応じたリスト表示パターン情報を取得をします。
     * リスト表示パターン情報とファミリー情報を取得します。
     * @param patternId リストパターンID
     * @param localeId ロケールID
     * @return リストパターン情報データモデル
     */
    public Scriptable jsFunction_getListPatternDataWithLocale(Object patternId ,Object localeId) {
        // Takes two arguments, each validated before either is used.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // Each argument is checked by its own identical block. The dispatched ERR.2200 is the
            // same for both, so the error code alone does not show which argument was wrong.
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // localeId is checked only after patternId has passed, so when both are wrong the
            // first check fires.
            if (!(localeId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String patternIdConvert = (String) patternId;
            String localeIdConvert = (String) localeId;

            // Returns a single ListPatternDataModel, not the array that getListPatternData
            // returns; scripts must not index into this result.
            ListPatternDataModel ret = manager.getListPatternDataWithLocale(patternIdConvert ,localeIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターンファミリー情報の取得
     * ファミリー情報を取得します。リスト表示パターン情報は取得しません。
     * @param patternId リストパターンID
     * @return リストパターン情報データモデル
     */
    public Scriptable jsFunction_getListPatternDataFamily(Object patternId) {
        // Same argument rule as getListPatternData: one String pattern ID.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String patternIdConvert = (String) patternId;

            // Returns an array, like getListPatternData, and it is converted the same way for the
            // script.
            ListPatternDataModel[] ret = manager.getListPatternDataFamily(patternIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターンファミリー情報の取得(ロケール指定)
     * ロケールに応じたファミリー情報を取得します。リスト表示パターン情報は取得しません。
     * @param patternId リストパターンID
     * @param localeId ロケールID
     * @return リストパターン情報データモデル
     */
    public Scriptable jsFunction_getListPatternDataFamilyWithLocale(Object patternId, Object localeId) {
        // Combines the two-String argument checks of the locale variants with the family lookup.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // Identical to the checks in getListPatternDataWithLocale; either argument failing
            // dispatches the same ERR.2200.
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (!(localeId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            String patternIdConvert = (String) patternId;
            String localeIdConvert = (String) localeId;

            // Returns one ListPatternDataModel, not an array, which is the same asymmetry as
            // between getListPatternData and its locale variant.
            ListPatternDataModel ret = manager.getListPatternDataFamilyWithLocale(patternIdConvert, localeIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報数の取得
     * @param patternId リストパターンID
     * @return リストパターン情報数
     */
    public Scriptable jsFunction_getListPatternDataCount(Object patternId) {
        // Counting methods return a number inside the success result instead of model beans.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String patternIdConvert = (String) patternId;

            // The manager returns a primitive int.
            int ret = manager.getListPatternDataCount(patternIdConvert);

            // The int is boxed with Integer.valueOf so it can go through the same javaBeanToJS
            // conversion as the bean results. For example, a count of 3 reaches the script as the
            // value 3 inside the success result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * ロケールに応じたリスト表示パターン情報数を取得をします。
     * @param patternId リストパターンID
     * @param localeId ロケールID
     * @return リストパターン情報数
     */
    public Scriptable jsFunction_getListPatternDataCountWithLocale(Object patternId ,Object localeId) {
        // The locale counterpart of jsFunction_getListPatternDataCount, with both arguments
        // required to be Strings.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (!(localeId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String patternIdConvert = (String) patternId;
            String localeIdConvert = (String) localeId;

            // The argument order matches getListPatternDataWithLocale: pattern ID first, then
            // locale ID.
            int ret = manager.getListPatternDataCountWithLocale(patternIdConvert ,localeIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示パターン情報数の取得
     * @param condition 取得条件情報
     * @return リストパターン情報数
     */
    public Scriptable jsFunction_getListPatternDataListCount(Object condition) {
        // The counting counterpart of jsFunction_getListPatternDataList; it takes the same
        // condition object.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(condition instanceof ScriptableObject) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // The condition is converted into the same ListPatternSearchConditionInfo bean as in
            // the list search, so one script object can serve both calls.
            ListPatternSearchConditionInfo conditionConvert = (ListPatternSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, ListPatternSearchConditionInfo.class);

            // The int count is boxed below just as in the other count methods.
            int ret = manager.getListPatternDataListCount(conditionConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示選択カラム情報の作成
     * @param models リスト表示選択カラム情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_createSelectedColumnListData(Object models) {
        // The selected-column methods repeat the pattern-method flow with a different model type.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // The guard is the same as for patterns, but conversion below targets
            // ListPatternSelectedColumnListDataModel. The script object must therefore match that
            // model, not ListPatternDataModel.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // An array becomes ListPatternSelectedColumnListDataModel[] and goes to the manager's
            // array overload in one call.
            if (models instanceof NativeArray){
                ListPatternSelectedColumnListDataModel[] modelsConvert = (ListPatternSelectedColumnListDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel[].class);
                manager.createSelectedColumnListData(modelsConvert);
            }else{
                ListPatternSelectedColumnListDataModel modelsConvert = (ListPatternSelectedColumnListDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel.class);
                manager.createSelectedColumnListData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示選択カラム情報の更新
     * @param models リスト表示選択カラム情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_updateSelectedColumnListData(Object models) {
        // Same validation as the selected-column create method.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // The array-first ordering is kept so that arrays never take the single-model
            // conversion path.
            if (models instanceof NativeArray){
                ListPatternSelectedColumnListDataModel[] modelsConvert = (ListPatternSelectedColumnListDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel[].class);
                manager.updateSelectedColumnListData(modelsConvert);
            }else{
                ListPatternSelectedColumnListDataModel modelsConvert = (ListPatternSelectedColumnListDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel.class);
                manager.updateSelectedColumnListData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示選択カラム情報の削除
     * @param models リスト表示選択カラム情報データモデル
     * @return 実行結果
     */
    public Scriptable jsFunction_deleteSelectedColumnListData(Object models) {
        // Like the other deletions, this takes full model objects rather than IDs.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (models instanceof NativeArray){
                ListPatternSelectedColumnListDataModel[] modelsConvert = (ListPatternSelectedColumnListDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel[].class);
                // The whole converted array is deleted through one manager call, and any Exception
                // becomes one error result.
                manager.deleteSelectedColumnListData(modelsConvert);
            }else{
                ListPatternSelectedColumnListDataModel modelsConvert = (ListPatternSelectedColumnListDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternSelectedColumnListDataModel.class);
                manager.deleteSelectedColumnListData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * リスト表示選択カラム情報の取得 (既存のリスト表示パターンの場合)
     * @param patternId リストパターンID
     * @return リスト表示選択カラム情報データモデル配列
     */
    public Scriptable jsFunction_getSelectedColumnListData(Object patternId) {
        // A read counterpart of the selected-column write methods, keyed by pattern ID alone.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // The same strict String check as the other ID-based reads; null is rejected here.
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String patternIdConvert = (String) patternId;

            // The manager returns a ListPatternSelectedColumnListDataModel[], which is converted
            // for the script below.
            ListPatternSelectedColumnListDataModel[] ret = manager.getSelectedColumnListData(patternIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * カラムデータ情報の一覧取得 (リスト画面区分を指定した場合)
     * @param listPageType リスト画面区分
     * @return カラムデータデータモデル配列
     */
    public Scriptable jsFunction_getColumnDataListWithListPageType(Object listPageType) {
        // Looks up column data by list page type rather than by pattern ID.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // listPageType must already be a java.lang.String; any other value dispatches
            // ERR.2200.
            if (!(listPageType instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String listPageTypeConvert = (String) listPageType;

            // The result uses ListPatternColumnDataModel, a different model from the
            // selected-column methods above.
            ListPatternColumnDataModel[] ret = manager.getColumnDataListWithListPageType(listPageTypeConvert);

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

    //--------------------------------------------------------------------------

    /**
     * ユーザの追加実行数のみを取得します。(リスト画面区分とリストパターンIDを指定した場合)
     * @param listPageType リスト画面区分
     * @param patternId リストパターンID
     * @return ユーザの追加実行数
     */
    public Scriptable jsFunction_getUserSelectColumnListDataCountWithListPageTypeAndPatternId(Object listPageType, Object patternId) {
        // Both arguments are Strings, checked in declaration order.
        Scriptable objRet = null;

        try {
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }
            // The argument order is listPageType then patternId, both for the script and for the
            // manager call below. Swapped arguments would still pass these checks, since both are
            // Strings.
            if (!(listPageType instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if (!(patternId instanceof String) ) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String listPageTypeConvert = (String) listPageType;
            String patternIdConvert = (String) patternId;

            // The int count from the manager is boxed and converted below in the same way as the
            // other count methods.
            int ret = manager.getUserSelectColumnListDataCountWithListPageTypeAndPatternId(listPageTypeConvert ,patternIdConvert);

            // On success the script receives the count inside the success result, and any
            // Exception becomes an error result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch (Exception e) {objRet = WorkflowJsUtil.getErrorResult(e);}

        return objRet;
    }

}
