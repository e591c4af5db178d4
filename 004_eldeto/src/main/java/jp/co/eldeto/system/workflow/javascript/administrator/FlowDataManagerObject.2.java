package jp.co.eldeto.system.workflow.javascript.administrator;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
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
 * Exposes flow data and flow detail data operations to scripts, converting
 * script arguments to Java beans and wrapping the results for the caller.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	/**
	 * Transient, so it is not written when this object is serialized and reads back as null. Every
	 * method tests it before anything else and hands IMW.SRV.ERR.2266 to the dispatcher instead of
	 * calling through it.
	 */
	private transient FlowDataManager manager = null;

	/**
	 * ワークフロー管理系データの更新処理を行います。<br>
	 *
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateFlowDataFamily(Object models){
		Scriptable objRet = null;

		try {
			// The manager test runs before any argument test, so with no manager the caller gets
			// 2266 even when the arguments are also wrong. The null return is reached only if the
			// dispatcher returns normally; an Exception it throws is caught below and becomes an
			// error result.
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			// Null, strings and numbers fail both instanceof tests and are rejected with 2200.
			// Only script objects and script arrays get past this guard.
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Arrays are tested first. An array becomes FlowDataModel[] for the array overload;
			// any other accepted object is converted as one FlowDataModel.
			if(models instanceof NativeArray){
				// The cast relies on jsToJavaBean returning the requested type. A mismatch throws
				// ClassCastException, which the catch below turns into an error result.
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.updateFlowDataFamily(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.updateFlowDataFamily(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Past the guards this is always a success or an error result, never null.
		return objRet;
	}

	/**
	 * ワークフロー管理系のデータを削除します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_deleteFlowDataFamily(Object models){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Same array or single split as in updateFlowDataFamily, here routed to the matching
			// delete overload.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.deleteFlowDataFamily(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.deleteFlowDataFamily(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ワークフロー管理系データを補正して登録します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_createFlowDataWithAdjust(Object models){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Same array or single split, routed to the matching createFlowDataWithAdjust
			// overload.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.createFlowDataWithAdjust(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.createFlowDataWithAdjust(modelsConvert);
			}


			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * ワークフロー管理系データを補正して更新します。<br>
	 * @param models ワークフロー管理系データの情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_updateFlowDataWithAdjust(Object models){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// Same array or single split, routed to the matching updateFlowDataWithAdjust
			// overload.
			if(models instanceof NativeArray){
				FlowDataModel[] modelsConvert = (FlowDataModel[])JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);
				manager.updateFlowDataWithAdjust(modelsConvert);
			}else{
				FlowDataModel modelsConvert = (FlowDataModel)JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);
				manager.updateFlowDataWithAdjust(modelsConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを条件指定して取得します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataList(Object flowId, Object condition){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				// Only a java.lang.String passes. Null or any other script value is rejected with
				// 2200 before the manager is called.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				// The condition must be a script object. A script array also reaches conversion
				// here, because the guard tests only ScriptableObject.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			// Conversion runs only after every type check has passed, so a rejected call never
			// builds a search condition.
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

			FlowDetailDataModel[] ret = manager.getFlowDetailDataList(flowIdConvert, conditionConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			// Any Exception, including a failed bean conversion or a bad cast above, becomes an
			// error result instead of reaching the script. Throwables that are not Exceptions
			// still propagate.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * アクセス権のあるフロー詳細情報を対象エントリ情報と条件指定して取得します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @param models 対象エントリ情報
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithAccessAuth(Object flowId, Object condition, Object models){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDetailDataModel[] ret = null;
			// An array of entries becomes TargetModel[]; any other accepted object is converted as
			// one TargetModel, and each goes to its own overload.
			if(models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getFlowDetailDataListWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
			}else{
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getFlowDetailDataListWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * アクセス権のあるフロー詳細情報のロールIDと条件指定して取得します。<br>アクセス権の有無はロールIDで指定します。<br>
	 * @param flowId フローID
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @param accessRoles ロールID群
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithAccessRole(Object flowId, Object condition, Object accessRoles){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);
			FlowDetailDataModel[] ret = null;
			// An array of role IDs becomes String[]. Any other accepted object is converted to a
			// single String, not to a one-element array, and goes to the single-role overload.
			if(accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getFlowDetailDataListWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
			}else{
				// The cast assumes jsToJavaBean yields a String for a plain script object. If it
				// does not, ClassCastException is caught below.
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getFlowDetailDataListWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * 全フローのフロー詳細情報を条件指定して取得します。<br>
	 * @param condition データの絞込み条件を格納したオブジェクト
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListForAllFlow(Object condition){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

			// Unlike the other lookups, there is no flow ID here, so the condition object alone
			// limits the result.
			FlowDetailDataModel[] ret = manager.getFlowDetailDataListForAllFlow(conditionConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithLocale(Object flowId, Object localeId){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The locale ID gets the same strict String check as the flow ID. A null locale is
			// rejected, not passed on as a default.
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;

			FlowDetailDataModel[] ret = manager.getFlowDetailDataListWithLocale(flowIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づく各バージョンのフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListFamilyWithLocale(Object flowId, Object localeId){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;

			FlowDetailDataModel[] ret = manager.getFlowDetailDataListFamilyWithLocale(flowIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づくフロー詳細データを多言語対応でバージョン管理ステータスの条件を元に取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @param versionStatuses バージョン管理ステータス
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListWithLocaleAndVersionStatuses(Object flowId, Object localeId, Object versionStatuses){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDetailDataModel[] ret = null;
			// An array of statuses becomes String[]. Any other accepted object is converted to one
			// String and goes to the single-status overload.
			if(versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);
				ret = manager.getFlowDetailDataListWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}else{
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);
				ret = manager.getFlowDetailDataListWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * フローIDに紐づく各バージョンのフロー詳細データを多言語対応でバージョン管理ステータスの条件を元に取得します。
	 * @param flowId フローID
	 * @param localeId 多言語ID
	 * @param versionStatuses バージョン管理ステータス
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(Object flowId, Object localeId, Object versionStatuses){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String localeIdConvert = (String)localeId;
			FlowDetailDataModel[] ret = null;
			// Same array or single split as the non-family variant, routed to the family lookup.
			if(versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);
				ret = manager.getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}else{
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);
				ret = manager.getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(flowIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * バージョンに紐づくフロー詳細データを取得します。
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailData(Object flowId, Object flowVersionId){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;

			// The result is an array even though one version is named, so the script receives a
			// list.
			FlowDetailDataModel[] ret = manager.getFlowDetailData(flowIdConvert, flowVersionIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * バージョンに紐づくフロー詳細データを多言語対応で取得します。
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param localeId 多言語ID
	 * @return Scriptable 処理結果
	 */
	public Scriptable jsFunction_getFlowDetailDataWithLocale(Object flowId, Object flowVersionId, Object localeId){
		Scriptable objRet = null;

		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 引数の種別チェック
			if(!(flowId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(flowVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			String flowIdConvert = (String)flowId;
			String flowVersionIdConvert = (String)flowVersionId;
			String localeIdConvert = (String)localeId;

			// Unlike getFlowDetailData, this overload returns a single model, so the script
			// receives one converted object and not a list.
			FlowDetailDataModel ret = manager.getFlowDetailDataWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);

			// スクリプトに返す結果の準備
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));

		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
