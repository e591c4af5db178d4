package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * The full name of a department a user belongs to, and whether it is the user's main department.
 */
public class UserBelongFullNameModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String departmentFullName;
	/**
	 * main is part of equality, so the same full name as main and as non-main department gives two
	 * unequal models.
	 */
	private boolean main;

	public String getDepartmentFullName() {
		return departmentFullName;
	}

	public void setDepartmentFullName(String departmentFullName) {
		this.departmentFullName = departmentFullName;
	}

	public boolean isMain() {
		return main;
	}

	public void setMain(boolean main) {
		this.main = main;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UserBelongFullNameModel other = (UserBelongFullNameModel) obj;
		return Objects.equals(departmentFullName, other.departmentFullName)
				&& main == other.main;
	}

	@Override
	public int hashCode() {
		// Both fields are hashed, so changing one while the model is a hash key loses it there.
		return Objects.hash(departmentFullName, main);
	}
}
