package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * Holds a company code and an organization set code as strings. Neither is validated here.
 */
public class DefaultOrgzInfo {

	private String companyCode;
	private String orgzSetCode;

	/**
	 * @return companyCode companyCode
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * @param companyCode companyCode
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * @return orgzSetCode orgzSetCode
	 */
	public String getOrgzSetCode() {
		return orgzSetCode;
	}

	/**
	 * @param orgzSetCode orgzSetCode
	 */
	public void setOrgzSetCode(String orgzSetCode) {
		this.orgzSetCode = orgzSetCode;
	}
}
