/*
 * Looks up localised UI text in a resource bundle loaded for a given locale, with optional
 * MessageFormat substitution.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private final static String RESOURCE_BUNDLE_NAME =
		"jp.co.eldeto.system.bpw.designer.graph.messages";

	private final ResourceBundle resourceBundle;

	private Messages(final ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	public String get(final String key) {
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields null instead of an exception.
			return null;
		}
	}

	public String get(final String key, final Object... arguments) {
		// The key's text is used as a MessageFormat pattern, so a pattern "{0} nodes" with
		// argument 3 gives "3 nodes".
		return MessageFormat.format(get(key), arguments);
	}

	public static Messages getMessages(final Locale locale) {
		// getBundle throws MissingResourceException when no bundle of this name is found for the
		// locale or its fallbacks.
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
			RESOURCE_BUNDLE_NAME, locale);
		return new Messages(resourceBundle);
	}
}
