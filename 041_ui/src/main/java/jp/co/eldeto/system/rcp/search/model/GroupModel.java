package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A group (department, public or private group, role) found by the search.
 */
public class GroupModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the listeners; it is serialized with the model, so only serializable listeners survive
	 * a round trip.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String rootGroupCode;
	private String groupCode;
	private String groupName;
	private String parentGroupCode;

	public String getRootGroupCode() {
		return rootGroupCode;
	}

	public void setRootGroupCode(String rootGroupCode) {
		String old = this.rootGroupCode;
		this.rootGroupCode = rootGroupCode;
		// Fires after the assignment; equal non-null values fire nothing, but setting null over
		// null still fires.
		changes.firePropertyChange("rootGroupCode", old, rootGroupCode);
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		String old = this.groupCode;
		this.groupCode = groupCode;
		changes.firePropertyChange("groupCode", old, groupCode);
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		String old = this.groupName;
		this.groupName = groupName;
		changes.firePropertyChange("groupName", old, groupName);
	}

	public String getParentGroupCode() {
		return parentGroupCode;
	}

	public void setParentGroupCode(String parentGroupCode) {
		String old = this.parentGroupCode;
		this.parentGroupCode = parentGroupCode;
		changes.firePropertyChange("parentGroupCode", old, parentGroupCode);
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
		// getClass rather than instanceof, so a subclass instance never equals a GroupModel even
		// with the same codes and name.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GroupModel other = (GroupModel) obj;
		return Objects.equals(rootGroupCode, other.rootGroupCode)
				&& Objects.equals(groupCode, other.groupCode)
				&& Objects.equals(groupName, other.groupName)
				&& Objects.equals(parentGroupCode, other.parentGroupCode);
	}

	@Override
	public int hashCode() {
		// Built from the same four fields as equals; mutating one while the model is a hash key
		// loses it there.
		return Objects.hash(rootGroupCode, groupCode, groupName, parentGroupCode);
	}
}
