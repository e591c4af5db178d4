package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A department found by the search.
 */
public class DepartmentModel implements Serializable {

	/**
	 * Kept fixed so that serialized models stay readable after recompiling; change it when a field
	 * change makes old streams unusable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Serialized along with the model; listeners that are not themselves serializable are dropped
	 * on the way.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String companyCd;
	private String departmentCd;
	private String departmentName;
	private String parentDepartmentCd;

	public String getCompanyCd() {
		return companyCd;
	}

	public void setCompanyCd(String companyCd) {
		String old = this.companyCd;
		this.companyCd = companyCd;
		// The event follows the assignment, so a listener reading the getter sees the new value;
		// equal non-null values fire nothing.
		changes.firePropertyChange("companyCd", old, companyCd);
	}

	public String getDepartmentCd() {
		return departmentCd;
	}

	public void setDepartmentCd(String departmentCd) {
		String old = this.departmentCd;
		this.departmentCd = departmentCd;
		changes.firePropertyChange("departmentCd", old, departmentCd);
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		String old = this.departmentName;
		this.departmentName = departmentName;
		changes.firePropertyChange("departmentName", old, departmentName);
	}

	public String getParentDepartmentCd() {
		return parentDepartmentCd;
	}

	public void setParentDepartmentCd(String parentDepartmentCd) {
		String old = this.parentDepartmentCd;
		this.parentDepartmentCd = parentDepartmentCd;
		changes.firePropertyChange("parentDepartmentCd", old, parentDepartmentCd);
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
		DepartmentModel other = (DepartmentModel) obj;
		return Objects.equals(companyCd, other.companyCd)
				&& Objects.equals(departmentCd, other.departmentCd)
				&& Objects.equals(departmentName, other.departmentName)
				&& Objects.equals(parentDepartmentCd, other.parentDepartmentCd);
	}

	@Override
	public int hashCode() {
		// Every field is hashed, so changing one while the model sits in a HashSet or serves as a
		// map key makes it unreachable there.
		return Objects.hash(companyCd, departmentCd, departmentName, parentDepartmentCd);
	}
}
