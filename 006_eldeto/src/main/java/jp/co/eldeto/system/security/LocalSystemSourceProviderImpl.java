/*
 * Opens the system XML and its companion properties files from the classpath. Every properties
 * path is the directory part of the XML path, which getCurrentPath computes once and caches,
 * followed by a file name. When a locale is given, "_" plus the locale's toString is added to that
 * name. Missing resources come back as null streams, not exceptions.
 */
package jp.co.eldeto.system.security;

import java.io.InputStream;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.SystemSourceProvider;

public class LocalSystemSourceProviderImpl implements SystemSourceProvider {

	/** XMLファイルデフォルト位置 */
	private static final String DEFAULT_XML_PATH = "/jp/co/eldeto/system/security/system.xml";

	private String xmlPath = StringUtil.EMPTY_STRING;
	/**
	 * Cached directory prefix of xmlPath; null means it has not been computed yet.
	 */
	private String currentPath = null;

	public LocalSystemSourceProviderImpl() {
		xmlPath = DEFAULT_XML_PATH;
	}

	public LocalSystemSourceProviderImpl(String path) {
		xmlPath = path;
	}

	private InputStream getStream(String path){
		return LocalSystemSourceProviderImpl.class.getResourceAsStream(path);
	}

	private String getCurrentPath() {
		if (currentPath == null) {
			/* pathの取得を行わないため、「/」で切れば良い */
			int index = xmlPath.lastIndexOf("/");

			/* 「/」が存在しない場合、カレントパスは空 */
			if (index > -1) {
				// The trailing slash is kept so file names can be appended directly:
				// "/jp/co/x/system.xml" gives "/jp/co/x/".
				currentPath = xmlPath.substring(0, index + 1);
			} else {
				// With an empty prefix, getResourceAsStream resolves the bare file name relative
				// to this class's package.
				currentPath = StringUtil.EMPTY_STRING;
			}
		}
		return currentPath;
	}

	@Override
	public InputStream getStream() {
		return getStream(xmlPath);
	}

	@Override
	public InputStream getPropertyStreamAsLocale(Locale locale) {
		String path = new String();
		if (locale != null) {
			// For example, Locale.JAPAN gives "<dir>locale_ja_JP.properties". Only that exact name
			// is tried, with no fallback to the plain file.
			path = getCurrentPath() + "locale_" + locale.toString() + ".properties";
		} else {
			path = getCurrentPath() + "locale.properties";
		}

		return LocalSystemSourceProviderImpl.class.getResourceAsStream(path);
	}

	@Override
	public InputStream getPropertyStreamAsClientType(Locale locale) {
		String path = new String();
		if (locale != null) {
			path = getCurrentPath() + "client_" + locale.toString() + ".properties";
		} else {
			path = getCurrentPath() + "client.properties";
		}

		return LocalSystemSourceProviderImpl.class.getResourceAsStream(path);
	}

	@Override
	public InputStream getPropertyStreamAsColorProperty(String colorId, Locale locale) {
		String path = new String();
		if (locale != null) {
			// Colour pattern files sit in a "design/" subfolder: colorId "blue" with
			// Locale.ENGLISH gives "<dir>design/blue_en.properties".
			path = getCurrentPath() + "design/" + colorId + "_" + locale.toString() + ".properties";
		} else {
			path = getCurrentPath() + "design/" + colorId + ".properties";
		}

		return LocalSystemSourceProviderImpl.class.getResourceAsStream(path);
	}

	@Override
	public InputStream getPropertyStreamAsColor(Locale locale) {
		String path = new String();
		if (locale != null) {
			path = getCurrentPath() + "color_" + locale.toString() + ".properties";
		} else {
			path = getCurrentPath() + "color.properties";
		}

		return LocalSystemSourceProviderImpl.class.getResourceAsStream(path);
	}
}
