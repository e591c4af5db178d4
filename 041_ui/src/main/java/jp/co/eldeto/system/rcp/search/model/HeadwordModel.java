package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A headword: its caption and the reading keys it stands for; a blank one only fills its place in the line.
 */
public class HeadwordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String caption;
	private List<String> keys;
	/**
	 * A blank headword still counts in equality, so it differs from a non-blank one with the same
	 * caption and keys.
	 */
	private boolean blank;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		// Kept as given, not copied; the order of the keys matters to equals.
		this.keys = keys;
	}

	public boolean isBlank() {
		return blank;
	}

	public void setBlank(boolean blank) {
		this.blank = blank;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		HeadwordModel other = (HeadwordModel) obj;
		return Objects.equals(caption, other.caption)
				&& Objects.equals(keys, other.keys)
				&& blank == other.blank;
	}

	@Override
	public int hashCode() {
		return Objects.hash(caption, keys, blank);
	}
}
