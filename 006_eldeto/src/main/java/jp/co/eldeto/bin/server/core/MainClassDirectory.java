package jp.co.eldeto.bin.server.core;

import java.io.File;

/**
 * The directory (or archive) the platform's classes were loaded from.
 */
@SuppressWarnings("serial")
public final class MainClassDirectory extends File {

	private static MainClassDirectory instance;

	private MainClassDirectory(File file) {
		super(file.getAbsolutePath());
	}

	public static synchronized MainClassDirectory instance() {
		if (instance == null) {
			File location;
			try {
				// When the classes come from an archive, this is the archive file.
				location = new File(MainClassDirectory.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			} catch (Exception e) {
				// Any failure, such as no code source or a URI that is not a file, falls back to
				// the working directory.
				location = new File(System.getProperty("user.dir"));
			}
			instance = new MainClassDirectory(location.isFile() ? location.getParentFile() : location);
		}
		return instance;
	}
}
