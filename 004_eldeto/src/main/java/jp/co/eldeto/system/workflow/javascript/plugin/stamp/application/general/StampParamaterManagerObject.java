/*
 * Exposes a stamp parameter manager to JavaScript. The script-side constructor builds a
 * StampParamaterManager from an optional group ID and locale ID, and the jsFunction_ methods read
 * parameter, stamp type and field type models from it. Each read runs parameterCheck first, then
 * converts the returned Java bean to a JavaScript object and wraps it as a success result. Any
 * exception becomes an error result instead of reaching the script. The manager field is
 * transient, so an instance restored by deserialization holds no manager and fails the check.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampParamaterManager;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * スタンププラグイン パラメータ情報を取得するためのオブジェクト(JavaScript側)
 *
 */
public class StampParamaterManagerObject extends ScriptableObject implements Serializable{

    /** serialVersionUID */
    private static final long serialVersionUID = 4515201552931206722L;

    /** クラス名 */
    private static final String CLASS_NAME = "StampParamaterManager";

    /** 検索インスタンス */
    private transient StampParamaterManager manager = null;

	/**
	 * コンストラクタ
	 */
	public StampParamaterManagerObject(){
		super();
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId グループID
	 * @param localeId ロケールID
	 * @throws WorkflowException
	 */
	private StampParamaterManagerObject(String loginGroupId, String localeId) throws WorkflowException{
		super();
		// The manager is created only here; the public no-argument constructor leaves it null,
		// which parameterCheck reports.
		manager = new StampParamaterManager(loginGroupId, localeId);
	}

	/**
	 *
	 * コンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// Called as a plain function rather than with new, the constructor yields null.
		if (inNewExpr == false) {
			return null;
		}

		try {
			// Argument shapes map to manager arguments: none gives (null, null); one String such
			// as "ja" gives (null, "ja"); two Strings give (group, locale). Any other shape falls
			// through to an instance without a manager.
			if (args.length == 0) {
				return new StampParamaterManagerObject(null, null);

			} else if (args.length == 1 && args[0] instanceof String){
				return new StampParamaterManagerObject(null, (String)args[0]);

			} else if (args.length == 2 && args[0] instanceof String && args[1] instanceof String){
				return new StampParamaterManagerObject((String)args[0], (String)args[1]);

			} else {
				return new StampParamaterManagerObject();

			}
		} catch (Exception e) {
			// If creating the manager throws, the script still receives an object, but one without
			// a manager, so each of its calls fails the manager check.
			return new StampParamaterManagerObject();

		}
	}

	/**
	 * JavaScript側のコンストラクタから呼ばれる静的初期化メソッド
	 */
	public static void jsConst_StampParamaterManager(String localeId) {
	}

	/**
	 * JavaScript側のコンストラクタから呼ばれる静的初期化メソッド
	 */
	public static void jsConst_StampParamaterManager(String loginGroupId, String localeId) {
	}

	/*
	 * 構成情報を取得する(JavaScripから参照される際のメソッド)
	 * @return パラメータ構成情報(スタンプタイプ、フィールドタイプマスタ情報を含む)
	 */
	public Scriptable jsFunction_getParameter() {
		try {
			this.parameterCheck();
			// parameterCheck runs first so that a missing manager is reported through the
			// dispatcher before the manager is used.
			StampParamModel model = manager.getParameter();

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		} catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * スタンプタイプのモデルを取得する(JavaScripから参照される際のメソッド)
	 * @param stampType スタンプタイプ
	 * @return パラメータ情報のモデル
	 */
	public Scriptable jsFunction_getStampTypeModel(Object stampType) {
		try {
			this.parameterCheck(stampType);
			// The String cast relies on the type check done in parameterCheck(Object) just above.
			StampParamModel.StampTypeModel model = manager.getStampTypeModel((String)stampType);

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		} catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * フィールドタイプのモデルを取得する(JavaScripから参照される際のメソッド)
	 * @param fieldType フィールドタイプ
	 * @return パラメータ情報のモデル
	 */
	public Scriptable jsFunction_getFieldTypeModel(Object fieldType) {
		try {
			this.parameterCheck(fieldType);
			StampParamModel.FieldTypeModel model = manager.getFieldTypeModel((String)fieldType);

			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

		} catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 検索インスタンス生成のチェックを行う
	 * @throws WorkflowException
	 */
	private void parameterCheck() throws WorkflowException {

		// Error code 3001 takes the class name as its argument; parameterCheck(Object) repeats
		// this same check before its type test.
		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
					);
			return;
		}

	}

	/**
	 * 検索インスタンス生成と引数の型のチェックを行う
	 * @throws WorkflowException
	 */
	private void parameterCheck(Object value) throws WorkflowException {

		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
					);
			return;
		}

		// Any non-String value, null included, is reported with code 3002, which takes no class
		// name.
		if (!(value instanceof String)) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
    				);
    		return;
        }

	}

	/**
	 * クラス名を返す
	 * @return クラス名
	 */
	@Override
	public String getClassName() {
		// This is the JavaScript class name, and it matches the suffix of the
		// jsConst_StampParamaterManager methods.
		return CLASS_NAME;
	}
}
