package jp.co.eldeto.system.security;

import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.calendar.CalendarInfo;
import jp.co.eldeto.foundation.security.calendar.DayInfo;

/**
 * カレンダーAPIにおける日情報の実装クラスです。
 * カレンダーAPIはNG日判定を提供するAPIです。
 */
public class DayInfoImpl implements DayInfo
{
	private Date date = null;
	private String color = StringUtil.EMPTY_STRING;
	private boolean weekday = false;
	private boolean holiday = false;
	private boolean nationalHoliday = false;
	private int matchCount = 0;
	/**
	 * Starts as an empty array, so the getter returns null only after setCalendarInfo(null).
	 */
	private CalendarInfo[] calendarInfos = new CalendarInfo[0];
	
	/**
	 * Forces callers through the constructor that takes a date.
	 */
	@SuppressWarnings("unused")
    private DayInfoImpl()
	{
		//処理なし
	}
	
	/**
	 * コンストラクタ
	 * @param date	日付
	 */
	public DayInfoImpl(Date date){
		this.setDate(date);
	}

	/**
	 * 曜日の色を取得します。
	 * @return	曜日の色
	 */
	@Override
    public String getColor()
	{
		return color;
	}
	
	/**
	 * 曜日の色を設定します。
	 * @param color
	 */
	public void setColor(String color)
	{
		this.color = color;
	}
	
	/**
	 * 対象の日付を取得します。
	 * @return	対象の日付
	 */
	@Override
    public Date getDate()
	{
		return date;
	}
	
	/**
	 * 対象の日付を設定します。
	 * @param date
	 */
	public void setDate(Date date)
	{
		this.date = date;
	}
	
	/**
	 * マッチングしたカレンダー情報を取得します。
	 * @return	マッチングしたカレンダー情報
	 */
	@Override
    public CalendarInfo[] getCalendarInfo()
	{
		return calendarInfos;
	}
	
	/**
	 * カレンダー情報を設定します。
	 * @param calendarInfos
	 */
	public void setCalendarInfo(CalendarInfo[] calendarInfos)
	{
		// Stores the caller's array itself, so later changes to that array show through
		// getCalendarInfo.
		this.calendarInfos = calendarInfos;
	}
	
	/**
	 * 該当日がNG日かどうかを示します。
	 * @return	true:当日がNG日 false:当日がNG日でない
	 */
	@Override
    public boolean isHoliday()
	{
		// Here holiday means an NG day, which is a separate flag from nationalHoliday.
		return holiday;
	}
	
	/**
	 * NG日を示すかどうかを設定します。
	 * @param bool
	 */
	public void setHoliday(boolean bool)
	{
		this.holiday = bool;
	}
	
	/**
	 * 祝日の場合trueを返します。
	 * @return	true:祝日 false:祝日ではない
	 */
	@Override
    public boolean isNationalHoliday()
	{
		return nationalHoliday;
	}
	
	/**
	 * 祝日判定フラグを設定します。
	 * @param bool	判定フラグ
	 */
	public void setNationalHoliday(boolean bool)
	{
		this.nationalHoliday = bool;
	}
	
	/**
	 * 平日かどうかを示します。
	 * @return	当日が平日の場合にtrue、平日でない場合はfalseを返します。
	 */
	@Override
    public boolean isWeekday()
	{
		return this.weekday;
	}
	
	/**
	 * 平日かどうかのフラグを設定します。
	 * @param bool	フラグ
	 */
	public void setWeekday(boolean bool)
	{
		this.weekday = bool;
	}
	
	/**
	 * マッチした数を返します。
	 * @return	マッチした数
	 */
	@Override
    public int getMatchCount()
	{
		return matchCount;
	}
	
	/**
	 * マッチした数を設定します。負の値は0として扱います。
	 * @param count	マッチング数
	 */
	public void setMatchCount(int count)
	{
		// Negative counts are clamped, so -3 is stored as 0.
		if(count < 0)
			count = 0;
		
		matchCount = count;
	}
}
