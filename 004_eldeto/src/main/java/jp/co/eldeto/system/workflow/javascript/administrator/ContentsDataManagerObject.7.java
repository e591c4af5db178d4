package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataSearchConditionInfo;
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
 * Script-facing wrapper over ContentsDataManager. Every jsFunction_ method follows one pattern: it
 * checks the manager, checks the argument types, converts the script values to Java beans, calls
 * the manager and wraps the outcome with WorkflowJsUtil. Any exception thrown inside the try
 * block, including a failed bean conversion, comes back as an error result instead of propagating.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {

	/** コンテンツデータ担当 */
	private transient ContentsDataManager manager = null;

	/**
	 * メールテンプレート件数取得(担当者フィルタリング(条件指定)).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param mailType 通知種別
	 * @param condition メールテンプレート検索条件
	 * @param models メール受信モデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
			Object contentsId,
			Object contentsVersionId,
			Object mailType,
			Object condition,
			Object models){

		Scriptable objRet = null;
		try{
			// This check must come before any argument handling, because every later step
			// dereferences manager. The exception is dispatched inside the try block. If
			// dispatchException throws, the catch below turns it into an error result; if it
			// returns normally, the caller gets null instead of a result object.
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(mailType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Only script objects and script arrays are accepted. The shape decides which manager
			// overload is used below.
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert =
				(ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsMailTemplateDataSearchConditionInfo.class
				);
			// The count stays 0 only if neither manager call completes, and in that case the catch
			// replaces the result anyway.
			int ret = 0;
			// NativeArray is tested first so that arrays go to the TargetModel[] overload. Any
			// other script object is converted as a single TargetModel. If the order of the tests
			// changed, an array that is also a ScriptableObject would be converted as one bean.
			if( models instanceof NativeArray ){
				TargetModel[] targetModelConvert = 
					(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						targetModelConvert
					);
			} else {
				TargetModel targetModelConvert = 
					(TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessAuth(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						targetModelConvert
					);
			}
			// The int is boxed so that javaBeanToJS receives an object. For example, a count of 3
			// becomes Integer 3 and is returned to the script as the success value.
			objRet = WorkflowJsUtil.getSuccessResult(
					(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
				);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * メールテンプレート件数取得(権限フィルタリング(条件指定)).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param mailType 通知種別
	 * @param condition メールテンプレート検索条件
	 * @param accessRoles 権限
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithConditionAndAccessRole(
			Object contentsId,
			Object contentsVersionId,
			Object mailType,
			Object condition,
			Object accessRoles){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(mailType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// A role list may be given either as an array or as a single script value.
			if( !(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert =
				(ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsMailTemplateDataSearchConditionInfo.class
				);
			int ret = 0;
			// An array is converted to String[] for the multi-role overload. Any other script
			// object is converted as one String and passed to the single-role overload.
			if( accessRoles instanceof NativeArray ){
				String[] accessRolesConvert = 
					(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessRole(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						accessRolesConvert
					);
			} else {
				String accessRolesConvert = 
					(String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				ret = manager.getContentsMailTemplateDataListCountWithConditionAndAccessRole(
						contentsIdConvert, 
						contentsVersionIdConvert, 
						mailTypeConvert, 
						conditionConvert, 
						accessRolesConvert
					);
			}
			objRet = WorkflowJsUtil.getSuccessResult(
					(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
				);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ登録.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_createContentsRuleData(Object models){
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.createContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.createContentsRuleData(modelsConvert);
			}
			// The success result carries no value. Only the absence of an exception from the
			// manager marks the create as done.
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ更新.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_updateContentsRuleData(Object models){
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.updateContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.updateContentsRuleData(modelsConvert);
			}
			// The success result carries no value. Only the absence of an exception from the
			// manager marks the update as done.
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ削除.
	 * @param models ルールモデル(s)
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_deleteContentsRuleData(Object models){
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(models instanceof ScriptableObject) && !(models instanceof NativeArray) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			if( models instanceof NativeArray ){
				ContentsRuleDataModel[] modelsConvert = 
					(ContentsRuleDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				manager.deleteContentsRuleData(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = 
					(ContentsRuleDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				manager.deleteContentsRuleData(modelsConvert);
			}
			// The success result carries no value. Only the absence of an exception from the
			// manager marks the delete as done.
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ一覧情報取得.
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataList(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The condition must be a script object. It is converted to
			// ContentsRuleDataSearchConditionInfo through bean mapping, so the object's property
			// names must match the bean's.
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			ContentsRuleDataListModel[] ret = manager.getContentsRuleDataList(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			// The manager's array is converted as a whole and returned as the success value.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ取得(ロケール指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param ruleId ルールID
	 * @param localeId ロケールID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataWithLocale(
			Object contentsId,
			Object contentsVersionId,
			Object ruleId,
			Object localeId){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(ruleId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The locale ID is type-checked like the other IDs. Its content is passed through
			// unchecked to the manager.
			if( !(localeId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String ruleIdConvert = (String)ruleId;
			String localeIdConvert = (String)localeId;
			
			// エンジン呼び出し
			ContentsRuleDataModel ret = manager.getContentsRuleDataWithLocale(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					ruleIdConvert, 
					localeIdConvert
				);
			// Whatever the manager returns, including null, is converted and wrapped as the
			// success value.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ件数取得.
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param ruleId ルールID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataCount(
			Object contentsId,
			Object contentsVersionId,
			Object ruleId){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(ruleId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String ruleIdConvert = (String)ruleId;
			
			// エンジン呼び出し
			int ret =manager.getContentsRuleDataCount(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					ruleIdConvert
				);
			// The int is boxed before conversion, the same way as in the other count methods.
			objRet = WorkflowJsUtil.getSuccessResult(
				(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ取得(条件指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataListWithCondition(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The condition must be a script object. It is converted to
			// ContentsRuleDataSearchConditionInfo through bean mapping.
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			ContentsRuleDataModel[] ret = manager.getContentsRuleDataListWithCondition(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			// The manager's array of rule models is converted as a whole and returned as the
			// success value.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * ルールデータ件数取得(条件指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param condition ルール情報検索条件
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsRuleDataListCountWithCondition(
			Object contentsId,
			Object contentsVersionId,
			Object condition){
		
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Apart from the manager call and the int result, this method takes the same arguments
			// and checks as the list-with-condition method.
			if( !(condition instanceof ScriptableObject) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsRuleDataSearchConditionInfo conditionConvert =
				(ContentsRuleDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
					condition, 
					ContentsRuleDataSearchConditionInfo.class
				);
			
			// エンジン呼び出し
			int ret = manager.getContentsRuleDataListCountWithCondition(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					conditionConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}

	/**
	 * IMBox通知テンプレート件数取得.
	 * @param imBoxId IMBox管理ID
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataCount(
			Object imBoxId){

		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(imBoxId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String imBoxIdConvert = (String)imBoxId;
			
			// エンジン呼び出し
			int ret = manager.getContentsImBoxTemplateDataCount(
					imBoxIdConvert
				);
			objRet = WorkflowJsUtil.getSuccessResult(
				(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * IMBox通知テンプレート件数取得(コンテンツバージョンID指定).
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param imBoxId IMBox管理ID
	 * @param imBoxType IMBox種別
	 * @return 成功/失敗時の結果
	 */
	public Scriptable jsFunction_getContentsImBoxTemplateDataCountWithVersionId(
			Object contentsId,
			Object contentsVersionId,
			Object imBoxId,
			Object imBoxType){
	
		Scriptable objRet = null;
		try{
			if (manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if( !(contentsId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(contentsVersionId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if( !(imBoxId instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// All four identifiers must be strings. A missing argument arrives as a non-string
			// value and is rejected here.
			if( !(imBoxType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			// 引数変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String imBoxIdConvert = (String)imBoxId;
			String imBoxTypeConvert = (String)imBoxType;
			
			// エンジン呼び出し
			int ret = manager.getContentsImBoxTemplateDataCountWithVersionId(
					contentsIdConvert, 
					contentsVersionIdConvert, 
					imBoxIdConvert, 
					imBoxTypeConvert
				);
			// The count is boxed and converted, the same way as in the other count methods.
			objRet = WorkflowJsUtil.getSuccessResult(
				(Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret))
			);
		}
		catch(Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
	
		return objRet;
	}

}
