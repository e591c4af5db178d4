/*
 * Exposes an ActAuthorityUserManager to scripts as the JS class "ActAuthorityUserManager". A
 * script `new` call goes through jsConstructor, which builds the wrapper with a manager bound to
 * the login group ID given, or to null. Each jsFunction_ method first requires the manager to
 * exist and then checks the argument's shape. It then converts JS values to ActAdministrationModel
 * beans with JavaScriptUtility, delegates to the manager, and wraps the outcome with
 * WorkflowJsUtil as a success or error result. The manager field is transient, so a deserialized
 * instance has none and every method takes the missing-manager path.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ActAuthorityUserManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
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
 * ActAuthorityUserManager のオブジェクト。
 * 
 */
public class ActAuthorityUserManagerObject extends ScriptableObject implements Serializable {
	/** シリアルバージョンUID */
	private static final long serialVersionUID = -7971395356254155559L;

	/**
	 * Returned by getClassName, so this is the class name the script side sees.
	 */
	private static final String CLASS_NAME = "ActAuthorityUserManager";

	/** マネージャーオブジェクト */
	private transient ActAuthorityUserManager manager = null;


	/* (非 Javadoc)
	 * オブジェクト生成(無引数)
	 */
	public ActAuthorityUserManagerObject(){ super(); }
	/**
	 * オブジェクト生成(引数：ログイングループID)
	 * 
	 * @param loginGroupId String ログイングループID
	 */
	private ActAuthorityUserManagerObject(String loginGroupId){
		// Only this constructor, reached from jsConstructor, creates a manager; the public no-arg
		// constructor leaves it null.
		manager = new ActAuthorityUserManager(loginGroupId);
	}

	/* (非 Javadoc)
	 * JSコンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// A plain call without `new` returns null and creates no object.
		if( !inNewExpr ) return null;

		try {
			// With no arguments the manager gets a null login group ID. With exactly one String
			// argument it is converted and used. Any other count or type falls through to the
			// manager-less object at the end.
			if( args.length == 0 ){
				return new ActAuthorityUserManagerObject( (String)null );
			}
			else if( args.length == 1 && args[0] instanceof String ){
				// If this conversion throws, the empty catch blocks swallow it and the
				// manager-less fallback below is returned.
				return new ActAuthorityUserManagerObject( (String)JavaScriptUtility.jsToJavaBean(args[0], String.class) );
			}
		}
		catch(IllegalConversionException e){
			/* nop */
		}
		catch(IOException e){
			/* nop */
		}
		catch(InstantiationException e){
			/* nop */
		}
		catch(IllegalAccessException e){
			/* nop */
		}
		catch(IntrospectionException e){
			/* nop */
		}

		// 引数不正・変換失敗時はマネージャ無しで生成
		return new ActAuthorityUserManagerObject();
	}

	/* (非 Javadoc)
	 * 定数(無引数)
	 */
	public static void jsConst_ActAuthorityUserManager(){}

	/* (非 Javadoc)
	 * 定数
	 */
	public static void jsConst_ActAuthorityUserManager(String loginGroupId){}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName(){ return CLASS_NAME; }

	/**
	 * ActAdministrationDataの作成
	 * 
	 * @param models ActAdministrationModel or ActAdministrationModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_createActAdministrationData(Object models) {
		// Stays null only on the guard paths below, which return directly; otherwise it is set to
		// a success or an error result.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				// A missing manager is reported through the dispatcher with code 2266, and the
				// script receives null rather than an error result object.
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
				return null;
			}

			//引数変換＆実行
			if( models instanceof NativeArray ){
				ActAdministrationModel[] modelsConvert = (ActAdministrationModel[])JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel[].class );
				manager.createActAdministrationData(modelsConvert);
			}
			else {
				ActAdministrationModel modelsConvert = (ActAdministrationModel)JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel.class );
				manager.createActAdministrationData(modelsConvert);
			}
			// Reached only when the manager call returns without throwing.
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			// Any exception, including a failed bean conversion, becomes an error result instead
			// of propagating into the script.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ActAdministrationDataの更新
	 * 
	 * @param models ActAdministrationModel or ActAdministrationModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateActAdministrationData(Object models) {
		// Same guard, conversion and wrapping sequence as create, but it delegates to
		// updateActAdministrationData.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
				return null;
			}

			//引数変換＆実行
			if( models instanceof NativeArray ){
				ActAdministrationModel[] modelsConvert = (ActAdministrationModel[])JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel[].class );
				manager.updateActAdministrationData(modelsConvert);
			}
			else {
				ActAdministrationModel modelsConvert = (ActAdministrationModel)JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel.class );
				manager.updateActAdministrationData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ActAdministrationDataの削除
	 * 
	 * @param models ActAdministrationModel or ActAdministrationModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_deleteActAdministrationData(Object models) {
		// Same sequence as create, delegating to deleteActAdministrationData with one model or an
		// array of them.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
				return null;
			}

			//引数変換＆実行
			if( models instanceof NativeArray ){
				ActAdministrationModel[] modelsConvert = (ActAdministrationModel[])JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel[].class );
				manager.deleteActAdministrationData(modelsConvert);
			}
			else {
				ActAdministrationModel modelsConvert = (ActAdministrationModel)JavaScriptUtility.jsToJavaBean( models, ActAdministrationModel.class );
				manager.deleteActAdministrationData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ActAdministrationData情報の選択
	 * 
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getActAdministrationDataList() {
		// Takes no argument, so only the manager check applies. The model array returned is
		// converted with javaBeanToJS and wrapped as the success payload.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//実行
			ActAdministrationModel[] ret = manager.getActAdministrationDataList();

			//戻り値をJS側の値に変換...
			objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ActAdministrationDataのIDを指定して取得
	 * 
	 * @param actAdministrationPluginId String ActAdministrationプラグインID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getActAdministrationDataWithActAdministrationPluginId(Object actAdministrationPluginId) {
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//引数チェック
			if( !(actAdministrationPluginId instanceof String) ){
				// Only a Java String passes; a JS number or object is rejected with code 2200.
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
				return null;
			}

			//引数変換＆実行
			String actAdministrationPluginIdConvert = (String)actAdministrationPluginId;
			// The ID is passed as is; the single model returned is converted with javaBeanToJS and
			// wrapped as the success payload.
			ActAdministrationModel ret = manager.getActAdministrationDataWithActAdministrationPluginId(actAdministrationPluginIdConvert);

			//戻り値をJS側の値に変換...
			objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
