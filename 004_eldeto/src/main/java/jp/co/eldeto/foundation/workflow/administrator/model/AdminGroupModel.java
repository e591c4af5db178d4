/*
 * Holds one row of the imw_m_administration_group table together with the group's related rows,
 * held as arrays. The key is the pair of group id and locale id, so one group can have a row per
 * locale, each with its own name and note. The name is required and the note optional. The arrays
 * of AdminGroupAuthModel, AdminGroupManageModel and AdminGroupOrgzModel carry no mapping
 * annotations and are filled only through their setters. updateCount is a string mapped to
 * UPDATE_COUNT.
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
 *  管理者グループテーブルを表現するモデルクラス<br />
 *  管理者グループ情報取得で使用される。<br />
 * </p>
 */
@WorkflowDAOClass(tableName = "imw_m_administration_group",
                    mapping = {MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="AdminGroupModel")
public class AdminGroupModel {
	/**
	 * 管理者グループID
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_GROUP_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupId", requiredIf="true")
	private String adminGroupId;
	
	/**
	 * ロケールID
	 */
	@WorkflowDAOPrimaryField(columnName = "LOCALE_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="localeId", requiredIf="true")
	private String localeId;
	
	/**
	 * 管理者グループ名
	 */
	@WorkflowDAOField(columnName = "ADMINISTRATION_GROUP_NAME",
			required   = true,
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupName", requiredIf="true")
	private String adminGroupName;
	
	/**
	 * 備考 
	 */
	@WorkflowDAOField(columnName = "NOTE",
			required   = false,
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupNote")
	private String note;
	
	/**
	 * 更新回数
	 */
	@WorkflowDAOField(columnName = "UPDATE_COUNT",
			required   = false,
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="updateCount")
	private String updateCount;
	
	/**
	 * 管理者グループ権限モデル
	 */
	private AdminGroupAuthModel[] adminGroupAuth;
	
	/**
	 * 管理対象モデル
	 */
	private AdminGroupManageModel[] adminGroupManage;
	
	/**
	 * 管理対象会社(組織)モデル
	 */
	private AdminGroupOrgzModel[] adminGroupOrgz;

	/**
	 * 管理者グループIDを返します。 
	 * @return 管理者グループID
	 */
	public String getAdminGroupId() {
		// First half of the composite key. The child models use the same ADMINISTRATION_GROUP_ID
		// column name in their own keys.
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
	 * ロケールIDを返します。 
	 * @return ロケールID
	 */
	public String getLocaleId() {
		// Second half of the key; a group id alone does not pick out one row when the group has
		// rows in several locales.
		return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * 管理者グループ名を返します。 
	 * @return 管理者グループ名
	 */
	public String getAdminGroupName() {
		return adminGroupName;
	}

	/**
	 * 管理者グループ名を設定します。
	 * @param adminGroupName 管理者グループ名
	 */
	public void setAdminGroupName(String adminGroupName) {
		// Required both as a mapped column and in validation, while the note is optional in both.
		this.adminGroupName = adminGroupName;
	}

	/**
	 * 備考を返します。 
	 * @return 備考
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 備考を設定します。
	 * @param note 備考
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 管理者グループ権限モデルを取得します。
	 * @return 管理者グループ権限モデル
	 */
	public AdminGroupAuthModel[] getAdminGroupAuth() {
		// Returns the array the setter stored, not a copy, so changes to its elements are seen by
		// anyone else holding it. It is null if never set.
		return adminGroupAuth;
	}

	/**
	 * 管理者グループ権限モデルを設定します。
	 * @param adminGroupAuth 管理者グループ権限モデル
	 */
	public void setAdminGroupAuth(AdminGroupAuthModel[] adminGroupAuth) {
		// Keeps the caller's array reference. The entries are not checked to share this group's
		// adminGroupId.
		this.adminGroupAuth = adminGroupAuth;
	}

	/**
	 * 管理対象モデルを取得します。
	 * @return 管理対象モデル
	 */
	public AdminGroupManageModel[] getAdminGroupManage() {
		return adminGroupManage;
	}

	/**
	 * 管理対象モデルを設定します。
	 * @param adminGroupManage 管理対象モデル
	 */
	public void setAdminGroupManage(AdminGroupManageModel[] adminGroupManage) {
		// Handled the same way as adminGroupAuth: the reference is kept, null is allowed, and the
		// contents are not checked.
		this.adminGroupManage = adminGroupManage;
	}
	
	/**
	 * 更新回数を取得します。
	 * @return 更新回数
	 */
	public String getUpdateCount() {
		// Held as a String though it names a count. It is optional and is neither parsed nor
		// incremented here.
		return updateCount;
	}

	/**
	 * 更新回数を設定します。
	 * @param updateCount 更新回数
	 */
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}

	/**
	 * @return adminGroupOrgz
	 */
	public AdminGroupOrgzModel[] getAdminGroupOrgz() {
		return adminGroupOrgz;
	}

	/**
	 * @param adminGroupOrgz セットする adminGroupOrgz
	 */
	public void setAdminGroupOrgz(AdminGroupOrgzModel[] adminGroupOrgz) {
		// Stores the company rows as given. The field has no mapping annotation, so it stays apart
		// from this group's own columns.
		this.adminGroupOrgz = adminGroupOrgz;
	}
}
