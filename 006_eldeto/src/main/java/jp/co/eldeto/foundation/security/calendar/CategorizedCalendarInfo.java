/*
 * Sorts a flat array of calendar entries into four arrays by their data-type string ("config",
 * "nationalHoliday", "holiday" and "weekday"). The sorting happens once, in the constructor, and
 * each getter hands out its array. The getters return the internal arrays themselves, so callers
 * share them with this object.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * カレンダー種別情報クラス
 */
public class CategorizedCalendarInfo
{
  /** 設定データ */
  private CalendarInfo[] configDayInfos = null;
  /** 国民の休日データ */
  private CalendarInfo[] nationalHodildayInfos = null;
  /** 休日データ */
  private CalendarInfo[] hodildayInfos = null;
  /** 平日データ */
  private CalendarInfo[] weekdayInfos = null;
  
  public CalendarInfo[] getConfigDayInfos()
  {
    return configDayInfos;
  }
  
  public CalendarInfo[] getHodildayInfos()
  {
    return hodildayInfos;
  }


  public CalendarInfo[] getNationalHodildayInfos()
  {
    return nationalHodildayInfos;
  }
  
  public CalendarInfo[] getWeekdayInfos()
  {
    return weekdayInfos;
  }
  

  /**
   * 本クラスのコンストラクタです。
   * 引数にデフォルトのカレンダー情報が必要です。
   */
  @SuppressWarnings("unused")
  private CategorizedCalendarInfo() {}
  
  protected CategorizedCalendarInfo(CalendarInfo[] calendarInfos)
  {
    List<CalendarInfo> configDayInfos = new ArrayList<CalendarInfo>();
    List<CalendarInfo> nationalHodildayInfos = new ArrayList<CalendarInfo>();
    List<CalendarInfo> hodildayInfos = new ArrayList<CalendarInfo>();
    List<CalendarInfo> weekdayInfos = new ArrayList<CalendarInfo>();
    
    // Matching is exact and case-sensitive, and an entry whose type matches none of the four
    // strings is silently dropped. A null array, a null element or a null data type throws
    // NullPointerException.
    for( int i=0; i<calendarInfos.length; i++ )
    {
      if( calendarInfos[i].getDataType().equals( "config" ) )
      {
        configDayInfos.add( calendarInfos[i] );
      }
      else if( calendarInfos[i].getDataType().equals( "nationalHoliday" ) )
      {
        nationalHodildayInfos.add( calendarInfos[i] );
      }
      else if( calendarInfos[i].getDataType().equals( "holiday" ) )
      {
        hodildayInfos.add( calendarInfos[i] );
      }
      else if( calendarInfos[i].getDataType().equals( "weekday" ) )
      {
        weekdayInfos.add( calendarInfos[i] );
      }
    }
    
    // Building arrays from the lists means a category with no entries gets an empty array rather
    // than null once this constructor has run.
    this.configDayInfos = configDayInfos.toArray( new CalendarInfo[configDayInfos.size()] );

    this.nationalHodildayInfos = nationalHodildayInfos.toArray( new CalendarInfo[nationalHodildayInfos.size()] );
    
    this.hodildayInfos = hodildayInfos.toArray( new CalendarInfo[hodildayInfos.size()] );
    this.weekdayInfos = weekdayInfos.toArray( new CalendarInfo[weekdayInfos.size()] );

  }


}
