/*
 * Validates script-supplied data against workflow model classes using WorkflowValidateUtil.
 * jsConstructor must be called with new and one String login group ID to create the validator. Any
 * other argument list, or a failure while creating it, yields an instance without one.
 * validateForClass checks its inputs and resolves the named class through the thread's context
 * class loader, first in the administrator model package and then in the application model
 * package. It then converts the script object or array into an instance or array of that class and
 * passes it to the validator. The validator's results come back wrapped in a success result, and
 * exceptions become an error result.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;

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
import jp.co.eldeto.system.workflow.util.WorkflowValidateUtil;
import jp.co.eldeto.system.workflow.util.model.ValidateResultModel;

/**
 * ワークフローバリデーター。<br>
 */
public class WorkflowValidateUtilObject extends ScriptableObject implements Serializable {


	private static final long serialVersionUID = 4558452158410462075L;
	private static final String CLASS_NAME = "WorkflowValidateUtil";

	// ワークフローモデルクラスの格納パッケージ(管理者用)
	private static final String ADMINISTRATOR_PACKAGE = "jp.co.eldeto.foundation.workflow.administrator.model";
	// ワークフローモデルクラスの格納パッケージ
	private static final String APPLICATION_PACKAGE = "jp.co.eldeto.foundation.workflow.application.model";

	private transient WorkflowValidateUtil manager = null;

	public WorkflowValidateUtilObject() {
		super();
	}

	/**
	 * コンストラクタ（非公開）
	 */
	private WorkflowValidateUtilObject(String loginGroupId) throws WorkflowException {
		this.manager = new WorkflowValidateUtil(loginGroupId);
	}

	/**
	 * JS用コンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// new演算子なしでの呼出は許可しない
		if ( inNewExpr == false ){
			// When called as a plain function rather than with new, the constructor gives null.
			return null;
		}

		try {
			if ( (args.length == 1) && (args[0] instanceof String) ) {
				// The String argument still passes through jsToJavaBean with String.class before
				// it is used as the login group ID. Each catch clause below falls back to an
				// instance with no validator.
				return new WorkflowValidateUtilObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
			} else {
				return new WorkflowValidateUtilObject();
			}
		} catch(IllegalConversionException ex) {
			return new WorkflowValidateUtilObject();
		} catch(WorkflowException ex) {
			return new WorkflowValidateUtilObject();
		} catch(IOException ex) {
			return new WorkflowValidateUtilObject();
		} catch(InstantiationException ex) {
			return new WorkflowValidateUtilObject();
		} catch(IllegalAccessException ex) {
			return new WorkflowValidateUtilObject();
		} catch(IntrospectionException ex) {
			return new WorkflowValidateUtilObject();
		}
	}

	/**
	 * ワークフローバリデーターのJavaScriptクラス用コンストラクタです。<br>
	 * <br>
	 */
	public static void jsConst_WorkflowValidateUtil(String loginGroupId) {}

	/**
	 * 入力値をバリデーションチェックします。<br>
	 * <br>
	 * @param className チェック対象のクラス名を格納した文字列オブジェクト
	 * @param models バリデーションチェック対象の業務モデルクラスオブジェクトを格納した配列オブジェクト
	 * @return バリデーションチェック結果を格納した構造体オブジェクト
	 */
	public Scriptable jsFunction_validateForClass(Object className, Object models){

		Scriptable objRet = null;
		try{

			// Without a validator, for example after construction with no arguments or with a
			// number, the call is reported with code IMW.SRV.ERR.2266 and returns null.
			if (this.manager == null){
				// 必須構成引数が渡されていません。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}

			if (!(className instanceof String)){
				// クラス名に文字列が指定されていません。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			// A plain object or a NativeArray passes; the NativeArray test below then picks
			// between array and single-object conversion. This check shares message code
			// IMW.SRV.ERR.2200 with the class-name check.
			if ( !( (models instanceof ScriptableObject) || (models instanceof NativeArray)) ){
				// モデルにオブジェクトまたは配列が指定されていません。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			ClassLoader loader = Thread.currentThread().getContextClassLoader();

			//管理者パッケージの存在チェック
			Class clazz = null;
			try{
				// For a className of Foo, the loader first tries the administrator package plus
				// ".Foo". Any exception there moves on to the application package plus ".Foo", and
				// if both fail clazz stays null.
				clazz = loader.loadClass(ADMINISTRATOR_PACKAGE + "." + (String)className);
			}catch(Exception ex){
				// 管理者パッケージに存在しない場合はアプリケーションパッケージを確認
				try{
					clazz = loader.loadClass(APPLICATION_PACKAGE + "." + (String)className);
				}catch(Exception et){
				}
			}
			// The dispatched message for an unresolved class carries the requested name as its
			// argument.
			if (clazz == null){
				// 指定クラス名のクラスが見つかりません。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.6011", (String)className));
				return null;
			}

			String classNameConvert = (String)className;

			ValidateResultModel[] ret = null;

			if (models instanceof NativeArray){
				// An empty array of clazz supplies the target array type, so a script array is
				// converted to, for example, Foo[] when clazz is Foo.
				Object[] modelsConvert = (Object[])JavaScriptUtility.jsToJavaBean(models, Array.newInstance(clazz, 0).getClass());
				// Both branches hand the validator the class name string, not the resolved Class.
				ret = this.manager.validateForClass(classNameConvert, modelsConvert);
			}else{
				// A single script object is converted into one instance of clazz.
				Object modelsConvert = JavaScriptUtility.jsToJavaBean(models, clazz);
				ret = this.manager.validateForClass(classNameConvert, modelsConvert);
			}

			// The ValidateResultModel array is converted with javaBeanToJS before being wrapped in
			// a success result.
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret) );

		}catch (Exception ex){
			// Any exception, including a failed conversion of models or a validator failure,
			// becomes an error result object instead of reaching the script.
			objRet = WorkflowJsUtil.getErrorResult(ex);
		}

		return objRet;
	}

	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() { return CLASS_NAME;}
}
