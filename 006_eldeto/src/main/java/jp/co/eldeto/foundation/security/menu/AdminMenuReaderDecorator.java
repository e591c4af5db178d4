package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * 管理者メニュー表示加工クラス
 * 
 */
public interface AdminMenuReaderDecorator extends PropertyInitParamable {
	/**
	 * メニューの表示を加工する。
	 */
	MenuItem doDecoration(MenuItem menuItem);
}
