package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

/**
 * メニューの保存・削除などのアクセスを定義する。
 */
public interface MenuAccessor extends PropertyInitParamable {
	/**
	 * 全メニューの取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getMenuIds(String startCompanyCode)
			throws AccessSecurityReadException;

	/**
	 * 最初のメニューの取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getFirstMenuIds(String startCompanyCode)
			throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	MenuItem getMenuItem(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの子メニューの取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getChildMenuIds(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの親メニューの取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String getParentMenuId(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * メニューの追加。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuItem(String startCompanyCode, MenuItem menuItem,
			String parentMenuId) throws AccessSecurityWriteException;

	/**
	 * メニューの更新。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void updateMenuItem(String startCompanyCode, MenuItem menuItem)
			throws AccessSecurityWriteException;

	/**
	 * メニューの削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuItem(String startCompanyCode, String menuId)
			throws AccessSecurityWriteException;

	/**
	 * メニュー一覧の取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	MenuItem[] getMenuItems(String startCompanyCode)
			throws AccessSecurityReadException;

	/**
	 * メニュー一覧の取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	MenuItem[] getMenuItemsByIds(String startCompanyCode, String[] menuIds)
			throws AccessSecurityReadException;

	/**
	 * 部署による権限のあるメニュー一覧取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getMenuIdsByDepartment(String startCompanyCode,
			DepartmentInfo[] departments) throws AccessSecurityReadException;

	/**
	 * 職位による権限のあるメニュー一覧取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getMenuIdsByPost(String startCompanyCode, PostInfo[] posts)
			throws AccessSecurityReadException;

	/**
	 * 公開グループによる権限のあるメニュー一覧取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getMenuIdsByPublicGroup(String startCompanyCode,
			PublicGroupInfo[] publicGroups) throws AccessSecurityReadException;

	/**
	 * メニューに対するロールの権限を取得します。
	 * 
	 * @param menuId
	 *            取得対象のメニュー項目IDです。
	 */
	String[] getMenuRoles(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * ロールによる権限のあるメニュー一覧取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	String[] getMenuIdsByRole(String startCompanyCode, String[] roleIds)
			throws AccessSecurityReadException;

	/**
	 * 部署によるメニュー権限の定義。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuDepartment(String startCompanyCode, String menuId,
			DepartmentInfo department) throws AccessSecurityWriteException;

	/**
	 * 部署によるメニュー権限の削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuDepartment(String startCompanyCode, String menuId,
			DepartmentInfo department) throws AccessSecurityWriteException;

	/**
	 * 部署によるメニュー権限の一括削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuDepartments(String startCompanyCode, String menuId)
			throws AccessSecurityWriteException;

	/**
	 * 指定されたメニューの部署一覧を返す。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	DepartmentInfo[] getMenuDepartments(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * 職位によるメニュー権限の定義。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuPost(String startCompanyCode, String menuId, PostInfo post)
			throws AccessSecurityWriteException;

	/**
	 * 職位によるメニュー権限の削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuPost(String startCompanyCode, String menuId, PostInfo post)
			throws AccessSecurityWriteException;

	/**
	 * 職位によるメニュー権限の一括削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuPosts(String startCompanyCode, String menuId)
			throws AccessSecurityWriteException;

	/**
	 * 指定されたメニューの職位一覧を返す。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	PostInfo[] getMenuPosts(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * 公開グループによるメニュー権限の定義。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuPublicGroup(String startCompanyCode, String menuId,
			PublicGroupInfo publicGroup) throws AccessSecurityWriteException;

	/**
	 * 公開グループによるメニュー権限の削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuPublicGroup(String startCompanyCode, String menuId,
			PublicGroupInfo publicGroup) throws AccessSecurityWriteException;

	/**
	 * 公開グループによるメニュー権限の一括削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuPublicGroups(String startCompanyCode, String menuId)
			throws AccessSecurityWriteException;

	/**
	 * 指定されたメニューの公開グループ一覧を返す。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	PublicGroupInfo[] getMenuPublicGroups(String startCompanyCode, String menuId)
			throws AccessSecurityReadException;

	/**
	 * 指定されたユーザーのロールによるメニュー権限の定義。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuRole(String startCompanyCode, String menuId, String roleId)
			throws AccessSecurityWriteException;

	/**
	 * 指定されたユーザーのロールによるメニュー権限の削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuRole(String startCompanyCode, String menuId, String roleId)
			throws AccessSecurityWriteException;

	/**
	 * 指定されたユーザーのロールによるメニュー権限の一括削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuRoles(String startCompanyCode, String menuId)
			throws AccessSecurityWriteException;

	/**
	 * メニュー包含関係の追加。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void insertMenuInclusion(String startCompanyCode, MenuInclusion menuInclusion)
			throws AccessSecurityWriteException;

	/**
	 * メニュー包含関係の削除。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	void deleteMenuInclusion(String startCompanyCode, MenuInclusion menuInclusion)
			throws AccessSecurityWriteException;

	/**
	 * メニュー包含関係の取得。
	 * 
	 * @param startCompanyCode
	 *            所属情報探索の開始会社です。
	 */
	MenuInclusion[] getMenuInclusions(String startCompanyCode)
			throws AccessSecurityReadException;
}
