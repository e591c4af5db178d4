/*
 * Exposes one completed workflow matter to server-side JavaScript as a CplMatter object that wraps
 * a foundation CplMatter instance. jsConstructor picks a constructor by the count of string
 * arguments, and every jsFunction_ method follows the same path: it checks the wrapped instance
 * with parameterCheck, calls the matching CplMatter getter, converts the Java result with
 * JavaScriptUtility.javaBeanToJS, and wraps it with WorkflowJsUtil.getSuccessResult. Any exception
 * on that path is turned into WorkflowJsUtil.getErrorResult, so scripts receive a result object
 * instead of a thrown error. The manager field is the only state the methods share. finishInit
 * publishes column-key constants on the constructor so that scripts can build sort conditions with
 * the same strings as the public fields here.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.application.model.column.MatterHandleAuthUserType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.SortConditionForAuthUserObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 完了案件操作オブジェクト
 * JavaBeanをJSで使用するための
 * 完了案件一覧 JavaBeanであると同時に、
 * JavaScript上のCplMatterオブジェクトでもある<br>
 */
public class CplMatterObject extends ScriptableObject implements Serializable
{
	private static final long serialVersionUID = 5254954386411910570L;
	
	// マッチ用SEPERATOR
	private static final String SEPERATOR = "::";
	// カラムタイプ
	// 当ラッパーオブジェクト名に合わせる
	private static final String MATTER_HANDLE_COLUMN_TYPE = "MatterHandleAuthUserType";
	/**
	 * Each column key is built as a prefix, SEPERATOR, then an enum constant's toString(). For
	 * example, the handle prefix plus "::" plus MatterHandleAuthUserType.USER_CODE.toString()
	 * gives USER_CODE below.
	 */
	private static final String CONFIRM_COLUMN_TYPE = "CnfmAuthUserType";
	
	// クラス名
	private static final String CLASS_NAME = "CplMatter";
	
	// Column
	public static final String USER_CODE = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.USER_CODE.toString();
	public static final String USER_NAME = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.USER_NAME.toString();
	public static final String HANDLE_LEVEL = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.HANDLE_LEVEL.toString();
	public static final String RESERVE_CANCEL_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.RESERVE_CANCEL_FLAG.toString();
	public static final String CHANGE_USER_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.CHANGE_USER_FLAG.toString();
	public static final String EXPAND_USER_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.EXPAND_USER_FLAG.toString();
	public static final String DELETE_DYNAMIC_NODE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.DELETE_DYNAMIC_NODE_FLAG.toString();
	public static final String UNDELETE_DYNAMIC_NODE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.UNDELETE_DYNAMIC_NODE_FLAG.toString();
	public static final String HORIZONTAL_NODE_CONFIG_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.HORIZONTAL_NODE_CONFIG_FLAG.toString();
	public static final String VERTICAL_NODE_CONFIG_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.VERTICAL_NODE_CONFIG_FLAG.toString();
	public static final String HANDLE_MOVE_FORWARD_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.HANDLE_MOVE_FORWARD_FLAG.toString();
	public static final String HANDLE_MOVE_BACKWARD_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.HANDLE_MOVE_BACKWARD_FLAG.toString();
	public static final String HANDLE_TERMINATE_FLAG = MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + MatterHandleAuthUserType.HANDLE_TERMINATE_FLAG.toString();
	/**
	 * CONFIRM_CPL_FLAG is the only field built on the confirm prefix; all the others above use the
	 * handle prefix. Each value equals the string finishInit assigns to the constructor property
	 * of the same enum name, so keys built in Java and in scripts compare equal.
	 */
	public static final String CONFIRM_CPL_FLAG = CONFIRM_COLUMN_TYPE + SEPERATOR + CnfmAuthUserType.CONFIRM_CPL_FLAG.toString();

	/**
	 * Being transient, manager is not written on serialization and is null in a deserialized copy.
	 * It is also null after the no-arg constructor, and in both cases every jsFunction_ call goes
	 * through the null branch of parameterCheck.
	 */
	transient
	private CplMatter manager = null;

