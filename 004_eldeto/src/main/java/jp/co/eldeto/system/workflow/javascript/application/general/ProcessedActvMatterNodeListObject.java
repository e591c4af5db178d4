/*
 * Exposes the processed pull-back step list to server-side JavaScript as a scriptable object.
 * jsConstructor chooses a manager constructor from the number of string arguments the script
 * passes. The two jsFunction_ query methods first call parameterCheck, then turn their script
 * arguments into a ProcessedAuthCondition bean and a typed ListSearchCondition, and pass both to
 * that manager. Any exception becomes an error result from WorkflowJsUtil rather than reaching the
 * script. finishInit publishes each CplNodePullBackType value on the constructor as a
 * "CplNodePullBackType::" prefixed string, the same string form as the public constants below.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ProcessedActvMatterNodeList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplNodePullBackModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplNodePullBackType;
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
 * 処理済みアクティビティステップリスト JavaScriptラッパークラス
 *
 */
public class ProcessedActvMatterNodeListObject extends ScriptableObject implements Serializable {
	private static final long serialVersionUID = -4931706826346371332L;

    /**
     * Joins the column-type prefix to an enum string; the constants and finishInit both build
     * their values with it, so changing it changes both sides at once.
     */
    private static final String SEPERATOR = "::";
    private static final String COLUMN_TYPE = "CplNodePullBackType";
    /**
     * Returned by getClassName and also passed as the argument of the IMW.SRV.ERR.2029 exception
     * raised when no manager exists.
     */
    private static final String CLASS_NAME = "ProcessedActvMatterNodeList";

    //カラムタイプ：CplNodePullBackType
    public static final String PULLBACK_ABLE_FLAG = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.PULLBACK_ABLE_FLAG.toString();
    /**
     * Each constant equals the value finishInit stores under the enum's own string. For example,
     * if START_DATE.toString() gives "START_DATE", this is "CplNodePullBackType::START_DATE", so
     * Java and scripts compare the same text.
     */
    public static final String START_DATE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.START_DATE.toString();
    public static final String END_DATE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.END_DATE.toString();
    public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.PRIORITY_LEVEL.toString();
    public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.SYSTEM_MATTER_ID.toString();
    public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.USER_DATA_ID.toString();
    public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.MATTER_NAME.toString();
    public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.MATTER_NUMBER.toString();
    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.FLOW_ID.toString();
    public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.FLOW_VERSION_ID.toString();
    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.FLOW_NAME.toString();
    public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_AUTH_USER_CODE.toString();
    public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_AUTH_USER_NAME.toString();
    public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_EXECUTE_USER_CODE.toString();
    public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_EXECUTE_USER_NAME.toString();
    public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_ACT_FLAG.toString();
    public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_DATE.toString();
    public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.APPLY_BASE_DATE.toString();
    public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.AUTH_USER_CODE.toString();
    public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.AUTH_USER_NAME.toString();
    public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.ACT_FLAG.toString();
    public static final String OPERATE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.OPERATE_USER_CODE.toString();
    public static final String OPERATE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.OPERATE_USER_NAME.toString();
    public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.NODE_ID.toString();
    public static final String NODE_TYPE = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.NODE_TYPE.toString();
    public static final String NODE_NAME = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.NODE_NAME.toString();
    public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.STATUS.toString();
    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplNodePullBackType.FLOW_GROUP_ID.toString();

    /**
     * Stays null after the no-argument constructor or a failed construction; being transient, it
     * is also null in a deserialized copy. parameterCheck tests it before every query.
     */
    private transient ProcessedActvMatterNodeList manager = null;

    /**
     * JavaScript用の空のコンストラクタ
     * この場合、マネージャは生成されない
     */
    public ProcessedActvMatterNodeListObject() {}

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     */
    private ProcessedActvMatterNodeListObject(String userCd) {
        manager = new ProcessedActvMatterNodeList(userCd);
    }

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     * @param localeId
     */
    private ProcessedActvMatterNodeListObject(String userCd, String localeId) {
        // Each private constructor maps one-to-one onto a manager constructor; whatever those
        // throw is caught in jsConstructor.
        manager = new ProcessedActvMatterNodeList(userCd, localeId);
    }

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     * @param loginGroupId
     * @param localeId
     */
    private ProcessedActvMatterNodeListObject(String userCd, String loginGroupId, String localeId) {
        manager = new ProcessedActvMatterNodeList(userCd, loginGroupId, localeId);
    }

