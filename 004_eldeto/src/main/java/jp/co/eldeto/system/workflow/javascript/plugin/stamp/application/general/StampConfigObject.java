/*
 * Lets scripts create, update and delete stamp settings and stamp tag settings through the
 * JavaScript class StampConfig, backed by a StampConfig manager built from an optional login group
 * ID. Each of the six write functions follows one sequence: parameterCheck confirms the manager
 * and that the argument is a script object or array, JavaScriptUtility converts an array into a
 * model array or a single object into one model, and the matching manager method receives it. A
 * finished call returns an empty success result and any exception becomes an error result. Objects
 * built from an unsupported argument list have no manager and take the IMW.STAMP.SRV.ERR.3001
 * branch.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfig;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigTagModel;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * JavaScriptから呼び出すスクリプトです。スタンプ設定およびスタンプタグ設定を登録・更新・削除します。
 */
public class StampConfigObject extends ScriptableObject implements Serializable
{
	/** serialVersionUID **/
	private static final long serialVersionUID = 1751377852316212370L;

	/** クラス名 **/
	private static final String CLASS_NAME = StampConfig.class.getSimpleName();

	/* ==================================================================
	 * メンバ変数
	 * ================================================================== */

	/** Javaのマネージャクラス **/
	private transient StampConfig manager = null;


	/* ==================================================================
	 * コンストラクター
	 * ================================================================== */
	/**
	 * コンストラクター
	 */
	public StampConfigObject()
	{

	}

	/**
	 * 業務案件スタンプスクリプト
	 * @param loginGroupId ログイングループID
	 */
	private StampConfigObject(String loginGroupId)
	{
		// The manager is created only here; the public constructor leaves it null, and
		// deserialization leaves it null because the field is transient.
		this.manager = new StampConfig(loginGroupId);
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
		// Called without new, the constructor yields null.
		if(!inNewExpr)
		{
			return null;
		}

		try
		{
			if(args.length == 0)
			{
				// No arguments still creates a manager, with a null login group ID.
				return new StampConfigObject(null);
			}
			else if(args.length == 1 && args[0] instanceof String)
			{
				// One String argument is the login group ID, e.g. new StampConfig("g1") passes
				// "g1" to the manager.
				return new StampConfigObject((String)args[0]);
			}
			else
			{
				// Other argument lists, such as a single number, give an object without a manager,
				// so each write function later dispatches IMW.STAMP.SRV.ERR.3001.
				return new StampConfigObject();
			}
		}
		catch(Exception e)
		{
			// A failure while building the manager also yields a manager-less object.
			return new StampConfigObject();
		}
	}

	/**
	 * コンストラクタ用（引数なし）
	 */
	public static void jsConst_StampConfig()
	{
	}

	/**
	 * コンストラクタ用（引数あり）
	 * @param loginGroupId
	 */
	public static void jsConst_StampConfig(String loginGroupId) {
	}



	/* ==================================================================
	 * スクリプト用関数
	 * ================================================================== */

