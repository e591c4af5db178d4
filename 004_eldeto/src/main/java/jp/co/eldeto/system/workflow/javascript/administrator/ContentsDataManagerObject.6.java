package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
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
 * Script-facing wrapper over ContentsDataManager. Each jsFunction_ method checks the manager and
 * its argument types, converts the script values to Java beans, calls the manager method of the
 * same name, and wraps the outcome with WorkflowJsUtil as either a success or an error result.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {

	/**
	 * オブジェクト操作クラス
	 */
	private transient ContentsDataManager manager = null;

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithAccessAuth)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param models 対象情報モデル
	 * 					JavaScript型 : Object or Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataListModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithAccessAuth(Object contentsId, Object contentsVersionId, Object condition, Object models) {
		// This stays null only on the early returns below. Every path through the try or the catch
		// assigns it.
		Scriptable objRet = null;

		// The manager check and the type checks sit inside the try. If dispatchException throws,
		// the catch turns that into an error result. If it returns normally, the caller gets null
		// instead of a result object.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// A single object or an array is accepted. Any other value, including a string or a
			// number, is rejected before conversion.
			if ( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			// The condition is converted only after all type checks pass. A conversion failure
			// therefore reaches the catch as an error result, not as an ERR.2200 code.
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataListModel[] ret = null;
			// NativeArray is tested before falling back to the single-object form. If NativeArray
			// is also a ScriptableObject, reversing the order would send arrays down the single
			// TargetModel path.
			if ( models instanceof NativeArray ) {
				// An array argument selects the TargetModel[] overload of the manager method. The
				// else branch selects the single TargetModel overload.
				TargetModel[] targetModelConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			} else {
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessAuth(contentsIdConvert, contentsVersionIdConvert, conditionConvert, targetModelConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithAccessRole)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param accessRoles アクセスロール配列
	 * 					JavaScript型 : Object や Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataListModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithAccessRole(Object contentsId, Object contentsVersionId, Object condition, Object accessRoles) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// The checks follow the same order as the auth variant: manager first, then each argument
		// in parameter order. The first failure decides the reported code.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The single-role form must be a ScriptableObject. A plain script string primitive
			// does not pass this check.
			if ( !((accessRoles instanceof ScriptableObject) || (accessRoles instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataListModel[] ret = null;
			// NativeArray is tested first so that arrays reach the String[] overload rather than
			// the single-String conversion.
			if ( accessRoles instanceof NativeArray ) {
				String[] accessRolesConvert = (String[])(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessRole(contentsIdConvert, contentsVersionIdConvert, conditionConvert, accessRolesConvert);
			} else {
				// A non-array value is converted to one String and sent to the single-role
				// overload of the manager method.
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithAccessRole(contentsIdConvert, contentsVersionIdConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報取得(getContentsMailTemplateDataWithLocale)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param localeId ロケールID
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Object(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataWithLocale(Object contentsId, Object contentsVersionId, Object mailId, Object mailType, Object localeId) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// All five identifiers must be strings. The first one that is not stops the call with
		// ERR.2200.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(localeId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			// These casts cannot fail, because each value passed its instanceof String check
			// above.
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailIdConvert = (String)mailId;
			String mailTypeConvert = (String)mailType;
			String localeIdConvert = (String)localeId;

			// 業務メソッド呼び出し
			ContentsMailTemplateDataModel ret = manager.getContentsMailTemplateDataWithLocale(contentsIdConvert, contentsVersionIdConvert, mailIdConvert, mailTypeConvert, localeIdConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// The manager's model is converted by javaBeanToJS. Whatever that conversion makes of a
		// null model is what the caller receives.
		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataCount)
	 * 
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataCount(Object mailId) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// This count takes only the mail ID, unlike the versioned count further down.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				// The int count is boxed and converted with javaBeanToJS, so the caller receives a
				// script Number.
				return null;
			}

			// パラメータ変換
			String mailIdConvert = (String)mailId;

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataCount(mailIdConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataCountWithVersionId)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailId メールID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataCountWithVersionId(Object contentsId, Object contentsVersionId, Object mailId, Object mailType) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// The checks run in parameter order, and the first non-string argument is reported as
		// ERR.2200.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			// These casts cannot fail, because each value passed its instanceof String check
			// above.
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailIdConvert = (String)mailId;
			String mailTypeConvert = (String)mailType;

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataCountWithVersionId(contentsIdConvert, contentsVersionIdConvert, mailIdConvert, mailTypeConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithCondition)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithCondition(Object contentsId, Object contentsVersionId, Object mailType, Object condition) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// This method returns ContentsMailTemplateDataModel[], not the list-model array returned
		// by the access-auth and access-role variants.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The condition must be a script object so that jsToJavaBean can map it onto the
			// search condition bean.
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			// A conversion failure here reaches the catch and becomes an error result.
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);

			// 業務メソッド呼び出し
			ContentsMailTemplateDataModel[] ret = manager.getContentsMailTemplateDataListWithCondition(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}
	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithConditionAndAccessAuth)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param models 対象ユーザ情報モデル
	 * 					JavaScript型 : Object or Array(TargetModel)
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithConditionAndAccessAuth(Object contentsId, Object contentsVersionId, Object mailType, Object condition, Object models) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// Any exception from conversion or from the manager is caught below and returned as an
		// error result, not rethrown to the script.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// A single object or an array is accepted. Any other value, including null, is
			// rejected before conversion.
			if ( !((models instanceof ScriptableObject) || (models instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataModel[] ret = null;
			// NativeArray is tested first so that arrays reach the TargetModel[] overload rather
			// than the single TargetModel conversion.
			if ( models instanceof NativeArray ) {
				TargetModel[] accessRolesConvert = (TargetModel[])(TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			} else {
				// The single-object form is converted to one TargetModel for the matching
				// overload.
				TargetModel accessRolesConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessAuth(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ情報一覧取得(getContentsMailTemplateDataListWithConditionAndAccessRole)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @param accessRoles アクセスロール配列
	 * 					JavaScript型 : Object や Array of Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Array(contentsMailTemplateDataModel)
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListWithConditionAndAccessRole(Object contentsId, Object contentsVersionId, Object mailType, Object condition, Object accessRoles) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// The checks run in the same order as the other condition variants, with the role argument
		// checked last.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The single-role form must be a ScriptableObject. A plain script string primitive
			// does not pass this check.
			if ( !((accessRoles instanceof ScriptableObject) || (accessRoles instanceof NativeArray)) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);
			ContentsMailTemplateDataModel[] ret = null;
			// NativeArray is tested first so that arrays reach the String[] overload rather than
			// the single-String conversion.
			if ( accessRoles instanceof NativeArray ) {
				String[] accessRolesConvert = (String[])(String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessRole(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			} else {
				// A non-array value is converted to one String for the single-role overload.
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
				// 業務メソッド呼び出し
				ret = manager.getContentsMailTemplateDataListWithConditionAndAccessRole(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// This is the success or error result object, or null after an early return.
		return objRet;
	}

	/**
	 * コンテンツメールテンプレートデータ登録数取得(getContentsMailTemplateDataListCountWithCondition)
	 * 
	 * @param contentsId コンテンツID
	 * 					JavaScript型 : String
	 * @param contentsVersionId コンテンツバージョンID
	 * 					JavaScript型 : String
	 * @param mailType メールタイプ
	 * 					JavaScript型 : String
	 * @param condition コンテンツメールテンプレートデータ情報検索条件情報
	 * 					JavaScript型 : Object
	 * @return
	 * 		__result : 処理結果
	 * 			JavaScript型 : Boolean
	 * 	「成功」
	 * 		__ret  : 実行結果
	 * 			JavaScript型 : Number
	 * 	「失敗」
	 * 		__msg  : エラーコード
	 *	 		JavaScript型 : String
	 *		__msgDetail : エラー詳細情報
	 *			JavaScript型 : String
	 */
	public Scriptable jsFunction_getContentsMailTemplateDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object mailType, Object condition) {
		// This stays null only on the early returns below.
		Scriptable objRet = null;

		// This takes the same arguments as getContentsMailTemplateDataListWithCondition but
		// returns only the count.
		try {
			// オブジェクト操作クラスの存在チェック
			if ( manager == null ) {
				// オブジェクト無し例外をスローします。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			// 型チェック
			if ( !(contentsId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(contentsVersionId instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(mailType instanceof String ) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if ( !(condition instanceof ScriptableObject) ) {
				// 引数の型が適切でない
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// パラメータ変換
			String contentsIdConvert = (String)contentsId;
			String contentsVersionIdConvert = (String)contentsVersionId;
			String mailTypeConvert = (String)mailType;
			// A conversion failure here reaches the catch and becomes an error result.
			ContentsMailTemplateDataSearchConditionInfo conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, ContentsMailTemplateDataSearchConditionInfo.class);

			// 業務メソッド呼び出し
			int ret = manager.getContentsMailTemplateDataListCountWithCondition(contentsIdConvert, contentsVersionIdConvert, mailTypeConvert, conditionConvert);

			// 戻り値作成
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
		} catch ( Exception e ) {
			// 戻り値作成
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// On success the int count is returned as a script Number inside the success result.
		return objRet;
	}

}
