/*
 * Resolves caption keys to localized text for the plugin's preferred locale, and can record keys
 * that are missing so bundle source can be regenerated. get(key, default) loads and caches one
 * ResourceBundle per locale, then looks the key up, returning the default when it is absent. In
 * debug mode each miss is added to sTodo. dumpUpdatedBundles later reads sTodo and the cached
 * bundles to print sorted key/text rows plus a list of the undefined keys.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

/**
 * Loads captions from resource bundles.
 *
 * <p>
 * ResourceBundle contents can be generated using the
 * {@link Captions#dumpUpdatedBundles(PrintWriter)} method at runtime, with output to a
 * source file. Source contents are also helpful to detect non-supported keys.
 */
public class Captions {

	/**
	 * The one-argument form never consults a bundle; it returns the key unchanged, so
	 * get("menu.save") yields "menu.save".
	 */
	public static String get(String aKey) {
		return aKey;
	}

	public static String get(String aKey, String aDefault) {

		Locale locale = DMDiagramEditorPlugin.getInstance().getPreferredLocale();

		// Bundles are cached per locale, so getBundle runs once for each locale and later lookups
		// reuse the cached bundle.
		ResourceBundle resourceBundle = (ResourceBundle) sResourceBundles.get(locale);
		if (resourceBundle == null) {
			String name = "jp/azzurri/clay/ui/CaptionResources";
			resourceBundle = ResourceBundle.getBundle(name, locale);

			if (resourceBundle != null) {
				sResourceBundles.put(locale, resourceBundle);
			} else {
				throw new IllegalStateException(new StringBuilder(
						"Resource bundle '").append(name).append(
						"' not found for locale ").append(locale).toString());
			}
		}

		try {
			return resourceBundle.getString(aKey);
		} catch (MissingResourceException e) {

			// A miss is recorded only while the plugin is debugging; otherwise the default is
			// returned silently.
			if (DMDiagramEditorPlugin.getInstance().isDebugging()) {
				updateTodoList(aKey);
			}
			return aDefault;
		}
	}

	public static String format(String aKey, Object[] aValues) {
		// The pattern comes from the one-argument get, which is the key itself, so format("{0}
		// rows", new Object[]{5}) gives "5 rows".
		return MessageFormat.format(get(aKey), aValues);
	}

	private static void updateTodoList(String aKey) {
		// Keeps sTodo free of duplicates, so a key missed repeatedly is listed once.
		if (sTodo.contains(aKey)) {
			return;
		}
		sTodo.add(aKey);
	}

	static void dumpUpdatedBundles(PrintWriter aWriter) {

		// Nothing is written until at least one lookup has missed in debug mode.
		if (sTodo.isEmpty()) {
			return;
		}
		Iterator itr = sResourceBundles.values().iterator();
		while (itr.hasNext()) {
			ResourceBundle resourceBundle = (ResourceBundle) itr.next();
			updateBundle(resourceBundle, aWriter);
		}
		aWriter.println();
		aWriter
				.println("// -- Source code above was generated because the following keys are undefined:");
		// Sorts the shared sTodo list in place, so its order stays changed after the dump.
		Collections.sort(sTodo);
		itr = sTodo.iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			aWriter.println(new StringBuilder("//  - ").append(key).toString());
		}
	}

	private static void updateBundle(ResourceBundle aResourceBundle,
			PrintWriter aWriter) {

		Enumeration e = aResourceBundle.getKeys();

		List keys = new ArrayList();
		while (e.hasMoreElements()) {
			keys.add((String) e.nextElement());
		}
		// Merging in the missing keys and sorting lists defined and undefined keys together
		// alphabetically for each bundle.
		keys.addAll(sTodo);
		Collections.sort(keys);

		aWriter.println(new StringBuilder("// ::: Captions ").append(
				aResourceBundle.getLocale()).toString());

		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();

			// The placeholder is the key itself for English bundles and "???" otherwise; getString
			// overwrites it when the bundle defines the key, e.g. an undefined "menu.save" prints
			// as "menu.save" in English and "???" in other locales.
			String text = "???";
			if (aResourceBundle.getLocale().getLanguage().equals(
					new Locale("en", "", "").getLanguage())) {
				text = key;
			}

			aWriter.print(new StringBuilder("\t\t{ \"").append(key).append("\", ").toString());
			try {
				text = aResourceBundle.getString(key);
			} catch (MissingResourceException ex) {
			}
			aWriter.println(new StringBuilder("\"").append(text).append("\" },").toString());
		}
	}

	/**
	 * Maps Locale to its loaded ResourceBundle; filled lazily by get.
	 */
	private static Hashtable sResourceBundles = new Hashtable();

	/**
	 * Keys that missed in debug mode, without duplicates; read by dumpUpdatedBundles.
	 */
	private static List sTodo = new ArrayList();
}
