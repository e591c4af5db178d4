/*
 * Exposes preconfigured stamp lists to scripts as the JavaScript class StampConfigList, backed by
 * a StampConfigList manager that is created only when the script passes a user code, optionally
 * preceded by a login group ID. The list and count functions validate the manager and a
 * StampListSearchConditionObject through parameterCheck, unwrap a StampConfigType-keyed search
 * condition and wrap the manager's answer as a success result; the tag list needs only the
 * manager. Exceptions are returned to the script as error results. finishInit mirrors the
 * StampConfigType column keys onto the constructor.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfigList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigListModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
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
 * JavaScriptから呼び出すスクリプトです。予め設定されたスタンプリストを取得します。
 */
public class StampConfigListObject extends ScriptableObject implements Serializable
{
	/** serialVersionUID **/
	private static final long serialVersionUID = -4476664300374756783L;

	/** 区切り文字 **/
	private static final String SEPERATOR = "::";
	/** カラムタイプ **/
	private static final String COLUMN_TYPE = StampConfigType.class.getSimpleName();
	/** クラス名 **/
	private static final String CLASS_NAME = StampConfigList.class.getSimpleName();

	//---------------- スタンプカラムタイプ -----------------

	/** スタンプID */
	public static final String STAMP_ID = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_ID.toString();

	/** スタンプ名 */
	public static final String STAMP_NAME = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_NAME.toString();

	/** 画像種類値 */
	public static final String STAMP_TYPE = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_TYPE.toString();

	/** スタンプ入力内容文字列1 */
	public static final String STAMP_STR1 = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR1.toString();

	/** スタンプ入力内容文字列2 */
	public static final String STAMP_STR2 = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR2.toString();

	/** スタンプ入力内容文字列3 */
	public static final String STAMP_STR3 = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR3.toString();

	/** スタンプ入力内容値1 */
	public static final String STAMP_STR1_TYPE = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR1_TYPE.toString();

	/** スタンプ入力内容値2 */
	public static final String STAMP_STR2_TYPE = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR2_TYPE.toString();

	/** スタンプ入力内容値3 */
	public static final String STAMP_STR3_TYPE = COLUMN_TYPE + SEPERATOR + StampConfigType.STAMP_STR3_TYPE.toString();

	/** デフォルト値フラグ */
	public static final String DEFAULT_FLAG = COLUMN_TYPE + SEPERATOR + StampConfigType.DEFAULT_FLAG.toString();

	/** タグ */
	public static final String TAG = COLUMN_TYPE + SEPERATOR + StampConfigType.TAG.toString();

	////////////////  スタンプカラムタイプ ここまで /////////////////

	/* ==================================================================
	 * メンバ変数
	 * ================================================================== */

	/** Javaのマネージャクラス **/
	private transient StampConfigList manager = null;


	/* ==================================================================
	 * コンストラクター
	 * ================================================================== */
	/**
	 * コンストラクター
	 */
	public StampConfigListObject()
	{
	}

	/**
	 * 業務案件スタンプ管理スクリプト
	 * @param userCode ユーザコード
	 */
	private StampConfigListObject(String userCode)
	{
		// Single-argument form: the string is passed as the user code, not as a login group ID.
		this.manager = new StampConfigList(userCode);
	}

