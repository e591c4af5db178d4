package jp.co.eldeto.system.rcp.search.client.ui.model;

/**
 * 所属情報のモデルクラス
 *
 */
public class DepartmentModel {
	/** 会社コード */
	private String companyCd;
	/** 組織コード */
	private String departmentCd;
	/** 組織名 */
	private String departmentName;
	/** 親の所属モデルオブジェクト */
	private DepartmentModel parent;
	/**
	 * @return companyCd
	 */
	public String getCompanyCd() {
		return companyCd;
	}
	/**
	 * @param companyCd セットする companyCd
	 */
	public void setCompanyCd(String companyCd) {
		this.companyCd = companyCd;
	}
	/**
	 * @return departmentCd
	 */
	public String getDepartmentCd() {
		return departmentCd;
	}
	/**
	 * @param departmentCd セットする departmentCd
	 */
	public void setDepartmentCd(String departmentCd) {
		this.departmentCd = departmentCd;
	}
	/**
	 * @return departmentName
	 */
	public String getDepartmentName() {
		return departmentName;
	}
	/**
	 * @param departmentName セットする departmentName
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	/**
	 * @return parent
	 */
	public DepartmentModel getParent() {
		return parent;
	}
	/**
	 * @param parent セットする parent
	 */
	public void setParent(DepartmentModel parent) {
		// Only the reference is stored, so later changes to the parent's fields show through this
		// model.
		this.parent = parent;
	}
}
