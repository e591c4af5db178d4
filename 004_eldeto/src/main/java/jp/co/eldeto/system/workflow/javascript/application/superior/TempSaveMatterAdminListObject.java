/*
 * Exposes the administrator's list of temporarily saved matters to server-side JavaScript. A
 * script builds an instance through jsConstructor, which creates a TempSaveMatterAdminList manager
 * from an optional login group ID and locale ID. The script then passes a
 * ListSearchConditionObject to the list or count method. Both methods run parameterCheck, unwrap
 * the ListSearchCondition, query the manager and wrap the answer with WorkflowJsUtil as a success
 * or error result. finishInit publishes every TempSaveMatterAdminType column key on the
 * constructor as a read-only constant.
 */
package jp.co.eldeto.system.workflow.javascript.application.superior;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TempSaveMatterAdminType;
import jp.co.eldeto.foundation.workflow.application.superior.TempSaveMatterAdminList;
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

public class TempSaveMatterAdminListObject extends ScriptableObject implements Serializable {
	/**
	 * 一時保存案件 管理者用一覧情報を JavaScript上で動作するクラス
	 */
	private static final long serialVersionUID = -4854243076251413555L;
	
	/** セパレーター */
	private static final String SEPERATOR = "::";
	/** カラムタイプ */
	private static final String COLUMN_TYPE = "TempSaveMatterAdminType";
	/** クラス名（JS 用） */
	private static final String CLASS_NAME = "TempSaveMatterAdminList";

    /**
     * 一時保存案件IDを設定する
     */
	public static final String USER_DATA_ID     = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.USER_DATA_ID.toString();
	/**
	 * フローIDを設定する
	 */
	public static final String FLOW_ID          = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.FLOW_ID.toString();
	/**
	 * フローバージョンIDを設定する
	 */
	public static final String FLOW_VERSION_ID  = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.FLOW_VERSION_ID.toString();
	/**
	 * ノードIDを設定する
	 */
	public static final String NODE_ID          = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.NODE_ID.toString();
	/**
	 * 作成ユーザコードを設定する
	 */
	public static final String AUTH_USER_CODE   = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.AUTH_USER_CODE.toString();
	/**
	 * 作成ユーザ名を設定する
	 */
	public static final String AUTH_USER_NAME   = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.AUTH_USER_NAME.toString();
	/**
	 * 動作フラグを設定する
	 */
	public static final String ACT_FLAG         = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.ACT_FLAG.toString();
	/**
	 * 案件名を設定する
	 */
	public static final String MATTER_NAME      = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.MATTER_NAME.toString();
	/**
	 * 申請基準日を設定する
	 */
	public static final String APPLY_BASE_DATE  = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.APPLY_BASE_DATE.toString();
	/**
	 * 処理コメントを設定する
	 */
	public static final String PROCESS_COMMENT  = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.PROCESS_COMMENT.toString();
	/**
	 * 保存日時を設定する
	 */
	public static final String SAVE_DATE  = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.SAVE_DATE.toString();
	/**
	 * 保存ユーザコードを設定する
	 */
	public static final String SAVE_USER_CODE = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.SAVE_USER_CODE.toString();
	/**
	 * フロー名を設定する
	 */
	public static final String FLOW_NAME = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.FLOW_NAME.toString();
	/**
	 * フロー説明を設定する
	 */
	public static final String FLOW_NOTE = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.FLOW_NOTE.toString();
	/**
	 * フローグループIDを設定する
	 */
	public static final String FLOW_GROUP_ID = COLUMN_TYPE + SEPERATOR + TempSaveMatterAdminType.FLOW_GROUP_ID.toString();
	
	/** 管理クラス */
	private transient TempSaveMatterAdminList manager = null;
	
	/**
	 *  コンストラクタ.
	 */
	public TempSaveMatterAdminListObject() {
		// The public no-arg constructor leaves manager null, so an instance made this way fails
		// parameterCheck with IMW.SRV.ERR.2029 on every list or count call.
		super();
	}
	
