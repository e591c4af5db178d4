/*
 * Gives scripts read access to workflow parameters through WorkflowParameterManager. jsConstructor
 * must be called with new and creates the manager for a given login group ID, or for null when
 * given no arguments. Any other argument list, or a failure in the manager's constructor, yields
 * an instance with no manager. The getters forward a key to the manager and convert the value for
 * scripts, returning null when there is no manager or an exception occurs. reload reports through
 * WorkflowJsUtil success or error result objects. Because the field is transient, a deserialized
 * instance also has no manager.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class WorkflowParameterManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 7243725648968666007L;
	private static final String CLASS_NAME = "WorkflowParameterManager";

	private transient WorkflowParameterManager manager = null;

	/**
	 * Leaves manager null; jsConstructor returns this form as its fallback when no manager can be
	 * built.
	 */
	public WorkflowParameterManagerObject() {}


	private WorkflowParameterManagerObject(String loginGroupId) throws WorkflowException {
		manager = new WorkflowParameterManager(loginGroupId);
	}

	public static Object jsConstructor(
		Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// new演算子なしでの呼出は許可しない
		if ( inNewExpr == false ){
			// When called as a plain function rather than with new, the constructor gives null.
			return null;
		}

		try {
			// Zero arguments means a null login group ID. Exactly one String is used as the ID.
			// Anything else, for example a number, falls through to the manager-less instance.
			if ( args.length == 0 ) {
				return new WorkflowParameterManagerObject(null);
			} else if ( (args.length == 1) && (args[0] instanceof String) ) {
				return new WorkflowParameterManagerObject((String)args[0]);
			} else {
				return new WorkflowParameterManagerObject();
			}
		} catch(Exception ex) {
			// A failure while creating the manager still hands the script an object, but every
			// getter on it returns null.
			return new WorkflowParameterManagerObject();
		}
	}


	/**
	 * ワークフロー設定マネージャのJavaScriptクラスです。 <br>
	 * <br>
	 */
	public static void jsConst_WorkflowParameterManager() {}

	/**
	 * ワークフロー設定マネージャのJavaScriptクラス用コンストラクタです。<br>
	 * <br>
	 */
	public static void jsConst_WorkflowParameterManager(String loginGroupId) {}


	/**
	 * 指定されたパラメータキーをもとに、設定ファイルに定義されたパラメータから数値を取得して返します。<br>
	 * <br>
	 */
	public Object jsFunction_getIntegerParameter(String paramKey){
		try {
			if ( manager == null ){
				return null;
			}
			// The integer goes through javaBeanToJS so scripts receive a script value. Any
			// exception from the manager or the conversion gives null, the same as a missing
			// manager, so a caller cannot tell the two cases apart.
			return JavaScriptUtility.javaBeanToJS(manager.getIntegerParameter(paramKey));
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * 指定されたパラメータキーをもとに、設定ファイルに定義されたパラメータから文字列を取得して返します。<br>
	 * <br>
	 */
	public Object jsFunction_getParameter(String parameterKey){
		try {
			if ( manager == null ){
				return null;
			}
			return JavaScriptUtility.javaBeanToJS(manager.getParameter(parameterKey));
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * パラメータマップを返します。<br>
	 * <br>
	 */
	public ScriptableObject jsFunction_getParamMap(){
		try {
			if ( manager == null ){
				return null;
			}
			// The whole parameter map is turned into a script object with Converter.MapToObject
			// rather than javaBeanToJS.
			return Converter.MapToObject(manager.getParamMap());
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * 指定されたパラメータキーをもとに、設定ファイルに定義されたパラメータから真偽値を取得して返します。<br>
	 * <br>
	 */
	public Object jsFunction_getBooleanParameter(String paramKey){
		try {
			if ( manager == null ){
				return null;
			}
			return JavaScriptUtility.javaBeanToJS(manager.getBooleanParameter(paramKey));
		} catch(Exception ex){
			return null;
		}
	}

	/**
	 * パラメータ情報の再読み込みを行います。<br>
	 * <br>
	 */
	public Scriptable jsFunction_reload(){
		try {
			if ( manager == null ){
				return null;
			}
			// Of the five script functions, only this one reports failure as an error result
			// object. With no manager it still returns plain null.
			manager.reload();
			return WorkflowJsUtil.getSuccessResult();
		} catch(Exception ex){
			return WorkflowJsUtil.getErrorResult(ex);
		}
	}

	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() { return CLASS_NAME;}

}
