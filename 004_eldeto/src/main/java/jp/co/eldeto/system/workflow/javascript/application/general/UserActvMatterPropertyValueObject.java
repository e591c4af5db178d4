/*
 * Wraps a UserActvMatterPropertyValue manager so scripts can create, update, delete and read user
 * activity matter property values. jsConstructor chooses the manager by an optional login group
 * ID. Create, update and delete accept one script object or an array of them and hand the manager
 * an array of UserMatterPropertyModel beans, while the getters take String IDs. Every method
 * checks its arguments first and turns any exception into a WorkflowJsUtil error result.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.UserActvMatterPropertyValue;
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

/**
 * ユーザーアクティビティ案件付帯情報値処理のJavaScriptクラス。<br>
 *
 */
public class UserActvMatterPropertyValueObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 6910854899124260053L;

	private static final String CLASS_NAME  = "UserActvMatterPropertyValue";

	/**
	 * UserActvMatterPropertyValueオブジェクト
	 */
	private transient UserActvMatterPropertyValue manager = null;

	/**
	 * コンストラクタ。
	 */
	public UserActvMatterPropertyValueObject(){
		super();
	}

	/**
	 * コンストラクタ。
	 */
	private UserActvMatterPropertyValueObject(String loginGroupId) throws WorkflowException{
		super();

		manager = new UserActvMatterPropertyValue(loginGroupId);
	}


	/**
	 * JavaScriptコンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// When called without new, no object is created and null is returned.
		if(!inNewExpr){
			return null;
		}
		try{
			// With no arguments the manager is still built, with a null login group ID, so a bare
			// new call yields a working object rather than a manager-less one.
			if(args.length == 0){
				return new UserActvMatterPropertyValueObject(null);
			}
			if(args.length == 1 && args[0] instanceof String){
				// A single String selects that login group. Any other arguments, e.g. one number
				// or two Strings, give an instance with no manager, which fails every method at
				// the manager check.
				return new UserActvMatterPropertyValueObject((String)args[0]);
			} else {
				return new UserActvMatterPropertyValueObject();
			}
		}catch(Exception e){
			// An exception while building the manager, such as the WorkflowException its
			// constructor may throw, makes the constructor return null instead of an object.
			return null;
		}
	}

	/**
	 * UserActvMatterPropertyValueオブジェクトを作成します。
	 */
	public static void jsConst_UserActvMatterPropertyValue(){
	}

	/**
	 * UserActvMatterPropertyValueオブジェクトを作成します。
	 * @param loginGroupId ログイングループID
	 */
	public static void jsConst_UserActvMatterPropertyValue(String loginGroupId){
	}

	/**
	 * ユーザーアクティビティ案件付帯情報の登録を行います。
	 * @param matterProperty 登録対象のユーザーアクティビティ案件付帯情報。<br>ユーザーアクティビティ案件付帯情報モデルクラスのObjectもしくはObject配列。
	 * @return 結果
	 * @see "jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel"
	 */
	public Scriptable jsFunction_createMatterProperty(Object matterProperty){
		try{
			// Requires a manager and an argument that is an object or an array before any
			// conversion.
			parameterCheck(matterProperty);
			UserMatterPropertyModel[] model = null;

			// The array case is tested first so that a script array is converted as a whole into a
			// model array. A single object is wrapped in a one-element array, so the manager
			// always receives an array, e.g. length 1 for {key: ...}.
			if(matterProperty instanceof NativeArray){
				model = (UserMatterPropertyModel[])JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if(matterProperty instanceof ScriptableObject){
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel)JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			manager.createMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザーアクティビティ案件付帯情報の更新を行います。
	 * @param matterProperty 更新対象のユーザーアクティビティ案件付帯情報。<br>ユーザーアクティビティ案件付帯情報モデルクラスのObjectもしくはObject配列。
	 * @return 結果
	 * @see "jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel"
	 */
	public Scriptable jsFunction_updateMatterProperty(Object matterProperty){
		try{
			// Same argument handling as createMatterProperty; only the manager operation differs.
			parameterCheck(matterProperty);
			UserMatterPropertyModel[] model = null;

			if(matterProperty instanceof NativeArray){
				model = (UserMatterPropertyModel[])JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if(matterProperty instanceof ScriptableObject){
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel)JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			manager.updateMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザーアクティビティ案件付帯情報の削除を行います。
	 * @param matterProperty 削除対象のユーザーアクティビティ案件付帯情報。<br>ユーザーアクティビティ案件付帯情報モデルクラスのObjectもしくはObject配列。
	 * @return 結果
	 * @see "jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel"
	 */
	public Scriptable jsFunction_deleteMatterProperty(Object matterProperty){
		try{
			// Same argument handling as createMatterProperty; the models identify the entries to
			// delete.
			parameterCheck(matterProperty);
			UserMatterPropertyModel[] model = null;

			if(matterProperty instanceof NativeArray){
				model = (UserMatterPropertyModel[])JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel[].class);
			} else if(matterProperty instanceof ScriptableObject){
				model = new UserMatterPropertyModel[]{(UserMatterPropertyModel)JavaScriptUtility.jsToJavaBean(matterProperty, UserMatterPropertyModel.class)};
			}

			manager.deleteMatterProperty(model);
			return WorkflowJsUtil.getSuccessResult();
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザーアクティビティ案件付帯情報値を取得します。
	 * @param userDataId ユーザーデータID
	 * @param key キー
	 * @return ユーザーアクティビティ案件付帯情報値
	 */
	public Scriptable jsFunction_getMatterProperty(Object userDataId, Object key){
		try{
			// Both the user data ID and the key must be Strings before the casts below; the first
			// one that is not a String stops the call with error 2200.
			parameterCheck2(userDataId, key);

			UserMatterPropertyModel model = manager.getMatterProperty((String)userDataId, (String)key);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザーアクティビティ案件付帯情報値リストを取得します。
	 * @param userDataId ユーザーデータID
	 * @return ユーザーアクティビティ案件付帯情報リスト一覧
	 */
	public Scriptable jsFunction_getMatterPropertyList(Object userDataId){
		try{
			// The single user data ID must be a String; the manager returns every matching model
			// as an array.
			parameterCheck2(userDataId);

			UserMatterPropertyModel[] model = manager.getMatterPropertyList((String)userDataId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ユーザーアクティビティ案件付帯情報値数を取得します。
	 * @param userDataId ユーザーデータID
	 * @return ユーザーアクティビティ案件付帯情報値数
	 */
	public Scriptable jsFunction_getMatterPropertyListCount(Object userDataId){
		try{
			parameterCheck2(userDataId);

			// The count is boxed to Integer and wrapped in the same success-result form as the
			// list.
			int rstInt = manager.getMatterPropertyListCount((String)userDataId);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));
		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数チェックを行う。<br>
	 * @param matterProperty 対象のユーザーアクティビティ案件付帯情報。<br>ユーザーアクティビティ案件付帯情報モデルクラスのObjectもしくはObject配列。
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object matterProperty) throws WorkflowException {
		if(manager == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return ;
		}

		// Passes when the argument is either a script object or an array. Anything else, such as a
		// String or null, reports error 2027.
		if(!(matterProperty instanceof ScriptableObject) && !(matterProperty instanceof NativeArray)){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
			return ;
		}
	}

	/**
	 * 引数チェックを行う。<br>
	 * @param param 検索条件のIDもしくは、キーのリスト
	 * @throws WorkflowException
	 */
	private void parameterCheck2(Object ... param) throws WorkflowException {
		if(manager == null){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
			return ;
		}

		// Each variadic argument is checked in order. The first non-String, null included, reports
		// error 2200 and stops the loop.
		for(Object obj: param){
			if(!(obj instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return ;
			}
		}
	}

	/**
	 * JavaScript用のクラス名を返すメソッド。
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}
}
