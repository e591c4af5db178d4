package jp.co.eldeto.foundation.utility;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The entries of a resource bundle (for the default locale) as properties.
 * A bundle that can't be found raises MissingResourceException.
 */
@SuppressWarnings("serial")
public class ResourceBundleProperties extends Properties {

	public ResourceBundleProperties(String baseName) {
		super();
		ResourceBundle bundle = ResourceBundle.getBundle(baseName);
		// getKeys also gives the keys of parent bundles.
		for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			Object value = bundle.getObject(key);
			// Non-string values are skipped, since Properties here holds only strings.
			if (value instanceof String) {
				setProperty(key, (String) value);
			}
		}
	}
}
