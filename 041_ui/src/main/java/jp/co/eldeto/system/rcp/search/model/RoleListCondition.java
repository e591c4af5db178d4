package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the role search by category and role name.
 */
public class RoleListCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialized with the condition; only serializable listeners come back after a round trip.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private Locale locale;
	private String category;
	private String roleName;

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		Locale old = this.locale;
		this.locale = locale;
		changes.firePropertyChange("locale", old, locale);
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		String old = this.category;
		this.category = category;
		// Equal non-null values fire nothing; setting null over null still fires.
		changes.firePropertyChange("category", old, category);
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		String old = this.roleName;
		this.roleName = roleName;
		changes.firePropertyChange("roleName", old, roleName);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
