package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the data-model editor's messages (messages.properties beside this class).
 */
public class ResourceMessages {

	private static final String BUNDLE_NAME = "jp.co.melmelor.app.producer.db.dm.diagram.util.messages"; //$NON-NLS-1$

	private ResourceMessages() {
	}

	/** The message of the key, or "!key!" when there is none. */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/** The message of the key as a number. */
	public static int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}
}
