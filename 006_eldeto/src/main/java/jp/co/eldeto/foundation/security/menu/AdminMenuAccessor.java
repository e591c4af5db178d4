package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

/**
 * 管理者メニューアクセスクラス
 */
public interface AdminMenuAccessor extends PropertyInitParamable {
	/**
	 * 全メニューの取得。
	 */
	String[] getMenuIds() throws AccessSecurityReadException;

	/**
	 * 最初のメニューの取得。
	 */
	String[] getFirstMenuIds() throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの取得。
	 */
	MenuItem getMenuItem(String menuId) throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの子メニューの取得。
	 */
	String[] getChildMenuIds(String menuId) throws AccessSecurityReadException;

	/**
	 * 指定されたメニューの親メニューの取得。
	 */
	String getParentMenuId(String menuId) throws AccessSecurityReadException;

	/**
	 * メニューの追加。
	 */
	void insertMenuItem(MenuItem menuItem, String parentMenuId)
			throws AccessSecurityWriteException;

	/**
	 * メニューの更新。
	 */
	void updateMenuItem(MenuItem menuItem) throws AccessSecurityWriteException;

	/**
	 * メニューの削除。
	 */
	void deleteMenuItem(String menuId) throws AccessSecurityWriteException;

	/**
	 * メニュー包含関係の取得。
	 */
	MenuInclusion[] getMenuInclusions() throws AccessSecurityReadException;

	/**
	 * メニュー包含関係の追加。
	 */
	void insertMenuInclusion(MenuInclusion menuInclusion)
			throws AccessSecurityWriteException;

	/**
	 * メニュー包含関係の削除。
	 */
	void deleteMenuInclusion(MenuInclusion menuInclusion)
			throws AccessSecurityWriteException;

	/**
	 * メニュー一覧の取得。
	 */
	MenuItem[] getMenuItems() throws AccessSecurityReadException;

	/**
	 * メニュー一覧の取得。
	 */
	MenuItem[] getMenuItemsByIds(String[] menuIds)
			throws AccessSecurityReadException;

	/**
	 * ログイン方式のメニュー一覧取得。
	 */
	String[] getMenuIdsByLoginGroup(String loginGroupId)
			throws AccessSecurityReadException;

	/**
	 * メニューをログイン方式に追加。
	 */
	void addMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityWriteException;

	/**
	 * メニューをログイン方式から削除。
	 */
	void deleteMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityWriteException;

	/**
	 * メニューに該当するログイン方式の一覧を取得。
	 */
	String[] getMenuLoginGroups(String menuId)
			throws AccessSecurityReadException;

	/**
	 * メニュー権限のON/OFF切り替え。
	 * @param menuId メニューID
	 * @param enable true：ON、false：OFF
	 */
	void setAccessControlEnabled(String menuId, boolean enable)
			throws AccessSecurityWriteException;

	/**
	 * メニュー権限がONかどうかを取得。
	 */
	boolean isAccessControlEnabled(String menuId)
			throws AccessSecurityReadException;
}
