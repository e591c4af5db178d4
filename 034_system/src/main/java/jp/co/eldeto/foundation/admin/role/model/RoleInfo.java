package jp.co.eldeto.foundation.admin.role.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A role of the tenant: its ID, name, category, notes and its display name per locale.
 */
public class RoleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleId;
	private String roleName;
	private String category;
	private String notes;
	/**
	 * Insertion-ordered, so getLocales lists locales in the order their names were first set.
	 * Setting a locale again replaces its name without moving it.
	 */
	private final Map<Locale, String> displayNames = new LinkedHashMap<Locale, String>();

	public RoleInfo(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/** @return the locales the role has a display name for */
	public Locale[] getLocales() {
		// A new array each call; changing it leaves the names untouched.
		return displayNames.keySet().toArray(new Locale[displayNames.size()]);
	}

	public String getDisplayName(Locale locale) {
		return displayNames.get(locale);
	}

	public void setDisplayName(Locale locale, String displayName) {
		displayNames.put(locale, displayName);
	}
}
