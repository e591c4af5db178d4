package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the chain of departments from a root department down to the given one.
 */
public class DepartmentHierarchyCondition implements Serializable {

	/**
	 * The condition is sent serialized, so fields must stay Serializable and both sides must agree
	 * on this ID.
	 */
	private static final long serialVersionUID = 1L;

	private String effectiveDate;
	private Locale locale;
	private String companyCode;
	private String departmentCode;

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

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}
}
