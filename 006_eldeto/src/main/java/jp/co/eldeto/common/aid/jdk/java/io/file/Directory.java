package jp.co.eldeto.common.aid.jdk.java.io.file;

import java.io.File;

/**
 * A directory that can empty itself.
 */
@SuppressWarnings("serial")
public class Directory extends File {

	public Directory(File parent, String child) {
		super(parent, child);
	}

	/** deletes everything under this directory (the directory stays); false if something stayed */
	public boolean deleteChilds() {
		return deleteChilds(this);
	}

	private static boolean deleteChilds(File dir) {
		boolean all = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// Children go first so the directory is empty when its own delete runs. A
					// failure is remembered, but the rest is still tried.
					all &= deleteChilds(file);
				}
				all &= file.delete();
			}
		}
		return all;
	}
}
