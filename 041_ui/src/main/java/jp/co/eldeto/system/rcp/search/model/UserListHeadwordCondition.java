package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the user search by headword (the first letters of the reading).
 */
public class UserListHeadwordCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * PropertyChangeSupport writes only its serializable listeners, so a condition still
	 * serializes while a lambda or binding listener is attached.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String effectiveDate;
	private Locale locale;
	/**
	 * Defaults to false until set.
	 */
	private boolean loginUserOnly;
	private String loginGroupId;
	private String[] roleIds;
	private String[] headwords;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		String old = this.effectiveDate;
		this.effectiveDate = effectiveDate;
		changes.firePropertyChange("effectiveDate", old, effectiveDate);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		Locale old = this.locale;
		this.locale = locale;
		changes.firePropertyChange("locale", old, locale);
	}

	public boolean isLoginUserOnly() {
		return loginUserOnly;
	}

	public void setLoginUserOnly(boolean loginUserOnly) {
		boolean old = this.loginUserOnly;
		this.loginUserOnly = loginUserOnly;
		changes.firePropertyChange("loginUserOnly", old, loginUserOnly);
	}

	public String getLoginGroupId() {
		return loginGroupId;
	}

	public void setLoginGroupId(String loginGroupId) {
		String old = this.loginGroupId;
		this.loginGroupId = loginGroupId;
		changes.firePropertyChange("loginGroupId", old, loginGroupId);
	}

	public String[] getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String[] roleIds) {
		String[] old = this.roleIds;
		this.roleIds = roleIds;
		changes.firePropertyChange("roleIds", old, roleIds);
	}

	public String[] getHeadwords() {
		return headwords;
	}

	public void setHeadwords(String[] headwords) {
		// Arrays compare by identity here, so a new array with the same keys still fires a change
		// and passing the same array instance fires none.
		String[] old = this.headwords;
		this.headwords = headwords;
		// Listeners run synchronously, before this setter returns.
		changes.firePropertyChange("headwords", old, headwords);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
