package jp.co.eldeto.system.javascript.imapi;

import java.util.HashMap;
import java.util.Map;

/**
 * The tag types of pages (&lt;IMART type="NAME"&gt;), by name.
 */
public final class ImartTagTypeManager {

	/**
	 * There is a single registry per class loader, and all page tag lookups share it.
	 */
	private static final ImartTagTypeManager INSTANCE = new ImartTagTypeManager();

	private final Map<String, ImartTagType> types = new HashMap<String, ImartTagType>();

	private ImartTagTypeManager() {
	}

	public static ImartTagTypeManager getInstance() {
		return INSTANCE;
	}

	/** makes an instance of the class (an ImartTagType) and registers it under its tag name */
	@SuppressWarnings("rawtypes")
	public void defineImartTag(Class clazz) throws InstantiationException, IllegalAccessException {
		// The class needs an accessible no-argument constructor. A class that is not an
		// ImartTagType fails here with ClassCastException.
		ImartTagType type = (ImartTagType) clazz.newInstance();
		defineImartTag(type);
	}

	/** registers the tag type under its tag name (replacing one of the same name) */
	public synchronized void defineImartTag(ImartTagType type) {
		// Registration and lookup share the instance lock. A later registration under the same
		// name replaces the earlier one.
		types.put(type.getTagName(), type);
	}

	/** the tag type of the name, or null */
	public synchronized ImartTagType getImartTagType(String tagName) {
		return types.get(tagName);
	}
}
