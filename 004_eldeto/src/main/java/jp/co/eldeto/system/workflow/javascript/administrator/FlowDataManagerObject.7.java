package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-facing wrapper around FlowDataManager. Each jsFunction_ method checks the manager and its
 * argument types, calls the manager method of the same name, and returns a result object from
 * WorkflowJsUtil. Any exception thrown during conversion or the manager call becomes an error
 * result rather than propagating.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {

	/**
	 * Transient, so it is not serialized and is null after deserialization. While it is null,
	 * every method dispatches IMW.SRV.ERR.2266 and returns null instead of a result object.
	 */
	private transient FlowDataManager  manager = null;

	/**
	 * updateFlowCooperationDetailData
	 */
	public Scriptable jsFunction_updateFlowCooperationDetailData(Object models) {

		Scriptable objRet = null;

		try{

			// Checked before the arguments, so a missing manager is reported as 2266 even when the
			// arguments are also wrong.
			if(manager == null){
				// Rejected input is dispatched and then answered with null, not an error result,
				// so callers must handle both shapes. If dispatchException throws an Exception
				// instead of returning, the catch below turns it into an error result.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// Null fails both instanceof tests, so a missing argument is reported as 2200.
			if( !( models instanceof ScriptableObject) && !( models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The array test must stay ahead of the single-object branch. Any value that passed
			// the check above but is not a NativeArray is converted as one
			// FlowCooperationDetailDataModel.
			if( models instanceof NativeArray ){
				// Conversion runs before the manager call, so a value that cannot be converted
				// never reaches the manager and comes back as an error result.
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

			// As in the update method, arrays must be recognised before the single-object
			// conversion.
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

		Scriptable objRet = null;

		try{

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException( LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// Only java.lang.String passes. Null, numbers and other script values are reported as
			// 2200, while an empty string is accepted and passed on.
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
			// The model array is converted with javaBeanToJS before wrapping, so a conversion
			// failure also ends in the error result.
			NodeCooperationDataModel[] ret = manager.getNodeCooperationDataList(flowIdConvert , flowVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListFamily(Object flowId, Object flowVersionId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListFamilyWithLocale(Object flowId, Object flowVersionId, Object localeId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationData(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {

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
			// Unlike the list lookups, the manager returns one NodeCooperationDataModel here.
			NodeCooperationDataModel ret = manager.getNodeCooperationDataWithNode(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , nodeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamily(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNode(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNodeAndLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId) {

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
			NodeCooperationDataModel ret = manager.getNodeCooperationDataFamilyWithNodeAndLocale(flowIdConvert , flowVersionIdConvert , contentsVersionIdConvert , routeVersionIdConvert , nodeIdConvert , localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 例外処理付きのFlowDataManager.
	 */
	public Scriptable jsFunction_getNodeCooperationDataFamilyWithAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {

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
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

		}catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

}