	/**
	 * 業務案件スタンプ管理スクリプト
	 * @param loginGroupId ログイングループID
	 * @param userCode ユーザーコード
	 */
	private StampConfigListObject(String loginGroupId, String userCode)
	{
		// Two-argument form: the first string is the login group ID and the second the user code.
		this.manager = new StampConfigList(loginGroupId, userCode);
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
		// Without new the constructor call yields null.
		if(!inNewExpr)
		{
			return null;
		}

		try
		{
			// Unlike CplMatterStampList, zero arguments create no manager, so new
			// StampConfigList() falls through to the else branch.
			if(args.length == 1 && args[0] instanceof String)
			{
				return new StampConfigListObject((String)args[0]);
			}
			else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String)
			{
				// Both arguments must be strings; new StampConfigList("g1", 5) has a non-String
				// second argument and ends in the else branch.
				return new StampConfigListObject((String)args[0], (String)args[1]);
			}
			else
			{
				// Such an object has a null manager, so each script function later dispatches
				// IMW.STAMP.SRV.ERR.3001.
				return new StampConfigListObject();
			}
		}
		catch(Exception e)
		{
			// A failure while creating the manager also yields a manager-less object rather than
			// an exception in the script.
			return new StampConfigListObject();
		}
	}
	/**
	 * コンストラクタ用（ユーザコード）
	 *
	 * @param userCode ユーザーコード
	 */
	public static void jsConst_StampConfigList(String userCode)
	{
	}
	/**
	 * コンストラクタ用（ログイングループID、ユーザコード）
	 *
	 * @param loginGroupId ログイングループID
	 * @param userCode ユーザーコード
	 */
	public static void jsConst_StampConfigList(String loginGroupId, String userCode)
	{
	}



	/* ==================================================================
	 * スクリプト用関数
	 * ================================================================== */

	/**
	 * スタンプを取得します。<br>
	 * @param cond 取得条件
	 * @return
	 */
	public Scriptable jsFunction_getStampList(Object cond){

		try
		{
			// Must run before the cast below, which assumes a non-null manager and a
			// StampListSearchConditionObject.
			parameterCheck(cond);

			// The condition is cast to the StampConfigType-keyed form, matching the column
			// constants this class publishes.
			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampConfigType> condition =
				(StampListSearchCondition<StampConfigType>)((StampListSearchConditionObject)cond).getListSearchCondition();

			StampConfigListModel[] model = manager.getStampList(condition);
			// The StampConfigListModel array is converted to script values and wrapped as a
			// success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}
		catch(Exception e)
		{
			// Exceptions from the checks, the cast or the manager reach the script as an error
			// result.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * スタンプの件数を取得します。<br>
	 * 例外が発生しない限り返り値は0以上となります。<br>
	 * @param cond 取得条件
	 * @return
	 */
	public Scriptable jsFunction_getStampListCount(Object cond){

		try
		{
			parameterCheck(cond);

			@SuppressWarnings("unchecked")
			StampListSearchCondition<StampConfigType> condition =
				(StampListSearchCondition<StampConfigType>)((StampListSearchConditionObject)cond).getListSearchCondition();

			int rstInt = manager.getStampListCount(condition);
			// The int count is converted like a bean so the result has the same shape as
			// getStampList.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * スタンプタグを取得します。
	 * @return
	 */
	public Scriptable jsFunction_getStampTagList(){

		try
		{
			// Tags need no condition, so only the manager is checked and parameterCheck is not
			// used.
			if(this.manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
				);
				// If dispatchException returns normally, this early return hands null to the
				// script instead of an error result.
				return null;
			}

			String[] rst = manager.getStampTagList();
			// The tag name array is converted to a script array and wrapped as a success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rst));
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/**
	 * 引数のチェックを行います。
	 * @param condition 検索条件
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object condition) throws WorkflowException
	{
		// A null manager comes from the fallback constructor paths or from deserialization, since
		// the field is transient.
		if(this.manager == null)
		{
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
			);
			// If dispatchException returns normally, the condition check below is skipped.
			return;
		}

		// Any other value, e.g. a plain object literal or null, leads to IMW.STAMP.SRV.ERR.3002.
		if(!(condition instanceof StampListSearchConditionObject))
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
			return;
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

		for(StampConfigType columnType : StampConfigType.values()){
			// Each StampConfigType value becomes a constructor property named by its toString(),
			// holding the "StampConfigType::" plus toString() key that the public constants hold,
			// so the property named STAMP_ID.toString() equals STAMP_ID.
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
		// Scripts see the manager's simple name, StampConfigList, not this class's name.
		return CLASS_NAME;
	}

}
