package jp.co.eldeto.foundation.security.calendar;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * Callbacks run after a calendar write has been stored. Each receives the user and data type of
 * the change. Add and update receive the CalendarInfo, while delete receives only the ID string.
 * Any of them may throw AccessSecurityListenerExcpetion, which is declared as signalling a failed
 * write.
 */
public interface CalendarPostWriterListener extends PropertyInitParamable
{
  /**
   * データ追加後リスナ
   * カレンダー情報がデータストアに保存された後に実行されるメソッド{@link CalendarWriter <code>addCalendar()</code>}を実行します。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param calendarInfo 追加したカレンダー情報格納オブジェクト
   * @throws AccessSecurityListenerExcpetion カレンダー情報の追加に失敗した場合
   * @see CalendarWriter CalendarWriter
   * @see CalendarInfo CalendarInfo
   */
  void postCreateCalendarInfo( String user, String dataType, CalendarInfo calendarInfo ) throws AccessSecurityListenerExcpetion;

  /**
   * データ削除後リスナ
   * カレンダー情報が削除された後に実行されるメソッド{@link CalendarWriter <code>removeCalendar()</code>}を実行します。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param pkID カレンダー情報ID
   * @throws AccessSecurityListenerExcpetion カレンダー情報の削除に失敗した場合
   * @see CalendarWriter CalendarWriter
   */
  void postDeleteCalendarInfo( String user, String dataType, String pkID ) throws AccessSecurityListenerExcpetion;

  /**
   * データ更新後リスナ
   * カレンダー情報が更新された後に実行されるメソッド{@link CalendarWriter <code>setCalendar()</code>}を実行します。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param calendarInfo 更新したカレンダー情報格納オブジェクト
   * @throws AccessSecurityListenerExcpetion カレンダー情報の更新に失敗した場合
   * @see CalendarWriter CalendarWriter
   * @see CalendarInfo CalendarInfo
   */
  void postUpdateCalendarInfo( String user, String dataType, CalendarInfo calendarInfo ) throws AccessSecurityListenerExcpetion;
}
