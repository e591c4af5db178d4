package jp.co.eldeto.foundation.datastore.application.domain.deal.role;

import java.io.Serializable;

/**
 * 取引先に対する営業担当者のロールが保持するデータ．
 */

public class DealerRole implements Serializable	{

	/**
	 * Each field is nullable and is never checked here, so a consumer must cope with any of the
	 * four being null. The class is Serializable with no explicit serialVersionUID, so adding or
	 * renaming fields changes the generated one.
	 */
	private String customerCompanyCode;
	private String customerDepartmentCode;
	private String dealCode;
	private String roleId;

	/**
	 * 得意先会社コードを取得します．
	 * 
	 * @return 得意先会社コード
	 */
	public String getCustomerCompanyCode() {
		return customerCompanyCode;
	}

	/**
	 * 得意先会社コードを設定します．
	 * 
	 * @param customerCompanyCode 得意先会社コード
	 */
	public void setCustomerCompanyCode(String customerCompanyCode) {
		this.customerCompanyCode = customerCompanyCode;
	}

	/**
	 * 得意先部課コードを取得します．
	 * 
	 * @return 得意先部課コード
	 */
	public String getCustomerDepartmentCode() {
		return customerDepartmentCode;
	}

	/**
	 * 得意先部課コードを設定します．
	 * 
	 * @param customerDepartmentCode 得意先部課コード
	 */
	public void setCustomerDepartmentCode(String customerDepartmentCode) {
		this.customerDepartmentCode = customerDepartmentCode;
	}

	/**
	 * 営業担当者の取引コードを取得します．
	 * 
	 * @return 営業担当者の取引コード
	 */
	public String getDealCode() {
		return dealCode;
	}

	/**
	 * 営業担当者の取引コードを設定します．
	 * 
	 * @param dealCode 営業担当者の取引コード
	 */
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}

	/**
	 * ロールIDを取得します．
	 * 
	 * @return ロールID
	 */
	public String getRoleId() {
		return roleId;
	}

	/**
	 * ロールIDを設定します．
	 * 
	 * @param roleId ロールID
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

}
