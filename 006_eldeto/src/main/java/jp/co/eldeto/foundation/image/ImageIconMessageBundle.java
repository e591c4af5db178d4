package jp.co.eldeto.foundation.image;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * The messages of the image icons (resource bundle ImageIconMessage of this package); a key the
 * bundle lacks gives the empty string.
 */
public final class ImageIconMessageBundle {

	/**
	 * Resolves to the bundle ImageIconMessage in this class's own package.
	 */
	private static final String BUNDLE_NAME = ImageIconMessageBundle.class.getPackage().getName() + ".ImageIconMessage";

	private ImageIconMessageBundle() {
	}

	public static String getMessage(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// Thrown for a missing bundle as well as a missing key. A null key throws
			// NullPointerException instead.
			return StringUtil.EMPTY_STRING;
		}
	}
}
