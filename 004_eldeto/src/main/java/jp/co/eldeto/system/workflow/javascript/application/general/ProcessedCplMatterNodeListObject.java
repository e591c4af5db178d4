/*
 * Exposes the completed-matter node list manager to server-side script. A script builds the object
 * with one to three string arguments, then calls getProcessedList or getProcessedListCount with an
 * authority-condition script object and a ListSearchConditionObject. Each call runs
 * parameterCheck, converts the authority object into a ProcessedAuthCondition bean, hands both
 * conditions to the manager, and wraps the result or any exception as a WorkflowJsUtil result
 * object. finishInit publishes one read-only constant per CplNodeType on the script constructor,
 * holding the same "CplNodeType::" strings as the public Java fields.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ProcessedCplMatterNodeList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterProcessedType;
import jp.co.eldeto.foundation.workflow.application.model.column.CplNodeType;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessedAuthCondition;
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
 * The manager field is the only per-instance state. One of the private constructors sets it. It
 * stays null after the public no-argument constructor or a jsConstructor fallback, and every
 * script method relies on parameterCheck to catch that state. Each public String constant is
 * "CplNodeType" + "::" + the enum constant's toString, which is the same value finishInit assigns
 * for that enum constant.
 */
public class ProcessedCplMatterNodeListObject extends ScriptableObject implements Serializable {
    private static final long serialVersionUID = 8346502583061677635L;
    /** セパレータ */
    private static final String SEPERATOR = "::";
    /** カラム分類 */
    private static final String COLUMN_TYPE = "CplNodeType";
    /** オブジェクト名 */
    private static final String CLASS_NAME = ProcessedCplMatterNodeList.class.getSimpleName();
    /** START_DATE */
    public static final String START_DATE = COLUMN_TYPE + SEPERATOR + CplNodeType.START_DATE.toString();
    /** END_DATE */
    public static final String END_DATE = COLUMN_TYPE + SEPERATOR + CplNodeType.END_DATE.toString();
    /** PRIORITY_LEVEL */
    public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplNodeType.PRIORITY_LEVEL.toString();
    /** SYSTEM_MATTER_ID */
    public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.SYSTEM_MATTER_ID.toString();
    /** USER_DATA_ID */
    public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.USER_DATA_ID.toString();
    /** MATTER_NAME */
    public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.MATTER_NAME.toString();
    /** MATTER_NUMBER */
    public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplNodeType.MATTER_NUMBER.toString();
    /** FLOW_ID */
    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.FLOW_ID.toString();
    /** FLOW_VERSION_ID */
    public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.FLOW_VERSION_ID.toString();
    /** FLOW_NAME */
    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.FLOW_NAME.toString();
    /** APPLY_AUTH_USER_CODE */
    public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_AUTH_USER_CODE.toString();
    /** APPLY_AUTH_USER_NAME */
    public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_AUTH_USER_NAME.toString();
    /** APPLY_EXECUTE_USER_CODE */
    public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_EXECUTE_USER_CODE.toString();
    /** APPLY_EXECUTE_USER_NAME */
    public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_EXECUTE_USER_NAME.toString();
    /** APPLY_ACT_FLAG */
    public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_ACT_FLAG.toString();
    /** APPLY_DATE */
    public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_DATE.toString();
    /** APPLY_BASE_DATE */
    public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplNodeType.APPLY_BASE_DATE.toString();
    /** AUTH_USER_CODE */
    public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_USER_CODE.toString();
    /** AUTH_USER_NAME */
    public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_USER_NAME.toString();
    /** AUTH_COMPANY_CODE */
    public static final String AUTH_COMPANY_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_COMPANY_CODE.toString();
    /** AUTH_ORGZ_SET_CODE */
    public static final String AUTH_ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_ORGZ_SET_CODE.toString();
    /** AUTH_ORGZ_CODE */
    public static final String AUTH_ORGZ_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_ORGZ_CODE.toString();
    /** AUTH_ORGZ_NAME */
    public static final String AUTH_ORGZ_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.AUTH_ORGZ_NAME.toString();
    /** ACT_FLAG */
    public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplNodeType.ACT_FLAG.toString();
    /** OPERATE_USER_CODE */
    public static final String OPERATE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodeType.OPERATE_USER_CODE.toString();
    /** OPERATE_USER_NAME */
    public static final String OPERATE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.OPERATE_USER_NAME.toString();
    /** NODE_ID */
    public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.NODE_ID.toString();
    /** NODE_TYPE */
    public static final String NODE_TYPE = COLUMN_TYPE + SEPERATOR + CplNodeType.NODE_TYPE.toString();
    /** NODE_NAME */
    public static final String NODE_NAME = COLUMN_TYPE + SEPERATOR + CplNodeType.NODE_NAME.toString();
    /** STATUS */
    public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplNodeType.STATUS.toString();
    /** FLOW_GROUP_ID */
    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplNodeType.FLOW_GROUP_ID.toString();

