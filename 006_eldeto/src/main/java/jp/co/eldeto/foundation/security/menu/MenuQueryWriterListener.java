package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * メニュー更新前処理
 * 
 */
public interface MenuQueryWriterListener extends PropertyInitParamable {
	/**
	 * メニュー作成前処理
	 */
	void queryCreate(String startCompanyCode, MenuItem menuItem)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー削除前処理
	 */
	void queryDelete(String startCompanyCode, String menuId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー更新前処理
	 */
	void queryUpdate(String startCompanyCode, MenuItem menuItem)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー移動前処理
	 */
	void queryMove(String startCompanyCode, String menuId, String parentMenuId)
			throws AccessSecurityListenerExcpetion;
}
