package jp.co.eldeto.bin.server.core;

import java.io.File;

/**
 * The platform's work directory (foundation property server.work.path), made when missing.
 */
@SuppressWarnings("serial")
public final class WorkDirectory extends File {

	private static WorkDirectory instance;

	private WorkDirectory(File file) {
		super(file.getAbsolutePath());
	}

	public static synchronized WorkDirectory instance() {
		if (instance == null) {
			instance = new WorkDirectory(FoundationProperties.instance().toAbsoluteFile(
					FoundationProperties.instance().getProperty("server.work.path", "work")));
			// The directory is made together with its parents, at the first call only.
			instance.mkdirs();
		}
		return instance;
	}
}