    /**
     * マネージャ.
     */
    private transient ProcessedCplMatterNodeList manager = null;

    /**
     * 空のコンストラクタ.
     */
    public ProcessedCplMatterNodeListObject(){

    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     * @throws WorkflowException 基盤で例外発生
     */
    private ProcessedCplMatterNodeListObject(String userCd) throws WorkflowException {
        // A WorkflowException from building the manager propagates to jsConstructor, which
        // swallows it and returns a manager-less object instead.
        this.manager = new ProcessedCplMatterNodeList(userCd);
    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     * @param localeId ロケールＩＤ
     * @throws WorkflowException 基盤で例外発生
     */
    private ProcessedCplMatterNodeListObject(String userCd, String localeId) throws WorkflowException {
        this.manager = new ProcessedCplMatterNodeList(userCd, localeId);
    }

    /**
     * コンストラクタ.
     *
     * @param userCd ユーザーコード
     * @param loginGroupId ログイン組織セットID
     * @param localeId ロケールID
     * @throws WorkflowException 基盤で例外発生
     */
    private ProcessedCplMatterNodeListObject(String userCd, String loginGroupId ,String localeId) throws WorkflowException {
        // Arguments map by position, so the three-string script form is read as (userCd,
        // loginGroupId, localeId).
        this.manager = new ProcessedCplMatterNodeList(userCd, loginGroupId ,localeId);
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
        // If the script calls this as a plain function rather than with new, it gets null and no
        // object is built.
        if (!inNewExpr) {
            return null;
        }
        try{
            // The overload is chosen only by argument count and whether every argument is a
            // String. For example, ("u1", "ja") picks the two-argument constructor, while ("u1",
            // 5), no arguments or four strings fall through to the no-argument constructor.
            if(args.length == 1 && args[0] instanceof String){
                return new ProcessedCplMatterNodeListObject((String)args[0]);
            }else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new ProcessedCplMatterNodeListObject((String)args[0], (String)args[1]);
            }else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
                return new ProcessedCplMatterNodeListObject((String)args[0], (String)args[1], (String)args[2]);
            }else{
                return new ProcessedCplMatterNodeListObject();
            }
        }catch(Exception e){
            // Construction failures are not reported here. The object comes back without a
            // manager, and the problem only shows up when a list method runs parameterCheck and
            // finds the manager null.
            return new ProcessedCplMatterNodeListObject();
        }
    }

    /**
     * クラス : ProcessedCplMatterNodeList のJS内プロパティ宣言.<br/>
     */
    public static void jsConst_ProcessedCplMatterNodeList(String userCd, String localeId) {
        // コンストラクタ
    }

    /**
     * クラス : ProcessedCplMatterNodeList のJS内プロパティ宣言.<br/>
     */
    public static void jsConst_ProcessedCplMatterNodeList(String userCd, String loginGroupId ,String localeId) {
        // コンストラクタ
    }

