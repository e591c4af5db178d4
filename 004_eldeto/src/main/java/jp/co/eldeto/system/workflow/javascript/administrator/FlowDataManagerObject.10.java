package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-side wrapper around FlowDataManager for node attribute cooperation data and branch union
 * detail data. Every jsFunction_ method runs the same steps in order: check the manager, check
 * each argument's type, cast or convert, call the manager, then wrap the outcome with
 * WorkflowJsUtil. The manager field is transient, so Java serialization of this object does not
 * carry it.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	/**
	 * JavaScriptのFlowDataManagerオブジェクト
	 */
	private transient FlowDataManager manager	= null;

	/********************************************************************
	 * NodeAttributeCooperationData,BranchUnionDetailDataに対する関数群
	 ********************************************************************/
	public Scriptable jsFunction_getNodeAttributeCooperationDataCountWithLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId) {
		// This stays null only on the early-return paths. The success and catch branches both
		// assign it, so a non-null result always comes from WorkflowJsUtil.
		Scriptable objRet = null;
		// The try covers the checks, the conversion and the manager call. Any Exception, checked
		// or runtime, becomes an error result instead of propagating to the script. The manager
		// check runs before any argument check, so a missing manager is reported even when the
		// arguments are also wrong.
		try{
			// 管理マネージャ
			if(manager == null) {
				// 管理マネージャが空です！
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				// If dispatchException returns normally, the script receives null instead of a
				// result object. If it throws, the catch below turns the exception into an error
				// result. Either way the manager is not called.
				return null;
			}
			// instanceof rejects null and every value that is not already a Java String, so each
			// id must arrive as a String. The checks run in parameter order, and the first failing
			// one decides the outcome with the shared code IMW.SRV.ERR.2200.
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
			// These casts cannot fail, because each argument was checked above.
			java.lang.String flowVersionIdConvert = ((String)flowVersionId);
			java.lang.String contentsVersionIdConvert = ((String)contentsVersionId);
			java.lang.String routeVersionIdConvert = ((String)routeVersionId);
			java.lang.String nodeIdConvert = ((String)nodeId);
			java.lang.String localeIdConvert = ((String)localeId);
			// The count comes back as a primitive int and is boxed before conversion. For example,
			// 3 becomes Integer 3, which javaBeanToJS turns into the script value placed in the
			// success result.
			int ret = 0;
			// FlowDataManager呼び出し。
			ret = manager.getNodeAttributeCooperationDataCountWithLocale(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, nodeIdConvert, localeIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Counts cooperation data matched by attribute type and key only, with no flow, version or
	 * node ids involved. Both arguments must be Strings.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Same as the attribute count above, narrowed further by a value that must also be a String.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Accepts either one model object or an array of them. The shape of the argument picks which
	 * manager overload is called.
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
			// Strings, numbers, null and other non-object values are rejected here, before any
			// conversion is tried.
			if( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// 引数が不正です
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// FlowDataManager呼び出し。
			if(models instanceof NativeArray){
				jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[] modelsConvert = (jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel[].class);
				manager.createNodeAttributeCooperationData(modelsConvert);
			}else{
				// A plain script object becomes a single model. If the conversion throws, the
				// catch below reports it and the manager is not called.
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
	 * Same argument handling as create: an array goes to the array overload, a single object to
	 * the single-model overload.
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
	 * Same argument handling as create, calling the delete overloads.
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
	 * Returns the branch union detail models of one route version, identified by four String ids,
	 * converted to script form inside the success result.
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
			// The array is passed to javaBeanToJS exactly as the manager returned it; no extra
			// handling is applied here.
			jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel[] ret = null;
			// FlowDataManager呼び出し。
			ret = manager.getBranchUnionDetailData(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
			// 戻り値のJavaスクリプトの変換
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Same as getBranchUnionDetailData, narrowed to one node; nodeId must also be a String.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Count form of getBranchUnionDetailData. The int is boxed and converted the same way as the
	 * other counts.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Count form of getBranchUnionDetailDataWithNode, taking the same five String ids.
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
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}catch(Exception e) {
			// 失敗結果の記述
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}
	/**
	 * Same dispatch as createNodeAttributeCooperationData, but the argument is converted to
	 * BranchUnionDetailDataModel or an array of it.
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
	 * Same shape as createBranchUnionDetailData, calling the update overloads.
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
	 * Same shape as createBranchUnionDetailData, calling the delete overloads.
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

}
