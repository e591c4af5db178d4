package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.param.TempSaveParam;
import jp.co.eldeto.foundation.workflow.application.process.TempSaveManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 ***********************************************************************
 * ワークフロー一時保存モジュール用オブジェクト
 ***********************************************************************
 */
public class TempSaveManagerObject extends ScriptableObject implements Serializable
{
	/** シリアルID */
	private static final long serialVersionUID = -1670613413487452962L;

	/** EcmaScript用のクラス名 */
	private static final String CLASS_NAME = "TempSaveManager";

	/** インスタンス */
	private transient TempSaveManager manager = null;


	/**
	 * コンストラクタ
	 */
    public TempSaveManagerObject()
    {
    }


	/**
	 * コンストラクタ
	 * @param strLoginGroupId ログイングループID(引数が2つの場合）
	 * @param strLocaleId 言語
	 */
    private TempSaveManagerObject( String strLoginGroupId, String strLocaleId )
    {
		// The login group or locale may be null here, because jsConstructor passes null for any
		// value the script left out.
		manager = new TempSaveManager( strLoginGroupId, strLocaleId );
    }


	/**
	 * JavaScriptからコンストラクタの呼び出しを可能にします。
	 * TempSaveManagerObjectの実体を生成して返します。
	 * コンストラクタの引数は以下のいずれかです。
	 * <P>
	 * 引数無し<br>
	 * 引数が言語（String）<br>
	 * 引数がログイングループID（String）、言語（String）<br>
	 * @param cx EcmaScriptオブジェクト
	 * @param args 引数
	 * @param ctorObj コンストラクタのFunctionオブジェクト
	 * @param inNewExpr New Expression有無
	 * @return TempSaveManagerObjectの実体（オブジェクト）
	 */
   	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
	                                   boolean inNewExpr)
	{
		// new で呼び出されたか否か
		if ( inNewExpr == false ) return null;

		// Unlike the other managers, zero arguments still builds a working manager (with null,
		// null). Only a wrong count or wrong types leave the manager null.
		try
		{		
			// 引数が2つ
		  	//            （String）・・・2つ
			// 引数がログイングループID（String）、言語（String）
			if       ( ( args.length == 2 ) &&
		        	   ( args[ 0 ] instanceof String ) &&
		        	   ( args[ 1 ] instanceof String ) )
			{
		  		// Two Strings are read as login group, then locale.
		  		return ( new TempSaveManagerObject( (String)args[ 0 ],
		  										    (String)args[ 1 ] ) );
			}

			// 引数が1つ
			// 引数が言語（String）
			else if ( ( args.length == 1 ) &&
		        	   ( args[ 0 ] instanceof String ) )
			{
		  		// A single String is taken as the locale, and the login group is left null.
		  		return ( new TempSaveManagerObject( null,(String)args[ 0 ] ) );
			}
			
			// 引数が無い
			else if ( args.length == 0 )
			{
		  		// Both values are null here, so whatever defaults TempSaveManager applies take
		  		// effect. This is different from the no-manager instance below.
		  		return new TempSaveManagerObject( null, null );
			}

			// 引数間違い
			else
			{
		  		// Wrong types, or more than two arguments, give an object whose methods all report
		  		// IMW.SRV.ERR.2029.
		  		return new TempSaveManagerObject();
			}
       	}
		catch ( Exception otherEx )
		{
			// An exception from the TempSaveManager constructor is swallowed, and the object ends
			// up without a manager.
			return new TempSaveManagerObject();
		}
	}


	/**
	 * TempSaveManagerコンストラクタ
	 * <p><p>
	 * TempSaveManagerを生成します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 *      <pre>
	 *			// TempSaveManagerのインスタンスを生成
	 *			var manager = new TempSaveManager( _JS_USER.getLocale() );
	 *      </pre>
	 * @param strLocaleId 言語(必須)
	 */
	public static void jsConst_TempSaveManager( String strLocaleId ){}


	/**
	 * TempSaveManagerコンストラクタ
	 * <p><p>
	 * TempSaveManagerを生成します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 *      <pre>
	 *			// TempSaveManagerのインスタンスを生成
	 *			var manager = new TempSaveManager( _JS_USER.getLoginGroupId(),
	 *											   _JS_USER.getLocale() );
	 *      </pre>
	 * @param strLoginGroupId ログイングループID
	 * @param strLocaleId 言語
	 */
	public static void jsConst_TempSaveManager( String strLoginGroupId, String strLocaleId ){}


	/**
	 * 【ワークフロー - 一時保存モジュール】
	 * 新たに一時保存案件を生成します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 *      <pre>
	 *			// TempSaveManagerのインスタンスを生成
	 *			var manager = new TempSaveManager( _JS_USER.getLoginGroupId(),
	 *											   _JS_USER.getLocale() );
	 *			// TempSaveParamのインスタンスを生成
	 *			var requestParam = this.getTempSaveParam();
	 *			// ユーザーパラメータを指定
	 *			var userParam = {};
	 *			// 一時保存案件を生成する。
	 *			var rtn = manager.jsFunction_createTempSaveMatter( requestParam, userParam );
	 *			// 結果判定
	 *			if ( rtn.getStatus( ) == true )
	 *			{
	 *	  			debug.println(rtn.getMessage());
	 *			}
	 *			else
	 *			{
	 *	  			throw new Exception(rtn.getMessage());
	 *			}
     *      </pre>
	 * @param tempSaveParam 一時案件パラメータ（必須）
	 * @param userParams ユーザーパラメータ
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createTempSaveMatter(Object tempSaveParam,
	                                                  Object userParams)
	{
		// The checks are manager, then tempSaveParam, then userParams. If dispatchException
		// returns, null is returned instead of a result object.
		try
		{
			// This is also null after deserialization, because the field is transient.
			if ( manager == null )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2029",
				                             CLASS_NAME );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// Conversion to TempSaveParam is only attempted for script objects. Primitives, null
			// and undefined stop here.
			if ( !( tempSaveParam instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// An empty object {} is needed even when there are no user parameters. null fails this
			// check.
			if ( !( userParams instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// パラメータ
			TempSaveParam      javaContorolParam;
			// The map holds the user parameters, despite the variable's name.
			Map<String,Object> javaType;

			// パラメータ生成
			javaContorolParam = (TempSaveParam )JavaScriptUtility.jsToJavaBean(
			                                                       tempSaveParam,
			                                                       TempSaveParam.class );
			// ユーザパラメータ
			javaType = Converter.jsObjectToMap( (ScriptableObject)userParams );

			// 一時保存案件生成実行
			manager.createTempSaveMatter( javaContorolParam,
			                              javaType );
			// 正常に終了した場合
			return WorkflowJsUtil.getSuccessResult();
		}
		catch ( Exception otherEx )
		{
			// Exceptions from conversion or from the manager become an error result. Nothing is
			// thrown to the script.
			return WorkflowJsUtil.getErrorResult( otherEx );
		}
	}


	/**
	 * 【ワークフロー - 一時保存モジュール】
	 * 引数で指定された一時保存案件を更新します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 *      <pre>
	 *			// TempSaveManagerのインスタンスを生成
	 *			var manager = new TempSaveManager( _JS_USER.getLoginGroupId(),
	 *											   _JS_USER.getLocale() );
	 *			// TempSaveParamのインスタンスを生成
	 *			var requestParam = this.getTempSaveParam();
	 *			// ユーザーパラメータを指定
	 *			var userParam = {};
	 *			// 一時保存案件を更新する。
	 *			var rtn = manager.jsFunction_updateTempSaveMatter( requestParam, userParam );
	 *			// 結果判定
	 *			if ( rtn.getStatus( ) == true )
	 *			{
	 *	  			debug.println(rtn.getMessage());
	 *			}
	 *			else
	 *			{
	 *	  			throw new Exception(rtn.getMessage());
	 *			}
     *      </pre>
	 * @param tempSaveParam 一時案件パラメータ（必須）
	 * @param userParams ユーザーパラメータ
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateTempSaveMatter(Object tempSaveParam,
	                                                  Object userParams)
	{
		// Same guard sequence as createTempSaveMatter: manager, then tempSaveParam, then
		// userParams.
		try
		{
			// This is null when construction fell back or after deserialization.
			if ( manager == null )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2029",
				                             CLASS_NAME );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// Non-object parameters are rejected before jsToJavaBean runs.
			if ( !( tempSaveParam instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// userParams must be a script object. Pass {} for none.
			if ( !( userParams instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// パラメータ
			TempSaveParam      javaContorolParam;
			// The user parameter map is passed unchanged to updateTempSaveMatter.
			Map<String,Object> javaType;

			// パラメータ生成
			javaContorolParam = (TempSaveParam )JavaScriptUtility.jsToJavaBean(
			                                                       tempSaveParam,
			                                                       TempSaveParam.class );
			// ユーザパラメータ
			javaType = Converter.jsObjectToMap( (ScriptableObject)userParams );

			// 一時保存案件更新実行
			manager.updateTempSaveMatter( javaContorolParam,
			                              javaType );
			// 正常に終了した場合
			return WorkflowJsUtil.getSuccessResult();
		}
		catch ( Exception otherEx )
		{
			// Any failure is returned as an error result object.
			return WorkflowJsUtil.getErrorResult( otherEx );
		}
	}


	/**
	 * 【ワークフロー - 一時保存モジュール】
	 * 引数で指定された一時保存案件を削除します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 *      <pre>
	 *			// TempSaveManagerのインスタンスを生成
	 *			var manager = new TempSaveManager( _JS_USER.getLoginGroupId(),
	 *											   _JS_USER.getLocale() );
	 *			// TempSaveParamのインスタンスを生成
	 *			var deleteParam = this.getTempSaveParam();
	 *			// ユーザーパラメータを指定
	 *			var userParam = {};
	 *			// 一時保存案件を削除する。
	 *			var rtn = manager.jsFunction_deleteTempSaveMatter( deleteParam, userParam );
	 *			// 結果判定
	 *			if ( rtn.getStatus( ) == true )
	 *			{
	 *	  			debug.println(rtn.getMessage());
	 *			}
	 *			else
	 *			{
	 *	  			throw new Exception(rtn.getMessage());
	 *			}
     *      </pre>
	 * @param tempSaveParam パラメータ（必須）
	 * @param userParams ユーザーパラメータ
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteTempSaveMatter(Object tempSaveParam,
	                                                  Object userParams)
	{
		// Same guard sequence as the other two methods. On a failed check the method returns null.
		try
		{
			// This is null when construction fell back or after deserialization.
			if ( manager == null )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2029",
				                             CLASS_NAME );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// The delete target is taken from the converted TempSaveParam, so a non-object is
			// rejected here.
			if ( !( tempSaveParam instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// userParams must be a script object even for a delete. null or undefined fails.
			if ( !( userParams instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException(
				                             LevelType.ERROR,
				                             "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// パラメータ
			TempSaveParam      javaContorolParam;
			// The user parameter map is passed unchanged to deleteTempSaveMatter.
			Map<String,Object> javaType;

			// パラメータ生成
			javaContorolParam = (TempSaveParam )JavaScriptUtility.jsToJavaBean(
			                                       tempSaveParam,
			                                       TempSaveParam.class );
															   
			// ユーザパラメータ
			javaType = Converter.jsObjectToMap( (ScriptableObject)userParams );

			// 一時保存案件削除実行
			manager.deleteTempSaveMatter( javaContorolParam,
			                              javaType );
			// 正常に終了した場合
			return WorkflowJsUtil.getSuccessResult();
		}
		catch ( Exception otherEx )
		{
			// Any failure is returned as an error result object.
			return WorkflowJsUtil.getErrorResult( otherEx );
		}
	}


	/**
	 * This is the name the script engine shows for this host object.
	 */
	@Override
	public String getClassName()
	{
		return CLASS_NAME;
	}

}
