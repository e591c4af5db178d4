package jp.co.eldeto.bin.server.core;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the classes that the applications add to the platform: the class directory and the
 * archives (*.jar, *.zip) of the directory named by the foundation property
 * "server.work.java.class.archive", after the platform's own classes.
 */
public final class FoundationClassLoader extends URLClassLoader {

	private static FoundationClassLoader instance;

	private FoundationClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	/**
	 * Adds to the loader the places named under the prefix: "PREFIX{sep}classes" (class
	 * directories), "PREFIX{sep}archive" (archives) and "PREFIX{sep}library" (directories of
	 * archives). Each holds paths separated by the path separator, or, in XML settings, one path
	 * per element; relative paths are under the home directory.
	 */
	public static void definePath(String prefix, String separator, java.util.Properties properties,
			jp.co.eldeto.common.aid.jdk.java.lang.ResourceLoader loader) {
		// The kinds are read in this order, so class directories reach the loader before single
		// archives, and single archives before directories of archives.
		for (String kind : new String[] { "classes", "archive", "library" }) {
			String key = prefix + separator + kind;
			List<String> paths = new ArrayList<String>();
			// An XML setting may repeat its element, so every value under the key is taken. Plain
			// properties hold one string, split on the path separator (";" on Windows, ":"
			// elsewhere).
			if (properties instanceof jp.co.eldeto.system.jssp.utility.XMLProperties) {
				for (Object value : ((jp.co.eldeto.system.jssp.utility.XMLProperties) properties).getProperties(key)) {
					paths.add(String.valueOf(value));
				}
			} else if (properties.getProperty(key) != null) {
				for (String path : properties.getProperty(key).split(File.pathSeparator)) {
					paths.add(path);
				}
			}
			for (String path : paths) {
				// Blank entries, as from a doubled or trailing separator, are skipped.
				if (path.trim().length() == 0) {
					continue;
				}
				File file = FoundationProperties.instance().toAbsoluteFile(path.trim());
				if ("classes".equals(kind)) {
					loader.addClassPath(file);
				} else if ("archive".equals(kind)) {
					loader.addClassArchive(file);
				} else {
					loader.addClassArchiveLibrary(file);
				}
			}
		}
	}

	/**
	 * The loader is built on the first call only. The archive directory is listed then, so
	 * archives put there later are not seen.
	 */
	public static synchronized FoundationClassLoader instance() {
		if (instance == null) {
			List<URL> urls = new ArrayList<URL>();
			String dirName = FoundationProperties.instance().getProperty("server.work.java.class.archive");
			if (dirName != null) {
				File dir = FoundationProperties.instance().toAbsoluteFile(dirName);
				try {
					if (dir.isDirectory()) {
						urls.add(dir.toURI().toURL());
						File[] files = dir.listFiles();
						if (files != null) {
							for (File file : files) {
								String name = file.getName().toLowerCase();
								// The suffix test ignores case, so "LIB.JAR" is taken.
								// Subdirectories are not searched.
								if (file.isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
									urls.add(file.toURI().toURL());
								}
							}
						}
					}
				} catch (MalformedURLException e) {
					throw new IllegalStateException(e);
				}
			}
			// The parent is the loader of the platform's classes, so it is asked first and its
			// classes win over same-named ones found here.
			instance = new FoundationClassLoader(urls.toArray(new URL[urls.size()]),
					FoundationClassLoader.class.getClassLoader());
		}
		return instance;
	}
}
