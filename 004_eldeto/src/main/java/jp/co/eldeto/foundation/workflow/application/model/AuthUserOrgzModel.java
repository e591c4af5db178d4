package jp.co.eldeto.foundation.workflow.application.model;

import java.util.Objects;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * ユーザに紐づく属性取得のモデルクラス。
 * 
 */
@WorkflowDAOClass(tableName = "", mapping = {MappingType.RESULT})
public class AuthUserOrgzModel {
	
	/** ユーザコード */
	@WorkflowDAOField(columnName = "USER_CODE", mapping = {MappingType.RESULT}, required = false)
	private String userCode;
	
	/** 企業コード */
	@WorkflowDAOField(columnName = "COMPANY_CODE", mapping = {MappingType.RESULT}, required = false)
	private String companyCode;
	
	/** 組織体系コード */
	@WorkflowDAOField(columnName = "ORGZ_SET_CODE", mapping = {MappingType.RESULT}, required = false)
	private String orgzSetCode;
	
	/** 組織コード */
	@WorkflowDAOField(columnName = "ORGZ_CODE", mapping = {MappingType.RESULT}, required = false)
	private String orgzCode;
	
	/** 組織名 */
	@WorkflowDAOField(columnName = "ORGZ_NAME", mapping = {MappingType.RESULT}, required = false)
	private String orgzName;
	
/* ===================================================================================================================== */
/* アクセサ */
/* ===================================================================================================================== */

	public String getUserCode() {
		// The user, company, organization set and organization codes all feed into equals and
		// hashCode, so changing any of them while the object sits in a hash set or map loses it.
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getOrgzSetCode() {
		return orgzSetCode;
	}
	public void setOrgzSetCode(String orgzSetCode) {
		this.orgzSetCode = orgzSetCode;
	}
	public String getOrgzCode() {
		return orgzCode;
	}
	public void setOrgzCode(String orgzCode) {
		this.orgzCode = orgzCode;
	}
	public String getOrgzName() {
		return orgzName;
	}
	public void setOrgzName(String orgzName) {
		this.orgzName = orgzName;
	}
	
/* ===================================================================================================================== */
/* equals.hashCode */
/* ===================================================================================================================== */
	/**
	 * <p>eqauls メソッドの再定義。<br>
	 * 以下の関係式を成り立つようにする。
	 * <ul>
	 * <li> 任意の null でない参照x について、x.equals(null) は false を返す。
	 * <li> 任意の null でない参照 x,y について、x.equals(y) の結果と y.equals(x) の結果は同じ。
	 * <li> 任意の null でない参照 x,y, z について、x.equals(y) が true を返し、かつ y.equals(z) が true を返すならば、z.equals(x) は true を返す。
	 * <li> 任意の null でない参照 x,y について、x.equals(y) を複数回起動したときには、オブジェクトに対する参照系の比較の情報（equals メソッドで利用する情報）に変更がなければ、リターンする結果は常に一定。
	 * <li> 任意の null でない参照 x,y について、x.equalsd(y) はインスタンスの全フィールドを比較し、全フィールドが等しい場合のみ true を返す。
	 * </ul>
	 */
	public boolean equals(final Object obj) {
		// Also returns false for null, because instanceof is false for null.
		if(!(obj instanceof AuthUserOrgzModel)) { return false; }
		final AuthUserOrgzModel comp = (AuthUserOrgzModel)obj;

		// The four code fields are compared in a null-tolerant way, as is the organization name below.
		if(!Objects.equals(getCompanyCode(), comp.getCompanyCode())) { return false; }
		if(!Objects.equals(getOrgzCode(), comp.getOrgzCode())) { return false; }
		if(!Objects.equals(getOrgzSetCode(), comp.getOrgzSetCode())) { return false; }
		if(!Objects.equals(getUserCode(), comp.getUserCode())) { return false; }
		// Two null organization names count as equal; otherwise the names must match exactly.
		if(getOrgzName() != null) {
			if(!getOrgzName().equals(comp.getOrgzName())) { return false; }
		} else if(comp.getOrgzName() != null) {
			if(!comp.getOrgzName().equals(getOrgzName())) { return false; }
		}

		return true;
	}

	/**
	 * <p>hashCode メソッドの再定義。<br>
	 * <ul>
	 * <li> eqauls メソッドが true を返した場合には、hashCode メソッドは同じ値を返す。
	 * </ul>
	 */
	public int hashCode() {
		// Each field hash is multiplied by 31 and added to the running total, so the result does
		// not depend on field order. Example: if every field hash is 1 and the name is null, the
		// result is 17 + 4 × 31 = 141.
		int result = 17;
		result += 31 * Objects.hashCode(getCompanyCode());
		result += 31 * Objects.hashCode(getOrgzCode());
		result += 31 * Objects.hashCode(orgzSetCode);
		result += 31 * Objects.hashCode(getUserCode());
		// A null organization name adds nothing, which keeps the hash consistent with equals
		// treating two null names as equal.
		if(getOrgzName() != null) {
			result += 31 * getOrgzName().hashCode();
		}
		return result;

	}
}
