/*
 * Exposes the archived-matter stamp list to server-side JavaScript as the ArcMatterStampList
 * class, wrapping an ArcMatterStampList manager that jsConstructor builds from an archive month
 * and an optional login group ID. The list, count and result-frame methods each check that the
 * manager exists and that the arguments have the expected types, delegate to the manager, and
 * return the converted result through WorkflowJsUtil, with exceptions mapped to an error result.
 * finishInit defines the StampDataType column constants on the constructor in the same
 * "StampDataType::" format as the public fields.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.ArcMatterStampList;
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
 * アーカイブ済みスタンプ一覧取得インターフェースJavaScriptプロトタイプクラス。<br>
 * 
 */
public class ArcMatterStampListObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = -8979779211042570342L;

	private static final String SEPERATOR = "::";

	private static final String COLUMN_TYPE = "StampDataType";
	/**
	 * Returned by getClassName and included in error 3001 to name this class.
	 */
	private static final String CLASS_NAME = "ArcMatterStampList";

	/**
	 * Built exactly as finishInit builds the constructor properties, so a Java constant equals the
	 * script value of the same name.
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
	private transient ArcMatterStampList manager = null;

	/**
	 * @exclude
	 */
	public ArcMatterStampListObject() {}
	
	/**
	 * アーカイブ月を指定するコンストラクタです。<br>
	 */
	private ArcMatterStampListObject(String archiveMonth) {
		// Manager with only an archive month; the login group is whatever ArcMatterStampList's
		// one-argument constructor chooses.
		manager = new ArcMatterStampList(archiveMonth);
	}
	
	/**
	 * ログイングループIDとアーカイブ月を指定するコンストラクタです。<br>
	 */
	private ArcMatterStampListObject(String loginGroupId,String archiveMonth) {
		// The two-String form takes the login group ID first and the archive month second,
		// matching the script call order.
		manager = new ArcMatterStampList(loginGroupId,archiveMonth);
	}
	
	/**
	 * @exclude
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called without new, the constructor creates nothing and returns null.
		if(!inNewExpr) {
			return null;
		}
		
		try {
			// Unlike the active list there is no zero-argument form: new ArcMatterStampList() or
			// any non-String argument falls to the public constructor, leaving the manager null so
			// every later call reports error 3001.
			if(args.length == 1 && args[0] instanceof String) {
				return new ArcMatterStampListObject((String)args[0]);
			}else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new ArcMatterStampListObject((String)args[0],(String)args[1]);
			}else {
				return new ArcMatterStampListObject();
			}
			
		} catch (Exception e) {
			// A failure while creating the manager likewise gives an object without a manager, so
			// the error appears on first use.
			return new ArcMatterStampListObject();
		}
	}

	/**
	 * アーカイブ申請スタンプ一覧取得 JavaScriptオブジェクトコンストラクタです。<br>
	 */
	@SuppressWarnings("all")
	public static void jsConst_ArcMatterStampList(String archiveMonth) {}
	
	/**
	 * アーカイブ申請スタンプ一覧取得 JavaScriptオブジェクトコンストラクタです。<br>
	 * スタンプ一覧取得時にログイングループIDを指定します。<br>
	 */
	@SuppressWarnings("all")
	public static void jsConst_ArcMatterStampList(String loginGroupId,String archiveMonth) {}

	/**
	 * スタンプデータの一覧を取得します。
	 * @jsArg  {String} systemMatterId スタンプのフローに対するシステム申請ID
	 * @jsArg {StampListSearchCondition} スタンプ一覧取得条件オブジェクト
	 * @jsResult {Scriptable} ワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampList(Object systemMatterId ,Object cond) {
		try {
			// Checks the manager and argument types before the casts below; a cast that still
			// fails is caught and returned as an error result.
			this.parameterCheck(systemMatterId,cond);
			
			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampDataType> condition = (StampListSearchCondition<StampDataType>)((StampListSearchConditionObject)cond).getListSearchCondition();
			
			// The rows for the archived matter are converted to a JavaScript value and wrapped as
			// a success result.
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

			// The count is boxed before conversion, so scripts read it from the same kind of
			// success wrapper as the list.
			int rstInt = manager.getStampListCount((String)systemMatterId,condition);
			
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	
	/**
	 * Used by the list and count methods: a missing manager is reported as 3001 before any type
	 * check, and a non-String ID or non-condition argument as 3002; dispatcher exceptions
	 * propagate to the caller's catch.
	 */
	private void parameterCheck(Object systemMatterId ,Object condition) throws WorkflowException {
		if (manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(
							LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001",CLASS_NAME));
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
	 * 指定したアーカイブ済み申請から、すべてのフレーム情報ノードを含むツリー構造を取得します。
	 * @jsArg  {String} systemMatterId システム申請ID
	 * @jsArg {String} sortType 上から下にフレーム情報を並べるかを指定します。
	 * @jsResult {Scriptable} フレームのノードモデル配列を含むワークフロー処理結果オブジェクト
	 */
	public Scriptable jsFunction_getStampResultFrameList(Object systemMatterId,Object sortType) {
		try {
			// The checks are inlined because sortType must be a String, which parameterCheck does
			// not test.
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
			// sortType is read with Boolean.parseBoolean, so "TRUE" gives true while "yes" or "1"
			// give false.
			StampFrameNodeModel[] model = manager.getStampResultFrameList((String)systemMatterId,Boolean.parseBoolean((String)sortType));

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
			// Adds one constructor property per StampDataType value, e.g.
			// ArcMatterStampList.STAMP_TYPE in script equals the Java STAMP_TYPE field.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(),attr);
		}
	}

	/**
	 * @exclude
	 */
	@Override
	public String getClassName() {
		// The same name is passed with error 3001 when the manager is missing.
		return CLASS_NAME;
	}
}
