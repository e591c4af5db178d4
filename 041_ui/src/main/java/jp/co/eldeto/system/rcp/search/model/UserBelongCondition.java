package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the full names of the departments a user belongs to.
 */
public class UserBelongCondition implements Serializable {

	/**
	 * A plain holder without change support; setters only assign and check nothing.
	 */
	private static final long serialVersionUID = 1L;

	private String effectiveDate;
	private Locale locale;
	private String userCode;
	/**
	 * Held as given, not copied; later edits to the caller's array change this condition.
	 */
	private ZoneKey[] zones;
	private AttributeKey[] attributes;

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

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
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
}
