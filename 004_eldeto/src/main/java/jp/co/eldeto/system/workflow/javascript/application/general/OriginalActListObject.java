/*
 * Wraps an OriginalActList in a scriptable object so script code can query lists and counts of
 * original-act records for personal, application and authority acts. jsConstructor chooses a
 * constructor by how many string arguments it gets, and that constructor builds the
 * OriginalActList held in the manager field. Every jsFunction_ method shares that manager. Each
 * query method runs parameterCheck, unwraps the search condition from a
 * ListSearchConditionNoMatterPropertyObject, calls the matching OriginalActList method and
 * converts the Java result to a script value. Results and failures both come back as
 * WorkflowJsUtil result objects rather than as thrown exceptions, and finishInit publishes the
 * application column keys on the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.OriginalActList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAppliActType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalPersActType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionNoMatterPropertyObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class OriginalActListObject extends ScriptableObject implements Serializable {

    private static final long serialVersionUID = 1283141592024669980L;

    /**
     * Prefix of every column key built here and in finishInit. Each key is this prefix, "::" and
     * an enum value's toString; for example, NO is "OriginalAppliActType::" followed by
     * OriginalAppliActType.NO.toString().
     */
    private static final String COLUMN_TYPE = "OriginalAppliActType";

    private static final String SEPERATOR = "::";

    /**
     * Returned by getClassName and passed as the argument of the IMW.SRV.ERR.2029 error, so it is
     * also the name reported when the object has no manager.
     */
    private static final String CLASS_NAME = "OriginalActList";

    /**
     * The public column keys give Java code, as constants, the same strings that finishInit
     * attaches to the script constructor.
     */
    public static final String NO =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.NO.toString();

    public static final String START_DATE =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.START_DATE.toString();

    public static final String LIMIT_DATE =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.LIMIT_DATE.toString();

    public static final String FLOW_ID =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.FLOW_ID.toString();

    public static final String FLOW_NAME =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.FLOW_NAME.toString();

    public static final String NOTE =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.NOTE.toString();

    public static final String APPLY_AUTH =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.APPLY_AUTH.toString();

    public static final String APPROVE_AUTH =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.APPROVE_AUTH.toString();

    public static final String ORIGINAL_ACT_USER_CODE =
        COLUMN_TYPE + SEPERATOR + OriginalAppliActType.ORIGINAL_ACT_USER_CODE.toString();

    public static final String ORIGINAL_ACT_TARGET_TYPE =
        COLUMN_TYPE + SEPERATOR + OriginalAuthActType.ORIGINAL_ACT_TARGET_TYPE.toString();

    public static final String ORIGINAL_ACT_TARGET_CODE =
        COLUMN_TYPE + SEPERATOR + OriginalAuthActType.ORIGINAL_ACT_USER_CODE.toString();

    /**
     * Set only by the argument-taking constructors. It stays null for the no-arg constructor and
     * after a failed construction. Because it is transient, it is also null after Java
     * deserialization, and parameterCheck then reports IMW.SRV.ERR.2029 for every query.
     */
    private transient OriginalActList manager = null;

    /**
     * Leaves manager null. jsConstructor uses it as the fallback when it cannot match or build a
     * manager, so the object exists but every query returns an error result.
     */
    public OriginalActListObject() {
    }

    private OriginalActListObject(String userCd) {
        this.manager = new OriginalActList(userCd);
    }

    private OriginalActListObject(String userCd, String localeId) {
        this.manager = new OriginalActList(userCd, localeId);
    }

    private OriginalActListObject(String userCd, String loginGroupId, String localeId) {
        this.manager = new OriginalActList(userCd, loginGroupId, localeId);
    }

    /**
     * Outside a new expression it returns null. Exactly one, two or three arguments that are all
     * strings select user code; user code and locale id; or user code, login group id and locale
     * id. Any other shape, such as two arguments where the second is a number, falls to the no-arg
     * constructor. An exception while building the OriginalActList is swallowed the same way, so
     * the script only sees it when a later query fails.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        if(!inNewExpr){
            return null;
        }
        try {
            if(args.length == 1 && args[0] instanceof String){
                return new OriginalActListObject((String) args[0]);
            }else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new OriginalActListObject((String) args[0], (String) args[1]);
            }else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {
                return new OriginalActListObject((String) args[0], (String) args[1], (String) args[2]);
            }else{
                return new OriginalActListObject();
            }
        } catch (Exception e) {
            return new OriginalActListObject();
        }
    }

    public static void jsConst_OriginalActList(String userCd, String localeId) {
    }

    public static void jsConst_OriginalActList(String userCd, String loginGroupId, String localeId) {
    }

    /**
     * Returns the personal original-act rows matching cond as a script value inside a success
     * result. Any exception from the check, the cast or the manager is caught and returned through
     * getErrorResult, so the script always receives a result object.
     */
    public Scriptable jsFunction_getPersList(Object cond) {
        try {
            parameterCheck(cond);

            // getListSearchCondition gives an untyped condition, so narrowing it to
            // OriginalPersActType columns is an unchecked cast.
            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalPersActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            OriginalPersActModel[] model = this.manager.getPersList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Same check and condition as getPersList, but it asks the manager for the number of matching
     * rows. The int is boxed so that javaBeanToJS receives an object.
     */
    public Scriptable jsFunction_getPersListCount(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalPersActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            int rstInt = this.manager.getPersListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Lists application original acts. The condition is typed with OriginalAppliActType, the same
     * enum whose values finishInit exposes as column keys.
     */
    public Scriptable jsFunction_getAppliList(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            OriginalAppliActModel[] model = this.manager.getAppliList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    public Scriptable jsFunction_getAppliListCount(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            int rstInt = this.manager.getAppliListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Returns SimpleUserModel records, using an OriginalAppliActType condition as getAppliList
     * does.
     */
    public Scriptable jsFunction_getPersAppliUserList(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            SimpleUserModel[] model = this.manager.getPersAppliUserList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Count counterpart of getPersAppliUserList, boxed like the other count methods.
     */
    public Scriptable jsFunction_getPersAppliUserListCount(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAppliActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            int rstInt = this.manager.getPersAppliUserListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Lists authority original acts, with the condition typed by OriginalAuthActType. finishInit
     * does not publish these enum values on the constructor.
     */
    public Scriptable jsFunction_getAuthList(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAuthActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            OriginalAuthActModel[] model = this.manager.getAuthList(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    public Scriptable jsFunction_getAuthListCount(Object cond) {
        try {
            parameterCheck(cond);

            @SuppressWarnings("unchecked")
            ListSearchConditionNoMatterProperty<OriginalAuthActType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
            int rstInt = this.manager.getAuthListCount(condition);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Checks, in order, that a manager exists (IMW.SRV.ERR.2029 with CLASS_NAME) and that the
     * argument is a ListSearchConditionNoMatterPropertyObject (IMW.SRV.ERR.2200). A null condition
     * fails the instanceof test. Each failure is handed to WorkflowExceptionDispatcher, and the
     * method then returns without running later checks. If the dispatcher throws, the calling
     * jsFunction_ method's catch turns that into an error result.
     */
    private void parameterCheck(Object condition) throws WorkflowException {
        if(this.manager == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029",
                    CLASS_NAME)
            );
            return;
        }

        if(! (condition instanceof ListSearchConditionNoMatterPropertyObject)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")
            );
            return;
        }
    }

    /**
     * For each OriginalAppliActType value, defines a constructor property named by the value's
     * toString and holding the prefixed column key. For example, the NO value yields a property
     * holding the same string as the NO constant.
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
        int attr = 5;

        for (OriginalAppliActType columnType : OriginalAppliActType.values()) {
            ctor.defineProperty(
                    columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), 5);
        }
    }

    /**
     * The script-visible class name, equal to CLASS_NAME.
     */
    public String getClassName() {
        return CLASS_NAME;
    }

}
