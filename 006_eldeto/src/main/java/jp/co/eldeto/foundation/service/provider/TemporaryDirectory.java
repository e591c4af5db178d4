/*
 * Supplies one shared directory named tmp inside the work directory; it is made on the first call
 * to instance(), created on disk if it is not yet a directory, and its absolute path is logged.
 */
package jp.co.eldeto.foundation.service.provider;

import java.io.File;

import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;

/**
 * Temporary directory under the system work directory
 */
public class TemporaryDirectory extends ExtendedDirectory {
	private static Logger logger = Logger.getLogger();

	/** Name of the temporary directory under the work directory */
	private static final String PUBLIC_DIR = "tmp";

	public static File getSystemTemporaryDirectory() {
		return WorkDirectory.instance();
	}

	public static TemporaryDirectory instance() {
		// The instance is built lazily on the first call and reused afterwards, so the directory
		// check and creation run only once.
		if(_instance == null) {
			_instance = new TemporaryDirectory(getSystemTemporaryDirectory(), PUBLIC_DIR);
		}
		return _instance;
	}

	private TemporaryDirectory(File parent, String path) {
		super(parent, path, 64);
		// Creates the directory and any missing parents only when the path is not already a
		// directory.
		if(!isDirectory()) {
			this.mkdirs();
		}
		logger.info("Temporary Directory: " + this.getAbsolutePath());
	}

	private static TemporaryDirectory _instance = null;
}
