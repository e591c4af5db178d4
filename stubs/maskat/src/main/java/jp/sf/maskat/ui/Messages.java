/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Messages of the Maskat UI, from jp/sf/maskat/ui/messages.properties. */
public class Messages {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("jp.sf.maskat.ui.messages");

	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
