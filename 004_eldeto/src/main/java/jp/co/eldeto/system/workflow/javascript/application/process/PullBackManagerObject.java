package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.param.PullBackParam;
import jp.co.eldeto.foundation.workflow.application.process.PullBackManager;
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
 * ワークフロー引戻しモジュール用オブジェクト
 */
public class PullBackManagerObject extends ScriptableObject implements Serializable
{
	/** シリアルID */
	private static final long serialVersionUID = 4396096101024982662L;

	/** EcmaScript用のクラス名 */
	private static final String CLASS_NAME = "PullBackManager";

	/** インスタンス */
	private transient PullBackManager manager = null;


	/**
	 * コンストラクタ
	 */
	public PullBackManagerObject()
	{
	}


	/**
	 * コンストラクタ
	 * @param systemMatterId システム案件ID(引数が1つの場合）
	 */
	private PullBackManagerObject(String systemMatterId)
	{
		// Any exception thrown here is caught in jsConstructor, which then returns an instance
		// whose manager stays null.
		manager	= new PullBackManager(systemMatterId);
	}


	/**
	 * コンストラクタ
	 * @param localeId 言語(引数が2つの場合）
	 * @param systemMatterId システム案件ID
	 */
	private PullBackManagerObject(String localeId, String systemMatterId)
	{
		// The locale comes first and the matter ID last, so the order of JavaScript arguments must
		// match this.
		manager	= new PullBackManager(localeId, systemMatterId);
	}


	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID(引数が3つの場合）
	 * @param localeId 言語
	 * @param systemMatterId システム案件ID
	 */
	private PullBackManagerObject(String loginGroupId, String localeId,
	String systemMatterId)
	{
		// The argument order is login group, locale, then matter ID. jsConstructor passes
		// args[0..2] in this order.
		manager = new PullBackManager(loginGroupId, localeId, systemMatterId);
	}


	/**
	 * JavaScriptからコンストラクタの呼び出しを可能にします。
	 * PullBackManagerObjectの実体を生成して返します。
	 * コンストラクタの引数は以下のいずれかです。
	 * <P>
	 * 引数無し(デフォルトコンストラクタ)<br>
	 * 引数がシステム案件ID（String）<br>
	 * 引数が言語（String）、システム案件ID（String）<br>
	 * 引数がログイングループID（String）、言語（String）、システム案件ID（String）<br>
	 * @param cx EcmaScriptオブジェクト
	 * @param args 引数
	 * @param ctorObj コンストラクタのFunctionオブジェクト
	 * @param inNewExpr New Expression有無
	 * @return PullBackManagerObjectの実体（オブジェクト）
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
	                                   boolean inNewExpr)
	{
		// new で呼び出されたか否か
		if (inNewExpr == false) return null;

		// A failure while building the manager does not reach the script. The caller always gets
		// an object, and the problem only shows later when a method finds the manager null and
		// reports IMW.SRV.ERR.2029.
		try
		{
			// 引数が1つ
			// 引数がシステム案件ID（String）
			if ( ( args.length == 1 ) &&
			     ( args[ 0 ] instanceof String ) )
			{
				// The branch is chosen by argument count and String type only. A number or null in
				// any position falls through to the no-manager instance.
				return ( new PullBackManagerObject( (String)args[ 0 ] ) );
			}

			// 引数が2つ
			//            （String）、（String）・・・2つ
			// 引数が言語（String）、システム案件ID（String）
			else if ( ( args.length == 2 ) &&
			          ( args[ 0 ] instanceof String ) &&
			          ( args[ 1 ] instanceof String ) )
			{
				// Two Strings are read as locale, then matter ID. Swapping them in script still
				// passes this check.
				return ( new PullBackManagerObject( (String)args[ 0 ],
				                                   (String)args[ 1 ] ) );
			}

			// 引数が3つ
			//            （String）、（String）、（String）・・・3つ
			// ログイングループID（String）、言語（String）、システム案件ID（String）
			else if ( ( args.length == 3 ) &&
			          ( args[ 0 ] instanceof String ) &&
			          ( args[ 1 ] instanceof String ) &&
			          ( args[ 2 ] instanceof String ) )
			{
				// Three Strings are read as login group, locale, then matter ID.
				return ( new PullBackManagerObject( (String)args[ 0 ],
				                                   (String)args[ 1 ],
				                                   (String)args[ 2 ] ) );
			}
				
			// 引数が無い、または上記以外
			else
			{
				// No arguments, or any count or type not matched above, produces an object without
				// a manager. Every jsFunction_ call on it reports IMW.SRV.ERR.2029 instead of
				// working.
				return new PullBackManagerObject();
			}
		}
		catch ( Exception otherEx )
		{
			// This has the same result as the fallback above: an instance with a null manager,
			// with the cause of the failure discarded.
			return new PullBackManagerObject();
		}
	}


	/**
	 * PullBackManagerコンストラクタ(言語指定）
	 * <p><p>
	 * PullBackManagerを生成します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// PullBackManagerのインスタンスを生成
	 *		var manager = new PullBackManager( _JS_USER.getLocale(), matterId );
	 *		
	 * SampleForm.jssp
	 *
	 *		&lt;form name="XXXForm" method="post" action="/SampleForm.do"&gt;
	 *		&lt;%@ include file="/header/xxxx.jssh" %&gt;
	 *		&lt;script type="text/javascript" src="/SampleForm.js"&gt&lt;/script&gt;
	 *
	 *		&lt;% 
	 *			インスタンスにかかわると思われる処理 
	 *
	 *		%&gt;
	 *
	 *		&lt;/form&gt;
	 * </pre>
	 * @param localeId 言語
	 * @param systemMatterId システム案件ID(必須)
	 */
	public static void jsConst_PullBackManager( String localeId, String systemMatterId ){}


	/**
	 * PullBackManagerコンストラクタ
	 * <p><p>
	 * PullBackManagerを生成します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// PullBackManagerのインスタンスを生成
	 *		var manager = new PullBackManager( _JS_USER.getLoginGroupId(),
	 *		                                   _JS_USER.getLocale(),
	 *		                                   matterId );
	 *		
	 * SampleForm.jssp
	 *
	 *		&lt;form name="XXXForm" method="post" action="/SampleForm.do"&gt;
	 *		&lt;%@ include file="/header/xxxx.jssh" %&gt;
	 *		&lt;script type="text/javascript" src="/SampleForm.js"&gt&lt;/script&gt;
	 *
	 *		&lt;% 
	 *			インスタンスにかかわると思われる処理 
	 *
	 *		%&gt;
	 *
	 *		&lt;/form&gt;
	 * </pre>
	 * @param loginGroupId ログイングループID
	 * @param localeId 言語
	 * @param systemMatterId システム案件ID
	 */
	public static void jsConst_PullBackManager( String loginGroupId, String localeId,
	                                            String systemMatterId ){}


	/**
	 * 【　ワークフロー　】引戻しの実行
	 * <p><p>
	 * 引戻しを実行します。<br>
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// PullBackManagerのインスタンスを生成
	 *		var manager = new PullBackManager( _JS_USER.getLocale(), matterId );
	 *
	 *		// PullBackManagerのjsFunction_pullBack(引戻し)を使用
	 *		var errMessage;
	 *		var formParam = _JS_FORM.getFormParam();
	 *		var pullBackParam = CreateParamUtil.getPullBackParam(formParam);
	 *		var rtn = manager.jsFunction_pullBack( pullBackParam, userParams );
	 *
	 *		// 結果判定
	 *		if( rtn.getStatus() == true ){
	 *
	 *			...
	 *
	 *		} else {
	 *
	 *			// 例外スロー
	 *			errMessage = rtn.getErrorMessage();
	 *			throw new Exception( errMessage );
	 *		}
	 * </pre>
	 * @param pullBackParam 引戻しパラメータ(必須)
	 * @param userParams 引戻しユーザパラメータ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_pullBack( Object pullBackParam, Object userParams )
	{
		// Checks run in a fixed order: manager, then pullBackParam, then userParams. If
		// dispatchException returns, the method returns null instead of a result object, so
		// scripts calling rtn.getStatus() must allow for that.
		try
		{
			// manager is transient, so it is also null after this object is deserialized, not only
			// when the constructor fell back.
			if ( manager == null )
			{
				WorkflowException wfEx = new WorkflowException( LevelType.ERROR,
				                                                "IMW.SRV.ERR.2029",
				                                                CLASS_NAME );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// A JavaScript null, undefined or primitive fails this test before any conversion is
			// tried.
			if ( !( pullBackParam instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException( LevelType.ERROR,
				                                                "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// userParams is not optional in practice. null or undefined fails this check, so
			// callers pass {} when they have no user parameters.
			if ( !( userParams instanceof ScriptableObject ) )
			{
				WorkflowException wfEx = new WorkflowException( LevelType.ERROR,
				                                                "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// パラメータ
			PullBackParam     javaBeanPullBackParam;
			// The map comes from the script object's own properties and is handed to the manager
			// unchanged.
			Map<String,Object> preferParam;

			// パラメータ生成
			javaBeanPullBackParam = (PullBackParam)JavaScriptUtility.jsToJavaBean( pullBackParam,
			                                                        PullBackParam.class );
			// ユーザパラメータ
			preferParam = Converter.jsObjectToMap((ScriptableObject) userParams);

			// 引戻し実行
			manager.pullBack( javaBeanPullBackParam,
			                  preferParam);

			// 正常に終了した場合
			return WorkflowJsUtil.getSuccessResult();
		}
		catch ( Exception otherEx )
		{
			// Exceptions from conversion or from pullBack are turned into an error result object
			// rather than propagated to the script.
			return WorkflowJsUtil.getErrorResult( otherEx );
		}
	}


	/**
	 * 【　ワークフロー　】引戻し可能なノード一覧の取得
	 * <p><p>
	 * 引戻し可能なノードの一覧を返却します。<br>
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// PullBackManagerのインスタンスを生成
	 *		var manager = new PullBackManager( _JS_USER.getLocale(), matterId );
	 *
	 *		// PullBackManagerのjsFunction_getNodesToPullBack(引戻し可能ノード取得)を使用
	 *		var errMessage;
	 *		var executeUserCode = _JS_USER.getUserID();
	 *		var rtn = manager.jsFunction_getNodesToPullBack( executeUserCode );
	 *
	 *		// 結果判定
	 *		if( rtn.getStatus() == true ){
	 *
	 *			var nodes = rtn.getObjResult();
	 *			if ( nodes.length &gt 0 ){
	 *
	 *				...
	 *
	 *			}
	 *
	 *		} else {
	 *
	 *			// 例外スロー
	 *			errMessage = rtn.getErrorMessage();
	 *			throw new Exception( errMessage );
	 *		}
	 * </pre>
	 * @param executeUserCode 実行ユーザコード(必須)
	 * @return 処理結果(MatterNodeModel(ノード情報）の配列)
	 */
	public Scriptable jsFunction_getNodesToPullBack( Object executeUserCode )
	{
		// The checks run in the same order as pullBack: manager first, then the argument type.
		try
		{
			if ( manager == null )
			{
				WorkflowException wfEx = new WorkflowException( LevelType.ERROR,
				                                                "IMW.SRV.ERR.2029",
				                                                CLASS_NAME );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}
			// Only a Java String passes. A number user code, null or undefined is rejected with
			// IMW.SRV.ERR.2200.
			if ( !( executeUserCode instanceof String ) )
			{
				WorkflowException wfEx = new WorkflowException( LevelType.ERROR,
				                                                "IMW.SRV.ERR.2200" );
				WorkflowExceptionDispatcher.dispatchException( wfEx );

				// null時のパス
				return null;
			}

			// 戻り値
			MatterNodeModel[] searchNodes;

			// 引戻し可能なノードを取得
			searchNodes = manager.getNodesToPullBack( (String)executeUserCode );

			// 結果をJavaScriptObjectに変換
			Object jsSearchResult = JavaScriptUtility.javaBeanToJS( searchNodes );

			// The node array is wrapped as the result's object value. An empty array still counts
			// as success, so scripts check its length.
			return WorkflowJsUtil.getSuccessResult( jsSearchResult );
		}
		catch ( Exception otherEx )
		{
			// Failures from the manager or from conversion come back as an error result rather
			// than a thrown exception.
			return WorkflowJsUtil.getErrorResult( otherEx );
		}
	}

	/**
	 * This is the name the script engine shows for this host object, matching the name used in
	 * `new PullBackManager(...)`.
	 */
	@Override
	public String getClassName()
	{
		return CLASS_NAME;
	}
}
