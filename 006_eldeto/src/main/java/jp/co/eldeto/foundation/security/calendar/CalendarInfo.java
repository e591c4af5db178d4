/*
 * Describes one calendar rule: the date parts it fixes (year, month, day, weekday, nth occurrence,
 * week), plus its type, colour, description, plugin and per-locale display names. Range-checked
 * setters store -1 for unset or out-of-range values and clear the cached pattern. getRegExpPattern
 * turns the six date parts into a hyphen-joined regular expression in which -1 becomes \d*.
 * getPriority derives a number from which parts are fixed, plus the data type's first character.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.security.IdentifierManager;

public class CalendarInfo implements Serializable
{

  /**
   * getPriority adds the first character of the type string, so when date parts tie the larger
   * letter ranks higher: config 'c' < holiday 'h' < nationalHoliday 'n' < weekday 'w'.
   */
  public static final String TYPE_CONFIG = "config";

  public static final String TYPE_HOLIDAY = "holiday";

  public static final String TYPE_WEEKDAY = "weekday";

  public static final String TYPE_NATIONAL_HOLDAY = "nationalHoliday";

  /**
   * カレンダー表示色
   */
  private String color = StringUtil.EMPTY_STRING;
  
  /**
   * 休日データＩＤ
   */
  private String dataId = StringUtil.EMPTY_STRING;

  /**
   * データ種別
   */
  private String dataType = TYPE_CONFIG;

  /**
   * 日
   */
  private int day = -1;

  /**
   * 曜日
   */
  private int dayWeek = -1;

  /**
   * 説明文
   */
  private String description = StringUtil.EMPTY_STRING;

  /**
   * カレンダー表示名
   */
  private Map displayName = new HashMap();

  /**
   * 月
   */
  private int month = -1;

  /**
   * 振り替え要休日処理プラグイン
   */
  private String plugin = StringUtil.EMPTY_STRING;

  /**
   * 第n曜日
   */
  private int times = -1;

  /**
   * 有効終了年
   */
  private int validEndYear = -1;

  /**
   * 有効開始年
   */
  private int validStartYear = -1;

  /**
   * 週
   */
  private int week = -1;

  /**
   * 年
   */
  private int year = -1;

  /**
   * 年月日・曜日・週を条件とした正規表現Pattern
   */
  private Pattern regExpPattern = null;

  /**
   * プライオリティ
   */
  private int priority = -1;

  /**
   * Takes its data id from IdentifierManager; the other constructor uses the given id and stores
   * null as empty.
   */
  public CalendarInfo()
  {
    this.setDataId( IdentifierManager.getInstance().getIdentifier() );
  }

  public CalendarInfo( String dataId )
  {
    this.setDataId( dataId );
  }

  public String getColor()
  {
    return this.color;
  }

  public String getDataId()
  {
    return this.dataId;
  }

  public String getDataType()
  {
    return this.dataType;
  }

  public int getDay()
  {
    return day;
  }

  public int getDayWeek()
  {
    return this.dayWeek;
  }

  public String getDescription()
  {
    return this.description;
  }

  /**
   * Returns null for a locale that has no name.
   */
  public String getDisplayName( Locale locale )
  {
    return (String) displayName.get( locale );
  }

  public void removeDisplayName( Locale locale )
  {
    if( locale != null )
    {
      displayName.remove( locale );
    }
  }

  /**
   * Returns the locales that have a display name, in the HashMap's unspecified key order.
   */
  public Locale[] getLocales()
  {
    return (Locale[]) displayName.keySet().toArray(
      new Locale[displayName.size()] );
  }

  public int getMonth()
  {
    return this.month;
  }

  public String getPlugin()
  {
    return this.plugin;
  }

  public int getTimes()
  {
    return this.times;
  }

  public int getValidEndYear()
  {
    return validEndYear;
  }

  public int getValidStartYear()
  {
    return validStartYear;
  }

  public int getWeek()
  {
    return this.week;
  }

  public int getYear()
  {
    return this.year;
  }

  public void setColor( String color )
  {
    if( color == null )
    {
      color = StringUtil.EMPTY_STRING;
    }
    this.color = color;
  }

  /**
   * Protected, so after construction only this package and subclasses can change the id.
   */
  protected void setDataId( String dataId )
  {
    if( dataId == null )
    {
      dataId = StringUtil.EMPTY_STRING;
    }
    this.dataId = dataId;
  }

  /**
   * Any value other than the four TYPE constants, null included, falls back to TYPE_CONFIG.
   */
  public void setDataType( String dataType )
  {
    if( TYPE_CONFIG.equals( dataType ) || TYPE_HOLIDAY.equals( dataType )
        || TYPE_WEEKDAY.equals( dataType )
        || TYPE_NATIONAL_HOLDAY.equals( dataType ) )
    {
      this.dataType = dataType;
    }
    else
    {
      this.dataType = TYPE_CONFIG;
    }
  }

  /**
   * An out-of-range value stores -1, which the pattern treats as unset. Each date-part setter also
   * clears the cached pattern, so the next getRegExpPattern call rebuilds it.
   */
  public void setDay( int day )
  {
    if( ( 1 <= day ) && ( day <= 31 ) )
    {
      this.day = day;
    }
    else
    {
      this.day = -1;
    }
    this.regExpPattern = null;
  }

  public void setDayWeek( int dayWeek )
  {
    if( ( 0 <= dayWeek ) && ( dayWeek <= 6 ) )
    {
      this.dayWeek = dayWeek;
    }
    else
    {
      this.dayWeek = -1;
    }
    this.regExpPattern = null;
  }

  public void setDescription( String description )
  {
    if( description == null )
    {
      description = StringUtil.EMPTY_STRING;
    }
    this.description = description;
  }

  public void setDisplayName( Locale locale, String displayName )
  {
    if( locale != null )
    {
      if( displayName == null )
      {
        displayName = StringUtil.EMPTY_STRING;
      }
      this.displayName.put( locale, displayName );
    }
  }

  public void setMonth( int month )
  {
    if( ( 1 <= month ) && ( month <= 12 ) )
    {
      this.month = month;
    }
    else
    {
      this.month = -1;
    }
    this.regExpPattern = null;
  }

  public void setPlugin( String plugin )
  {
    if( plugin == null )
    {
      plugin = StringUtil.EMPTY_STRING;
    }
    this.plugin = plugin;
  }

  public void setTimes( int times )
  {
    if( ( 1 <= times ) && ( times <= 5 ) )
    {
      this.times = times;
    }
    else
    {
      this.times = -1;
    }
    this.regExpPattern = null;
  }

  /**
   * Not part of the pattern, so the value is stored unchecked and the cache is kept.
   */
  public void setValidEndYear( int validEndYear )
  {
    this.validEndYear = validEndYear;
  }

  public void setValidStartYear( int validStartYear )
  {
    this.validStartYear = validStartYear;
  }

  public void setWeek( int week )
  {
    if( ( 1 <= week ) && ( week <= 6 ) )
    {
      this.week = week;
    }
    else
    {
      this.week = -1;
    }
    this.regExpPattern = null;
  }

  /**
   * Any int is accepted; only -1 counts as unset.
   */
  public void setYear( int year )
  {
    this.year = year;
    this.regExpPattern = null;
  }

  /**
   * Builds and caches the pattern in the order year, month, day, weekday, nth, week. Example: with
   * only month 5 and day 3 set, it gives \d*-5-3-\d*-\d*-\d*.
   */
  Pattern getRegExpPattern()
  {
    if( this.regExpPattern == null )
    {
      StringBuffer pattern = new StringBuffer();

      if( this.getYear() == -1 )
      {
        pattern.append( "\\d*" );
      }
      else
      {
        pattern.append( this.getYear() );
      }

      if( this.getMonth() == -1 )
      {
        pattern.append( "-\\d*" );
      }
      else
      {
        pattern.append( "-" + this.getMonth() );
      }

      if( this.getDay() == -1 )
      {
        pattern.append( "-\\d*" );
      }
      else
      {
        pattern.append( "-" + this.getDay() );
      }

      if( this.getDayWeek() == -1 )
      {
        pattern.append( "-\\d*" );
      }
      else
      {
        pattern.append( "-" + this.getDayWeek() );
      }

      if( this.getTimes() == -1 )
      {
        pattern.append( "-\\d*" );
      }
      else
      {
        pattern.append( "-" + this.getTimes() );
      }

      if( this.getWeek() == -1 )
      {
        pattern.append( "-\\d*" );
      }
      else
      {
        pattern.append( "-" + this.getWeek() );
      }

      this.regExpPattern = Pattern.compile( pattern.toString() );

      // Resets priority so that getPriority recomputes it from the new pattern.
      priority = -1;
    }
    return this.regExpPattern;
  }

  public int getPriority()
  {
    // Rebuilds the pattern first if a setter cleared it, which also resets priority.
    getRegExpPattern();
    if( priority == -1 )
    {
      try
      {
        // The first replace turns each fixed part, with a neighbouring hyphen, into "1"; the
        // second turns each \d* part into "0", giving six digits in field order. Example: the
        // pattern above becomes "011000", which parses as 11000.
        priority = Integer.parseInt(
          getRegExpPattern().pattern().replaceAll( "[#-]?\\d+[#-]?", "1" ).replaceAll(
            "[#-]?[^1#-]+[#-]?", "0" ) );
      }
      catch( Exception e )
      {
        // If parsing fails, priority falls back to 0 before the type is added.
        priority = 0;
      }
      // Adds the character code of the type's first letter; with type config the example gives
      // 11000 + 99 = 11099.
      priority += this.getDataType().charAt( 0 );
    }
    return priority;
  }
}
