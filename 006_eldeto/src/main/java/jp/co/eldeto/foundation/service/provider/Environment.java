package jp.co.eldeto.foundation.service.provider;

import java.util.Enumeration;

/**
 * Supply of the information about the service platform
 * @see java.util.Enumeration
 */
public interface Environment {
	/**
	 * The property value get<br>
	 * @param key property key
	 * @return Value corresponding to key, or null if there is no corresponding value
	 */
	public String getProperty(String key);

	/**
	 * The property value get<br>
	 * A specified value if there is no corresponding value at key is returned
	 * @param key property key
	 * @param defaultValue 値
	 * @return Value corresponding to key, or the value of defaultValue if there is no corresponding value
	 */
	public String getProperty(String key, String defaultValue);

	/**
	 * It all held property list is returned
	 * @return I held property list
	 */
	public Enumeration<?> propertyNames();
}
