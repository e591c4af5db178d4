package jp.co.eldeto.bin.server.core;

import java.io.File;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;

/**
 * Where the platform keeps its files (paths relative to the home directory) and its start-up
 * settings: foundation.properties.
 */
@SuppressWarnings("serial")
public final class FoundationProperties extends ResourceProperties {

	private static FoundationProperties instance;

	private FoundationProperties() {
		super("foundation.properties");
	}

	/**
	 * The first call reads both the class-path file and the file under conf.
	 */
	public static synchronized FoundationProperties instance() {
		if (instance == null) {
			instance = new FoundationProperties();
		}
		return instance;
	}

	/** the path itself when absolute, else the path under the home directory */
	public File toAbsoluteFile(String path) {
		// For example, "lib/a.jar" becomes HOME/lib/a.jar and "/opt/a.jar" stays as it is.
		// Relative paths do not depend on the process's working directory.
		File file = new File(path);
		return file.isAbsolute() ? file : new File(HomeDirectory.instance(), path);
	}
}
