/*
 * Holds one organization a user belongs to: company code and name, organization set code,
 * organization code and organization name. Equality and hashing both cover all five fields, so
 * matching organizations can be found in sets and maps.
 */
package jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model;

/**
 * <p><b>ワークフロー</b> 組織データモデルクラスです。</p>
 * <p>
 * ユーザデータモデル内で、組織情報を保持するクラスです。
 * </p>
 *
 */
public class OrgzDataModel {
	
	/**
	 * 企業コード
	 */
	private String companyCode;

	/**
	 * 企業名
	 */
	private String companyName;

	/**
	 * 組織セットコード
	 */
	private String orgzSetCode;

	/**
	 * 組織コード
	 */
	private String orgzCode;

	/**
	 * 組織名
	 */
	private String orgzName;
	
	/**
	 * 企業コードを取得します。
	 * @return 企業コード
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * 企業コードを設定します。
	 * @param companyCode 企業コード
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	/**
	 * 企業名を取得します。
	 * @return 企業名
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * 企業名を設定します。
	 * @param companyName 企業名
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	/**
	 * 組織セットコードを取得します。
	 * @return 組織セットコード
	 */
	public String getOrgzSetCode() {
		return orgzSetCode;
	}

	/**
	 * 組織セットコードを設定します。
	 * @param orgzSetCode 組織セットコード
	 */
	public void setOrgzSetCode(String orgzSetCode) {
		this.orgzSetCode = orgzSetCode;
	}
	
	/**
	 * 組織コードを取得します。
	 * @return 組織コード
	 */
	public String getOrgzCode() {
		return orgzCode;
	}

	/**
	 * 組織コードを設定します。
	 * @param orgzCode 組織コード
	 */
	public void setOrgzCode(String orgzCode) {
		this.orgzCode = orgzCode;
	}
	
	/**
	 * 組織名を取得します。
	 * @return 組織名
	 */
	public String getOrgzName() {
		return orgzName;
	}

	/**
	 * 組織名を設定します。
	 * @param orgzName 組織名
	 */
	public void setOrgzName(String orgzName) {
		this.orgzName = orgzName;
	}

	@Override
	public boolean equals(Object obj) {
		
		// An instance with no company code never equals anything, not even itself.
		if (this.getCompanyCode() == null) {
			return false;
		}

		if (!(obj instanceof OrgzDataModel)) {
			return false;
		}

		OrgzDataModel comp = (OrgzDataModel) obj;

		if (!this.getCompanyCode().equals(comp.getCompanyCode())) {
			return false;
		}

		// Company name and organization name may be null; two nulls count as equal, and null never
		// equals a non-null name.
		if (this.getCompanyName() != null) {
			if(! this.getCompanyName().equals(comp.getCompanyName())) {
				return false;
			}
		} else {
			if (comp.getCompanyName() != null) {
				if(! comp.getCompanyName().equals(this.getCompanyName())) {
					return false;
				}
			}
		}
		
		// Organization code and set code are dereferenced without a null check, so both must be
		// set on this instance before comparing.
		if (! this.getOrgzCode().equals(comp.getOrgzCode())) {
			return false;
		}
		
		if (! this.getOrgzSetCode().equals(comp.getOrgzSetCode())) {
			return false;
		}

		if (this.getOrgzName() != null) {
			if(! this.getOrgzName().equals(comp.getOrgzName())) {
				return false;
			}
		} else {
			if (comp.getOrgzName() != null) {
				if(! comp.getOrgzName().equals(this.getOrgzName())) {
					return false;
				}
			}
		}
		
		// Reached only when all five fields match under the null rules above.
		return true;
	}

	@Override
	public int hashCode() {
		// Adds 31 times each field's hash onto 17, skipping null names; because the terms are
		// summed, swapping values between fields gives the same hash, and int overflow simply
		// wraps.
		int result = 17;
		
		// Like equals, this needs non-null company, organization and set codes.
		result += 31 * this.getCompanyCode().hashCode();
		
		if (this.getCompanyName() != null) {
			result += 31 * this.getCompanyName().hashCode();
		}
		
		result += 31 * this.getOrgzCode().hashCode();
		result += 31 * this.getOrgzSetCode().hashCode();

		if (this.getOrgzName() != null) {
			result += 31 * this.getOrgzName().hashCode();
		}
		
		return result;
	}
	
}
