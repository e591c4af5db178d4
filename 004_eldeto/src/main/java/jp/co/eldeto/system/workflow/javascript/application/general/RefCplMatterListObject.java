/*
 * Exposes the reference list of completed matters to server-side script in the same shape as the
 * active-matter wrapper. jsConstructor builds a RefCplMatterList manager from one to three string
 * arguments, falling back to a manager-less object. getRefList and getRefListCount validate
 * through parameterCheck, unwrap the ListSearchConditionObject, query the manager and wrap the
 * outcome with WorkflowJsUtil. finishInit adds a read-only constructor constant for every
 * CplMatterType, valued "CplMatterType::" plus the enum's toString, which equals the public Java
 * fields.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.RefCplMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterRefModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterType;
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
 * The only per-instance state is the transient manager. It is null for the no-argument
 * constructor, after a failed construction, and after deserialization, and parameterCheck guards
 * against each of these cases. Each public constant is "CplMatterType" + "::" + the enum
 * constant's toString.
 */
public class RefCplMatterListObject extends ScriptableObject implements Serializable {
    private static final long serialVersionUID = 9136994185863145968L;
    /** セパレータ */
    private static final String SEPERATOR = "::";
    /** カラム分類 */
    private static final String COLUMN_TYPE = "CplMatterType";
    /** オブジェクト名 */
    private static final String CLASS_NAME = RefCplMatterList.class.getSimpleName();
    /** MATTER_CPL_DATE */
    public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + CplMatterType.MATTER_CPL_DATE.toString();
    /** PRIORITY_LEVEL */
    public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplMatterType.PRIORITY_LEVEL.toString();
    /** SYSTEM_MATTER_ID */
    public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplMatterType.SYSTEM_MATTER_ID.toString();
    /** USER_DATA_ID */
    public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplMatterType.USER_DATA_ID.toString();
    /** MATTER_NAME */
    public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterType.MATTER_NAME.toString();
    /** MATTER_NUMBER */
    public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplMatterType.MATTER_NUMBER.toString();
    /** FLOW_ID */
    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplMatterType.FLOW_ID.toString();
    /** FLOW_VERSION_ID */
    public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplMatterType.FLOW_VERSION_ID.toString();
    /** FLOW_NAME */
    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplMatterType.FLOW_NAME.toString();
    /** STATUS */
    public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplMatterType.STATUS.toString();
    /** APPLY_AUTH_USER_CODE */
    public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_AUTH_USER_CODE.toString();
    /** APPLY_AUTH_USER_NAME */
    public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_AUTH_USER_NAME.toString();
    /** APPLY_EXECUTE_USER_CODE */
    public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_EXECUTE_USER_CODE.toString();
    /** APPLY_EXECUTE_USER_NAME */
    public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_EXECUTE_USER_NAME.toString();
    /** APPLY_ACT_FLAG */
    public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_ACT_FLAG.toString();
    /** APPLY_DATE */
    public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_DATE.toString();
    /** APPLY_BASE_DATE */
    public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplMatterType.APPLY_BASE_DATE.toString();
    /** FLOW_GROUP_ID */
    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplMatterType.FLOW_GROUP_ID.toString();

    /**
     * マネージャ.
     */
    private transient RefCplMatterList manager = null;

