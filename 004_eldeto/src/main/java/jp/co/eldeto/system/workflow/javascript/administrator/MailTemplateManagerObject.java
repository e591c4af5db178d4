/*
 * Exposes a mail-template administration manager to server-side JavaScript as a scriptable host
 * object whose script class name is "MailTemplateManager". jsConstructor builds each instance, and
 * it creates the wrapped MailTemplateManager only when the script passes no argument or one string
 * group ID; every other call shape yields an object with no manager. Each jsFunction_ method then
 * follows one path: refuse with code 2266 when the manager is null, and refuse with 2200 when an
 * argument has the wrong runtime type. Otherwise it converts script values to Java beans with
 * JavaScriptUtility, calls the same-named manager method, and wraps the outcome through
 * WorkflowJsUtil as a success or error result. The manager field is transient, so Java
 * serialization does not write it and does not restore it from the stream.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.MailTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateTypeModel;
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
 * <div lang="ja">
 * メールテンプレートを管理するJavaScriptクラスです。
 * </div>
 * <div lang="en">
 * It is the JavaScript class which manages mail template.
 * </div>
 *
 */
public class MailTemplateManagerObject extends ScriptableObject implements Serializable
{
	/**
	 * <div lang="ja">
	 * シリアルバージョン。
	 * </div>
	 */
	private static final long serialVersionUID = 8585918375418791657L;
	
	/**
	 * <div lang="ja">
	 * クラス名。
	 * </div>
	 */
	private static final String CLASS_NAME = "MailTemplateManager";
	
	/**
	 * <div lang="ja">
	 * メールテンプレートを管理するオブジェクト。
	 * </div>
	 */
	private transient MailTemplateManager  manager       = null;
	
	/**
	 * コンストラクタ。
	 */
	public MailTemplateManagerObject () {
		// This constructor leaves manager null, so an object built this way answers every script
		// method with error code 2266.
		super ();
	}
	
	/**
	 * <div lang="ja">
	 * コンストラクタ。
	 * </div>
	 * @param loginGroupId <span lang="ja">ワークフロー上の所属チームID</span>
	 */
	private MailTemplateManagerObject(String loginGroupId){
		// Reached only through jsConstructor. When the script gives no arguments, loginGroupId is
		// null and is passed to MailTemplateManager as is. The implicit super() call still runs
		// before this assignment.
		this.manager = new MailTemplateManager(loginGroupId);
	}
	
