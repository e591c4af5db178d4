/*
 * Wraps a RefActvMatterAdminList manager as a script object that returns ActvMatterModel records,
 * or their count, for a search condition and an optional wkfOpeAdmorCode string. jsConstructor
 * decides whether a manager is created. Both jsFunction_ methods run parameterCheck, unwrap the
 * ListSearchConditionObject, call the manager and turn the result into a WorkflowJsUtil success
 * result through JavaScriptUtility.javaBeanToJS. Any exception becomes an error result. finishInit
 * publishes the ActvMatterAdminType column keys on the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.RefActvMatterAdminList;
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
 * JavaScript : RefActvMatterAdminList
 * 
 */

public class RefActvMatterAdminListObject extends ScriptableObject implements Serializable{

	/** UID */
	private static final long serialVersionUID = 4316597392966485744L;
	/** セパレータ */
	private static final String SEPERATOR = "::";
	/** カラムタイプ */
	private static final String COLUMN_TYPE = "ActvMatterAdminType";
	/** クラス名 */
	private static final String CLASS_NAME = "RefActvMatterAdminList";
	
	// プロパティ定義
	public static final String LAST_PROCESS_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.LAST_PROCESS_DATE.toString();
	/**
	 * Each key is COLUMN_TYPE, then "::", then the enum constant's toString(). This matches the
	 * values finishInit defines, so Java code and scripts compare the same strings.
	 */
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.PRIORITY_LEVEL.toString();
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.SYSTEM_MATTER_ID.toString();
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.USER_DATA_ID.toString();
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.MATTER_NAME.toString();
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.MATTER_NUMBER.toString();
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.FLOW_ID.toString();
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.FLOW_VERSION_ID.toString();
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.FLOW_NAME.toString();
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_AUTH_USER_CODE.toString();
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_AUTH_USER_NAME.toString();
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_EXECUTE_USER_CODE.toString();
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_EXECUTE_USER_NAME.toString();
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_ACT_FLAG.toString();
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_DATE.toString();
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.APPLY_BASE_DATE.toString();
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + ActvMatterAdminType.FLOW_GROUP_ID.toString();
	
	/**
	 * 管理者業務リストManagerクラス
	 */
	private transient RefActvMatterAdminList manager = null;

	/**
	 * Leaves manager null. Both list calls on such an object then hit the IMW.SRV.ERR.2029 branch
	 * of parameterCheck and end with an error result.
	 */
	public RefActvMatterAdminListObject() {
	}

    private RefActvMatterAdminListObject(String loginGroupId, String localeId) {
    	this.manager = new RefActvMatterAdminList(loginGroupId, localeId);
    }
	
	/**
	 * Returns null when not called with new. No arguments gives a manager built with (null, null),
	 * one String is taken as the locale, and two Strings as group and locale. Any other shape, and
	 * any exception during creation, yields an object without a manager.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if(!inNewExpr) {
            return null;
        }
        try{
            if(args.length == 0) {
            	return new RefActvMatterAdminListObject(null, null);
            }else if(args.length == 1 && args[0] instanceof String) {
				return new RefActvMatterAdminListObject(null, (String)args[0]);
			}else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new RefActvMatterAdminListObject((String)args[0], (String)args[1]);
			}
            return new RefActvMatterAdminListObject();
        }
        catch(Exception e) {
            return new RefActvMatterAdminListObject();
        }
	}
	
	/**
	 * 以下と同等
	 * this.RefActvMatterAdminList.getActvMatterList(cond, wkfOpeAdmorCode)
	 */
	public Scriptable jsFunction_getActvMatterList(Object cond, Object wkfOpeAdmorCode){
		
		ActvMatterModel[] rstObj;
		try {
			// The code may be null or a String. parameterCheck rejects any other type before the
			// String cast in the manager call, and that cast accepts null.
			parameterCheck(cond, wkfOpeAdmorCode);
			ListSearchCondition<ActvMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			rstObj = manager.getActvMatterList(condition, (String)wkfOpeAdmorCode);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstObj));
		} catch (Exception e) {
			// Exceptions from the check, the cast or the manager all become an error result object
			// rather than a script exception.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 以下と同等
	 * this.RefActvMatterAdminList.getActvMatterListCount(cond, wkfOpeAdmorCode)
	 */
	public Scriptable jsFunction_getActvMatterListCount(Object cond, Object wkfOpeAdmorCode){
		
		int rstInt;
		try {
			parameterCheck(cond, wkfOpeAdmorCode);
			ListSearchCondition<ActvMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			rstInt = manager.getActvMatterListCount(condition, (String)wkfOpeAdmorCode);
			// The count goes through javaBeanToJS in the same way as the list result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 引数チェックを行います。
	 * @param condition 条件
	 * @param wkfOpeAdmorCode ユーザーコード
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object condition, Object wkfOpeAdmorCode) throws WorkflowException {
		// Order matters. A missing manager is reported first, then a condition that is not a
		// ListSearchConditionObject (including null), then a code that is neither null nor a
		// String, such as a number. Each branch returns after dispatching.
		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
		if(!(condition instanceof ListSearchConditionObject)) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		// Null passes here and reaches the manager as a null code.
		if( wkfOpeAdmorCode != null && !(wkfOpeAdmorCode instanceof String)) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * Adds one constructor property for each ActvMatterAdminType constant. Each is named by the
	 * constant's toString() and holds the "::"-joined key, so a script reads the key from the
	 * constructor property of the same name.
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// attribute flags for the column constants defined on the constructor
		int attr = 5;
		for(ActvMatterAdminType columnType : ActvMatterAdminType.values()) {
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
	public static void jsConst_RefActvMatterAdminList(String localeId) {
	}
	
	public static void jsConst_RefActvMatterAdminList(String loginGroupId, String localeId) {
	}
}
