package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * A user found by the search.
 */
public class UserModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ignored by equals and hashCode, so listeners never affect equality.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String userCd;
	private String userName;
	private String userNameSyllabary;
	private String localeId;

	public String getUserCd() {
		return userCd;
	}

	public void setUserCd(String userCd) {
		String old = this.userCd;
		this.userCd = userCd;
		changes.firePropertyChange("userCd", old, userCd);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		String old = this.userName;
		this.userName = userName;
		changes.firePropertyChange("userName", old, userName);
	}

	public String getUserNameSyllabary() {
		return userNameSyllabary;
	}

	public void setUserNameSyllabary(String userNameSyllabary) {
		String old = this.userNameSyllabary;
		this.userNameSyllabary = userNameSyllabary;
		changes.firePropertyChange("userNameSyllabary", old, userNameSyllabary);
	}

	public String getLocaleId() {
		return localeId;
	}

	public void setLocaleId(String localeId) {
		String old = this.localeId;
		this.localeId = localeId;
		changes.firePropertyChange("localeId", old, localeId);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	/**
	 * A copy read back from the server equals the local instance when all four fields match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// A subclass instance never equals a UserModel.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UserModel other = (UserModel) obj;
		return Objects.equals(userCd, other.userCd)
				&& Objects.equals(userName, other.userName)
				&& Objects.equals(userNameSyllabary, other.userNameSyllabary)
				&& Objects.equals(localeId, other.localeId);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so changing a field while the model sits in a hash
		// set or map loses it there.
		return Objects.hash(userCd, userName, userNameSyllabary, localeId);
	}
}
