package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Exposes the workflow ContentsDataManager to server-side JavaScript as jsFunction_ methods. Every
 * method follows one pattern. It checks the manager, then checks argument types in order, then
 * converts the JS values to beans and calls the manager. The outcome is wrapped as a success or
 * error result object.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {

	/**
	 * Transient, so it is never serialized with this object. After deserialization it is null
	 * until something assigns it again. Until then every method takes the IMW.SRV.ERR.2266 branch.
	 */
	private transient ContentsDataManager manager =null;

	/**
	 * Returns the template data list for one contents id and version. Failed checks return null,
	 * not an error result object. Callers must therefore handle both null and the error result.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataList(Object contentsId, Object contentsVersionId, Object condition){
		Scriptable objRet = null;
		try{

			// This check comes before the argument checks. A missing manager reports 2266 even
			// when the arguments are also wrong.
			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// instanceof rejects null as well, so a missing JS argument is reported as 2200. Each
			// argument is checked in turn, and only the first failing one is reported.
			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			// Converts the JS object's properties into the search condition bean. If the
			// conversion throws, the catch below turns it into an error result.
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataListModel[] ret = manager.getContentsImBoxTemplateDataList(contentsIdConvert, contentsVersionIdConvert, conditionConvert);

			// The manager's array goes through javaBeanToJS so the script receives JS values
			// rather than Java arrays.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts the template entries for one contents version, one imBoxType and a condition. The int
	 * result is boxed so it can be passed to javaBeanToJS as an Object.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			int ret = manager.getContentsImBoxTemplateDataListCountWithCondition(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Same count as above, restricted by access authorisation targets. models may be a single JS
	 * object or a JS array of them.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			int ret = 0;
			// The array test must come before the single-object fallback. Otherwise a JS array
			// would be converted as one TargetModel instead of a TargetModel[].
			if(models instanceof NativeArray){
				// The double cast has no effect beyond a single cast to TargetModel[].
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListCountWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Lists template data filtered by access authorisation targets, without an imBoxType. The
	 * single/array handling of models is the same as in the count method.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithAccessAuth(Object contentsId, Object contentsVersionId, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			// ret stays null only if neither branch runs. The checks above guarantee one branch
			// always does.
			ContentsImBoxTemplateDataListModel[] ret = null;
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Lists template data for one imBoxType and a condition. Unlike
	 * getContentsImBoxTemplateDataList, it returns ContentsImBoxTemplateDataModel elements.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithCondition(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataModel[] ret = manager.getContentsImBoxTemplateDataListWithCondition(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert);

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * The condition-and-imBoxType list restricted by access authorisation targets. models is
	 * either one target object or an array of them.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataListWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object imBoxType, Object condition, Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxTypeConvert = (String)imBoxType;
			ContentsImBoxTemplateDataSearchConditionInfo conditionConvert = (ContentsImBoxTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition
					,ContentsImBoxTemplateDataSearchConditionInfo.class);
			ContentsImBoxTemplateDataModel[] ret = null;
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsImBoxTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}
			else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsImBoxTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, imBoxTypeConvert, conditionConvert, targetModelConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Fetches one template entry by box id and type in the given locale. All five arguments must
	 * be JS strings, and the first non-string one yields 2200.
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataWithLocale(Object contentsId, Object contentsVersionId, Object imBoxId, Object imBoxType, Object localeId){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(contentsId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(contentsVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(imBoxType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			else if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxIdConvert = (String)imBoxId;
			String imBoxTypeConvert = (String)imBoxType;
			String localeIdConvert = (String)localeId;
			ContentsImBoxTemplateDataModel ret = manager.getContentsImBoxTemplateDataWithLocale(contentsIdConvert, contentsVersionIdConvert, imBoxIdConvert, imBoxTypeConvert, localeIdConvert);

			// Whatever the manager returns, including null, is passed to javaBeanToJS and wrapped
			// as a success.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Creates template data from one JS object or a JS array of objects. On success the result
	 * object carries no data.
	 */
	public Scriptable jsFunction_createContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Arrays go to the array overload and single objects to the single overload. The order
			// of these tests matters for the same reason as in the access-auth methods.
			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])(ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.createContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.createContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes the template entries described by one JS object or an array of them. The same
	 * single/array dispatch as in create applies.
	 */
	public Scriptable jsFunction_deleteContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A JS array must be converted to ContentsImBoxTemplateDataModel[] before the
			// single-object fallback is reached.
			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])(ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.deleteContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.deleteContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Updates template entries from one JS object or an array of them. Validation and dispatch are
	 * identical to create and delete.
	 */
	public Scriptable jsFunction_updateContentsImBoxTemplateData(Object models){
		Scriptable objRet = null;
		try{

			if(manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// The array check comes first so that an array is not converted as one model.
			if(models instanceof NativeArray){
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[])(ContentsImBoxTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel[].class);
				manager.updateContentsImBoxTemplateData(modelsConvert);
			}
			else{
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsImBoxTemplateDataModel.class);
				manager.updateContentsImBoxTemplateData(modelsConvert);
			}

			objRet = WorkflowJsUtil.getSuccessResult();

		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
}