	/**
	 * <div lang="ja">
	 * JavaScriptオブジェクトの生成部分の定義です。
	 * </div>
	 */
	public static Object jsConstructor (Context cx, Object[] args, 
										Function ctorObj,boolean inNewExpr)
	{
		// When called as a plain function rather than with new (inNewExpr false), no object is
		// created and the script receives null.
		if(!inNewExpr)
			return null;
		
		// The empty catch blocks swallow every conversion exception from jsToJavaBean. A failed
		// conversion therefore ends at the managerless return below and is never reported to the
		// script as an error.
		try {
			// Zero arguments still yield a working manager, built with a null group ID. Compare
			// the fallback at the end, which builds no manager at all.
			if (args.length == 0){
				return new MailTemplateManagerObject(null);
			} else if (args.length == 1 && args[0] instanceof String) {
				
				// Only a single argument that is already a Java String reaches this branch. For
				// example, new MailTemplateManager("g1") creates a manager for group "g1". new
				// MailTemplateManager(1), or any call with two arguments, skips both branches and
				// falls through to the managerless object below.
				return new MailTemplateManagerObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}
			
		} catch (IllegalConversionException e) {
		} catch (IOException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (IntrospectionException e) {
		}
		
		// 引数が不正な場合はマネージャを持たないオブジェクトを返す
		return new MailTemplateManagerObject();
	}
	
	/**
	 * <div lang="ja">
	 * 定数定義部分です。
	 * </div>
	 */
	public static void jsConst_MailTemplateManager(){}
	public static void jsConst_MailTemplateManager(String loginGroupId){}
	
	//---------------------------------------
	//	OVERRIDE
	//---------------------------------------
	/**
	 * <div lang="ja">
	 * JavaScriptから呼ばれるscriptableクラスのクラス名を返します。
	 * </div>
	 * @return <span lang="ja">クラス名</span>
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}
	
	//---------------------------------------
	//	スクリプタブルメソッド
	//---------------------------------------
	
	public Scriptable jsFunction_createMailTemplateDataFamily(Object models) {
		
		// Holds the value returned to the script: a success result when the manager call finishes,
		// or an error result built from any escaping exception. The early validation returns
		// bypass it.
		Scriptable objRet = null;
		
		try{
			// A managerless object (see jsConstructor) cannot do any work, so the call stops with
			// code 2266. If dispatchException returns normally, the script receives null. If it
			// throws, the catch below turns that exception into an error result instead.
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Accepts either a script object or a script array. Null, undefined and primitives
			// such as strings or numbers fail both tests and get code 2200.
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// The NativeArray test comes first, so an array is converted to
			// MailTemplateDataModel[] and sent to the array overload even if it also passes the
			// ScriptableObject check. Any other script object is converted as one bean and sent to
			// the single-model overload.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.createMailTemplateDataFamily(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.createMailTemplateDataFamily(modelConvert);
			}
			
			// Reached only when both the conversion and the manager call finished without
			// throwing, so this success result carries no payload.
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			// Catches every Exception, including conversion failures from jsToJavaBean and
			// WorkflowException from the manager, so none of them propagates into the script
			// engine. Errors that are not Exceptions are not caught here.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Uses the same guard, conversion and dispatch sequence as createMailTemplateDataFamily; only
	 * the manager method called differs. Keep the validation of the two methods identical when
	 * editing either one.
	 */
	public Scriptable jsFunction_createMailTemplateData(Object models) {
		
		Scriptable objRet = null;
		
		try{
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// An array becomes MailTemplateDataModel[] for the array overload, and a single object
			// becomes one MailTemplateDataModel.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.createMailTemplateData(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.createMailTemplateData(modelConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Follows the same sequence, but converts to MailTemplateTypeModel rather than
	 * MailTemplateDataModel before calling createMailTemplateTypeData.
	 */
	public Scriptable jsFunction_createMailTemplateTypeData(Object models) {
		
		Scriptable objRet = null;
		
		try{
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Null, undefined and primitive values fail this check with 2200 before any conversion
			// is attempted.
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateTypeModel[] modelsConvert = null;
							MailTemplateTypeModel modelConvert = null;
			// An array input becomes MailTemplateTypeModel[], and a single script object becomes
			// one MailTemplateTypeModel.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateTypeModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel[].class);
				manager.createMailTemplateTypeData(modelsConvert);
			} else {
				modelConvert = (MailTemplateTypeModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel.class);
				manager.createMailTemplateTypeData(modelConvert);
			}
			
			// Nothing from the manager is returned to the script; success only signals that
			// creation did not throw.
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * The update methods check and convert arguments exactly as the create methods do; only the
	 * manager call differs.
	 */
	public Scriptable jsFunction_updateMailTemplateDataFamily(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// As in the create methods, the array branch is chosen before the single-object
			// branch, so arrays always use the array overload.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.updateMailTemplateDataFamily(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.updateMailTemplateDataFamily(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			// A failed update, whether from conversion or from the manager, reaches the script as
			// an error result built from the exception, not as null.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Same pattern as updateMailTemplateDataFamily, but it calls updateMailTemplateData.
	 */
	public Scriptable jsFunction_updateMailTemplateData(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// Array input takes the MailTemplateDataModel[] overload, and a single object takes
			// the MailTemplateDataModel overload.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.updateMailTemplateData(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.updateMailTemplateData(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Same pattern, but it converts to MailTemplateTypeModel and calls updateMailTemplateTypeData.
	 */
	public Scriptable jsFunction_updateMailTemplateTypeData(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateTypeModel[] modelsConvert = null;
							MailTemplateTypeModel modelConvert = null;
			// Arrays go to the MailTemplateTypeModel[] overload, and any other script object is
			// converted as one MailTemplateTypeModel.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateTypeModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel[].class);
				manager.updateMailTemplateTypeData(modelsConvert);
			} else {
				modelConvert = (MailTemplateTypeModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel.class);
				manager.updateMailTemplateTypeData(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Even deletions take full model objects rather than IDs. Each argument goes through the same
	 * bean conversion as create and update.
	 */
	public Scriptable jsFunction_deleteMailTemplateDataFamily(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// The array form passes MailTemplateDataModel[] to deleteMailTemplateDataFamily, and a
			// single object passes one model.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.deleteMailTemplateDataFamily(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.deleteMailTemplateDataFamily(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Same pattern as deleteMailTemplateDataFamily, but it calls deleteMailTemplateData.
	 */
	public Scriptable jsFunction_deleteMailTemplateData(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateDataModel[] modelsConvert = null;
							MailTemplateDataModel modelConvert = null;
			// Arrays take the array overload, and other script objects take the single-model
			// overload.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);
				manager.deleteMailTemplateData(modelsConvert);
			} else {
				modelConvert = (MailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);
				manager.deleteMailTemplateData(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Same pattern, but it converts to MailTemplateTypeModel and calls deleteMailTemplateTypeData.
	 */
	public Scriptable jsFunction_deleteMailTemplateTypeData(Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateTypeModel[] modelsConvert = null;
							MailTemplateTypeModel modelConvert = null;
			// Arrays become MailTemplateTypeModel[], and a single object becomes one
			// MailTemplateTypeModel.
			if( models instanceof NativeArray ) {
				modelsConvert = (MailTemplateTypeModel[])JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel[].class);
				manager.deleteMailTemplateTypeData(modelsConvert);
			} else {
				modelConvert = (MailTemplateTypeModel)JavaScriptUtility.jsToJavaBean(models, MailTemplateTypeModel.class);
				manager.deleteMailTemplateTypeData(modelConvert);
			}
			 
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * Unlike the write methods, this has no separate NativeArray test: the search condition must
	 * pass the ScriptableObject check. A null, undefined or string condition gets 2200.
	 */
	public Scriptable jsFunction_getMailTemplateDataList(Object condition) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			MailTemplateSearchConditionInfo conditionConvert = null;
			// Conversion happens inside the try, so a condition whose properties cannot be mapped
			// onto MailTemplateSearchConditionInfo throws into the catch and returns an error
			// result.
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			MailTemplateDataListModel[] ret;
			ret = this.manager.getMailTemplateDataList(conditionConvert);
			
			// The MailTemplateDataListModel[] from the manager is converted back to a script value
			// with javaBeanToJS and placed inside the success result. The data therefore travels
			// inside that wrapper rather than as the bare return value.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Uses the same condition check and conversion as getMailTemplateDataList but returns a count.
	 * A failure never yields a count: it yields either the error result or null from a validation
	 * refusal.
	 */
	public Scriptable jsFunction_getMailTemplateDataListCount(Object condition) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			MailTemplateSearchConditionInfo conditionConvert = null;
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			int ret;
			ret = this.manager.getMailTemplateDataListCount(conditionConvert);
			
			// The int from the manager goes through javaBeanToJS like the list results, so scripts
			// read counts and lists from the same kind of success wrapper.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Validates two arguments in order: the condition first, then the target models. A bad
	 * condition is reported before models is inspected, and both failures use the same code 2200,
	 * so the code alone does not tell the script which argument was wrong.
	 */
	public Scriptable jsFunction_getMailTemplateDataListWithAccessAuth(Object condition, Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateSearchConditionInfo conditionConvert = null;
			// The condition is converted before the target branch. A condition that fails to
			// convert throws into the catch before any target is converted.
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			MailTemplateDataListModel[] ret = null;
			TargetModel[] targetModelConvert = null;
									TargetModel singleTargetModelConvert = null;
			// An array of targets goes to the TargetModel[] overload. A single object is converted
			// to one TargetModel and uses the single-target overload, which returns the same
			// MailTemplateDataListModel[] type.
			if( models instanceof NativeArray ) {
				targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getMailTemplateDataListWithAccessAuth(conditionConvert, targetModelConvert);
			} else {
				singleTargetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getMailTemplateDataListWithAccessAuth(conditionConvert, singleTargetModelConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Same two-argument validation as the access-auth variant, except that the second argument is
	 * a role value instead of target models.
	 */
	public Scriptable jsFunction_getMailTemplateDataListWithAccessRole(Object condition, Object accessRole) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// An access role must be a script object, array or string here. A bare script string
			// reaches the single-role branch, which converts it to String.
			if( !(accessRole instanceof ScriptableObject ) && !( accessRole instanceof NativeArray ) && !( accessRole instanceof String ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateSearchConditionInfo conditionConvert = null;
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			MailTemplateDataListModel[] ret = null;
			String[] accessRolesConvert = null;
							String accessRoleConvert = null;
			// A non-array script object that passed the check above also goes through String
			// conversion for the single-role overload. If that conversion throws, the catch turns
			// it into an error result.
			if( accessRole instanceof NativeArray ) {
				accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRole, String[].class);
				ret = manager.getMailTemplateDataListWithAccessRole(conditionConvert, accessRolesConvert);
			} else {
				accessRoleConvert = (String)JavaScriptUtility.jsToJavaBean(accessRole, String.class);
				ret = manager.getMailTemplateDataListWithAccessRole(conditionConvert, accessRoleConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Count counterpart of getMailTemplateDataListWithAccessAuth. ret starts at 0, but both
	 * branches overwrite it before the success result is built, so the initial 0 never reaches the
	 * script.
	 */
	public Scriptable jsFunction_getMailTemplateDataListCountWithAccessAuth(Object condition, Object models) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if( !(models instanceof ScriptableObject ) && !( models instanceof NativeArray ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateSearchConditionInfo conditionConvert = null;
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			int ret = 0;
			TargetModel[] targetModelConvert = null;
									TargetModel singleTargetModelConvert = null;
			// An array of targets takes the TargetModel[] overload, and a single object takes the
			// TargetModel overload.
			if( models instanceof NativeArray ) {
				targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getMailTemplateDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			} else {
				singleTargetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getMailTemplateDataListCountWithAccessAuth(conditionConvert, singleTargetModelConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Count counterpart of getMailTemplateDataListWithAccessRole, with the same argument rules.
	 */
	public Scriptable jsFunction_getMailTemplateDataListCountWithAccessRole(Object condition, Object accessRole) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// Three kinds of value pass: a script object, a script array or a Java String. Null,
			// undefined and numbers get 2200.
			if( !(accessRole instanceof ScriptableObject ) && !( accessRole instanceof NativeArray ) && !( accessRole instanceof String ) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			MailTemplateSearchConditionInfo conditionConvert = null;
			conditionConvert = (MailTemplateSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, MailTemplateSearchConditionInfo.class);
			int ret = 0;
			String[] accessRolesConvert = null;
							String accessRoleConvert = null;
			// An array becomes String[] for the multi-role count. A string, or any other passing
			// object, is converted to a single String.
			if( accessRole instanceof NativeArray ) {
				accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRole, String[].class);
				ret = manager.getMailTemplateDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			} else {
				accessRoleConvert = (String)JavaScriptUtility.jsToJavaBean(accessRole, String.class);
				ret = manager.getMailTemplateDataListCountWithAccessRole(conditionConvert, accessRoleConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * mailId must already be a Java String. A null or undefined ID, a number or any script object
	 * fails with 2200. No jsToJavaBean conversion is attempted here, only a direct cast.
	 */
	public Scriptable jsFunction_getMailTemplateDataFamily(Object mailId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			// The cast cannot fail, because the instanceof test above has already passed.
			mailIdConvert = (String)mailId;
			MailTemplateDataModel[] ret;
			// The family lookup returns an array, which javaBeanToJS converts before it is wrapped
			// as the success payload.
			ret = this.manager.getMailTemplateDataFamily(mailIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Same validation as getMailTemplateDataFamily. The manager here also returns
	 * MailTemplateDataModel[], which is converted and wrapped the same way.
	 */
	public Scriptable jsFunction_getMailTemplateData(Object mailId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			MailTemplateDataModel[] ret;
			ret = this.manager.getMailTemplateData(mailIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Same String check on mailId. The int count from the manager is wrapped as the success
	 * payload.
	 */
	public Scriptable jsFunction_getMailTemplateDataCount(Object mailId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			int ret;
			ret = this.manager.getMailTemplateDataCount(mailIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Both mailId and localeId must be Java Strings, checked in that order. For example, the
	 * arguments ("m1", null) pass the first test and fail the second with 2200.
	 */
	public Scriptable jsFunction_getMailTemplateDataCountWithLocale(Object mailId, Object localeId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if( !(localeId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			String localeIdConvert = null;
			localeIdConvert = (String)localeId;
			int ret;
			// Neither string is checked for emptiness here; any String value, including "", is
			// passed to the manager as is.
			ret = this.manager.getMailTemplateDataCountWithLocale(mailIdConvert, localeIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Unlike getMailTemplateDataFamily, the locale-specific lookup returns a single
	 * MailTemplateDataModel rather than an array, so the success payload is one converted object.
	 */
	public Scriptable jsFunction_getMailTemplateDataFamilyWithLocale(Object mailId, Object localeId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if( !(localeId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			String localeIdConvert = null;
			localeIdConvert = (String)localeId;
			MailTemplateDataModel ret;
			ret = this.manager.getMailTemplateDataFamilyWithLocale(mailIdConvert, localeIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Same two-String validation as getMailTemplateDataFamilyWithLocale. It also returns a single
	 * MailTemplateDataModel, here from getMailTemplateDataWithLocale.
	 */
	public Scriptable jsFunction_getMailTemplateDataWithLocale(Object mailId, Object localeId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			
			if( !(localeId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			String localeIdConvert = null;
			localeIdConvert = (String)localeId;
			MailTemplateDataModel ret;
			ret = this.manager.getMailTemplateDataWithLocale(mailIdConvert, localeIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * mailId must be a Java String. The result is a MailTemplateTypeModel[] converted and wrapped
	 * like the other lookups.
	 */
	public Scriptable jsFunction_getMailTemplateTypeData(Object mailId) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(mailId instanceof String) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			String mailIdConvert = null;
			mailIdConvert = (String)mailId;
			MailTemplateTypeModel[] ret;
			ret = this.manager.getMailTemplateTypeData(mailIdConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * The condition is converted to ContentsVersionViewDataSearchConditionInfo, a different
	 * condition type from the one used by the list methods above. The result is a
	 * ContentsVersionViewDataModel[].
	 */
	public Scriptable jsFunction_getMailTemplateUseStatusList(Object condition) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			ContentsVersionViewDataSearchConditionInfo conditionConvert = null;
			// A condition object shaped for MailTemplateSearchConditionInfo is not interchangeable
			// here. Conversion targets this class, and any mapping failure throws into the catch.
			conditionConvert = (ContentsVersionViewDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsVersionViewDataSearchConditionInfo.class);
			ContentsVersionViewDataModel[] ret;
			ret = this.manager.getMailTemplateUseStatusList(conditionConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	
	/**
	 * Count counterpart of getMailTemplateUseStatusList. It uses the same condition type and
	 * validation and returns the manager's int inside a success result.
	 */
	public Scriptable jsFunction_getMailTemplateUseStatusListCount(Object condition) {
		
		Scriptable objRet = null;
		
		try{//モデルクラスの引数がある場合は、JavaBeanへの変換をもれなく行います。
			if( this.manager == null ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if( !(condition instanceof ScriptableObject) ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}
			ContentsVersionViewDataSearchConditionInfo conditionConvert = null;
			conditionConvert = (ContentsVersionViewDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsVersionViewDataSearchConditionInfo.class);
			int ret;
			ret = this.manager.getMailTemplateUseStatusListCount(conditionConvert);
			
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			
		}catch( Exception e ){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
		
	}
	

}
