/*
 * Exposes a UserListDisplayPattern manager to server-side scripts, built with new and a user code,
 * optionally preceded by a login group id. Unlike the matter-property wrappers, each method runs
 * its own manager and type checks inline. It then either looks up the available list patterns for
 * a page type, or converts script objects to UserListPatternModel arrays to create or delete
 * patterns. Each returns a WorkflowJsUtil success or error result.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserListDisplayPattern;
import jp.co.eldeto.foundation.workflow.application.model.UserListPatternModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class UserListDisplayPatternObject extends ScriptableObject implements Serializable {
	private static final long serialVersionUID = -843661120785115739L;
	private static final String CLASS_NAME = "UserListDisplayPattern";
	/**
	 * Transient, and null until a private constructor runs. Objects from the fallback path or from
	 * deserialization therefore fail each call with 2029.
	 */
	private transient UserListDisplayPattern manager = null;

	public UserListDisplayPatternObject() {
	}

	private UserListDisplayPatternObject(String userCd) {
		this.manager = new UserListDisplayPattern(userCd);
	}

	private UserListDisplayPatternObject(String loginGroupId, String userCd) {
		this.manager = new UserListDisplayPattern(loginGroupId, userCd);
	}


	/**
	 * One string selects the user-code form and two strings the login-group form. Any other
	 * arguments, or a runtime exception from the manager constructor, fall back to an object
	 * without a manager.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Without new, nothing is built and null goes back to the caller.
		if( !inNewExpr ) return null;

		try{
			if (args.length == 1 && args[0] instanceof String) {
				return new UserListDisplayPatternObject((String)args[0]);
			} else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new UserListDisplayPatternObject((String)args[0], (String)args[1]);
			}else {
				return new UserListDisplayPatternObject();
			}
		}catch(Exception e){
			return new UserListDisplayPatternObject();
		}
	}


	/**
	 * Finalizerはサポートしない。サポートするときはメソッド名は、jsFunction_finalize()で定義する。
	 * 参考：jp.co.eldeto.system.javascript.EcmaComponentJavaScript
	 */

	public static void jsConst_UserListDisplayPattern(String userCd) {}

	/**
	 * Both overloads have empty bodies.
	 */
	public static void jsConst_UserListDisplayPattern(String loginGroupId, String userCd) {}



	public Scriptable jsFunction_getAvailableListPattern(Object listPageType){
		try{
			if( manager == null ) {
				// インスタンスが作成できていない
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
				// If the dispatch call throws, the catch below turns it into an error result. This
				// return is reached only if the dispatch call returns.
				return null;										// <-- ここを通過することは無い
			}

			// A page type that is not a String, including null, fails with 2027.
			if( !(listPageType instanceof String) ) {
				// パラメータの型エラー
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027" ) );
				return null;										// <-- ここを通過することは無い
			}

			// The manager's result is converted to a script value and carried inside the success
			// result.
			return WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(manager.getAvailableListPattern((String)listPageType)) );

		}catch( Exception e ){
			// 処理結果に失敗情報を設定
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	public Scriptable jsFunction_createUserListPattern(Object userListPattern){
		try{
			if( manager == null ) {
				// インスタンスが作成できていない
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
				return null;										// <-- ここを通過することは無い
			}

			// Either a scriptable object or an array passes; anything else raises 2027.
			if (!(userListPattern instanceof ScriptableObject) && !(userListPattern instanceof NativeArray)) {

				// パラメータの型エラー
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027" ) );
				return null;						// <-- ここを通過することは無い
			}

			UserListPatternModel[] model = null;
			// The check above let only scriptable objects and arrays through, so the else branch
			// handles a single object and wraps it as a one-element array. An array such as [a, b]
			// instead gives two models.
			if (userListPattern instanceof NativeArray) {
				model = (UserListPatternModel[]) JavaScriptUtility.jsToJavaBean(userListPattern, UserListPatternModel[].class);
			}else {
				model = new UserListPatternModel[]{(UserListPatternModel) JavaScriptUtility.jsToJavaBean(userListPattern, UserListPatternModel.class)};
			}

			manager.createUserListPattern(model);
			return WorkflowJsUtil.getSuccessResult();

		}catch( Exception e ){
			// 処理結果に失敗情報を設定
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	public Scriptable jsFunction_deleteUserListPattern(Object userListPattern){
		try{
			if( manager == null ) {
				// インスタンスが作成できていない
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
				return null;										// <-- ここを通過することは無い
			}

			if (!(userListPattern instanceof ScriptableObject) && !(userListPattern instanceof NativeArray)) {

				// パラメータの型エラー
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027" ) );
				return null;						// <-- ここを通過することは無い
			}

			UserListPatternModel[] model = null;
			if (userListPattern instanceof NativeArray) {
				model = (UserListPatternModel[]) JavaScriptUtility.jsToJavaBean(userListPattern, UserListPatternModel[].class);
			}else {
				model = new UserListPatternModel[]{(UserListPatternModel) JavaScriptUtility.jsToJavaBean(userListPattern, UserListPatternModel.class)};
			}

			// Deletion uses the same conversion, so a single pattern object is deleted as a
			// one-element array.
			manager.deleteUserListPattern(model);
			return WorkflowJsUtil.getSuccessResult();

		}catch( Exception e ){
			// 処理結果に失敗情報を設定
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	/**
	 * Returns the name also passed into the 2029 errors.
	 */
	public String getClassName() {
		return CLASS_NAME;
	}
}
