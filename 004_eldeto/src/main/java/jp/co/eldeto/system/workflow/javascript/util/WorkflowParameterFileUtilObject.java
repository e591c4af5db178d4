/*
 * Wraps WorkflowParameterFileUtil for scripts. jsConstructor builds an instance that holds a
 * manager for a login group. read, write and initialization each forward to that manager and
 * convert its result with JavaScriptUtility.javaBeanToJS. The manager field is transient and is
 * set only by the private constructor. An instance made by the public constructor, or restored
 * from serialization, therefore has no manager, and each of the three functions returns null on
 * it. An exception in any of them also ends in null.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowParameterFileUtil;

/**
 * ワークフロー設定ファイル保守ユーティリティのJavaScriptクラスです。<br>
 * <br>
 */
public class WorkflowParameterFileUtilObject extends ScriptableObject implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME = "WorkflowParameterFileUtil";
	private transient WorkflowParameterFileUtil manager = null;

	public WorkflowParameterFileUtilObject() {
		super();
	}
	
	/**
	 * コンストラクタ（非公開）
	 */
	private WorkflowParameterFileUtilObject(String loginGroupId) throws WorkflowException {
		manager = new WorkflowParameterFileUtil(loginGroupId);
	}

	/**
	 * JS用コンストラクタ
	 */
	public static Object jsConstructor(
		Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// new演算子なしでの呼出は許可しない
		if ( inNewExpr == false ){
			// When called as a plain function rather than with new, the constructor gives null.
			return null;
		}

		try {
			// No arguments builds a manager with a null login group ID, and a single String
			// argument is used as that ID. Any other argument list, such as two strings or one
			// number, gives an instance without a manager.
			if ( args.length == 0 ) {
				return new WorkflowParameterFileUtilObject(null);
			} else if ( (args.length == 1) && (args[0] instanceof String) ) {
				return new WorkflowParameterFileUtilObject((String)args[0]);
			} else {
				return new WorkflowParameterFileUtilObject();
			}
		} catch(Exception ex) {
			// If the manager cannot be created, the script still receives an object, but its three
			// functions all return null.
			return new WorkflowParameterFileUtilObject();
		}
	}

	/**
	 * ワークフロー設定ファイル保守ユーティリティのJavaScriptクラス用コンストラクタです。<br>
	 * <br>
	 */
	public static void jsConst_WorkflowParameterFileUtilObject(String loginGroupId){}


	/**
	 * ファイルよりワークフロー設定情報を読み込みます。<br>
	 * <br>
	 */
	public Object jsFunction_read() {
		try{
			if ( manager == null ){
				return null;
			}
			return JavaScriptUtility.javaBeanToJS(manager.read());
		} catch(Exception ex) {
		}
		return null;
	}


	/**
	 * ワークフロー設定情報をファイルに書き込みます。<br>
	 * <br>
	 * @param importFile インポートファイル
	 * @return 書き込み結果
	 */
	public Object jsFunction_write(String importFile) {
		try{
			if ( manager == null ){
				return null;
			}
			return JavaScriptUtility.javaBeanToJS(manager.write(importFile));
		} catch(Exception ex) {
		}
		return null;
	}


	/**
	 * ワークフロー設定情報を削除します。<br>
	 * <br>
	 */
	public Object jsFunction_initialization() {
		try{
			if ( manager == null ){
				return null;
			}
			return JavaScriptUtility.javaBeanToJS(manager.initialization());
		} catch(Exception ex) {
			return null;
		}
	}


	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() { return CLASS_NAME;}

}
