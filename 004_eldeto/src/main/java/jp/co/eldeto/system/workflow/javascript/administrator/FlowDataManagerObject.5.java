package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-facing wrapper over FlowDataManager. Every jsFunction_ method has the same shape: check
 * the manager, check each argument's runtime type, delegate, then wrap the outcome. A caller can
 * get three things back: a success result, an error result built from any Exception raised during
 * the call, or null from a guard branch when the dispatcher returns normally.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	/**
	 * Transient, so it is not written when this object is serialized and is null again after
	 * deserialization. Every method checks it first and stops with IMW.SRV.ERR.2266 rather than
	 * calling through a null reference.
	 */
	private transient FlowDataManager manager = null;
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
		// Takes the flow id and flow version id, both as Strings, and returns the manager's count
		// inside a success result.
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			int ret;

			// The manager check runs before the argument checks, so a missing manager reports 2266
			// even when the arguments are also wrong. If dispatchException throws an Exception, it
			// is raised inside the try and the catch below turns it into an error result instead
			// of null.
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// instanceof is false for null, so a null id is rejected here together with every
			// non-String value. No conversion to text is attempted, and a numeric id is refused
			// rather than turned into a string.
			if(!(flowId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			if(!(flowVersionId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// These casts cannot fail, because each value has already passed its instanceof String
			// test.
			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			ret = manager.getFlowDefaultOrgzDataCount(flowIdConvert, flowVersionIdConvert);
			// The int count is boxed so javaBeanToJS receives an object. For example, a count of 7
			// is passed on as Integer 7 and then wrapped in the success result.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
		// Accepts either one model object or an array of models. The return value reports only
		// success or an error and carries no created data.
		Scriptable objRet = null;
		try {
			FlowDefaultOrgzDataModel[] modelsConvert;
			FlowDefaultOrgzDataModel hModelConvert;

			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// Only script objects and script arrays get past this check. Null fails both
			// instanceof tests, so it is rejected with 2200 along with plain Java values such as
			// strings or numbers.
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Keep this test ahead of the single-model branch. The guard above admits both kinds
			// of value, and only this test keeps an array from being converted as one bean. An
			// array goes to the FlowDefaultOrgzDataModel[] overload; any other admitted object is
			// converted as a single model.
			if(models instanceof NativeArray) {
				modelsConvert = (FlowDefaultOrgzDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel[].class);
				manager.createFlowDefaultOrgzData(modelsConvert);
			} else {
				hModelConvert = (FlowDefaultOrgzDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDefaultOrgzDataModel.class);
				manager.createFlowDefaultOrgzData(hModelConvert);
			}
			// Reached only when the conversion and the manager call both return normally. The
			// success result carries no data back to the script.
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
		// Accepts either one model object or an array of models, exactly as in
		// createFlowDefaultOrgzData.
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

			// The same array-first dispatch as in createFlowDefaultOrgzData. An array goes to the
			// array overload, and anything else to the single-model overload.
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
		// Accepts either one model object or an array of models, exactly as in
		// createFlowDefaultOrgzData.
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

			// The same array-first dispatch as in createFlowDefaultOrgzData. An array goes to the
			// array overload, and anything else to the single-model overload.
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
		// Takes the flow id and flow version id as Strings and returns the manager's cooperation
		// models as a converted array.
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
			ret = manager.getFlowCooperationDataList(flowIdConvert, flowVersionIdConvert);
			// The whole FlowCooperationDataModel[] from the manager is converted in one
			// javaBeanToJS call and placed in the success result.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
			// The array from the family lookup is converted and wrapped the same way as in
			// getFlowCooperationDataList.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
		// Needs all four version identifiers as Strings and returns the matching
		// FlowCooperationDataModel[] in converted form.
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

			// All four ids must be Strings. A script cannot leave out contentsVersionId or
			// routeVersionId, because a missing value is null and is rejected with 2200.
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
			ret = manager.getFlowCooperationData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			String cooperationTypeConvert;
			// Unlike getFlowCooperationData, this lookup yields a single FlowCooperationDataModel
			// instead of an array, so the script receives one converted object.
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

			// cooperationType is required as well. A null type does not fall back to the untyped
			// lookup; it is rejected with 2200 like any other non-String.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
		Scriptable objRet = null;
		try {
			String flowIdConvert;
			String flowVersionIdConvert;
			String contentsVersionIdConvert;
			String routeVersionIdConvert;
			String cooperationTypeConvert;
			// The WithType family lookup also returns a single model, not an array.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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

			// localeId is passed to the manager as a String. A null or non-String locale is
			// rejected here and is not replaced by any default.
			if(!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			flowIdConvert = (String)flowId;
			flowVersionIdConvert = (String)flowVersionId;
			contentsVersionIdConvert = (String)contentsVersionId;
			routeVersionIdConvert = (String)routeVersionId;
			localeIdConvert = (String)localeId;
			ret = manager.getFlowCooperationDataFamilyWithAdjust(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, localeIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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
		// Takes two String ids and returns the manager's int count, boxed and converted, in a
		// success result.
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
			ret = manager.getFlowCooperationDataListCount(flowIdConvert, flowVersionIdConvert);
			// The count is boxed before conversion, the same as in getFlowDefaultOrgzDataCount.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
		// The typed form of getFlowCooperationDataListCount. It takes a third String argument,
		// cooperationType, which is passed straight to the manager.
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
			// The count is boxed before conversion, the same as in getFlowDefaultOrgzDataCount.
			// All three arguments, including cooperationType, had to pass the String checks above.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
}
