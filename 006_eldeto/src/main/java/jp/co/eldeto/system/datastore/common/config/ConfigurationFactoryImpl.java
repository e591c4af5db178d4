package jp.co.eldeto.system.datastore.common.config;

import jp.co.eldeto.foundation.datastore.common.config.Configuration;
import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;

/**
 * The configuration factory named by the bundle
 * jp.co.eldeto.foundation.datastore.common.config.datastore_config (key "factory"): the data store
 * configuration is built once, in code ({@link ConfigurationImpl}), and then shared.
 */
public class ConfigurationFactoryImpl extends ConfigurationFactory {

	private static Configuration configuration = null;

	/**
	 * Built on the first call and the same instance returned afterwards; ConfigurationImpl's
	 * constructor is package-private, so outside its package it is built only here.
	 */
	public synchronized Configuration createConfiguration() {
		if (configuration == null) {
			configuration = new ConfigurationImpl();
		}
		return configuration;
	}
}
