package jp.co.eldeto.foundation.security.menu.control;

import java.util.Map;

/**
 * <p>メニュー停止機能のための読み込みデコレータです。</p>
 * 
 * 
 */
public interface MenuControlReaderDecorator {

	/**
	 * 初期化メソッド。
	 * @param params 設定情報
	 */
	public void init(final Map<String,String> params);
	/**
	 * メニュー停止情報を装飾方法を記述します。
	 * 
	 * @param group グループ名
	 * @param menuId メニューID
	 * @param scheduleId スケジュールID
	 * @return 停止中メニュー情報
	 */
	public MenuControlInfo doDecorationStoppedMenu(final String group , final String menuId , final String scheduleId);

}
