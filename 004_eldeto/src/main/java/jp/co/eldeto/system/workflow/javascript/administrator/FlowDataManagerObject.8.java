package jp.co.eldeto.system.workflow.javascript.administrator;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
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
 * Exposes the flow data manager's functions to JavaScript, forwarding
 * validated arguments to the flow data manager.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable
{
	// [ fields ] =================================================================================================

	/** マネージャ */
	private transient FlowDataManager manager = null;

	// [ JavaScript fanction ] =========================================================================================================

	public Scriptable jsFunction_getNodeCooperationDataFamilyWithNodeAndAdjust(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object nodeId, Object localeId)
	{
		// Returns a success result wrapping the model converted by javaBeanToJS, or an error
		// result for any exception thrown after the checks. A failed precondition check does not
		// produce a result object: it dispatches its error and returns null.
		Scriptable    objRet = null;
		try{
			// This is checked before any argument, so a missing manager reports IMW.SRV.ERR.2266
			// even when the arguments are also invalid. The field is transient, so an instance
			// restored through Java serialization has a null manager and stops here.
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// instanceof is false for null, so a null or missing argument is rejected with
			// IMW.SRV.ERR.2200 just like a value of another type. The arguments are checked in
			// order and the first failure ends the call.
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
			// These casts cannot throw, since each argument already passed its instanceof String
			// check.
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
			// Only Exception is caught, so an Error still propagates to the script engine. This
			// path covers exceptions from the manager and from result conversion. The null returns
			// above bypass it unless dispatchException itself throws.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Counts by flowId and flowVersionId only. The int result is boxed and converted with
	 * javaBeanToJS, like the models in the other getters. The manager and argument checks return
	 * null on failure, as in the other methods.
	 */
	public Scriptable jsFunction_getNodeCooperationDataListCount(Object flowId, Object flowVersionId)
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
	 * Same as getNodeCooperationDataListCount, but nodeId must also be a String and is passed
	 * through to narrow the count.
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
	 * Counts by all four identifiers, whereas getNodeCooperationDataListCount uses only flowId and
	 * flowVersionId. Any non-String argument, including null, returns null after dispatching
	 * IMW.SRV.ERR.2200.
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
	 * Same as getNodeCooperationDataCount, with nodeId also required to be a String.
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
	 * Accepts either a single model object or an array of them, and passes each form to the
	 * matching manager overload. On success the result carries no payload. Any conversion or
	 * manager exception becomes an error result.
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
			
			// This rejects only values that are neither a ScriptableObject nor a NativeArray, so
			// strings, numbers and null fail here with IMW.SRV.ERR.2200. The NativeArray branch
			// below is tested first, so arrays are converted as NodeCooperationDataModel[]. Every
			// other accepted value is converted as a single NodeCooperationDataModel.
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
	 * Same argument handling as createNodeCooperationData: an array goes to the array overload of
	 * updateNodeCooperationData, and any other script object goes to the single-model overload. On
	 * success the result carries no payload.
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
	 * Same argument handling as createNodeCooperationData, calling the deleteNodeCooperationData
	 * overloads. On success the result carries no payload.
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
	 * Family counterpart of createNodeCooperationData. Arrays and single objects are routed to
	 * separate createNodeCooperationDataFamily overloads after the same type check.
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
	 * Family counterpart of updateNodeCooperationData, with the same array-first routing and the
	 * same null return on a failed check.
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
	 * Family counterpart of deleteNodeCooperationData, with the same array-first routing and the
	 * same null return on a failed check.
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
	 * Returns the detail models for the four identifiers as a converted array inside a success
	 * result. All four identifiers must be Strings; null is rejected like any other type.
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
	 * Same as getNodeCooperationDetailData, with nodeId also required to be a String and passed
	 * through.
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

}
