package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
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

public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	/**
	 * The manager field is transient, so a deserialized instance has no manager. Its methods then
	 * take the 2266 path until a new object is built.
	 */
	private static final long serialVersionUID = -2910325036063241575L;
	
	// クラス名
	private static final String CLASS_NAME = "FlowDataManager";
	
	// ***************************************************************
	// 属性
	// ***************************************************************
	// フローデータマネージャ
	private transient FlowDataManager manager = null;
	
	// ***************************************************************
	// コンストラクタ
	// ***************************************************************
	// マネージャを持たない空のオブジェクト
	public FlowDataManagerObject(){}
	
	// ログイングループIDを指定してマネージャを生成
	private FlowDataManagerObject(String loginGroupId){
		// Only this constructor sets the manager. The public no-argument constructor leaves it
		// null.
		manager = new FlowDataManager(loginGroupId);
	}
	
	// JavaScript の new から呼ばれる生成処理（変換に失敗した場合はマネージャなしのオブジェクトを返す）
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// Only a script `new` builds an instance. When the constructor is called as a plain
		// function, this returns null and no object is created.
		if(!inNewExpr){
			return null;
		}
		try{
			// With no arguments the manager gets a null login group ID. What FlowDataManager does
			// with null is decided there, not here.
			if(args.length == 0){
				return new FlowDataManagerObject(null);
			}
			// Exactly one argument that is already a Java String selects the login-group form. For
			// example, new FlowDataManager("g1") creates a manager for "g1".
			if(args.length == 1 && args[0] instanceof String){
				return new FlowDataManagerObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}
			// Any other argument shape, such as new FlowDataManager(1) or two arguments, still
			// returns an object, but with no manager. Every method on it then reports
			// IMW.SRV.ERR.2266.
			return new FlowDataManagerObject();
		}catch(IllegalConversionException e){
			return new FlowDataManagerObject();
		}catch(IOException e){
			return new FlowDataManagerObject();
		}catch(InstantiationException e){
			return new FlowDataManagerObject();
		}catch(IllegalAccessException e){
			return new FlowDataManagerObject();
		}catch(IntrospectionException e){
			return new FlowDataManagerObject();
		}
	}
	
	// JavaScript コンストラクタの定義
	public static void jsConst_FlowDataManager(){}
	
	// JavaScript コンストラクタの定義（ログイングループID指定）
	public static void jsConst_FlowDataManager(String loginGroupId){}
	
	// クラス名を返す
	public String getClassName(){
		// Must match the name scripts use with `new`, which is the jsConst_ name, not the Java
		// class name.
		return CLASS_NAME;
	}
	
	// ***************************************************************
	// 取得系
	// ***************************************************************
	// フローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataList(Object condition){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				// If dispatchException returns, the method yields null rather than a result
				// object. If it throws, the catch below turns it into an error result. Validation
				// paths and runtime failures can therefore reach the script in different shapes.
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDataModel[] ret = manager.getFlowDataList(conditionConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセス権限のあるフローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataListWithAccessAuth(Object condition, Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Either a single object or an array of target models is accepted. Anything else,
			// including null and primitive values, is rejected with IMW.SRV.ERR.2200.
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDataModel[] ret = null;
			// Arrays go to the TargetModel[] overload. Any other accepted value is converted as
			// one TargetModel and uses the single-value overload.
			if ((models instanceof NativeArray)) {
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセスロールのあるフローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataListWithAccessRole(Object condition, Object accessRoles){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Role input is either an array converted to String[] or a non-array script object
			// converted to one String. The manager overload is chosen to match.
			if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDataModel[] ret = null;
			// The array test decides the overload. If it were removed, an array would be converted
			// as a single String.
			if ((accessRoles instanceof NativeArray)) {
				String[] accessRolesConvert = (String[])(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}else{
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを取得
	public Scriptable jsFunction_getFlowData(Object flowId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			// This method returns an array of models, while the WithLocale variant returns a
			// single model for the given locale.
			FlowDataModel[] ret = manager.getFlowData(flowIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを取得
	public Scriptable jsFunction_getFlowDataWithLocale(Object flowId, Object localeId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The locale ID is checked the same way as the flow ID. Both must be Strings before
			// the manager is called.
			if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			// A single model is returned here. A null from the manager is passed through
			// javaBeanToJS as is.
			FlowDataModel ret = manager.getFlowDataWithLocale(flowIdConvert, localeIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータファミリを取得
	public Scriptable jsFunction_getFlowDataFamily(Object flowId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			FlowDataModel[] ret = manager.getFlowDataFamily(flowIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータファミリを取得
	public Scriptable jsFunction_getFlowDataFamilyWithLocale(Object flowId, Object localeId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDataModel ret = manager.getFlowDataFamilyWithLocale(flowIdConvert, localeIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCount(Object condition){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			// The int count is boxed before conversion, so the success result carries a number.
			int ret = manager.getFlowDataListCount(conditionConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセス権限のあるフローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCountWithAccessAuth(Object condition, Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			// Starts at 0 but is always overwritten by one of the two branches before use.
			int ret = 0;
			if ((models instanceof NativeArray)) {
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセスロールのあるフローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCountWithAccessRole(Object condition, Object accessRoles){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The same argument rule applies as for the list query with roles, so the count and
			// the list accept identical inputs.
			if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			int ret = 0;
			if ((accessRoles instanceof NativeArray)) {
				String[] accessRolesConvert = (String[])(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}else{
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ数を取得
	public Scriptable jsFunction_getFlowDataCount(Object flowId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			// The count is taken per flow ID, not from a search condition.
			int ret = manager.getFlowDataCount(flowIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ数を取得
	public Scriptable jsFunction_getFlowDataCountWithLocale(Object flowId, Object localeId){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			int ret = manager.getFlowDataCountWithLocale(flowIdConvert, localeIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// ***************************************************************
	// 保存/削除/更新系
	// ***************************************************************
	// フローデータを新規登録
	public Scriptable jsFunction_createFlowData(Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			if ((models instanceof NativeArray)) {
				FlowDataModel[] modelsConvert = (FlowDataModel[])(FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.createFlowData(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.createFlowData(modelsConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを更新保存
	public Scriptable jsFunction_updateFlowData(Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			if ((models instanceof NativeArray)) {
				// Same array-or-single dispatch as for creation. The manager overload receives the
				// converted FlowDataModel values.
				FlowDataModel[] modelsConvert = (FlowDataModel[])(FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.updateFlowData(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.updateFlowData(modelsConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを削除
	public Scriptable jsFunction_deleteFlowData(Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			if ((models instanceof NativeArray)) {
				// Deletion takes full models, not IDs, so each element goes through FlowDataModel
				// bean conversion.
				FlowDataModel[] modelsConvert = (FlowDataModel[])(FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.deleteFlowData(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.deleteFlowData(modelsConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータファミリを新規登録
	public Scriptable jsFunction_createFlowDataFamily(Object models){
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数の確認
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			if ((models instanceof NativeArray)) {
				// Family creation uses the same input rule as createFlowData but calls
				// createFlowDataFamily.
				FlowDataModel[] modelsConvert = (FlowDataModel[])(FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.createFlowDataFamily(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.createFlowDataFamily(modelsConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
}
