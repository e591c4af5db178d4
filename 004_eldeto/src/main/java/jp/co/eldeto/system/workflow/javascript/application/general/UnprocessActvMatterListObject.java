/*
 * Wraps an unprocessed-matter list manager as a script-callable object. A script builds it with
 * one to three strings, which pick the manager constructor. Each jsFunction_ method does the same
 * steps: check the arguments, turn the script auth condition into a ProcessAuthCondition bean,
 * unwrap the search condition, call the manager, and wrap the array or count in a success result.
 * Any exception becomes an error result instead of reaching the script. finishInit puts one key
 * string per ActvMatterUnprocessType value on the constructor, in the same form as the public
 * constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UnprocessActvMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterUnprocessType;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition;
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
 * 未処理案件リスト機能JavaScriptクラス。
 *
 */
public class UnprocessActvMatterListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = -4854243076251413555L;

	/**
	 * Joins the type prefix and the enum text, so a value whose toString is X gives the key
	 * "ActvMatterUnprocessType::X".
	 */
	private static final String SEPERATOR = "::";

	
	private static final String COLUMN_TYPE = "ActvMatterUnprocessType";
	/**
	 * Returned by getClassName and passed as the argument of error IMW.SRV.ERR.2029 when no
	 * manager exists.
	 */
	private static final String CLASS_NAME = "UnprocessActvMatterList";
	
	//プロセス関連
	/** 最終処理日 */
	public static final String LAST_PROCESS_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.LAST_PROCESS_DATE.toString();	
	/** 優先度 */
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.PRIORITY_LEVEL.toString();							
	/** 案件ID */
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.SYSTEM_MATTER_ID.toString();							
	
	/** ユーザ定義データID */
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.USER_DATA_ID.toString();									

	//案件関連
	/** 案件名 */
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.MATTER_NAME.toString();											
	/** 案件番号 */
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.MATTER_NUMBER.toString();											
	/** フローID */
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.FLOW_ID.toString();													
	/** フローバージョンID */
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.FLOW_VERSION_ID.toString();											
	/** フロー名 */
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.FLOW_NAME.toString();												
	/** 申請ユーザ（ユーザコード）*/
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_AUTH_USER_CODE.toString();							
	
	/** 申請ユーザ（ユーザ名）*/
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_AUTH_USER_NAME.toString();							
	
	/** 申請者（ユーザコード）*/
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_EXECUTE_USER_CODE.toString();						
	
	/** 申請者（ユーザ名）*/
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_EXECUTE_USER_NAME.toString();
	
	/** 申請代行有無 */
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_ACT_FLAG.toString();												
	/** 申請日時 */
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_DATE.toString();														
	/** 申請基準日 */
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.APPLY_BASE_DATE.toString();												

	/**
	 * Column keys for the authorized user, built the same way as the keys above.
	 */
	public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_USER_CODE.toString();												
	public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_USER_NAME.toString();												

	/**
	 * Column keys for the authorized company, organization set and organization, built like the
	 * other keys.
	 */
	public static final String AUTH_COMPANY_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_COMPANY_CODE.toString();	
	public static final String AUTH_ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_ORGZ_SET_CODE.toString();												

	public static final String AUTH_ORGZ_CODE = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_ORGZ_CODE.toString();											
	public static final String AUTH_ORGZ_NAME = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.AUTH_ORGZ_NAME.toString();

    /** フローグループID */
    public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + ActvMatterUnprocessType.FLOW_GROUP_ID.toString();
	
	/**
	 * Stays null when the no-arg constructor is used, and is skipped by Java serialization, so a
	 * deserialized instance also has none. Both check methods test for null before any manager
	 * call.
	 */
	private transient UnprocessActvMatterList manager = null;
	
	/**
	 * Leaves manager null. jsConstructor also falls back to this constructor, so such an instance
	 * fails only when a list method is called.
	 */
	public UnprocessActvMatterListObject() { }
	
	/**
	 * The one-, two- and three-argument constructors each forward their strings unchanged to the
	 * matching UnprocessActvMatterList constructor.
	 */
	private UnprocessActvMatterListObject(String userCd){
		this.manager = new UnprocessActvMatterList(userCd);
	}

	private UnprocessActvMatterListObject(String userCd, String localeId){
		this.manager = new UnprocessActvMatterList(userCd, localeId);
	}

	private UnprocessActvMatterListObject(String userCd, String loginGroupId, String localeId){
		this.manager = new UnprocessActvMatterList(userCd, loginGroupId, localeId);
	}

	/**
	 * Chooses the overload by argument count when every argument is a String. For example, ("u01",
	 * "ja") uses the two-argument form. A non-String argument, another count, or an exception from
	 * the manager constructor gives an instance without a manager. A call without new returns
	 * null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		if( !inNewExpr ){ return null; }
		try{
			// Only the length and the types are checked here, so a string of any content is
			// accepted at this point.
			if (args.length == 1 && args[0] instanceof String) {
				return new UnprocessActvMatterListObject( (String)args[0] );
			} else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new UnprocessActvMatterListObject( (String)args[0], (String)args[1] );
			} else if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {
				return new UnprocessActvMatterListObject( (String)args[0], (String)args[1], (String)args[2] );
			} else {
				return new UnprocessActvMatterListObject();
			}
		}catch(Exception e){
			return new UnprocessActvMatterListObject();
		}
	}

	/**
	 * Both bodies are empty; calling them has no effect.
	 */
	public static void jsConst_UnprocessActvMatterList( String userCd, String localeId ){ }
	public static void jsConst_UnprocessActvMatterList( String userCd, String loginGroupId, String localeId ){ }

	/**
	 * Checks the flag as well as the two conditions, passes it to the manager as a Boolean, and
	 * returns the models converted by javaBeanToJS inside a success result.
	 */
	public Scriptable jsFunction_getLumpProcessList( Object procAuthCond, Object noOrgzConditionFlag, Object cond) {
		try{
			// This check must run before the casts below, so a wrong argument type fails as a
			// coded workflow error rather than a ClassCastException.
			parameterCheck2(procAuthCond, noOrgzConditionFlag, cond);

			ProcessAuthCondition processAuthCondition
			= (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean( procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvMatterUnprocessType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			// The Boolean cast depends on parameterCheck2 having confirmed the flag's type.
			ActvMatterModel[] model = manager.getLumpProcessList( processAuthCondition, (Boolean)noOrgzConditionFlag, condition);
			return WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(model) );
		} catch( Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Takes the same arguments and checks as getLumpProcessList, but returns the manager's int
	 * count, converted by javaBeanToJS, inside a success result.
	 */
	public Scriptable jsFunction_getLumpProcessListCount( Object procAuthCond, Object noOrgzConditionFlag, Object cond) {
		try{

			parameterCheck2(procAuthCond, noOrgzConditionFlag, cond);

			ProcessAuthCondition processAuthCondition
			= (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean( procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvMatterUnprocessType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			int rstInt = manager.getLumpProcessListCount( processAuthCondition,  (Boolean)noOrgzConditionFlag, condition);
			return WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(rstInt) );
		} catch( Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}




	/**
	 * Like getLumpProcessList but without the flag, so it uses the three-step parameterCheck and
	 * manager.getProcessList.
	 */
	public Scriptable jsFunction_getProcessList( Object procAuthCond, Object cond) {
		try{

			parameterCheck(procAuthCond, cond);

			ProcessAuthCondition processAuthCondition
			= (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean( procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvMatterUnprocessType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			ActvMatterModel[] model = manager.getProcessList(processAuthCondition, condition);
			return WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(model) );
		} catch( Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Count form of getProcessList: the same checks and conversion, but the int from
	 * getProcessListCount is wrapped instead of an array.
	 */
	public Scriptable jsFunction_getProcessListCount( Object procAuthCond, Object cond) {
		try{

			parameterCheck(procAuthCond, cond);

			ProcessAuthCondition processAuthCondition
			= (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean( procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvMatterUnprocessType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			int rstInt = manager.getProcessListCount( processAuthCondition, condition );
			return WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(rstInt) );
		} catch( Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Tests in a fixed order and dispatches only the first failure. A missing manager gives
	 * IMW.SRV.ERR.2029 with the class name. An auth condition that is not a ScriptableObject, or a
	 * condition that is not a ListSearchConditionObject, gives IMW.SRV.ERR.2200. Because the order
	 * is fixed, a missing manager is reported even when the arguments are also wrong.
	 */
	private void parameterCheck( Object procAuthCond, Object condition ) throws WorkflowException{
		
		if( manager == null ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
			return;
		} else if (!(procAuthCond instanceof ScriptableObject) ){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		} else if (!(condition instanceof ListSearchConditionObject) ){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		} else {
		    // 正常ケース
		}
	}

	/**
	 * Same as parameterCheck, with one extra test between the auth condition and the search
	 * condition. A flag that is not a Boolean, including null, also gives IMW.SRV.ERR.2200.
	 */
	private void parameterCheck2( Object procAuthCond, Object noOrgzConditionFlag, Object condition ) throws WorkflowException{
		
		if( manager == null ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
			return;
		} else if (!(procAuthCond instanceof ScriptableObject) ){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		} else if (!(noOrgzConditionFlag instanceof Boolean) ){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		} else if (!(condition instanceof ListSearchConditionObject) ){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowException(  LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		} else {
		    // 正常ケース
		}
	}

	/**
	 * Defines one property on the constructor for each ActvMatterUnprocessType value, named by the
	 * value's toString. Each property holds the prefixed key, which equals the matching public
	 * constant above. For FLOW_ID, the property holds the same string as the FLOW_ID field.
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto){
		// This attribute value is applied the same way to every property defined in the loop.
		int attr = 5;
		for ( ActvMatterUnprocessType columnType : ActvMatterUnprocessType.values() ){
			ctor.defineProperty( columnType.toString(),  COLUMN_TYPE + SEPERATOR + columnType.toString(), attr );
		}
	}

	/**
	 * Returns the same name that error IMW.SRV.ERR.2029 reports, so the type name a script sees
	 * matches the error messages.
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}
}
