/*
 * Keeps a separate map of arbitrary keys and values for each thread, so code running in one thread
 * can share data through the static put, get, remove and isTrue methods without passing it as
 * arguments. The two constants are key names for entries used during flow information updates.
 * Entries stay with the thread until they are removed.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.HashMap;
import java.util.Map;

/**
 * スレッドローカルユーティリティ
 *
 */
public class WorkflowThreadLocalUtil {

	/** フロー情報更新処理_更新対象のimw_user_data_idリスト */
	public static final String IMW_ACTION_EVENT_PROCESS_UPDATE_USER_DATA_ID = "imw_action_event_process_update_user_data_id";
	/** フロー情報更新処理_更新対象のフローxml */
	public static final String IMW_ACTION_EVENT_PROCESS_UPDATE_FLOW_XML = "imw_action_event_process_update_flow_xml";

	/**
	 * initialValue gives each thread its own HashMap the first time that thread calls get().
	 */
	private static ThreadLocal<Map<Object, Object>> dataMap = new ThreadLocal<Map<Object, Object>>() {
		@Override
		protected synchronized Map<Object, Object> initialValue() {
			return new HashMap<Object, Object>();
		}
	};

	/** スレッドローカルにデータを保持する */
	public static void put(Object key, Object value) {
		if (dataMap.get() == null) return;
		dataMap.get().put(key, value);
	}

	/** スレッドローカルからデータを削除する */
	public static void remove(String key) {
		if (dataMap.get() == null) return;
		if (!dataMap.get().containsKey(key)) return;
		dataMap.get().remove(key);
	}

	/** スレッドローカルからデータを取得する */
	public static Object get(String key) {
		if (dataMap.get() == null) return null;
		return dataMap.get().get(key);
	}

	/** スレッドローカルの値を真偽値変換する */
	public static boolean isTrue(String key) {
		if (dataMap.get() == null) return false;
		if (!dataMap.get().containsKey(key)) return false;
		Object value = dataMap.get().get(key);
		if (value == null) return false;
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// A stored Boolean is returned as it is. Any other value counts only if its text is
		// exactly "true" or "TRUE", so "True" returns false.
		return "true".equals(value.toString()) || "TRUE".equals(value.toString());
	}
}
