// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;

/** Names the preference store that views created for a diagram kind read their defaults from. */
public class PreferencesHint {

	private static final Map<String, IPreferenceStore> STORES = new HashMap<String, IPreferenceStore>();

	public static final PreferencesHint USE_DEFAULTS = new PreferencesHint("");

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public IPreferenceStore getPreferenceStore() {
		synchronized (STORES) {
			return STORES.get(id);
		}
	}

	public static void registerPreferenceStore(PreferencesHint hint, IPreferenceStore store) {
		synchronized (STORES) {
			STORES.put(hint.getId(), store);
		}
	}

	public static IPreferenceStore getPreferenceStore(PreferencesHint hint) {
		return hint == null ? null : hint.getPreferenceStore();
	}
}
