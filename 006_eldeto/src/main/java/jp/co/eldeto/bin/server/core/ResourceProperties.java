package jp.co.eldeto.bin.server.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;

/**
 * Properties of the platform read from a file of this package on the class path, then from the
 * file of the same name in the directory "conf" of the home directory, whose entries win.
 */
@SuppressWarnings("serial")
abstract class ResourceProperties extends ExtendedProperties {

	protected ResourceProperties(String fileName) {
		super();
		try {
			// The file is looked up in this class's package. A missing file is allowed.
			InputStream in = ResourceProperties.class.getResourceAsStream(fileName);
			if (in != null) {
				try {
					load(in);
				} finally {
					in.close();
				}
			}
			// This file is loaded second, so its keys replace those read from the class path. Keys
			// found only in the class-path file remain.
			File local = new File(new File(HomeDirectory.instance(), "conf"), fileName);
			if (local.isFile()) {
				InputStream fin = new FileInputStream(local);
				try {
					load(fin);
				} finally {
					fin.close();
				}
			}
		} catch (IOException e) {
			// A read failure in either file fails construction.
			throw new IllegalStateException("Properties read error: " + fileName, e);
		}
	}
}
