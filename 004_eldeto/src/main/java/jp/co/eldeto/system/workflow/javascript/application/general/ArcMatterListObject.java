/*
 * Exposes an ArcMatterList manager to scripts as an object whose script class name is
 * ArcMatterList, searching processed matters and counting them. jsConstructor chooses a private
 * constructor from two, three or four String arguments, with archiveMonth always last, and keeps
 * the manager it builds. The two query methods check their argument, unwrap the
 * ListSearchCondition from its script wrapper, call the manager and wrap the outcome with
 * WorkflowJsUtil as a success or error result. finishInit publishes every ArcMatterType column as
 * a read-only, permanent constant on the constructor, using the same "ArcMatterType::" keys as the
 * public fields.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ArcMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ArcMatterType;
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
 * A deserialized instance has a null manager because the field is transient, so its queries report
 * IMW.SRV.ERR.2029.
 */
public class ArcMatterListObject extends ScriptableObject implements Serializable {
	
	/**
	 * オブジェクト保存用serialVersionUID
	 */
	private static final long serialVersionUID = -4126489950271991527L;
	
	/**
	 * Keys join COLUMN_TYPE, this separator and the enum constant's toString, so a constant whose
	 * toString is STATUS gives "ArcMatterType::STATUS", the same string finishInit stores on the
	 * constructor.
	 */
	private static final String SEPERATOR = "::";
	private static final String COLUMN_TYPE = "ArcMatterType";
	private static final String CLASS_NAME = "ArcMatterList";

	/** カラムの指定 */
	public static final String MATTER_CPL_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterType.MATTER_CPL_DATE.toString();
	public static final String PRIORITY_LEVEL = COLUMN_TYPE + SEPERATOR + ArcMatterType.PRIORITY_LEVEL.toString();
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + ArcMatterType.SYSTEM_MATTER_ID.toString();
	public static final String USER_DATA_ID = COLUMN_TYPE + SEPERATOR + ArcMatterType.USER_DATA_ID.toString();
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.MATTER_NAME.toString();
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + ArcMatterType.MATTER_NUMBER.toString();
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + ArcMatterType.FLOW_ID.toString();
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + ArcMatterType.FLOW_VERSION_ID.toString();
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.FLOW_NAME.toString();
	public static final String STATUS = COLUMN_TYPE + SEPERATOR + ArcMatterType.STATUS.toString();
	public static final String APPLY_AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_AUTH_USER_CODE.toString();
	public static final String APPLY_AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_AUTH_USER_NAME.toString();
	public static final String APPLY_EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_EXECUTE_USER_CODE.toString();
	public static final String APPLY_EXECUTE_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_EXECUTE_USER_NAME.toString();
	public static final String APPLY_ACT_FLAG = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_ACT_FLAG.toString();
	public static final String APPLY_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_DATE.toString();
	public static final String APPLY_BASE_DATE = COLUMN_TYPE + SEPERATOR + ArcMatterType.APPLY_BASE_DATE.toString();
	public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_USER_CODE.toString();
	public static final String AUTH_USER_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_USER_NAME.toString();
	public static final String AUTH_COMPANY_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_COMPANY_CODE.toString();
	public static final String AUTH_ORGZ_SET_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_ORGZ_SET_CODE.toString();
	public static final String AUTH_ORGZ_CODE = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_ORGZ_CODE.toString();
	public static final String AUTH_ORGZ_NAME = COLUMN_TYPE + SEPERATOR + ArcMatterType.AUTH_ORGZ_NAME.toString();
	public static final String ACT_FLAG = COLUMN_TYPE + SEPERATOR + ArcMatterType.ACT_FLAG.toString();
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + ArcMatterType.FLOW_GROUP_ID.toString();

	/** マネージャ */
	private transient ArcMatterList manager= null;

	/**
	 * デフォルトコンストラクタ。
	 */
	public ArcMatterListObject() {
		// Leaves manager null; jsConstructor uses this when no argument pattern matches or
		// construction fails.
		super();
	}

	/**
	 * userCd、archiveMonth を指定したコンストラクタ。
	 * @param userCd userCd
	 * @param archiveMonth archiveMonth
	 */
	private ArcMatterListObject(String userCd, String archiveMonth) {
		manager = new ArcMatterList(userCd, archiveMonth);
	}

	/**
	 * userCd、localeId、archiveMonth を指定したコンストラクタ。
	 * @param userCd userCd
	 * @param localeId localeId
	 * @param archiveMonth archiveMonth
	 */
	private ArcMatterListObject(String userCd, String localeId, String archiveMonth) {
		manager = new ArcMatterList(userCd, localeId, archiveMonth);
	}

	/**
	 * userCd、loginGroupId、localeId、archiveMonth を指定したコンストラクタ。
	 * @param userCd userCd
	 * @param loginGroupId loginGroupId
	 * @param localeId localeId
	 * @param archiveMonth archiveMonth
	 */
	private ArcMatterListObject(String userCd, String loginGroupId, String localeId, String archiveMonth) {
		manager = new ArcMatterList(userCd, loginGroupId, localeId, archiveMonth);
	}

