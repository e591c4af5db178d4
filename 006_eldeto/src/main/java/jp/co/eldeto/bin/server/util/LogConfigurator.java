package jp.co.eldeto.bin.server.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

import jp.co.eldeto.bin.server.core.FoundationProperties;

/**
 * Sets up the platform's logging: the log configuration file (foundation property
 * "product.file.log.platform.configuration.path") and, when present, the java.util.logging
 * settings beside it (logging.properties).
 */
public final class LogConfigurator {

	private LogConfigurator() {
	}

	public static File getLogConfigureFile() {
		FoundationProperties fp = FoundationProperties.instance();
		// The default is "conf/log/log.xml" under the home directory.
		return fp.toAbsoluteFile(fp.getProperty("product.file.log.platform.configuration.path", "conf/log/log.xml"));
	}

	public static void doLogConfigureForPlatform() {
		// Only the directory of the log configuration file is used, to find logging.properties
		// beside it.
		File settings = new File(getLogConfigureFile().getParentFile(), "logging.properties");
		if (settings.isFile()) {
			try {
				InputStream in = new FileInputStream(settings);
				try {
					// This replaces the whole java.util.logging configuration. Without the file,
					// the JVM's defaults stay.
					LogManager.getLogManager().readConfiguration(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("Log configuration read error: " + settings, e);
			}
		}
	}
}
