package jp.co.eldeto.foundation.datastore.application.domain.company;

/**
 * 組織設定インターフェース<br>
 *
 */
public interface DepartmentStruct {
	/**
	 * 所属組織の会社コードを取得する。<br>
	 *
	 * @return	companyCode		会社コード
	 */
	public String getCompanyCode();
	
	
	/**
	 * 組織コードを取得する。<br>
	 *
	 * @return 　departmentCode	組織コード
	 */
	public String getDepartmentCode();
	
	
	/**
	 * 名称を返す。<br>
	 *
	 * @return name	組織の名称
	 */
	public String getName();
}
