package jp.co.eldeto.common.platform.database.io.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The import listeners a database import knows, each by its name.
 */
public class ImportConfig {

	/**
	 * Names keep the order they were first registered, which getImportListenerNames returns;
	 * registering a name again keeps its place.
	 */
	private final Map<String, Class<?>> listeners = new LinkedHashMap<String, Class<?>>();

	/** registers the listener class under the name, replacing what the name had */
	public void setListener(String name, Class<?> listenerClass) {
		listeners.put(name, listenerClass);
	}

	public String[] getImportListenerNames() {
		return listeners.keySet().toArray(new String[listeners.size()]);
	}

	/** the listener class registered under the name, or null */
	public Class<?> getListener(String name) {
		return listeners.get(name);
	}
}
