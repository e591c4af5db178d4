/*
 * Supplies source directory lists from SettingProperties for SourceManagerBuilder. The general
 * list is every value under the general key. The locale list works from most to least specific
 * name: variant, then country, then language. At each level it adds the directories configured for
 * that exact locale name, then every international base directory with that name appended.
 */
package jp.co.eldeto.system.jssp.provider.application;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.provider.SourceManagerBuilder;

public class SourceManagerBuilder4runtime extends SourceManagerBuilder {
	private static final String ID_STANDARD_PATH = "intra-mart/platform/service/application/jssp/source-path/general/directory";
	private static final String ID_I18N_PATH = "intra-mart/platform/service/application/jssp/source-path/international/directory";
	private static final String ID_I18N_PATH_PREFIX = "intra-mart/platform/service/application/jssp/source-path/international/local/";
	private static final String ID_I18N_PATH_SUFFIX = "/directory";

	@Override
	public String[] getSourceDirectories(){
		SettingProperties settingProperties = Registry.instance().getSettingProperties();
		Collection collection = settingProperties.getProperties(ID_STANDARD_PATH);
		return (String[])collection.toArray(new String[collection.size()]);
	}
	
	@Override
	public String[] getSourceDirectories(final Locale locale){
		SettingProperties settingProperties = Registry.instance().getSettingProperties();
		Collection collection = settingProperties.getProperties(ID_I18N_PATH);
		
		final List list = new ArrayList();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		
		// variant
		if(variant.length() > 0){
			// With no country, a variant gives a double underscore, for example "en__X".
			String localeName = language + "_" + country + "_" + variant;
			list.addAll(settingProperties.getProperties(ID_I18N_PATH_PREFIX.concat(localeName).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator iterator = collection.iterator(); iterator.hasNext();){
				String path = (String)iterator.next();
				// For example, both "dir/" and "dir" become "dir/ja", so no separator is doubled
				// or missing.
				if(path.endsWith("/") || path.endsWith(File.separator)){
					list.add(path + localeName);
				}else{
					list.add(path + "/" + localeName);
				}
			}
		}
		
		// country
		if(country.length() > 0){
			String localeName = language + "_" + country;
			list.addAll(settingProperties.getProperties(ID_I18N_PATH_PREFIX.concat(localeName).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator iterator = collection.iterator(); iterator.hasNext();){
				String path = (String)iterator.next();
				if(path.endsWith("/") || path.endsWith(File.separator)){
					list.add(path + localeName);
				}else{
					list.add(path + "/" + localeName);
				}
			}
		}
		
		// language
		if(language.length() > 0){
			String localeName = language;
			list.addAll(settingProperties.getProperties(ID_I18N_PATH_PREFIX.concat(localeName).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator iterator = collection.iterator(); iterator.hasNext();){
				String path = (String)iterator.next();
				if(path.endsWith("/") || path.endsWith(File.separator)){
					list.add(path + localeName);
				}else{
					list.add(path + "/" + localeName);
				}
			}
		}
		
		// An empty locale adds nothing, so the result is an empty array.
		return (String[])list.toArray(new String[list.size()]);
	}
}
