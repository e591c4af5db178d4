package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the chain of public groups from a root group down to the given one.
 */
public class PublicGroupHierarchyCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A plain holder without change support; no setter checks its value, so null or empty codes
	 * pass through as given.
	 */
	private String effectiveDate;
	private Locale locale;
	private String publicGroupSetCd;
	/**
	 * The chain ends at this group and starts at a root group.
	 */
	private String publicGroupCd;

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

	public String getPublicGroupSetCd() {
		return publicGroupSetCd;
	}

	public void setPublicGroupSetCd(String publicGroupSetCd) {
		this.publicGroupSetCd = publicGroupSetCd;
	}

	public String getPublicGroupCd() {
		return publicGroupCd;
	}

	public void setPublicGroupCd(String publicGroupCd) {
		this.publicGroupCd = publicGroupCd;
	}
}
