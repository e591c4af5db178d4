/*
 * Looks up message texts in the resource bundle whose base name is this package plus ".EBMessage",
 * either for a given locale or for the default one, and fills {n} placeholders with MessageFormat.
 * Calls without a locale reuse one bundle that is loaded on first use and kept in a static field.
 * Calls with a locale ask ResourceBundle for the bundle on every call. A missing key gives an
 * empty string rather than an exception, so every formatting overload then returns an empty string
 * too.
 */
package jp.co.eldeto.product.eb.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 公開用 メッセージバンドルクラス<br>
 *<br>
 */
public class EBMessageBundle {
	/** メッセージ */
	private static ResourceBundle bundle = null;
	
	/**
	 * Resolves to jp.co.eldeto.product.eb.message.EBMessage, so the properties files must sit next
	 * to this class under that base name.
	 */
	private static final String BUNDLE_NAME = EBMessageBundle.class.getPackage().getName() + ".EBMessage";
	
	private static ResourceBundle getBundle() {
		if ( bundle == null ) {
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		return bundle;
	}

	private static ResourceBundle getBundle(Locale locale) {
		return ResourceBundle.getBundle(BUNDLE_NAME,locale);
	}

	public static String getMessage(Locale locale,String key) {
		try {
			return getBundle(locale).getString(key);
		} catch ( MissingResourceException e ) {
			return "";
		}
	}

	/**
	 * MessageFormat treats single quotes in the stored text as quoting, so a literal apostrophe
	 * must be doubled in the properties file.
	 */
	public static String getMessage(Locale locale,String key, String arg) {
		return MessageFormat.format(getMessage(locale,key), new String[] {
				arg
		});
	}

	public static String getMessage(Locale locale,String key, String arg1, String arg2) {
		return MessageFormat.format(getMessage(locale,key), new String[] {
				arg1,
				arg2
		});
	}

	public static String getMessage(Locale locale,String key, String arg1, String arg2, String arg3) {
		return MessageFormat.format(getMessage(locale,key), new String[] {
				arg1,
				arg2,
				arg3
		});
	}

	public static String getMessage(Locale locale,String key, String... args) {
		return MessageFormat.format(getMessage(locale,key), args);
	}

	public static String getMessage(String key) {
		try {
			return getBundle().getString(key);
		} catch ( MissingResourceException e ) {
			return "";
		}
	}

	public static String getMessage(String key, String arg) {
		return MessageFormat.format(getMessage(key), new String[] {
				arg
		});
	}

	public static String getMessage(String key, String arg1, String arg2) {
		return MessageFormat.format(getMessage(key), new String[] {
				arg1,
				arg2
		});
	}

	public static String getMessage(String key, String arg1, String arg2, String arg3) {
		return MessageFormat.format(getMessage(key), new String[] {
				arg1, 
				arg2, 
				arg3
		});
	}

	public static String getMessage(String key, String... args) {
		return MessageFormat.format(getMessage(key), (Object[])args);
	}
}
