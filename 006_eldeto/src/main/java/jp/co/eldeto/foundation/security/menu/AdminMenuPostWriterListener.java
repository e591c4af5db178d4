package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * 管理者メニュー更新後処理
 * 
 */
public interface AdminMenuPostWriterListener extends PropertyInitParamable {
	/**
	 * メニュー作成後処理
	 */
	void postCreate(MenuItem menuItem) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー削除後処理
	 */
	void postDelete(String menuId) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー更新後処理
	 */
	void postUpdate(MenuItem menuItem) throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー移動後処理
	 */
	void postMove(String menuId, String parentMenuId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー権限ON/OFF設定後処理。
	 */
	void postSetAccessControlEnabled(String menuId, boolean enable)
			throws AccessSecurityListenerExcpetion;

	/**
	 * ログイン方式をメニューに追加後。
	 */
	void postAddMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * ログイン方式をメニューから削除後。
	 */
	void postDeleteMenuLoginGroup(String menuId, String loginGroupId)
			throws AccessSecurityListenerExcpetion;
}
