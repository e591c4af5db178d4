/*
 * Exposes the active-matter stamp list to server-side JavaScript as the ActvMatterStampList class,
 * wrapping an ActvMatterStampList manager built by jsConstructor. Each jsFunction_ method checks
 * that the manager exists and that its arguments have the expected types, delegates to the
 * manager, converts the Java result with JavaScriptUtility.javaBeanToJS and wraps it with
 * WorkflowJsUtil as a success result, turning any exception into an error result. finishInit
 * publishes every StampDataType column as a constant on the script constructor, in the same
 * "StampDataType::" format as the public string fields, so values built in Java and in script
 * compare equal.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.ActvMatterStampList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampFrameNodeModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampDataType;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general.condition.StampListSearchConditionObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 稼働申請スタンプ一覧取得インターフェースJavaScriptプロトタイプクラス。<br>
 * 
 */
public class ActvMatterStampListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 2065953546128947316L;

	private static final String SEPERATOR = "::";

	private static final String COLUMN_TYPE = "StampDataType";
	/**
	 * Returned by getClassName and passed along with error 3001 so the message names this class.
	 */
	private static final String CLASS_NAME = "ActvMatterStampList";

	/**
	 * Each constant joins COLUMN_TYPE, SEPERATOR and the enum's toString, e.g.
	 * StampDataType.NODE_ID gives "StampDataType::" followed by its toString; finishInit builds
	 * the same strings for the constructor properties.
	 */
	public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + StampDataType.NODE_ID.toString();
	public static final String PROCESS_DATE = COLUMN_TYPE + SEPERATOR + StampDataType.PROCESS_DATE.toString();
	public static final String PROCESS_ID = COLUMN_TYPE + SEPERATOR + StampDataType.PROCESS_ID.toString();
	public static final String CANCEL_FLAG = COLUMN_TYPE + SEPERATOR + StampDataType.CANCEL_FLAG.toString();

	public static final String STAMP_STR1 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR1.toString();
	public static final String STAMP_STR2 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR2.toString();
	public static final String STAMP_STR3 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR3.toString();
	
	public static final String STAMP_STR1_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR1_TYPE.toString();
	public static final String STAMP_STR2_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR2_TYPE.toString();
	public static final String STAMP_STR3_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR3_TYPE.toString();
	
	public static final String STAMP_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_TYPE.toString();

	/** スタンプ一覧取得クラス */
	private transient ActvMatterStampList manager = null;

	/**
	 * @exclude
	 */
	public ActvMatterStampListObject() {}
	
	/**
	 * ログイングループIDを指定するコンストラクタです。<br>
	 */
	private ActvMatterStampListObject(String loginGroupId) {
		// Builds the manager that every jsFunction_ call delegates to; the zero-argument script
		// constructor passes a null loginGroupId here.
		manager = new ActvMatterStampList(loginGroupId);
	}
	
	/**
	 * @exclude
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// When called as a plain function rather than with new, no object is created and null is
		// returned.
		if(!inNewExpr) {
			return null;
		}
		
		try {
			// The argument shape picks the manager: no arguments give a null login group ID and
			// one String gives that ID. Anything else, e.g. new ActvMatterStampList(42), falls to
			// the public constructor, whose manager stays null, so later calls report error 3001.
			if(args.length == 0) {
				return new ActvMatterStampListObject(null);
			} else if(args.length == 1 && args[0] instanceof String) {
				return new ActvMatterStampListObject((String)args[0]);
			} else {
				return new ActvMatterStampListObject();
			}
			
		} catch (Exception e) {
			// A failure while building the manager also yields an object with a null manager, so
			// the error surfaces on the first method call instead.
			return new ActvMatterStampListObject();
		}
	}

	/**
	 * 稼働申請スタンプ一覧取得 JavaScriptオブジェクトコンストラクタです。<br>
	 */
	@SuppressWarnings("all")
	public static void jsConst_ActvMatterStampList() {}
	
	/**
	 * 稼働申請スタンプ一覧取得 JavaScriptオブジェクトコンストラクタです。<br>
	 * スタンプ一覧取得時にログイングループIDを指定します。<br>
	 */
	@SuppressWarnings("all")
	public static void jsConst_ActvMatterStampList(String loginGroupId) {}

	/**
	 * スタンプデータの一覧を取得します。
	 * @jsArg  {String} systemMatterId スタンプのフローに対するシステム申請ID
	 * @jsArg {StampListSearchCondition} スタンプ一覧取得条件オブジェクト
	 * @jsResult {Scriptable} ワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampList(Object systemMatterId ,Object cond) {
		try {
			
			// Must run before the casts below, because it checks that systemMatterId is a String
			// and cond a StampListSearchConditionObject; any ClassCastException from a cast is
			// still caught and returned as an error result.
			this.parameterCheck(systemMatterId,cond);

			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampDataType> condition = (StampListSearchCondition<StampDataType>)((StampListSearchConditionObject)cond).getListSearchCondition();
			
			// The manager's array of stamp rows is converted to a JavaScript value before it is
			// wrapped in the success result.
			StampDataModel[] model = manager.getStampList((String)systemMatterId,condition);
			
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * スタンプデータの一覧数を取得します。
	 * @jsArg  {String} systemMatterId スタンプのフローに対するシステム申請ID
	 * @jsArg {StampListSearchCondition} スタンプ一覧取得条件オブジェクト
	 * @jsResult {Scriptable} ワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampListCount(Object systemMatterId ,Object cond) {
		try {
			//パラメータチェック
			this.parameterCheck(systemMatterId,cond);
		
			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampDataType> condition = (StampListSearchCondition<StampDataType>)((StampListSearchConditionObject)cond).getListSearchCondition();

			// The int count is boxed and converted like the list, so scripts read it from the same
			// success wrapper.
			int rstInt = manager.getStampListCount((String)systemMatterId,condition);
			
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * Shared by getStampList and getStampListCount. A missing manager is reported first, as 3001
	 * with the class name, and a wrong argument type second, as 3002; an exception thrown by the
	 * dispatcher reaches the caller's catch.
	 */
	private void parameterCheck(Object systemMatterId ,Object condition) throws WorkflowException {
		if (manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001",CLASS_NAME));
			return;
		}
		//引数の型に問題あり
		if(!(systemMatterId instanceof String) || !(condition instanceof StampListSearchConditionObject)) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
			return;
		}
	}

	/**
	 * 申請の稼働データスタンプからすべてのフレーム情報を含む木構造を取得します。
	 * @jsArg  {String} systemMatterId スタンプのフローに対するシステム申請ID
	 * @jsArg {String} sortType 上から下にフレーム情報を並べるかを指定します。
	 * @jsResult {Scriptable} フレーム情報モデルの木構造を含むワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampTransactionFrameList(Object systemMatterId,Object sortType) {
		try {
			// The checks are inlined rather than taken from parameterCheck because the second
			// argument here is a String flag, not a condition object.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001",CLASS_NAME));
				return null;
			}
			if(!(systemMatterId instanceof String) || !(sortType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
				return null;
			}

			// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
			// sort as false.
			StampFrameNodeModel[] model = manager.getStampTransactionFrameList((String)systemMatterId,Boolean.parseBoolean((String)sortType));

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 申請のために作成したスタンプマスタスタンプからすべてのフレーム情報を含む木構造を取得します。
	 * @jsArg  {String} flowId スタンプマスタのフローID
	 * @jsArg  {String} applyBaseDate スタンプマスタの適用基準日時
	 * @jsArg {String} sortType フレーム情報を上から下に並べるのか、下から上に並べるのかを指定します。
	 * @jsResult {Scriptable} フレーム情報モデルの木構造を含むワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampMasterFrameList(Object flowId, Object applyBaseDate,Object sortType) {
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001",CLASS_NAME));
				return null;
			}
			if(!(flowId instanceof String) || !(applyBaseDate instanceof String) || !(sortType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
				return null;
			}
			StampFrameNodeModel[] model = manager.getStampMasterFrameList((String)flowId,(String)applyBaseDate,Boolean.parseBoolean((String)sortType));

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * StampDataType の各カラム種別を定数としてコンストラクタに定義します。<br>
	 * @exclude
	 */
	public static void finishInit(Scriptable scope,final FunctionObject ctor,Scriptable proto) {

		// 読み取り専用かつ削除不可
		final int attr = 5;

		for(StampDataType columnType : StampDataType.values()) {
			// One property per StampDataType value, named by its toString, so
			// ActvMatterStampList.NODE_ID in script equals the Java NODE_ID field.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(),attr);
		}
	}

	/**
	 * @exclude
	 */
	@Override
	public String getClassName() {
		// The same name is passed with error 3001 from every method.
		return CLASS_NAME;
	}
}
