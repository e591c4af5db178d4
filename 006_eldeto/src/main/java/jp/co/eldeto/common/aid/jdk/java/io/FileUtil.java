package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * The oldest last-modified time of the files under the directory (at any depth), or 0 when
	 * there is none.
	 */
	public static long getOldestLastModifiedInDir(File dir) {
		long oldest = 0L;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				long time = file.isDirectory() ? getOldestLastModifiedInDir(file) : file.lastModified();
				// A zero time, from an unreadable file or an empty subdirectory, is skipped so it
				// never counts as the oldest.
				if (time > 0L && (oldest == 0L || time < oldest)) {
					oldest = time;
				}
			}
		}
		return oldest;
	}
}
