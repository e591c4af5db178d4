package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One line of headwords shown for the user search.
 */
public class HeadwordLineModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HeadwordModel> headwords;

	public List<HeadwordModel> getHeadwords() {
		return headwords;
	}

	public void setHeadwords(List<HeadwordModel> headwords) {
		// The list is kept as given, not copied; changing it afterwards changes equals and
		// hashCode.
		this.headwords = headwords;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		HeadwordLineModel other = (HeadwordLineModel) obj;
		// List equality is ordered, so the same headwords in another order make a different line.
		return Objects.equals(headwords, other.headwords);
	}

	@Override
	public int hashCode() {
		return Objects.hash(headwords);
	}
}
