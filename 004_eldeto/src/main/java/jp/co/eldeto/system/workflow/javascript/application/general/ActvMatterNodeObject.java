/*
 * Exposes a workflow ActvMatterNode, bound to one system matter ID, to server-side JavaScript as a
 * scriptable object. A script creates it with new and one to three string arguments, which
 * jsConstructor routes to the matching private constructor that builds the wrapped manager. Each
 * jsFunction_ method checks the manager and its arguments, forwards a node ID or condition object
 * to the manager, and converts the returned model or count into a success result object; any
 * exception becomes an error result instead. finishInit publishes read-only string keys on the
 * constructor, built the same way as the public constants.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ActvMatterNode;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterExecutableUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CplNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterPageModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterExecutableUserType;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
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
import jp.co.eldeto.system.workflow.javascript.application.general.condition.SortConditionForAuthUserObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * ActvMatterNodeクラスのJavaScriptアダプタクラス.
 *
 */
public class ActvMatterNodeObject extends ScriptableObject implements Serializable
{
	// クラス変数
	private static final long serialVersionUID = -8209143226424628376L;
	/**
	 * Joins a column-type prefix to an enum constant's toString(), so keys from the two column
	 * families stay distinct even if both enums hold a constant with the same name.
	 */
	private static final String SEPERATOR = "::";

	/**
	 * JavaScriptから参照する定数
	 */
	private static final String ACTV_MATTER_NODE_COLUMN_TYPE = "ActvMatterExecutableUserType";
	/**
	 * These prefixes are the simple names of the two column enums. The same prefix and separator
	 * are used both for the public constants below and for the properties defined in finishInit,
	 * so a script reading a constructor property gets exactly the matching constant's string.
	 */
	private static final String CONFIRM_COLUMN_TYPE = "CnfmAuthUserType";
	private static final String CLASS_NAME = "ActvMatterNode";

	/** 承認ノードID プロパティ：承認ノードID */
	public static final String NODE_ID = ACTV_MATTER_NODE_COLUMN_TYPE + SEPERATOR + ActvMatterExecutableUserType.NODE_ID.toString();
	/** 承認ノードID プロパティ：ユーザコード */
	public static final String AUTH_USER_CODE = ACTV_MATTER_NODE_COLUMN_TYPE + SEPERATOR + ActvMatterExecutableUserType.AUTH_USER_CODE.toString();
	/** 承認ノードID プロパティ：ユーザ名 */
	public static final String AUTH_USER_NAME = ACTV_MATTER_NODE_COLUMN_TYPE + SEPERATOR + ActvMatterExecutableUserType.AUTH_USER_NAME.toString();
	/** 承認ノードID プロパティ：無効フラグ */
	public static final String INVALID_FLAG = ACTV_MATTER_NODE_COLUMN_TYPE + SEPERATOR + ActvMatterExecutableUserType.INVALID_FLAG.toString();

	/** 承認候補ユーザ プロパティ：ユーザコード */
	public static final String USER_CODE = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.USER_CODE.toString();
	/** 承認候補ユーザ プロパティ：ユーザ名 */
	public static final String USER_NAME = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.USER_NAME.toString();
	/** 承認候補ユーザ プロパティ：確定完了フラグ */
	public static final String CONFIRM_CPL_FLAG = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.CONFIRM_CPL_FLAG.toString();


	/**
	 * Stays null when the no-argument constructor runs or when construction fails in
	 * jsConstructor. Because the field is transient, it is also null after Java deserialization.
	 * Every parameter check tests for null first, so such an instance answers each call with an
	 * error result.
	 */
	private transient ActvMatterNode manager = null;

	/**
	 * コンストラクタ
	 */
	public ActvMatterNodeObject(){
	}

