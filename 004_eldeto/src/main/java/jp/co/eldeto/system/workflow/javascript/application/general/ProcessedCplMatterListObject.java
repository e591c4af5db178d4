/*
 * Exposes the processed completed-matter list to server-side JavaScript through the same flow as
 * the pull-back step wrapper, but over CplMatterProcessedType columns and CplMatterModel rows.
 * jsConstructor picks a manager from one to three string arguments and otherwise builds an object
 * without one. getProcessedList and getProcessedListCount validate through parameterCheck, convert
 * the script arguments, call the manager and wrap the outcome or any exception in a WorkflowJsUtil
 * result object. finishInit puts each column type on the constructor as a
 * "CplMatterProcessedType::" prefixed string matching the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ProcessedCplMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterProcessedType;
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
 * 処理済み案件リスト JavaScriptラッパークラス
 *
 */
public class ProcessedCplMatterListObject extends ScriptableObject implements Serializable {
	private static final long serialVersionUID = -4854243076251413555L;
    /**
     * Separator between the column-type prefix and the enum string, shared by the constants and
     * finishInit.
     */
    private static final String SEPERATOR = "::";
    private static final String COLUMN_TYPE = "CplMatterProcessedType";
    /**
     * Serves as the script-visible class name and as the argument of ERR.2029 when no manager
     * exists.
     */
    private static final String CLASS_NAME = "ProcessedCplMatterList";

    //カラムタイプ：CplMatterProcessedType
    public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.MATTER_CPL_DATE.toString();
    /**
     * Same construction as the other constants: the prefix, "::" and the enum's toString. For
     * example, if PRIORITY_LEVEL gives "PRIORITY_LEVEL", this is
     * "CplMatterProcessedType::PRIORITY_LEVEL".
     */
    public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.PRIORITY_LEVEL.toString();
    public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.SYSTEM_MATTER_ID.toString();
    public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.USER_DATA_ID.toString();
    public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.MATTER_NAME.toString();
    public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.MATTER_NUMBER.toString();
    public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.FLOW_ID.toString();
    public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.FLOW_VERSION_ID.toString();
    public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.FLOW_NAME.toString();
    public static final String STATUS = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.STATUS.toString();
    public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_AUTH_USER_CODE.toString();
    public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_AUTH_USER_NAME.toString();
    public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_EXECUTE_USER_CODE.toString();
    public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_EXECUTE_USER_NAME.toString();
    public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_ACT_FLAG.toString();
    public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_DATE.toString();
    public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.APPLY_BASE_DATE.toString();
    public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_USER_CODE.toString();
    public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_USER_NAME.toString();
    public static final String AUTH_COMPANY_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_COMPANY_CODE.toString();
    public static final String AUTH_ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_ORGZ_SET_CODE.toString();
    public static final String AUTH_ORGZ_CODE = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_ORGZ_CODE.toString();
    public static final String AUTH_ORGZ_NAME = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.AUTH_ORGZ_NAME.toString();
    public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.ACT_FLAG.toString();
    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + CplMatterProcessedType.FLOW_GROUP_ID.toString();


    /**
     * Null for the empty constructor, for a swallowed construction failure, and after
     * deserialization because it is transient; both queries depend on parameterCheck catching
     * that.
     */
    private transient ProcessedCplMatterList manager = null;

    /**
     * JavaScript用の空のコンストラクタ
     * この場合、マネージャは生成されない
     */
    public ProcessedCplMatterListObject() {}

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     */
    private ProcessedCplMatterListObject(String userCd) {
        manager = new ProcessedCplMatterList(userCd);
    }

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     * @param localeId
     */
    private ProcessedCplMatterListObject(String userCd, String localeId) {
        manager = new ProcessedCplMatterList(userCd, localeId);
    }

    /**
     * ログインユーザ前提のコンストラクタ
     * @param userCd
     * @param loginGroupId
     * @param localeId
     */
    private ProcessedCplMatterListObject(String userCd, String loginGroupId, String localeId) {
        // Three strings map onto the manager's user, login group and locale constructor in that
        // order.
        manager = new ProcessedCplMatterList(userCd, loginGroupId, localeId);
    }

