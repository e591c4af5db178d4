package jp.co.eldeto.foundation.image;

import java.io.Serializable;

/**
 * An image icon: its code, image source (path) and sort key.
 */
public class ImageIconInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageIconCd;
	private String src;
	/**
	 * Any int is accepted here, and nothing checks it for duplicates.
	 */
	private int sortKey;

	/** an icon whose code is still to be given */
	public ImageIconInfo(String src, int sortKey) {
		// The code stays null until setImageIconCd gives it one.
		this(null, src, sortKey);
	}

	public ImageIconInfo(String imageIconCd, String src, int sortKey) {
		this.imageIconCd = imageIconCd;
		this.src = src;
		this.sortKey = sortKey;
	}

	public String getImageIconCd() {
		return imageIconCd;
	}

	public void setImageIconCd(String imageIconCd) {
		this.imageIconCd = imageIconCd;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public int getSortKey() {
		return sortKey;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}
}
