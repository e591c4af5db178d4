package jp.co.eldeto.foundation.security.menu.control;

import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * <p>メニュー停止機能のための書き込みクエリリスナーです。</p>
 * 
 * 
 */
public interface MenuControlQueryWriterListenger {

	/**
	 * 初期化メソッド。
	 * @param params 設定情報
	 */
	public void init(final Map<String,String> params);
	/**
	 * メニュー停止データを登録します。
	 * 
	 * @param group グループ名
	 * @param menuId メニューID
	 * @param scheduleId スケジュールID
	 * @throws AccessSecurityListenerExcpetion もし登録エラー発生した場合は、例外が通知されます。<BR>
	 */
	public void queryCreateStoppedMenu(final String group , final String menuId , final String scheduleId) throws AccessSecurityListenerExcpetion ;
	/**
	 * メニュー停止データを削除します。
	 * 
	 * @param group グループ名
	 * @param menuId メニューID
	 * @param scheduleId スケジュールID
	 * @throws AccessSecurityListenerExcpetion もし削除エラー発生した場合は、例外が通知されます。<BR>
	 */
	public void queryDeleteStoppedMenu(final String group , final String menuId ,final String scheduleId) throws AccessSecurityListenerExcpetion;

}
