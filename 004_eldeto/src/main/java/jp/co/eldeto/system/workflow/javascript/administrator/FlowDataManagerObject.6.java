package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Exposes JavaScript-callable functions that read, create, update and delete
 * flow cooperation data and flow cooperation detail data by delegating to the
 * underlying FlowDataManager.
 */
public class FlowDataManagerObject extends ScriptableObject
implements Serializable
{
	/**
	 * データ作成・参照・管理マネージャクラス
	 */
	private transient FlowDataManager manager = null;

	/**
	 * [protected] フローデータを取得します。
	 */
	public Scriptable jsFunction_getFlowCooperationDataCount(Object flowId, //フローの id
															 Object flowVersionId, //フローバージョンの id
															 Object contentsVersionId, //コンテンツバージョンの id
															 Object routeVersionId) //ルートバージョンの id
	{
		// objRet is left null only on the early-return paths. Every path that reaches the end
		// assigns either a success or an error result.
		Scriptable objRet = null;
		try
		{
			// A missing manager is checked before any argument, so it is reported with
			// IMW.SRV.ERR.2266 even when the arguments are also invalid. The field is transient,
			// so a deserialized instance holds null here until it is assigned again.
			if(manager == null)
			{
				// This call sits inside the try, so an Exception thrown by the dispatcher is
				// caught below and returned as an error result. The following return null is
				// reached only if the dispatcher returns normally.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// instanceof is false for null and for any non-String value such as a script number,
			// so these are rejected with IMW.SRV.ERR.2200. An empty string passes and is forwarded
			// as is.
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
			// These casts cannot fail because every argument passed its String check above.
			String flowIdConvert = (String)flowId; //フローの id
			String flowVersionIdConvert = (String)flowVersionId; //フローバージョンの id
			String contentsVersionIdConvert = (String)contentsVersionId; //コンテンツバージョンの id
			String routeVersionIdConvert = (String)routeVersionId; //ルートバージョンの id

			int ret = manager.getFlowCooperationDataCount(flowIdConvert,
														  flowVersionIdConvert,
														  contentsVersionIdConvert,
														  routeVersionIdConvert);
			// The int count is boxed so it can go through the bean conversion. For example, a
			// count of 3 becomes Integer 3 and is then wrapped as the success payload.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			// Any Exception from the manager or from the conversion is turned into an error result
			// instead of propagating to the calling script. Throwables that are not Exceptions are
			// not caught here.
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
		Scriptable objRet = null;
		try
		{
			// The checks run in the same order as in the four-argument count: the manager first,
			// then each argument left to right, stopping at the first failure.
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
			// The type-filtered variant adds a fifth argument, the cooperation type, which is
			// validated the same way. A null type is rejected rather than treated as "no filter".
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

			int ret = manager.getFlowCooperationDataCountWithType(flowIdConvert,
																  flowVersionIdConvert,
																  contentsVersionIdConvert,
																  routeVersionIdConvert,
																  cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
				// The conversion result is cast to the model array type. If the conversion yields
				// another type, the ClassCastException is caught below and returned as an error
				// result.
				FlowCooperationDataModel[] modelsConvert = (FlowCooperationDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel[].class);
				manager.createFlowCooperationData(modelsConvert);
			} else {
				FlowCooperationDataModel modelsConvert = (FlowCooperationDataModel)JavaScriptUtility.jsToJavaBean(models, FlowCooperationDataModel.class);
				manager.createFlowCooperationData(modelsConvert);
			}

			// No payload is returned. Success means only that the manager call returned without
			// throwing.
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
				// Update follows the same single-or-array dispatch as create, so the accepted
				// input shapes stay identical across the three operations.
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
				// Delete takes full models rather than ids, converted the same way as for create
				// and update.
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
				// The Family variants share the same argument handling as the plain ones. Any
				// difference in behaviour comes only from the manager method called.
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
		Scriptable objRet = null;
		try
		{
			// Read methods validate all four ids before querying. A null id is never passed to the
			// manager from this object.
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

			FlowCooperationDetailDataModel[] ret = manager.getFlowCooperationDetailData(flowIdConvert,
																						flowVersionIdConvert,
																						contentsVersionIdConvert,
																						routeVersionIdConvert);
			// The model array is converted as a whole and wrapped as the success payload, without
			// being boxed the way the counts are.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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

			// Same as the four-argument read, with the cooperation type added as the final filter
			// argument.
			FlowCooperationDetailDataModel[] ret = manager.getFlowCooperationDetailDataWithType(flowIdConvert,
																								flowVersionIdConvert,
																								contentsVersionIdConvert,
																								routeVersionIdConvert,
																								cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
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

			// Counting detail data uses the same four-id validation as reading it, so a count and
			// a read given the same arguments are checked identically.
			int ret = manager.getFlowCooperationDetailDataCount(flowIdConvert,
																flowVersionIdConvert,
																contentsVersionIdConvert,
																routeVersionIdConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
			// The result is an int count, boxed and wrapped just like the non-detail counts.
			int ret = manager.getFlowCooperationDetailDataCountWithType(flowIdConvert,
																		flowVersionIdConvert,
																		contentsVersionIdConvert,
																		routeVersionIdConvert,
																		cooperationTypeConvert);
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
				// Detail data uses its own model class. Passing flow cooperation data here
				// converts into FlowCooperationDetailDataModel, and any conversion failure is
				// caught and returned as an error result.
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

}
