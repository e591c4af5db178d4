package jp.co.eldeto.foundation.security.menu.control;

import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;

/**
 * <p>メニュー停止機能のためのアクセサーです。</p>
 * 
 * 
 */
public interface MenuControlAccessor {

	/**
	 * 初期化メソッド。
	 * @param params 設定情報
	 */
	public void init(final Map<String,String> params);
	/**
	 * メニュー停止データを登録します。
	 * 
	 * @param groupname グループ名
	 * @param menuId メニューID
	 * @param scheduleId スケジュールID
	 * @throws AccessSecurityWriteException 書き込み時に例外が発生した場合は、このメソッドに通知されます。
	 * @throws DuplicateException 重複するIDを登録しようとした場合、このメソッドに通知されます。
	 */
	public void insertStoppedMenu(final String groupname ,final String menuId , final String scheduleId ) throws AccessSecurityWriteException , DuplicateException;

	/**
	 * メニュー停止データを削除します。
	 * 
	 * @param groupId グループ名
	 * @param menuId メニューID
	 * @param scheduleId スケジュールID
	 * @throws AccessSecurityWriteException 書き込み時に例外が発生した場合は、このメソッドに通知されます。
	 */
	public void deleteStoppedMenu(final String groupId , final String menuId , final String scheduleId) throws AccessSecurityWriteException;
	/**
	 * スケジュールID，メニューIDを取得します。
	 * 
	 * @param groupId グループ名
	 * @throws AccessSecurityReadException 読み込み時に例外が発生した場合は、このメソッドに通知されます。
	 * @return 停止中メニュー情報
	 */
	public MenuControlInfo[] getStoppedMenuInfo(final String groupId) throws AccessSecurityReadException;
	/**
	 * 停止中のメニューの場合にはtrueを、そうでない場合にはfalseを返します。
	 * 
	 * @param groupId グループ名
	 * @param menuId メニューID
	 * @throws AccessSecurityReadException 読み込み時に例外が発生した場合は、このメソッドに通知されます。
	 * @return 停止中のメニューの場合にはtrue
	 */
	public boolean existStoppedMenu(final String groupId , final String menuId) throws AccessSecurityReadException;

}
