package jp.co.eldeto.bin.server.core;

import java.io.File;

/**
 * The platform's configuration file (foundation property server.service.configuration.path).
 */
@SuppressWarnings("serial")
public final class SettingFile extends File {

	private static SettingFile instance;

	private SettingFile(File file) {
		super(file.getAbsolutePath());
	}

	public static synchronized SettingFile instance() {
		if (instance == null) {
			// The path defaults to "conf/system.xml" under the home directory and is fixed at the
			// first call.
			instance = new SettingFile(FoundationProperties.instance().toAbsoluteFile(
					FoundationProperties.instance().getProperty("server.service.configuration.path", "conf/system.xml")));
		}
		return instance;
	}
}