	/**
	 * スタンプを登録します。<br>
	 * @param models スタンプ
	 * @return
	 */
	public Scriptable jsFunction_createStampConfig(Object models){

		try
		{
			// Runs before any conversion so a missing manager or a non-object argument is reported
			// before a model is built.
			parameterCheck(models);

			// Arrays are tested before the general ScriptableObject branch, so a script array is
			// converted as a StampConfigModel array and passed in one call; e.g. a two-element
			// array becomes two models.
			if(models instanceof NativeArray)
			{
				StampConfigModel[] stampConfigModel = (StampConfigModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigModel[].class);
				manager.createStampConfig(stampConfigModel);
			}
			else if(models instanceof ScriptableObject)
			{
				// A single script object becomes one StampConfigModel.
				StampConfigModel stampConfigModel = (StampConfigModel)JavaScriptUtility.jsToJavaBean(models, StampConfigModel.class);
				manager.createStampConfig(stampConfigModel);
			}

			// No data comes back on success; the script only learns that the write finished.
			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			// Check, conversion or manager exceptions are returned as an error result.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	/**
	 * スタンプタグを登録します。<br>
	 * @param models スタンプタグ
	 * @return
	 */
	public Scriptable jsFunction_createStampTagConfig(Object models){

		try
		{
			// Tag functions share the same parameterCheck as the stamp functions.
			parameterCheck(models);

			// Tag models follow the same array-first conversion, here into StampConfigTagModel.
			if(models instanceof NativeArray)
			{
				StampConfigTagModel[] stampConfigTagModel = (StampConfigTagModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel[].class);
				manager.createStampTagConfig(stampConfigTagModel);
			}
			else if(models instanceof ScriptableObject)
			{
				StampConfigTagModel stampConfigTagModel = (StampConfigTagModel)JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel.class);
				manager.createStampTagConfig(stampConfigTagModel);
			}

			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * スタンプを更新します。<br>
	 * @param models スタンプ
	 * @return
	 */
	public Scriptable jsFunction_updateStampConfig(Object models){

		try
		{
			// Update converts arguments exactly as create does; only the manager method differs.
			parameterCheck(models);

			if(models instanceof NativeArray)
			{
				StampConfigModel[] stampConfigModel = (StampConfigModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigModel[].class);
				manager.updateStampConfig(stampConfigModel);
			}
			else if(models instanceof ScriptableObject)
			{
				StampConfigModel stampConfigModel = (StampConfigModel)JavaScriptUtility.jsToJavaBean(models, StampConfigModel.class);
				manager.updateStampConfig(stampConfigModel);
			}

			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	/**
	 * スタンプタグを更新します。<br>
	 * @param models スタンプタグ
	 * @return
	 */
	public Scriptable jsFunction_updateStampTagConfig(Object models){

		try
		{
			parameterCheck(models);

			// Same array-first order as the other functions, into StampConfigTagModel.
			if(models instanceof NativeArray)
			{
				StampConfigTagModel[] stampConfigTagModel = (StampConfigTagModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel[].class);
				manager.updateStampTagConfig(stampConfigTagModel);
			}
			else if(models instanceof ScriptableObject)
			{
				StampConfigTagModel stampConfigTagModel = (StampConfigTagModel)JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel.class);
				manager.updateStampTagConfig(stampConfigTagModel);
			}

			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * スタンプを削除します。<br>
	 * @param models スタンプ
	 * @return
	 */
	public Scriptable jsFunction_deleteStampConfig(Object models){

		try
		{
			parameterCheck(models);

			// Deletion takes the same model shapes as create and update, an array or a single
			// object.
			if(models instanceof NativeArray)
			{
				StampConfigModel[] stampConfigModel = (StampConfigModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigModel[].class);
				manager.deleteStampConfig(stampConfigModel);
			}
			else if(models instanceof ScriptableObject)
			{
				StampConfigModel stampConfigModel = (StampConfigModel)JavaScriptUtility.jsToJavaBean(models, StampConfigModel.class);
				manager.deleteStampConfig(stampConfigModel);
			}

			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}
	/**
	 * スタンプタグを削除します。<br>
	 * @param models スタンプタグ
	 * @return
	 */
	public Scriptable jsFunction_deleteStampTagConfig(Object models){

		try
		{
			parameterCheck(models);

			// Tag deletion accepts an array or a single object like the other tag functions.
			if(models instanceof NativeArray)
			{
				StampConfigTagModel[] stampConfigTagModel = (StampConfigTagModel[])JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel[].class);
				manager.deleteStampTagConfig(stampConfigTagModel);
			}
			else if(models instanceof ScriptableObject)
			{
				StampConfigTagModel stampConfigTagModel = (StampConfigTagModel)JavaScriptUtility.jsToJavaBean(models, StampConfigTagModel.class);
				manager.deleteStampTagConfig(stampConfigTagModel);
			}

			return WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数のチェックを行います。
	 * @param models 登録・更新・削除モデル
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object models) throws WorkflowException
	{
		// A null manager comes from the fallback constructor paths or from deserialization.
		if(this.manager == null)
		{
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
			);
			// If dispatchException returns normally, the argument type check below is skipped.
			return;
		}

		// Either type passes, so strings, numbers and null are rejected with
		// IMW.STAMP.SRV.ERR.3002.
		if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002"));
			return;
		}
	}


	/*
	 * クラス名を返します。
	 * ここで返すクラス名が、javascript から参照されるクラス名となります。
	 */
	@Override
	public String getClassName()
	{
		// Scripts use the manager's simple name, StampConfig, not this class's name.
		return CLASS_NAME;
	}

}
