package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.security.calendar.CalendarPluginInfo;

/**
 * カレンダーアクセス情報リストへアクセスするインターフェースです。
 */
public interface CalendarAccessInfo extends AccessInfo{
	
	/**
	 * カレンダープラグイン情報を取得します。
	 * @return CalendarPluginInfo[] カレンダープラグイン情報リスト
	 */
	CalendarPluginInfo[] getCalenderPluginInfo();
}
