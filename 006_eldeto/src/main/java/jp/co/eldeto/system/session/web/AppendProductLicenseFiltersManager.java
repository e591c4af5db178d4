/*
 * Lazily created singleton that caches one AppendProductLicenseFilters per config key. Product
 * filter data is therefore built once per key and shared by every access filter built afterwards.
 */
package jp.co.eldeto.system.session.web;

import java.io.IOException;
import java.util.HashMap;

public class AppendProductLicenseFiltersManager extends HashMap{

	private static AppendProductLicenseFiltersManager _instance = null;

	public static AppendProductLicenseFiltersManager instance(){
		// Created on the first call and kept for the life of the class.
		if (_instance == null) _instance = new AppendProductLicenseFiltersManager();
		return _instance;
	}

	private AppendProductLicenseFiltersManager(){
		// nop
	}

	/**
	 * Builds and stores the filters for a key on first use; later calls return the same object.
	 */
	public synchronized AppendProductLicenseFilters getFilters(String configKey) throws IOException{
		AppendProductLicenseFilters aplf = (AppendProductLicenseFilters)get(configKey);
		if (aplf == null) {
			aplf =  new AppendProductLicenseFilters(configKey);
			put(configKey, aplf);
		}
		return aplf;
	}

}
