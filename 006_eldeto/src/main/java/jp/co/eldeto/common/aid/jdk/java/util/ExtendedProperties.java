package jp.co.eldeto.common.aid.jdk.java.util;

import java.util.Properties;

/**
 * Properties read as numbers and flags.
 */
@SuppressWarnings("serial")
public class ExtendedProperties extends Properties {

	public ExtendedProperties() {
		super();
	}

	/** the value as an int; NumberFormatException when it is missing or no number */
	public int intValue(String key) {
		// String.valueOf turns a missing value into "null", so it fails as NumberFormatException,
		// not NullPointerException. Surrounding spaces are allowed.
		return Integer.parseInt(String.valueOf(getProperty(key)).trim());
	}

	/** the value as an int, or the default when it is missing or no number */
	public int intValue(String key, int defaultValue) {
		try {
			return intValue(key);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** the value as a long; NumberFormatException when it is missing or no number */
	public long longValue(String key) {
		return Long.parseLong(String.valueOf(getProperty(key)).trim());
	}

	/** the value as a long, or the default when it is missing or no number */
	public long longValue(String key, long defaultValue) {
		try {
			return longValue(key);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** true when the value is "true" (case ignored) */
	public boolean isTrue(String key) {
		// Any other value, or none, is neither true nor false, so !isTrue(key) does not mean
		// isFalse(key).
		String value = getProperty(key);
		return value != null && "true".equalsIgnoreCase(value.trim());
	}

	/** true when the value is "false" (case ignored) */
	public boolean isFalse(String key) {
		String value = getProperty(key);
		return value != null && "false".equalsIgnoreCase(value.trim());
	}
}
