/*
 * Wraps a ProcessedActvMatterList so script code can fetch or count matters the user has already
 * processed, as ActvMatterPullBackModel rows. jsConstructor builds the shared manager from one to
 * three string arguments, or falls back to an object without a manager. Both query methods run
 * parameterCheck and convert the first script argument into a ProcessedAuthCondition bean. They
 * then unwrap the search condition from a ListSearchConditionObject and pass both to the manager.
 * WorkflowJsUtil wraps the outcome as a success or error result instead of throwing, and
 * finishInit publishes the ActvMatterPullBackType column keys on the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ProcessedActvMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterPullBackModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterPullBackType;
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

public class ProcessedActvMatterListObject extends ScriptableObject implements Serializable {

    private static final long serialVersionUID = 1045006295315719100L;

    private static final String SEPERATOR = "::";

    /**
     * Prefix for column keys. Each key is this name, "::" and an ActvMatterPullBackType value's
     * toString, the same form finishInit defines on the constructor.
     */
    private static final String COLUMN_TYPE = "ActvMatterPullBackType";

    private static final String CLASS_NAME = "ProcessedActvMatterList";

    /**
     * Java constants for the column keys, one per listed ActvMatterPullBackType value, matching
     * the strings that finishInit stores on the constructor.
     */
    public static final String PULLBACK_ABLE_FLAG =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.PULLBACK_ABLE_FLAG.toString();

    public static final String LAST_PROCESS_DATE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.LAST_PROCESS_DATE.toString();

    public static final String PRIORITY_LEVEL =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.PRIORITY_LEVEL.toString();

    public static final String SYSTEM_MATTER_ID =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.SYSTEM_MATTER_ID.toString();

    public static final String USER_DATA_ID =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.USER_DATA_ID.toString();

    public static final String MATTER_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.MATTER_NAME.toString();

    public static final String MATTER_NUMBER =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.MATTER_NUMBER.toString();

    public static final String FLOW_ID =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.FLOW_ID.toString();

    public static final String FLOW_VERSION_ID =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.FLOW_VERSION_ID.toString();

    public static final String FLOW_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.FLOW_NAME.toString();

    public static final String APPLY_AUTH_USER_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_AUTH_USER_CODE.toString();

    public static final String APPLY_AUTH_USER_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_AUTH_USER_NAME.toString();

    public static final String APPLY_EXECUTE_USER_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_EXECUTE_USER_CODE.toString();

    public static final String APPLY_EXECUTE_USER_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_EXECUTE_USER_NAME.toString();

    public static final String APPLY_ACT_FLAG =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_ACT_FLAG.toString();

    public static final String APPLY_DATE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_DATE.toString();

    public static final String APPLY_BASE_DATE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.APPLY_BASE_DATE.toString();

    public static final String ACT_FLAG =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.ACT_FLAG.toString();

    public static final String AUTH_USER_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_USER_NAME.toString();

    public static final String AUTH_USER_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_USER_CODE.toString();

    public static final String AUTH_COMPANY_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_COMPANY_CODE.toString();

    public static final String AUTH_ORGZ_SET_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_ORGZ_SET_CODE.toString();

    public static final String AUTH_ORGZ_CODE =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_ORGZ_CODE.toString();

    public static final String AUTH_ORGZ_NAME =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.AUTH_ORGZ_NAME.toString();

    public static final String FLOW_GROUP_ID =
        COLUMN_TYPE + SEPERATOR + ActvMatterPullBackType.FLOW_GROUP_ID.toString();

    /**
     * Null unless one of the argument-taking constructors succeeded. Because it is transient, it
     * is also null after Java deserialization, and parameterCheck then reports IMW.SRV.ERR.2029.
     */
    private transient ProcessedActvMatterList manager = null;

    public ProcessedActvMatterListObject() {
    }

    private ProcessedActvMatterListObject(String userCd) {
        this.manager = new ProcessedActvMatterList(userCd);
    }

    private ProcessedActvMatterListObject(String userCd, String localeId) {
        this.manager = new ProcessedActvMatterList(userCd, localeId);
    }

    private ProcessedActvMatterListObject(String userCd, String loginGroupId, String localeId) {
        this.manager = new ProcessedActvMatterList(userCd, loginGroupId, localeId);
    }

    /**
     * Returns null when not called with new. Exactly one, two or three string arguments select
     * user code; user code and locale id; or user code, login group id and locale id. Any other
     * count, a non-string argument, or an exception while building the manager yields a
     * manager-less object whose queries return error results.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        if(!inNewExpr){
            return null;
        }
        try {
            if(args.length == 1 && args[0] instanceof String){
                return new ProcessedActvMatterListObject((String) args[0]);
            }else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new ProcessedActvMatterListObject((String) args[0], (String) args[1]);
            }else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {
                return new ProcessedActvMatterListObject((String) args[0], (String) args[1], (String) args[2]);
            }else{
                return new ProcessedActvMatterListObject();
            }
        } catch (Exception e) {
            return new ProcessedActvMatterListObject();
        }
    }

    public static void jsConst_ProcessedActvMatterList(String userCd, String localeId) {
    }

    public static void jsConst_ProcessedActvMatterList(String userCd, String loginGroupId, String localeId) {
    }

    /**
     * processedAuthCond is a script object that jsToJavaBean maps onto ProcessedAuthCondition.
     * cond must be a ListSearchConditionObject, not the no-matter-property variant. The manager's
     * rows become a script value in a success result, and any exception from checking, conversion,
     * the cast or the query becomes an error result.
     */
    public Scriptable jsFunction_getProcessedList(Object processedAuthCond, Object cond) {
        try {
            parameterCheck(processedAuthCond, cond);

            ProcessedAuthCondition processedAuthCondition =
                (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(processedAuthCond, ProcessedAuthCondition.class);
            @SuppressWarnings("unchecked")
            ListSearchCondition<ActvMatterPullBackType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            ActvMatterPullBackModel[] model = this.manager.getProcessedList(processedAuthCondition, condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Takes the same two arguments and checks as getProcessedList but returns the number of
     * matching rows, boxed for javaBeanToJS.
     */
    public Scriptable jsFunction_getProcessedListCount(Object processedAuthCond, Object cond) {
        try {
            parameterCheck(processedAuthCond, cond);

            ProcessedAuthCondition processedAuthCondition =
                (ProcessedAuthCondition) JavaScriptUtility.jsToJavaBean(processedAuthCond, ProcessedAuthCondition.class);
            @SuppressWarnings("unchecked")
            ListSearchCondition<ActvMatterPullBackType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
            int rstInt = this.manager.getProcessedListCount(processedAuthCondition, condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Checks, in order, that a manager exists (IMW.SRV.ERR.2029 with CLASS_NAME), that the first
     * argument is a ScriptableObject, and that the second is a ListSearchConditionObject (both
     * IMW.SRV.ERR.2200). Null fails either instanceof test. The first failure goes to
     * WorkflowExceptionDispatcher and the method returns, skipping later checks. If the dispatcher
     * throws, the calling method catches it.
     */
    private void parameterCheck(Object processedAuthCond, Object condition) throws WorkflowException {
        if(this.manager == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
                    CLASS_NAME)
            );
            return;
        }

        if(! (processedAuthCond instanceof ScriptableObject)){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }

        if(! (condition instanceof ListSearchConditionObject)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }
    }

    /**
     * Defines one constructor property per ActvMatterPullBackType value, named by its toString and
     * holding the prefixed key. A script can therefore read the key for a column from the
     * constructor under that column's name.
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        int attr = 5;

        for (ActvMatterPullBackType columnType : ActvMatterPullBackType.values()) {
            ctor.defineProperty(
                    columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), 5);
        }
    }

    /**
     * Script-facing class name, also passed to the missing-manager error.
     */
    public String getClassName() {
        return CLASS_NAME;
    }

}
