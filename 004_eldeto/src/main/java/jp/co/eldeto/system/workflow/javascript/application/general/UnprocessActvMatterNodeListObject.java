/*
 * Exposes an unprocessed-activity node list to scripts. jsConstructor builds an instance around an
 * UnprocessActvMatterNodeList manager, choosing the manager constructor by how many String
 * arguments are given. Each jsFunction_ method first checks its arguments with parameterCheck or
 * parameterCheck2, then converts the script condition objects into Java beans, delegates to the
 * manager and wraps the node array or count in a WorkflowJsUtil success result. A failure at any
 * step, including the checks, is caught and returned as an error result instead of being thrown
 * into the script. finishInit publishes one read-only column constant per ActvNodeType on the
 * constructor, in the same "ActvNodeType::" form as the public static fields.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UnprocessActvMatterNodeList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvNodeType;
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
 * 未処理アクティビティノードデータ処理のJavaScriptクラス。
 *
 */
public class UnprocessActvMatterNodeListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 5246490970236261726L;

	/**
	 * 列種別と列名の区切り文字<br>
	 */
	private static final String SEPERATOR   = "::";

	/**
	 * Prefix of every column key; it is joined with SEPERATOR and an ActvNodeType value, e.g.
	 * COLUMN_TYPE + "::" + ActvNodeType.NODE_ID.toString() for NODE_ID.
	 */
	private static final String COLUMN_TYPE = "ActvNodeType";
	/**
	 * Script-visible class name; getClassName returns it, and it is passed as the argument of the
	 * 2029 error when no manager is set.
	 */
	private static final String CLASS_NAME  = "UnprocessActvMatterNodeList";

	/**
	 * スタート日時フィールド
	 */
	public static final String START_DATE					= COLUMN_TYPE + SEPERATOR + ActvNodeType.START_DATE.toString();

	/**
	 * 優先レベルフィールド
	 */
	public static final String PRIORITY_LEVEL				= COLUMN_TYPE + SEPERATOR + ActvNodeType.PRIORITY_LEVEL.toString();

	/**
	 * システム案件IDフィールド
	 */
	public static final String SYSTEM_MATTER_ID				= COLUMN_TYPE + SEPERATOR + ActvNodeType.SYSTEM_MATTER_ID.toString();

	/**
	 * ユーザーデータIDフィールド
	 */
	public static final String USER_DATA_ID 				= COLUMN_TYPE + SEPERATOR + ActvNodeType.USER_DATA_ID.toString();

	/**
	 * 案件名フィールド
	 */
	public static final String MATTER_NAME					= COLUMN_TYPE + SEPERATOR + ActvNodeType.MATTER_NAME.toString();

	/**
	 * 案件番号フィールド
	 */
	public static final String MATTER_NUMBER				= COLUMN_TYPE + SEPERATOR + ActvNodeType.MATTER_NUMBER.toString();

	/**
	 * フローIDフィールド
	 */
	public static final String FLOW_ID						= COLUMN_TYPE + SEPERATOR + ActvNodeType.FLOW_ID.toString();

	/**
	 * フローバージョンIDフィールド
	 */
	public static final String FLOW_VERSION_ID				= COLUMN_TYPE + SEPERATOR + ActvNodeType.FLOW_VERSION_ID.toString();

	/**
	 * フロー名フィールド
	 */
	public static final String FLOW_NAME					= COLUMN_TYPE + SEPERATOR + ActvNodeType.FLOW_NAME.toString();

	/**
	 * 申請権限者ユーザーコードフィールド
	 */
	public static final String APPLY_AUTH_USER_CODE			= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_AUTH_USER_CODE.toString();

	/**
	 * 申請権限者ユーザー名フィールド
	 */
	public static final String APPLY_AUTH_USER_NAME			= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_AUTH_USER_NAME.toString();

	/**
	 * 申請実行者ユーザーコードフィールド
	 */
	public static final String APPLY_EXECUTE_USER_CODE		= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_EXECUTE_USER_CODE.toString();

	/**
	 * 申請実行者ユーザー名フィールド
	 */
	public static final String APPLY_EXECUTE_USER_NAME		= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_EXECUTE_USER_NAME.toString();

	/**
	 * 申請代理フラグフィールド
	 */
	public static final String APPLY_ACT_FLAG				= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_ACT_FLAG.toString();

	/**
	 * 申請日付フィールド
	 */
	public static final String APPLY_DATE					= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_DATE.toString();

	/**
	 * 申請基準日付フィールド
	 */
	public static final String APPLY_BASE_DATE				= COLUMN_TYPE + SEPERATOR + ActvNodeType.APPLY_BASE_DATE.toString();

	/**
	 * ノードIDフィールド
	 */
	public static final String NODE_ID						= COLUMN_TYPE + SEPERATOR + ActvNodeType.NODE_ID.toString();

	/**
	 * ノードタイプフィールド
	 */
	public static final String NODE_TYPE					= COLUMN_TYPE + SEPERATOR + ActvNodeType.NODE_TYPE.toString();

	/**
	 * ノード名フィールド
	 */
	public static final String NODE_NAME					= COLUMN_TYPE + SEPERATOR + ActvNodeType.NODE_NAME.toString();

	/**
	 * ステータスフィールド
	 */
	public static final String STATUS						= COLUMN_TYPE + SEPERATOR + ActvNodeType.STATUS.toString();

	/**
	 * 督促期限日付フィールド
	 */
	public static final String PRESS_LIMIT_DATE				= COLUMN_TYPE + SEPERATOR + ActvNodeType.PRESS_LIMIT_DATE.toString();

	/**
	 * 自動処理期限日付フィールド
	 */
	public static final String AUTO_PROCESS_LIMIT_DATE		= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTO_PROCESS_LIMIT_DATE.toString();

	/**
	 * 認可ユーザーコードフィールド
	 */
	public static final String AUTH_USER_CODE				= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_USER_CODE.toString();

	/**
	 * 認可ユーザー名フィールド
	 */
	public static final String AUTH_USER_NAME				= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_USER_NAME.toString();

	/**
	 * 認可会社コードフィールド
	 */
	public static final String AUTH_COMPANY_CODE			= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_COMPANY_CODE.toString();

	/**
	 * 認可組織セットコードフィールド
	 */
	public static final String AUTH_ORGZ_SET_CODE			= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_ORGZ_SET_CODE.toString();

	/**
	 * 認可組織コードフィールド
	 */
	public static final String AUTH_ORGZ_CODE				= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_ORGZ_CODE.toString();

	/**
	 * 認可組織名フィールド
	 */
	public static final String AUTH_ORGZ_NAME				= COLUMN_TYPE + SEPERATOR + ActvNodeType.AUTH_ORGZ_NAME.toString();

	/**
	 * フローグループIDフィールド
	 */
	public static final String FLOW_GROUP_ID				= COLUMN_TYPE + SEPERATOR + ActvNodeType.FLOW_GROUP_ID.toString();

	/**
	 * UnprocessActvMatterNodeListオブジェクト
	 */
	private transient UnprocessActvMatterNodeList manager = null;

	/**
	 * コンストラクタ。
	 */
	public UnprocessActvMatterNodeListObject(){
		// Leaves manager null, so every jsFunction_ call on an instance made this way fails at the
		// manager check.
		super();
	}

	/**
	 * コンストラクタ。
	 */
	private UnprocessActvMatterNodeListObject(String userCd){
		super();

		manager = new UnprocessActvMatterNodeList(userCd);
	}

	/**
	 * コンストラクタ。
	 */
	private UnprocessActvMatterNodeListObject(String userCd, String localeId){
		super();

		manager = new UnprocessActvMatterNodeList(userCd, localeId);
	}

	/**
	 * コンストラクタ。
	 */
	private UnprocessActvMatterNodeListObject(String userCd, String loginGroupId, String localeId){
		super();

		// Each private constructor builds the manager at once from its arguments; an exception
		// here propagates to jsConstructor.
		manager = new UnprocessActvMatterNodeList(userCd, loginGroupId, localeId);
	}


	/**
	 * JavaScriptコンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// When called as a plain function rather than with new, the constructor yields null and
		// creates no object.
		if(!inNewExpr){
			return null;
		}
		try{
			// The overload is picked by argument count, and each argument must be a String. For
			// example, ("u1", "ja") takes the two-argument branch, while ("u1", 5) or no arguments
			// fall to a no-argument instance with a null manager.
			if(args.length == 1 && args[0] instanceof String){
				return new UnprocessActvMatterNodeListObject((String)args[0]);
			} else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
				return new UnprocessActvMatterNodeListObject((String)args[0], (String)args[1]);
			} else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
				return new UnprocessActvMatterNodeListObject((String)args[0], (String)args[1], (String)args[2]);
			} else {
				return new UnprocessActvMatterNodeListObject();
			}
		}catch(Exception e){
			// An exception from building the manager is swallowed and also yields a manager-less
			// instance, so the problem shows only when a method is later called and reaches the
			// manager check.
			return new UnprocessActvMatterNodeListObject();
		}
	}

	/**
	 * 案件担当者ユーザーコードが設定されたUnprocessActvMatterNodeListオブジェクトを作成します。
	 * @param userCd ユーザーコード
	 * @param localeId ロケールID
	 */
	public static void jsConst_UnprocessActvMatterNodeList(String userCd, String localeId){
	}

	/**
	 * 案件担当者ユーザーコードが設定されたUnprocessActvMatterNodeListオブジェクトを作成します。
	 * @param userCd ユーザーコード
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public static void jsConst_UnprocessActvMatterNodeList(String userCd, String loginGroupId, String localeId){
	}

	/**
	 * 一括処理可能な未処理アクティビティ情報リストを取得します。
	 * @param procAuthCond 権限情報処理クラス
	 * @param noOrgzConditionFlag 組織権限を認可条件にするかのフラグ
	 * @param cond 絞り込み情報処理クラス
	 * @return 一括処理可能なノードリスト一覧
	 * @see "jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition"
	 * @see "jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition"
	 */
	public Scriptable jsFunction_getLumpProcessList(Object procAuthCond, Object noOrgzConditionFlag, Object cond){
		try{
			// Must run before the casts below. It requires a manager, a ScriptableObject
			// procAuthCond, a Boolean flag and a ListSearchConditionObject cond, and stops at the
			// first failure.
			parameterCheck2(procAuthCond, noOrgzConditionFlag, cond);

			// The script object is converted into a new ProcessAuthCondition bean, while cond
			// already holds a Java ListSearchCondition and is only unwrapped.
			ProcessAuthCondition processAuthCondition = (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean(procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvNodeType> listSearchCondition = ((ListSearchConditionObject)cond).getListSearchCondition();

			// The flag is unboxed from the Boolean that was checked. The manager returns the nodes
			// open to lump processing as model beans, which are turned back into script values
			// before wrapping.
			ActvNodeModel[] model = manager.getLumpProcessList(processAuthCondition, (Boolean)noOrgzConditionFlag, listSearchCondition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}catch(Exception e){
			// Any exception, whether from the checks, the conversions or the manager, is returned
			// to the script as an error result object instead of propagating.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 一括処理可能な未処理アクティビティ数を取得します。
	 * @param procAuthCond 権限情報処理クラス
	 * @param noOrgzConditionFlag 組織権限を認可条件にするかのフラグ
	 * @param cond 絞り込み情報処理クラス
	 * @return 一括処理可能な未処理アクティビティ数
	 * @see "jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition"
	 * @see "jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition"
	 */
	public Scriptable jsFunction_getLumpProcessListCount(Object procAuthCond, Object noOrgzConditionFlag, Object cond){
		try{
			// Same checks and conversions as getLumpProcessList; only the manager call differs,
			// returning a count instead of nodes.
			parameterCheck2(procAuthCond, noOrgzConditionFlag, cond);

			ProcessAuthCondition processAuthCondition = (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean(procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvNodeType> listSearchCondition = ((ListSearchConditionObject)cond).getListSearchCondition();

			int rstInt = manager.getLumpProcessListCount(processAuthCondition, (Boolean)noOrgzConditionFlag, listSearchCondition);
			// The int is boxed to Integer before conversion and wrapped in the same success-result
			// form as the list methods.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 未処理アクティビティ情報リストを取得します。
	 * @param procAuthCond 権限情報処理クラス
	 * @param cond 絞り込み情報処理クラス
	 * @return 未処理アクティビティ情報リスト一覧
	 * @see "jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition"
	 * @see "jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition"
	 */
	public Scriptable jsFunction_getProcessList(Object procAuthCond, Object cond){
		try{
			// Two-argument check without the flag; procAuthCond and cond must pass it before the
			// casts that follow.
			parameterCheck(procAuthCond, cond);

			ProcessAuthCondition processAuthCondition = (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean(procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvNodeType> listSearchCondition = ((ListSearchConditionObject)cond).getListSearchCondition();

			// Unlike getLumpProcessList, no organization flag is passed; the manager takes only
			// the two conditions.
			ActvNodeModel[] model = manager.getProcessList(processAuthCondition, listSearchCondition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 未処理アクティビティ数を取得します。
	 * @param procAuthCond 権限情報処理クラス
	 * @param cond 絞り込み情報処理クラス
	 * @return 未処理アクティビティ数
	 * @see "jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition"
	 * @see "jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition"
	 */
	public Scriptable jsFunction_getProcessListCount(Object procAuthCond, Object cond){
		try{
			parameterCheck(procAuthCond, cond);

			ProcessAuthCondition processAuthCondition = (ProcessAuthCondition)JavaScriptUtility.jsToJavaBean(procAuthCond, ProcessAuthCondition.class);
			ListSearchCondition<ActvNodeType> listSearchCondition = ((ListSearchConditionObject)cond).getListSearchCondition();

			int rstInt = manager.getProcessListCount(processAuthCondition, listSearchCondition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数チェックを行う。<br>
	 * @param procAuthCond 権限情報処理クラス
	 * @param condition 絞り込み情報処理クラス
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object procAuthCond, Object condition) throws WorkflowException {
		// The manager is null when the object was built with no arguments or mismatched ones, when
		// its construction failed, or after deserialization because the field is transient. It is
		// checked before any argument.
		if(manager == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			// Each failed check dispatches one WorkflowException and returns, so the later checks
			// are skipped and only the first problem is reported.
			return ;
		}

		if(!(procAuthCond instanceof ScriptableObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return ;
		}
		if(!(condition instanceof ListSearchConditionObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return ;
		}
	}

	/**
	 * 引数チェックを行う。<br>
	 * @param procAuthCond 権限情報処理クラス
	 * @param noOrgzConditionFlag 組織権限を認可条件にするかのフラグ
	 * @param condition 絞り込み情報処理クラス
	 * @throws WorkflowException
	 */
	private void parameterCheck2(Object procAuthCond, Object noOrgzConditionFlag, Object condition) throws WorkflowException {
		if(manager == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return ;
		}

		if(!(procAuthCond instanceof ScriptableObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return ;
		}
		// The flag must already be a Boolean object; any other type, e.g. the String "true" or
		// null, fails with error 2200.
		if(!(noOrgzConditionFlag instanceof Boolean)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return ;
		}
		if(!(condition instanceof ListSearchConditionObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return ;
		}
	}

	/**
	 * コンストラクタ関数にActvNodeTypeの各列を表す定数プロパティを定義します。<br>
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// Properties
		int attr = ScriptableObject.READONLY |
				ScriptableObject.PERMANENT;

		// Every ActvNodeType value becomes a property on the constructor, named by its toString().
		// Each holds "ActvNodeType::" plus that same string, so the property for NODE_ID equals
		// the NODE_ID field above. READONLY and PERMANENT keep scripts from reassigning or
		// deleting these constants.
		ActvNodeType[] type = ActvNodeType.values();
		for(ActvNodeType col: type){
			ctor.defineProperty(col.toString(), COLUMN_TYPE + SEPERATOR + col.toString(), attr);
		}
	}

	/**
	 * JavaScript用のクラス名を返すメソッド。
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}
}
