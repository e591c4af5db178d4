package jp.co.eldeto.app.producer.ddf.I18N;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ドメイン定義プラグインのメッセージです。
 */
public class Messages {

	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.ddf.I18N.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows as !key! instead of failing.
			return '!' + key + '!';
		}
	}

	public static int getInt(String key) {
		// A missing key or a non-numeric value throws NumberFormatException.
		return Integer.parseInt(getString(key).trim());
	}
}
