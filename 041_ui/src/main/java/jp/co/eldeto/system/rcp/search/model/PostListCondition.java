package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the posts of a company.
 */
public class PostListCondition implements Serializable {

	/**
	 * Unlike the bound conditions, this one has no change support; setters only assign.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No setter checks for null or empty values.
	 */
	private String effectiveDate;
	private Locale locale;
	private String companyCode;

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

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