    /**
     * メソッド : ProcessedCplMatterNodeList のリストを取得する.
     *
     * @param processedAuthCond 処理済み権限条件
     * @param cond リスト検索条件
     * @return 処理済み完了案件ノードリスト
     *
     * @see ListSearchConditionObject
     */
    public Scriptable jsFunction_getProcessedList(Object processedAuthCond, Object cond){
        try {
            // Validation runs before any cast. Any exception raised by the dispatcher or by the
            // steps below is caught at the end of this method and returned as an error result.
            this.parameterCheck(processedAuthCond,cond);
            // JavaScriptUtility turns the script object's properties into a ProcessedAuthCondition
            // bean for the manager.
            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition)JavaScriptUtility.jsToJavaBean(processedAuthCond, ProcessedAuthCondition.class);
            // The cast depends on parameterCheck having confirmed that cond is a
            // ListSearchConditionObject. The unwrapped condition is keyed by CplNodeType columns.
            ListSearchCondition<CplNodeType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            // The manager receives both conditions as built and returns the matching nodes as a
            // CplNodeModel array.
            CplNodeModel[] model = this.manager.getProcessedList(processedAuthCondition,condition);
            // The array is converted to a script value and wrapped as a success result, so callers
            // inspect one result object on both the success and the failure path.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            // Because Exception is caught here, the script receives WorkflowJsUtil's error result
            // built from e rather than a Java exception.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * メソッド : ProcessedCplMatterNodeList の件数を取得する.
     *
     * @param processedAuthCond 処理済み権限条件
     * @param cond リスト検索条件
     * @return 処理済み完了案件ノードの件数
     *
     * @see ListSearchConditionObject
     */
    public Scriptable jsFunction_getProcessedListCount(Object processedAuthCond, Object cond){
        try {
            // Uses the same validation and conversion steps as getProcessedList, but the manager
            // returns only the number of matching nodes.
            this.parameterCheck(processedAuthCond,cond);
            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition)JavaScriptUtility.jsToJavaBean(processedAuthCond, ProcessedAuthCondition.class);
            ListSearchCondition<CplNodeType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            int rstInt = this.manager.getProcessedListCount(processedAuthCondition,condition);
            // The int count goes through javaBeanToJS so it arrives in the same success-result
            // shape as the list.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * パラメータチェック<br>
     * @param processedAuthCond 処理済み権限条件
     * @param condition リスト検索条件
     * @throws WorkflowException エラーダイアログ表示用例外
     */
    private void parameterCheck(Object processedAuthCond,Object condition) throws WorkflowException{
        // The checks run in a fixed order and each branch returns after dispatching. One call
        // therefore reports at most one problem, and a missing manager takes priority over bad
        // arguments.
        if (this.manager == null) {
            // マネージャが生成されていない
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", "ProcessedCplMatterNodeList"));
            return;
        }

        // instanceof is false for null, so a null authority condition gets the same
        // IMW.SRV.ERR.2200 as an object of the wrong type.
        if(processedAuthCond instanceof ScriptableObject == false){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // The condition must be the ListSearchConditionObject wrapper itself, because callers
        // unwrap it by cast. A plain script object with similar properties is rejected.
        if(condition instanceof ListSearchConditionObject == false){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * クラス : ProcessedCplMatterNodeList のJS内プロパティ宣言.<br/>
     *
     * @param scope スコープとなるオブジェクト
     * @param ctor FunctionObjectのインストール先
     * @param prototype ScriptableObjectのインストール先
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable prototype) {
        // READONLY together with PERMANENT stops scripts from reassigning or deleting these
        // constructor properties.
        final int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
        // One constructor property is defined per CplNodeType value. Its name is the
        // enum's toString and its value is "CplNodeType::" plus that same string.
        for(CplNodeType columnType : CplNodeType.values()){
            // Iterating CplNodeType.values() keeps the constructor's constants in step with the
            // enum without listing them here.
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
        }
    }

    @Override
    public String getClassName(){
        // Reports the wrapped manager's simple class name, ProcessedCplMatterNodeList, instead of
        // this wrapper's own class name.
        return CLASS_NAME;
    }
}
