package jp.co.eldeto.foundation.utility.file;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A directory giving its children as {@link ExtendedFile}s and {@link ExtendedDirectory}s, and
 * packing itself into a zip archive.
 */
@SuppressWarnings("serial")
public class ExtendedDirectory extends File {

	/** how many entries the directory is expected to hold (children share it) */
	private final int capacity;

	public ExtendedDirectory(String path, int capacity) {
		super(path);
		this.capacity = capacity;
	}

	public ExtendedDirectory(File parent, String child, int capacity) {
		super(parent, child);
		this.capacity = capacity;
	}

	/** the file at the path (which may hold "/") under this directory */
	public ExtendedFile childFile(String path) {
		return new ExtendedFile(this, path);
	}

	/** the directory at the path under this directory */
	public ExtendedDirectory childDirectory(String path) {
		return new ExtendedDirectory(this, path, capacity);
	}

	/** writes the files under this directory (paths relative to it) as a zip archive */
	public void archive(File output) throws IOException {
		archive(output, null);
	}

	/** the same, with only the files (and directories) the filter accepts */
	public void archive(File output, FileFilter filter) throws IOException {
		final File target = output.getAbsoluteFile();
		final FileFilter accept = filter;
		FileFilter withoutOutput = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// The archive being written is left out, else it would pack itself when it lies
				// inside this directory.
				return !file.getAbsoluteFile().equals(target) && (accept == null || accept.accept(file));
			}
		};
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(output));
		try {
			archive(zip, this, "", withoutOutput);
		} finally {
			// close writes the zip's central directory; an archive not closed can't be read.
			zip.close();
		}
	}

	private void archive(ZipOutputStream zip, File dir, String prefix, FileFilter filter) throws IOException {
		// The filter applies to directories too, so rejecting one skips its whole subtree.
		File[] files = filter == null ? dir.listFiles() : dir.listFiles(filter);
		// listFiles gives null when dir can't be listed; nothing is added then.
		if (files == null) {
			return;
		}
		byte[] buffer = new byte[8192];
		for (File file : files) {
			// Entry names are relative and use '/': this/sub/a.txt becomes sub/a.txt.
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				// Directories get no entry of their own, so empty directories are not kept in the
				// archive.
				archive(zip, file, name + "/", filter);
			} else if (!file.getAbsoluteFile().equals(dir.getAbsoluteFile())) {
				zip.putNextEntry(new ZipEntry(name));
				InputStream in = new FileInputStream(file);
				try {
					for (int n; (n = in.read(buffer)) > 0;) {
						zip.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				zip.closeEntry();
			}
		}
	}
}
