/*
 * Lets scripts list archived matters and count them through an ArcMatterAdminList manager.
 * jsConstructor picks one of three constructors by argument count, from one to three strings that
 * always end with the archive month, and builds the manager with them. The list and count methods
 * share one path: parameterCheck validates the manager, the condition and the operator code, the
 * ListSearchCondition is taken out of its ListSearchConditionObject, and the manager result is
 * wrapped by WorkflowJsUtil. Any exception along this path becomes an error result. finishInit
 * adds one constructor property per ArcMatterAdminType value, each equal to the matching public
 * constant here.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ArcMatterAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.ArcMatterAdminList;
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
 * ワークフロー アーカイブ済申請情報一覧取得Jsオブジェクト<br>
 */
public class ArcMatterAdminListObject extends ScriptableObject implements Serializable
{
	/** Serial Version UID */
	private static final long serialVersionUID = -7397502048619552455L;
	
	/**
	 * The public constants and the properties defined in finishInit are built with this separator,
	 * giving strings such as "ArcMatterAdminType::" followed by the enum name.
	 */
	private static final String SEPERATOR = "::";
	private static final String COLUMN_TYPE = "ArcMatterAdminType";
	private static final String CLASS_NAME = "ArcMatterAdminList";
	
	// カラムクラスより列挙する //
	public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.MATTER_CPL_DATE.toString();
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.PRIORITY_LEVEL.toString();
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.SYSTEM_MATTER_ID.toString();
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.USER_DATA_ID.toString();
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.MATTER_NAME.toString();
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.MATTER_NUMBER.toString();
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.FLOW_ID.toString();
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.FLOW_VERSION_ID.toString();
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.FLOW_NAME.toString();
	public static final String STATUS = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.STATUS.toString();
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_AUTH_USER_CODE.toString();
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_AUTH_USER_NAME.toString();
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_EXECUTE_USER_CODE.toString();
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_EXECUTE_USER_NAME.toString();
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_ACT_FLAG.toString();
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_DATE.toString();
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.APPLY_BASE_DATE.toString();
	public static final String EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.EXECUTE_USER_CODE.toString();
	public static final String EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.EXECUTE_USER_NAME.toString();
	public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_USER_CODE.toString();
	public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_USER_NAME.toString();
	public static final String AUTH_COMPANY_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_COMPANY_CODE.toString();
	public static final String AUTH_ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_ORGZ_SET_CODE.toString();
	public static final String AUTH_ORGZ_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_ORGZ_CODE.toString();
	public static final String AUTH_ORGZ_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.AUTH_ORGZ_NAME.toString();
	public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.ACT_FLAG.toString();
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + ArcMatterAdminType.FLOW_GROUP_ID.toString();



	// ArcMatterAdminList Manager
	private transient ArcMatterAdminList manager = null;

	/*
	 * コンストラクタ.
	 */
	public ArcMatterAdminListObject() {
	}

	/*
	 * コンストラクタ.
	 */
	private ArcMatterAdminListObject(String archiveMonth)
	{
		// Only the archive month is passed on. This form is used when the script gives exactly one
		// string.
		manager = new ArcMatterAdminList(archiveMonth);
	}
	/*
	 * コンストラクタ.
	 */
	private ArcMatterAdminListObject(String localeId, String archiveMonth)
	{
		// Used for two strings, read as locale then archive month.
		manager = new ArcMatterAdminList(localeId, archiveMonth);
	}

	/*
	 * コンストラクタ.
	 */
	private ArcMatterAdminListObject
					(String loginGroupId, String localeId, String archiveMonth)
	{
		// Used for three strings, read in this order: login group, locale, archive month.
		manager = new ArcMatterAdminList(loginGroupId, localeId, archiveMonth);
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

		// A call without new gets null rather than an object.
		if (!inNewExpr) {
			// コンストラクタとして呼ばれたわけではない場合何もしない.
			return null;
		}
		try {
			// With zero arguments no manager is built, unlike the one to three string forms. The
			// object is still returned, and each query then reports IMW.SRV.ERR.2029 from
			// parameterCheck.
			if(args.length == 1 && args[0] instanceof String) {
				return new ArcMatterAdminListObject((String)args[0]);
			} else if(args.length == 2 && args[0] instanceof String
					&& args[1] instanceof String) {
				return new ArcMatterAdminListObject((String)args[0], (String)args[1]);
			} else if(args.length ==  3 && args[0] instanceof String
					&& args[1] instanceof String
					&& args[2] instanceof String) {
				return new ArcMatterAdminListObject((String)args[0],
						(String)args[1], (String)args[2]);
			}  else {
				// More than three arguments, or any non-string argument, also give an object
				// without a manager.
				return new ArcMatterAdminListObject();
			}
		} catch(Exception e) {
			// A failure inside the ArcMatterAdminList constructor is absorbed here in the same
			// way, so the script always gets an object when new was used.
			return new ArcMatterAdminListObject();
		}
	}

	// 何もしない
	public static void jsConst_ArcMatterAdminList
										(String localeId, String archiveMonth){ }
	public static void jsConst_ArcMatterAdminList
							(String loginGroupId, String localeId, String archiveMonth){ }






	/**
	 * アーカイブ済申請情報一覧取得.<br>
	 * <br>
	 * 第１パラメータにアーカイブ済申請情報検索条件を指定すると指定した検索条件に<br>
	 * 合致するアーカイブ申請情報一覧が取得されます。<br>
	 *
	 * @param cond アーカイブ済申請情報検索条件
	 * @param wkfOpeAdmorCode 作業担当者コード
	 * @return Scriptable アーカイブ申請情報の取得結果
	 */
	public Scriptable jsFunction_getArcMatterList(Object cond, Object wkfOpeAdmorCode)
	{
		try
		{
			// Both arguments are checked before the cast below. A failure in the check, the cast
			// or the manager call ends in the catch, which returns an error result.
			parameterCheck(cond, wkfOpeAdmorCode);
			ListSearchCondition<ArcMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			// A null operator code passes parameterCheck and is cast to a null String, so the
			// manager receives null.
			ArcMatterModel[] model = manager.getArcMatterList(condition, (String)wkfOpeAdmorCode);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Counts the archived matters matching the condition. It runs the same checks and casts as
	 * jsFunction_getArcMatterList, calls the manager count instead and wraps the int the same way.
	 */
	public Scriptable jsFunction_getArcMatterListCount(Object cond, Object wkfOpeAdmorCode)
	{
		try
		{
			parameterCheck(cond, wkfOpeAdmorCode);
			ListSearchCondition<ArcMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			int rstInt = manager.getArcMatterListCount(condition, (String)wkfOpeAdmorCode);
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
	private void parameterCheck(Object condition, Object authrizationCode)throws WorkflowException
	{
		// manager is transient, so a deserialized instance has it null as well, in addition to one
		// built from unmatched constructor arguments.
		if(manager == null)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
		// The callers cast to ListSearchConditionObject, so any other object, including null, is
		// reported with IMW.SRV.ERR.2200.
		if(!(condition instanceof ListSearchConditionObject))
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		// Null is allowed for the operator code; any non-null value other than a String is
		// reported with the same IMW.SRV.ERR.2200 code as a bad condition.
		if(authrizationCode != null && !(authrizationCode instanceof String))
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto)
	{
		// Every column property below gets this same attribute value.
		int attr  = 5;
	    // For STATUS, for example, the constructor gets a property named STATUS.toString() whose
	    // value equals the public constant STATUS above.
	    for(ArcMatterAdminType columnType : ArcMatterAdminType.values()){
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
