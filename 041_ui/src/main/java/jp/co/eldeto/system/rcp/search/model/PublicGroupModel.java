package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A public group found by the search.
 */
public class PublicGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialized with the model; listeners that are not serializable are dropped.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String publicGroupSetCd;
	private String publicGroupCd;
	private String publicGroupName;
	private String parentPublicGroupCd;

	public String getPublicGroupSetCd() {
		return publicGroupSetCd;
	}

	public void setPublicGroupSetCd(String publicGroupSetCd) {
		String old = this.publicGroupSetCd;
		this.publicGroupSetCd = publicGroupSetCd;
		// The event follows the assignment; equal non-null values fire nothing, while null over
		// null still fires.
		changes.firePropertyChange("publicGroupSetCd", old, publicGroupSetCd);
	}

	public String getPublicGroupCd() {
		return publicGroupCd;
	}

	public void setPublicGroupCd(String publicGroupCd) {
		String old = this.publicGroupCd;
		this.publicGroupCd = publicGroupCd;
		changes.firePropertyChange("publicGroupCd", old, publicGroupCd);
	}

	public String getPublicGroupName() {
		return publicGroupName;
	}

	public void setPublicGroupName(String publicGroupName) {
		String old = this.publicGroupName;
		this.publicGroupName = publicGroupName;
		changes.firePropertyChange("publicGroupName", old, publicGroupName);
	}

	public String getParentPublicGroupCd() {
		return parentPublicGroupCd;
	}

	public void setParentPublicGroupCd(String parentPublicGroupCd) {
		String old = this.parentPublicGroupCd;
		this.parentPublicGroupCd = parentPublicGroupCd;
		changes.firePropertyChange("parentPublicGroupCd", old, parentPublicGroupCd);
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
		// getClass rather than instanceof, so a subclass instance never equals a PublicGroupModel
		// even with the same fields.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PublicGroupModel other = (PublicGroupModel) obj;
		return Objects.equals(publicGroupSetCd, other.publicGroupSetCd)
				&& Objects.equals(publicGroupCd, other.publicGroupCd)
				&& Objects.equals(publicGroupName, other.publicGroupName)
				&& Objects.equals(parentPublicGroupCd, other.parentPublicGroupCd);
	}

	@Override
	public int hashCode() {
		// The set code, group code, name and parent are all hashed; changing any of them while the
		// model is a hash key makes it unreachable there.
		return Objects.hash(publicGroupSetCd, publicGroupCd, publicGroupName, parentPublicGroupCd);
	}
}
