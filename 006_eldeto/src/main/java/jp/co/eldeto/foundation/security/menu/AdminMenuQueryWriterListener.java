package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * 管理者メニュー更新前処理
 * 
 */
public interface AdminMenuQueryWriterListener extends PropertyInitParamable {
	/**
	 * メニュー作成前処理
	 */
	void queryCreate(MenuItem menuItem) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー削除前処理
	 */
	void queryDelete(String menuId) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー更新前処理
	 */
	void queryUpdate(MenuItem menuItem) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー移動前処理
	 */
	void queryMove(String menuId, String parentMenuId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー権限ON/OFF設定前処理。
	 */
	void querySetAccessControlEnabled(String menuId, boolean enable)
			throws AccessSecurityListenerExcpetion;

	/**
	 * ログイン方式をメニューに追加前。
	 */
	void queryAddMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * ログイン方式をメニューから削除前。
	 */
	void queryDeleteMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityListenerExcpetion;
}
