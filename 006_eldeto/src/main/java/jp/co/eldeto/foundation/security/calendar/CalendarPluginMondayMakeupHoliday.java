package jp.co.eldeto.foundation.security.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * 
 * 月曜日の振替休日
 * ※日曜が祝日の場合はその翌日を振替休日とする
 * ※振替休日とは、11月3日(文化の日)が日曜日の場合、その翌日の11月4日が振替休日になること。
 * 
 */
public class CalendarPluginMondayMakeupHoliday implements CalendarPlugin
{
  
  /**
   * 日曜日が国民の祝日の場合に、その翌日を振替休日にするためのインタフェースです。
   * コンフィグの設定対象の国民の祝日が存在すること。（振替祝日はコンフィグに保存しない）<br>
   * calendar.xmlの設定例 ：<br><br>
   * <b>例 1</b>: <br>
   * &lt;hook-plugin&gt;-CalendarPluginでvalidateで true　&lt;/hook-plugin&gt;<br><br>
   * ※日曜日は国民の祝日になると翌日は振替休日になる。
   * @param manager カレンダ操作マネージャ
   * @param calendarInfos すべてのカレンダ情報格納オブジェクト
   * @param target 対象のカレンダ情報格納オブジェクト
   * @param date 評価対象日
   * @return true： 指定された評価対象日の日曜日が祝日の場合、振替休日
   * @see DayInfo CalendarInfo
   * @see jp.co.eldeto.foundation.security.calendar.CalendarInfo CalendarInfo
   */
  public boolean validate(CalendarManager manager, CategorizedCalendarInfo calendarInfos, CalendarInfo target, Date date)
  {
    try 
    {
      boolean isValidate = false;

      //評価日と曜日を取得
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime( date );
      
      int targetDayOfWeek = calendar.get( GregorianCalendar.DAY_OF_WEEK );
      // Only a Monday can be a makeup holiday here, so every other weekday returns false before
      // any calendar lookup is made.
      if( targetDayOfWeek != GregorianCalendar.MONDAY)
      {
        return false;
      } 
      else 
      {
        // 日曜日の日付を作成
        calendar.add( Calendar.DAY_OF_MONTH, -1 );
        Date yesterday = calendar.getTime();
        // Because the target is a Monday, the day before is always the Sunday. For example, Monday
        // 4 November looks up Sunday 3 November.
        DayInfo dayInfo = manager.getDayInfo( calendarInfos, yesterday );
        
        if( dayInfo.isNationalHoliday() )
        {
          isValidate = true;
        }
      }

      return isValidate;
    }
    catch( AccessSecurityException e )
    {
      // A lookup failure is reported as "not a makeup holiday" rather than passed to the caller.
      return false;
    }
  }
}
