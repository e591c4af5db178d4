/*
 * Exposes a MonitoringManager to server-side JavaScript as the script class MonitoringManager, so
 * scripts can create, update, delete and list monitoring flow data and monitoring matter data.
 * jsConstructor builds each instance and decides whether it gets a manager. Every jsFunction_
 * method then checks that manager and the argument's script type, converts the argument to the
 * matching model bean with JavaScriptUtility.jsToJavaBean, calls the manager, and wraps the
 * outcome with WorkflowJsUtil. The only state is the manager field, set once at construction.
 * Callers receive a success result, an error result built from a caught exception, or null after
 * an error has been dispatched.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.MonitoringManager;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringMatterDataModel;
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

public class MonitoringManagerObject extends ScriptableObject implements Serializable{
	/** Serial Version UID */
	private static final long serialVersionUID = 5759838368172227476L;

	/**
	 * Returned by getClassName as the script-side class name; it matches the jsConst_ method names
	 * below.
	 */
	private static final String CLASS_NAME = "MonitoringManager";
	/**
	 * Transient, so a deserialized instance holds null here, as do instances made by the public
	 * constructor. Every script method checks for null first and reports IMW.SRV.ERR.2266 instead
	 * of calling it.
	 */
	private transient MonitoringManager manager = null;

	/**
	 * Leaves manager null. jsConstructor falls back to this constructor for argument lists or
	 * conversions it cannot handle, so such objects exist but every method on them reports
	 * IMW.SRV.ERR.2266.
	 */
	public MonitoringManagerObject(){
	}

	private MonitoringManagerObject(String loginGroupId) {
		//コンストラクタをprivateにし、jsConstructorでインスタンス作成を制御する。
		//loginGroupIdが指定されていればそれを利用する。
		manager = new MonitoringManager(loginGroupId);
	}

	/**
	 * Chooses the instance for a script constructor call. Called without new, it returns null.
	 * With no arguments the manager gets a null login group ID. With exactly one string argument,
	 * that string, converted through jsToJavaBean, becomes the login group ID. Any other case
	 * yields an object without a manager rather than null, so the failure only surfaces at the
	 * first method call. Examples are new MonitoringManager("g1", 2), new MonitoringManager(5), or
	 * any caught conversion exception.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		if (!inNewExpr) {
			return null;
		}

		try {
			// 引数なし
			if (args.length == 0) {
				return new MonitoringManagerObject(null);
			}

			// 1 引数 (loginGroupId)
			if (args.length == 1 && (args[0] instanceof java.lang.String) ) {
				// The instanceof test runs before conversion, so a single non-string argument
				// never reaches jsToJavaBean and instead falls through to the manager-less object
				// below.
				return new MonitoringManagerObject((String)(JavaScriptUtility.jsToJavaBean(args[0], java.lang.String.class)));
			}

			// any
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		} catch (IllegalConversionException classException) {
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		} catch (java.io.IOException classException) {
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		} catch (java.lang.InstantiationException classException) {
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		} catch (java.lang.IllegalAccessException classException) {
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		} catch (java.beans.IntrospectionException classException) {
			return new MonitoringManagerObject();	// 例外的にnullではない MonitoringManagerObjectを返す
		}

	}

	/**
	 * Empty static methods whose signatures mirror the two argument forms jsConstructor accepts;
	 * they hold no logic.
	 */
	public static void jsConst_MonitoringManager() {
	}

	public static void jsConst_MonitoringManager(String  loginGroupId) {
	}

	public String getClassName() {
		return CLASS_NAME;
	}

	/**
	 * Creates monitoring flow data from one script object or an array of them, calling
	 * createMonitoringFlowData once with either a model array or a single model. The update and
	 * delete functions below follow exactly the same steps with their own manager call.
	 */
	public Scriptable jsFunction_createMonitoringFlowData(Object objModel){
		Scriptable objRet = null;

		try {
			// The missing-manager check comes first. After dispatching the error the method
			// returns null, not an error result, so script callers must handle a null return as
			// well as a result object.
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			// Rejects anything that is neither a script object nor an array with IMW.SRV.ERR.2200
			// and a null return. This covers null, since instanceof is false for it, as well as
			// plain numbers or strings.
			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			// The array test decides the shape: an array becomes a model array for a single batch
			// call, and anything else is converted to one model.
			if(objModel instanceof NativeArray){
				MonitoringFlowDataModel[] modelsConvert = ((MonitoringFlowDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel[].class));
				manager.createMonitoringFlowData(modelsConvert);
			} else {
				MonitoringFlowDataModel modelsConvert = ((MonitoringFlowDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel.class));
				manager.createMonitoringFlowData(modelsConvert);
			}

			// Reached only when both conversion and the manager call returned normally. An
			// exception from either, conversion failures included, is turned into an error result
			// by the catch below.
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same checks and conversion as the flow data create, ending in updateMonitoringFlowData.
	 */
	public Scriptable jsFunction_updateMonitoringFlowData(Object objModel){
		Scriptable objRet = null;

		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if(objModel instanceof NativeArray){
				MonitoringFlowDataModel[] modelsConvert = ((MonitoringFlowDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel[].class));
				manager.updateMonitoringFlowData(modelsConvert);
			} else {
				MonitoringFlowDataModel modelsConvert = ((MonitoringFlowDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel.class));
				manager.updateMonitoringFlowData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same checks and conversion as the flow data create, ending in deleteMonitoringFlowData.
	 */
	public Scriptable jsFunction_deleteMonitoringFlowData(Object objModel){
		Scriptable objRet = null;

		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if(objModel instanceof NativeArray){
				MonitoringFlowDataModel[] modelsConvert = ((MonitoringFlowDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel[].class));
				manager.deleteMonitoringFlowData(modelsConvert);
			} else {
				MonitoringFlowDataModel modelsConvert = ((MonitoringFlowDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringFlowDataModel.class));
				manager.deleteMonitoringFlowData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Looks up flow data by a search condition. Unlike the mutating functions, it accepts only a
	 * ScriptableObject, which is converted to MonitoringFlowDataSearchConditionInfo. The matching
	 * models are returned inside the success result.
	 */
	public Scriptable jsFunction_getMonitoringFlowDataList(Object objInfo){
		Scriptable objRet = null;
		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objInfo instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			MonitoringFlowDataSearchConditionInfo conditionConvert = ((MonitoringFlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(objInfo,MonitoringFlowDataSearchConditionInfo.class));
			MonitoringFlowDataModel[] ret = manager.getMonitoringFlowDataList(conditionConvert);

			// javaBeanToJS converts the model array into a script value before wrapping, so
			// scripts receive script data rather than Java model objects.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same steps as the flow data create, but converting to MonitoringMatterDataModel and calling
	 * createMonitoringMatterData. The matter data update and delete functions mirror this one.
	 */
	public Scriptable jsFunction_createMonitoringMatterData(Object objModel){
		Scriptable objRet = null;

		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if(objModel instanceof NativeArray){
				MonitoringMatterDataModel[] modelsConvert = ((MonitoringMatterDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel[].class));
				manager.createMonitoringMatterData(modelsConvert);
			} else {
				MonitoringMatterDataModel modelsConvert = ((MonitoringMatterDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel.class));
				manager.createMonitoringMatterData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	public Scriptable jsFunction_updateMonitoringMatterData(Object objModel){
		Scriptable objRet = null;

		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if(objModel instanceof NativeArray){
				MonitoringMatterDataModel[] modelsConvert = ((MonitoringMatterDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel[].class));
				manager.updateMonitoringMatterData(modelsConvert);
			} else {
				MonitoringMatterDataModel modelsConvert = ((MonitoringMatterDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel.class));
				manager.updateMonitoringMatterData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	public Scriptable jsFunction_deleteMonitoringMatterData(Object objModel){
		Scriptable objRet = null;

		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(objModel instanceof ScriptableObject) && !(objModel instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
				return null;
			}

			if(objModel instanceof NativeArray){
				MonitoringMatterDataModel[] modelsConvert = ((MonitoringMatterDataModel[])JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel[].class));
				manager.deleteMonitoringMatterData(modelsConvert);
			} else {
				MonitoringMatterDataModel modelsConvert = ((MonitoringMatterDataModel)JavaScriptUtility.jsToJavaBean(objModel,MonitoringMatterDataModel.class));
				manager.deleteMonitoringMatterData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		} catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Takes no argument and no search condition. It returns the manager's whole matter data list,
	 * converted and wrapped as in the flow data lookup, after only the missing-manager check.
	 */
	public Scriptable jsFunction_getMonitoringMatterDataList(){
		Scriptable objRet = null;
		try {
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

			MonitoringMatterDataModel[] ret = manager.getMonitoringMatterDataList();
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