    /**
     * 処理済み案件リストオブジェクト コンストラクタ
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        // Only a new expression builds an object; a function-style call returns null.
        if (!inNewExpr) {
            return null;
        }

        try {
            // Argument count and String type together select the overload. For example, ("u1",
            // "ja") takes the two-argument branch, while ("u1", null) fails instanceof and gets
            // the manager-less object.
            if (args.length == 1 && args[0] instanceof String) {
                return new ProcessedCplMatterListObject((String)args[0]);
            } else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new ProcessedCplMatterListObject((String)args[0], (String)args[1]);
            } else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {
                return new ProcessedCplMatterListObject((String)args[0], (String)args[1], (String)args[2]);
            } else {
                return new ProcessedCplMatterListObject();
            }
        } catch (Exception e) {
            // Construction errors are not reported here; the caller receives an object whose
            // queries will fail the manager check.
            return new ProcessedCplMatterListObject();
        }

    }

    /**
     * コンストラクタ定義 (実装しない)
     */
    public static void jsConst_ProcessedCplMatterList(String userCd, String localeId) {}

    /**
     * コンストラクタ定義 (実装しない)
     */
    public static void jsConst_ProcessedCplMatterList(String userCd, String loginGroupId, String localeId) {}

    /**
     * 処理済み案件リストを取得する
     * @param processedAuthCond 処理済み権限条件
     * @param cond              検索条件
     * @return                  JSON形式のリザルトオブジェクト
     */
    public Scriptable jsFunction_getProcessedList(Object processedAuthCond, Object cond) {
        try {
            // Validation must come first, because the following casts and the manager call assume
            // its conditions hold.
            parameterCheck(processedAuthCond, cond);

            // Converts the script's authority-condition object into the Java bean the manager
            // expects.
            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(
                    processedAuthCond, ProcessedAuthCondition.class);

            // Unchecked cast: the column type of the wrapped condition is not verified at runtime.
            @SuppressWarnings("unchecked")
            ListSearchCondition<CplMatterProcessedType> condition =
                    (ListSearchCondition<CplMatterProcessedType>)((ListSearchConditionObject) cond).getListSearchCondition();

            // The manager performs the search; this method only adapts its inputs and output for
            // scripts.
            CplMatterModel[] model = manager.getProcessedList(processedAuthCondition, condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 処理済み案件リストのカウントを取得する
     * @param processedAuthCond 処理済み権限条件
     * @param cond              検索条件
     * @return                  JSON形式のリザルトオブジェクト
     */
    public Scriptable jsFunction_getProcessedListCount(Object processedAuthCond, Object cond) {
        try {
            // The count path repeats the list path's validation and conversions, so both accept
            // and reject the same arguments.
            parameterCheck(processedAuthCond, cond);

            ProcessedAuthCondition processedAuthCondition = (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(
                    processedAuthCond, ProcessedAuthCondition.class);

            @SuppressWarnings("unchecked")
            ListSearchCondition<CplMatterProcessedType> condition =
                    (ListSearchCondition<CplMatterProcessedType>)((ListSearchConditionObject) cond).getListSearchCondition();

            int rstInt = manager.getProcessedListCount(processedAuthCondition, condition);

            // The int is boxed to an Integer before conversion so it is wrapped the same way as
            // the list result.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            // Every exception, including one from parameterCheck, is converted into an error
            // result rather than thrown.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * パラメータチェック
     */
    private void parameterCheck(Object processedAuthCond, Object condition) throws WorkflowException {
        // Manager presence is checked before either argument, so a manager-less object reports
        // ERR.2029 even when the arguments are also wrong.
        if (manager == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
            return;
        }
        if (!(processedAuthCond instanceof ScriptableObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        // The search condition must be the wrapper object produced by the list-search-condition
        // class; a plain script object fails with ERR.2200.
        if (!(condition instanceof ListSearchConditionObject)) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }

    /**
     * JavaScriptでカラムタイプを利用するための静的な初期化処理
     *
     * @param scope   JavaScriptのグローバルスコープ
     * @param ctor    JavaScriptのコンストラクタ
     * @param proto   JavaScriptのコンストラクタのprototype
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        // These flags are applied identically to every column-type property defined below.
        int attr = 5;

        // Properties follow values() order, one per enum constant, named by its toString and
        // holding the prefixed string.
        for (CplMatterProcessedType columnType : CplMatterProcessedType.values()) {
            ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR
                    + columnType.toString(), attr);
        }
    }

    @Override
    public String getClassName() {
        return CLASS_NAME;
    }
}
