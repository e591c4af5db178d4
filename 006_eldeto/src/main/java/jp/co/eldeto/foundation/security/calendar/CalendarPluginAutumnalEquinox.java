/*
 * Returns true only for one September day per year, computed by a linear formula in the year; the
 * manager and both info arguments are not read.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 振替休日処理プラグイン用クラス(秋分）<BR>
 * <BR>
 */
public class CalendarPluginAutumnalEquinox implements CalendarPlugin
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
    // Calendar.MONTH is zero-based, so the SEPTEMBER constant is used rather than 9; the calendar
    // uses the default time zone.
    if( cal.get( Calendar.MONTH ) != Calendar.SEPTEMBER )
    {
      return false;
    }
    int targetYear = cal.get( Calendar.YEAR );
    int targetDay = cal.get( Calendar.DAY_OF_MONTH );

    // Example for 2024: 0.24204 * 2024 is 489.89, minus 506, plus 39.01, gives 22.90, which floors
    // to 22.
    int autumnalEquinoxDay = (int) Math.floor( 0.24204 * targetYear
                                                   - Math.floor( targetYear / 4.0 )
                                                   + 39.01 );

    if( targetDay == autumnalEquinoxDay )
    {
      isValidate = true;
    }

    return isValidate;
  }
}
