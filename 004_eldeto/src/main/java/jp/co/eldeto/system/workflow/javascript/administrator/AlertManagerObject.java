/*
 * Exposes an AlertManager to scripts as the JS class "AlertManager", with the same construction
 * and call pattern as the other administrator wrappers. jsConstructor binds a manager to an
 * optional login group ID. Each jsFunction_ method rejects a missing manager with code 2266 and a
 * badly shaped argument with code 2200, returning null after dispatching. Otherwise it converts
 * arguments to AlertDataModel or AlertDataSearchConditionInfo beans, calls the manager, and
 * returns a WorkflowJsUtil success result. The write methods carry no payload, the read methods
 * carry a javaBeanToJS-converted payload, and any exception yields an error result. The manager is
 * transient and is absent after deserialization.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.AlertManager;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataTotalModel;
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
 * AlertManager のオブジェクト。
 * 
 */
public class AlertManagerObject extends ScriptableObject implements Serializable {

	/** シリアルバージョンUID */
	private static final long serialVersionUID = 667912716428983533L;

	/**
	 * The name the script side sees, returned from getClassName.
	 */
	private static final String CLASS_NAME = "AlertManager";

	/** マネージャーオブジェクト */
	private transient AlertManager manager = null;


	/* (非 Javadoc)
	 * オブジェクト生成(無引数)
	 */
	public AlertManagerObject(){ super(); }
	/**
	 * オブジェクト生成(引数：ログイングループID)
	 * 
	 * @param loginGroupId String ログイングループID
	 */
	private AlertManagerObject(String loginGroupId){
		// The manager exists only when built through jsConstructor; the no-arg constructor leaves
		// it null, and every method then fails its manager check.
		manager = new AlertManager(loginGroupId);
	}

	/* (非 Javadoc)
	 * JSコンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// Without `new`, nothing is constructed and null is returned.
		if( !inNewExpr ) return null;

		try {
			// No arguments give a manager with a null login group ID, and one String argument is
			// converted and used. Anything else falls through to the manager-less object returned
			// at the end.
			if( args.length == 0 ){
				return new AlertManagerObject( (String)null );
			}
			else if( args.length == 1 && args[0] instanceof String ){
				// Conversion exceptions are swallowed by the empty catches, so a failed conversion
				// also yields the manager-less object.
				return new AlertManagerObject( (String)JavaScriptUtility.jsToJavaBean(args[0], String.class) );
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
		return new AlertManagerObject();
	}

	/* (非 Javadoc)
	 * 定数(無引数)
	 */
	public static void jsConst_AlertManager(){}

	/* (非 Javadoc)
	 * 定数
	 */
	public static void jsConst_AlertManager(String loginGroupId){}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName(){ return CLASS_NAME; }

	/**
	 * AlertDataの作成
	 * 
	 * @param models AlertDataModel or AlertDataModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_createAlertData(Object models) {
		// Remains null only when a guard returns early.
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
				AlertDataModel[] modelsConvert = (AlertDataModel[])JavaScriptUtility.jsToJavaBean( models, AlertDataModel[].class );
				manager.createAlertData(modelsConvert);
			}
			else {
				AlertDataModel modelsConvert = (AlertDataModel)JavaScriptUtility.jsToJavaBean( models, AlertDataModel.class );
				manager.createAlertData(modelsConvert);
			}
			// Reached only if the manager call completes without an exception.
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			// Conversion and manager failures alike are turned into an error result for the
			// script.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * AlertDataの更新
	 * 
	 * @param models AlertDataModel or AlertDataModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateAlertData(Object models) {
		// Mirrors create, delegating to updateAlertData.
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
				AlertDataModel[] modelsConvert = (AlertDataModel[])JavaScriptUtility.jsToJavaBean( models, AlertDataModel[].class );
				manager.updateAlertData(modelsConvert);
			}
			else {
				AlertDataModel modelsConvert = (AlertDataModel)JavaScriptUtility.jsToJavaBean( models, AlertDataModel.class );
				manager.updateAlertData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * AlertDataの削除
	 * 
	 * @param models AlertDataModel or AlertDataModel[]
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_deleteAlertData(Object models) {
		// Mirrors create, delegating to deleteAlertData.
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
				AlertDataModel[] modelsConvert = (AlertDataModel[])JavaScriptUtility.jsToJavaBean( models, AlertDataModel[].class );
				manager.deleteAlertData(modelsConvert);
			}
			else {
				AlertDataModel modelsConvert = (AlertDataModel)JavaScriptUtility.jsToJavaBean( models, AlertDataModel.class );
				manager.deleteAlertData(modelsConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * AlertData合計情報の選択
	 * 
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getAlertDataTotalInfoList() {
		// No argument, so only the manager check applies. The manager's AlertDataTotalModel array
		// is converted and returned as the success payload.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//実行
			AlertDataTotalModel[] ret = manager.getAlertDataTotalInfoList();

			//戻り値をJS側の値に変換...
			objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * AlertData情報リストを条件より絞り込んで取得
	 * 
	 * @param condition AlertDataSearchConditionInfo AlertData検索条件
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getAlertDataList(Object condition) {
		// Takes a search condition object and returns the matching AlertDataModel array as the
		// success payload.
		Scriptable objRet = null;
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//引数チェック
			if( !(condition instanceof ScriptableObject) ){
				// Only a ScriptableObject is accepted; primitives such as a string or number are
				// reported with 2200 and give null.
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
				return null;
			}

			//引数変換＆実行
			AlertDataSearchConditionInfo conditionConvert = (AlertDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean( condition, AlertDataSearchConditionInfo.class );
			// The converted condition is the only input the manager receives for filtering.
			AlertDataModel[] ret = manager.getAlertDataList(conditionConvert);

			//戻り値をJS側の値に変換...
			objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS(ret) );
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * AlertDataのリスト件数を選択
	 * 
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getAlertDataListCount() {
		Scriptable objRet = null;
		// Takes no condition; the manager's int count is boxed with Integer.valueOf, converted
		// with javaBeanToJS and returned as the success payload.
		try {
			//マネージャ存在チェック
			if( manager == null ){
				WorkflowExceptionDispatcher.dispatchException( new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266") );
				return null;
			}

			//実行
			int ret = manager.getAlertDataListCount();

			//戻り値をJS側の値に変換...
			objRet = WorkflowJsUtil.getSuccessResult( JavaScriptUtility.javaBeanToJS( Integer.valueOf(ret) ) );
		}
		catch(Exception e){
			// Any failure, including one while counting, gives an error result rather than null.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
