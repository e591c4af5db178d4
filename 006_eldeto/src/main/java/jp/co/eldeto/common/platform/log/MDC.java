package jp.co.eldeto.common.platform.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Context values of the current thread (session id, user, connection ...) that go with its log
 * records. A thread started by another starts with a copy of its values.
 */
public final class MDC {

	/**
	 * Each thread gets its own map on first use, so a put on one thread never shows on another.
	 */
	private static final InheritableThreadLocal<Map<String, String>> CONTEXT = new InheritableThreadLocal<Map<String, String>>() {
		@Override
		protected Map<String, String> initialValue() {
			return new HashMap<String, String>();
		}

		@Override
		protected Map<String, String> childValue(Map<String, String> parentValue) {
			// The child starts with a copy, so later puts in either thread stay apart.
			return new HashMap<String, String>(parentValue);
		}
	};

	private MDC() {
	}

	public static void put(String key, String value) {
		CONTEXT.get().put(key, value);
	}

	public static String get(String key) {
		return CONTEXT.get().get(key);
	}

	public static void remove(String key) {
		CONTEXT.get().remove(key);
	}

	static Map<String, String> getCopyOfContextMap() {
		return new HashMap<String, String>(CONTEXT.get());
	}
}
