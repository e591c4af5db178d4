package jp.co.eldeto.system.datastore.application.domain.company;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;

/**
 * A DepartmentStruct read from the data store.
 */
@SuppressWarnings("serial")
public class DepartmentStructImpl implements DepartmentStruct, Serializable {

	/**
	 * Fields stay null until set, and the setters store any value, null included. No
	 * serialVersionUID is declared, so changing the fields breaks reading instances serialized
	 * before.
	 */
	private String companyCode;

	private String departmentCode;

	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
