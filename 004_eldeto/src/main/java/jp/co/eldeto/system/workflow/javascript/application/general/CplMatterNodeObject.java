/*
 * Exposes a CplMatterNode manager to scripts as a host object whose class name is CplMatterNode.
 * jsConstructor picks one of three private constructors by argument count, and that constructor
 * builds the manager. Each jsFunction_ method then runs parameterCheck, casts the script
 * arguments, queries the manager for models, and wraps the answer with WorkflowJsUtil as a success
 * or error result. The manager field is the only per-object state and every query relies on it. An
 * object built with no arguments, or with arguments that do not match, has no manager, so each of
 * its queries ends in an error result. finishInit publishes the CnfmAuthUserType values as
 * read-only constants on the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.CplMatterNode;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.SortConditionForAuthUserObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

// ドキュメントオブジェクト CplMatterNode
public class CplMatterNodeObject extends ScriptableObject implements Serializable
{
    /**
     * The manager field is transient, so Java serialization leaves it out. A deserialized object
     * therefore comes back with a null manager, and its queries fail the manager check in
     * parameterCheck.
     */
    private static final long serialVersionUID = 1724415282938288051L;
    
    /** 区切り文字 */
    private static final String SEPERATOR = "::";
    
    /** 承認列挙型__クラス識別子 */
    private static final String CONFIRM_COLUMN_TYPE = "CnfmAuthUserType";
    
    /** ドキュメントオブジェクト識別子 */
    private static final String CLASS_NAME = "CplMatterNode";
    
    /**
     * 承認列挙型__利用者コード
     */
    public static final String USER_CODE = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.USER_CODE.toString();
    
    
    /**
     * 承認列挙型__利用者名
     */
    public static final String USER_NAME = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.USER_NAME.toString();
    
    
    /**
     * 承認列挙型__完了フラグ
     */
    public static final String CONFIRM_CPL_FLAG = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.CONFIRM_CPL_FLAG.toString();
    
    /** 管理クラス */
    private transient CplMatterNode manager = null;
    
    /**
     * コンストラクタ(引数無し)
     */
    public CplMatterNodeObject()
    {

    }
    
    /**
     * コンストラクタ(引数__実行可能な申請ノードのID)
     * 
     * @param systemMatterId 実行可能な申請ノードID
     */
    private CplMatterNodeObject(String systemMatterId)
    {
        // This is the one-argument path from jsConstructor. If CplMatterNode throws here,
        // jsConstructor catches the exception and returns a manager-less object instead.
        this.manager = new CplMatterNode(systemMatterId);
    }
    
    /**
     * コンストラクタ(引数__ロケールID、実行可能な申請ノードID)
     * 
     * @param localeId ロケールID
     * @param systemMatterId 実行可能な申請ノードID
     */
    private CplMatterNodeObject(String localeId, String systemMatterId)
    {
        // Argument order follows the script call new CplMatterNode(localeId, systemMatterId): the
        // locale comes first and the node ID last.
        this.manager = new CplMatterNode(localeId, systemMatterId);
    }
    
    /**
     * コンストラクタ(引数__ログングループID、ロケールID、実行可能な申請ノードID)
     * 
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param systemMatterId 実行可能な申請ノードID
     */
    private CplMatterNodeObject(String loginGroupId, String localeId, String systemMatterId)
    {
        // Argument order follows the script call new CplMatterNode(loginGroupId, localeId,
        // systemMatterId).
        this.manager = new CplMatterNode(loginGroupId, localeId, systemMatterId);
    }
    
    /**
     * CplMatterNodeクラスインスタンス生成<br>
     * CplMatterNode()<br><br>
     * 
     * 引数がない場合、ドキュメントオブジェクトのみ生成<br>
     * CplMatterNode(systemMatterId)<br><br>
     * 
     * systemMatterId(String) 実行可能な申請ノードID<br><br>
     * 
     * 申請ノードを取得し、CplMatterNodeの管理クラスを作成<br>
     * CplMatterNode(localeId, systemMatterId)<br><br>
     * 
     * localeId(String) ロケールID<br>
     * systemMatterId(String) 実行可能な申請ノードID<br><br>
     * 
     * 申請ノードを取得し、CplMatterNodeの管理クラスを作成<br>
     * CplMatterNode(loginGroupId, localeId, systemMatterId)<br><br>
     * 
     * loginGroupId(String) ログイングループID<br>
     * localeId(String) ロケールID<br>
     * systemMatterId(String) 実行可能な申請ノードID<br><br>
     * 
     * @param cx コンテキスト
     * @param args コンストラクタ引数
     * @param ctorObj ファンクションオブジェクト
     * @param inNewExpr New演算子を利用したことを表すflag
     * @return コンストラクタ
     */
    public static Object jsConstructor(final Context cx, final Object[] args, final Function ctorObj,
            final boolean inNewExpr)
    {
        // A plain function call without new builds nothing and returns null to the script.
        if (!inNewExpr)
        {
        // call されたときは何もなし
            return null;
        }
        
        // Any exception from the CplMatterNode constructors is swallowed here. The script still
        // receives an object, and the failure shows up only as error results from later method
        // calls.
        try
        {
            // Each branch needs an exact argument count and a String in every position. For
            // example, new CplMatterNode("ja", 42) fails the two-argument test because 42 is not a
            // String, and so falls through to the manager-less object below.
            if (args.length == 1 && args[0] instanceof String)
            {
            // (引数__実行可能な申請ノードID)の場合
                return new CplMatterNodeObject((String) args[0]);
            }
            else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String)
            {
            // (引数__ロケールID、実行可能な申請ノードID)の場合
                return new CplMatterNodeObject((String) args[0], (String) args[1]);
            }
            else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String
                    && args[2] instanceof String)
            {
            // (引数__ログングループID、ロケールID、実行可能な申請ノードID)の場合
                return new CplMatterNodeObject((String) args[0], (String) args[1], (String) args[2]);
            }
        }
        catch (Exception e)
        {
            // 例外が発生した場合(想定外)
            return new CplMatterNodeObject();
        }
        
        // Reached with zero arguments, more than three, or any non-String argument. The returned
        // object has no manager, so every jsFunction_ call on it reports an error.
        return new CplMatterNodeObject();
    }
    
    /**
     * jsConst_CplMatterNodeアノテーション
     * 
     * @param localeId ロケールID
     * @param systemMatterId 申請ID
     */
    public static void jsConst_CplMatterNode(final String localeId, final String systemMatterId)
    {
    }
    
    /**
     * jsConst_CplMatterNodeアノテーション
     * 
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param systemMatterId 申請ID
     */
    public static void jsConst_CplMatterNode(final String loginGroupId, final String localeId,
            final String systemMatterId)
    {
    }
    
    /**
     * getCnfmAuthUserList
     * 
     * @param nodeId 申請ノードID
     * @param cond ソート条件
     * @return 確認者情報
     */
    public Scriptable jsFunction_getCnfmAuthUserList(final Object nodeId, final Object cond)
    {
        // Every query method follows the same order: check first, then cast, call the manager, and
        // wrap the result. Any exception along the way lands in the catch and becomes an error
        // result rather than propagating to the script.
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId, cond);
            
            // Unwraps the script-side sort condition into the typed SortConditionForAuthUser that
            // the manager expects. The cast relies on parameterCheck having seen a
            // SortConditionForAuthUserObject.
            final SortConditionForAuthUser<CnfmAuthUserType> condition = ((SortConditionForAuthUserObject) cond)
                    .getSortConditionForAuthUser();
            
            // The cast of nodeId to String relies on the instanceof String test in parameterCheck.
            CnfmAuthUserModel[] model = manager.getCnfmAuthUserList((String) nodeId, condition);
            
            // javaBeanToJS turns the model array into a script value before WorkflowJsUtil wraps
            // it as a success result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getCnfmAuthUserListCount
     * 
     * @param nodeId 申請ノードID
     * @return 確認者件数
     */
    public Scriptable jsFunction_getCnfmAuthUserListCount(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // The count comes straight from the manager for the given node ID.
            int rstInt = this.manager.getCnfmAuthUserListCount((String) nodeId);
            
            // The primitive count is boxed into an Integer so it can pass through javaBeanToJS
            // like the model results.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getMatterNode
     * 
     * @param nodeId 申請ノードID
     * @return 申請ノード情報
     */
    public Scriptable jsFunction_getMatterNode(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // Returns the single node model for nodeId. Whatever the manager returns is passed on
            // unchanged to javaBeanToJS.
            MatterNodeModel model = manager.getMatterNode((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getExecNodeConfig
     * 
     * @param nodeId 申請ノードID
     * @return ノード操作設定情報
     */
    public Scriptable jsFunction_getExecNodeConfig(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // Fetches the operation settings model for the node.
            MatterNodeConfigModel model = manager.getExecNodeConfig((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getProcessHistoryList
     * 
     * @param nodeId 申請ノードID
     * @return 履歴情報
     */
    public Scriptable jsFunction_getProcessHistoryList(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // The history list comes back as an array and is converted as a whole.
            MatterProcessHistoryModel[] model = manager.getProcessHistoryList((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getProcessHistoryListCount
     * 
     * @param nodeId 申請ノードID
     * @return 履歴件数
     */
    public Scriptable jsFunction_getProcessHistoryListCount(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // The history count is boxed for conversion in the same way as
            // getCnfmAuthUserListCount.
            int rstInt = manager.getProcessHistoryListCount((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getProcessHistoryLatest
     * 
     * @param nodeId 申請ノードID
     * @return 最新履歴情報
     */
    public Scriptable jsFunction_getProcessHistoryLatest(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // Only the latest history entry is returned, as a single model rather than an array.
            MatterProcessHistoryModel model = manager.getProcessHistoryLatest((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getExecProcessTargetList
     * 
     * @param nodeId 申請ノードID
     * @return 実行申請フロー情報
     */
    public Scriptable jsFunction_getExecProcessTargetList(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // Fetches the flow targets for execution. The master list below uses the same node ID
            // but a different manager method.
            ProcessTargetModel[] model = manager.getExecProcessTargetList((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * getMasterProcessTargetList
     * 
     * @param nodeId 申請ノードID
     * @return マスタ申請フロー情報
     */
    public Scriptable jsFunction_getMasterProcessTargetList(final Object nodeId)
    {
        try
        {
        // 管理クラス、パラメータチェック
            parameterCheck(nodeId);
            
            // Same shape as getExecProcessTargetList, but it reads the master flow targets.
            ProcessTargetModel[] model = manager.getMasterProcessTargetList((String) nodeId);
            
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        }
        catch (Exception e)
        {
        // 失敗した場合
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * パラメータチェック(1引数)
     * 
     * @param nodeId 申請ノードID
     * @throws WorkflowException エラーが発生した場合
     */
    private void parameterCheck(final Object nodeId)
            throws WorkflowException
    {
    
        // The manager check runs before the argument check. A manager-less object therefore
        // reports IMW.SRV.ERR.2029, with CLASS_NAME in the message, even when nodeId is also bad.
        if (this.manager == null)
        {
        // 管理クラスがインスタンス化されていない場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2029", CLASS_NAME));
            // Returning here skips the nodeId check, so at most one exception is dispatched per
            // call.
            return;
        }
        
        // The instanceof test rejects null as well as any non-String value.
        if (!(nodeId instanceof String))
        {
        // 取得不可能な申請ノードIDが指定されている場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            return;
        }
    }
    
    /**
     * パラメータチェック(2引数)
     * 
     * @param nodeId 申請ノードID
     * @param sortCondition ソート条件
     * @throws WorkflowException エラーが発生した場合
     */
    private void parameterCheck(final Object nodeId, final Object sortCondition)
            throws WorkflowException
    {
    
        // Same manager check as the one-argument overload, so both overloads report the same
        // IMW.SRV.ERR.2029 for an object without a manager.
        if (this.manager == null)
        {
        // 管理クラスがインスタンス化されていない場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2029", CLASS_NAME));
            return;
        }
        
        // The nodeId is checked before the sort condition, so a call with both arguments bad
        // reports only this one.
        if (!(nodeId instanceof String))
        {
        // 取得不可能な申請ノードIDが指定されている場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            return;
        }
        
        // Both a bad node ID and a bad sort condition use IMW.SRV.ERR.2200. The code alone does
        // not show which argument was rejected.
        if (!(sortCondition instanceof SortConditionForAuthUserObject))
        {
        // 取得不可能なソート条件が指定されている場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            return;
        }
    }
    
    /**
     * finishInit
     * 
     * @param scope スコープ
     * @param ctor ファンクションオブジェクト
     * @param proto プロトタイプ
     */
    public static void finishInit(final Scriptable scope, final FunctionObject ctor, final Scriptable proto)
    {
        // With READONLY and PERMANENT set, scripts can neither reassign nor delete the constants
        // defined below.
        int attr = (ScriptableObject.READONLY | ScriptableObject.PERMANENT);
        
        // One constructor property is defined per enum value, so a value added to CnfmAuthUserType
        // is published without any change here.
        for (CnfmAuthUserType columnType : CnfmAuthUserType.values())
        {
            // The property name is the enum's toString, and its value is CONFIRM_COLUMN_TYPE +
            // "::" + that same string. This is the formula used for USER_CODE, USER_NAME and
            // CONFIRM_CPL_FLAG, so the script constant and the matching Java constant hold equal
            // strings.
            ctor.defineProperty(columnType.toString(), CONFIRM_COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
    }
    
    @Override
    public String getClassName()
    {
        // Returns the same CLASS_NAME string that parameterCheck places in the IMW.SRV.ERR.2029
        // error.
        return CLASS_NAME;
    }
    
}
