/*
 * Turns configured source-path settings into ordered arrays of JSSP source directories. The
 * no-argument form returns the general directory entries as they are stored. The locale form works
 * from the most to the least specific locale string: language_country_variant, then
 * language_country, then language. For each one it adds the directories configured under the
 * matching locale key, then every international base directory with that string appended. For
 * ja_JP with base src, the result is the ja_JP entries, src/ja_JP, the ja entries, then src/ja.
 */
package jp.co.eldeto.system.jssp.provider.resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.provider.SourceManagerBuilder;

/**
 * 設定からソース検索ディレクトリを取得します。
 */
public class SourceManagerBuilder4resource extends SourceManagerBuilder {
	/** 標準ソースディレクトリ 設定ID */
	private static final String ID_STANDARD_PATH = "intra-mart/platform/service/resource/jssp/source-path/general/directory";
	/** 国際対応ソースディレクトリ 設定ID */
	private static final String ID_I18N_PATH = "intra-mart/platform/service/resource/jssp/source-path/international/directory";
	
	/** 国際対応ソースディレクトリ(ロケール指定) 設定IDプレフィックス */
	private static final String ID_I18N_PATH_PREFIX = "intra-mart/platform/service/resource/jssp/source-path/international/local/";
	/** 国際対応ソースディレクトリ(ロケール指定) 設定IDサフィックス */
	private static final String ID_I18N_PATH_SUFFIX = "/directory";

	/**
	 * ソース検索ディレクトリを返します。
	 * 設定の、
	 * "intra-mart/platform/service/resource/jssp/source-path/general/directory"から
	 * 一覧を取得します。
	 * 
	 * @return ソース検索ディレクトリ(String[])
	 */
	public String[] getSourceDirectories() {
		SettingProperties propResource = Registry.instance().getSettingProperties();
		Collection collection = propResource.getProperties(ID_STANDARD_PATH);
		
		// The sized typed array makes the result a String[], and an empty setting list gives an
		// empty array.
		return (String[])collection.toArray(new String[collection.size()]);
	}
	
	/**
	 * 指定されたロケールに対するソース検索ディレクトリを返します。
	 * 設定の、
	 * "intra-mart/platform/service/resource/jssp/source-path/international/directory"から
	 * 一覧を取得します。
	 * 
	 * @param locale 検索するローカライズ対象のロケール
	 * @return ソース検索ディレクトリ(String[])
	 */
	public String[] getSourceDirectories(Locale locale) {
		SettingProperties propResource = Registry.instance().getSettingProperties();
		//国際対応フォルダパスを取得
		Collection pathCollect = propResource.getProperties(ID_I18N_PATH);
		
		//ロケールの言語、国別コード、バリアント
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		String localeString;

		// Order in this list is lookup priority, with more specific locales first, and entries are
		// not deduplicated.
		List list = new ArrayList();
		//キーを作る＆追加する
		
		if(variant.length() > 0) {
			// This is built whenever a variant exists, even without a country, so ja with variant
			// X gives ja__X.
			localeString = language + "_" + country + "_" + variant;
			list.addAll(propResource.getProperties(ID_I18N_PATH_PREFIX.concat(localeString).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator it = pathCollect.iterator(); it.hasNext();) {
				String path = (String)it.next();
				// A slash goes in only when the base lacks a trailing / or platform separator, so
				// both src and src/ become src/ja_JP.
				if(!path.endsWith("/") && !path.endsWith(File.separator)) {
					list.add(path + "/" + localeString);
				} else {
					list.add(path + localeString);
				}
				
			}
		}
		if(country.length() > 0) {
			localeString = language + "_" + country;
			list.addAll(propResource.getProperties(ID_I18N_PATH_PREFIX.concat(localeString).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator it = pathCollect.iterator(); it.hasNext();) {
				String path = (String)it.next();
				if(!path.endsWith("/") && !path.endsWith(java.io.File.separator)) {
					list.add(path + "/" + localeString);
				} else {
					list.add(path + localeString);
				}
			}
		}
		// An empty language, as in the root locale, skips this step, and with all three parts
		// empty the result is an empty array.
		if(language.length() > 0) {
			localeString = language;
			list.addAll(propResource.getProperties(ID_I18N_PATH_PREFIX.concat(localeString).concat(ID_I18N_PATH_SUFFIX)));
			for(Iterator it = pathCollect.iterator(); it.hasNext();) {
				String path = (String)it.next();
				if(!path.endsWith("/") && !path.endsWith(java.io.File.separator)) {
					list.add(path + "/" + localeString);
				} else {
					list.add(path + localeString);
				}
			}
		}
		
		return (String[])list.toArray(new String[list.size()]);
	}



}
