/*
 * Wraps a UserCplMatterPropertyValue manager for server-side scripts, built with new and an
 * optional login group id. Its methods offer create, update, delete, read, list and count. Each
 * checks the manager and the argument types, converts between script objects and
 * UserMatterPropertyModel beans, calls the manager and returns a WorkflowJsUtil success or error
 * result. Exceptions thrown by the checks or by the manager are caught and returned as error
 * results.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserCplMatterPropertyValue;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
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

public class UserCplMatterPropertyValueObject extends ScriptableObject implements Serializable {
	private static final long serialVersionUID = -3216578939155374532L;
	private static final String CLASS_NAME = "UserCplMatterPropertyValue";
	/**
	 * Transient, so it is null after deserialization. It is also null when the public no-argument
	 * constructor is used, which makes every method report 2029.
	 */
	private transient UserCplMatterPropertyValue manager = null;

	public UserCplMatterPropertyValueObject() {
	}

	private UserCplMatterPropertyValueObject(String loginGroupId) throws WorkflowException {
		this.manager = new UserCplMatterPropertyValue(loginGroupId);
	}

	/**
	 * With no arguments, a null login group id is passed to the manager; one string passes that
	 * id; any other shape gives an object with no manager. If the manager constructor throws, this
	 * returns null instead of a fallback object, so the script gets no object at all.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if( !inNewExpr ) return null;

		try{
			if (args.length == 0) {
				return new UserCplMatterPropertyValueObject(null);
			} else if (args.length == 1 && args[0] instanceof String) {
				return new UserCplMatterPropertyValueObject((String)args[0]);
			} else {
				return new UserCplMatterPropertyValueObject();
			}
		}catch(Exception e){
			return null;
		}
	}


	/**
	 * Finalizerはサポートしない。サポートするときはメソッド名は、jsFunction_finalize()で定義する。
	 * 参考：jp.co.eldeto.system.javascript.EcmaComponentJavaScript
	 */

	public static void jsConst_UserCplMatterPropertyValue() {}

	/**
	 * Both overloads have empty bodies and do nothing when called.
	 */
	public static void jsConst_UserCplMatterPropertyValue(String loginGroupId) {}

	/**
	 * Method : jsFunction_createMatterProperty
	 * @param matterProperty
	 * @return
	 */
	public Scriptable jsFunction_createMatterProperty (Object matterProperty) {

		try {
			// Rejects a missing manager (2029), or an argument that is neither a scriptable object
			// nor an array (2027), before any conversion.
			parameterCheck(matterProperty);

			UserMatterPropertyModel[] model = null;

			// Testing for an array first keeps [p1, p2] as a two-model array. A lone object p1 is
			// wrapped as a one-element array, so the manager takes arrays only.
			if (matterProperty instanceof NativeArray) {
				model = (UserMatterPropertyModel[]) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if( matterProperty instanceof ScriptableObject ) {
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			manager.createMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Method : jsFunction_updateMatterProperty
	 * @param matterProperty
	 * @return
	 */
	public Scriptable jsFunction_updateMatterProperty (Object matterProperty) {

		try {
			parameterCheck(matterProperty);

			UserMatterPropertyModel[] model = null;

			if (matterProperty instanceof NativeArray) {
				model = (UserMatterPropertyModel[]) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if( matterProperty instanceof ScriptableObject ) {
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			// The update reaches the manager as an array even when the script passed one object.
			manager.updateMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Method : jsFunction_deleteMatterProperty
	 * @param matterProperty
	 * @return
	 */
	public Scriptable jsFunction_deleteMatterProperty (Object matterProperty) {

		try {
			parameterCheck(matterProperty);

			UserMatterPropertyModel[] model = null;

			if (matterProperty instanceof NativeArray) {
				model = (UserMatterPropertyModel[]) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if( matterProperty instanceof ScriptableObject ) {
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel) JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			// Deletion takes the same array form; a single object becomes a one-element array.
			manager.deleteMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Method : jsFunction_getMatterProperty
	 * @param userDataId
	 * @param key
	 * @return
	 */
	public Scriptable jsFunction_getMatterProperty (Object userDataId, Object key) {

		try {
			parameterCheck2(userDataId, key);

			// The casts rely on parameterCheck2 having rejected any argument that is not a String.
			UserMatterPropertyModel model = manager.getMatterProperty((String)userDataId, (String)key);

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Method : jsFunction_getMatterPropertyList
	 * @param userDataId
	 * @return
	 */
	public Scriptable jsFunction_getMatterPropertyList (Object userDataId) {

		try {
			parameterCheck2(userDataId);

			UserMatterPropertyModel[] model = manager.getMatterPropertyList((String)userDataId);

			// The model array is converted back to a script value before it is wrapped as the data
			// of the success result.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * Method : jsFunction_getMatterPropertyListCount
	 * @param userDataId
	 * @return
	 */
	public Scriptable jsFunction_getMatterPropertyListCount (Object userDataId) {

		try {
			parameterCheck2(userDataId);

			int rstInt = manager.getMatterPropertyListCount((String)userDataId);

			// Boxed to Integer so the count passes through the same conversion as the bean
			// results.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(rstInt)));

		}catch(Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * パラメータのチェック
	 * @param matterProperty
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object matterProperty) throws WorkflowException {

		// The missing manager is checked first, so it is reported as 2029 even when the argument
		// is also wrong.
		if( manager == null ) {

			// インスタンスが作成できていない
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
			return;						// <-- ここを通過することは無い
		}

		if (!(matterProperty instanceof ScriptableObject) && !(matterProperty instanceof NativeArray)) {

			// パラメータの型エラー
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027" ) );
			return;						// <-- ここを通過することは無い
		}
	}


	/**
	 * パラメータのチェック
	 * @param objArray
	 * @throws WorkflowException
	 */
	private void parameterCheck2(Object... objArray) throws WorkflowException {

		if( manager == null ) {

			// インスタンスが作成できていない
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
			return;						// <-- ここを通過することは無い
		}

		// Stops at the first argument that is not a String. For (null, "k") the null fails the
		// instanceof test and 2200 is raised.
		for (Object obj : objArray) {
			if( !(obj instanceof String) ) {

				// パラメータの型エラー
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ) );
				return;						// <-- ここを通過することは無い
			}
		}
	}



	/**
	 * Returns the same name used in the 2029 error.
	 */
	public String getClassName() {
		return CLASS_NAME;
	}
}
