/*
 * Lazily builds one shared factory by reading a concrete class name from the "factory" key of a
 * resource bundle and instantiating it by reflection. Creation failures are only printed, so
 * getInstance returns null and tries again on the next call.
 */
package jp.co.eldeto.foundation.datastore.common.config;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class ConfigurationFactory {

	private static ConfigurationFactory factory = null;

	public static synchronized ConfigurationFactory getInstance() {
		// Synchronization lets only one thread create and cache the instance.
		if(factory!=null) return factory;

		String className = getFactoryClassName();

		try {
			// The named class needs an accessible no-argument constructor.
			factory = (ConfigurationFactory)Class.forName(className).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return factory;
	}

	public abstract Configuration createConfiguration();

	private static String getFactoryClassName() {
		String dataStoreFile = "jp.co.eldeto.foundation.datastore.common.config.datastore_config";
		String factoryKey  = "factory";

		String factoryClassName = null;
		try {
			// プロパティファイルからクラス名をもらってくる
			ResourceBundle resourceBundle = ResourceBundle.getBundle(dataStoreFile);
			factoryClassName = resourceBundle.getString(factoryKey);
		} catch (MissingResourceException e) {
			e.printStackTrace();
		}

		return factoryClassName;
	}
}
