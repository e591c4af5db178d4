package jp.co.eldeto.foundation.security.calendar;

import java.util.Date;

/**
 * カレンダー日付情報クラス
 * カレンダー情報で定義されている日付の情報の格納しているインタフェースです。
 * @see jp.co.eldeto.foundation.security.calendar.CalendarInfo CalendarInfo
 */
public interface DayInfo
{
  /**
   * 日付の色を返します。
   * @return 日付の色
   */
  public String getColor();

  /**
   * 日付を返します。
   * @return 日付
   */
  public Date getDate();

  /**
   * 日付に対応するカレンダー情報を返します。
   * @return カレンダー情報
   */
  public CalendarInfo[] getCalendarInfo();

  /**
   * 日付が休日に含まれているかを返します。
   * @return 日付が休日に含まれている場合true
   */
  public boolean isHoliday();

  /**
   * 日付が国民の休日に含まれているかを返します。
   * @return 日付が国民の休日に含まれている場合にtrue
   */
  public boolean isNationalHoliday();

  /**
   * 日付が平日に含まれているかを返します。
   * @return 日付が平日に含まれている場合にtrue
   */
  public boolean isWeekday();

  public int getMatchCount();
}
