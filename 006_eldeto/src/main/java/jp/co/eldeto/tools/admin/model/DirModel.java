package jp.co.eldeto.tools.admin.model;

import java.io.Serializable;

/**
 * A directory of a server as the administration tool shows it: name, path and sub-directories.
 */
@SuppressWarnings("serial")
public class DirModel implements Serializable {

	private String name;

	private String path;

	/**
	 * Starts as an empty array, not null, so a directory without sub-directories can be walked
	 * without a null check.
	 */
	private DirModel[] children = new DirModel[0];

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

	public DirModel[] getChildren() {
		return children;
	}

	public void setChildren(DirModel[] children) {
		this.children = children;
	}

	/**
	 * The name is what a tree or list showing this model displays.
	 */
	@Override
	public String toString() {
		return name;
	}
}
