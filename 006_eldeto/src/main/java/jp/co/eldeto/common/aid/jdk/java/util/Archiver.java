package jp.co.eldeto.common.aid.jdk.java.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of files and directories (entry names relative to each source's parent, so a
 * directory keeps its name), and their unpacking into a directory.
 */
public class Archiver {

	protected Archiver() {
	}

	/** packs the file or directory (what the filter accepts, all when null) */
	public static void zip(File src, File dest, FileFilter filter) throws IOException {
		zip(new File[] { src }, dest, filter);
	}

	/** packs the files and directories (what the filter accepts, all when null) */
	public static void zip(File[] sources, File dest, FileFilter filter) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(open(dest));
		try {
			for (File src : sources) {
				// Entry names start with the source's own name. Example: directory "conf" holding
				// "a.xml" gives "conf/" and "conf/a.xml".
				add(zip, src, src.getName(), filter);
			}
		} finally {
			// Closing the zip also closes the file. When a source fails, a partial archive stays
			// at dest.
			zip.close();
		}
	}

	/** packs the bytes as one entry of the given name */
	public static void zip(byte[] binary, String fileName, File dest) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(open(dest));
		try {
			zip.putNextEntry(new ZipEntry(fileName));
			zip.write(binary);
			zip.closeEntry();
		} finally {
			zip.close();
		}
	}

	public static void unzip(File src, File dest) throws IOException, ZipException {
		InputStream in = new FileInputStream(src);
		try {
			unzip(in, dest);
		} finally {
			in.close();
		}
	}

	public static void unzip(byte[] bytes, File dest) throws IOException, ZipException {
		unzip(new ByteArrayInputStream(bytes), dest);
	}

	/** deletes the file, or the directory with all it holds; false if something stayed */
	protected static boolean deleteFileRecursive(File file) {
		boolean all = true;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				all &= deleteFileRecursive(child);
			}
		}
		// The file's own delete is tried even when a child stayed.
		return file.delete() && all;
	}

	private static OutputStream open(File dest) throws IOException {
		File parent = dest.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Directory can't be made: " + parent);
		}
		return new FileOutputStream(dest);
	}

	private static void add(ZipOutputStream zip, File file, String name, FileFilter filter) throws IOException {
		// A directory the filter refuses is skipped together with everything it holds.
		if (filter != null && !filter.accept(file)) {
			return;
		}
		if (file.isDirectory()) {
			// The trailing "/" marks a directory entry, so empty directories are kept too.
			zip.putNextEntry(new ZipEntry(name + "/"));
			zip.closeEntry();
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					add(zip, child, name + "/" + child.getName(), filter);
				}
			}
		} else {
			zip.putNextEntry(new ZipEntry(name));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, zip);
			} finally {
				in.close();
			}
			zip.closeEntry();
		}
	}

	private static void unzip(InputStream in, File dest) throws IOException {
		ZipInputStream zip = new ZipInputStream(in);
		Path root = dest.getCanonicalFile().toPath();
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
			File target = new File(dest, entry.getName());
			// Canonical paths are compared by whole name parts, so "../x", or a path landing in a
			// sibling such as "dest2", is refused before that entry is written.
			if (!target.getCanonicalFile().toPath().startsWith(root)) {
				throw new ZipException("Entry outside destination: " + entry.getName());
			}
			if (entry.isDirectory()) {
				target.mkdirs();
			} else {
				// Parents are made here because an archive need not list its directories as
				// entries.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					copy(zip, out);
				} finally {
					out.close();
				}
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}
}
