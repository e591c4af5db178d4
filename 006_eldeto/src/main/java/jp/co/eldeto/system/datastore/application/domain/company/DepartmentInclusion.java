/*
 * Plain serializable holder for one department inclusion row: a company code, a version code, a
 * parent and a child department code, and a depth, filled and read by
 * DepartmentInclusionModelDtoConverter.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.io.Serializable;

/**
 * 部署包含情報を表すDTOです。
 * 
 */
public class DepartmentInclusion implements Serializable {

	private String companyCode ;
	private String versionCode ;
	private String parentDepartmentCode ;
	private String departmentCode ;
	/**
	 * A primitive, so an unset depth reads as 0. It is the only value
	 * DepartmentInclusionModelDtoConverter.dtoToModel writes into a model.
	 */
	private int depth ;

	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getParentDepartmentCode() {
		return parentDepartmentCode;
	}
	public void setParentDepartmentCode(String parentDepartmentCode) {
		this.parentDepartmentCode = parentDepartmentCode;
	}
	public String getDepartmentCode() {
		return departmentCode;
	}
	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}
	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
}
