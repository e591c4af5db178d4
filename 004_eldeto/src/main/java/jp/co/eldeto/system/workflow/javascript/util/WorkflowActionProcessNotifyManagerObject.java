/*
 * Gives scripts two static calls, updateUserDataId and updateFlow. Each forwards to the matching
 * static method of WorkflowActionProcessNotifyManager and then returns a success result that
 * carries no value.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.util.WorkflowActionProcessNotifyManager;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 申請処理時に通知を発行するイベントを管理します｡
 * @access public
 */
public class WorkflowActionProcessNotifyManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = -3032736934357258087L;

	/**
	 * クラス名
	 */
	private static final String CLASS_NAME = "WorkflowActionProcessNotifyManager";

	/**
	 * ユーザーデータＩＤの更新通知を登録するイベントを追加します。
	 */
	public static Scriptable jsStaticFunction_updateUserDataId(){
		// There is no try block here, so an exception from this call reaches the script directly
		// rather than becoming an error result.
		WorkflowActionProcessNotifyManager.updateUserDataId();
		return WorkflowJsUtil.getSuccessResult();
	}
	/**
	 * フローの更新通知を登録するイベントを追加します。
	 */
	public static Scriptable jsStaticFunction_updateFlow(){
		WorkflowActionProcessNotifyManager.updateFlow();
		return WorkflowJsUtil.getSuccessResult();
	}

	/**
	 * JavaScriptのクラス名取得
	 * @access public
	 * @return  String  クラス名
	*/
	public String getClassName() {
		return CLASS_NAME;
	}
}
