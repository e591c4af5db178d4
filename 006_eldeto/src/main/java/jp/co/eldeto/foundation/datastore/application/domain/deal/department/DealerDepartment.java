/*
 * A serializable permission record that lets one department use one deal. The deal is identified
 * by customer company code, customer department code and deal code, and the grantee by company
 * code and department code. DealPermissionManager's department grant and revoke methods take it.
 * It has only getters and setters, and every field starts null.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal.department;

import java.io.Serializable;

public class DealerDepartment implements Serializable {
	
	private String customerCompanyCode;
	private String customerDepartmentCode;
	private String dealCode;
	private String companyCode;
	private String departmentCode;
	public DealerDepartment() {
		super();
	}
	public String getCustomerCompanyCode() {
		return customerCompanyCode;
	}
	public void setCustomerCompanyCode(String customerCompanyCode) {
		this.customerCompanyCode = customerCompanyCode;
	}
	public String getCustomerDepartmentCode() {
		return customerDepartmentCode;
	}
	public void setCustomerDepartmentCode(String customerDepartmentCode) {
		this.customerDepartmentCode = customerDepartmentCode;
	}
	public String getDealCode() {
		return dealCode;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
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
