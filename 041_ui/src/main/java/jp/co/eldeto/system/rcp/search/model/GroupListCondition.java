package jp.co.eldeto.system.rcp.search.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the group search (departments, public, private groups, roles) by keyword.
 */
public class GroupListCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Listeners hear of each setter call that changes a value. This support object is serialized
	 * with the condition, minus any listener that is not serializable.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private String effectiveDate;
	private Locale locale;
	private boolean loginUserOnly;
	private String loginGroupId;
	/**
	 * This array, zones and attributes are held as given, not copied; editing their elements in
	 * place changes the condition without firing any event.
	 */
	private String[] roleIds;
	private GroupKey groupType;
	private ZoneKey[] zones;
	private AttributeKey[] attributes;
	private String privateOwnerUserId;
	private String keyword;
	private MatchType matchType;
	/**
	 * Both flags are primitives, so a fresh condition carries false for each rather than null.
	 */
	private boolean containCode;
	private boolean containName;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		String old = this.effectiveDate;
		this.effectiveDate = effectiveDate;
		// Setting null over null still fires, because the support skips only equal non-null
		// values.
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
		// The boolean overload fires only when the value actually flips.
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
		// Arrays compare by identity here: setting the same array again fires nothing, while a new
		// array with equal contents still fires.
		changes.firePropertyChange("roleIds", old, roleIds);
	}

	public GroupKey getGroupType() {
		return groupType;
	}

	public void setGroupType(GroupKey groupType) {
		GroupKey old = this.groupType;
		this.groupType = groupType;
		changes.firePropertyChange("groupType", old, groupType);
	}

	public ZoneKey[] getZones() {
		return zones;
	}

	public void setZones(ZoneKey[] zones) {
		ZoneKey[] old = this.zones;
		this.zones = zones;
		changes.firePropertyChange("zones", old, zones);
	}

	public AttributeKey[] getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeKey[] attributes) {
		AttributeKey[] old = this.attributes;
		this.attributes = attributes;
		changes.firePropertyChange("attributes", old, attributes);
	}

	public String getPrivateOwnerUserId() {
		return privateOwnerUserId;
	}

	public void setPrivateOwnerUserId(String privateOwnerUserId) {
		String old = this.privateOwnerUserId;
		this.privateOwnerUserId = privateOwnerUserId;
		changes.firePropertyChange("privateOwnerUserId", old, privateOwnerUserId);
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
		changes.firePropertyChange("matchType", old, matchType);
	}

	public boolean isContainCode() {
		return containCode;
	}

	public void setContainCode(boolean containCode) {
		boolean old = this.containCode;
		this.containCode = containCode;
		changes.firePropertyChange("containCode", old, containCode);
	}

	public boolean isContainName() {
		return containName;
	}

	public void setContainName(boolean containName) {
		boolean old = this.containName;
		this.containName = containName;
		changes.firePropertyChange("containName", old, containName);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
