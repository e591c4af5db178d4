/*
 * Exposes admin-group operations to server-side scripts by wrapping an AdminGroupManager in a
 * scriptable object. A script gets an instance through jsConstructor, which builds the manager
 * from an optional login group id. Each jsFunction_ method then checks that the manager exists,
 * type-checks its script arguments and converts them to Java model beans with
 * JavaScriptUtility.jsToJavaBean. It calls the matching manager method and wraps the outcome with
 * WorkflowJsUtil: write methods return a bare success result, and read methods turn the returned
 * beans back into script values with javaBeanToJS. Every exception thrown inside a method's try
 * block becomes an error result instead of reaching the script, and the manager field, set once at
 * construction, is the only shared state.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.AdminGroupManager;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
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
 * 管理グループのオブジェクトクラスです。
 *
 */
public class AdminGroupManagerObject extends ScriptableObject implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = -2425296334788731186L;

	/**
	 * Name returned by getClassName; it is the same text as the suffix of the two
	 * jsConst_AdminGroupManager methods.
	 */
	private static final String CLASS_NAME = "AdminGroupManager";

	/**
	 * Delegate that does all the real work. Only the private one-argument constructor assigns it,
	 * so an instance made through the public no-argument constructor keeps it null, and every
	 * jsFunction_ method then reports IMW.SRV.ERR.2266. Because it is transient and this class
	 * defines no readObject, it is also null on an instance restored by Java deserialization.
	 */
	private transient AdminGroupManager manager = null;


	/** コンストラクタ */
	public AdminGroupManagerObject(){ }

	/**
	 *
	 * @param loginGroupId ログイングループID
	 */
	private AdminGroupManagerObject(String loginGroupId) {
		// The zero-argument script form reaches this constructor with null, so a manager is always
		// created here even without a login group id; how AdminGroupManager treats that null is up
		// to AdminGroupManager.
		this.manager = new AdminGroupManager(loginGroupId);
	 }


	/**
	 * AdminGroupManager(string)でインスタンスを生成します。
	 * @param cx jp.co.eldeto.system.javascript.ContextのContextインスタンス
	 * @param args 不定長引数
	 * @param ctorObj jp.co.eldeto.system.javascript.Functionオブジェクト
	 * @param inNewExpr Newによるコンストラクタの呼び出しか
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A call without new returns null instead of an instance, so calling
		// AdminGroupManager(...) as a plain function gives the script nothing usable.
		if (! inNewExpr) {
			return null;
		}

		// The branches below are chosen by the shape of args alone, and every path that gets past
		// the new check ends in some instance, never in an exception.
		try {
			// Worked cases: () gives a manager with a null login group id, ("G1") gives a manager
			// for "G1", while (1) or ("a", "b") match neither test and fall to the manager-less
			// branch.
			if (args.length == 0) {
				// Explicitly passes null rather than using the public constructor, which is what
				// makes the no-argument script call usable.
				return new AdminGroupManagerObject(null);
			} else if (args.length == 1 && args[0] instanceof String) {
				// The instanceof test has already established a String, so the conversion is
				// expected to hand it back unchanged; if it throws one of the five listed checked
				// exceptions instead, control drops to the fallback after the catch clauses.
				return new AdminGroupManagerObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			}else {
				// Any other argument shape still yields an instance, but with manager left null;
				// the problem only surfaces later, as error 2266 from the first method the script
				// calls.
				return new AdminGroupManagerObject();
			}
		} catch (IllegalConversionException e) {
		} catch (IOException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (IntrospectionException e) {
		}

		// Reached only when converting the single String argument threw one of the caught
		// exceptions; the result is the same manager-less instance as for an unrecognised argument
		// shape, with nothing reported to the script.
		return new AdminGroupManagerObject();
	}

	/**
	 * Body is empty; the instance a script receives is built by jsConstructor, which handles both
	 * this form and the one-string form.
	 */
	public static void jsConst_AdminGroupManager() {
	}

	/**
	 * Also empty; its loginGroupId parameter is never read, and the id that reaches the manager
	 * comes from jsConstructor's args.
	 */
	public static void jsConst_AdminGroupManager(String loginGroupId) {
	}

	/**
	 * クラス名を返します。
	 * @return jsConstructorのfunction名
	 */
	public String getClassName() {
		// The same constant is returned for every instance, whether or not a manager was set.
		return CLASS_NAME;
	}

	/**
	 * Creates admin groups from one script object or a script array of them. The manager check
	 * comes before the argument check, so a manager-less instance reports 2266 even when the
	 * argument is also wrong; on success the result carries no data.
	 */
	public Scriptable jsFunction_createAdminGroup(Object models) {
		Scriptable objRet = null;
		try {
			// If dispatchException returns instead of throwing, objRet stays null and this method
			// returns null; if it throws, the catch at the end turns that exception into an error
			// result.
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				// Anything that is neither a ScriptableObject nor a NativeArray, for example a
				// plain string or a number, is refused here with 2200 before any conversion is
				// tried.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				// The array test runs first, so a NativeArray always takes the AdminGroupModel[]
				// overload even though the guard above would also admit it as a ScriptableObject;
				// every other accepted value is converted as a single AdminGroupModel.
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.createAdminGroup(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.createAdminGroup(modelsConvert);
				}
				// Reached only when the manager call returned normally; a failure inside
				// createAdminGroup jumps straight to the catch and skips this line.
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			// Because Exception is caught, conversion failures, a ClassCastException from the bean
			// casts and exceptions from the manager all reach the script as an error result
			// instead of being thrown; Errors are not caught.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		// One of three outcomes: a success result, an error result, or null when dispatchException
		// returned without throwing.
		return objRet;
	}

	/**
	 * Same guards, error codes and array-versus-single routing as jsFunction_createAdminGroup,
	 * forwarding to updateAdminGroup instead.
	 */
	public Scriptable jsFunction_updateAdminGroup(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				// A script array becomes AdminGroupModel[] and anything else accepted becomes one
				// AdminGroupModel, so the manager sees the same overload choice as in the create
				// call.
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.updateAdminGroup(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.updateAdminGroup(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes admin groups by the same flow as the create and update methods; which fields of each
	 * model identify the rows is decided by AdminGroupManager.
	 */
	public Scriptable jsFunction_deleteAdminGroup(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				// With an array, the whole converted AdminGroupModel[] is passed in one call, so
				// how a partial failure inside it is handled is up to deleteAdminGroupFamily's
				// sibling deleteAdminGroup in the manager.
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.deleteAdminGroup(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.deleteAdminGroup(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family variant of creation: the same AdminGroupModel conversion, forwarded to
	 * createAdminGroupFamily.
	 */
	public Scriptable jsFunction_createAdminGroupFamily(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.createAdminGroupFamily(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.createAdminGroupFamily(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family variant of update, forwarding to updateAdminGroupFamily with the same checks and
	 * 2266/2200 codes.
	 */
	public Scriptable jsFunction_updateAdminGroupFamily(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.updateAdminGroupFamily(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.updateAdminGroupFamily(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Family variant of deletion; the shape rules match the other write methods.
	 */
	public Scriptable jsFunction_deleteAdminGroupFamily(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupModel[] modelsConvert
						= (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);
					manager.deleteAdminGroupFamily(modelsConvert);
				}else{
					AdminGroupModel modelsConvert
						= (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);
					manager.deleteAdminGroupFamily(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Authority records use AdminGroupAuthModel instead of AdminGroupModel; otherwise the
	 * null-manager check, shape check, array routing and result wrapping match the group methods.
	 */
	public Scriptable jsFunction_createAdminGroupAuth(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				// Script arrays become AdminGroupAuthModel[]; a single object becomes one
				// AdminGroupAuthModel.
				if(models instanceof NativeArray){
					AdminGroupAuthModel[] modelsConvert
						= (AdminGroupAuthModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel[].class);
					manager.createAdminGroupAuth(modelsConvert);
				}else{
					AdminGroupAuthModel modelsConvert
						= (AdminGroupAuthModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel.class);
					manager.createAdminGroupAuth(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Updates authority records through updateAdminGroupAuth with the same flow as
	 * jsFunction_createAdminGroupAuth.
	 */
	public Scriptable jsFunction_updateAdminGroupAuth(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupAuthModel[] modelsConvert
						= (AdminGroupAuthModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel[].class);
					manager.updateAdminGroupAuth(modelsConvert);
				}else{
					AdminGroupAuthModel modelsConvert
						= (AdminGroupAuthModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel.class);
					manager.updateAdminGroupAuth(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes authority records through deleteAdminGroupAuth; the error result from the catch
	 * carries whatever exception the manager raised.
	 */
	public Scriptable jsFunction_deleteAdminGroupAuth(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupAuthModel[] modelsConvert
						= (AdminGroupAuthModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel[].class);
					manager.deleteAdminGroupAuth(modelsConvert);
				}else{
					AdminGroupAuthModel modelsConvert
						= (AdminGroupAuthModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupAuthModel.class);
					manager.deleteAdminGroupAuth(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Management records use AdminGroupManageModel, converted singly or as an array by the same
	 * NativeArray-first rule.
	 */
	public Scriptable jsFunction_createAdminGroupManage(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupManageModel[] modelsConvert
						= (AdminGroupManageModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel[].class);
					manager.createAdminGroupManage(modelsConvert);
				}else{
					AdminGroupManageModel modelsConvert
						= (AdminGroupManageModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel.class);
					manager.createAdminGroupManage(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Updates management records through updateAdminGroupManage with the shared write-method flow.
	 */
	public Scriptable jsFunction_updateAdminGroupManage(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupManageModel[] modelsConvert
						= (AdminGroupManageModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel[].class);
					manager.updateAdminGroupManage(modelsConvert);
				}else{
					AdminGroupManageModel modelsConvert
						= (AdminGroupManageModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel.class);
					manager.updateAdminGroupManage(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes management records from model beans; compare
	 * jsFunction_deleteAdminGroupManageWithTarget, which selects them by type and target id
	 * strings instead.
	 */
	public Scriptable jsFunction_deleteAdminGroupManage(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupManageModel[] modelsConvert
						= (AdminGroupManageModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel[].class);
					manager.deleteAdminGroupManage(modelsConvert);
				}else{
					AdminGroupManageModel modelsConvert
						= (AdminGroupManageModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupManageModel.class);
					manager.deleteAdminGroupManage(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Both arguments must already be Java Strings when the call arrives, and they are cast
	 * directly instead of going through jsToJavaBean. Both argument failures share code 2200, so
	 * the error alone does not say which argument was wrong.
	 */
	public Scriptable jsFunction_deleteAdminGroupManageWithTarget(Object adminType, Object adminTargetId) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminType instanceof String) ){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(adminTargetId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				// Safe cast only because the two instanceof tests above passed for both values.
				String adminTypeConvert = (String) adminType;
				String adminTargetIdConvert = (String) adminTargetId;
				manager.deleteAdminGroupManageWithTarget(adminTypeConvert, adminTargetIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Even though a single id is passed, the manager returns an AdminGroupModel array;
	 * javaBeanToJS converts it and the converted value travels inside the success result.
	 */
	public Scriptable jsFunction_getAdminGroup(Object adminGroupId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				AdminGroupModel[] ret = manager.getAdminGroup(adminGroupIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Checks run in order manager, localeId, models, so with several bad inputs only the first
	 * failure is reported; localeId must be a String and models an object or array of TargetModel.
	 */
	public Scriptable jsFunction_getAdminGroupWithAccessAuth(Object localeId, Object models){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String localeIdConvert = (String) localeId;
				AdminGroupModel[] ret = null;
				// A NativeArray becomes TargetModel[]; any other accepted object becomes a single
				// TargetModel, each going to the matching manager overload.
				if(models instanceof NativeArray){
					TargetModel[] targetModelConvert
						= (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
					ret = manager.getAdminGroupWithAccessAuth(localeIdConvert, targetModelConvert);
				}else{
					TargetModel targetModelConvert
						= (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
					ret = manager.getAdminGroupWithAccessAuth(localeIdConvert, targetModelConvert);
				}
				// ret is always assigned by one of the two branches before this line, so the
				// initial null is never what is converted.
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Unlike the access-authority form, accessRole may also be a plain String; a script array is
	 * converted to String[] and every other accepted value, String or object, is converted to a
	 * single String.
	 */
	public Scriptable jsFunction_getAdminGroupWithAccessRole(Object localeId, Object accessRole){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(accessRole instanceof ScriptableObject) && !(accessRole instanceof NativeArray) && !(accessRole instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String localeIdConvert = (String) localeId;
				AdminGroupModel[] ret = null;
				if(accessRole instanceof NativeArray){
					String[] accessRoleConvert
						= (String[]) JavaScriptUtility.jsToJavaBean(accessRole, String[].class);
					ret = manager.getAdminGroupWithAccessRole(localeIdConvert, accessRoleConvert);
				}else{
					// A ScriptableObject reaches this branch too, so whether it converts to a
					// usable String depends on jsToJavaBean; a conversion failure ends in the
					// catch as an error result.
					String accessRoleConvert
						= (String) JavaScriptUtility.jsToJavaBean(accessRole, String.class);
					ret = manager.getAdminGroupWithAccessRole(localeIdConvert, accessRoleConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Returns a single AdminGroupModel rather than an array, for one group id in one locale; both
	 * arguments must be Strings and share error code 2200.
	 */
	public Scriptable jsFunction_getAdminGroupFamilyWithLocale(Object adminGroupId, Object localeId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				String localeIdConvert = (String) localeId;
				AdminGroupModel ret = manager.getAdminGroupFamilyWithLocale(adminGroupIdConvert, localeIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Takes only a locale id and returns the manager's AdminGroupModel array for it, converted
	 * with javaBeanToJS.
	 */
	public Scriptable jsFunction_getAdminGroupListFamilyWithLocale(Object localeId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String localeIdConvert = (String) localeId;
				AdminGroupModel[] ret = manager.getAdminGroupListFamilyWithLocale(localeIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * The manager returns a primitive int; Integer.valueOf boxes it so javaBeanToJS receives an
	 * object, for example 3 becomes Integer 3 inside the success result.
	 */
	public Scriptable jsFunction_getAdminGroupCount(Object adminGroupId, Object localeId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				String localeIdConvert = (String) localeId;
				int ret = manager.getAdminGroupCount(adminGroupIdConvert, localeIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Reads the authority records of one group as an AdminGroupAuthModel array; the id is cast
	 * directly, without jsToJavaBean.
	 */
	public Scriptable jsFunction_getAdminGroupAuth(Object adminGroupId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;

				AdminGroupAuthModel[] ret = manager.getAdminGroupAuth(adminGroupIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Reads the management records of one group as an AdminGroupManageModel array.
	 */
	public Scriptable jsFunction_getAdminGroupManage(Object adminGroupId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				AdminGroupManageModel[] ret = manager.getAdminGroupManage(adminGroupIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Looks management records up by target id alone;
	 * jsFunction_getAdminGroupManageWithAdminTypeTargetId narrows the same lookup by admin type.
	 */
	public Scriptable jsFunction_getAdminGroupManageWithTargetId(Object targetId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(targetId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String targetIdConvert = (String) targetId;
				AdminGroupManageModel[] ret = manager.getAdminGroupManageWithTargetId(targetIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Both arguments must be Strings; the admin type is checked first, so when both are wrong the
	 * 2200 comes from the type check.
	 */
	public Scriptable jsFunction_getAdminGroupManageWithAdminTypeTargetId(Object adminType, Object targetId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminType instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(targetId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminTypeConvert = (String) adminType;
				String targetIdConvert = (String) targetId;
				AdminGroupManageModel[] ret = manager.getAdminGroupManageWithAdminTypeTargetId(adminTypeConvert, targetIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Returns the group's name as a single String, converted with javaBeanToJS like the bean
	 * results.
	 */
	public Scriptable jsFunction_getAdminGroupName(Object adminGroupId, Object localeId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(localeId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				String localeIdConvert = (String) localeId;
				String ret = manager.getAdminGroupName(adminGroupIdConvert, localeIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * The search condition must be a ScriptableObject and is converted into an
	 * AdminGroupManageTargetListSearchConditionInfo; a string or number is refused with 2200. The
	 * same condition type drives the route, contents, mail, box and group-list searches below.
	 */
	public Scriptable jsFunction_getFlowDataList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				// The manager returns AdminGroupManageTargetListModel beans, which javaBeanToJS
				// converts for the script.
				AdminGroupManageTargetListModel[] ret = manager.getFlowDataList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Route search: same condition conversion as jsFunction_getFlowDataList, forwarded to
	 * getRouteDataList.
	 */
	public Scriptable jsFunction_getRouteDataList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				AdminGroupManageTargetListModel[] ret = manager.getRouteDataList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Contents search, using the same condition bean and result type as the flow and route
	 * searches.
	 */
	public Scriptable jsFunction_getContentsDataList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				AdminGroupManageTargetListModel[] ret = manager.getContentsDataList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Mail search, identical in flow to the other target-list searches except for the manager
	 * method called.
	 */
	public Scriptable jsFunction_getMailDataList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				AdminGroupManageTargetListModel[] ret = manager.getMailDataList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Uses the same condition bean as the target-list searches but returns AdminGroupModel beans
	 * instead of target-list rows.
	 */
	public Scriptable jsFunction_getAdminGroupList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				AdminGroupModel[] ret = manager.getAdminGroupList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Combines the condition search with TargetModel input; condition is checked before models,
	 * and both failures report 2200.
	 */
	public Scriptable jsFunction_getAdminGroupListWithAccessAuth(Object condition, Object models){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);

				// Starts as null but both branches assign it before conversion.
				AdminGroupModel[] ret = null;
				if(models instanceof NativeArray){
					TargetModel[] targetModelConvert
						= (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
					ret = manager.getAdminGroupListWithAccessAuth(conditionConvert, targetModelConvert);
				}else{
					TargetModel targetModelConvert
						= (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
					ret = manager.getAdminGroupListWithAccessAuth(conditionConvert, targetModelConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * The role filter, like in jsFunction_getAdminGroupWithAccessRole, accepts an array of role
	 * strings, a single String or another script object converted to one String.
	 */
	public Scriptable jsFunction_getAdminGroupListWithAccessRole(Object condition, Object accessRoles){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);

				AdminGroupModel[] ret = null;
				// A script array goes to the String[] overload; everything else accepted takes the
				// single-String overload.
				if(accessRoles instanceof NativeArray){
					String[] accessRolesConvert
						= (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
					ret = manager.getAdminGroupListWithAccessRole(conditionConvert, accessRolesConvert);
				}else{
					String accessRolesConvert
						= (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
					ret = manager.getAdminGroupListWithAccessRole(conditionConvert, accessRolesConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Counts what jsFunction_getAdminGroupList would list for the same condition, returning the
	 * int boxed by Integer.valueOf.
	 */
	public Scriptable jsFunction_getAdminGroupListCount(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				int ret = manager.getAdminGroupListCount(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Count counterpart of jsFunction_getAdminGroupListWithAccessAuth, with the same argument
	 * checks and TargetModel routing.
	 */
	public Scriptable jsFunction_getAdminGroupListCountWithAccessAuth(Object condition, Object models){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);

				// The initial 0 is never returned, since both branches overwrite it before the
				// success result is built.
				int ret = 0;
				if(models instanceof NativeArray){
					TargetModel[] targetModelConvert
						= (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
					ret = manager.getAdminGroupListCountWithAccessAuth(conditionConvert, targetModelConvert);
				}else{
					TargetModel targetModelConvert
						= (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
					ret = manager.getAdminGroupListCountWithAccessAuth(conditionConvert, targetModelConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Count counterpart of jsFunction_getAdminGroupListWithAccessRole; the role argument follows
	 * the same array, String or object rules.
	 */
	public Scriptable jsFunction_getAdminGroupListCountWithAccessRole(Object condition, Object accessRoles){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray) && !(accessRoles instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);

				int ret = 0;
				if(accessRoles instanceof NativeArray){
					String[] accessRolesConvert
						= (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
					ret = manager.getAdminGroupListCountWithAccessRole(conditionConvert, accessRolesConvert);
				}else{
					String accessRolesConvert
						= (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
					ret = manager.getAdminGroupListCountWithAccessRole(conditionConvert, accessRolesConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Organization links use AdminGroupOrgzModel, converted singly or as an array and forwarded to
	 * createAdminGroupOrgz with the usual write-method checks.
	 */
	public Scriptable jsFunction_createAdminGroupOrgz(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupOrgzModel[] modelsConvert
						= (AdminGroupOrgzModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel[].class);
					manager.createAdminGroupOrgz(modelsConvert);
				}else{
					AdminGroupOrgzModel modelsConvert
						= (AdminGroupOrgzModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel.class);
					manager.createAdminGroupOrgz(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Updates organization links through updateAdminGroupOrgz with the same flow and codes.
	 */
	public Scriptable jsFunction_updateAdminGroupOrgz(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupOrgzModel[] modelsConvert
						= (AdminGroupOrgzModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel[].class);
					manager.updateAdminGroupOrgz(modelsConvert);
				}else{
					AdminGroupOrgzModel modelsConvert
						= (AdminGroupOrgzModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel.class);
					manager.updateAdminGroupOrgz(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Deletes organization links through deleteAdminGroupOrgz; a NativeArray is handled by the
	 * array overload in one call.
	 */
	public Scriptable jsFunction_deleteAdminGroupOrgz(Object models) {
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				if(models instanceof NativeArray){
					AdminGroupOrgzModel[] modelsConvert
						= (AdminGroupOrgzModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel[].class);
					manager.deleteAdminGroupOrgz(modelsConvert);
				}else{
					AdminGroupOrgzModel modelsConvert
						= (AdminGroupOrgzModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupOrgzModel.class);
					manager.deleteAdminGroupOrgz(modelsConvert);
				}
				objRet = WorkflowJsUtil.getSuccessResult();
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet;
	}

	/**
	 * Reads one group's organization links as an AdminGroupOrgzModel array; the id must be a
	 * String.
	 */
	public Scriptable jsFunction_getAdminGroupOrgz(Object adminGroupId){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(adminGroupId instanceof String)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				String adminGroupIdConvert = (String) adminGroupId;
				AdminGroupOrgzModel[] ret = manager.getAdminGroupOrgz(adminGroupIdConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}

	/**
	 * Box search, the last of the target-list searches: same condition conversion and
	 * AdminGroupManageTargetListModel result as jsFunction_getFlowDataList, forwarded to
	 * getImBoxDataList.
	 */
	public Scriptable jsFunction_getImBoxDataList(Object condition){
		Scriptable objRet = null;
		try {
			if (manager == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
			} else if (!(condition instanceof ScriptableObject)) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			} else {
				AdminGroupManageTargetListSearchConditionInfo conditionConvert
				= (AdminGroupManageTargetListSearchConditionInfo) JavaScriptUtility.jsToJavaBean(condition, AdminGroupManageTargetListSearchConditionInfo.class);
				AdminGroupManageTargetListModel[] ret = manager.getImBoxDataList(conditionConvert);
				objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
			}
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
}
