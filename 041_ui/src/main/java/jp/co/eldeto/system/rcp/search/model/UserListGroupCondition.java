package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the users of a group.
 */
public class UserListGroupCondition implements Serializable {

	/**
	 * A plain holder without change support; setters only assign and check nothing, so nulls pass
	 * through as given.
	 */
	private static final long serialVersionUID = 1L;

	private String effectiveDate;
	private Locale locale;
	private boolean loginUserOnly;
	private String loginGroupId;
	/**
	 * This array, zones and attributes are held as given, not copied; the caller's later edits
	 * show through.
	 */
	private String[] roleIds;
	private GroupKey groupType;
	private String groupCode;
	private String rootGroupCode;
	/**
	 * loginUserOnly and this flag are primitives, so an unset condition carries false rather than
	 * null.
	 */
	private boolean containSubordinate;
	private ZoneKey[] zones;
	private AttributeKey[] attributes;
	private String privateOwnerUserId;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public boolean isLoginUserOnly() {
		return loginUserOnly;
	}

	public void setLoginUserOnly(boolean loginUserOnly) {
		this.loginUserOnly = loginUserOnly;
	}

	public String getLoginGroupId() {
		return loginGroupId;
	}

	public void setLoginGroupId(String loginGroupId) {
		this.loginGroupId = loginGroupId;
	}

	public String[] getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String[] roleIds) {
		this.roleIds = roleIds;
	}

	public GroupKey getGroupType() {
		return groupType;
	}

	public void setGroupType(GroupKey groupType) {
		this.groupType = groupType;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getRootGroupCode() {
		return rootGroupCode;
	}

	public void setRootGroupCode(String rootGroupCode) {
		this.rootGroupCode = rootGroupCode;
	}

	public boolean isContainSubordinate() {
		return containSubordinate;
	}

	public void setContainSubordinate(boolean containSubordinate) {
		this.containSubordinate = containSubordinate;
	}

	public ZoneKey[] getZones() {
		return zones;
	}

	public void setZones(ZoneKey[] zones) {
		this.zones = zones;
	}

	public AttributeKey[] getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeKey[] attributes) {
		this.attributes = attributes;
	}

	public String getPrivateOwnerUserId() {
		return privateOwnerUserId;
	}

	public void setPrivateOwnerUserId(String privateOwnerUserId) {
		this.privateOwnerUserId = privateOwnerUserId;
	}
}
