package jp.co.eldeto.foundation.security.calendar;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * Callbacks run before a calendar write reaches the data store, mirroring
 * CalendarPostWriterListener method for method. Add and update receive the CalendarInfo about to
 * be written, and delete receives only the ID string. Each may throw
 * AccessSecurityListenerExcpetion, which is declared as signalling a failed add, delete or update.
 */
public interface CalendarQueryWriterListener extends PropertyInitParamable
{
  /**
   * データ追加直前リスナ
   * カレンダー情報をデータストアに保存する、メソッド{@link CalendarWriter <code>addCalendar()</code>}を実行する前に実行されます。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param calendarInfo 追加したカレンダー情報格納オブジェクト
   * @throws AccessSecurityListenerExcpetion カレンダー情報の追加に失敗した場合
   * @see CalendarWriter CalendarWriter
   * @see CalendarInfo CalendarInfo
   */
  void queryCreateCalendarInfo( String user, String dataType, CalendarInfo calendarInfo ) throws AccessSecurityListenerExcpetion;

  /**
   * データ削除直前リスナ
   * カレンダー情報を削除する、メソッド{@link CalendarWriter <code>removeCalendar()</code>}を実行する前に実行されます。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param pkID カレンダー情報ID
   * @throws AccessSecurityListenerExcpetion カレンダー情報の削除に失敗した場合
   * @see CalendarWriter CalendarWriter
   */
  void queryDeleteCalendarInfo( String user, String dataType, String pkID ) throws AccessSecurityListenerExcpetion;

  /**
   * データ更新直前リスナ
   * カレンダー情報を更新する、メソッド{@link CalendarWriter <code>setCalendar()</code>}を実行する前に実行されます。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param calendarInfo 更新したカレンダー情報格納オブジェクト
   * @throws AccessSecurityListenerExcpetion カレンダー情報の更新に失敗した場合
   * @see CalendarWriter CalendarWriter
   * @see CalendarInfo CalendarInfo
   */
  void queryUpdateCalendarInfo( String user, String dataType, CalendarInfo calendarInfo ) throws AccessSecurityListenerExcpetion;
}
