/*
 * Exposes a lookup of temporary-expand settings to scripts. jsConstructor builds the object and,
 * when given zero to two string arguments, an ActTemporaryExpandList manager that receives the
 * login group and locale. Each of the two query methods runs parameterCheck, takes the Java search
 * condition out of a ListSearchConditionNoMatterPropertyObject, calls the manager and returns a
 * result built by WorkflowJsUtil. finishInit puts one constructor property per
 * ActConfigTemporaryExpandType value, and each holds the same "ActConfigTemporaryExpandType::" +
 * name string as the matching public constant here.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigTemporaryExpandModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActConfigTemporaryExpandType;
import jp.co.eldeto.foundation.workflow.application.superior.ActTemporaryExpandList;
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

public class ActTemporaryExpandListObject extends ScriptableObject implements Serializable
{
	/** Serial Version UID */
	private static final long serialVersionUID = 655136358279539912L;
	
	/**
	 * The public constants and the properties defined in finishInit both join COLUMN_TYPE and an
	 * enum name with this separator, so a script property and its Java constant carry equal
	 * strings.
	 */
	private static final String SEPERATOR = "::";
	private static final String COLUMN_TYPE = "ActConfigTemporaryExpandType";
	private static final String CLASS_NAME = "ActTemporaryExpandList";

	// カラムクラスより列挙する //
	public static final String ACT_NO                 = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.ACT_NO.toString();
    public static final String ORIGINAL_ACT_USER_CODE = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE.toString();
    public static final String TARGET_ACT_USER_CODE   = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE.toString();
    public static final String EXPAND_NO              = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.EXPAND_NO.toString();
    public static final String START_DATE             = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.START_DATE.toString();
    public static final String LIMIT_DATE             = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.LIMIT_DATE.toString();
    public static final String ACT_CLASSIFY           = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.ACT_CLASSIFY.toString();
    public static final String FLOW_ID                = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.FLOW_ID.toString();
    public static final String APPLY_AUTH             = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.APPLY_AUTH.toString();
    public static final String APPROVE_AUTH           = COLUMN_TYPE + SEPERATOR + ActConfigTemporaryExpandType.APPROVE_AUTH.toString();

	// ActTemporaryExpandList Manager
	private transient ActTemporaryExpandList manager = null;

	/*
	 * コンストラクタ.
	 */
	public ActTemporaryExpandListObject() {
	}

	/*
	 * コンストラクタ.
	 */
	private ActTemporaryExpandListObject(String loginGroupId, String localeId)
	{
		// Either argument may be null: jsConstructor passes null for the login group when only a
		// locale is given, and null for both when there are no arguments.
		manager = new ActTemporaryExpandList(loginGroupId, localeId);
	}

	/**
	 * JavaScriptオブジェクト生成.<br>
	 * @param cx Context
	 * @param args コンストラクタに渡されたパラメータ
	 * @param ctorObj コンストラクタファンクション
	 * @param inNewExpr 生成されたかどうか
	 * @return 新規オブジェクト
	 * 
	 */
	static public Object jsConstructor(Context cx, 
			Object[] args, Function ctorObj, boolean inNewExpr){
		
		if (!inNewExpr) {
			// コンストラクタとして呼ばれたわけではない場合何もしない.
			return null;
		}	
		// Arguments are matched by count and type, so zero, one or two strings each reach the
		// two-argument constructor with nulls filling the missing places.
		try {
			if(args.length == 0) {
				return new ActTemporaryExpandListObject(null, null);
			} else if(args.length == 1 && args[0] instanceof String) {
				return new ActTemporaryExpandListObject(null, (String)args[0]);
			} else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new ActTemporaryExpandListObject((String)args[0], (String)args[1]);
			} else {
				// Any other shape, such as a non-string argument or three arguments, gets the
				// no-argument constructor, whose manager stays null, so every later query reports
				// IMW.SRV.ERR.2029 through parameterCheck.
				return new ActTemporaryExpandListObject();
			}
		} catch(Exception e) {
			// A failure while building the manager also leaves a manager-less object rather than
			// propagating to the script.
			return new ActTemporaryExpandListObject();
		}	
	}

	// 何もしない
	public static void jsConst_ActTemporaryExpandList(String localeId){ } 
	public static void jsConst_ActTemporaryExpandList(String loginGroupId, String localeId){ }

	/**
	 * 代理一時展開設定一覧取得.<br>
	 * 
	 * @param cond 代理一時展開設定検索条件
	 * @return [JavaScript Objects] 代理一時展開設定オブジェクト
	 */
	public Scriptable jsFunction_getActTemporaryExpandList(Object cond)
	{
		try
		{
			// Any exception from the check, the cast below or the manager call is caught and
			// returned as an error result instead of reaching the script.
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> condition =  ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			
			ActConfigTemporaryExpandModel[] model = manager.getActTemporaryExpandList(condition);
			// javaBeanToJS turns the model array into script values before it is wrapped as a
			// success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 代理一時展開設定一覧件数取得.<br>
	 * 
	 * @param cond 代理一時展開設定検索条件
	 * @return [JavaScript Objects] 代理一時展開設定件数
	 */
	public Scriptable jsFunction_getActTemporaryExpandListCount(Object cond)
	{
		try
		{
			parameterCheck(cond);
			ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> condition =  ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			int rstInt = manager.getActTemporaryExpandListCount(condition);
			// The int count goes through the same conversion and wrapping as the list, so callers
			// read both results the same way.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	
	
	/**
	 * メソッドのパラメータをチェックします.<br>
	 * 
	 * @param condition 検索条件
	 */
	private void parameterCheck(Object condition)throws WorkflowException
	{
		// manager is transient, so a deserialized instance also has it null and is reported here.
		if(manager == null)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
		// The callers cast to exactly this type, so any other condition object, including null, is
		// reported with IMW.SRV.ERR.2200.
		if(!(condition instanceof ListSearchConditionNoMatterPropertyObject))
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}
	
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto)
	{
		// The same attribute value is applied to every column property defined below.
		int attr  = 5;
	    // For ACT_NO, for example, the constructor gets a property named ACT_NO.toString() whose
	    // value equals the public constant ACT_NO above.
	    for(ActConfigTemporaryExpandType columnType : ActConfigTemporaryExpandType.values()){
	    	// アクセス時の属性を定義します
		    ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
	    }
	}

	public String getClassName()
	{
		// The same name is the argument of the IMW.SRV.ERR.2029 message in parameterCheck.
		return CLASS_NAME;
	}
}
