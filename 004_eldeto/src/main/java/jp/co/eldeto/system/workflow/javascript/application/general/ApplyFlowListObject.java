/*
 * Exposes an ApplyFlowList manager to scripts as an object whose script class name is
 * ApplyFlowList, answering list and count queries for apply flows, both directly and on behalf of
 * an original acting user. jsConstructor picks one of the private constructors from the number and
 * types of the script arguments and keeps the manager it builds in this object. Every query method
 * then runs a parameterCheck, converts the script arguments into Java condition objects, calls the
 * manager, and wraps the outcome with WorkflowJsUtil as a success or error result. finishInit
 * publishes each ApplyFlowType column as a read-only, permanent constant on the constructor, using
 * the same "ApplyFlowType::" prefixed strings as the public fields.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ApplyFlowList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.ApplyFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ApplyFlowType;
import jp.co.eldeto.foundation.workflow.application.model.condition.OrgzAuthCondition;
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
 * The manager is the only state an instance holds, and its field is transient, so a deserialized
 * instance has a null manager and every query on it then reports IMW.SRV.ERR.2029.
 */
public class ApplyFlowListObject extends ScriptableObject implements Serializable {
	
	/**
	 * オブジェクト保存用serialVersionUID
	 */
	private static final long serialVersionUID = -7591867230873339131L;

	/**
	 * Column keys are built from COLUMN_TYPE, this separator and the enum constant's toString, so
	 * a constant whose toString is FLOW_ID gives the key "ApplyFlowType::FLOW_ID"; finishInit
	 * builds the same strings, so these fields and the script constants always match.
	 */
	private static final String SEPERATOR = "::";
	private static final String COLUMN_TYPE = "ApplyFlowType";
	/**
	 * Returned by getClassName as the class name scripts see for this object.
	 */
	private static final String CLASS_NAME = "ApplyFlowList";

	// カラム mapプロパティ
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_NAME.toString();
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_ID.toString();
	public static final String FLOW_VERSION_ID = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_VERSION_ID.toString();
	public static final String FLOW_NOTE = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_NOTE.toString();
	public static final String FLOW_VERSION_NOTE = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_VERSION_NOTE.toString();
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + ApplyFlowType.FLOW_GROUP_ID.toString();

	/** マネージャ */
	private transient ApplyFlowList manager= null;

	/**
	 * デフォルトコンストラクタ。
	 */
	public ApplyFlowListObject() {
		// Leaves manager null; jsConstructor falls back to this for unmatched arguments, and every
		// query on such an object fails the manager check in parameterCheck.
		super();
	}

	/**
	 * userCd を指定したコンストラクタ。
	 * @param userCd userCd
	 */
	private ApplyFlowListObject(String userCd) {
		manager = new ApplyFlowList(userCd);
	}

	/**
	 * userCd、localeId を指定したコンストラクタ。
	 * @param userCd userCd
	 * @param localeId localeId
	 */
	private ApplyFlowListObject(String userCd, String localeId) {
		manager = new ApplyFlowList(userCd, localeId);
	}

	/**
	 * userCd、loginGroupId、localeId を指定したコンストラクタ。
	 * @param userCd userCd
	 * @param loginGroupId loginGroupId
	 * @param localeId localeId
	 */
	private ApplyFlowListObject(String userCd, String loginGroupId, String localeId) {
		manager = new ApplyFlowList(userCd, loginGroupId, localeId);
	}

	/**
	 * ApplyFlowListオブジェクトを生成します。
	 */
	public static Object jsConstructor (Context cx, Object[] args,
			Function ctorObj, boolean inNewExpr) {

        // A call without new, such as ApplyFlowList("u1"), yields null instead of an object.
        if (!inNewExpr) return null;

		try {
			// Arguments are matched by count and by each one being a Java String; for example
			// ("u1", 5) fails the two-argument test because 5 is not a String, ends in the default
			// constructor, and so the object is created but holds no manager.
			ApplyFlowListObject proxyObj;

			// 引数が 1 の場合
			if( args.length == 1 && args[0] instanceof java.lang.String ){
				// userCd を指定したコンストラクタ。
				proxyObj = new ApplyFlowListObject((String)args[0]);
			// 引数が 2 の場合
			}else if( args.length == 2 && args[0] instanceof java.lang.String && args[1] instanceof java.lang.String ){
				// userCd、localeId を指定したコンストラクタ。
				proxyObj = new ApplyFlowListObject((String)args[0], (String)args[1]);
			// 引数が 3 の場合
			}else if( args.length == 3 && args[0] instanceof java.lang.String && args[1] instanceof java.lang.String && args[2] instanceof java.lang.String){
				// userCd、loginGroupId、localeId を指定したコンストラクタ。
				proxyObj = new ApplyFlowListObject((String)args[0], (String)args[1], (String)args[2]);
			// その他の場合
			}else{
				// デフォルトのコンストラクタ。
				proxyObj = new ApplyFlowListObject();
			}

			return proxyObj;

		} catch (Exception e) {
			// Any exception thrown while building the manager is swallowed here and a manager-less
			// object is returned, so the failure only shows up later, as the 2029 error from the
			// first query.
			return new ApplyFlowListObject();
		}

    }

