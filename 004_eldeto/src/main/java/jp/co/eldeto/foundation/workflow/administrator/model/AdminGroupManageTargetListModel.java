/*
 * Carries one row of the administrator group list, pairing a group's id and name with a managed
 * target's id, name, note and type. Unlike the table models, the class annotation and every field
 * annotation list only MappingType.RESULT, never PARAMETER. No field is required, and none carries
 * a validation annotation. All six fields are plain strings with getters and setters and no other
 * logic.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * <p>
 * 管理者グループ、管理対象テーブルを表現するモデルクラス。<br />
 * 管理者グループ一覧で使用される。<br />
 * </p>
 */
@WorkflowDAOClass(mapping = MappingType.RESULT,
				  tableName = "")
public class AdminGroupManageTargetListModel {
	/**
	 * 管理者グループID
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String adminGroupId;
	
	/**
	 * 管理者グループ名
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String adminGroupName;
	
	/**
	 * 管理対象ID
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String manageTargetId;
	
	/**
	 * 管理対象名
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String manageTargetName;
	
	/**
	 * 管理対象備考
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String manageTargetNote;
	
	/**
	 * 管理対象種別
	 */
	@WorkflowDAOField(mapping    = {MappingType.RESULT},
					  columnName = "",
					  required   = false)
	private String manageTargetType;

	/**
	 * @return adminGroupId
	 */
	public String getAdminGroupId() {
		// Every field here is declared required = false, so any getter may return null for a row
		// that lacks that value.
		return adminGroupId;
	}

	/**
	 * @param adminGroupId セットする adminGroupId
	 */
	public void setAdminGroupId(String adminGroupId) {
		this.adminGroupId = adminGroupId;
	}

	/**
	 * @return adminGroupName
	 */
	public String getAdminGroupName() {
		return adminGroupName;
	}

	/**
	 * @param adminGroupName セットする adminGroupName
	 */
	public void setAdminGroupName(String adminGroupName) {
		this.adminGroupName = adminGroupName;
	}

	/**
	 * @return manageTargetId
	 */
	public String getManageTargetId() {
		// manageTargetId goes with manageTargetName, manageTargetNote and manageTargetType to
		// describe one managed target of the group within the same row.
		return manageTargetId;
	}

	/**
	 * @param manageTargetId セットする manageTargetId
	 */
	public void setManageTargetId(String manageTargetId) {
		this.manageTargetId = manageTargetId;
	}

	/**
	 * @return manageTargetName
	 */
	public String getManageTargetName() {
		return manageTargetName;
	}

	/**
	 * @param manageTargetName セットする manageTargetName
	 */
	public void setManageTargetName(String manageTargetName) {
		this.manageTargetName = manageTargetName;
	}

	/**
	 * @return manageTargetNote
	 */
	public String getManageTargetNote() {
		return manageTargetNote;
	}

	/**
	 * @param manageTargetNote セットする manageTargetNote
	 */
	public void setManageTargetNote(String manageTargetNote) {
		this.manageTargetNote = manageTargetNote;
	}

	/**
	 * @return manageTargetType
	 */
	public String getManageTargetType() {
		// A string like the other fields; nothing in the class limits which type codes it may
		// hold.
		return manageTargetType;
	}

	/**
	 * @param manageTargetType セットする manageTargetType
	 */
	public void setManageTargetType(String manageTargetType) {
		// As with every setter here, the value is stored as given, with no check.
		this.manageTargetType = manageTargetType;
	}

}
