/*
 * Looks up strings in the serverMessages resource bundle, which is loaded once when the class is
 * initialized.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ServerMessages {

	private static final String BUNDLE_NAME = "serverMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ServerMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks, for example !foo! for foo,
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
