package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A post found by the search.
 */
public class PostModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialized with the model; listeners that are not serializable do not survive a round trip.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String companyCd;
	private String companyName;
	private String postCd;
	private String postName;
	private String termCd;

	public String getCompanyCd() {
		return companyCd;
	}

	public void setCompanyCd(String companyCd) {
		String old = this.companyCd;
		this.companyCd = companyCd;
		// The event follows the assignment; equal non-null values fire nothing, while null over
		// null still fires.
		changes.firePropertyChange("companyCd", old, companyCd);
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		String old = this.companyName;
		this.companyName = companyName;
		changes.firePropertyChange("companyName", old, companyName);
	}

	public String getPostCd() {
		return postCd;
	}

	public void setPostCd(String postCd) {
		String old = this.postCd;
		this.postCd = postCd;
		changes.firePropertyChange("postCd", old, postCd);
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		String old = this.postName;
		this.postName = postName;
		changes.firePropertyChange("postName", old, postName);
	}

	public String getTermCd() {
		return termCd;
	}

	public void setTermCd(String termCd) {
		String old = this.termCd;
		this.termCd = termCd;
		changes.firePropertyChange("termCd", old, termCd);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PostModel other = (PostModel) obj;
		// Names and the term take part in equality, so the same company and post codes with
		// another name or term give unequal models.
		return Objects.equals(companyCd, other.companyCd)
				&& Objects.equals(companyName, other.companyName)
				&& Objects.equals(postCd, other.postCd)
				&& Objects.equals(postName, other.postName)
				&& Objects.equals(termCd, other.termCd);
	}

	@Override
	public int hashCode() {
		// Every field is hashed, so mutating one while the model is held in a hash-based
		// collection loses it there.
		return Objects.hash(companyCd, companyName, postCd, postName, termCd);
	}
}
