package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A role found by the search.
 */
public class RoleModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialized with the model; listeners that are not serializable do not survive.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String roleId;
	private String roleName;
	private String category;
	private String displayName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		String old = this.roleId;
		this.roleId = roleId;
		// The event follows the assignment, so a listener reading the getter sees the new value.
		changes.firePropertyChange("roleId", old, roleId);
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		String old = this.roleName;
		this.roleName = roleName;
		changes.firePropertyChange("roleName", old, roleName);
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		String old = this.category;
		this.category = category;
		changes.firePropertyChange("category", old, category);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		String old = this.displayName;
		this.displayName = displayName;
		changes.firePropertyChange("displayName", old, displayName);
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
		RoleModel other = (RoleModel) obj;
		// The display name takes part in equality, so the same role id shown under another name
		// gives an unequal model.
		return Objects.equals(roleId, other.roleId)
				&& Objects.equals(roleName, other.roleName)
				&& Objects.equals(category, other.category)
				&& Objects.equals(displayName, other.displayName);
	}

	@Override
	public int hashCode() {
		// All four fields are hashed; mutating one while the model is a hash key loses it there.
		return Objects.hash(roleId, roleName, category, displayName);
	}
}
