package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Exposes FlowDataManager calls to JavaScript as jsFunction_ methods. Each method ends in one of
 * three ways. It returns null when a guard rejects the call. It returns a success result wrapping
 * the converted return value. It returns an error result built from any exception thrown inside
 * the try.
 */
public class FlowDataManagerObject
extends ScriptableObject
implements Serializable
{
	/**
	 * Transient, so it is not written out when this object is serialized. After deserialization it
	 * is null, and every method takes the initialization-error path until it is assigned again.
	 */
	private transient FlowDataManager manager = null;

	/**
	 * Returns the cooperation detail models for one node and cooperation type, converted to a
	 * JavaScript value. All six arguments must be Java Strings.
	 */
	public Scriptable jsFunction_getNodeCooperationDetailDataWithNodeAndType(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object cooperationType){

		Scriptable objRet = null;
		try {

			// This guard sits inside the try. If dispatchException throws, the catch below turns
			// that into an error result. If it returns normally, the caller gets null, not a
			// result object.
			if(manager == null){
				//ワークフロー初期化エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}


			// instanceof is false for null, so a null argument is rejected here the same way as a
			// wrong type. Only the type is checked; the text itself goes to the manager unchanged.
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


			// These casts cannot fail, because every argument passed an instanceof String check
			// above.
			String flowIdConvert = (String)(flowId);
			String flowVersionIdConvert = (String)(flowVersionId);
			String contentsVersionIdConvert = (String)(contentsVersionId);
			String routeVersionIdConvert = (String)(routeVersionId);
			String nodeIdConvert = (String)(nodeId);
			String cooperationTypeConvert = (String)(cooperationType);

			NodeCooperationDetailDataModel[] ret = manager.getNodeCooperationDetailDataWithNodeAndType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, cooperationTypeConvert);

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			// Any exception from the manager or from the conversion becomes an error result,
			// including unchecked ones, instead of reaching the script.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Returns the number of cooperation detail records for the four given IDs. All four arguments
	 * must be Java Strings.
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

			// The int is boxed with Integer.valueOf so it can go through javaBeanToJS like the
			// array results do.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same as the four-argument count, with nodeId as a fifth required String passed to the
	 * manager.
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

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same as the count by node, with cooperationType as a sixth required String.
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

			int ret = manager.getNodeCooperationDetailDataCountWithNodeAndType(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, cooperationTypeConvert);

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Creates cooperation detail data from a script value. A NativeArray is converted to
	 * NodeCooperationDetailDataModel[]; any other ScriptableObject is converted to a single model.
	 * On success the result carries no data.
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


			// A value that is neither a ScriptableObject nor a NativeArray is rejected. This
			// includes null and plain Java Strings.
			if( !(models instanceof ScriptableObject) &&
				!(models instanceof NativeArray)){
				//引数型エラー
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}


			// The array test comes first, so an array always reaches the array overload of the
			// manager. Every other accepted object is treated as one model.
			if( models instanceof NativeArray ){
				// If jsToJavaBean returns something other than the requested type, this cast
				// throws ClassCastException. The catch then reports it as an error result.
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
	 * Updates cooperation detail data. It accepts and converts its argument exactly as the create
	 * method does: an array becomes the array overload, any other script object becomes a single
	 * model.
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


			// The array is checked before the single-object branch, as in the create method.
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
	 * Deletes cooperation detail data. It takes the same input shapes and conversion as create and
	 * update, and on success the result carries no data.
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


			// The array is checked before the single-object branch, as in the create method.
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
	 * Returns the attribute cooperation models for one node, converted to a JavaScript value. All
	 * five arguments must be Java Strings.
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

			NodeAttributeCooperationDataModel[] ret = manager.getNodeAttributeCooperationData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert);

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Same as the five-argument attribute lookup, plus localeId. localeId must also be a String
	 * and is passed to the manager as given.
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

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Returns the number of attribute cooperation records for one node, boxed the same way as the
	 * other counts. All five arguments must be Java Strings.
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

			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}
		catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

}
