package jp.co.eldeto.common.aid.jdk.java.lang;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An {@link ExtendedClassLoader} that loads each archive from its own copy in a work directory,
 * so that the original can be replaced while the classes are in use.
 */
public class LuxuryClassLoader extends ExtendedClassLoader {

	private final File workDirectory;

	public LuxuryClassLoader(File workDirectory) {
		super(LuxuryClassLoader.class.getClassLoader());
		this.workDirectory = workDirectory;
	}

	/**
	 * addClassArchiveLibrary of the base class calls this too, so library archives are copied as
	 * well.
	 */
	@Override
	public synchronized void addClassArchive(File archive) {
		if (!workDirectory.isDirectory() && !workDirectory.mkdirs()) {
			throw new IllegalStateException("Directory can't be made: " + workDirectory);
		}
		// The copy's index among the archives added so far keeps same-named archives apart.
		// Example: a second "a.jar" becomes "1_a.jar".
		File copy = new File(workDirectory, classArchiveCount() + "_" + archive.getName());
		try {
			Files.copy(archive.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
		} catch (IOException e) {
			throw new IllegalStateException("Archive copy error: " + archive, e);
		}
		super.addClassArchive(copy);
	}

	private int classArchiveCount() {
		return getClassArchives().length;
	}
}