    /**
     * 空のコンストラクタ.
     */
    public RefCplMatterListObject(){

    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     */
    private RefCplMatterListObject(String userCd){
        // No checked exception is declared, but jsConstructor catches any runtime exception thrown
        // while building the manager.
        this.manager = new RefCplMatterList(userCd);
    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     * @param localeId ロケールＩＤ
     */
    private RefCplMatterListObject(String userCd, String localeId){
        this.manager = new RefCplMatterList(userCd, localeId);
    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     * @param loginGroupId ログイン組織セットID
     * @param localeId ロケールID
     */
    private RefCplMatterListObject(String userCd, String loginGroupId ,String localeId){
        // Arguments map by position, so the three-string script form is read as (userCd,
        // loginGroupId, localeId).
        this.manager = new RefCplMatterList(userCd, loginGroupId ,localeId);
    }

    /**
     * JSコンストラクタ.
     * 引数が合わない場合や生成に失敗した場合は、マネージャを持たないオブジェクトを返す.
     *
     * @param cx Context クラス
     * @param args Object の配列
     * @param ctorObj Function クラス
     * @param inNewExpr inNewExpr
     * @return ScriptableObject
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
        // A call made without new returns null, and no manager is created.
        if (!inNewExpr) {
            return null;
        }
        try{
            // The overload is picked by argument count plus a String test on every argument. Three
            // strings pick the three-argument form; mixed types or more than three arguments give
            // a manager-less object.
            if(args.length == 1 && args[0] instanceof String){
                return new RefCplMatterListObject((String)args[0]);
            }else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new RefCplMatterListObject((String)args[0], (String)args[1]);
            }else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
                return new RefCplMatterListObject((String)args[0], (String)args[1], (String)args[2]);
            }else{
                return new RefCplMatterListObject();
            }
        }catch(Exception e){
            // The failure is swallowed here. The script only learns of it through parameterCheck's
            // IMW.SRV.ERR.2029 on the first list call.
            return new RefCplMatterListObject();
        }
    }

    /**
     * クラス : RefCplMatterList のJS内プロパティ宣言.<br/>
     */
    public static void jsConst_RefCplMatterList(String userCd, String localeId) {
        // コンストラクタ
    }

    /**
     * クラス : RefCplMatterList のJS内プロパティ宣言.<br/>
     */
    public static void jsConst_RefCplMatterList(String userCd, String loginGroupId ,String localeId) {
        // コンストラクタ
    }

    /**
     * メソッド : RefCplMatterList のリストを取得する.
     *
     * @param cond リスト検索条件
     * @return 完了案件参照リスト
     *
     * @see ListSearchConditionObject
     */
    public Scriptable jsFunction_getRefList(Object cond){
        try {
            // Validation runs before the cast below. Any exception from here on, whether raised
            // through the dispatcher or by the manager, ends in the catch block.
            this.parameterCheck(cond);
            // The unwrapped condition is keyed by CplMatterType columns, the same values
            // finishInit publishes on the constructor.
            ListSearchCondition<CplMatterType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            // The manager returns the matching completed matters as a CplMatterRefModel array.
            CplMatterRefModel[] model = this.manager.getRefList(condition);
            // The array is converted for script use and placed in the success result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            // Errors are turned into WorkflowJsUtil's error result, so the script never receives a
            // raw Java exception from this call.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * メソッド : RefCplMatterList の件数を取得する.
     *
     * @param cond リスト検索条件
     * @return 完了案件参照リストの件数
     *
     * @see ListSearchConditionObject
     */
    public Scriptable jsFunction_getRefListCount(Object cond){
        try {
            this.parameterCheck(cond);
            ListSearchCondition<CplMatterType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            // Uses the same checks and condition as getRefList, but the manager returns only the
            // number of matching matters.
            int rstInt = this.manager.getRefListCount(condition);
            // The int count goes through javaBeanToJS so it comes back in the same success-result
            // shape as the list.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * パラメータチェック<br>
     *
     * @param condition リスト検索条件
     * @throws WorkflowException エラーダイアログ表示用例外
     */
    private void parameterCheck(Object condition) throws WorkflowException{
        // Returning right after each dispatch means at most one error per call, and a missing
        // manager is reported before any argument problem.
        if (this.manager == null) {
            // マネージャが生成されていない
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "RefCplMatterList"));
            return;
        }

        // instanceof rejects null as well as any other type, so both get IMW.SRV.ERR.2200.
        if(condition instanceof ListSearchConditionObject == false){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * クラス : RefCplMatterList のJS内プロパティ宣言.<br/>
     *
     * @param scope スコープとなるオブジェクト
     * @param ctor FunctionObjectのインストール先
     * @param prototype ScriptableObjectのインストール先
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable prototype) {
        // READONLY together with PERMANENT keeps scripts from overwriting or deleting the column
        // constants.
        final int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
        // Looping over CplMatterType.values() gives the constructor exactly one property per enum
        // value, named by its toString.
        for(CplMatterType columnType : CplMatterType.values()){
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
    }

    @Override
    public String getClassName(){
        // Reports the manager class's simple name, RefCplMatterList, instead of this wrapper's own
        // name.
        return CLASS_NAME;
    }
}
