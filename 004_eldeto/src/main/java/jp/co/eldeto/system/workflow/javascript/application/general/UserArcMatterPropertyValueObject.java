/*
 * Wraps a UserArcMatterPropertyValue manager as an object that scripts can call. A script builds
 * it with new and one or two strings, then calls the jsFunction_ methods to create, update,
 * delete, read, list or count matter properties. Each method first checks that the manager exists
 * and that the arguments have the right type. It then converts between script objects and
 * UserMatterPropertyModel beans, calls the manager and returns a result object from
 * WorkflowJsUtil. Exceptions, including those raised by the checks, are caught and returned as
 * error results rather than thrown into the script.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserArcMatterPropertyValue;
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

public class UserArcMatterPropertyValueObject extends ScriptableObject implements Serializable {
	private static final long serialVersionUID = -3216578939155374532L;
	private static final String CLASS_NAME = "UserArcMatterPropertyValue";
	/**
	 * Set only by the private constructors. Being transient, it comes back null after
	 * deserialization, and every method then reports error 2029.
	 */
	private transient UserArcMatterPropertyValue manager = null;

	public UserArcMatterPropertyValueObject() {
	}
	
	private UserArcMatterPropertyValueObject(String processYmPrefix) throws WorkflowException {
		this.manager = new UserArcMatterPropertyValue(processYmPrefix);
	}

	private UserArcMatterPropertyValueObject(String loginGroupId, String processYmPrefix) throws WorkflowException {
		this.manager = new UserArcMatterPropertyValue(loginGroupId, processYmPrefix);
	}


	/**
	 * Picks a constructor by argument count and type: ("a") uses the prefix-only form and ("a",
	 * "b") the login-group form. Any other shape, or a manager constructor that throws, yields an
	 * object with no manager. The failure then shows up as error 2029 on the first method call
	 * rather than at construction.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// When called as a plain function rather than with new, no object is built.
		if( !inNewExpr ) return null;

		try{
			if (args.length == 1 && args[0] instanceof String) {
				return new UserArcMatterPropertyValueObject((String)args[0]);
			} else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
				return new UserArcMatterPropertyValueObject((String)args[0], (String)args[1]);
			}else {
				return new UserArcMatterPropertyValueObject();
			}
		}catch(Exception e){
			return new UserArcMatterPropertyValueObject();
		}
	}


	/**
	 * Finalizerはサポートしない。サポートするときはメソッド名は、jsFunction_finalize()で定義する。
	 * 参考：jp.co.eldeto.system.javascript.EcmaComponentJavaScript
	 */

	public static void jsConst_UserArcMatterPropertyValue(String processYmPrefix) {}

	/**
	 * Both jsConst_ overloads have empty bodies and do nothing when called.
	 */
	public static void jsConst_UserArcMatterPropertyValue(String loginGroupId, String processYmPrefix) {}

	/**
	 * Method : jsFunction_createMatterProperty
	 * @param matterProperty
	 * @return
	 */
	public Scriptable jsFunction_createMatterProperty (Object matterProperty) {

		try {
			// Runs before any conversion, so a missing manager and a non-object argument each get
			// their own error code.
			parameterCheck(matterProperty);

			UserMatterPropertyModel[] model = null;

			// The array test comes first, so an array is converted as a whole. A single object is
			// wrapped in a one-element array, so the manager gets an array either way: [p1, p2]
			// gives two models and p1 gives one.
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

			// Both casts rely on parameterCheck2 having rejected any argument that is not a
			// String.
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

			// The int count is boxed so it can pass through the same bean-to-script conversion as
			// the other read results.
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

		// The manager check comes before the type check, so an object built without a manager
		// reports 2029 whatever the argument.
		if( manager == null ) {

			// インスタンスが作成できていない
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME ) );
			return;						// <-- ここを通過することは無い
		}

		// Passes either a scriptable object or an array; null, numbers and other plain values fail
		// with 2027.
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

		// Checks the arguments in order and stops at the first that is not a String. For ("a", 5)
		// the second argument fails. Unlike parameterCheck, this check raises 2200.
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
	 * The same constant is passed into the 2029 error, so the name reported there matches this
	 * value.
	 */
	public String getClassName() {
		return CLASS_NAME;
	}
}
