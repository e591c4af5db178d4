/*
 * Exposes rule data operations to server-side scripts as a scriptable object whose class name is
 * RuleDataManager, and passes each script function on to the RuleDataManager held in the manager
 * field. jsConstructor decides whether that manager exists: no arguments or a single string create
 * one, and any other argument shape leaves it null. Each script function runs the same steps in
 * order: check the manager, check the argument's runtime type, turn the script value into a Java
 * model or condition bean, call the matching manager method, and wrap the outcome with
 * WorkflowJsUtil. A failed check dispatches a workflow error and then returns null, while an
 * exception thrown after the checks is caught and returned as an error result object, so script
 * callers must handle both failure shapes. Write operations accept either one script object or a
 * script array and call the single or array overload to match.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.RuleDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDetailModel;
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
 * 承認ルールデータマネージャクラス。
 * <p>承認ルールデータ情報の登録、更新、取得、削除を行う。</p>
 */
public class RuleDataManagerObject extends ScriptableObject
        implements Serializable
{
    // シリアルバージョン
    private static final long serialVersionUID = -3718013085469802341L;

    // 実装クラス名
    private static final String CLASS_NAME = "RuleDataManager";

    // コンストラクター（マネージャー未生成）
    public RuleDataManagerObject()
    {
    }

    // コンストラクター
    private RuleDataManagerObject( String loginGroupId )
    {
        // This constructor is the only place the manager is built. The field is transient, so a
        // deserialized instance holds null here and every script function then fails its first
        // check with IMW.SRV.ERR.2266.
        manager = new RuleDataManager( loginGroupId );
    }

    // マネージャー
    private transient RuleDataManager manager = null;

    /**
     * AdministratorJS.RuleDataManagerのコンストラクター。
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
    {
        // A call without new, such as RuleDataManager() used as a plain function, yields null and
        // no object, so only a new expression produces a usable instance.
        if(!inNewExpr)
        {
            return null;
        }

        try
        {
            // With no arguments the manager is still created, but with a null login group id, so
            // the instance passes the 2266 check in every function.
            if( args.length == 0 )
            {
                return new RuleDataManagerObject(null);
            }
            else if( args.length == 1
                    && args[0] instanceof String )
            {
                // The instanceof check already guarantees a String, so the conversion hands back
                // the same text. Its checked exceptions are why this block carries the five catch
                // clauses below.
                return new RuleDataManagerObject( (String) JavaScriptUtility.jsToJavaBean( args[0], String.class ) );
            }

            // Reached for two or more arguments, or for one argument that is not a Java String,
            // such as a number or null. The object is returned without a manager, so the mistake
            // appears later as error 2266 from the first function called, not here.
            return new RuleDataManagerObject();
        }
        catch( IllegalConversionException e )
        {
            // Each conversion failure also falls back to a manager-less instance instead of
            // propagating. A bad constructor argument therefore never stops the new expression; it
            // only disables the object.
            return new RuleDataManagerObject();
        }
        catch( IOException e )
        {
            return new RuleDataManagerObject();
        }
        catch( InstantiationException e )
        {
            return new RuleDataManagerObject();
        }
        catch( IllegalAccessException e )
        {
            return new RuleDataManagerObject();
        }
        catch( IntrospectionException e )
        {
            return new RuleDataManagerObject();
        }
    }

    /**
     * AdministratorJS.RuleDataManager用のコンストラクタ　プロパティ定義。
     */
    public static void jsConst_RuleDataManager()
    {
    }

    /**
     * AdministratorJS.RuleDataManager用のコンストラクタ　プロパティ定義。
     */
    public static void jsConst_RuleDataManager( String loginGroupId )
    {
    }

    /**
     * 実装クラス名の取得(JavaScriptObject).
     * @return クラス名
     */
    public String getClassName()
    {
        // The script runtime reads this name to identify the object, and it matches the
        // RuleDataManager name used by the jsConst_ declarations.
        return CLASS_NAME;
    }

    /**
     * AdministratorJS.RuleDataManagerのcreateRuleData関数（JavaScriptObject）。
     * <p>承認ルールを登録する。
     */
    public Scriptable jsFunction_createRuleData( Object models ) {
        // Stays null unless the try block or the catch assigns it. The early returns below pass
        // null back to the script directly.
        Scriptable objRet = null;
        try
        {
            // Every function starts with this guard, because the manager is null whenever
            // jsConstructor received an unsupported argument shape or the object was deserialized.
            if(manager == null )
            {
                // The return null that follows is reached only if dispatchException returns
                // normally. If it throws, the catch block below turns that exception into an error
                // result instead.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                // Error 2200 marks a rejected argument type. A null or undefined argument, a
                // string or a number fails both instanceof tests and ends here without calling the
                // manager.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // The array test is made before falling back to the single-model branch, so a
                // script array such as [ruleA, ruleB] becomes a two-element RuleDataModel[] and
                // reaches the array overload in one call. The single-model branch never sees an
                // array.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.createRuleData(modelsConvert);
            }
            else
            {
                // Any script object that is not a NativeArray is turned into one RuleDataModel.
                // Properties that fail to convert raise an exception that the catch below reports.
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.createRuleData(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            // Catches conversion errors and any exception from the manager call alike, so a script
            // receives an error result object instead of a Java exception. Unlike the guard
            // failures above, this path never returns null.
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        // Holds the success result with no payload, or the error result from the catch. Write
        // operations give scripts no data back beyond success or failure.
        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのupdateRuleData関数（JavaScriptObject）。
     * <p>登録済みの承認ルールを更新する。
     */
    public Scriptable jsFunction_updateRuleData( Object models ) {
        Scriptable objRet = null;
        try
        {
            // Same guard order as createRuleData: the manager check runs before the type check, so
            // a manager-less object reports 2266 even when the argument is also invalid.
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // Update follows the same array-or-single dispatch as create, calling the
                // RuleDataModel[] overload of updateRuleData for script arrays.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.updateRuleData(modelsConvert);
            }
            else
            {
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.updateRuleData(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            // A failed update on one element of an array surfaces here as a single error result
            // for the whole call. No result is built per element.
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのdeleteRuleData関数（JavaScriptObject）。
     * <p>登録済みの承認ルールを削除する。
     */
    public Scriptable jsFunction_deleteRuleData( Object models ) {
        Scriptable objRet = null;
        try
        {
            // A delete also needs a fully built manager, so a manager-less object cannot remove
            // anything and reports 2266.
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // Delete takes whole RuleDataModel beans, not bare ids, so the script must pass
                // objects whose properties convert into the model.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.deleteRuleData(modelsConvert);
            }
            else
            {
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.deleteRuleData(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            // Any exception from deleteRuleData, including one raised part way through an array,
            // is returned as an error result instead of being rethrown.
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのcreateRuleDataFamily関数（JavaScriptObject）。
     * <p>承認ルールを登録する。
     */
    public Scriptable jsFunction_createRuleDataFamily( Object models ) {
        Scriptable objRet = null;
        try
        {
            // The Family variants run the same guards as the plain ones and differ only in which
            // manager method they call.
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // The array branch calls createRuleDataFamily with the whole converted array,
                // while a single script object reaches the single-model overload below.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.createRuleDataFamily(modelsConvert);
            }
            else
            {
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.createRuleDataFamily(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのupdateRuleDataFamily関数（JavaScriptObject）。
     * <p>登録済みの承認ルールを更新する。
     */
    public Scriptable jsFunction_updateRuleDataFamily( Object models ) {
        // The result stays null if a guard returns early, and otherwise holds the success or error
        // result built below.
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // Dispatch to the array overload of updateRuleDataFamily, as in the other write
                // functions.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.updateRuleDataFamily(modelsConvert);
            }
            else
            {
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.updateRuleDataFamily(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのdeleteRuleDataFamily関数（JavaScriptObject）。
     * <p>登録済みの承認ルールを削除する。
     */
    public Scriptable jsFunction_deleteRuleDataFamily( Object models ) {
        Scriptable objRet = null;
        try
        {
            // Manager guard for deleteRuleDataFamily. The guard always precedes argument checking.
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // A script array becomes RuleDataModel[] and reaches the array overload of
                // deleteRuleDataFamily.
                RuleDataModel[] modelsConvert = (RuleDataModel[])JavaScriptUtility.jsToJavaBean( models, RuleDataModel[].class );
                this.manager.deleteRuleDataFamily(modelsConvert);
            }
            else
            {
                RuleDataModel modelsConvert = (RuleDataModel)JavaScriptUtility.jsToJavaBean( models, RuleDataModel.class );
                this.manager.deleteRuleDataFamily(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataList関数（JavaScriptObject）。
     * <p>条件に該当する承認ルールを取得する。
     * @return 承認ルールモデルの配列
     */
    public Scriptable jsFunction_getRuleDataList( Object condition ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(condition instanceof ScriptableObject))
            {
                // Query functions accept only a ScriptableObject as the condition, so passing
                // nothing, null or a string reports 2200 and returns null.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // Properties of the script object are mapped onto a RuleDataSearchConditionInfo bean.
            // A property that cannot be converted makes jsToJavaBean throw, and the catch reports
            // it.
            RuleDataSearchConditionInfo conditionConvert = (RuleDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean( condition, RuleDataSearchConditionInfo.class );

            // The manager returns rules as a Java array, which is converted back to a script value
            // before it is handed out.
            RuleDataModel[] ret = manager.getRuleDataList(conditionConvert);

            // Unlike the write functions, the success result carries a payload: the script form of
            // the RuleDataModel array.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
        }
        catch ( Exception e )
        {
            // Errors from either conversion direction or from the query itself all end up as an
            // error result here.
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataListCount関数（JavaScriptObject）。
     * <p>条件に該当する承認ルールの件数を取得する。
     * @return 承認ルールの件数
     */
    public Scriptable jsFunction_getRuleDataListCount( Object condition ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(condition instanceof ScriptableObject))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            RuleDataSearchConditionInfo conditionConvert = (RuleDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean( condition, RuleDataSearchConditionInfo.class );

            // Uses the same condition bean as getRuleDataList, so a script can take the count and
            // then the list with one condition object.
            int ret = manager.getRuleDataListCount(conditionConvert);
            // The int is boxed before conversion; for example, a count of 3 becomes Integer 3 and
            // reaches the script as the payload of the success result.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( Integer.valueOf(ret) ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleData関数（JavaScriptObject）。
     * <p>指定承認ルールIDに該当する承認ルールが持つ全言語のデータを取得する。
     * @return 承認ルールモデルの配列
     */
    public Scriptable jsFunction_getRuleData( Object ruleId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                // ruleId must already be a Java String; a numeric id such as 100 is rejected with
                // 2200 instead of being turned into text.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // A plain cast is enough because the instanceof check above has passed, so no bean
            // conversion and none of its exceptions are involved.
            String ruleIdConvert = (String)ruleId;

            // The rule id query returns an array of RuleDataModel, not one model.
            RuleDataModel[] ret = manager.getRuleData(ruleIdConvert);

            // The array is turned into a script value and wrapped in the success result.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataFamily関数（JavaScriptObject）。
     * <p>指定承認ルールIDに該当する承認ルールが持つ全言語のデータを取得する。
     * @return 承認ルールモデルの配列
     */
    public Scriptable jsFunction_getRuleDataFamily( Object ruleId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String ruleIdConvert = (String)ruleId;

            // Same id check and cast as getRuleData, but the manager's Family query supplies the
            // returned RuleDataModel array.
            RuleDataModel[] ret = manager.getRuleDataFamily(ruleIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataWithLocale関数（JavaScriptObject）。
     * <p>指定承認ルールID・言語IDに該当する承認ルールが持つ指定言語のデータを取得する。
     * @return 承認ルールモデル
     */
    public Scriptable jsFunction_getRuleDataWithLocale( Object ruleId, Object localeId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if(!(localeId instanceof String))
            {
                // Both ids are checked separately and each failure reports the same code 2200, so
                // the script cannot tell from the code which argument was wrong.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // Both casts are guaranteed by the two checks above; if either check fails, the
            // function returns before any manager call.
            String ruleIdConvert = (String)ruleId;
            String localeIdConvert = (String)localeId;

            // With a locale the manager returns one RuleDataModel instead of an array.
            RuleDataModel ret = manager.getRuleDataWithLocale( ruleIdConvert, localeIdConvert );

            // The single model, not an array, is converted and placed in the success result.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( ret ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataCount関数（JavaScriptObject）。
     * <p>指定承認ルールIDに該当する承認ルールが持つ言語データの数を取得する。
     * @return 承認ルールの言語データ数
     */
    public Scriptable jsFunction_getRuleDataCount( Object ruleId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String ruleIdConvert = (String)ruleId;

            // Only ruleId is needed for this count; its result is boxed and converted below the
            // same way as getRuleDataListCount.
            int ret = manager.getRuleDataCount( ruleIdConvert );

            // An int such as 2 is boxed to Integer 2 so it can pass through javaBeanToJS like the
            // bean results.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( Integer.valueOf(ret) ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataCountWithLocale関数（JavaScriptObject）。
     * <p>指定承認ルールID・言語IDに該当する承認ルールが持つ指定言語のデータの件数を取得する。
     * @return 承認ルールの件数
     */
    public Scriptable jsFunction_getRuleDataCountWithLocale( Object ruleId, Object localeId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            if(!(localeId instanceof String))
            {
                // Second string check for localeId, run only after ruleId has passed.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String ruleIdConvert = (String)ruleId;
            String localeIdConvert = (String)localeId;

            // Count query keyed by both ids, returned to the script through the same boxing step
            // as the other counts.
            int ret = manager.getRuleDataCountWithLocale( ruleIdConvert, localeIdConvert );

            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( Integer.valueOf(ret) ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのcreateRuleDetailData関数（JavaScriptObject）。
     * <p>承認ルール詳細を登録する。
     */
    public Scriptable jsFunction_createRuleDetailData( Object models ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if(models instanceof NativeArray)
            {
                // Rule detail functions use RuleDetailModel instead of RuleDataModel but keep the
                // same split between array and single object.
                RuleDetailModel[] modelsConvert = (RuleDetailModel[])JavaScriptUtility.jsToJavaBean( models, RuleDetailModel[].class );
                this.manager.createRuleDetailData(modelsConvert);
            }
            else
            {
                // One script object becomes a single RuleDetailModel and reaches the single-model
                // overload of createRuleDetailData.
                RuleDetailModel modelsConvert = (RuleDetailModel)JavaScriptUtility.jsToJavaBean( models, RuleDetailModel.class );
                this.manager.createRuleDetailData(modelsConvert);
            }
            
            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのupdateRuleDetailData関数（JavaScriptObject）。
     * <p>登録済みの承認ルール詳細を更新する。
     */
    public Scriptable jsFunction_updateRuleDetailData( Object models ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if( models instanceof NativeArray )
            {
                // Arrays of detail objects go to the array overload of updateRuleDetailData in one
                // call.
                RuleDetailModel[] modelsConvert = (RuleDetailModel[])JavaScriptUtility.jsToJavaBean( models, RuleDetailModel[].class );
                this.manager.updateRuleDetailData(modelsConvert);
            }
            else
            {
                RuleDetailModel modelsConvert = (RuleDetailModel)JavaScriptUtility.jsToJavaBean( models, RuleDetailModel.class );
                this.manager.updateRuleDetailData(modelsConvert);
            }
            
            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのdeleteRuleDetailData関数（JavaScriptObject）。
     * <p>登録済みの承認ルール詳細を削除する。
     */
    public Scriptable jsFunction_deleteRuleDetailData( Object models ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray)))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // 引数のClassへの変換
            if( models instanceof NativeArray )
            {
                // Deletion of rule details takes converted RuleDetailModel beans, as for rule
                // data.
                RuleDetailModel[] modelsConvert = (RuleDetailModel[])JavaScriptUtility.jsToJavaBean( models, RuleDetailModel[].class );
                this.manager.deleteRuleDetailData(modelsConvert);
            }
            else
            {
                RuleDetailModel modelsConvert = (RuleDetailModel)JavaScriptUtility.jsToJavaBean( models, RuleDetailModel.class );
                this.manager.deleteRuleDetailData(modelsConvert);
            }

            // 戻り値をJavaScriptObjectに変換
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch ( Exception e )
        {
            // Failures from converting or deleting detail beans become an error result here.
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleUseStatusList関数（JavaScriptObject）。
     * <p>コンテンツバージョンと承認ルールの関連付けに該当するデータの一覧を取得する。
     * @return コンテンツバージョンと承認ルールの関連付けを示すモデルの配列
     */
    public Scriptable jsFunction_getRuleUseStatusList( Object condition ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(condition instanceof ScriptableObject))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // This query takes its condition as a ContentsVersionViewDataSearchConditionInfo, a
            // different bean from the rule search condition.
            ContentsVersionViewDataSearchConditionInfo conditionConvert = (ContentsVersionViewDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean( condition, ContentsVersionViewDataSearchConditionInfo.class );

            // The manager returns ContentsVersionViewDataModel entries, not rule models.
            ContentsVersionViewDataModel[] ret = manager.getRuleUseStatusList(conditionConvert);

            // Converted back to a script value and wrapped like the other list queries.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleUseStatusListCount関数（JavaScriptObject）。
     * <p>条件に該当するコンテンツバージョンと承認ルールの関連付けに該当するデータの件数を取得する。
     * @return コンテンツバージョンと承認ルールの関連付けに該当するデータの件数
     */
    public Scriptable jsFunction_getRuleUseStatusListCount( Object condition ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(condition instanceof ScriptableObject))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            ContentsVersionViewDataSearchConditionInfo conditionConvert =
                (ContentsVersionViewDataSearchConditionInfo) JavaScriptUtility.jsToJavaBean( condition, ContentsVersionViewDataSearchConditionInfo.class );

            // Counts with the same condition bean type as getRuleUseStatusList, so a script can
            // reuse one condition object for both calls.
            int ret = manager.getRuleUseStatusListCount(conditionConvert);

            // Boxed and converted like the other counts before it goes into the success result.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( Integer.valueOf(ret) ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }
    
    /**
     * AdministratorJS.RuleDataManagerのgetRuleDetailData関数（JavaScriptObject）。
     * <p>指定承認ルールIDに該当する承認ルールIDの承認ルール詳細データを取得する。
     * @return 承認ルール詳細モデルの配列
     */
    public Scriptable jsFunction_getRuleDetailData( Object ruleId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            // Cast is guaranteed by the String check above.
            String ruleIdConvert = (String)ruleId;

            // Detail records for the rule id are returned as a RuleDetailModel array.
            RuleDetailModel[] ret = manager.getRuleDetailData(ruleIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        return objRet;
    }

    /**
     * AdministratorJS.RuleDataManagerのgetRuleDataFamilyWithLocale関数（JavaScriptObject）。
     * <p>指定承認ルールID・言語IDに該当する承認ルールと、既存バージョンの承認ルールに設定された指定言語のモデルを取得する。
     * @return 承認ルールモデル（カレント＋既存ルールの設定言語）
     */
    public Scriptable jsFunction_getRuleDataFamilyWithLocale( Object ruleId, Object localeId ) {
        Scriptable objRet = null;
        try
        {
            if(manager == null )
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266") );
                return null;
            }

            // 引数の型チェック
            if(!(ruleId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }
            // localeId is checked only after ruleId has passed, and both failures use code 2200.
            if(!(localeId instanceof String))
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return null;
            }

            String ruleIdConvert = (String)ruleId;
            String localeIdConvert = (String)localeId;

            // Returns one RuleDataModel built from the Family query for the given rule and locale.
            RuleDataModel ret = manager.getRuleDataFamilyWithLocale( ruleIdConvert, localeIdConvert );

            // The single model is converted and wrapped in the success result, as in
            // getRuleDataWithLocale.
            objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( ret ) );
        }
        catch ( Exception e )
        {
            objRet = WorkflowJsUtil.getErrorResult( e );
        }

        // Null if a guard returned early, otherwise the success or error result.
        return objRet;
    }
}
