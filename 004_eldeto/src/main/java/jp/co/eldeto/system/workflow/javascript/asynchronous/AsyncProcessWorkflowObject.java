/*
 * Lets server-side JavaScript manage asynchronous process status records and start asynchronous
 * script runs. The constructor always creates an AsyncProcessStatusManager. The create, update,
 * delete, list and count calls check that manager and their argument, convert JavaScript objects
 * or arrays to AsyncProcessStatusDataModel beans with JavaScriptUtility, call the manager and wrap
 * the outcome through WorkflowJsUtil. execute instead queues a WorkflowExecutionMessage on
 * QueueManager, while loadHTTPContext and removeHTTPContext pass an ID to the static
 * HTTPContextStore. finishInit publishes every AsyncProcessStatusType column key on the
 * constructor as a read-only constant.
 */
package jp.co.eldeto.system.workflow.javascript.asynchronous;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.column.AsyncProcessStatusType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.asynchronous.http.HTTPContextStore;
import jp.co.eldeto.system.workflow.asynchronous.message.WorkflowExecutionMessage;
import jp.co.eldeto.system.workflow.asynchronous.queue.QueueManager;
import jp.co.eldeto.system.workflow.asynchronous.status.AsyncProcessStatusManager;
import jp.co.eldeto.system.workflow.asynchronous.status.model.AsyncProcessStatusDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.application.general.condition.ListSearchConditionNoMatterPropertyObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class AsyncProcessWorkflowObject extends ScriptableObject implements Serializable {
	/**
	 * 非同期処理ステータスマネージャを JavaScript上で動作するクラス
	 */
	private static final long serialVersionUID = 3355012389438214615L;
	
	/** カラムタイプ : 共通 */
	private static final String COLUMN_TYPE = "AsyncProcessStatusType";
	/**
	 * Joins COLUMN_TYPE and a column name into each key; ACCEPT_ID, for example, is COLUMN_TYPE +
	 * "::" + the ACCEPT_ID enum value's toString().
	 */
	private static final String SEPERATOR = "::";
	
	/** 受信ID */
	public static final String ACCEPT_ID = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.ACCEPT_ID.toString();
	/** 認可ユーザコード */
	public static final String AUTH_USER_CODE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.AUTH_USER_CODE.toString();
	/** 実行ユーザコード */
	public static final String EXECUTE_USER_CODE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.EXECUTE_USER_CODE.toString();
	/** 処理 */
	public static final String PROC_TYPE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.PROC_TYPE.toString();
	/** 処理日時 */
	public static final String PROC_DATE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.PROC_DATE.toString();
	/** フローID */
	public static final String FLOW_ID = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.FLOW_ID.toString();
	/** システム案件ID */
	public static final String SYSTEM_MATTER_ID = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.SYSTEM_MATTER_ID.toString();
	/** ノードID */
	public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.NODE_ID.toString();
	/** 案件番号 */
	public static final String MATTER_NUMBER = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.MATTER_NUMBER.toString();
	/** 案件名 */
	public static final String MATTER_NAME = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.MATTER_NAME.toString();
	/** 処理コメント */
	public static final String PROC_COMMENT = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.PROC_COMMENT.toString();
	/** QUEUEID */
	public static final String QUEUE_ID = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.QUEUE_ID.toString();
	/** 非同期処理ステータス情報 */
	public static final String ASYNC_PROC_STATUS = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.ASYNC_PROC_STATUS.toString();
	/** MESSAGE */
	public static final String MESSAGE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.MESSAGE.toString();
	/**
	 * Follows the same key pattern as the constants above, and finishInit defines the same strings
	 * on the constructor.
	 */
	public static final String SUB_MESSAGE = COLUMN_TYPE + SEPERATOR + AsyncProcessStatusType.SUB_MESSAGE.toString();
	
	
	/** クラス名（JS 用） */
	private static final String CLASS_NAME = "AsyncProcessWorkflow";
	
	/** 管理クラス */
	private transient AsyncProcessStatusManager manager = null;
	
	/**
	 *  コンストラクタ.
	 */
	public AsyncProcessWorkflowObject() {
		// Every constructed instance gets its own manager here, so manager is null only on an
		// instance restored by Java deserialization, which leaves the transient field null.
		super();
		
		// 管理クラスを作成する。
		manager = new AsyncProcessStatusManager();
	}
	
	/**
	 * Arguments are ignored: a call with new always returns a fresh instance, and a call without
	 * new returns null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if (!inNewExpr) return null;
		
		try {
			return new AsyncProcessWorkflowObject();
		} catch (IllegalConversionException e) {
			// This catch builds the same instance as the try block.
			return new AsyncProcessWorkflowObject();
		}
	}
	
	/**
	 * 非同期処理ステータスデータを作成する。
	 * 
	 * @param models [JavaScriptObject
	 * <ul>
	 * <li>AsyncProcessStatusDataModel 管理対象</li>
	 * <li>AsyncProcessStatusDataModel[] 管理対象の配列</li>
	 * </ul>
	 */
	public Scriptable jsFunction_createAsyncProcessStatusData(final Object models){
		// Returns a success result with no payload once the manager has stored the record or
		// records; a missing manager is reported as IMW.SRV.ERR.2266 and a wrong argument type as
		// IMW.SRV.ERR.2200.
		try {
			// チェック.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				// If dispatching returns instead of throwing, the script receives null rather than
				// a result object.
				return null;
			}
			// Null, strings and numbers fail this test, so only script objects or arrays go on to
			// bean conversion.
			if (!((models instanceof ScriptableObject) || (models instanceof NativeArray))) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// Arrays are tested first, so a JavaScript array becomes AsyncProcessStatusDataModel[]
			// and reaches the manager's array overload; any other object is converted as one
			// model.
			if (models instanceof NativeArray){
				// A conversion failure throws, and the catch below returns it as an error result.
				AsyncProcessStatusDataModel[] modelsConvert = (AsyncProcessStatusDataModel[])JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel[].class);
				manager.createAsyncProcessStatusData(modelsConvert);
			} else {
				AsyncProcessStatusDataModel modelsConvert = (AsyncProcessStatusDataModel)JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel.class);
				manager.createAsyncProcessStatusData(modelsConvert);
			}

			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			// Every exception, including those from the manager, becomes an error result instead
			// of propagating into the script.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 非同期処理ステータスデータを更新する。
	 * 
	 * @param models [JavaScriptObject
	 * <ul>
	 * <li>AsyncProcessStatusDataModel 管理対象</li>
	 * <li>AsyncProcessStatusDataModel[] 管理対象の配列</li>
	 * </ul>
	 */
	public Scriptable jsFunction_updateAsyncProcessStatusData(final Object models){
		// Uses the same checks, conversion and result shape as createAsyncProcessStatusData, but
		// calls the manager's update overloads.
		try {
			// チェック.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			if (!((models instanceof ScriptableObject) || (models instanceof NativeArray))) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if (models instanceof NativeArray){
				AsyncProcessStatusDataModel[] modelsConvert = (AsyncProcessStatusDataModel[])JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel[].class);
				manager.updateAsyncProcessStatusData(modelsConvert);
			} else {
				AsyncProcessStatusDataModel modelsConvert = (AsyncProcessStatusDataModel)JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel.class);
				manager.updateAsyncProcessStatusData(modelsConvert);
			}
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 非同期処理ステータスデータを削除する。
	 * 
	 * @param models [JavaScriptObject
	 * <ul>
	 * <li>AsyncProcessStatusDataModel 管理対象</li>
	 * <li>AsyncProcessStatusDataModel[] 管理対象の配列</li>
	 * </ul>
	 */
	public Scriptable jsFunction_deleteAsyncProcessStatusData(final Object models){
		// Uses the same checks, conversion and result shape as createAsyncProcessStatusData, but
		// calls the manager's delete overloads.
		try {
			// チェック.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			if (!((models instanceof ScriptableObject) || (models instanceof NativeArray))) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if (models instanceof NativeArray){
				AsyncProcessStatusDataModel[] modelsConvert = (AsyncProcessStatusDataModel[])JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel[].class);
				manager.deleteAsyncProcessStatusData(modelsConvert);
			} else {
				AsyncProcessStatusDataModel modelsConvert = (AsyncProcessStatusDataModel)JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel.class);
				manager.deleteAsyncProcessStatusData(modelsConvert);
			}
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 非同期処理ステータスデータの情報を一覧で取得する。
	 * 
	 * @param cond リスト用検索条件(ListSearchConditionNoMatterPropertyObject)
	 */
	public Scriptable jsFunction_getAsyncProcessStatusDataList(final Object cond){
		// Returns the matching status records as a JavaScript array inside a success result; the
		// condition must be a ListSearchConditionNoMatterPropertyObject, otherwise 2200 is
		// reported.
		try {
			// チェック.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			if (!(cond instanceof ListSearchConditionNoMatterPropertyObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			// The condition is parameterized by AsyncProcessStatusType, the same enum whose names
			// form the column keys above.
			ListSearchConditionNoMatterProperty<AsyncProcessStatusType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			AsyncProcessStatusDataModel[] ret = manager.getAsyncProcessStatusDataList(condition);
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 非同期処理ステータスデータの件数を取得する。
	 * 
	 * @param cond リスト用検索条件 (ListSearchConditionNoMatterPropertyObject)
	 */
	public Scriptable jsFunction_getAsyncProcessStatusDataListCount(final Object cond){
		// Runs the same checks as the list method, then converts and wraps the manager's int
		// count; 3 matching records give a success result holding 3.
		try {
			// チェック.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			if (!(cond instanceof ListSearchConditionNoMatterPropertyObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			ListSearchConditionNoMatterProperty<AsyncProcessStatusType> condition = ((ListSearchConditionNoMatterPropertyObject)cond).getListSearchCondition();
			int ret = manager.getAsyncProcessStatusDataListCount(condition);

			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * Queues an asynchronous script run rather than running it. jsPathString must be a String,
	 * parameter a script object, and models an object or array. A success result only means the
	 * message was passed to QueueManager.addQueue. Unlike the other data methods, this one does
	 * not check manager.
	 */
	public Scriptable jsFunction_execute(final Object jsPathString, final Object parameter, final Object models){
		try {
			// チェック.「JavaScript 非同期処理」の情報と非同期ステータス情報を、非同期処理用キューマネージャに登録する。
			if (!(jsPathString instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			if (!(parameter instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			if (!((models instanceof ScriptableObject) || (models instanceof NativeArray))) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			String jsPathStringConvert = (String)jsPathString; 
			// The parameter object goes into the message as the raw script object, while models
			// are converted to beans first, using the same array-first choice as the data methods.
			if (models instanceof NativeArray){
				AsyncProcessStatusDataModel[] modelsConvert = (AsyncProcessStatusDataModel[])JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel[].class);
				QueueManager.addQueue(new WorkflowExecutionMessage(jsPathStringConvert, parameter, modelsConvert));
			} else {
				AsyncProcessStatusDataModel modelsConvert = (AsyncProcessStatusDataModel)JavaScriptUtility.jsToJavaBean(models, AsyncProcessStatusDataModel.class);
				QueueManager.addQueue(new WorkflowExecutionMessage(jsPathStringConvert, parameter, modelsConvert));
			}
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 非同期処理中のHTTPセッション情報を復帰させる。
	 * 
	 * @param id
	 */
	public Scriptable jsFunction_loadHTTPContext(final Object id)  {
		// The ID must be a String, otherwise 2200 is reported; HTTPContextStore.load is called
		// statically, so the manager field plays no part.
		try {
			// チェック.
			if (!(id instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			String idConvert = (String)id; 
			
			// HTTPContextStoreの load メソッドを呼び出す.
			HTTPContextStore.load(idConvert);
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 保持しているHTTPセッション情報を破棄する。
	 * 
	 * @param id
	 */
	public Scriptable jsFunction_removeHTTPContext(final Object id)  {
		// Applies the same String check as loadHTTPContext, and the ID passes unchanged to the
		// static HTTPContextStore.remove.
		try {
			// チェック.
			if (!(id instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			String idConvert = (String)id; 
			
			// HTTPContextStoreの remove メソッドを呼び出す.
			HTTPContextStore.remove(idConvert);
			
			// 結果を返す.
			return WorkflowJsUtil.getSuccessResult();
			
        } catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * 定数の登録
	 */
	public static void finishInit(final Scriptable scope,final FunctionObject ctor, final Scriptable proto) {
		// PERMANENT and READONLY stop scripts from deleting or reassigning these constants.
		final int attr = PERMANENT | READONLY;
		
		// テーブルのタイプに登録されている項目をプロパティとして登録する
		for(final AsyncProcessStatusType columnType : AsyncProcessStatusType.values()) {
			// Each property is named by the enum value's toString() and holds COLUMN_TYPE + "::" +
			// that name, equal to the matching public constant such as ACCEPT_ID.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
    }
	
	/**
	 * JavaクラスのJavaScript上で取得する。
	 */
	public String getClassName() {
		// Scripts see this class as AsyncProcessWorkflow, not under its Java class name.
		return CLASS_NAME;
	}
}
