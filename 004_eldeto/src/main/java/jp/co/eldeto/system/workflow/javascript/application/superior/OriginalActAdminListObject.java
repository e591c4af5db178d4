/*
 * Wraps an OriginalActAdminList manager as a script object so scripts can fetch the Pers, Appli,
 * PersAppliUser and Auth lists, and their counts, for a search condition. jsConstructor decides
 * whether a manager is created. Each jsFunction_ method runs parameterCheck, unwraps the
 * script-side condition, calls the matching manager method and turns the result into a
 * WorkflowJsUtil success result through JavaScriptUtility.javaBeanToJS. Any exception along the
 * way comes back as an error result instead of reaching the script. finishInit publishes the
 * OriginalAppliActAdminType column keys on the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAppliActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalPersActAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.OriginalActAdminList;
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

/**
 * JavaScript : OriginalActAdminList
 * 
 */
public class OriginalActAdminListObject extends ScriptableObject implements Serializable {

	/** UID */
	private static final long serialVersionUID = -1249423059911548756L;
	/** セパレータ */
	private static final String SEPERATOR = "::";
	/** カラムタイプ */
	private static final String COLUMN_TYPE = "OriginalAppliActAdminType";
	/** クラス名 */
	private static final String CLASS_NAME = "OriginalActAdminList";
	
	/**
	 * Each key is COLUMN_TYPE, then "::", then the enum constant's toString(). finishInit defines
	 * the same text, so NO here equals the value of the constructor property named after
	 * OriginalAppliActAdminType.NO.
	 */
	public final static String NO                       = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.NO.toString(); 
	public final static String TARGET_ACT_USER_CODE     = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.TARGET_ACT_USER_CODE.toString(); 
	public final static String START_DATE               = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.START_DATE.toString(); 
	public final static String LIMIT_DATE               = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.LIMIT_DATE.toString(); 
	public final static String ORIGINAL_ACT_USER_CODE   = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.ORIGINAL_ACT_USER_CODE.toString(); 
	public final static String FLOW_ID                  = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.FLOW_ID.toString(); 
	public final static String FLOW_NAME                = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.FLOW_NAME.toString(); 
	public final static String NOTE                     = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.NOTE.toString(); 
	public final static String APPLY_AUTH               = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.APPLY_AUTH.toString(); 
	public final static String APPROVE_AUTH             = COLUMN_TYPE + SEPERATOR + OriginalAppliActAdminType.APPROVE_AUTH.toString(); 
	
	/**
	 * 管理者業務リストManagerクラス
	 */
	private transient OriginalActAdminList manager = null;
	
	/**
	 * Leaves manager null. Every jsFunction_ call on such an object then hits the IMW.SRV.ERR.2029
	 * branch of parameterCheck and ends with an error result.
	 */
	public OriginalActAdminListObject() {
	}

	/**
	 * Either argument may be null. jsConstructor passes null for the login group when only a
	 * locale is given, and null for both when there are no arguments.
	 */
	private OriginalActAdminListObject(String loginGroupId, String localeId) {
		this.manager = new OriginalActAdminList(loginGroupId, localeId);
	}
	
	/**
	 * Returns null when not called with new. No arguments gives (null, null), one String gives
	 * (null, locale), and two Strings give (group, locale). Any other shape, such as one number or
	 * three arguments, uses the no-argument constructor. So does any exception while the manager
	 * is created, so the problem shows up later as the manager-missing error rather than at
	 * construction.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
	    if(!inNewExpr) {
	        return null;
	    }
	    try {
	        if(args.length == 0) {
	            return new OriginalActAdminListObject(null, null);
	        }else if(args.length == 1 && args[0] instanceof String) {
				return new OriginalActAdminListObject(null, (String)args[0]);
			}else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new OriginalActAdminListObject((String)args[0], (String)args[1]);
            }
	        return new OriginalActAdminListObject();
	    }
	    catch(Exception e) {
	        return new OriginalActAdminListObject();
	    }
	}

	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getPersList(cond)
	 */
	public Scriptable jsFunction_getPersList(Object cond){

		OriginalPersActModel[] model = null;
		
		try {
			// Must run before the cast below: it reports a missing manager or a condition that is
			// not a ListSearchConditionNoMatterPropertyObject. Anything it, the cast or the
			// manager throws is handled by the catch.
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalPersActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			model = manager.getPersList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			// Every exception raised in the try block, whether from parameterCheck, the cast or
			// the manager, becomes an error result object instead of being thrown into the script.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
		
	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getPersListCount(cond)
	 */
	public Scriptable jsFunction_getPersListCount(Object cond){
		
		int rstInt;
		try {
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalPersActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			rstInt = manager.getPersListCount(condition);
			// The int count goes through the same javaBeanToJS and getSuccessResult path as the
			// list results.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getAppliList(cond)
	 */
	public Scriptable jsFunction_getAppliList(Object cond){

		OriginalAppliActModel[] model = null;
		
		try {
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			model = manager.getAppliList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
		
	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getAppliListCount(cond)
	 */
	public Scriptable jsFunction_getAppliListCount(Object cond){
		
		int rstInt;
		try {
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			rstInt = manager.getAppliListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getPersAppliUserList(cond)
	 */
	public Scriptable jsFunction_getPersAppliUserList(Object cond){

		SimpleUserModel[] model = null;
		
		try {
			parameterCheck(cond);
			// This search uses the OriginalAppliActAdminType condition type, the same one
			// getAppliList uses.
			ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			model = manager.getPersAppliUserList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getPersAppliUserListCount(cond)
	 */
	public Scriptable jsFunction_getPersAppliUserListCount(Object cond){
		
		int rstInt;
		try {
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			rstInt = manager.getPersAppliUserListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getAuthList(cond)
	 */
	public Scriptable jsFunction_getAuthList(Object cond){

		OriginalAuthActModel[] model = null;
		
		try {
			parameterCheck(cond);
			// Auth lists use OriginalAuthActAdminType columns, while finishInit and the public
			// keys cover only OriginalAppliActAdminType.
			ListSearchConditionNoMatterProperty<OriginalAuthActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			model = manager.getAuthList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 以下と同等
	 * this.OriginalActAdminList.getAuthListCount(cond)
	 */
	public Scriptable jsFunction_getAuthListCount(Object cond){
		
		int rstInt;
		try {
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<OriginalAuthActAdminType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			rstInt = manager.getAuthListCount(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数チェックを行います。
	 * @param condition 条件
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object condition) throws WorkflowException {
		// Checks run in order and stop at the first failure: a missing manager is reported before
		// the condition's type is examined. The return after each dispatch ends the check at that
		// point.
		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
		// A null condition also fails this instanceof test and gets IMW.SRV.ERR.2200.
		if(!(condition instanceof ListSearchConditionNoMatterPropertyObject)) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * Defines one constructor property for each OriginalAppliActAdminType constant. Each is named
	 * by the constant's toString() and holds the same "::"-joined key as the static fields, so
	 * scripts can pass column keys without building the prefix themselves.
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// attribute flags for the column constants defined on the constructor
		int attr = 5;
		for(OriginalAppliActAdminType columnType : OriginalAppliActAdminType.values()) {
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
	}
	
	/**
	 * Returns CLASS_NAME, which is also sent with the manager-missing error.
	 */
	public String getClassName() {
		return CLASS_NAME;
	}
	
	/**
	 * Both overloads have empty bodies; construction is done in jsConstructor.
	 */
	public static void jsConst_OriginalActAdminList(String localeId) {
	}
	
	public static void jsConst_OriginalActAdminList(String loginGroupId, String localeId) {
	}
}
