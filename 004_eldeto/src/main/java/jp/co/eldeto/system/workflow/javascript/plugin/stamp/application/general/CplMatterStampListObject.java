/*
 * Exposes stamp lookups for a business matter to the script engine as the JavaScript class
 * CplMatterStampList. jsConstructor picks a constructor from the script arguments, and only the
 * private one that takes a login group ID creates the CplMatterStampList manager that every script
 * function checks for. The two list functions validate their arguments with parameterCheck, unwrap
 * the Java search condition from a StampListSearchConditionObject, call the manager and wrap the
 * converted answer as a WorkflowJsUtil success result, while any exception becomes an error
 * result. finishInit publishes the StampDataType column keys on the constructor so scripts can
 * build conditions with them.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.CplMatterStampList;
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
 * JavaScriptから呼び出すスクリプトです。業務案件スタンプを取得します。
 */
public class CplMatterStampListObject extends ScriptableObject implements Serializable{

	/** serialVersionUID **/
	private static final long serialVersionUID = 5099328774711363571L;

	/** 区切り文字 **/
	private static final String SEPERATOR = "::";
	/** カラムタイプ **/
	private static final String COLUMN_TYPE = StampDataType.class.getSimpleName();
	/** クラス名 **/
	private static final String CLASS_NAME = CplMatterStampList.class.getSimpleName();

	///////////////// プロパティ /////////////////

	/** 伝達先ノードID **/
	public static final String NODE_ID = COLUMN_TYPE + SEPERATOR + StampDataType.NODE_ID.toString();

	/** 取消日時 **/
	public static final String PROCESS_DATE = COLUMN_TYPE + SEPERATOR + StampDataType.PROCESS_DATE.toString();

	/** 取消担当者 **/
	public static final String PROCESS_ID = COLUMN_TYPE + SEPERATOR + StampDataType.PROCESS_ID.toString();

	/** 取消フラグ **/
	public static final String CANCEL_FLAG = COLUMN_TYPE + SEPERATOR + StampDataType.CANCEL_FLAG.toString();

	/** スタンプ入力内容文字列１ **/
	public static final String STAMP_STR1 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR1.toString();

	/** スタンプ入力内容文字列２ */
	public static final String STAMP_STR2 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR2.toString();

	/** スタンプ入力内容文字列３ */
	public static final String STAMP_STR3 = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR3.toString();

	/** スタンプ入力内容文字列１のタイプ */
	public static final String STAMP_STR1_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR1_TYPE.toString();

	/** スタンプ入力内容文字列２のタイプ */
	public static final String STAMP_STR2_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR2_TYPE.toString();

	/** スタンプ入力内容文字列３のタイプ */
	public static final String STAMP_STR3_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_STR3_TYPE.toString();

	/** スタンプタイプ */
	public static final String STAMP_TYPE = COLUMN_TYPE + SEPERATOR + StampDataType.STAMP_TYPE.toString();

	///////////////// スタンプカラムタイプ ここまで /////////////////

	/* ==================================================================
	 * メンバ変数
	 * ================================================================== */

	/** Javaのマネージャクラス **/
	private transient CplMatterStampList manager = null;


	/* ==================================================================
	 * コンストラクター
	 * ================================================================== */
	public CplMatterStampListObject()
	{

	}

	/**
	 * 業務案件スタンプ取得スクリプト
	 * @param loginGroupId ログイングループID
	 */
	private CplMatterStampListObject(String loginGroupId)
	{
		// The manager is transient, so an object restored by Java deserialization has a null
		// manager and takes the IMW.STAMP.SRV.ERR.3001 branch in each script function.
		this.manager = new CplMatterStampList(loginGroupId);
	}

	/**
	 * コンストラクタ用インターフェース
	 * @param cx コンテキスト
	 * @param args 引数
	 * @param ctorObj ファンクションオブジェクト
	 * @param inNewExpr Newオブジェクトかどうか
	 * @return スクリプタブルオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// A call without new (inNewExpr false) yields null instead of an object.
		if(!inNewExpr)
		{
			return null;
		}

		try
		{
			// With no arguments the manager is still created, with a null login group ID.
			if(args.length == 0)
			{
				return new CplMatterStampListObject(null);
			}
			else if(args.length == 1 && args[0] instanceof String)
			{
				// Exactly one String argument becomes the login group ID, e.g. new
				// CplMatterStampList("g1") passes "g1" to the manager.
				return new CplMatterStampListObject((String)args[0]);
			}
			else
			{
				// Any other argument list, such as one number or two strings, gets an object whose
				// manager stays null, so each script function later dispatches
				// IMW.STAMP.SRV.ERR.3001 instead of construction failing here.
				return new CplMatterStampListObject();
			}

		}
		catch(Exception e)
		{
			// If building the manager throws, the script still receives an object, again without a
			// manager.
			return new CplMatterStampListObject();
		}
	}

	/**
	 * コンストラクタ用（引数なし）
	 */
	public static void jsConst_CplMatterStampList()
	{
	}

