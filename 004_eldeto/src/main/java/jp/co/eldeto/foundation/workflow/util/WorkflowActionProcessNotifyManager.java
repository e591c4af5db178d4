/*
 * Signals process-operation updates by setting flags in the workflow thread-local store. Each
 * static method puts Boolean.TRUE under its own fixed key, so later code on the same thread can
 * check which updates were reported.
 */
package jp.co.eldeto.foundation.workflow.util;

import jp.co.eldeto.system.workflow.util.WorkflowThreadLocalUtil;

/**
 * プロセス操作情報を通知する際に使用するAPI.
 * 
 * <p>
 * 本クラスのAPIを呼び出すことで、プロセス操作情報をスレッドローカルに記録します。
 * </p>
 * 
 */
public class WorkflowActionProcessNotifyManager {

	private WorkflowActionProcessNotifyManager() {

	}

	/**
	 * ユーザーデータIDの更新を通知します.
	 * <p>
	 * ユーザーデータID更新フラグをスレッドローカルに設定します。
	 * </p>
	 * 
	 */
	public static void updateUserDataId() {
		// Repeated calls only set the same key to TRUE again; nothing here clears it.
		WorkflowThreadLocalUtil.put("imw_action_event_process_update_user_data_id", Boolean.TRUE);
		return;
	}

	/**
	 * フロー情報の更新を通知します.
	 * <p>
	 * フロー情報更新フラグをスレッドローカルに設定します。
	 * </p>
	 * 
	 */
	public static void updateFlow() {
		WorkflowThreadLocalUtil.put("imw_action_event_process_update_flow_xml", Boolean.TRUE);
		return;
	}
}
