/*
 * Creates class loaders whose class paths come from configuration: one general loader and one
 * loader per locale, cached in static fields behind synchronized static accessors. A locale loader
 * is wrapped together with the loader of its parent locale, which is obtained recursively. A
 * variant locale chains to language-country or to language, and a language-country locale chains
 * to language. Each constructor builds its property prefix and calls initClassPath, which adds the
 * directories, archives and archive libraries listed in SettingProperties.
 */
package jp.co.eldeto.system.jssp.provider.application;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.utility.ClassLoaderWrapper;
import jp.co.eldeto.system.jssp.utility.ThreadContextClassLoader;

/**
 * JSSPエンジンのクラスローダを作成・提供するクラス。
 */
public class JSSPClassLoader
extends jp.co.eldeto.common.aid.jdk.java.lang.ExtendedClassLoader {
	/**
	 * ログ
	 */
	private static Logger logger = Logger.getLogger();

	/**
	 * ロケール毎のクラスローダを保持するための領域
	 */
	private static Map classLoaderMap = new HashMap();

	/** 標準JSSPのためのクラスローダーインスタンス */
	private static ClassLoader generalClassLoader = null;

	/**
	 * 指定したロケールに対応するClassLoaderを返却する。<br>
	 */
	public static synchronized ClassLoader getClassLoader(Locale locale) {
		// The map is keyed by Locale and filled only in this method. A cached value may be a
		// ClassLoaderWrapper rather than a bare JSSPClassLoader.
		ClassLoader loader = (ClassLoader)classLoaderMap.get(locale);

		if (loader == null) {
			loader = new JSSPClassLoader(locale);

			// Parent selection, for example: ja_JP_V chains to ja_JP, which chains to ja. A locale
			// with a language and variant but no country chains directly to ja. A language-only
			// locale, or one with no language, gets no parent. The recursive call re-enters the
			// same class lock, which Java allows.
			if (locale.getVariant().length() > 0) {
				if (locale.getCountry().length() > 0) {
					Locale parentLocale = new Locale(locale.getLanguage()
						, locale.getCountry());
					ClassLoader parent = getClassLoader(parentLocale);
					loader = new ClassLoaderWrapper(parent, loader);
				} else if (locale.getLanguage().length() > 0) {
					Locale parentLocale = new Locale(locale.getLanguage());
					ClassLoader parent = getClassLoader(parentLocale);
					loader = new ClassLoaderWrapper(parent, loader);
				}
			} else if (locale.getCountry().length() > 0 &&
			locale.getLanguage().length() > 0) {
				Locale parentLocale = new Locale(locale.getLanguage());
				ClassLoader parent = getClassLoader(parentLocale);
				loader = new ClassLoaderWrapper(parent, loader);
			}

			// The loader is stored after wrapping, so later calls get the full chain. Parents
			// created by the recursive calls are cached the same way.
			classLoaderMap.put(locale, loader);
		}

		return loader;
	}

	/**
	 * 標準JSSPを実行するためのクラスローダーインスタンスを返却します。<br>
	 * @return クラスローダーのインスタンス
	 */
	public static synchronized ClassLoader getClassLoader() {
		// Created on the first call. The class lock ensures concurrent first calls share one
		// instance.
		if(generalClassLoader == null) {
			generalClassLoader = new JSSPClassLoader();
		}
		return generalClassLoader;
	}

	/**
	 * 指定したロケールのクラスローダを生成する。<br>
	 */
	private JSSPClassLoader(Locale locale) {
		super(new ThreadContextClassLoader());

		// The prefix ends with locale.toString(); for example, Locale("ja", "JP") gives a key
		// under international/ja_JP.
		String propertyPath = "intra-mart/platform/service/application/jssp"
				+ "/class-path/" + "international/" + locale.toString();

		// クラスパスの初期化
		initClassPath(propertyPath);
	}

	/**
	 * 標準JSSP実行のためのクラスローダー
	 */
	private JSSPClassLoader() {
		super(new ThreadContextClassLoader());
		String propertyPath = "intra-mart/platform/service/application/jssp" +
				"/class-path/general";

		// クラスパスの初期化
		initClassPath(propertyPath);
	}

	private void initClassPath(String propertyPath) {
		// SettingProperties を取得
		SettingProperties setting =
				Registry.instance().getSettingProperties();

		// A trailing slash is added so that the suffixes classes, archive and libraries form keys
		// such as .../class-path/general/classes.
		propertyPath = propertyPath.concat("/");
		// クラスパス追加
		Collection col = setting.getProperties(propertyPath.concat("classes"));
		// All three lists are processed the same way. Entries are trimmed, blank entries are
		// skipped, and relative paths are resolved by createFile. Each entry is added in list
		// order and logged with its absolute path.
		if (!col.isEmpty()) {
			Iterator it = col.iterator();
			while (it.hasNext()) {
				String v = (String) it.next();
				String path = v.trim();
				if (path.length() > 0) {
					File file = createFile(path);
					this.addClassPath(file);
					logger.info("Add class path: {}", new Object[]{file.getAbsolutePath()});
				}
			}
		}
		col = setting.getProperties(propertyPath.concat("archive"));
		if (!col.isEmpty()) {
			Iterator it = col.iterator();
			while (it.hasNext()) {
				String v = (String) it.next();
				String path = v.trim();
				if (path.length() > 0) {
					File file = createFile(path);
					this.addClassArchive(file);
					logger.info("Add class archive: {}", new Object[]{file.getAbsolutePath()});
				}
			}
		}
		col = setting.getProperties(propertyPath.concat("libraries"));
		if (!col.isEmpty()) {
			Iterator it = col.iterator();
			while (it.hasNext()) {
				String v = (String) it.next();
				String path = v.trim();
				if (path.length() > 0) {
					File file = createFile(path);
					// Unlike the two lists above, each libraries entry goes to
					// addClassArchiveLibrary rather than addClassPath or addClassArchive.
					this.addClassArchiveLibrary(file);
					logger.info("Add class archive library: {}",
							new Object[]{file.getAbsolutePath()});
				}
			}
		}
	}

	private File createFile(String path) {
		File file = new File(path);
		// Relative paths resolve against HomeDirectory.instance(), so lib/x.jar becomes lib/x.jar
		// under that directory. Absolute paths are used as given.
		if (!file.isAbsolute()) {	// 相対パスの場合は、ホームディレクトリを基準にする
			file = new File(HomeDirectory.instance(), path);
		}
		return file;
	}
}
