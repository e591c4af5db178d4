/*
 * A serializable permission record that lets one public group use one deal. The deal is identified
 * by customer company code, customer department code and deal code, and the grantee by public
 * group set code and public group code. DealPermissionManager's public-group grant and revoke
 * methods take it. It has only getters and setters, and every field starts null.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal.public_group;

import java.io.Serializable;

public class DealerPublicGroup implements Serializable {
	
	private String customerCompanyCode;
	private String customerDepartmentCode;
	private String dealCode;
	private String publicGroupSetCode;
	private String publicGroupCode;
	public DealerPublicGroup() {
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
	public String getPublicGroupSetCode() {
		return publicGroupSetCode;
	}
	public void setPublicGroupSetCode(String publicGroupSetCode) {
		this.publicGroupSetCode = publicGroupSetCode;
	}
	public String getPublicGroupCode() {
		return publicGroupCode;
	}
	public void setPublicGroupCode(String publicGroupCode) {
		this.publicGroupCode = publicGroupCode;
	}
}