	/**
	 * コンストラクタ
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterNodeObject(String systemMatterId){
		// The manager is created here, before any script call, so every jsFunction_ method works
		// against this one matter ID for the object's whole lifetime.
		manager = new ActvMatterNode(systemMatterId);
	}

	/**
	 * コンストラクタ
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterNodeObject(String localeId , String systemMatterId){
		manager = new ActvMatterNode(localeId,systemMatterId);
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	private ActvMatterNodeObject(String loginGroupId , String localeId , String systemMatterId){
		manager = new ActvMatterNode(loginGroupId,localeId,systemMatterId);
	}

	/**
	 * JavaScriptのnew()から呼び出されるコンストラクタ
	 * <p>
	 * <li>引数0個：デフォルトコンストラクタ
	 * <li>引数1個：{@link #ActvMatterNodeObject(String)}
	 * <li>引数2個：{@link #ActvMatterNodeObject(String, String)}
	 * <li>引数3個：{@link #ActvMatterNodeObject(String, String, String)}
	 * </p>
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// When the object is called as a plain function rather than through new, no instance is
		// created and the script receives null.
		if ( !inNewExpr ) {
			// Called as function, not as constructor.
			return null;
		} else {
			try {
				// Overloads are chosen only by argument count, and only when every argument is a
				// Java String. For example, new ActvMatterNode("ja", "M1") reaches the
				// two-argument constructor, while new ActvMatterNode("ja", 5) fails the instanceof
				// test and falls through to the default branch.
				if(args.length==1 && args[0] instanceof String){
					return new ActvMatterNodeObject((String)args[0]);
				}else if(args.length==2 && args[0] instanceof String && args[1] instanceof String){
					return new ActvMatterNodeObject((String)args[0],(String)args[1]);
				}else if(args.length==3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
					return new ActvMatterNodeObject((String)args[0],(String)args[1],(String)args[2]);
				}else{
					// Any other count or type mix, including zero arguments, yields an instance
					// without a manager. No exception is raised here; the problem surfaces later
					// as the manager-null error on the first method call.
					return new ActvMatterNodeObject();
				}
			}catch(Exception e){
				// If the ActvMatterNode constructor throws, the script still gets an object, but
				// one without a manager, so the failure is reported only by later calls.
				return new ActvMatterNodeObject();
			}
		}
	}

	/**
	 * JavaScriptのnew()から呼び出されるコンストラクタ
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	public static void jsConst_ActvMatterNode(String localeId ,String systemMatterId){
	}

	/**
	 * JavaScriptのnew()から呼び出されるコンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	public static void jsConst_ActvMatterNode(String loginGroupId ,String localeId ,String systemMatterId){
	}

	/**
	 * JavaScriptからgetCnfmAuthUserList()が呼び出された時に動作するメソッド
	 * @param nodeId 承認ノードID
	 * @param cond 確定ユーザ取得のソート条件
	 */
	public Scriptable jsFunction_getCnfmAuthUserList(Object nodeId, Object cond){
		try {
			// The check runs before the casts below. Any exception thrown by the check, the casts
			// or the manager call lands in the catch and comes back to the script as an error
			// result object, not as a thrown exception.
			parameterCheck(nodeId, cond);

			// The script passes the JavaScript wrapper object; the Java sort condition it holds is
			// taken out here and handed to the manager unchanged.
			SortConditionForAuthUser<CnfmAuthUserType> condition = ((SortConditionForAuthUserObject)cond).getSortConditionForAuthUser();
			CnfmAuthUserModel[] model = manager.getCnfmAuthUserList((String)nodeId, condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetCnfmAuthUserListCount()が呼び出された時に動作するメソッド
	 * @param nodeId 承認ノードID
	 */
	public Scriptable jsFunction_getCnfmAuthUserListCount(Object nodeId){
		try {
			parameterCheck(nodeId);

			int rstInt = manager.getCnfmAuthUserListCount((String)nodeId);
			// The int count is boxed so that it passes through the same JavaBean-to-JS conversion
			// and success wrapper as the model results.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetExecutableUserList()が呼び出された時に動作するメソッド
	 * @param cond リスト検索条件（案件Idプロパティなし）
	 */
	public Scriptable jsFunction_getExecutableUserList(Object cond){
		try {
			// This uses its own check because the argument is a search-condition wrapper rather
			// than a node ID; no node ID is taken, so the list is resolved for the whole matter.
			parameterCheck2(cond);
			// The cast relies on the instanceof test in parameterCheck2 having accepted only
			// ListSearchConditionNoMatterPropertyObject.
			ListSearchConditionNoMatterProperty<ActvMatterExecutableUserType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			ActvMatterExecutableUserModel[] model = manager.getExecutableUserList(condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetMatterNode()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getMatterNode(Object nodeId){
		try {
			parameterCheck(nodeId);
			// From here on, every method that takes one node ID follows the same steps: the
			// single-argument check, a cast to String, one manager call, and conversion of the
			// returned model, array or count.
			MatterNodeModel model = manager.getMatterNode((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetProcessHistoryList()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getProcessHistoryList(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterProcessHistoryModel[] model = manager.getProcessHistoryList((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetProcessHistoryListCount()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getProcessHistoryListCount(Object nodeId){
		try {
			parameterCheck(nodeId);
			// The count comes from its own manager call, not from the length of
			// getProcessHistoryList's result, so a script may need both calls.
			int rstInt = manager.getProcessHistoryListCount((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetProcessHistoryLatest()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getProcessHistoryLatest(Object nodeId){
		try {
			parameterCheck(nodeId);
			// A single model is returned here rather than an array. Whatever the manager returns
			// is converted as it is.
			MatterProcessHistoryModel model = manager.getProcessHistoryLatest((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetAvailableProcessTypeList()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getAvailableProcessTypeList(Object nodeId){
		try {
			parameterCheck(nodeId);
			// Array results are converted element by element by javaBeanToJS into a script-side
			// value before being wrapped as a success result.
			NodeProcessTypeModel[] model = manager.getAvailableProcessTypeList((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetNodesToConfigProcessTarget()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getNodesToConfigProcessTarget(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterNodeModel[] model = manager.getNodesToConfigProcessTarget((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetNodesToConfigBranchStart()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getNodesToConfigBranchStart(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterNodeModel[] model = manager.getNodesToConfigBranchStart((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetPageForApply()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageForApply(Object nodeId){
		try {
			parameterCheck(nodeId);
			// The getPageFor* methods differ only in which manager method they call. Each returns
			// a MatterPageModel for the given node.
			MatterPageModel model = manager.getPageForApply((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetPageForTempSave()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageForTempSave(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterPageModel model = manager.getPageForTempSave((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetPageForReapply()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageForReapply(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterPageModel model = manager.getPageForReapply((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetPageForProcess()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageForProcess(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterPageModel model = manager.getPageForProcess((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetPageForConfirm()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageForConfirm(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterPageModel model = manager.getPageForConfirm((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/**
	 * JavaScriptからgetPageAvailable()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getPageAvailable(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterPageModel model = manager.getPageAvailable((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetExecNodeConfig()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getExecNodeConfig(Object nodeId){
		try {
			parameterCheck(nodeId);
			// The Exec variants call the manager's getExec* methods, and the Master variants
			// further down call getMaster*. Both return the same model types, so scripts tell them
			// apart only by the method name they call.
			MatterNodeConfigModel model = manager.getExecNodeConfig((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetExecProcessTargetList()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getExecProcessTargetList(Object nodeId){
		try {
			parameterCheck(nodeId);
			ProcessTargetModel[] model = manager.getExecProcessTargetList((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetMasterNodeConfig()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getMasterNodeConfig(Object nodeId){
		try {
			parameterCheck(nodeId);
			MatterNodeConfigModel model = manager.getMasterNodeConfig((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetMasterProcessTargetList()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getMasterProcessTargetList(Object nodeId){
		try {
			parameterCheck(nodeId);
			// Like the other list methods, this forwards nothing but the node ID; no filter or
			// sort condition is accepted.
			ProcessTargetModel[] model = manager.getMasterProcessTargetList((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * JavaScriptからgetBeforeProcessedNode()が呼び出された時に動作するメソッド
	 * @param nodeId 対象の承認ノードID
	 */
	public Scriptable jsFunction_getBeforeProcessedNode(Object nodeId){
		try {
			parameterCheck(nodeId);
			// The node ID is passed through unchanged, and the manager alone determines the
			// previously processed node returned as a CplNodeModel.
			CplNodeModel model = manager.getBeforeProcessedNode((String)nodeId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * パラメータチェック
	 */
	private void parameterCheck(Object nodeId) throws WorkflowException{
		
		// The manager is checked before the argument, so an instance without a manager reports the
		// error carrying CLASS_NAME even when nodeId is also invalid.
		if(manager==null){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2029",CLASS_NAME));
			return;
		}

		// A null or non-String nodeId, such as a JavaScript number, is rejected here. This is what
		// makes the (String) cast in the calling method hold.
		if(!(nodeId instanceof String)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * パラメータチェック
	 */
	private void parameterCheck(Object nodeId,Object sortCondition) throws WorkflowException{
		
		// Same order as the one-argument check, followed by the sort-condition test. The three
		// tests run in sequence and stop at the first failure, so only one error is dispatched per
		// call.
		if(manager==null){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2029",CLASS_NAME));
			return;
		}

		if(!(nodeId instanceof String)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}
		// Only a SortConditionForAuthUserObject passes, which the cast in
		// jsFunction_getCnfmAuthUserList relies on. A null condition fails instanceof and is
		// rejected as well.
		if(!(sortCondition instanceof SortConditionForAuthUserObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * Checks the manager and the search-condition type for jsFunction_getExecutableUserList. It
	 * has no node ID test because that method takes none.
	 */
	private void parameterCheck2(Object condition) throws WorkflowException{
		
		if(manager==null){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2029",CLASS_NAME));
			return;
		}

		// A null condition or a wrapper of any other type, including a sort condition, fails here.
		if(!(condition instanceof ListSearchConditionNoMatterPropertyObject)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
					LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * ActvMatterNodeオブジェクトが初期化された時に動作するメソッド
	 */
	public static void finishInit( Scriptable scope, FunctionObject ctor, Scriptable proto ){
		// 読み取り専用・削除不可
		int attr = 5;
		// 実行ユーザ
		for(ActvMatterExecutableUserType columnType : ActvMatterExecutableUserType.values()){
			// Defines on the constructor one property per ActvMatterExecutableUserType constant.
			// The property is named by the constant's toString(), and its value is the prefixed
			// key, for example prefix plus "::" plus that name, which equals the matching public
			// constant such as NODE_ID.
			ctor.defineProperty(columnType.toString(),ACTV_MATTER_NODE_COLUMN_TYPE + SEPERATOR + columnType.toString(),attr);
		}
		// 承認候補ユーザ
		for(CnfmAuthUserType columnType : CnfmAuthUserType.values()){
			// This loop runs after the first one on the same constructor. If a CnfmAuthUserType
			// constant has the same toString() as an executable-user constant, both define a
			// property with that name on the constructor.
			ctor.defineProperty(columnType.toString(),CONFIRM_COLUMN_TYPE + SEPERATOR + columnType.toString(),attr);
		}
	}

	/**
	 * このクラスの名前を返す
	 */
	public String getClassName(){
		// Returns the same string that the manager-null error carries as its argument.
		return CLASS_NAME;
	}

}
