package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * メニュー更新後処理
 * 
 */
public interface MenuPostWriterListener extends PropertyInitParamable {
	/**
	 * メニュー作成後処理
	 */
	void postCreate(String startCompanyCode, MenuItem menuItem)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー削除後処理
	 */
	void postDelete(String startCompanyCode, String menuId)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー更新後処理
	 */
	void postUpdate(String startCompanyCode, MenuItem menuItem)
			throws AccessSecurityListenerExcpetion;

	/**
	 * メニュー移動後処理
	 */
	void postMove(String startCompanyCode, String menuId, String parentMenuId)
			throws AccessSecurityListenerExcpetion;
}