	/**
	 * minimum constructor
	 * @constructor
	 */
	public CplMatterObject() { }

	/**
	 * Constructor
	 * @param systemMatterId
	 */
	private CplMatterObject(final String systemMatterId) {
		// CplMatter is created at once, so a failure inside its constructor reaches
		// jsConstructor's catch, which falls back to the empty wrapper.
		this.manager = new CplMatter(systemMatterId);
	}

	/**
	 * Constructor
	 * @param localeId
	 * @param systemMatterId
	 */
	private CplMatterObject(final String localeId, final String systemMatterId) {
		this.manager = new CplMatter(localeId, systemMatterId);
	}

	/**
	 * Constructor
	 * @param loginGroupId
	 * @param localeId
	 * @param systemMatterId
	 */
	private CplMatterObject(final String loginGroupId, final String localeId, final String systemMatterId) {
		this.manager = new CplMatter(loginGroupId, localeId, systemMatterId);
	}

	// コンストラクタ作成
	public static Object jsConstructor (Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A call without new, such as CplMatter("x") used as a plain function, gets null back
		// instead of a wrapper.
		if (!inNewExpr) {
			return null ;
		}

		CplMatterObject obj = null;

		try {
			// Matching uses both the argument count and the rule that every argument is a String.
			// For example, two string arguments select (localeId, systemMatterId). Any other
			// shape, such as one number or four strings, gets the no-arg constructor with a null
			// manager. That script then learns of the problem only when it calls a method, which
			// reports the missing-manager error.
			if(args.length == 1 && args[0] instanceof String)
				obj = new CplMatterObject((String) args[0]);
			else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String)
				obj = new CplMatterObject((String) args[0], (String) args[1]);
			else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String)
				obj = new CplMatterObject((String) args[0], (String) args[1], (String) args[2]);
			else
				obj = new CplMatterObject();
		} catch (Exception e) {
			//失敗した場合には空のコンストラクタを利用する
			obj = new CplMatterObject();
		}

		return obj;
	}

	public static void jsConst_CplMatter (final String localeId, final String systemMatterId) {

	}

	public static void jsConst_CplMatter (final String loginGroupId, final String localeId, final String systemMatterId) {

	}

	/**
	 * jsFunction_getMatterHandleAuthUserList
	 * @return JS形式の業務権限
	 */
	public Scriptable jsFunction_getMatterHandleAuthUserList (Object cond) {
		// The cast on the next statement depends on this check. If the cast still fails with
		// ClassCastException, the catch below turns it into an error result.
		try {
			parameterCheck(cond);

			SortConditionForAuthUser<MatterHandleAuthUserType> condition =
								   ((SortConditionForAuthUserObject)cond).getSortConditionForAuthUser();

			// The sort condition taken from the script-side wrapper is passed through unchanged;
			// ordering is left to CplMatter.
			MatterHandleAuthUserModel[] model = manager.getMatterHandleAuthUserList(condition);

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			// Every Exception, including ClassCastException and NullPointerException, ends here,
			// so callers must inspect the returned object to tell success from failure.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMatterHandleAuthUserListCount
	 * @return JS形式の業務権限数
	 */
	public Scriptable jsFunction_getMatterHandleAuthUserListCount () {
		try {
			parameterCheck();

			// The int is boxed to an Integer before javaBeanToJS converts it, so counts reach
			// scripts inside the same success wrapper as lists.
			int rstInt = manager.getMatterHandleAuthUserListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * jsFunction_getCnfmAuthUserList
	 * @return JS形式の確認権限
	 */
	public Scriptable jsFunction_getCnfmAuthUserList (Object cond) {
		try {
			parameterCheck(cond);

			// The same SortConditionForAuthUserObject wrapper serves both authority lists; here
			// its condition is taken with the CnfmAuthUserType type argument, not
			// MatterHandleAuthUserType.
			SortConditionForAuthUser<CnfmAuthUserType> condition =
								   ((SortConditionForAuthUserObject)cond).getSortConditionForAuthUser();

			CnfmAuthUserModel[] model = manager.getCnfmAuthUserList(condition);

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getCnfmAuthUserListCount
	 * @return JS形式の確認権限数
	 */
	public Scriptable jsFunction_getCnfmAuthUserListCount () {
		try {
			// Count methods take no sort condition, so only the manager check applies.
			parameterCheck();

			int rstInt = manager.getCnfmAuthUserListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * jsFunction_getMatter
	 * @return JS形式の案件
	 */
	public Scriptable jsFunction_getMatter () {
		try {
			parameterCheck();

			// A single model object is returned rather than an array; javaBeanToJS handles both
			// shapes.
			CplMatterModel model = manager.getMatter();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * jsFunction_getProcessHistoryList
	 * @return JS形式の業務承認履歴情報
	 */
	public Scriptable jsFunction_getProcessHistoryList () {
		try {
			parameterCheck();

			MatterProcessHistoryModel[] model = manager.getProcessHistoryList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getProcessHistoryListCount
	 * @return JS形式の業務承認履歴情報数
	 */
	public Scriptable jsFunction_getProcessHistoryListCount () {
		try {
			parameterCheck();

			int rstInt = manager.getProcessHistoryListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * jsFunction_getProcessHistoryLatestList
	 * @return JS形式の最新の業務承認履歴情報
	 */
	public Scriptable jsFunction_getProcessHistoryLatestList () {
		try {
			parameterCheck();

			// Unlike getProcessHistoryList above, this asks CplMatter for its latest entries only.
			// The conversion and error handling are identical.
			MatterProcessHistoryModel[] model = manager.getProcessHistoryLatestList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * jsFunction_getCnfmHistoryList
	 * @return JS形式の業務確認履歴情報
	 */
	public Scriptable jsFunction_getCnfmHistoryList () {
		try {
			parameterCheck();

			MatterCnfmHistoryModel[] model = manager.getCnfmHistoryList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getCnfmHistoryListCount
	 * @return JS形式の業務確認履歴情報数
	 */
	public Scriptable jsFunction_getCnfmHistoryListCount () {
		try {
			parameterCheck();

			int rstInt = manager.getCnfmHistoryListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getAttachFileList
	 * @return JS形式のファイル情報
	 */
	public Scriptable jsFunction_getAttachFileList () {
		try {
			parameterCheck();

			MatterAttachFileModel[] model = manager.getAttachFileList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getAttachFileListCount
	 * @return JS形式のファイル情報数
	 */
	public Scriptable jsFunction_getAttachFileListCount () {
		try {
			parameterCheck();

			int rstInt = manager.getAttachFileListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMatterProperty
	 * @param key
	 * @return JS形式の案件独自設定情報
	 */
	public Scriptable jsFunction_getMatterProperty (Object key) {
		try {
			// The no-arg check is used, so key is not type-checked. A non-string key fails at the
			// cast and comes back as an error result, while a script null casts without error and
			// is passed to getMatterProperty as null.
			parameterCheck();

			UserMatterPropertyModel model = manager.getMatterProperty((String)key);

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMatterPropertyList
	 * @return JS形式の案件独自設定情報
	 */
	public Scriptable jsFunction_getMatterPropertyList () {
		try {
			parameterCheck();

			UserMatterPropertyModel[] model = manager.getMatterPropertyList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMatterPropertyListCount
	 * @return JS形式の案件独自設定情報数
	 */
	public Scriptable jsFunction_getMatterPropertyListCount () {
		try {
			parameterCheck();

			int rstInt = manager.getMatterPropertyListCount();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * プロパティMatterHandleUserCdを指定し、業務権限を取得する
	 * @return 業務権限
	 */
	public Scriptable jsFunction_getMatterHandleAuthUser (Object matterHandleUserCd) {
		try {
			parameterCheck();

			// The same cast rule as getMatterProperty applies: only a String or null reaches
			// CplMatter, and any other type becomes an error result.
			MatterHandleAuthUserModel model = manager.getMatterHandleAuthUser((String) matterHandleUserCd);

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getExecNodeListWithProcessType
	 * @return JS形式のノード情報
	 */
	public Scriptable jsFunction_getExecNodeListWithProcessType () {
		try {
			parameterCheck();

			// The exec and master node lists below share one model type and differ only in which
			// CplMatter getter they call.
			MatterNodeWithProcessTypeModel[] model = manager.getExecNodeListWithProcessType();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMasterNodeListWithProcessType
	 * @return JS形式のノード情報
	 */
	public Scriptable jsFunction_getMasterNodeListWithProcessType () {
		try {
			parameterCheck();

			MatterNodeWithProcessTypeModel[] model = manager.getMasterNodeListWithProcessType();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getExecFlow
	 * @return JS形式のフロー
	 */
	public Scriptable jsFunction_getExecFlow () {
		try {
			parameterCheck();

			MatterFlowModel model = manager.getExecFlow();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getExecFlowXML
	 * @return JS形式のフローXML
	 */
	public Scriptable jsFunction_getExecFlowXML () {
		try {
			parameterCheck();

			// The XML is a plain String, yet it still passes through javaBeanToJS so that it is
			// wrapped the same way as bean results.
			String model = manager.getExecFlowXML();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMasterFlow
	 * @return JS形式のフロー
	 */
	public Scriptable jsFunction_getMasterFlow () {
		try {
			parameterCheck();

			MatterFlowModel model = manager.getMasterFlow();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * getMasterFlowXML
	 * @return JS形式のフローXML
	 */
	public Scriptable jsFunction_getMasterFlowXML () {
		try {
			parameterCheck();

			// The master flow XML follows the same String path as getExecFlowXML.
			String model = manager.getMasterFlowXML();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.foundation.workflow.application.general.CplMatter#getNodeProgressList()
	 */
	public Scriptable jsFunction_getNodeProgressList () {
		try {
			parameterCheck();

			// Node progress has no count method here, unlike the history, property and attachment
			// lists above.
			NodeProgressModel[] model = manager.getNodeProgressList();

			// java→JSの変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * パラメータチェック、managerのnullチェック
	 * @throws WorkflowException
	 */
	private void parameterCheck() throws WorkflowException {
		// manager is the only thing checked here; this overload is used by every method that takes
		// no sort condition, and by those that take a plain key.
		if(manager == null) {
			// CLASS_NAME is passed with the error, so the message names the script-side class.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		}
	}

	/**
	 * パラメータチェック、managerのnullチェック、Object型チェック
	 * @param sortCondition
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object sortCondition) throws WorkflowException {
		// The manager check comes first, so a wrapper with a null manager reports that error even
		// when the sort condition is also of the wrong type.
		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return;
		} else if(!(sortCondition instanceof SortConditionForAuthUserObject)) {
			// ソート条件はSortConditionFor〜Objectの型で
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
	}

	/**
	 * 定数化
	 * @param scope
	 * @param ctor
	 * @param proto
	 */
	public static void finishInit(final Scriptable scope, final FunctionObject ctor, final Scriptable proto) {
		// プロパティ属性
		int attr = 5;

		// 業務権限カラム定数化
		for(MatterHandleAuthUserType columnType : MatterHandleAuthUserType.values()) {
			// Each MatterHandleAuthUserType constant becomes a constructor property named by its
			// toString(), whose value is the handle prefix, "::" and that same name. This is the
			// same string as the matching public field above, e.g. the USER_NAME property equals
			// USER_NAME.
			ctor.defineProperty(columnType.toString(),	MATTER_HANDLE_COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
		// 確認権限カラム定数化
		for(CnfmAuthUserType columnType : CnfmAuthUserType.values()) {
			// The confirm loop runs after the handle loop and uses the confirm prefix for every
			// CnfmAuthUserType constant.
			ctor.defineProperty(columnType.toString(),	CONFIRM_COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
	}

	/**
	 * className
	 */
	@Override
	public String getClassName() {
		// CLASS_NAME is both the name this class reports to the script engine and the argument
		// placed in the null-manager error, so the two stay in step.
		return CLASS_NAME;
	}
}
