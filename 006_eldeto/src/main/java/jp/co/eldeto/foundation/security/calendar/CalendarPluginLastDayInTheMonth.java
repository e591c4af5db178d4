package jp.co.eldeto.foundation.security.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 振替休日処理プラグイン用クラス（月末の7日間）<BR>
 * <BR>
 */
public class CalendarPluginLastDayInTheMonth implements CalendarPlugin
{

  /**
   * 対象年月日の日付が条件と合っているかを判断する。<br>
   * 本メソッドは、条件と一致した場合休日（true）判断する。<br>
   * @param calManager manager 全情報を保持しているカレンダー情報
   * @param categorizedCalendarInfo 月単位のカレンダー情報
   * @param calendarInfo 条件となるカレンダー情報
   * @param date 対象年月日の日付
   * @return boolean 休日の場合はtrue,休日でない場合はfalse
   */
  public boolean validate( CalendarManager calManager,
                           CategorizedCalendarInfo categorizedCalendarInfo,
                           CalendarInfo calendarInfo, Date date )
  {
    boolean isValidate = false;
    GregorianCalendar cal = new GregorianCalendar();

    cal.setTime( date );
    // True for the last seven days of the month, so from the 24th of a 30-day month onward.
    if( cal.get( Calendar.DAY_OF_MONTH ) > cal
      .getActualMaximum( Calendar.DAY_OF_MONTH ) - 7 )
    {
      isValidate = true;
    }

    return isValidate;
  }
}
