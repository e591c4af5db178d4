package jp.co.eldeto.common.aid.jdk.java.lang;

import java.io.File;

/**
 * Takes the places classes and resources are loaded from.
 */
public interface ResourceLoader {

	/** a directory of classes */
	void addClassPath(File directory);

	/** an archive (jar, zip) of classes */
	void addClassArchive(File archive);

	/** every archive (*.jar, *.zip) in a directory */
	void addClassArchiveLibrary(File directory);
}
