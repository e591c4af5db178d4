package jp.co.eldeto.system.rcp.search.client.ui.model;

/**
 * ロール情報のモデルクラス
 *
 */
public class RoleModel {
	/** ロールID */
	private String roleId;
	/** ロール名 */
	private String roleName;
	/** カテゴリ */
	private String category;
	/** 表示名 */
	private String displayName;
	/**
	 * @return roleId
	 */
	public String getRoleId() {
		// A plain bean: setters store values as given, null included, and fire no change events.
		return roleId;
	}
	/**
	 * @param roleId セットする roleId
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	/**
	 * @return roleName
	 */
	public String getRoleName() {
		return roleName;
	}
	/**
	 * @param roleName セットする roleName
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * @return category
	 */
	public String getCategory() {
		return category;
	}
	/**
	 * @param category セットする category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * @return displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName セットする displayName
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
