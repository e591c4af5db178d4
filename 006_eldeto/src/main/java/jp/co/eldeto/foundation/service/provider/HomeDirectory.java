package jp.co.eldeto.foundation.service.provider;

import java.io.File;

/**
 * The platform's home directory: the system property "eldeto.home", else the environment
 * variable ELDETO_HOME, else the working directory. Relative settings are resolved against it.
 */
@SuppressWarnings("serial")
public final class HomeDirectory extends File {

	private static HomeDirectory instance;

	private HomeDirectory(String path) {
		super(new File(path).getAbsolutePath());
	}

	public static synchronized HomeDirectory instance() {
		// The first call fixes the directory for the JVM's lifetime; later changes to the property
		// or the variable are ignored.
		if (instance == null) {
			String path = System.getProperty("eldeto.home");
			// A blank value counts as unset, so the next source is tried.
			if (path == null || path.trim().length() == 0) {
				path = System.getenv("ELDETO_HOME");
			}
			if (path == null || path.trim().length() == 0) {
				path = System.getProperty("user.dir");
			}
			// user.dir is always set by the JVM, so path is non-null here.
			instance = new HomeDirectory(path.trim());
		}
		return instance;
	}

	/** the directory of the given name (or relative path) in the home directory */
	public jp.co.eldeto.foundation.utility.file.ExtendedDirectory childDirectory(String name) {
		// 1 is the capacity handed to the directory and to the directories made under it.
		return new jp.co.eldeto.foundation.utility.file.ExtendedDirectory(this, name, 1);
	}

	/** the file of the given name (or relative path) in the home directory */
	public File childFile(String name) {
		return new File(this, name);
	}
}