    /**
     * 処理済みアクティビティステップリストオブジェクト コンストラクタ
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        // A call without new, such as a plain function call, creates nothing and yields null.
        if (!inNewExpr) {
            return null;
        }
        try {
            // The overload is chosen by exact argument count with every argument a String. For
            // example, ("u1", 42) fails the two-string test and, like zero or four arguments,
            // falls through to the manager-less constructor.
            if (args.length == 1 && args[0] instanceof String) {
                return new ProcessedActvMatterNodeListObject((String)args[0]);
            } else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new ProcessedActvMatterNodeListObject((String)args[0], (String)args[1]);
            } else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {
                return new ProcessedActvMatterNodeListObject((String)args[0], (String)args[1], (String)args[2]);
            } else {
                return new ProcessedActvMatterNodeListObject();
            }
        } catch (Exception e) {
            // A failure while building the manager is swallowed here; the object still exists, and
            // the problem only shows up as ERR.2029 on its first query.
            return new ProcessedActvMatterNodeListObject();
        }
    }

    /**
     * コンストラクタ定義 (実装しない)
     */
    public static void jsConst_ProcessedActvMatterNodeList(String userCd, String localeId) {}

    /**
     * コンストラクタ定義 (実装しない)
     */
    public static void jsConst_ProcessedActvMatterNodeList(String userCd, String loginGroupId, String localeId) {}

    /**
     * 処理済みアクティビティステップリストを取得する
     * @param processedAuthCond 処理済み権限条件
     * @param cond              検索条件
     * @return                  JSON形式のリザルトオブジェクト
     */
    public Scriptable jsFunction_getProcessedList(Object processedAuthCond, Object cond) {
        try {
            // Must run before the casts and the manager call below, which rely on cond being a
            // ListSearchConditionObject and on manager being set.
            parameterCheck(processedAuthCond, cond);

            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(
                    processedAuthCond, ProcessedAuthCondition.class);

            // The generic argument is not checked at runtime; only the ListSearchConditionObject
            // cast is verified.
            @SuppressWarnings("unchecked")
            ListSearchCondition<CplNodePullBackType> condition =
                    (ListSearchCondition<CplNodePullBackType>)((ListSearchConditionObject) cond).getListSearchCondition();

            CplNodePullBackModel[] model = manager.getProcessedList(processedAuthCondition, condition);

            // The model array is converted back to script values before being wrapped in the
            // success result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            // Every exception here, including a WorkflowException raised by parameterCheck,
            // becomes the error result returned to the script.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 処理済みアクティビティステップリストのカウントを取得する
     * @param processedAuthCond 処理済み権限条件
     * @param cond              検索条件
     * @return                  JSON形式のリザルトオブジェクト
     */
    public Scriptable jsFunction_getProcessedListCount(Object processedAuthCond, Object cond) {
        try {
            parameterCheck(processedAuthCond, cond);

            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(
                    processedAuthCond, ProcessedAuthCondition.class);

            @SuppressWarnings("unchecked")
            ListSearchCondition<CplNodePullBackType> condition =
                    (ListSearchCondition<CplNodePullBackType>)((ListSearchConditionObject) cond).getListSearchCondition();

            int rstInt = manager.getProcessedListCount(processedAuthCondition, condition);

            // The count is boxed so that it passes through the same javaBeanToJS conversion as the
            // list result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * パラメータチェック
     */
    private void parameterCheck(Object processedAuthCond, Object condition) throws WorkflowException {
        // Checks run in order (manager, authority condition, search condition), and each branch
        // returns, so only the first problem found is reported.
        if (manager == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
            return;
        }
        // Any ScriptableObject is accepted, for example a plain script object literal; null or a
        // primitive fails this test.
        if (!(processedAuthCond instanceof ScriptableObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        if (!(condition instanceof ListSearchConditionObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * JavaScriptでカラムタイプを利用するための静的な初期化処理
     *
     * @param scope JavaScriptのグローバルスコープ
     * @param ctor JavaScriptのコンストラクタ
     * @param proto JavaScriptのコンストラクタのprototype
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        // The same attribute flags go unchanged to every defineProperty call below.
        int attr = 5;

        // One constructor property is added per enum value. A newly added enum value reaches
        // scripts automatically, but its Java constant above has to be added by hand.
        for (CplNodePullBackType columnType : CplNodePullBackType.values()) {
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR
                    + columnType.toString(), attr);
        }
    }

    @Override
    public String getClassName() {
        return CLASS_NAME;
    }
}
