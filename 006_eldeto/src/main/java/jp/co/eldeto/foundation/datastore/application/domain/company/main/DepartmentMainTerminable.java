package jp.co.eldeto.foundation.datastore.application.domain.company.main;

import java.io.Serializable;

/**
 * Data transfer object: DepartmentMainTerminable.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DepartmentMainTerminable implements Serializable {

	// Pairs a company code with a department code. Both are stored as given, so either may be
	// null.
	private String companyCode;
	private String departmentCode;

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