	public static void jsConst_ApplyFlowList(String userCd, String localeId){}
	public static void jsConst_ApplyFlowList(String userCd, String loginGroupId, String localeId){}

	//*******************************************************************
    // applyflowlist一覧取得
	//*******************************************************************
    /**
     * 条件に一致する applyflowlistオブジェクトを取得します。ArrayObject です。<br>
     *
     * @param applyBaseDate 適用基準日
     * @param orgzAuthCond 組織絞り込み条件
     * @param cond 検索条件
     * @return applyflowlistオブジェクト(ArrayObject)
     */
	public Scriptable jsFunction_getApplyFlowList(Object applyBaseDate, Object orgzAuthCond, Object cond) {

		// Any exception, from the checks, the bean conversion, the casts or the manager, is caught
		// below and turned into an error result, so scripts receive a result object rather than a
		// Java exception.
		try{

			// Runs before the casts below: it confirms the manager exists, the date is a String,
			// the organization filter a ScriptableObject and the condition a
			// ListSearchConditionNoMatterPropertyObject.
			parameterCheck(applyBaseDate, orgzAuthCond, cond);

			// 組織絞り込み条件
			OrgzAuthCondition orgzCond = (OrgzAuthCondition)JavaScriptUtility.jsToJavaBean(orgzAuthCond, OrgzAuthCondition.class);

			// condition
			ListSearchConditionNoMatterProperty<ApplyFlowType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			// ApplyFlow取得(model)
			ApplyFlowModel[] model = manager.getApplyFlowList((String)applyBaseDate, orgzCond, condition);

			// 戻り値(ArrayObject) (Model[] → ArrayObject変換して設定) 
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	//*******************************************************************
    // applyflowlist一覧取得(件数)
	//*******************************************************************
    /**
     * 条件に一致する applyflowlistオブジェクトの件数を取得します。<br>
     *
     * @param applyBaseDate 適用基準日
     * @param orgzAuthCond 組織絞り込み条件
     * @param cond 検索条件
     * @return applyflowlistオブジェクトの件数
     */
	public Scriptable jsFunction_getApplyFlowListCount(Object applyBaseDate, Object orgzAuthCond, Object cond) {

		try{	
			
			// Same checks and conversions as getApplyFlowList; only the manager call differs,
			// returning an int that is converted and wrapped as a success result in the same way.
			parameterCheck(applyBaseDate, orgzAuthCond, cond);

			// 組織絞り込み条件
			OrgzAuthCondition orgzCond = (OrgzAuthCondition)JavaScriptUtility.jsToJavaBean(orgzAuthCond, OrgzAuthCondition.class);
			
			// condition
			ListSearchConditionNoMatterProperty<ApplyFlowType>  condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			// ApplyFlow件数取得
			int rstInt = manager.getApplyFlowListCount((String)applyBaseDate, orgzCond, condition);

			// 戻り値(件数)
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	//*******************************************************************
    // applyflowlist代行者一覧取得
	//*******************************************************************
    /**
     * 条件に一致する applyflowlistオブジェクトを取得します。ArrayObject です。<br>
     *
     * @param applyBaseDate 適用基準日
     * @param originalActUserCode 代行元ユーザコード
     * @param orgzAuthCond 組織絞り込み条件
     * @param cond 検索条件
     * @return applyflowlistオブジェクト(ArrayObject)
     */
	public Scriptable jsFunction_getActApplyFlowList(Object applyBaseDate, Object originalActUserCode, Object orgzAuthCond, Object cond) {

		try{

			// Uses the four-argument parameterCheck, which also requires the original acting user
			// code to be a String before it is cast in the manager call.
			parameterCheck(applyBaseDate, originalActUserCode, orgzAuthCond, cond);
			// 組織絞り込み条件
			OrgzAuthCondition orgzCond = (OrgzAuthCondition)JavaScriptUtility.jsToJavaBean(orgzAuthCond, OrgzAuthCondition.class);

			// condition
			ListSearchConditionNoMatterProperty<ApplyFlowType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			// ApplyFlow取得(model)
			ApplyFlowModel[] model = manager.getActApplyFlowList((String)applyBaseDate, (String)originalActUserCode, orgzCond,  condition);

			// 戻り値(ArrayObject) (Model[] → ArrayObject変換して設定) 
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	//*******************************************************************
    // applyflowlist代行者一覧取得(件数)
	//*******************************************************************
    /**
     * 条件に一致する applyflowlistオブジェクトの件数を取得します。<br>
     *
     * @param applyBaseDate 適用基準日
     * @param originalActUserCode 代行元ユーザコード
     * @param orgzAuthCond 組織絞り込み条件
     * @param cond 検索条件
     * @return applyflowlistオブジェクトの件数
     */
	public Scriptable jsFunction_getActApplyFlowListCount(Object applyBaseDate, Object originalActUserCode, Object orgzAuthCond, Object cond) {

		try{

			// Same argument handling as getActApplyFlowList; the manager returns a count instead
			// of models.
			parameterCheck(applyBaseDate, originalActUserCode, orgzAuthCond, cond);
			// 組織絞り込み条件
			OrgzAuthCondition orgzCond = (OrgzAuthCondition)JavaScriptUtility.jsToJavaBean(orgzAuthCond, OrgzAuthCondition.class);

			// condition
			ListSearchConditionNoMatterProperty<ApplyFlowType>  condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();

			// ApplyFlow件数取得
			int rstInt = manager.getActApplyFlowListCount((String)applyBaseDate, (String)originalActUserCode, orgzCond,  condition);

			// 戻り値(件数)
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	/**
	 * パラメータのチェック(getApplyFlowList)
	 *
	 *@param applyBaseDate 適用基準日
	 *@param orgzAuthCond 組織絞り込み条件
	 *@param condition 検索条件
	 */
	private void parameterCheck(Object applyBaseDate, Object orgzAuthCond, Object condition) throws WorkflowException{
		// Checks run in a fixed order and each failure dispatches one WorkflowException and
		// returns, so only the first problem found is reported: a missing manager as
		// IMW.SRV.ERR.2029 with the class name, any wrong argument type as IMW.SRV.ERR.2200.
		if( manager == null ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029","ApplyFlowList"));
			return;
		}

		if(!( applyBaseDate instanceof String ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		if(!( orgzAuthCond instanceof ScriptableObject ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		if(!( condition instanceof ListSearchConditionNoMatterPropertyObject ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * パラメータのチェック
	 *
	 *@param applyBaseDate
	 *@param originalActUserCode
	 *@param orgzAuthCond
	 *@param condition
	 */
	private void parameterCheck(Object applyBaseDate, Object originalActUserCode, Object orgzAuthCond, Object condition) throws WorkflowException{
		// Same order as the three-argument check, with originalActUserCode tested between the date
		// and the organization filter.
		if( manager == null ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029","ApplyFlowList"));
			return;
		}

		if(!( applyBaseDate instanceof String ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		if(!( originalActUserCode instanceof String ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		if(!( orgzAuthCond instanceof ScriptableObject ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		if(!( condition instanceof ListSearchConditionNoMatterPropertyObject ) ){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}


	/**
	 * Receives the constructor object, so the column constants are defined on the constructor and
	 * not on each instance.
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor,
			Scriptable proto) {

		// プロパティ 読み取り専用、削除不可
		int attr = ScriptableObject.PERMANENT | ScriptableObject.READONLY;

		// PERMANENT together with READONLY keeps scripts from deleting or reassigning these
		// constants; each ApplyFlowType value gets a property named by its toString whose value is
		// the prefixed key.
		for(ApplyFlowType columnType : ApplyFlowType.values()){
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}

	}

	@Override
    public String getClassName() {
        return CLASS_NAME;
    }

}
