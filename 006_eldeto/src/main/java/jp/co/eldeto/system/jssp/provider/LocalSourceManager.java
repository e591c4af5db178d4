package jp.co.eldeto.system.jssp.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.source.SourceFile;
import jp.co.eldeto.system.jssp.source.property.SourceProperties;

/**
 * The sources of one directory (relative paths under the home directory resolve there): the file
 * at the path, read in the server's character set, with the settings of "PATH.properties" beside
 * it. A path leading out of the directory is not found.
 */
public class LocalSourceManager implements SourceManager {

	/**
	 * Keyed by the directory string exactly as passed, so two spellings of the same directory get
	 * separate managers. Entries are never removed.
	 */
	private static final Map<String, LocalSourceManager> MANAGERS = new HashMap<String, LocalSourceManager>();

	private final File root;

	private LocalSourceManager(File root) {
		this.root = root;
	}

	public static synchronized SourceManager getSourceManager(String directory) {
		LocalSourceManager manager = MANAGERS.get(directory);
		if (manager == null) {
			File dir = new File(directory);
			if (!dir.isAbsolute()) {
				// A relative directory is taken under the home directory, not the working
				// directory.
				dir = new File(jp.co.eldeto.foundation.service.provider.HomeDirectory.instance(), directory);
			}
			manager = new LocalSourceManager(dir.getAbsoluteFile());
			MANAGERS.put(directory, manager);
		}
		return manager;
	}

	public SourceFile getSource(String path) throws FileNotFoundException, IOException {
		// The canonical form resolves ".." and links, so "../x" or a link pointing elsewhere is
		// judged by where it really lands.
		File file = new File(root, path).getCanonicalFile();
		// The separator is appended so that a sibling such as "rootX" does not pass as lying under
		// "root". The root itself is also rejected, as are directories.
		if (!file.getPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
			throw new FileNotFoundException(path);
		}
		// Falls back to the JVM's default encoding when the registry names no server charset.
		String charset = Registry.instance().getProperty("intra-mart/server-charset", System.getProperty("file.encoding"));
		StringBuilder text = new StringBuilder();
		Reader in = new InputStreamReader(new FileInputStream(file), charset);
		try {
			char[] buffer = new char[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				text.append(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		Properties settings = new Properties();
		// The settings sit beside the file under its full name, e.g. "a/page.js" has
		// "a/page.js.properties". Properties.load(InputStream) reads them as ISO-8859-1. A missing
		// file gives empty settings.
		File settingFile = new File(file.getPath() + ".properties");
		if (settingFile.isFile()) {
			InputStream sin = new FileInputStream(settingFile);
			try {
				settings.load(sin);
			} finally {
				sin.close();
			}
		}
		char[] content = new char[text.length()];
		text.getChars(0, content.length, content, 0);
		return new SourceFile(path, content, file.lastModified(), new SourceProperties(settings));
	}
}
