package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the user search by keyword.
 */
public class UserListKeywordCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialized with the condition, but only serializable listeners go with it, so a condition
	 * sent during data binding arrives with its non-serializable listeners dropped.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	/**
	 * Filled in by the search logic as "yyyy/MM/dd|HH:mm:ss", e.g. a target date of 2024/04/01 is
	 * sent as 2024/04/01|00:00:00.
	 */
	private String effectiveDate;
	private Locale locale;
	private boolean loginUserOnly;
	private String loginGroupId;
	private String[] roleIds;
	private String keyword;
	private MatchType matchType;
	/**
	 * All three flags default to false and are sent exactly as set.
	 */
	private boolean containUserCode;
	private boolean containUserName;
	private boolean containUserNameKana;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		String old = this.effectiveDate;
		this.effectiveDate = effectiveDate;
		// No event fires when the old and new values are equal and non-null.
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
		// Arrays compare by identity, so replacing the array with an equal copy still notifies
		// listeners.
		changes.firePropertyChange("roleIds", old, roleIds);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		String old = this.keyword;
		this.keyword = keyword;
		changes.firePropertyChange("keyword", old, keyword);
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(MatchType matchType) {
		MatchType old = this.matchType;
		this.matchType = matchType;
		// Setting the same enum constant again fires nothing.
		changes.firePropertyChange("matchType", old, matchType);
	}

	public boolean isContainUserCode() {
		return containUserCode;
	}

	public void setContainUserCode(boolean containUserCode) {
		boolean old = this.containUserCode;
		this.containUserCode = containUserCode;
		changes.firePropertyChange("containUserCode", old, containUserCode);
	}

	public boolean isContainUserName() {
		return containUserName;
	}

	public void setContainUserName(boolean containUserName) {
		boolean old = this.containUserName;
		this.containUserName = containUserName;
		changes.firePropertyChange("containUserName", old, containUserName);
	}

	public boolean isContainUserNameKana() {
		return containUserNameKana;
	}

	public void setContainUserNameKana(boolean containUserNameKana) {
		boolean old = this.containUserNameKana;
		this.containUserNameKana = containUserNameKana;
		changes.firePropertyChange("containUserNameKana", old, containUserNameKana);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
