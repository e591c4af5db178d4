/*
 * Lists the files of a classpath directory once, at construction, and then serves them by file
 * name. The constructor fills a name-to-path map; getProperties returns its keys and
 * getPropertyStream opens the stored path as a file stream. Any failure while listing is printed
 * and leaves the map empty or partly filled.
 */
package jp.co.eldeto.system.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class LocalMessageSourceProviderImpl implements MessageSourceProvider {

	/** 階層位置デフォルト */
	private static final String DEFAULT_DIRECTORY = "/jp/co/eldeto/system/security/message";

	/**
	 * A TreeMap keeps the names sorted, so getProperties returns them in name order.
	 */
	private Map fileMap = new TreeMap();

	public LocalMessageSourceProviderImpl() {
		this(DEFAULT_DIRECTORY);
	}

	public LocalMessageSourceProviderImpl(String directory) {
		try {
			/* / でスタートします。外します */
			if (directory.startsWith("/")) {
				// ClassLoader.getResource takes names without a leading slash, unlike
				// Class.getResource, so "/a/b/message" becomes "a/b/message".
				directory = directory.substring(1);
			}

			URL url = LocalMessageSourceProviderImpl.class.getClassLoader().getResource(directory);

			if (url != null) {
				// Building a File from the URI only works for a plain directory on disk; a
				// non-file URI or a non-directory makes this or listFiles fail, and the catch
				// below leaves the map empty.
				File dir = new File(new URI(url.toString()));
			
				File[] files = dir.listFiles();
			
				for (int i = 0; i < (files.length); i++) {
					fileMap.put(files[i].getName(), files[i].getPath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String[] getProperties() {
		return (String[]) fileMap.keySet().toArray(new String[fileMap.size()]);
	}

	@Override
	public InputStream getPropertyStream(String name) {
		String path = (String) fileMap.get(name);

		if (path != null) {
			try {
				// A new stream is opened on each call, and the caller must close it; an unknown
				// name or a vanished file gives null.
				return new FileInputStream(path);
			} catch (FileNotFoundException e) {
				/* ファイルが存在しないため、nullを返却 */
				return null;
			}
		} else {
			return null;
		}
	}
}
