package jp.co.eldeto.tools.admin.model;

import java.io.Serializable;

/**
 * A file of a server as the administration tool lists it: name, path, size and time.
 */
@SuppressWarnings("serial")
public class FileModel implements Serializable, Comparable<FileModel> {

	private String name;

	private String path;

	private long size;

	private long lastModified;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	@Override
	public String toString() {
		return name;
	}

	/** The tool lists files in a sorted set: by name, then by path. */
	public int compareTo(FileModel other) {
		// String.valueOf turns a null name or path into "null", so an unset field never throws
		// here.
		int c = String.valueOf(name).compareTo(String.valueOf(other.name));
		// The path breaks ties, so two files of the same name in different places both stay in a
		// sorted set.
		return c != 0 ? c : String.valueOf(path).compareTo(String.valueOf(other.path));
	}
}
