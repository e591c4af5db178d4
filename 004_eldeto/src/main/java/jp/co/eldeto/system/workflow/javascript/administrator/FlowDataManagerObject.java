/*
 * Exposes a FlowDataManager to server-side JavaScript as a script class named FlowDataManager,
 * turning each jsFunction_ call into a Java call on one shared manager field. jsConstructor builds
 * the object, and only a new-expression with no arguments or with one String argument gives it a
 * manager. Every jsFunction_ method checks that field first, then checks each argument's Java
 * type, converts script objects and arrays into model beans with JavaScriptUtility.jsToJavaBean,
 * and calls the manager method of the same name. Read results go back through javaBeanToJS inside
 * WorkflowJsUtil.getSuccessResult, and writes return a bare success result. Any Exception thrown
 * along the way becomes WorkflowJsUtil.getErrorResult instead of reaching the script, and where an
 * argument may be one object or an array, the array case is tested first and goes to the manager's
 * array overload.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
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

/**
 * Script-visible wrapper whose only state is the manager reference; the class holds no caches or
 * per-call fields, so one call never depends on an earlier one except through whatever the manager
 * itself keeps.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	/**
	 * A fixed value means Java serialization does not derive the version from the class shape;
	 * changing it makes instances serialized earlier fail to deserialize.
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
		// The manager field is transient, so Java serialization skips it: a deserialized instance
		// has a null manager, and every jsFunction_ call takes its manager-missing branch until a
		// new object is constructed.
		manager = new FlowDataManager(loginGroupId);
	}
	
	// JavaScript の new から呼ばれる生成処理（変換に失敗した場合はマネージャなしのオブジェクトを返す）
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// Called as a plain function rather than with new, the script gets null and no object is
		// created.
		if(!inNewExpr){
			return null;
		}
		try{
			// With zero arguments the String constructor is still used, with null, so the manager
			// is built with a null login group ID; what null means is left to FlowDataManager.
			if(args.length == 0){
				return new FlowDataManagerObject(null);
			}
			// Only exactly one argument that already is a Java String builds a manager from a
			// login group ID; e.g. new FlowDataManager("g1") does, while new FlowDataManager(1) or
			// new FlowDataManager("g1", "x") does not.
			if(args.length == 1 && args[0] instanceof String){
				// The value already passed the instanceof String test, yet it still goes through
				// jsToJavaBean, which is where the checked exceptions caught below can arise.
				return new FlowDataManagerObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}
			// Any other argument shape yields an object with no manager and no error, so the
			// problem only shows up later when a jsFunction_ call hits its manager-missing branch.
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
		// Overrides ScriptableObject.getClassName with the constant, which matches the class name
		// the jsConst_ methods carry.
		return CLASS_NAME;
	}
	
	// ***************************************************************
	// 取得系
	// ***************************************************************
	// フローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataList(Object condition){
		// Reads flows matching a search condition. The steps keep a fixed order, manager check,
		// argument type check, bean conversion, manager call, result wrapping, so the type check
		// decides the outcome before jsToJavaBean ever sees the value.
		Scriptable objRet = null;
		try{
			// 部品の確認
			if(manager == null){
				// There is no manager when the constructor got the wrong arguments or the object
				// came back from deserialization. If dispatchException throws, the catch below
				// turns that into an error result; if it returns, the script receives null rather
				// than a result object.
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
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			// Exceptions from conversion or from the manager call become an error result here, so
			// the script sees a result object rather than a thrown Java exception.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセス権限のあるフローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataListWithAccessAuth(Object condition, Object models){
		// Same steps as getFlowDataList, except that the manager also receives the TargetModel
		// values built from models, through one of two overloads.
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
			// models may be one script object or an array; anything else, null included, is
			// rejected before the condition is converted.
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDataModel[] ret = null;
			// The array test comes first: e.g. a two-element script array becomes a TargetModel[]
			// for the array overload, while a lone object becomes one TargetModel for the single
			// overload.
			if ((models instanceof NativeArray)) {
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセスロールのあるフローデータ一覧を取得
	public Scriptable jsFunction_getFlowDataListWithAccessRole(Object condition, Object accessRoles){
		// Same steps as the access-auth list, but access is given as role identifiers that reach
		// the manager as a String or a String[] rather than as TargetModel beans.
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
			// Role input is either an array converted to String[] or a string or non-array script object
			// converted to one String. The manager overload is chosen to match.
			if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDataModel[] ret = null;
			// e.g. ["r1","r2"] becomes String[]{"r1","r2"} for the array overload, while "r1"
			// takes the else branch and is still passed through jsToJavaBean before the
			// single-String overload.
			if ((accessRoles instanceof NativeArray)) {
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}else{
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			// A failure in either conversion or in the manager lands here; no partial result is
			// returned.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを取得
	public Scriptable jsFunction_getFlowData(Object flowId){
		// Looks up one flow ID. Unlike the condition-based lookups, the ID is not run through
		// jsToJavaBean: once the instanceof check passes, a plain cast is enough.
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
			// The manager returns an array even for one ID, so the script receives a list it has
			// to index into.
			FlowDataModel[] ret = manager.getFlowData(flowIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータを取得
	public Scriptable jsFunction_getFlowDataWithLocale(Object flowId, Object localeId){
		// Locale-aware counterpart of getFlowData; here the manager returns a single FlowDataModel
		// rather than an array, so the script gets one converted object instead of a list.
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
			// Both IDs are checked before either is cast, so a bad localeId stops the call before
			// the manager is reached even when flowId is valid.
			if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDataModel ret = manager.getFlowDataWithLocale(flowIdConvert, localeIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータファミリを取得
	public Scriptable jsFunction_getFlowDataFamily(Object flowId){
		// Returns the family records for one flow ID as an array; checks and casting match
		// getFlowData, and only the manager method differs.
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
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータファミリを取得
	public Scriptable jsFunction_getFlowDataFamilyWithLocale(Object flowId, Object localeId){
		// Locale-aware family lookup; like getFlowDataWithLocale it yields one FlowDataModel,
		// although the family lookup without a locale returns an array.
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
			// localeId is tested after flowId, so when both are wrong the error comes from this
			// second check only if the first passed.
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
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCount(Object condition){
		// Counts flows matching a condition, with the same condition conversion as
		// getFlowDataList.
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
			// A count of zero is still a success result; only an exception produces an error
			// result.
			int ret = manager.getFlowDataListCount(conditionConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセス権限のあるフローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCountWithAccessAuth(Object condition, Object models){
		// Count counterpart of getFlowDataListWithAccessAuth; ret starts at 0, but each path that
		// reaches the branch below overwrites it with the manager's answer.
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
			int ret = 0;
			// Array goes to the TargetModel[] overload and a lone object to the TargetModel
			// overload, exactly as in the list variant.
			if ((models instanceof NativeArray)) {
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// アクセスロールのあるフローデータ一覧数を取得
	public Scriptable jsFunction_getFlowDataListCountWithAccessRole(Object condition, Object accessRoles){
		// Count counterpart of getFlowDataListWithAccessRole; accessRoles may be an array, a
		// String or a non-array script object.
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
			if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// パラメータの変換
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			int ret = 0;
			// e.g. "admin" and a plain object both take the else branch and are converted to a
			// single String; only a NativeArray becomes a String[].
			if ((accessRoles instanceof NativeArray)) {
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}else{
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ数を取得
	public Scriptable jsFunction_getFlowDataCount(Object flowId){
		// Counts flow records for one ID; the String check replaces conversion, so the value is
		// cast directly.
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
			int ret = manager.getFlowDataCount(flowIdConvert);
			
			// 結果を返す
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	
	// フローデータ数を取得
	public Scriptable jsFunction_getFlowDataCountWithLocale(Object flowId, Object localeId){
		// Locale-scoped count; flowId and localeId are validated in that order, and the first
		// failure ends the call.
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
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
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
		// Registers one or several flows. On success the script gets only a bare success result
		// with no data, so the stored records have to be read back with a get call.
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
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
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
		// Update counterpart of createFlowData with identical argument handling; which fields
		// select the rows to change is decided inside the manager.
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
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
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
		// Deletes the flows described by the models; single-or-array handling is the same as for
		// create and update.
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
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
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
		// Family-level registration with the same guards and conversion as createFlowData; the
		// converted models go to createFlowDataFamily.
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
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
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

	/**
	 * ワークフロー管理系データの更新処理を行います。<br>
	 *
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateFlowDataFamily(Object models){
		Scriptable objRet = null;

		// Follows the same check, convert, call and wrap steps as the methods above, with
		// updateFlowDataFamily as the target.
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Array first, then single object; both end in updateFlowDataFamily overloads.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.updateFlowDataFamily(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.updateFlowDataFamily(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ワークフロー管理系のデータを削除します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_deleteFlowDataFamily(Object models){
		Scriptable objRet = null;

		// Family deletion; argument rules match deleteFlowData, only the manager method differs.
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// e.g. three script objects in an array become FlowDataModel[3] for the array
			// overload.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.deleteFlowDataFamily(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.deleteFlowDataFamily(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ワークフロー管理系データを補正して登録します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_createFlowDataWithAdjust(Object models){
		Scriptable objRet = null;

		// Registration through createFlowDataWithAdjust; whatever adjustment is applied happens in
		// the manager, since this wrapper converts and forwards the models unchanged.
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Array and single model are handled as in createFlowData.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.createFlowDataWithAdjust(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.createFlowDataWithAdjust(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ワークフロー管理系データを補正して更新します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateFlowDataWithAdjust(Object models){
		Scriptable objRet = null;

		// Update through updateFlowDataWithAdjust, with the same conversion as updateFlowData.
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The array test precedes the single-object path, so a NativeArray is never converted
			// into one FlowDataModel.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.updateFlowDataWithAdjust(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.updateFlowDataWithAdjust(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを条件指定して取得します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataList(Object flowId, Object condition){
		// Detail-level list for one flow ID filtered by a condition object. flowId is checked
		// before condition, and both checks come before condition is converted.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			// Only condition needs jsToJavaBean; flowId was already proven a String and is cast.
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

			// The manager gets both values; the result array is wrapped for the script as is.
			FlowDetailDataModel[] ret = manager.getFlowDetailDataList(flowIdConvert, conditionConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * アクセス権のあるフロー詳細情報を対象エントリ情報と条件指定して取得します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @param models 対象エントリ情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithAccessAuth(Object flowId, Object condition, Object models){
		// Detail-level list restricted by TargetModel entries; three arguments are checked in
		// order, flowId, condition, models.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// models may be one object or an array; null or a String fails here.
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDetailDataModel[] ret = null;
			// A script array becomes TargetModel[] and a lone object one TargetModel, each passed
			// with the flow ID and condition.
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDetailDataListWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDetailDataListWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * アクセス権のあるフロー詳細情報のロールIDと条件指定して取得します。<br>アクセス権の有無はロールIDで指定します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @param accessRoles ロールID群
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithAccessRole(Object flowId, Object condition, Object accessRoles){
		// Detail-level list restricted by role IDs; the role argument accepts an array, a String
		// or a non-array script object.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDetailDataModel[] ret = null;
			// e.g. ["r1"] becomes a one-element String[] for the array overload, while "r1"
			// becomes a single String for the other overload.
			if(accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDetailDataListWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
			}else{
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDetailDataListWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 全フローのフロー詳細情報を条件指定して取得します。<br>
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListForAllFlow(Object condition){
		// Detail data across all flows, filtered only by the condition object; there is no flow ID
		// argument to check.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Converted the same way as in the per-flow variant, so the same condition properties
			// apply.
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

			FlowDetailDataModel[] ret = manager.getFlowDetailDataListForAllFlow(conditionConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithLocale(Object flowId, Object localeId){
		// Detail list for one flow ID and one locale ID; both must be Strings and are cast without
		// conversion.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;

			// The manager receives the IDs in flowId, localeId order.
			FlowDetailDataModel[] ret = manager.getFlowDetailDataListWithLocale(flowIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づく各バージョンのフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListFamilyWithLocale(Object flowId, Object localeId){
		// Family detail list for one flow ID and locale; argument handling is identical to
		// getFlowDetailDataListWithLocale.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;

			FlowDetailDataModel[] ret = manager.getFlowDetailDataListFamilyWithLocale(flowIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを多言語対応でバージョン管理ステータスの条件を元に取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @param versionStatuses バージョン管理ステータス
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithLocaleAndVersionStatuses(Object flowId, Object localeId, Object versionStatuses){
		// Detail list filtered by locale and by one or more version statuses.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Unlike the role arguments, a bare String is not accepted for versionStatuses; it
			// must be a script object or an array.
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDetailDataModel[] ret = null;
			// e.g. ["s1","s2"] becomes String[]{"s1","s2"} for the array overload; a non-array
			// script object is converted to one String for the single overload.
			if(versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);
				ret = manager.getFlowDetailDataListWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}else{
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);
				ret = manager.getFlowDetailDataListWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づく各バージョンのフロー詳細データを多言語対応でバージョン管理ステータスの条件を元に取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @param versionStatuses バージョン管理ステータス
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(Object flowId, Object localeId, Object versionStatuses){
		// Family counterpart of the version-status lookup, with the same three checks and the same
		// array-or-single routing.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDetailDataModel[] ret = null;
			// Array → String[] overload; any other accepted object → one String.
			if(versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);
				ret = manager.getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}else{
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);
				ret = manager.getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * バージョンに紐づくフロー詳細データを取得します。
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailData(Object flowId, Object flowVersionId){
		// Detail data for a flow ID and a flow version ID; the manager returns an array even for
		// this pair.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// A non-String version ID stops the call even when flowId is valid.
			if(!(flowVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;

			FlowDetailDataModel[] ret = manager.getFlowDetailData(flowIdConvert, flowVersionIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * バージョンに紐づくフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataWithLocale(Object flowId, Object flowVersionId, Object localeId){
		// Detail data for flow ID, version ID and locale ID; the manager returns one
		// FlowDetailDataModel, not an array.
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String localeIdConvert = (String)localeId;

			// All three values come straight from casts, in flowId, flowVersionId, localeId order.
			FlowDetailDataModel ret = manager.getFlowDetailDataWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
 // 実処理オブジェクト

    /**
     * プロセスIDとプロセス世代IDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamily(Object flowId, Object flowVersionId) {
        // Family detail lookup for a flow ID and version ID; the guards are written one per line
        // but follow the same order as the other methods.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            // Each guard dispatches and returns on its own, so the first failing argument decides
            // the outcome.
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;

            // The C-style array declaration is the same type as FlowDetailDataModel[].
            FlowDetailDataModel ret[] = manager.getFlowDetailDataFamily(flowIdConvert, flowVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;

    }

    /**
     * プロセスID、プロセス世代ID、コンテンツ世代ID、経路世代IDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param contentsVersionId 指定するコンテンツ世代ID
     * @param routeVersionId 指定する経路世代ID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithVersion(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

        // Family lookup pinned to explicit flow, contents and route version IDs; all four must be
        // Strings.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(contentsVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(routeVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String routeVersionIdConvert = (String)routeVersionId;

            // IDs are passed in declaration order; swapping contents and route version IDs would
            // still compile, since all four are Strings.
            FlowDetailDataModel ret[] = manager.getFlowDetailDataFamilyWithVersion(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;

    }

    /**
     * プロセスIDとプロセス世代ID、ロケールIDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param localeId 指定するロケールID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithLocale(Object flowId, Object flowVersionId, Object localeId) {
        // Locale variant of getFlowDetailDataFamily; the manager returns one model rather than an
        // array.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String localeIdConvert = (String)localeId;

            FlowDetailDataModel ret = manager.getFlowDetailDataFamilyWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスID、プロセス世代ID、コンテンツ世代ID、経路世代ID、ロケールIDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param contentsVersionId 指定するコンテンツ世代ID
     * @param routeVersionId 指定する経路世代ID
     * @param localeId 指定するロケールID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithVersionAndLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {
        // Five-String family lookup combining explicit versions with a locale; the result is a
        // single model.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(contentsVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(routeVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String routeVersionIdConvert = (String)routeVersionId;
            String localeIdConvert = (String)localeId;

            // Order matters: flow ID, flow version, contents version, route version, locale.
            FlowDetailDataModel ret = manager.getFlowDetailDataFamilyWithVersionAndLocale(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCount(Object flowId, Object condition) {
        // Counts detail rows for a flow ID under a condition object; besides flowId, condition
        // must be a script object.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            int ret = manager.getFlowDetailDataListCount(flowIdConvert, conditionConvert);
            // The count is boxed with Integer.valueOf before conversion; a zero count is still a
            // success result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、アクセス権を持つフロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithAccessAuth(Object flowId, Object condition ,Object models) {
        // Counts detail rows restricted by TargetModel entries; checks run flowId, condition,
        // models.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            // models は単一オブジェクトか配列
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            // Initial 0 is replaced by whichever overload runs below.
            int ret = 0;
            // 配列のとき
            if (models instanceof NativeArray) {
                TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
                ret = manager.getFlowDetailDataListCountWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
            }
            else {
                TargetModel targetModelConvert = (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
                ret = manager.getFlowDetailDataListCountWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
            }

            // Only reached after one of the manager calls returned normally.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、アクセス権ロールを使用してアクセス権を持つフロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithAccessRole(Object flowId, Object condition ,Object accessRoles) {
        // Counts detail rows restricted by role IDs; besides an object or array, a String role
        // argument is also accepted.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            // accessRoles は単一オブジェクトか配列
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            // Initial 0 is replaced by the overload chosen below.
            int ret = 0;
            // 配列のとき
            if (accessRoles instanceof NativeArray) {
                String[] accessRolesConvert = (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
                ret = manager.getFlowDetailDataListCountWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
            }
            else {
                // A String or a non-array object is converted to one String for the single-role
                // overload.
                String accessRolesConvert = (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
                ret = manager.getFlowDetailDataListCountWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 全プロセスを対象に、フロー詳細データの件数を返す。
     *
     * @return フロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountForAllFlow(Object condition) {
        // Counts detail rows across every flow under the condition object alone.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            int ret = manager.getFlowDetailDataListCountForAllFlow(conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとロケールを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param localeId 指定するロケールID
     * @return 指定されたプロセスIDとロケールに紐づくフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithLocale(Object flowId, Object localeId) {
        // Counts detail rows for one flow ID and locale; both must be Strings.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String localeIdConvert = (String)localeId;

            int ret = manager.getFlowDetailDataListCountWithLocale(flowIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとプロセス世代IDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @return 指定されたプロセスIDとプロセス世代IDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCount(Object flowId, Object flowVersionId) {
        // Counts detail rows for a flow ID and flow version ID.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;

            int ret = manager.getFlowDetailDataCount(flowIdConvert, flowVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとプロセス世代ID、ロケールIDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param localeId 指定するロケールID
     * @return 指定されたプロセスIDとプロセス世代IDを持つ、フロー詳細データの件数を返す
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithLocale(Object flowId, Object flowVersionId, Object localeId) {
        // Counts detail rows for flow ID, version ID and locale.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String localeIdConvert = (String)localeId;

            // Parameters are passed in flowId, flowVersionId, localeId order.
            int ret = manager.getFlowDetailDataCountWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツIDを指定して、コンテンツ情報を含んだフロー詳細データモデルの配列を返す。
     *
     * @param contentsId 指定するコンテンツID
     * @return 指定されたコンテンツがプロセス内に含まれている場合、以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataWithContents(Object contentsId) {
        // Finds the detail data that reference one contents ID; the result is an array.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(contentsId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String contentsIdConvert = (String)contentsId;

            FlowDetailDataModel[] ret = manager.getFlowDetailDataWithContents(contentsIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツIDを指定して、コンテンツを含むフロー詳細データの件数を返す。
     *
     * @param contentsId 指定するコンテンツID
     * @return 指定されたコンテンツIDを持つコンテンツを含むフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithContents(Object contentsId) {
        // Count counterpart of getFlowDetailDataWithContents; the argument rule is the same single
        // String.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(contentsId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String contentsIdConvert = (String)contentsId;

            int ret = manager.getFlowDetailDataCountWithContents(contentsIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 経路IDを指定して、経路情報を含んだフロー詳細データモデルの配列を返す。
     *
     * @param routeId 指定する経路ID
     * @return 指定された経路がプロセス内に含まれている場合、以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataWithRoute(Object routeId) {
        // Finds the detail data that reference one route ID; the result is an array.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(routeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String routeIdConvert = (String)routeId;

            FlowDetailDataModel ret[] = manager.getFlowDetailDataWithRoute(routeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 経路IDを指定して、経路を含むフロー詳細データの件数を返す。
     *
     * @param routeId 指定する経路ID
     * @return 指定された経路IDを持つ経路を含むフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithRoute(Object routeId) {
        // Count counterpart of getFlowDetailDataWithRoute.
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(routeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String routeIdConvert = (String)routeId;

            int ret = manager.getFlowDetailDataCountWithRoute(routeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

	/***********************************************************************************
	 *
	 * フロー詳細データ取得処理(ルートテンプレートIDを条件とする)
	 *
	 * <p>フロー詳細を取得します。</p>
	 *
	 * <p>
	 * <ol>
	 * <li>フロー詳細の一覧を取得する</li>
	 * </ol>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>

	 * @param routeTemplateId ルートテンプレートID
	 * @return フロー詳細一覧
	 */
	public Scriptable jsFunction_getFlowDetailDataWithRouteTemplate(Object routeTemplateId)
	{
		// Detail data for one route template ID; this.manager is the same field the other methods
		// read as manager.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if (!(routeTemplateId instanceof String))
			{
				// Dispatches the argument-type code for a non-String template ID; null takes this
				// branch too.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換
			String routeTemplateIdConvert = (String)routeTemplateId;

			//フロー詳細データ取得処理の呼び出し
			FlowDetailDataModel[] ret = this.manager.getFlowDetailDataWithRouteTemplate(routeTemplateIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ数取得処理(ルートテンプレートIDを条件とする)
	 *
	 * @category フロー詳細
	 *
	 * <p>フロー詳細の件数を取得します。</p>
	 *
	 * <p>
	 * <ol>
	 * <li>フロー詳細の件数を取得する</li>
	 * </ol>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param  routeTemplateId ルートテンプレートID
	 * @return フロー詳細件数
	 */
	public Scriptable jsFunction_getFlowDetailDataCountWithRouteTemplate(Object routeTemplateId)
	{
		// Count counterpart of the route-template lookup, with the same single String argument.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if (!(routeTemplateId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換
			String routeTemplateIdConvert = (String)routeTemplateId;

			//フロー詳細数取得処理の呼び出し
			int ret = this.manager.getFlowDetailDataCountWithRouteTemplate(routeTemplateIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ作成処理
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータに設定されたフロー詳細を新規作成します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧から、DBへ新規登録を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー詳細データ
	 */
	public Scriptable jsFunction_createFlowDetailData(Object models)
	{
		// Creates detail data from one model or an array of models.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細作成処理を呼び出す
			FlowDetailDataModel[] list;
			// e.g. [d1, d2] becomes FlowDetailDataModel[2] for the array overload, while a lone
			// object becomes one FlowDetailDataModel.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.createFlowDetailData(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.createFlowDetailData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ更新処理
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータのフロー詳細IDをキーとして、フロー詳細を更新します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧をDBから更新する。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param models フロー詳細データ
	 */
	public Scriptable jsFunction_updateFlowDetailData(Object models)
	{
		// Update counterpart of createFlowDetailData, with the same argument handling.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細更新処理を呼び出す
			FlowDetailDataModel[] list;
			// Array first, then the single-object fallback, each to its own updateFlowDetailData
			// overload.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.updateFlowDetailData(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.updateFlowDetailData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ削除処理
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータのフロー詳細IDをキーとして、フロー詳細を削除します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧からDBへ削除を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー詳細データ
	 */
	public Scriptable jsFunction_deleteFlowDetailData(Object models)
	{
		// Deletes detail data described by one model or an array of models.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細削除処理を呼び出す
			FlowDetailDataModel[] list;
			// A conversion failure aborts before the manager is called, so no delete is attempted
			// for that request.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.deleteFlowDetailData(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.deleteFlowDetailData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ作成処理(ファミリー単位)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータに設定されたフロー詳細（ファミリー）を新規作成します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧から、DBへ新規ファミリー登録を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param models フロー詳細データ
	 */
	public Scriptable jsFunction_createFlowDetailDataFamily(Object models)
	{
		// Family-level creation of detail data; argument handling matches createFlowDetailData.
		Scriptable objRet	= null;

		try {
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細登録（ファミリー単位）を呼び出す
			FlowDetailDataModel[] list;
			// Script arrays go to the array overload of createFlowDetailDataFamily.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.createFlowDetailDataFamily(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.createFlowDetailDataFamily(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch (Exception e)
		{
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ更新処理(ファミリー単位)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータに設定されたフロー詳細（ファミリー）を更新します。</p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param models フロー詳細データ
	 */
	public Scriptable jsFunction_updateFlowDetailDataFamily(Object models)
	{
		// Family-level update of detail data with the same single-or-array rule.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細更新（ファミリー単位）を呼び出す
			FlowDetailDataModel[] list;
			// The array overload receives every converted element in one call.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.updateFlowDetailDataFamily(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.updateFlowDetailDataFamily(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch (Exception e)
		{
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ削除処理(ファミリー単位)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータのフロー詳細IDをキーとして、フロー詳細を削除します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧からDBへ削除を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー詳細データ
	 */
	public Scriptable jsFunction_deleteFlowDetailDataFamily(Object models)
	{
		// Family-level deletion of detail data; the manager decides which rows the models select.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細削除処理（ファミリー単位）を呼び出す
			FlowDetailDataModel[] list;
			// Lone objects take the else branch and a single-model overload.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.deleteFlowDetailDataFamily(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.deleteFlowDetailDataFamily(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ作成処理(フローコンテンツの連番を調整)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータに設定されたフロー詳細を新規作成します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フローコンテンツの連番を調整する。</li>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細を新規登録する。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param models フロー詳細データ
	 */
	public Scriptable jsFunction_createFlowDetailDataWithAdjust(Object models)
	{
		// Creation through createFlowDetailDataWithAdjust; any adjustment is done by the manager,
		// and this wrapper only converts and forwards.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細登録(連番調整)を呼び出す
			FlowDetailDataModel[] list;
			// Array and single model take separate overloads, as in createFlowDetailData.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.createFlowDetailDataWithAdjust(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.createFlowDetailDataWithAdjust(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ更新処理(フローコンテンツの連番を調整)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータ中のフロー詳細を更新します。</p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param models フロー詳細データ
	 */
	public Scriptable jsFunction_updateFlowDetailDataWithAdjust(Object models)
	{
		// Update through updateFlowDetailDataWithAdjust, with the same conversion rules.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細更新(連番調整)を呼び出す
			FlowDetailDataModel[] list;
			// A NativeArray never reaches the single-model conversion because it is tested first.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.updateFlowDetailDataWithAdjust(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.updateFlowDetailDataWithAdjust(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー詳細データ削除処理(フローコンテンツの連番を調整)
	 *
	 * @category フロー詳細
	 *
	 * <p>パラメータのフロー詳細IDをキーとして、フロー詳細を削除します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー詳細が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー詳細の一覧からDBへ削除を行う。</li>
	 *   <li>当該フロー詳細の連番より大きい連番のものを連番の調整を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_FLOW_DET」：フロー詳細</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー詳細データ
	 */
	public Scriptable jsFunction_deleteFlowDetailDataWithAdjust(Object models)
	{
		// Deletion through deleteFlowDetailDataWithAdjust; argument rules are the same as the
		// plain delete.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細削除(連番調整)を呼び出す
			FlowDetailDataModel[] list;
			// e.g. an empty script array still passes the type check and becomes a zero-length
			// array for the manager.
			if(models instanceof NativeArray) {
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				this.manager.deleteFlowDetailDataWithAdjust(list);
			}
			else
			{
				FlowDetailDataModel modelsConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel.class);
				this.manager.deleteFlowDetailDataWithAdjust(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フローの処理担当者取得処理
	 *
	 * @category フロー処理担当者
	 *
	 * <p>パラメータのフローIDに対応した処理担当者を取得します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フローの処理担当者一覧を取得する。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_HANDLE_USER」：フロー処理担当者</li>
	 * </ol>
	 * </p>
	 *
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 処理担当者一覧
	 */
	public Scriptable jsFunction_getFlowHandleUserData(Object flowId, Object flowVersionId)
	{
		// Reads the handle-user records for a flow ID and version ID as an array.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			//flowId
			if (!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			//flowVersionId
			if (!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフローの処理担当者取得を呼び出す
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert	= (String)flowVersionId;
			// Both IDs are passed in that order to getFlowHandleUserData.
			FlowHandleUserDataModel[] ret = this.manager.getFlowHandleUserData(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フローの処理担当者数取得処理
	 *
	 * @category フロー処理担当者
	 *
	 * <p>パラメータのフローIDに対応した処理担当者の件数を取得します。</p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_HANDLE_USER」：フロー処理担当者</li>
	 * </ol>
	 * </p>
	 *
	 * @param  flowId フローID
	 * @param  flowVersionId フローバージョンID
	 * @return 処理担当者件数
	 */
	public Scriptable jsFunction_getFlowHandleUserDataCount(Object flowId, Object flowVersionId)
	{
		// Count counterpart of getFlowHandleUserData, with the same two String arguments.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			//flowId
			if (!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			//flowVersionId
			if (!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフローの処理担当者数取得を呼び出す
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert	= (String)flowVersionId;
			int ret = this.manager.getFlowHandleUserDataCount(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {

			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー処理担当者作成処理
	 *
	 * @category フロー処理担当者
	 *
	 * <p>パラメータに設定されたフローの処理担当者を新規作成します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー処理担当者が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー処理担当者の一覧から、DBへ新規登録を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_HANDLE_USER」：フロー処理担当者</li>
	 * </ol>
	 * </p>
	 *
	 * @param models 処理担当者一覧
	 */
	public Scriptable jsFunction_createFlowHandleUserData(Object models)
	{
		// Creates handle-user records from one model or an array.
		Scriptable objRet	= null;

		try {
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー処理担当者の新規作成処理を呼び出す
			FlowHandleUserDataModel[] list;
			// Arrays become FlowHandleUserDataModel[]; a lone object becomes one model for the
			// single overload.
			if(models instanceof NativeArray) {
				list = (FlowHandleUserDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel[].class);
				this.manager.createFlowHandleUserData(list);
			}
			else
			{
				FlowHandleUserDataModel modelsConvert = (FlowHandleUserDataModel)JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel.class);
				this.manager.createFlowHandleUserData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー処理担当者更新処理
	 *
	 * @category フロー処理担当者
	 *
	 * <p>パラメータのフロー処理担当者IDをキーとして、フロー処理担当者を更新します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー処理担当者が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー処理担当者の一覧をDBから更新する。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_HANDLE_USER」：フロー処理担当者</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー処理担当者一覧
	 */
	public Scriptable jsFunction_updateFlowHandleUserData(Object models)
	{
		// Update counterpart for handle-user records, with the same argument handling as creation.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー処理担当者の更新処理を呼び出す
			FlowHandleUserDataModel[] list;
			// Array → array overload; object → single overload.
			if(models instanceof NativeArray) {
				list = (FlowHandleUserDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel[].class);
				this.manager.updateFlowHandleUserData(list);
			}
			else
			{
				FlowHandleUserDataModel modelsConvert = (FlowHandleUserDataModel)JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel.class);
				this.manager.updateFlowHandleUserData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー処理担当者削除処理
	 *
	 * @category フロー処理担当者
	 *
	 * <p>パラメータのフロー処理担当者IDをキーとして、フロー処理担当者を削除します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー処理担当者が0件の場合は、処理を行わずに終了する。</li>
	 *   <li>フロー処理担当者の一覧からDBへ削除を行う。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_HANDLE_USER」：フロー処理担当者</li>
	 * </ol>
	 * </p>
	 *
	 * @param  models フロー処理担当者一覧。
	 */
	public Scriptable jsFunction_deleteFlowHandleUserData(Object models)
	{
		// Deletes handle-user records described by the models.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー処理担当者の削除処理を呼び出す
			FlowHandleUserDataModel[] list;
			// A conversion failure in either branch ends in the catch without calling the manager.
			if(models instanceof NativeArray) {
				list = (FlowHandleUserDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel[].class);
				this.manager.deleteFlowHandleUserData(list);
			}
			else
			{
				FlowHandleUserDataModel modelsConvert = (FlowHandleUserDataModel)JavaScriptUtility.jsToJavaBean(models, FlowHandleUserDataModel.class);
				this.manager.deleteFlowHandleUserData(modelsConvert);
			}

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/***********************************************************************************
	 *
	 * フロー既定組織取得処理
	 *
	 * @category フロー既定組織
	 *
	 * <p>パラメータのフローIDに対応した既定組織情報を取得します。</p>
	 *
	 * <p>
	 * <ul>
	 *   <li>フロー既定組織情報一覧を取得する。</li>
	 * </ul>
	 * </p>
	 *
	 * <p>
	 * 操作対象：
	 * <ol>
	 * <li>「WF_DEF_ORGZ」：フロー既定組織</li>
	 * </ol>
	 * </p>
	 *
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 既定データ一覧
	 */
	public Scriptable jsFunction_getFlowDefaultOrgzData(Object flowId, Object flowVersionId)
	{
		// Reads the default-organization records for a flow ID and version ID as an array.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			//flowId
			if (!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			//flowVersionId
			if (!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー既定組織取得の処理を呼び出す
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert	= (String)flowVersionId;
			// The returned array is converted for the script as is.
			FlowDefaultOrgzDataModel[] ret  = this.manager.getFlowDefaultOrgzData(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowDefaultOrgzDataCount(Object flowId, Object flowVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowDefaultOrgzDataCount(flowId, flowVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowDefaultOrgzDataCount(Object flowId, Object flowVersionId) {
		// Locals are declared before the checks but only assigned after every check has passed, so
		// none of them is read unset.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			int ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			// The manager is called only after both String checks succeed.
			ret = manager.getFlowDefaultOrgzDataCount(flowIdConvert, flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param models
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_createFlowDefaultOrgzData(Object models)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.createFlowDefaultOrgzData(models)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_createFlowDefaultOrgzData(Object models) {
		// Both local forms are declared up front; only the one matching the argument's shape is
		// ever assigned.
		Scriptable objRet = null;
		try {
			FlowDefaultOrgzDataModel[] modelsConvert;
			FlowDefaultOrgzDataModel hModelConvert;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// e.g. an array of two objects becomes FlowDefaultOrgzDataModel[2]; a single object
			// goes through hModelConvert to the single overload.
			if(models instanceof NativeArray) {
				modelsConvert = (FlowDefaultOrgzDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel[].class);
				manager.createFlowDefaultOrgzData(modelsConvert);
			} else {
				hModelConvert = (FlowDefaultOrgzDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel.class);
				manager.createFlowDefaultOrgzData(hModelConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param models
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_updateFlowDefaultOrgzData(Object models)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.updateFlowDefaultOrgzData(models)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_updateFlowDefaultOrgzData(Object models) {
		// Update counterpart of createFlowDefaultOrgzData with the same two-local layout.
		Scriptable objRet = null;
		try {
			FlowDefaultOrgzDataModel[] modelsConvert;
			FlowDefaultOrgzDataModel hModelConvert;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Array and single object are routed to separate updateFlowDefaultOrgzData overloads.
			if(models instanceof NativeArray) {
				modelsConvert = (FlowDefaultOrgzDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel[].class);
				manager.updateFlowDefaultOrgzData(modelsConvert);
			} else {
				hModelConvert = (FlowDefaultOrgzDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel.class);
				manager.updateFlowDefaultOrgzData(hModelConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param models
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_deleteFlowDefaultOrgzData(Object models)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.deleteFlowDefaultOrgzData(models)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_deleteFlowDefaultOrgzData(Object models) {
		// Delete counterpart with the same argument handling as create and update.
		Scriptable objRet = null;
		try {
			FlowDefaultOrgzDataModel[] modelsConvert;
			FlowDefaultOrgzDataModel hModelConvert;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The array test comes first so the array is not converted into a single model.
			if(models instanceof NativeArray) {
				modelsConvert = (FlowDefaultOrgzDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel[].class);
				manager.deleteFlowDefaultOrgzData(modelsConvert);
			} else {
				hModelConvert = (FlowDefaultOrgzDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel.class);
				manager.deleteFlowDefaultOrgzData(hModelConvert);
			}
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataList(Object flowId, Object flowVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataList(flowId, flowVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataList(Object flowId, Object flowVersionId) {
		// Reads cooperation records for a flow ID and version ID; locals are assigned only after
		// the checks pass.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			FlowCooperationDataModel[] ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			// The result is an array, converted as a whole for the script.
			ret = manager.getFlowCooperationDataList(flowIdConvert, flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataListFamily(Object flowId, Object flowVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataListFamily(flowId, flowVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataListFamily(Object flowId, Object flowVersionId) {
		// Family counterpart of getFlowCooperationDataList, with identical argument checks.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			FlowCooperationDataModel[] ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			ret = manager.getFlowCooperationDataListFamily(flowIdConvert, flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param contentsVersionId
	 * @param routeVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationData(flowId, flowVersionId, contentsVersionId, routeVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {
		// Reads cooperation records for four version-identifying Strings; each is checked in
		// declaration order.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			FlowCooperationDataModel[] ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(contentsVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(routeVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			// The four values are passed in the order flow, flow version, contents version, route
			// version.
			ret = manager.getFlowCooperationData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param contentsVersionId
	 * @param routeVersionId
	 * @param cooperationType
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataWithType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object cooperationType)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataWithType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object cooperationType) {
		// Same four IDs plus a cooperation type; this variant returns one FlowCooperationDataModel
		// instead of an array.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			String cooperationTypeConvert;
			FlowCooperationDataModel ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(contentsVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(routeVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The type is checked last, so an invalid earlier ID is reported first.
			if(!(cooperationType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			cooperationTypeConvert = (String)cooperationType;
			ret = manager.getFlowCooperationDataWithType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param contentsVersionId
	 * @param routeVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataFamily(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataFamily(flowId, flowVersionId, contentsVersionId, routeVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataFamily(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {
		// Family counterpart of getFlowCooperationData; the result is again an array.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			FlowCooperationDataModel[] ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(contentsVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(routeVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			ret = manager.getFlowCooperationDataFamily(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param contentsVersionId
	 * @param routeVersionId
	 * @param cooperationType
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataFamilyWithType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object cooperationType)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataFamilyWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataFamilyWithType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object cooperationType) {
		// Family lookup by four IDs and a type; returns a single model, like the non-family type
		// lookup.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			String cooperationTypeConvert;
			FlowCooperationDataModel ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(contentsVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(routeVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(cooperationType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			cooperationTypeConvert = (String)cooperationType;
			ret = manager.getFlowCooperationDataFamilyWithType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param contentsVersionId
	 * @param routeVersionId
	 * @param localeId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataFamilyWithAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataFamilyWithAdjust(flowId, flowVersionId, contentsVersionId, routeVersionId, localeId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataFamilyWithAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {
		// The fifth argument is a locale ID rather than a type, and the result is an array.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			String localeIdConvert;
			FlowCooperationDataModel[] ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(contentsVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(routeVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			localeIdConvert = (String)localeId;
			// Any adjustment behind the WithAdjust name happens in the manager; the five Strings
			// are forwarded unchanged.
			ret = manager.getFlowCooperationDataFamilyWithAdjust(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataListCount(Object flowId, Object flowVersionId)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataListCount(flowId, flowVersionId)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataListCount(Object flowId, Object flowVersionId) {
		// Counts cooperation records for a flow ID and version ID.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			int ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			// A zero count still produces a success result.
			ret = manager.getFlowCooperationDataListCount(flowIdConvert, flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 *
	 * @param flowId
	 * @param flowVersionId
	 * @param cooperationType
	 * @return Scriptable
	 *
	 * <table>
	 * <tr><td>JS: <code>jsFunction_getFlowCooperationDataListCountWithType(Object flowId, Object flowVersionId, Object cooperationType)</code></td></tr>
	 * <tr><td>java: <code> FlowDataManager.getFlowCooperationDataListCountWithType(flowId, flowVersionId, cooperationType)</code></td></tr>
	 * </table>
	 */
	public Scriptable jsFunction_getFlowCooperationDataListCountWithType(Object flowId, Object flowVersionId, Object cooperationType) {
		// Count narrowed by a cooperation type as a third String argument.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String cooperationTypeConvert;
			int ret;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(cooperationType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			cooperationTypeConvert = (String)cooperationType;
			ret = manager.getFlowCooperationDataListCountWithType(flowIdConvert, flowVersionIdConvert, cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDataCount(Object flowId, //フローの id
															 Object flowVersionId, //フローバージョンの id
															 Object contentsVersionId, //コンテンツバージョンの id
															 Object routeVersionId) //ルートバージョンの id
	{
		// Counts cooperation records for four version IDs; any non-String among them stops the
		// call.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id

			// Arguments reach the manager in the same order they were declared.
			int ret = manager.getFlowCooperationDataCount(flowIdConvert,
														  flowVersionIdConvert,
														  contentsVersionIdConvert,
														  routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDataCountWithType(Object flowId,  //フローの id
																	 Object flowVersionId,  //フローバージョンの id
																	 Object contentsVersionId,  //コンテンツバージョンの id
																	 Object routeVersionId,  //ルートバージョンの id
																	 Object cooperationType)  //データの連携区分
	{
		// Count over four version IDs plus a cooperation type; five String checks run before any
		// cast.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(cooperationType instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id
			String cooperationTypeConvert = (String)cooperationType; //データの連携区分

			// The type is the last manager argument, matching the parameter order.
			int ret = manager.getFlowCooperationDataCountWithType(flowIdConvert,
																  flowVersionIdConvert,
																  contentsVersionIdConvert,
																  routeVersionIdConvert,
																  cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを登録します。
	 */
	public Scriptable jsFunction_createFlowCooperationData(Object models)
	{
		// Registers cooperation data from one model or an array of models.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.createFlowCooperationData(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.createFlowCooperationData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを更新します。
	 */
	public Scriptable jsFunction_updateFlowCooperationData(Object models)
	{
		// Update counterpart of createFlowCooperationData, with the same argument rules.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.updateFlowCooperationData(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.updateFlowCooperationData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを削除します。
	 */
	public Scriptable jsFunction_deleteFlowCooperationData(Object models)
	{
		// Deletes cooperation data described by the given models.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.deleteFlowCooperationData(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.deleteFlowCooperationData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを登録します。
	 */
	public Scriptable jsFunction_createFlowCooperationDataFamily(Object models)
	{
		// Family-level registration of cooperation data.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.createFlowCooperationDataFamily(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.createFlowCooperationDataFamily(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを更新します。
	 */
	public Scriptable jsFunction_updateFlowCooperationDataFamily(Object models)
	{
		// Family-level update of cooperation data.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.updateFlowCooperationDataFamily(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.updateFlowCooperationDataFamily(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを削除します。
	 */
	public Scriptable jsFunction_deleteFlowCooperationDataFamily(Object models)
	{
		// Family-level deletion of cooperation data.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.deleteFlowCooperationDataFamily(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.deleteFlowCooperationDataFamily(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDetailData(Object flowId, //フローの id
															  Object flowVersionId, //フローバージョンの id
															  Object contentsVersionId, //コンテンツバージョンの id
															  Object routeVersionId) //ルートバージョンの id
	{
		// Reads cooperation detail records for four version IDs as an array.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id

			// The manager receives the four Strings in declaration order.
			FlowCooperationDetailDataModel[] ret = manager.getFlowCooperationDetailData(flowIdConvert,
																						flowVersionIdConvert,
																						contentsVersionIdConvert,
																						routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDetailDataWithType(Object flowId,  //フローの id
																	  Object flowVersionId,  //フローバージョンの id
																	  Object contentsVersionId,  //コンテンツバージョンの id
																	  Object routeVersionId,  //ルートバージョンの id
																	  Object cooperationType)  //データの連携区分
	{
		// Cooperation detail lookup narrowed by a cooperation type; unlike the type lookup for
		// cooperation data, this one still returns an array.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(cooperationType instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id
			String cooperationTypeConvert = (String)cooperationType; //データの連携区分

			// The type is passed as the fifth argument.
			FlowCooperationDetailDataModel[] ret = manager.getFlowCooperationDetailDataWithType(flowIdConvert,
																								flowVersionIdConvert,
																								contentsVersionIdConvert,
																								routeVersionIdConvert,
																								cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDetailDataCount(Object flowId, //フローの id
																   Object flowVersionId, //フローバージョンの id
																   Object contentsVersionId, //コンテンツバージョンの id
																   Object routeVersionId) //ルートバージョンの id
	{
		// Counts cooperation detail records for four version IDs.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id

			int ret = manager.getFlowCooperationDetailDataCount(flowIdConvert,
																flowVersionIdConvert,
																contentsVersionIdConvert,
																routeVersionIdConvert);
			// The count is boxed with Integer.valueOf before conversion.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDetailDataCountWithType(Object flowId,  //フローの id
																		   Object flowVersionId,  //フローバージョンの id
																		   Object contentsVersionId,  //コンテンツバージョンの id
																		   Object routeVersionId,  //ルートバージョンの id
																		   Object cooperationType)  //データの連携区分
	{
		// Counts cooperation detail records narrowed by a cooperation type.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(flowId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(contentsVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(routeVersionId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(cooperationType instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id
			String cooperationTypeConvert = (String)cooperationType; //データの連携区分
			// All five values are forwarded in declaration order.
			int ret = manager.getFlowCooperationDetailDataCountWithType(flowIdConvert,
																		flowVersionIdConvert,
																		contentsVersionIdConvert,
																		routeVersionIdConvert,
																		cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * [protected] フローデータを登録します。
	 */
	public Scriptable jsFunction_createFlowCooperationDetailData(Object models)
	{
		// Registers cooperation detail data from one model or an array.
		Scriptable objRet = null;
		try
		{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//　引数の変換処理
			if((!(models instanceof ScriptableObject))&&(!(models instanceof NativeArray)))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//フローデータのBean
			if(models instanceof NativeArray)
			{
				FlowCooperationDetailDataModel[] modelsConvert = (FlowCooperationDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDetailDataModel[].class);
				manager.createFlowCooperationDetailData(modelsConvert);
			} else {
				FlowCooperationDetailDataModel modelsConvert = (FlowCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDetailDataModel.class);
				manager.createFlowCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * updateFlowCooperationDetailData
	 */
	public Scriptable jsFunction_updateFlowCooperationDetailData(Object models) {

		// Updates cooperation detail data; argument handling matches creation.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( models instanceof ScriptableObject) && !( models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Array and single object take separate overloads.
			if( models instanceof NativeArray ){
				FlowCooperationDetailDataModel[] modelsConvert  = (FlowCooperationDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models,FlowCooperationDetailDataModel[].class);
				manager.updateFlowCooperationDetailData(modelsConvert);
			}else{
				FlowCooperationDetailDataModel modelsConvert  = (FlowCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models,FlowCooperationDetailDataModel.class);
				manager.updateFlowCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * deleteFlowCooperationDetailData
	 */
	public Scriptable jsFunction_deleteFlowCooperationDetailData(Object models) {

		// Deletes cooperation detail data described by the models.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( models instanceof ScriptableObject) && !( models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A NativeArray is converted element-wise into an array of detail models for the array
			// overload.
			if( models instanceof NativeArray ){
				FlowCooperationDetailDataModel[] modelsConvert  = (FlowCooperationDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models,FlowCooperationDetailDataModel[].class);
				manager.deleteFlowCooperationDetailData(modelsConvert);
			}else{
				FlowCooperationDetailDataModel modelsConvert  = (FlowCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models,FlowCooperationDetailDataModel.class);
				manager.deleteFlowCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataList(Object flowId, Object flowVersionId) {

		// Reads node cooperation records for a flow ID and version ID as an array.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			// Both Strings are forwarded in flowId, flowVersionId order.
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataList(flowIdConvert , flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListFamily(Object flowId, Object flowVersionId) {

		// Family counterpart of getNodeCooperationDataList, with the same two String checks.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataListFamily(flowIdConvert , flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListFamilyWithLocale(Object flowId, Object flowVersionId, Object localeId) {

		// Family list with a locale as a third String; all three are checked before casting.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String localeIdConvert  = (String) localeId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataListFamilyWithLocale(flowIdConvert , flowVersionIdConvert , localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

		// Node cooperation records for four version IDs; returns an array.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationData(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {

		// Adds a node ID as a fifth String and returns one NodeCooperationDataModel rather than an
		// array.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( nodeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			String nodeIdConvert  = (String) nodeId;
			// The node ID is the last argument passed to the manager.
			NodeCooperationDataModel ret = manager.getNodeCooperationDataWithNode(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , nodeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamily(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

		// Family counterpart of getNodeCooperationData over the same four IDs.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataFamily(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {

		// Family lookup with a locale as the fifth String; returns an array.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			String localeIdConvert  = (String) localeId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataFamilyWithLocale(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {

		// Family lookup narrowed to one node; returns a single model.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( nodeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			String nodeIdConvert  = (String) nodeId;
			NodeCooperationDataModel ret = manager.getNodeCooperationDataFamilyWithNode(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , nodeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNodeAndLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId) {

		// Family lookup narrowed to one node and one locale; six Strings are checked in
		// declaration order.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( nodeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			String nodeIdConvert  = (String) nodeId;
			String localeIdConvert  = (String) localeId;
			// The result is one model, converted directly for the script.
			NodeCooperationDataModel ret = manager.getNodeCooperationDataFamilyWithNodeAndLocale(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , nodeIdConvert , localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {

		// Family lookup whose fifth argument is a locale; any adjustment is left to the manager,
		// which receives the values unchanged.
		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !( flowId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( flowVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( routeVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !( localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert  = (String) flowId;
			String flowVersionIdConvert  = (String) flowVersionId;
			String contentsVersionIdConvert  = (String) contentsVersionId;
			String routeVersionIdConvert  = (String) routeVersionId;
			String localeIdConvert  = (String) localeId;
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataFamilyWithAdjust(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	// [ JavaScript fanction ] =========================================================================================================

	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNodeAndAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId)
	{
		// Node-and-locale family lookup through the Adjust manager method; six String checks run
		// before any cast.
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( contentsVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( routeVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( nodeId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( localeId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String routeVersionIdConvert = (String)routeVersionId;
			String nodeIdConvert = (String)nodeId;
			String localeIdConvert = (String)localeId;
			
			//実行
			NodeCooperationDataModel ret = manager.getNodeCooperationDataFamilyWithNodeAndAdjust(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, localeIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts node cooperation records for a flow ID and version ID.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListCount(Object flowId, Object flowVersionId)
	{
		// Uses the same manager check and String checks as the list lookup before counting.
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			
			//実行
			int ret = manager.getNodeCooperationDataListCount(flowIdConvert, flowVersionIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts node cooperation records for one node of a flow version.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListCountWithNode(Object flowId, Object flowVersionId, Object nodeId)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// nodeId is checked last among the three Strings.
			if (!( nodeId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String nodeIdConvert = (String)nodeId;
			
			//実行
			int ret = manager.getNodeCooperationDataListCountWithNode(flowIdConvert, flowVersionIdConvert, nodeIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts node cooperation records for four version IDs.
	 */
	public Scriptable jsFunction_getNodeCooperationDataCount(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( contentsVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( routeVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String routeVersionIdConvert = (String)routeVersionId;
			
			//実行
			int ret = manager.getNodeCooperationDataCount(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts node cooperation records for four version IDs and a node ID.
	 */
	public Scriptable jsFunction_getNodeCooperationDataCountWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( contentsVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( routeVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( nodeId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String routeVersionIdConvert = (String)routeVersionId;
			String nodeIdConvert = (String)nodeId;
			
			//実行
			int ret = manager.getNodeCooperationDataCountWithNode(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Creates node cooperation data from one model or an array.
	 */
	public Scriptable jsFunction_createNodeCooperationData(Object models)
	{
		Scriptable   objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Anything other than a script object or array, null included, is rejected before
			// conversion.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.createNodeCooperationData(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.createNodeCooperationData(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Update counterpart of createNodeCooperationData.
	 */
	public Scriptable jsFunction_updateNodeCooperationData(Object models)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Argument shape is checked before any conversion runs.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.updateNodeCooperationData(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.updateNodeCooperationData(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes node cooperation data described by the models.
	 */
	public Scriptable jsFunction_deleteNodeCooperationData(Object models)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Same two accepted shapes as the create and update calls.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.deleteNodeCooperationData(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.deleteNodeCooperationData(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family-level creation of node cooperation data.
	 */
	public Scriptable jsFunction_createNodeCooperationDataFamily(Object models)
	{
		Scriptable   objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// The type check precedes conversion, so a wrong shape never reaches jsToJavaBean.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.createNodeCooperationDataFamily(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.createNodeCooperationDataFamily(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family-level update of node cooperation data.
	 */
	public Scriptable jsFunction_updateNodeCooperationDataFamily(Object models)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Object or array only; the array case is handled first below.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.updateNodeCooperationDataFamily(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.updateNodeCooperationDataFamily(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family-level deletion of node cooperation data.
	 */
	public Scriptable jsFunction_deleteNodeCooperationDataFamily(Object models)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Rejects strings, numbers and null before any conversion.
			if (!( models instanceof ScriptableObject ) && !( models instanceof NativeArray ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数が配列なら
			if(models instanceof NativeArray)
			{
				//変換と設定
				NodeCooperationDataModel[] modelsConvert = (NodeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel[].class);
				
				//実行
				manager.deleteNodeCooperationDataFamily(modelsConvert);
			}
			else
			{
				//変換と設定
				NodeCooperationDataModel modelsConvert = (NodeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDataModel.class);
				
				//実行
				manager.deleteNodeCooperationDataFamily(modelsConvert);
			}
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Reads node cooperation detail records for four version IDs as an array.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( contentsVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( routeVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String routeVersionIdConvert = (String)routeVersionId;
			
			//実行
			NodeCooperationDetailDataModel[] ret = manager.getNodeCooperationDetailData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Detail records narrowed to one node; still an array.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId)
	{
		Scriptable    objRet = null;
		try{
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if (!( flowId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( flowVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( contentsVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( routeVersionId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (!( nodeId instanceof String ))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//変換と設定
			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String routeVersionIdConvert = (String)routeVersionId;
			String nodeIdConvert = (String)nodeId;
			
			//実行
			NodeCooperationDetailDataModel[] ret = manager.getNodeCooperationDetailDataWithNode(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);
			
			//戻り値の作成
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Detail records narrowed to one node and a cooperation type; six String checks run in
	 * declaration order.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataWithNodeAndType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object cooperationType){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(cooperationType instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);
			String cooperationTypeConvert = (String)(cooperationType);

			// Arguments are forwarded unchanged; the result array is wrapped for the script.
			NodeCooperationDetailDataModel[] ret = manager.getNodeCooperationDetailDataWithNodeAndType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, cooperationTypeConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Counts node cooperation detail records for four version IDs.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataCount(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);

			int ret = manager.getNodeCooperationDetailDataCount(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);

			// The count is boxed with Integer.valueOf before conversion.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Counts detail records for four version IDs and a node ID.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataCountWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);

			int ret = manager.getNodeCooperationDetailDataCountWithNode(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Counts detail records narrowed by node and cooperation type.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataCountWithNodeAndType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object cooperationType){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(cooperationType instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);
			String cooperationTypeConvert = (String)(cooperationType);

			// The six Strings reach the manager in declaration order.
			int ret = manager.getNodeCooperationDetailDataCountWithNodeAndType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, cooperationTypeConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Creates node cooperation detail data from one model or an array.
	 */
	public Scriptable jsFunction_createNodeCooperationDetailData(Object models){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(models instanceof ScriptableObject) &&
				!(models instanceof NativeArray)){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// e.g. [m1, m2] becomes NodeCooperationDetailDataModel[2]; a lone object becomes one
			// model.
			if( models instanceof NativeArray ){
				NodeCooperationDetailDataModel[] modelsConvert = (NodeCooperationDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel[].class);

				manager.createNodeCooperationDetailData(modelsConvert);
			}
			else{
				NodeCooperationDetailDataModel modelsConvert = (NodeCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel.class);

				manager.createNodeCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Update counterpart for node cooperation detail data.
	 */
	public Scriptable jsFunction_updateNodeCooperationDetailData(Object models){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(models instanceof ScriptableObject) &&
				!(models instanceof NativeArray)){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Array and single object take separate overloads.
			if( models instanceof NativeArray ){
				NodeCooperationDetailDataModel[] modelsConvert = (NodeCooperationDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel[].class);

				manager.updateNodeCooperationDetailData(modelsConvert);
			}
			else{
				NodeCooperationDetailDataModel modelsConvert = (NodeCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel.class);

				manager.updateNodeCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Deletes node cooperation detail data described by the models.
	 */
	public Scriptable jsFunction_deleteNodeCooperationDetailData(Object models){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(models instanceof ScriptableObject) &&
				!(models instanceof NativeArray)){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A failed conversion skips the manager call and goes to the catch.
			if( models instanceof NativeArray ){
				NodeCooperationDetailDataModel[] modelsConvert = (NodeCooperationDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel[].class);

				manager.deleteNodeCooperationDetailData(modelsConvert);
			}
			else{
				NodeCooperationDetailDataModel modelsConvert = (NodeCooperationDetailDataModel)JavaScriptUtility.jsToJavaBean(models, NodeCooperationDetailDataModel.class);

				manager.deleteNodeCooperationDetailData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Reads node attribute cooperation records for four version IDs and a node ID as an array.
	 */
	public Scriptable jsFunction_getNodeAttributeCooperationData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);

			// Five Strings are forwarded in declaration order.
			NodeAttributeCooperationDataModel[] ret = manager.getNodeAttributeCooperationData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Locale variant of getNodeAttributeCooperationData; six String checks run before casting.
	 */
	public Scriptable jsFunction_getNodeAttributeCooperationDataWithLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(localeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);
			String localeIdConvert = (String)(localeId);

			NodeAttributeCooperationDataModel[] ret = manager.getNodeAttributeCooperationDataWithLocale(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, localeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Counts node attribute cooperation records for four version IDs and a node ID.
	 */
	public Scriptable jsFunction_getNodeAttributeCooperationDataCount(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId){

		Scriptable objRet = null;
		try {

			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if( !(flowId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(flowVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(contentsVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(routeVersionId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if( !(nodeId instanceof String) ){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);

			int ret = manager.getNodeAttributeCooperationDataCount(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/********************************************************************
	 * NodeAttributeCooperationData,BranchUnionDetailDataに対する関数群
	 ********************************************************************/
	public Scriptable jsFunction_getNodeAttributeCooperationDataCountWithLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId) {
		// Counts node attribute cooperation records for one node and locale; ret is set to 0 and
		// then replaced by the manager's count.
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(flowId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(flowVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(routeVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(nodeId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(localeId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String flowIdConvert = ((String)flowId);
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			java.lang.String nodeIdConvert = ((String)nodeId);
			java.lang.String localeIdConvert = ((String)localeId);
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getNodeAttributeCooperationDataCountWithLocale(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, localeIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Counts node attribute cooperation records by an attribute type and key instead of by flow
	 * IDs.
	 */
	public Scriptable jsFunction_getNodeAttributeCooperationDataCountWithAttribute(Object attributeType, Object attributeKey) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(attributeType instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(attributeKey instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String attributeTypeConvert = ((String)attributeType);
			java.lang.String attributeKeyConvert = ((String)attributeKey);
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getNodeAttributeCooperationDataCountWithAttribute(attributeTypeConvert, attributeKeyConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Narrows the attribute count further by a value; all three arguments must be Strings.
	 */
	public Scriptable jsFunction_getNodeAttributeCooperationDataCountWithAttributeValue(Object attributeType, Object attributeKey, Object value) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(attributeType instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(attributeKey instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(value instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String attributeTypeConvert = ((String)attributeType);
			java.lang.String attributeKeyConvert = ((String)attributeKey);
			java.lang.String valueConvert = ((String)value);
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getNodeAttributeCooperationDataCountWithAttributeValue(attributeTypeConvert, attributeKeyConvert, valueConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Creates node attribute cooperation data; the fully qualified type names refer to the same
	 * NodeAttributeCooperationDataModel imported above.
	 */
	public Scriptable jsFunction_createNodeAttributeCooperationData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// Written as !(A || B), which accepts exactly the same values as !A && !B in the other
			// methods.
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				// Array → NodeAttributeCooperationDataModel[] overload; a lone object takes the
				// single overload below.
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[].class);
				manager.createNodeAttributeCooperationData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel.class);
				manager.createNodeAttributeCooperationData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Update counterpart of createNodeAttributeCooperationData.
	 */
	public Scriptable jsFunction_updateNodeAttributeCooperationData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[].class);
				manager.updateNodeAttributeCooperationData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel.class);
				manager.updateNodeAttributeCooperationData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Deletes node attribute cooperation data described by the models.
	 */
	public Scriptable jsFunction_deleteNodeAttributeCooperationData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[].class);
				manager.deleteNodeAttributeCooperationData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel.class);
				manager.deleteNodeAttributeCooperationData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Reads branch-union detail records for four version IDs; BranchUnionDetailDataModel is named
	 * by its full package path because it is not imported.
	 */
	public Scriptable jsFunction_getBranchUnionDetailData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(flowId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(flowVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(routeVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String flowIdConvert = ((String)flowId);
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] ret = null;
			// FlowDataManager呼び出し。
			ret = manager.getBranchUnionDetailData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Branch-union detail records narrowed to one node; still an array.
	 */
	public Scriptable jsFunction_getBranchUnionDetailDataWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(flowId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(flowVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(routeVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(nodeId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String flowIdConvert = ((String)flowId);
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			java.lang.String nodeIdConvert = ((String)nodeId);
			jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] ret = null;
			// FlowDataManager呼び出し。
			ret = manager.getBranchUnionDetailDataWithNode(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Counts branch-union detail records for four version IDs.
	 */
	public Scriptable jsFunction_getBranchUnionDetailDataCount(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(flowId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(flowVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(routeVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String flowIdConvert = ((String)flowId);
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getBranchUnionDetailDataCount(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Counts branch-union detail records for four version IDs and a node ID.
	 */
	public Scriptable jsFunction_getBranchUnionDetailDataCountWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !(flowId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(flowVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(routeVersionId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(nodeId instanceof String) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// 変数宣言
			java.lang.String flowIdConvert = ((String)flowId);
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			java.lang.String nodeIdConvert = ((String)nodeId);
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getBranchUnionDetailDataCountWithNode(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Creates branch-union detail data from one model or an array.
	 */
	public Scriptable jsFunction_createBranchUnionDetailData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[].class);
				manager.createBranchUnionDetailData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel.class);
				manager.createBranchUnionDetailData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Update counterpart of createBranchUnionDetailData.
	 */
	public Scriptable jsFunction_updateBranchUnionDetailData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[].class);
				manager.updateBranchUnionDetailData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel.class);
				manager.updateBranchUnionDetailData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Deletes branch-union detail data described by the models.
	 */
	public Scriptable jsFunction_deleteBranchUnionDetailData(Object models) {
		Scriptable objRet = null;
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[].class);
				manager.deleteBranchUnionDetailData(modelsConvert);
			}else{
				jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel)JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel.class);
				manager.deleteBranchUnionDetailData(modelsConvert);
			}
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	//==========================================================================
	// スクリプト用関数
	//==========================================================================
	
	/**
	 * 協調DBのコンテンツデータを登録します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createCooperationDataWithContents(Object models) {
		// Registers cooperation data built from contents detail models.
		Scriptable objRet  = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.createCooperationDataWithContents(modelsConvert);
			} else {
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.createCooperationDataWithContents(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツデータを更新します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateCooperationDataWithContents(Object models) {
		// Updates cooperation data from contents detail models, with the same argument rules.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.updateCooperationDataWithContents(modelsConvert);
			} else {
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.updateCooperationDataWithContents(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet =WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツデータを削除します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContents(Object models) {
		// Deletes cooperation data described by contents detail models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContents(modelsConvert);
			} else {
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContents(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのルートデータを登録します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createCooperationDataWithRoute(Object models) {
		// Registers cooperation data built from route detail models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);
				//処理実行
				this.manager.createCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.createCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのルートデータを更新します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateCooperationDataWithRoute(Object models) {
		// Updates cooperation data from route detail models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				//処理実行
				this.manager.updateCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.updateCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのルートデータを削除します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithRoute(Object models) {
		// Deletes cooperation data described by route detail models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				//処理実行
				this.manager.deleteCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのコンテンツPagePathデータを削除します。
	 *
	 * @param models コンテンツPagePathのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsPagePath(Object models) {
		// Deletes cooperation data described by contents page-path models; there is no create or
		// update wrapper for this model type here.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsPagePathDataModel[] modelsConvert = (ContentsPagePathDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsPagePathDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPagePath(modelsConvert);
			} else {
				ContentsPagePathDataModel modelsConvert = (ContentsPagePathDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsPagePathDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPagePath(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツPluginデータを削除します。
	 *
	 * @param models コンテンツPluginのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsPlugin(Object models) {
		// Deletes cooperation data described by contents plugin models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsPluginDataModel[] modelsConvert = (ContentsPluginDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPlugin(modelsConvert);
			} else {
				ContentsPluginDataModel modelsConvert = (ContentsPluginDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPlugin(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツMailデータを削除します。
	 *
	 * @param models コンテンツメールテンプレートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsMail(Object models) {
		// Deletes cooperation data described by contents mail template models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsMailTemplateDataModel[] modelsConvert = (ContentsMailTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsMail(modelsConvert);
			} else {
				ContentsMailTemplateDataModel modelsConvert = (ContentsMailTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsMail(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツRuleデータを削除します。
	 *
	 * @param models コンテンツRuleのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsRule(Object models) {
		// Deletes cooperation data described by contents rule models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsRuleDataModel[] modelsConvert = (ContentsRuleDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsRule(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = (ContentsRuleDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsRule(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	
	//--------------------------------------------------------------------------
	
	/** 
	 * スクリプト用関数：getRouteNodeData
	 * <pre>
	 * ルートデータからノードデータを取得します。
	 * </pre>
	 * @param model フローデータ
	 * @return ルートノードデータ
	 */
	public Scriptable jsFunction_getRouteNodeData(Object model) {
	    // Derives route node data from one flow detail model; unlike the write methods, an array
	    // is not accepted because only one model is converted.
	    Scriptable objRet = null;
	    
	    try {
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			//引数チェック
			if (model instanceof ScriptableObject) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			FlowDetailDataModel modelConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(model, FlowDetailDataModel.class);
			
			//処理実行
			RouteNodeDataModel[] ret = this.manager.getRouteNodeData(modelConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/** 
	 * スクリプト用関数：getTargetFlowDataWithLocale
	 * <pre>
	 * 自身及び最新の子フローを取得します。
	 * </pre>
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return フローデータ
	 */
	public Scriptable jsFunction_getTargetFlowDataWithLocale(Object flowId, Object baseDate, Object localeId) {
	    // Looks up target flow data by flow ID, base date and locale; the date must arrive as a
	    // String, so any non-String date value takes the error branch.
	    Scriptable objRet = null;
		
	    try {
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (flowId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Checked after flowId and before localeId.
			if (baseDate instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (localeId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			String flowIdConvert = (String)flowId;
			String baseDateConvert = (String) baseDate;
			String localeIdConvert = (String) localeId;
			
			//処理実行
			TargetFlowDataModel ret = this.manager.getTargetFlowDataWithLocale(flowIdConvert, baseDateConvert, localeIdConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		
	    } catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/** 
	 * スクリプト用関数：getTargetFlowDataFamilyWithLocale
	 * <pre>
	 * 全てのフローを取得します。
	 * </pre>
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return フローデータ
	 */
	public Scriptable jsFunction_getTargetFlowDataFamilyWithLocale(Object flowId, Object baseDate, Object localeId) {
	    // Family counterpart of getTargetFlowDataWithLocale, with the same three String checks.
	    Scriptable objRet = null;
	    try {
		    
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (flowId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (baseDate instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if (localeId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			String flowIdConvert = (String) flowId;
			String baseDateConvert = (String) baseDate;
			String localeIdConvert = (String) localeId;
			
			//処理実行
			TargetFlowDataModel ret = this.manager.getTargetFlowDataFamilyWithLocale(flowIdConvert, baseDateConvert, localeIdConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		} catch (Exception e) {
	        objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのコンテンツiMBoxデータを削除します。
	 *
	 * @param models コンテンツiMBoxテンプレートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsImBox(Object models) {
		// Deletes cooperation data described by contents iMBox template models.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, 
						ContentsImBoxTemplateDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsImBox(modelsConvert);
			} else {
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, 
						ContentsImBoxTemplateDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsImBox(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    // As in every method here, any exception becomes an error result rather than
		    // propagating to the script.
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
}
