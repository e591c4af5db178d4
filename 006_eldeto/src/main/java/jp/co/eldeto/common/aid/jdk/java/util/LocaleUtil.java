package jp.co.eldeto.common.aid.jdk.java.util;

import java.util.Locale;

/**
 * Locales from their string form.
 */
public final class LocaleUtil {

	private LocaleUtil() {
	}

	/** "ja", "ja_JP", "ja_JP_variant" (or with "-") to its locale; null for null */
	public static Locale toLocale(String value) {
		if (value == null) {
			return null;
		}
		// The limit of three keeps later separators in the variant. Example: "ja_JP_a_b" gives
		// variant "a_b".
		String[] parts = value.trim().split("[_-]", 3);
		if (parts.length == 1) {
			return new Locale(parts[0]);
		} else if (parts.length == 2) {
			return new Locale(parts[0], parts[1]);
		}
		return new Locale(parts[0], parts[1], parts[2]);
	}
}