	/**
	 * ArcMatterListオブジェクトを生成します。
	 */
	public static Object jsConstructor (Context cx, Object[] args,
			Function ctorObj, boolean inNewExpr) {

        // Calling the constructor without new returns null instead of an object.
        if (!inNewExpr) return null;

		try {
			// There is no one-argument form: new ArcMatterList("u1") matches no branch and gets
			// the default constructor, so the object has no manager and its first query returns
			// the 2029 error. Every argument must also be a Java String for a branch to match.
			ArcMatterListObject proxyObj;

			// 引数が 2 の場合
			if( args.length == 2 && args[0] instanceof java.lang.String && args[1] instanceof java.lang.String  ){
				// userCd、archiveMonth を指定したコンストラクタ。
				proxyObj = new ArcMatterListObject((String)args[0], (String)args[1]);
			// 引数が 3 の場合
			}else if( args.length == 3 && args[0] instanceof java.lang.String && args[1] instanceof java.lang.String && args[2] instanceof java.lang.String  ){
				// userCd、localeId、archiveMonth を指定したコンストラクタ。
				proxyObj = new ArcMatterListObject((String)args[0], (String)args[1], (String)args[2]);
			// 引数が 4 の場合
			}else if( args.length == 4 && args[0] instanceof java.lang.String && args[1] instanceof java.lang.String && args[2] instanceof java.lang.String && args[3] instanceof java.lang.String  ){
				// userCd、loginGroupId、localeId、archiveMonth を指定したコンストラクタ。
				proxyObj = new ArcMatterListObject((String)args[0], (String)args[1], (String)args[2], (String)args[3]);
			// その他の場合
			}else{
				// デフォルトのコンストラクタ。
				proxyObj = new ArcMatterListObject();
			}

			return proxyObj;

		} catch (Exception ex) {
			// Exceptions thrown while building the manager are swallowed, returning a manager-less
			// object whose queries later fail the manager check.
			return new ArcMatterListObject();
		}

    }

	public static void jsConst_ArcMatterList(String userCd, String localeId, String archiveMonth){}
	public static void jsConst_ArcMatterList(String userCd, String loginGroupId, String localeId, String archiveMonth){}

	//*******************************************************************
    // 処理済案件検索
	//*******************************************************************
    /**
     * 処理済案件検索を行います。
     *
     * @param cond 検索条件
     * @return 処理済案件検索を実行した結果(ArrayObject)
     */
	public Scriptable jsFunction_getProcessedList(Object cond) {

		// Exceptions from the check, the cast or the manager are caught below and returned as an
		// error result rather than thrown to the script.
		try{

			// Must run before the cast on the next statement; it verifies the manager exists and
			// that cond is a ListSearchConditionObject.
			parameterCheck(cond);

			// condition
			ListSearchCondition<ArcMatterType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			// ArchiveMatter取得(model)
			ArcMatterModel[] model = manager.getProcessedList(condition);

			// 戻り値(ArrayObject) (Model[] → ArrayObject変換して設定)
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	//*******************************************************************
    // 処理済案件検索(件数)
	//*******************************************************************
    /**
     * 条件に一致する 処理済案件オブジェクトの件数を取得します。<br>
     *
     * @param cond 検索条件
     * @return 処理済案件検索を実行した結果の件数
     */
	public Scriptable jsFunction_getProcessedListCount(Object cond) {

		try{
			
			// Same check and unwrapping as getProcessedList; the manager returns an int count that
			// is converted and wrapped as a success result.
			parameterCheck(cond);

			// condition
			ListSearchCondition<ArcMatterType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();

			// ArchiveMatter件数取得
			int rstInt = manager.getProcessedListCount(condition);

			// 戻り値(件数)
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	/**
	 * パラメータのチェック
	 *
	 *@param condition 検索条件
	 */
	private void parameterCheck(Object condition) throws WorkflowException{
		// The manager check comes first, so an object built without a manager reports
		// IMW.SRV.ERR.2029 with the class name even if cond is also wrong; a wrong cond type
		// reports IMW.SRV.ERR.2200. Each failure dispatches one exception and returns, so only the
		// first problem is reported.
		if( manager == null ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029","ArcMatterList"));
			return;
		}

		if(!( condition instanceof ListSearchConditionObject ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * Receives the constructor object, so the constants live on the constructor and not on
	 * instances.
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor,
			Scriptable proto) {

		// プロパティ 読み取り専用、削除不可
		int attr = ScriptableObject.PERMANENT | ScriptableObject.READONLY;

		// PERMANENT together with READONLY keeps scripts from deleting or overwriting the
		// constants; one property is defined per ArcMatterType value, named by its toString and
		// holding the prefixed key.
		for(ArcMatterType columnType : ArcMatterType.values()){
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}

	}

	@Override
    public String getClassName() {
        return CLASS_NAME;
    }

}