	/**
	 * 新しいJavaScriptクラスを作成する。
	 */
	private TempSaveMatterAdminListObject(final String loginGroupId,final String localeId) {
		// manager is transient, so it is null again after Java deserialization, and the same 2029
		// error is reported until a new instance is built.
		manager = new TempSaveMatterAdminList(loginGroupId,localeId);
	}
	
    /**
     * The arguments choose how the manager is set up: no arguments give a null group and locale,
     * one string is taken as the locale ID, and two strings are taken as login group ID then
     * locale ID.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
    	// Called without new, it returns null and builds nothing.
    	if (!inNewExpr) return null;
		
    	try {
			if (args.length == 0) return new TempSaveMatterAdminListObject(null, null);
			if (args.length == 1 && args[0] instanceof String) return new TempSaveMatterAdminListObject(null, (String)args[0]);
			// For example, arguments "g1" and "ja" pass "g1" as the login group ID and "ja" as the
			// locale ID.
			if (args.length == 2 && args[0] instanceof String && args[1] instanceof String)
				return new TempSaveMatterAdminListObject((String)args[0], (String)args[1]);
			
		} catch (Exception e) {}
		
		// Any other argument shape, such as a single number or three strings, falls through to
		// here, as does any exception thrown while building the manager; the resulting instance
		// has a null manager, so later calls return error results.
		return new TempSaveMatterAdminListObject();
    }
    
	/**
	 * Both overloads have empty bodies, so calling them has no effect.
	 */
	public static void jsConst_TempSaveMatterAdminList(final String localeId) {}
	public static void jsConst_TempSaveMatterAdminList(final String loginGroupId, final String localeId) {}

	/**
	 * Returns the matching saved matters as a JavaScript array inside a success result; a failed
	 * check, a wrong condition type or a manager exception ends in WorkflowJsUtil.getErrorResult
	 * instead.
	 */
	public Scriptable jsFunction_getTempSaveMatterList(final Object cond) {
		try {
			parameterCheck(cond);
			
			// The cast follows the type test in parameterCheck, and any exception it raises is
			// caught below and returned as an error result.
			ListSearchCondition<TempSaveMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			TempSaveMatterModel[] model = manager.getTempSaveMatterList(condition);

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * Follows the same flow as the list method, but the manager returns an int count, which is
	 * converted and wrapped; 12 matching saved matters give a success result holding 12.
	 */
	public Scriptable jsFunction_getTempSaveMatterListCount(final Object cond) {
		try {
			parameterCheck(cond);
			
			ListSearchCondition<TempSaveMatterAdminType> condition = ((ListSearchConditionObject)cond).getListSearchCondition();
			int rstInt = manager.getTempSaveMatterListCount(condition);

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * The manager is checked before the argument, so an instance without a manager reports 2029
	 * even when the condition is also wrong; 2200 marks a condition that is not a
	 * ListSearchConditionObject, including null.
	 */
	private void parameterCheck(final Object condition) throws WorkflowException {
		if (manager == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2029",CLASS_NAME));
			return;
		}
		if (!(condition instanceof ListSearchConditionObject)) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}
	}
	
	
	
	/**
	 * 定数の登録
	 */
	public static void finishInit(final Scriptable scope, final FunctionObject ctor, final Scriptable proto) {
		// PERMANENT and READONLY stop scripts from deleting or overwriting these constants.
		final int attr = PERMANENT | READONLY;
		
		// テーブルのタイプに登録されている項目をプロパティとして登録する
		for(final TempSaveMatterAdminType columnType : TempSaveMatterAdminType.values()) {
			// Each property is named by the enum value's toString() and holds COLUMN_TYPE + "::" +
			// that name, the same string as the matching public constant above, so the FLOW_ID
			// property equals FLOW_ID.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
    }
	
	/** JavaクラスのJavaScript上で取得する */
	public String getClassName() {
		// Scripts see this class under this name, which differs from the Java class name.
		return CLASS_NAME;
	}
}
