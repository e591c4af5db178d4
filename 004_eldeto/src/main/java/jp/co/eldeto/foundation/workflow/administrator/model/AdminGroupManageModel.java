/*
 * Holds one row of the imw_m_administration_target table: which target an administrator group
 * manages and with what authority. The key spans three columns: the group id,
 * ADMINISTRATION_CLASSIFY and ADMINISTRATION_TARGET_ID. AUTH_CLASSIFY is the only optional mapped
 * column. Field names differ from column names here, so adminType maps ADMINISTRATION_CLASSIFY and
 * manageId maps ADMINISTRATION_TARGET_ID. AdminGroupModel carries arrays of this class.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * <p>
 *  管理対象テーブルを表現するモデルクラス<br />
 * </p>
 */
@WorkflowDAOClass(tableName = "imw_m_administration_target",
                    mapping = {MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="AdminGroupManageModel")
public class AdminGroupManageModel {
	/**
	 * 管理者グループID
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_GROUP_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupId", requiredIf="true")
	private String adminGroupId;
	
	/**
	 * 管理対象種別
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_CLASSIFY",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="administrationType", requiredIf="true")
	private String adminType;
	
	/**
	 * 管理対象
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_TARGET_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="manageId", requiredIf="true")
	private String manageId;
	
	/**
	 * 権限種別
	 */
	@WorkflowDAOField(columnName = "AUTH_CLASSIFY",
			required   = false,
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="authorityType")
	private String authType;
	
	// Carries no mapping or validation annotation, so unlike the other four fields it is tied to
	// no column. It is filled only through its setter.
	private String targetName;

	/**
	 * 管理者グループIDを返します。 
	 * @return 管理者グループID
	 */
	public String getAdminGroupId() {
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
	 * 管理対象種別を返します。 
	 * @return 管理対象種別
	 */
	public String getAdminType() {
		// Returns the ADMINISTRATION_CLASSIFY value, validated under the type administrationType.
		// The type name differs from both the field name and the column name.
		return adminType;
	}

	/**
	 * 管理対象種別を設定します。
	 * @param adminType 管理対象種別
	 */
	public void setAdminType(String adminType) {
		this.adminType = adminType;
	}

	/**
	 * 管理対象を返します。 
	 * @return 管理対象
	 */
	public String getManageId() {
		// Returns the ADMINISTRATION_TARGET_ID value, the third key column, validated under the
		// type manageId.
		return manageId;
	}

	/**
	 * 管理対象を設定します。
	 * @param manageId 管理対象
	 */
	public void setManageId(String manageId) {
		this.manageId = manageId;
	}

	/**
	 * 権限種別を返します。 
	 * @return 権限種別
	 */
	public String getAuthType() {
		// May be null, since AUTH_CLASSIFY is declared not required and has no requiredIf.
		return authType;
	}

	/**
	 * 権限種別を設定します。
	 * @param authType 権限種別
	 */
	public void setAuthType(String authType) {
		this.authType = authType;
	}

	/**
	 * @return targetName
	 */
	public String getTargetName() {
		// Null unless a caller sets it; nothing in this class derives it from manageId or any
		// other field.
		return targetName;
	}

	/**
	 * @param targetName セットする targetName
	 */
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	
}
