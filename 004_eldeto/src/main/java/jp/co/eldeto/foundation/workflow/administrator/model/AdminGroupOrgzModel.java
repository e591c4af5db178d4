/*
 * Holds one row of the imw_m_administration_orgz table, linking an administrator group to a
 * company code. Both fields are primary-key columns and both carry requiredIf true, so the pair is
 * the row's whole identity and there is no data column. AdminGroupModel keeps an array of these
 * rows.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * <p>
 *  管理対象会社(組織)テーブルを表現するモデルクラス<br />
 * </p>
 */
@WorkflowDAOClass(tableName = "imw_m_administration_orgz",
                    mapping = {MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="AdminGroupOrgModel")
public class AdminGroupOrgzModel {
	/**
	 * 管理者グループID
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_GROUP_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupId", requiredIf="true")
	private String adminGroupId;
	
	/**
	 * 会社コード
	 */
	@WorkflowDAOPrimaryField(columnName = "COMPANY_CODE",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="companyCode", requiredIf="true")
	private String companyCode;

	/**
	 * 管理者グループIDを返します。 
	 * @return 管理者グループID
	 */
	public String getAdminGroupId() {
		// ADMINISTRATION_GROUP_ID is the same column name AdminGroupModel uses as part of its key.
		return adminGroupId;
	}

	/**
	 * 管理者グループIDを設定します。
	 * @param adminGroupId 管理者グループID
	 */
	public void setAdminGroupId(String adminGroupId) {
		this.adminGroupId = adminGroupId;
	}

	/**
	 * 会社コードを返します。 
	 * @return 会社コード
	 */
	public String getCompanyCode() {
		// Returns COMPANY_CODE. Since the key is the pair, one group can have several rows, one
		// per company code.
		return companyCode;
	}

	/**
	 * 会社コードを設定します。
	 * @param companyCode 会社コード
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

}
