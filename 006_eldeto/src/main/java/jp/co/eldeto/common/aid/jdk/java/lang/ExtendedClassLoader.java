package jp.co.eldeto.common.aid.jdk.java.lang;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class loader to which class directories and archives can be added after it was made; it
 * loads from its parent first.
 */
public class ExtendedClassLoader extends java.net.URLClassLoader implements ResourceLoader {

	private final List<File> classPaths = new ArrayList<File>();

	private final List<File> classArchives = new ArrayList<File>();

	public ExtendedClassLoader(ClassLoader parent) {
		super(new java.net.URL[0], parent);
	}

	public synchronized void addClassPath(File directory) {
		add(directory);
		// The URL goes in first, so a file that fails to convert is not listed either.
		classPaths.add(directory);
	}

	public synchronized void addClassArchive(File archive) {
		add(archive);
		classArchives.add(archive);
	}

	public synchronized void addClassArchiveLibrary(File directory) {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName().toLowerCase();
				// Only plain files ending in .jar or .zip, case ignored, are taken. Their order is
				// whatever listFiles gives.
				if (file.isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
					addClassArchive(file);
				}
			}
		}
	}

	private void add(File file) {
		try {
			// toURI ends a directory's URI with "/" only when the directory exists, and
			// URLClassLoader treats a URL without it as an archive. So a directory must exist when
			// it is added.
			addURL(file.getAbsoluteFile().toURI().toURL());
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(file.toString(), e);
		}
	}

	/** the class directories added, in order */
	public synchronized File[] getClassPaths() {
		return classPaths.toArray(new File[classPaths.size()]);
	}

	/** the archives added, in order */
	public synchronized File[] getClassArchives() {
		return classArchives.toArray(new File[classArchives.size()]);
	}
}
