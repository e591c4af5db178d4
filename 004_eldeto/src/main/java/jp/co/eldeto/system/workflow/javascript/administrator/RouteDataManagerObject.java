/*
 * Makes a RouteDataManager available to server-side JavaScript as a host object whose script-side
 * class name is RouteDataManager. A script creates it with new, optionally passing a login group
 * ID, and the JS constructor decides whether a manager is built at all. Every jsFunction_ method
 * then works through that one manager field. Each function follows the same path: confirm the
 * manager exists, type-check the raw script arguments with instanceof, convert script objects to
 * Java beans where needed, call the matching manager method, and wrap the outcome with
 * WorkflowJsUtil. A script therefore gets one of three results: null after a dispatched validation
 * error, a success result (carrying converted data for the getters), or an error result built from
 * any thrown exception.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * RouteDataManagerオブジェクト
 *
 */
public class RouteDataManagerObject extends ScriptableObject implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = -2739102843491551309L;

	/** クラス名 */
	private static final String CLASS_NAME = "RouteDataManager";

	/** JavaBeanオブジェクト */
    private transient RouteDataManager manager = null;

    /**
	 * コンストラクタ
	 */
	public RouteDataManagerObject() {
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	private RouteDataManagerObject(String loginGroupId) {
		// Only jsConstructor reaches this private constructor, and only for zero arguments or one
		// String, so these are the only objects that get a manager. In the zero-argument case
		// loginGroupId is null. Because manager is transient, a Java-deserialized instance has
		// null here and behaves like one built by the public no-arg constructor.
		this.manager = new RouteDataManager(loginGroupId);
	}

	// 【コンストラクタ関数】
	// RouteDataManager([String]) *アクセス可能
	/**
	 * JSコンストラクタ関数
	 *@param cx Contextオブジェクト
	 *@param args 引数
	 *@param ctorObj コンストラクタ関数オブジェクト
	 *@param inNewExpr new式で呼び出された場合はtrue
	 *@return JavaScriptオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called without new (inNewExpr false), the constructor function returns null instead of
		// building an object.
		if(!inNewExpr){
			return null;
		}

        // The try only matters for the one-argument path, where jsToJavaBean can throw. Each of
        // the five caught exceptions falls back to the public no-arg constructor, so a failed
        // conversion still yields an object rather than aborting the new expression.
        try{
			// Example: new RouteDataManager() arrives with args.length 0 and gets a manager whose
			// login group ID is null.
			if (args.length == 0) {
				return new RouteDataManagerObject(null);
			}
			else if (args.length == 1 && args[0] instanceof String) {
				// Example: new RouteDataManager('grp') has one String argument, which goes through
				// jsToJavaBean to String before a manager is built for login group 'grp'.
				return new RouteDataManagerObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}
			else {
                // Any other argument shape, such as two arguments or a single number, yields an
                // object whose manager stays null. That object is still returned, so the problem
                // only shows later, when each function dispatches the manager-missing error and
                // returns null.
                return new RouteDataManagerObject();
			}
		} catch (IllegalConversionException e) {
            // A conversion failure ends the same way as a wrong argument shape: the script gets an
            // object whose jsFunction_ methods all stop at their null-manager check.
            return new RouteDataManagerObject();
		} catch (IOException e) {
            return new RouteDataManagerObject();
		} catch (InstantiationException e) {
            return new RouteDataManagerObject();
		} catch (IllegalAccessException e) {
            return new RouteDataManagerObject();
		} catch (IntrospectionException e) {
            return new RouteDataManagerObject();
		}
	}

	// 【定数定義】
	/**
	 * RouteDataManagerクラスのインスタンス化
	 *@type static *アクセス可能
	 */
	public static void jsConst_RouteDataManager(){}

	/**
	 * RouteDataManagerクラスのインスタンス化(引数あり)
	 *@type static *アクセス可能
	 *@param loginGroupId ログイングループID
	 */
	public static void jsConst_RouteDataManager(String loginGroupId){}

	/*
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		// Returns the fixed script-side name RouteDataManager rather than the Java class name
		// RouteDataManagerObject.
		return CLASS_NAME;
	}

	// getRouteDataList(RouteDataSearchConditionInfo) *アクセス可能
	/**
	 * ルートデータの一覧をRouteDataSearchConditionInfoで指定した条件を基に取得します。
	 *@param condition ルートデータの検索条件
	 *@return ルートデータの一覧（ルートデータの配列）
	 */
	public Scriptable jsFunction_getRouteDataList(Object condition) {
		// objRet only ever holds the success or error wrapper. The validation exits below bypass
		// it and return null directly, so a missing manager or a bad argument gives the script
		// null, never an error result.
		Scriptable objRet = null;

		try {
			// The manager is checked before any argument. An object made by the no-arg
			// constructor, by a fallback in jsConstructor, or by deserialization has no manager,
			// so the error is dispatched and nothing else runs.
			if(this.manager == null){
				// The dispatch call is inside the try, so if it throws an Exception, the catch at
				// the end turns that into an error result and this null return is never reached.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// jsToJavaBean builds a RouteDataSearchConditionInfo from the script object, and the
			// cast matches the class passed to it. Its checked exceptions are not declared by this
			// method; catch (Exception) absorbs them.
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);

			// メソッド結果:RouteDataModel[]
			RouteDataModel[] ret = this.manager.getRouteDataList(conditionConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			// Any Exception from the conversion, from the manager query, or from converting the
			// RouteDataModel[] back to script form becomes an error result instead of propagating.
			// A script must inspect the returned object rather than rely on its own try/catch.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataListWithAccessAuth(RouteDataSearchConditionInfo, [TargetModel]) *アクセス可能
	/**
	 * ルートデータの一覧(アクセス可能)をRouteDataSearchConditionInfoで指定した条件を基に取得します。
	 *@param condition ルートデータの検索条件
	 *@param models 対象となるユーザー、グループ情報（ユーザ、グループ情報の配列）
	 *@return ルートデータの一覧（アクセス可能）（ルートデータの配列）
	 */
	public Scriptable jsFunction_getRouteDataListWithAccessAuth(Object condition, Object models) {
		Scriptable objRet = null;

		try {
			// This is the same guard as in getRouteDataList. Because it runs before the argument
			// checks, with a null manager a bad condition or models argument is never reported.
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// TargetModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// condition is converted only after both arguments pass their checks, so a rejected
			// models argument never triggers a conversion.
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// TargetModel[]
			RouteDataModel[] ret = null;

			// The array test comes first and decides the overload. An array literal such as [a, b]
			// goes to getRouteDataListWithAccessAuth(condition, TargetModel[]), while a bare
			// object goes to the single-TargetModel overload.
			if (models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

				// メソッド結果:RouteDataModel[]
				ret = this.manager.getRouteDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}
			else {
				// On the single-object path the script object becomes one TargetModel, and the
				// manager's non-array overload is called, not the array overload with one element.
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

				// メソッド結果:RouteDataModel[]
				ret = this.manager.getRouteDataListWithAccessAuth(conditionConvert, targetModelConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			// Both branches share this catch, so a conversion failure on the array path and one on
			// the single path produce the same kind of error result.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataListWithAccessRole(RouteDataSearchConditionInfo, [String]) *アクセス可能
	/**
	 * ルートデータの一覧(指定利用者が使用可能)をRouteDataSearchConditionInfoで指定した条件を基に取得します。
	 *@param condition ルートデータの検索条件
	 *@param accessRoles 対象となる利用者コード（利用者コードの配列）
	 *@return ルートデータの一覧（指定利用者が使用可能）（ルートデータの配列）
	 */
	public Scriptable jsFunction_getRouteDataListWithAccessRole(Object condition, Object accessRoles) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// condition is converted before accessRoles, so if both are malformed, the condition's
			// conversion error is the one reported.
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// String[]
			RouteDataModel[] ret = null;

			// Example: ['r1', 'r2'] takes the String[] overload. 'r1', or any non-array script
			// object, falls to the else branch and is passed on as one String.
			if (accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);

				// メソッド結果:RouteDataModel[]
				ret = this.manager.getRouteDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}
			else {
				// Both the plain-string case and the non-array-object case go through jsToJavaBean
				// to String. If that conversion throws, the catch returns an error result instead
				// of the null used for rejected types.
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);

				// メソッド結果:RouteDataModel[]
				ret = this.manager.getRouteDataListWithAccessRole(conditionConvert, accessRolesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteData(String) *アクセス可能
	/**
	 * ルートデータ情報をルート識別子で取得します。
	 *@param routeId ルート識別子
	 *@return ルートデータ情報（ルートデータの配列）
	 */
	public Scriptable jsFunction_getRouteData(Object routeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// After the instanceof check a plain cast is enough, so no jsToJavaBean call is made
			// for this argument. Despite the singular name, the manager answers with a
			// RouteDataModel[], and that array is what the script receives in the success result.
			String routeIdConvert = (String)routeId;

			// メソッド結果:RouteDataModel[]
			RouteDataModel[] ret = this.manager.getRouteData(routeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataWithLocale(String, String) *アクセス可能
	/**
	 * ルートデータ情報をルート識別子とLocaleIDで取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ルートデータ情報
	 */
	public Scriptable jsFunction_getRouteDataWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both casts follow the checks above. Unlike getRouteData, the manager returns a
			// single RouteDataModel here, so the success result wraps one converted object rather
			// than an array.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDataModel
			RouteDataModel ret = this.manager.getRouteDataWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataFamily(String) *アクセス可能
	/**
	 * ルート識別子からファミリールートの一覧を取得します。
	 *@param routeId ルート識別子
	 *@return ファミリールートの一覧
	 */
	public Scriptable jsFunction_getRouteDataFamily(Object routeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The family query returns a RouteDataModel[], which javaBeanToJS converts as a whole
			// before it is wrapped.
			String routeIdConvert = (String)routeId;

			// メソッド結果:RouteDataModel[]
			RouteDataModel[] ret = this.manager.getRouteDataFamily(routeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataFamilyWithLocale(String, String) *アクセス可能
	/**
	 * ルート識別子およびロケールIDからファミリールートの情報を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ファミリールートの情報
	 */
	public Scriptable jsFunction_getRouteDataFamilyWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// With both IDs narrowed, the manager returns one RouteDataModel for the family in
			// that locale, not the array that getRouteDataFamily produces.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDataModel
			RouteDataModel ret = this.manager.getRouteDataFamilyWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataListCount(RouteDataSearchConditionInfo) *アクセス可能
	/**
	 * ルートデータの個数をRouteDataSearchConditionInfoで指定した条件を基に取得する。
	 *@param condition ルートデータの検索条件
	 *@return ルートデータの個数
	 */
	public Scriptable jsFunction_getRouteDataListCount(Object condition) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// After the conversion, the manager returns a primitive int. It is boxed to Integer
			// when passed to javaBeanToJS, and that converted number is what the success result
			// carries.
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);

			// メソッド結果:int
			int ret = this.manager.getRouteDataListCount(conditionConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			// On failure no count is produced, not even 0; the script receives only the error
			// result.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataListCountWithAccessAuth(RouteDataSearchConditionInfo, [TargetModel]) *アクセス可能
	/**
	 * ルートデータの個数(アクセス可能)をRouteDataSearchConditionInfoで指定した条件を基に取得します。
	 *@param condition ルートデータの検索条件
	 *@param models 対象となるユーザー、グループ情報（ユーザ、グループ情報の配列）
	 *@return ルートデータの個数（アクセス可能）
	 */
	public Scriptable jsFunction_getRouteDataListCountWithAccessAuth(Object condition, Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// TargetModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// TargetModel[]
			int ret = 0;

			// ret starts at 0, but both branches overwrite it. A 0 reaches the script only if the
			// manager itself returns 0; a throw skips straight to the catch.
			if (models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

				// メソッド結果:int
				ret = this.manager.getRouteDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}
			else {
				// The single-TargetModel path mirrors the list variant, so the same argument shape
				// picks the same kind of overload for the count as for the list.
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

				// メソッド結果:int
				ret = this.manager.getRouteDataListCountWithAccessAuth(conditionConvert, targetModelConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataListCountWithAccessRole(RouteDataSearchConditionInfo, [String]) *アクセス可能
	/**
	 * ルートデータの個数(指定利用者が使用可能)をRouteDataSearchConditionInfoで指定した条件を基に取得します。
	 *@param condition ルートデータの検索条件
	 *@param accessRoles 対象となる利用者コード（利用者コードの配列）
	 *@return ルートデータの個数（指定利用者が使用可能）
	 */
	public Scriptable jsFunction_getRouteDataListCountWithAccessRole(Object condition, Object accessRoles) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// String[]
			int ret = 0;

			// An array selects the String[] overload, and anything else that passed the check is
			// converted to one String. Example: 'r1' yields the single-String count.
			if (accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);

				// メソッド結果:int
				ret = this.manager.getRouteDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}
			else {
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);

				// メソッド結果:int
				ret = this.manager.getRouteDataListCountWithAccessRole(conditionConvert, accessRolesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataCount(String) *アクセス可能
	/**
	 * ルートデータ情報の個数をルート識別子で取得します
	 *@param routeId ルート識別子
	 *@return ルートデータ情報の個数
	 */
	public Scriptable jsFunction_getRouteDataCount(Object routeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The resulting count is a primitive int that is boxed before javaBeanToJS, as in
			// getRouteDataListCount.
			String routeIdConvert = (String)routeId;

			// メソッド結果:int
			int ret = this.manager.getRouteDataCount(routeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDataCountWithLocale(String, String) *アクセス可能
	/**
	 * ルートデータ情報の個数をルート識別子およびロケールIDで取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ルートデータ情報の個数
	 */
	public Scriptable jsFunction_getRouteDataCountWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both casts are covered by the instanceof checks above, so no ClassCastException can
			// arise here. The int count that follows is boxed for conversion.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:int
			int ret = this.manager.getRouteDataCountWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteData([RouteDataModel]) *アクセス可能
	/**
	 * ルート情報を追加します。
	 *@param models 追加するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Example: createRouteData([m1, m2]) converts to a RouteDataModel[] and makes one
			// manager call with the whole array, while createRouteData(m1) calls the single-model
			// overload.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteData(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.createRouteData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			// The payload-free getSuccessResult() is returned only when no Exception was thrown.
			// Any failure, including one from inside the manager call, comes back as an error
			// result.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteData([RouteDataModel]) *アクセス可能
	/**
	 * ルート情報を更新します。
	 *@param models 更新するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Arrays use the RouteDataModel[] overload of updateRouteData and other script objects
			// use the single-model overload. The choice rests only on instanceof NativeArray.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteData(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			// Because the success result carries no data, the script learns whether the update
			// went through only from which kind of wrapper it gets back.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRouteData([RouteDataModel]) *アクセス可能
	/**
	 * ルート情報を削除します。
	 *@param models 削除するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRouteData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// An array is converted in one jsToJavaBean call to RouteDataModel[], so if any
			// element cannot be converted, the whole call fails before deleteRouteData runs.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRouteData(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.deleteRouteData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteDataFamily([RouteDataModel]) *アクセス可能
	/**
	 * ルートファミリー情報を追加します。
	 *@param models 追加するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Arrays go to createRouteDataFamily(RouteDataModel[]) and single objects to
			// createRouteDataFamily(RouteDataModel).
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteDataFamily(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.createRouteDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteDataFamily([RouteDataModel]) *アクセス可能
	/**
	 * ルートファミリー情報を更新します。
	 *@param models 更新するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// In both branches the conversion happens before the manager call, so a malformed
			// model produces an error result without reaching updateRouteDataFamily.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteDataFamily(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRouteDataFamily([RouteDataModel]) *アクセス可能
	/**
	 * ルートファミリー情報を削除します。
	 *@param models 削除するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRouteDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The array path hands every converted model to deleteRouteDataFamily in one call,
			// while the single path passes just one model.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRouteDataFamily(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.deleteRouteDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteDataWithAdjust([RouteDataModel]) *アクセス可能
	/**
	 * ルート情報を調整付きで追加します。
	 *@param models 追加するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteDataWithAdjust(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Example: [m1] is still a NativeArray, so it goes to the RouteDataModel[] overload of
			// createRouteDataWithAdjust, not the single-model one.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteDataWithAdjust(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.createRouteDataWithAdjust(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			// The result has no payload even with adjustment, so a script cannot see the adjusted
			// values here and must read them back through a getter.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteDataWithAdjust([RouteDataModel]) *アクセス可能
	/**
	 * ルート情報を調整付きで更新します。
	 *@param models 更新するルート情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteDataWithAdjust(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The overload is chosen by instanceof NativeArray, as in the other write functions,
			// before updateRouteDataWithAdjust is called.
			if (models instanceof NativeArray){
				RouteDataModel[] modelsConvert = (RouteDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteDataWithAdjust(modelsConvert);
			}
			else {
				RouteDataModel modelsConvert = (RouteDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteDataWithAdjust(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataList(String, RouteDataSearchConditionInfo) *アクセス可能
	/**
	 * ルートの詳細情報一覧を取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo）
	 *@return ルートの詳細情報 （RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataList(Object routeId, Object condition) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// routeId is cast while condition is converted; the same RouteDataSearchConditionInfo
			// type used for route lists serves here to filter details within one route.
			String routeIdConvert = (String)routeId;
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);

			// メソッド結果:RouteDetailDataModel[]
			RouteDetailDataModel[] ret = this.manager.getRouteDetailDataList(routeIdConvert, conditionConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			// Errors from the conversion or from getRouteDetailDataList become an error result;
			// the converted RouteDetailDataModel[] is returned only on success.
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListWithAccessAuth(String, RouteDataSearchConditionInfo, [TargetModel]) *アクセス可能
	/**
	 * ルートの詳細情報一覧（アクセス可能）を取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo）
	 *@param models 対象となるユーザー、グループ情報（ユーザ、グループ情報の配列）
	 *@return ルートの詳細情報（アクセス可能） （RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataListWithAccessAuth(Object routeId, Object condition, Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// TargetModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			String routeIdConvert = (String)routeId;
			// condition is converted once, before the branch, and shared by both manager
			// overloads.
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// TargetModel[]
			RouteDetailDataModel[] ret = null;

			// models picks the overload exactly as in getRouteDataListWithAccessAuth, with routeId
			// passed ahead of the condition in either call.
			if (models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithAccessAuth(routeIdConvert, conditionConvert, targetModelConvert);
			}
			else {
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithAccessAuth(routeIdConvert, conditionConvert, targetModelConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListWithAccessRole(String, RouteDataSearchConditionInfo, [String]) *アクセス可能
	/**
	 * ルートの詳細情報一覧（指定利用者が使用可能）を取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo）
	 *@param accessRoles 対象となる利用者コード（利用者コードの配列）
	 *@return ルートの詳細情報（指定利用者が使用可能） （RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataListWithAccessRole(Object routeId, Object condition, Object accessRoles) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			String routeIdConvert = (String)routeId;
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// String[]
			RouteDetailDataModel[] ret = null;

			// Example: ['r1'] selects the String[] overload of
			// getRouteDetailDataListWithAccessRole, and 'r1' selects the single-String one.
			if (accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithAccessRole(routeIdConvert, conditionConvert, accessRolesConvert);
			}
			else {
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithAccessRole(routeIdConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListWithLocale(String, String) *アクセス可能
	/**
	 * ロケールが一致するルートの詳細情報一覧を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ルートの詳細情報 （RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataListWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// With only casts on this path, any error result comes from the manager call or from
			// converting the RouteDetailDataModel[] it returns.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDetailDataModel[]
			RouteDetailDataModel[] ret = this.manager.getRouteDetailDataListWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListFamilyWithLocale(String, String) *アクセス可能
	/**
	 * ロケールが一致するルートの詳細情報一覧（ファミリールート）を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ルートの詳細情報(ファミリールート) （RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataListFamilyWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The family query also returns RouteDetailDataModel[], converted as a whole for the
			// script.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDetailDataModel[]
			RouteDetailDataModel[] ret = this.manager.getRouteDetailDataListFamilyWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListWithLocaleAndVersionStatuses(String, String, [String]) *アクセス可能
	/**
	 * ロケールおよびルートバージョン状態が一致するルートの詳細情報一覧を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@param versionStatuses ルートバージョン状態
	 *@return ルートの詳細情報（配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataListWithLocaleAndVersionStatuses(Object routeId, Object localeId, Object versionStatuses) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both IDs are cast here, and only versionStatuses goes through jsToJavaBean.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;
			// String[]
			RouteDetailDataModel[] ret = null;

			// An array of statuses is converted to String[] for the array overload.
			if (versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithLocaleAndVersionStatuses(routeIdConvert, localeIdConvert, versionStatusesConvert);
			}
			else {
				// A non-array script object that passed the check is converted to one String; if
				// that fails, the catch returns an error result.
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListWithLocaleAndVersionStatuses(routeIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListFamilyWithLocaleAndVersionStatuses(String, String, [String]) *アクセス可能
	/**
	 * ロケールおよびルートバージョン状態が一致するルートの詳細情報一覧（ファミリールート）を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@param versionStatuses ルートバージョン状態
	 *@return ルートの詳細情報（ファミリールート）(配列)
	 */
	public Scriptable jsFunction_getRouteDetailDataListFamilyWithLocaleAndVersionStatuses(Object routeId, Object localeId, Object versionStatuses) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(versionStatuses instanceof ScriptableObject) && !(versionStatuses instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;
			// String[]
			RouteDetailDataModel[] ret = null;

			// An array selects the String[] overload of the family query; any other accepted
			// object becomes a single String.
			if (versionStatuses instanceof NativeArray){
				String[] versionStatusesConvert = (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListFamilyWithLocaleAndVersionStatuses(routeIdConvert, localeIdConvert, versionStatusesConvert);
			}
			else {
				String versionStatusesConvert = (String)JavaScriptUtility.jsToJavaBean(versionStatuses, String.class);

				// メソッド結果:RouteDetailDataModel[]
				ret = this.manager.getRouteDetailDataListFamilyWithLocaleAndVersionStatuses(routeIdConvert, localeIdConvert, versionStatusesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailData(String, String) *アクセス可能
	/**
	 * ルートの詳細情報を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@return ルートの詳細情報（RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailData(Object routeId, Object routeVersionId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Despite the singular name, the manager returns a RouteDetailDataModel[] for this
			// route and version.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;

			// メソッド結果:RouteDetailDataModel[]
			RouteDetailDataModel[] ret = this.manager.getRouteDetailData(routeIdConvert, routeVersionIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataWithLocale(String, String, String) *アクセス可能
	/**
	 * ロケールが一致するルートの詳細情報を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@param localeId ロケールID
	 *@return ルートの詳細情報
	 */
	public Scriptable jsFunction_getRouteDetailDataWithLocale(Object routeId, Object routeVersionId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// With the locale added, the manager returns one RouteDetailDataModel rather than an
			// array, so the script receives a single object.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDetailDataModel
			RouteDetailDataModel ret = this.manager.getRouteDetailDataWithLocale(routeIdConvert, routeVersionIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataFamily(String, String) *アクセス可能
	/**
	 * ファミリールートに関する、ルートの詳細情報を取得する。
	 *@param routeId ルート識別子
	 *@param routeVersionId バージョン識別子
	 *@return ルートの詳細情報（RouteDetailDataModelの配列）
	 */
	public Scriptable jsFunction_getRouteDetailDataFamily(Object routeId, Object routeVersionId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both IDs are only cast; the family lookup returns RouteDetailDataModel[], which is
			// converted as a whole.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;

			// メソッド結果:RouteDetailDataModel[]
			RouteDetailDataModel[] ret = this.manager.getRouteDetailDataFamily(routeIdConvert, routeVersionIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataFamilyWithLocale(String, String, String) *アクセス可能
	/**
	 * ファミリールートのうち、ロケールが合致するもののルートの詳細情報を取得する。
	 *@param routeId ルート識別子
	 *@param routeVersionId バージョン識別子
	 *@param localeId ロケールID
	 *@return ルートの詳細情報
	 */
	public Scriptable jsFunction_getRouteDetailDataFamilyWithLocale(Object routeId, Object routeVersionId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The family lookup with locale yields one RouteDetailDataModel, mirroring
			// getRouteDetailDataWithLocale.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:RouteDetailDataModel
			RouteDetailDataModel ret = this.manager.getRouteDetailDataFamilyWithLocale(routeIdConvert, routeVersionIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListCount(String, RouteDataSearchConditionInfo) *アクセス可能
	/**
	 * ルートの詳細情報の個数をルート識別子および検索条件を基に取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo）
	 *@return ルートの詳細情報の個数
	 */
	public Scriptable jsFunction_getRouteDetailDataListCount(Object routeId, Object condition) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// routeId is cast and condition converted; the manager returns a primitive int that is
			// boxed for javaBeanToJS.
			String routeIdConvert = (String)routeId;
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);

			// メソッド結果:int
			int ret = this.manager.getRouteDetailDataListCount(routeIdConvert, conditionConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListCountWithAccessAuth(String, RouteDataSearchConditionInfo, [TargetModel]) *アクセス可能
	/**
	 * ルートの詳細情報の個数(アクセス可能)をルート識別子および検索条件を基に取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo)
	 *@param models 対象となるユーザー、グループ情報
	 *@return ルートの詳細情報の個数（アクセス可能）
	 */
	public Scriptable jsFunction_getRouteDetailDataListCountWithAccessAuth(Object routeId, Object condition, Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// TargetModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			String routeIdConvert = (String)routeId;
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// TargetModel[]
			int ret = 0;
      // ret is always assigned by one of the two branches before it is converted, so its starting
      // 0 is never returned on its own.
      if (models instanceof NativeArray){
				TargetModel[] targetModelConvert = (TargetModel[])JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);

				// メソッド結果:int
				ret = this.manager.getRouteDetailDataListCountWithAccessAuth(routeIdConvert, conditionConvert, targetModelConvert);
			}
			else {
				TargetModel targetModelConvert = (TargetModel)JavaScriptUtility.jsToJavaBean(models, TargetModel.class);

				// メソッド結果:int
				ret = this.manager.getRouteDetailDataListCountWithAccessAuth(routeIdConvert, conditionConvert, targetModelConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListCountWithAccessRole(String, RouteDataSearchConditionInfo, [String]) *アクセス可能
	/**
	 * ルートの詳細情報の個数(指定利用者が使用可能)をルート識別子および検索条件を基に取得します。
	 *@param routeId ルート識別子
	 *@param condition ルートの詳細情報検索条件（RouteDataSearchConditionInfo）
	 *@param accessRoles 対象となる利用者コード
	 *@return ルートの詳細情報の個数（指定利用者が使用可能）
	 */
	public Scriptable jsFunction_getRouteDetailDataListCountWithAccessRole(Object routeId, Object condition, Object accessRoles) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// RouteDataSearchConditionInfo
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			String routeIdConvert = (String)routeId;
			RouteDataSearchConditionInfo conditionConvert = (RouteDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, RouteDataSearchConditionInfo.class);
			// String[]
			int ret = 0;

			// An array selects the String[] count overload; everything else becomes one String via
			// jsToJavaBean.
			if (accessRoles instanceof NativeArray){
				String[] accessRolesConvert = (String[])JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);

				// メソッド結果:int
				ret = this.manager.getRouteDetailDataListCountWithAccessRole(routeIdConvert, conditionConvert, accessRolesConvert);
			}
			else {
				String accessRolesConvert = (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class);

				// メソッド結果:int
				ret = this.manager.getRouteDetailDataListCountWithAccessRole(routeIdConvert, conditionConvert, accessRolesConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataListCountWithLocale(String, String) *アクセス可能
	/**
	 * ロケールが一致するルートの詳細情報の個数を取得します。
	 *@param routeId ルート識別子
	 *@param localeId ロケールID
	 *@return ルートの詳細情報の個数
	 */
	public Scriptable jsFunction_getRouteDetailDataListCountWithLocale(Object routeId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both IDs are cast after their checks; the int count from the manager is boxed before
			// conversion.
			String routeIdConvert = (String)routeId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:int
			int ret = this.manager.getRouteDetailDataListCountWithLocale(routeIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataCount(String, String) *アクセス可能
	/**
	 * ルートの詳細情報の個数を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@return ルートの詳細情報の個数
	 */
	public Scriptable jsFunction_getRouteDetailDataCount(Object routeId, Object routeVersionId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The route and version IDs are cast without conversion; the manager's int count is
			// boxed for javaBeanToJS.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;

			// メソッド結果:int
			int ret = this.manager.getRouteDetailDataCount(routeIdConvert, routeVersionIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteDetailDataCountWithLocale(String, String, String) *アクセス可能
	/**
	 * ロケールが合致するルートの詳細情報の個数を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@param localeId ロケールID
	 *@return ロケールが合致するルートの詳細情報の個数
	 */
	public Scriptable jsFunction_getRouteDetailDataCountWithLocale(Object routeId, Object routeVersionId, Object localeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// All three IDs are plain casts, so only the manager call or the result conversion can
			// fail after the checks.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;
			String localeIdConvert = (String)localeId;

			// メソッド結果:int
			int ret = this.manager.getRouteDetailDataCountWithLocale(routeIdConvert, routeVersionIdConvert, localeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteDetailData([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を追加します。
	 *@param models 追加するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteDetailData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// An array is converted to RouteDetailDataModel[] and created in one manager call,
			// while a single object uses the single-model overload.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteDetailData(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.createRouteDetailData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteDetailData([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を更新します。
	 *@param models 更新するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteDetailData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The NativeArray test selects the array overload of updateRouteDetailData, and any
			// other script object takes the single-model path.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteDetailData(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteDetailData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRouteDetailData([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を削除します。
	 *@param models 削除するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRouteDetailData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Converting an array happens in one step, so one unconvertible element stops the call
			// before deleteRouteDetailData runs.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRouteDetailData(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.deleteRouteDetailData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteDetailDataFamily([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルートファミリー詳細情報を追加します。
	 *@param models 追加するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteDetailDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Arrays go to createRouteDetailDataFamily(RouteDetailDataModel[]) and single objects
			// to the single-model overload.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteDetailDataFamily(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.createRouteDetailDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteDetailDataFamily([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルートファミリー詳細情報を更新します。
	 *@param models 更新するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteDetailDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Both branches convert before calling updateRouteDetailDataFamily, so a conversion
			// failure never reaches the manager.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteDetailDataFamily(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteDetailDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRouteDetailDataFamily([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルートファミリー詳細情報を削除します。
	 *@param models 削除するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRouteDetailDataFamily(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The array path passes every converted model to deleteRouteDetailDataFamily in one
			// call.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRouteDetailDataFamily(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.deleteRouteDetailDataFamily(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRouteDetailDataWithAdjust([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を調整付きで追加します。
	 *@param models 追加するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRouteDetailDataWithAdjust(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Example: [d1, d2] takes the RouteDetailDataModel[] overload of
			// createRouteDetailDataWithAdjust, and d1 alone takes the single-model overload.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.createRouteDetailDataWithAdjust(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.createRouteDetailDataWithAdjust(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRouteDetailDataWithAdjust([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を調整付きで更新します。
	 *@param models 更新するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRouteDetailDataWithAdjust(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The overload is chosen by instanceof NativeArray before
			// updateRouteDetailDataWithAdjust is called.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.updateRouteDetailDataWithAdjust(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.updateRouteDetailDataWithAdjust(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRouteDetailDataWithAdjust([RouteDetailDataModel]) *アクセス可能
	/**
	 * ルート詳細情報を調整付きで削除します。
	 *@param models 削除するルート詳細情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRouteDetailDataWithAdjust(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// An array is converted in full before deleteRouteDetailDataWithAdjust runs, so a bad
			// element aborts the whole call.
			if (models instanceof NativeArray){
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[])JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRouteDetailDataWithAdjust(modelsConvert);
			}
			else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);

				// メソッド結果:void
				this.manager.deleteRouteDetailDataWithAdjust(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRoutePluginData(String, String) *アクセス可能
	/**
	 * ルートプラグイン情報を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@return ルートプラグイン情報（RoutePluginDataModelの配列）
	 */
	public Scriptable jsFunction_getRoutePluginData(Object routeId, Object routeVersionId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Only casts are used; the manager returns a RoutePluginDataModel[] for the route
			// version, which is converted for the script.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;

			// メソッド結果:RoutePluginDataModel[]
			RoutePluginDataModel[] ret = this.manager.getRoutePluginData(routeIdConvert, routeVersionIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRoutePluginDataWithNode(String, String, String) *アクセス可能
	/**
	 * ノードに関するルートプラグイン情報を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@param nodeId ノード識別子（RouteNodeModel参照）
	 *@return ルートプラグイン情報（RoutePluginDataModelの配列）
	 */
	public Scriptable jsFunction_getRoutePluginDataWithNode(Object routeId, Object routeVersionId, Object nodeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(nodeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// With the node added, the manager still returns a RoutePluginDataModel[], narrowed to
			// that node.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;
			String nodeIdConvert = (String)nodeId;

			// メソッド結果:RoutePluginDataModel[]
			RoutePluginDataModel[] ret = this.manager.getRoutePluginDataWithNode(routeIdConvert, routeVersionIdConvert, nodeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRoutePluginDataCount(String, String) *アクセス可能
	/**
	 * ルートプラグイン情報の個数を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@return ルートプラグイン情報の個数
	 */
	public Scriptable jsFunction_getRoutePluginDataCount(Object routeId, Object routeVersionId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// Both IDs are cast and the manager's int count is boxed for javaBeanToJS.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;

			// メソッド結果:int
			int ret = this.manager.getRoutePluginDataCount(routeIdConvert, routeVersionIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRoutePluginDataCountWithNode(String, String, String) *アクセス可能
	/**
	 * ノードに関するルートプラグインの設定情報の個数を取得します。
	 *@param routeId ルート識別子（RouteDataModel参照）
	 *@param routeVersionId バージョン識別子（RouteVersionModel参照）
	 *@param nodeId ノード識別子（RouteNodeModel参照）
	 *@return ルートプラグイン情報の個数
	 */
	public Scriptable jsFunction_getRoutePluginDataCountWithNode(Object routeId, Object routeVersionId, Object nodeId) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// String
			if(!(routeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(routeVersionId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// String
			if(!(nodeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// All three IDs are cast after their checks; the count is boxed like the other counts.
			String routeIdConvert = (String)routeId;
			String routeVersionIdConvert = (String)routeVersionId;
			String nodeIdConvert = (String)nodeId;

			// メソッド結果:int
			int ret = this.manager.getRoutePluginDataCountWithNode(routeIdConvert, routeVersionIdConvert, nodeIdConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// createRoutePluginData([RoutePluginDataModel]) *アクセス可能
	/**
	 * ルートプラグイン情報を作成します。
	 *@param models 作成するルートプラグイン情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_createRoutePluginData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RoutePluginDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// An array becomes RoutePluginDataModel[] for one createRoutePluginData call; a single
			// object uses the single-model overload.
			if (models instanceof NativeArray){
				RoutePluginDataModel[] modelsConvert = (RoutePluginDataModel[])JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel[].class);

				// メソッド結果:void
				this.manager.createRoutePluginData(modelsConvert);
			}
			else {
				RoutePluginDataModel modelsConvert = (RoutePluginDataModel)JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel.class);

				// メソッド結果:void
				this.manager.createRoutePluginData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// updateRoutePluginData([RoutePluginDataModel]) *アクセス可能
	/**
	 * ルートプラグイン情報を更新します。
	 *@param models 更新するルートプラグイン情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_updateRoutePluginData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RoutePluginDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// The NativeArray test picks the overload of updateRoutePluginData; conversion happens
			// before the call in both branches.
			if (models instanceof NativeArray){
				RoutePluginDataModel[] modelsConvert = (RoutePluginDataModel[])JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel[].class);

				// メソッド結果:void
				this.manager.updateRoutePluginData(modelsConvert);
			}
			else {
				RoutePluginDataModel modelsConvert = (RoutePluginDataModel)JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel.class);

				// メソッド結果:void
				this.manager.updateRoutePluginData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// deleteRoutePluginData([RoutePluginDataModel]) *アクセス可能
	/**
	 * ルートプラグイン情報を削除します。
	 *@param models 削除するルートプラグイン情報モデル（またはその配列）
	 *@return 処理結果
	 */
	public Scriptable jsFunction_deleteRoutePluginData(Object models) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RoutePluginDataModel
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}

			// Converting an array happens in one step, so a bad element stops the call before
			// deleteRoutePluginData runs.
			if (models instanceof NativeArray){
				RoutePluginDataModel[] modelsConvert = (RoutePluginDataModel[])JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel[].class);

				// メソッド結果:void
				this.manager.deleteRoutePluginData(modelsConvert);
			}
			else {
				RoutePluginDataModel modelsConvert = (RoutePluginDataModel)JavaScriptUtility.jsToJavaBean(models, RoutePluginDataModel.class);

				// メソッド結果:void
				this.manager.deleteRoutePluginData(modelsConvert);
			}

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

	// getRouteNodeData(RouteDetailDataModel) *アクセス可能
	/**
	 * ルートのノード情報を取得します。
	 *@param model ルートの詳細情報
	 *@return ルートノード情報
	 */
	public Scriptable jsFunction_getRouteNodeData(Object model) {
		Scriptable objRet = null;

		try {
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
	            return null;
			}

			// 引数のオブジェクトを変換
			// RouteDetailDataModel
			if(!(model instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
	            return null;
			}
			// The script object is converted to one RouteDetailDataModel, and the manager returns
			// a RouteNodeDataModel[] for it, which is converted for the script.
			RouteDetailDataModel modelConvert = (RouteDetailDataModel)JavaScriptUtility.jsToJavaBean(model, RouteDetailDataModel.class);

			// メソッド結果:RouteNodeDataModel[]
			RouteNodeDataModel[] ret = this.manager.getRouteNodeData(modelConvert);

			// 戻り値をSCRIPTABLE方に変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		return objRet;
	}

}