	/**
	 * コンストラクタ用（引数あり）
	 * @param loginGroupId
	 */
	public static void jsConst_CplMatterStampList(String loginGroupId) {
	}


	/* ==================================================================
	 * スクリプト用関数
	 * ================================================================== */

	/**
	 * 業務案件に紐づくスタンプを取得します。取得条件を指定する事ができます。<br>
	 * 検索にヒットするデータが存在しなかった場合は null を返します。<br>
	 * @param systemMatterId 対象となる業務案件のシステムID
	 * @param cond 抽出条件
	 * @return スタンプ情報
	 */
	public Scriptable jsFunction_getStampList(Object systemMatterId, Object cond)
	{
		try
		{
			// Must run before the casts below, which assume a non-null manager, a String matter ID
			// and a StampListSearchConditionObject condition.
			parameterCheck(systemMatterId, cond);

			// getListSearchCondition needs an unchecked cast to the StampDataType-keyed condition,
			// which matches the column keys this class publishes.
			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampDataType> condition =
				(StampListSearchCondition<StampDataType>)((StampListSearchConditionObject)cond).getListSearchCondition();

			StampDataModel[] model = manager.getStampList((String)systemMatterId, condition);
			// The model array is converted to script values by JavaScriptUtility and then wrapped
			// as a success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}
		catch(Exception e)
		{
			// Any exception from the checks, the casts or the manager is handed back to the script
			// as an error result instead of propagating.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 業務案件に紐づくスタンプの件数を取得します。取得条件を指定する事ができます。<br>
	 * 例外が発生しない限り返り値は0以上となります。<br>
	 * @param systemMatterId 対象となる業務案件のシステムID
	 * @param cond 抽出条件
	 * @return 検索結果件数
	 */
	public Scriptable jsFunction_getStampListCount(Object systemMatterId, Object cond)
	{
		try
		{
			parameterCheck(systemMatterId, cond);

			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampDataType> condition =
				(StampListSearchCondition<StampDataType>)((StampListSearchConditionObject)cond).getListSearchCondition();

			// The int count is converted like a bean so the script gets the same success-result
			// shape as getStampList.
			int rstInt = manager.getStampListCount((String)systemMatterId, condition);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数のチェックを行います。
	 * @param systemMatterId システムID
	 * @param condition 検索条件
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object systemMatterId, Object condition) throws WorkflowException
	{
		// A null manager means the object came from the fallback constructor paths, a failed
		// construction or deserialization.
		if(this.manager == null)
		{
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
			);
			// If dispatchException returns normally, the method ends here and the argument check
			// below is skipped.
			return;
		}

		// Both arguments must pass; e.g. a numeric matter ID, or a plain script object as
		// condition, leads to IMW.STAMP.SRV.ERR.3002.
		if(!(systemMatterId instanceof String) || !(condition instanceof StampListSearchConditionObject))
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
			return;
		}
	}


	/**
	 * 業務案件に紐づくスタンプの表示用一覧を取得します。<br>
	 * @param systemMatterId 対象となる業務案件のシステムID
	 * @param sortType true:昇順／false:降順
	 * @return スタンプ情報
	 */
	@SuppressWarnings("javadoc")
	public Scriptable jsFunction_getStampResultFrameList(Object systemMatterId, Object sortType){

		// The checks are done inline instead of through parameterCheck, because the second
		// argument is a sort flag string, not a condition object.
		try{
			if(this.manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
				);
				// Unlike the catch path, these early returns hand null to the script instead of an
				// error result.
				return null;
			}

			// sortType must be a String; a script boolean true fails this check.
			if(!(systemMatterId instanceof String) || !(sortType instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
				return null;
			}

			// Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE" sorts
			// ascending while "false", "yes" or "" all sort descending.
			StampFrameNodeModel[] model = manager.getStampResultFrameList((String)systemMatterId, Boolean.parseBoolean((String) sortType));
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/* ==================================================================
	 * ProperyMap作成
	 * ================================================================== */

	/*
	 * カラムタイプの定数をコンストラクタのプロパティとしてJavaScript側に定義します。
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto)
	{
		// READONLY | PERMANENT
		final int attr = 5;

		for(StampDataType columnType : StampDataType.values()){
			// Each StampDataType value becomes a constructor property named by its toString(),
			// holding the same "StampDataType::" plus toString() key as the public constants
			// above, so the property named NODE_ID.toString() equals NODE_ID.
			ctor.defineProperty(columnType.toString(), COLUMN_TYPE + SEPERATOR + columnType.toString(), attr);
		}
	}

	/*
	 * クラス名を返します。
	 * ここで返すクラス名が、javascript から参照されるクラス名となります。
	 */
	@Override
	public String getClassName()
	{
		// Scripts see the manager's simple name, CplMatterStampList, not this class's name.
		return CLASS_NAME;
	}

}
