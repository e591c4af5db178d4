package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-facing wrapper over FlowDataManager. Every method ends in one of three ways: it
 * dispatches a WorkflowException and returns null when the manager is absent or an argument has
 * the wrong type; it returns a success result; or it returns an error result built from any
 * Exception thrown inside the try. The manager field is transient, so a deserialized instance
 * comes back with it null, and every call then takes the 2266 path until it is set again.
 */
@SuppressWarnings({ "serial", "deprecation" })
public class FlowDataManagerObject extends ScriptableObject implements Serializable {

	/** フローデータ管理クラス
	 */
	private transient FlowDataManager manager = null;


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
		// Stays null only on the early returns. Every other path assigns it in the try or the
		// catch before the final return.
		Scriptable objRet	= null;

		// The checks sit inside the try, so an exception thrown by dispatchException itself
		// becomes an error result instead of leaving this method.
		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				// Code 2266 marks a missing manager. It is checked before the argument, so a null
				// manager is reported even when the argument is also bad.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				// Returns null, not a result object. Script callers that only read the result
				// status must also test for null.
				return null;
			}

			//引数の型チェック
			if (!(routeTemplateId instanceof String))
			{
				// Any value that is not a Java String, including null or undefined from script, is
				// rejected with 2200 before the manager is called.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換
			String routeTemplateIdConvert = (String)routeTemplateId;

			//フロー詳細データ取得処理の呼び出し
			FlowDetailDataModel[] ret = this.manager.getFlowDetailDataWithRouteTemplate(routeTemplateIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));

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
		// On success the count is boxed with Integer.valueOf before javaBeanToJS, so 3 rows reach
		// the script as the object 3, not a primitive.
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				// Missing manager is reported with 2266 before the argument is looked at, as in
				// the other methods.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if (!(routeTemplateId instanceof String))
			{
				// Any non-String, including null, is rejected with 2200.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換
			String routeTemplateIdConvert = (String)routeTemplateId;

			//フロー詳細数取得処理の呼び出し
			int ret = this.manager.getFlowDetailDataCountWithRouteTemplate(routeTemplateIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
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
		Scriptable objRet	= null;

		try
		{
			//ﾏﾈｰｼﾞｬﾁｪｯｸ
			if (manager == null)
			{
				// Missing manager is reported with 2266 before the argument is looked at.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			//引数の型チェック
			if ( (models instanceof ScriptableObject == false) && (models instanceof NativeArray == false) )
			{
				// Only script objects and arrays pass. Null, strings and numbers get 2200. Both a
				// single model and an array are accepted, so a caller need not wrap one model in
				// an array.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//引数の変換とフロー詳細作成処理を呼び出す
			FlowDetailDataModel[] list;
			// An array is converted as a whole to FlowDetailDataModel[] and goes to the array
			// overload. Anything else that passed the check is converted as one model and goes to
			// the single-model overload.
			if(models instanceof NativeArray) {
				// A failed conversion throws into the catch and comes back as an error result, and
				// the manager is then not called.
				list = (FlowDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDetailDataModel[].class);
				// An empty script array still reaches the manager; no length check is made here.
				this.manager.createFlowDetailData(list);
			}
			else
			{
				// The converted model is passed as is; no field of it is checked here.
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
			// Same dispatch as createFlowDetailData: arrays go to the array overload, other script
			// objects to the single-model one.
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
			// Same dispatch as createFlowDetailData. Conversion errors skip the delete and come
			// back as an error result.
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
			// Same dispatch as createFlowDetailData, but it calls the family variant of the
			// manager.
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
			// Same dispatch as createFlowDetailData, but it calls the family variant of the
			// manager.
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
			// Same dispatch as createFlowDetailData, but it calls the family variant of the
			// manager.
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
			// Same dispatch as createFlowDetailData. Sequence adjustment is left to the manager's
			// WithAdjust method; nothing here touches sequence numbers.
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
			// Same dispatch as createFlowDetailData, calling the WithAdjust variant.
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
			// Same dispatch as createFlowDetailData, calling the WithAdjust variant.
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
				// flowId is checked before flowVersionId, and both failures use 2200, so the code
				// alone does not tell the caller which argument was wrong.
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
			// Both ids reach the manager unchanged. The returned array is converted with
			// javaBeanToJS for the success result.
			FlowHandleUserDataModel[] ret = this.manager.getFlowHandleUserData(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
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
				// Same order as getFlowHandleUserData: flowId first, then flowVersionId, both
				// failing with 2200.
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
			// The int is boxed below before conversion, as in
			// getFlowDetailDataCountWithRouteTemplate.
			int ret = this.manager.getFlowHandleUserDataCount(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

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
			// Arrays are converted to FlowHandleUserDataModel[] and use the array overload. Any
			// other script object is converted as one FlowHandleUserDataModel.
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
			// Same dispatch as createFlowHandleUserData.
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
			// Same dispatch as createFlowHandleUserData. Conversion errors skip the delete and
			// come back as an error result.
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
				// Same order as getFlowHandleUserData: flowId first, then flowVersionId, both
				// failing with 2200.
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
			// The returned FlowDefaultOrgzDataModel array is converted with javaBeanToJS for the
			// success result.
			FlowDefaultOrgzDataModel[] ret  = this.manager.getFlowDefaultOrgzData(flowIdConvert, flowVersionIdConvert);

			//処理結果の返却
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
		}
		catch (Exception e) {
			//例外ハンドリング処理
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
