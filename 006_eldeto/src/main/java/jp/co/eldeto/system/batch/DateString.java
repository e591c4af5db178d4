/*
 * Holds a date-time pattern in which the year, month, day, hour, minute and second may each be a
 * wildcard, stored as null, and the day may instead name a weekday. It walks forward through the
 * times that match this pattern. A pattern is parsed from a fixed-position string, copied, or
 * taken whole from a Date. appendToCalen fills the wildcards from a reference time, startDate
 * finds the first match at or after a time, and nextDate steps from one match to the next through
 * roll. The two Multi flags decide whether toDate and toString can give a single value.
 */
package jp.co.eldeto.system.batch;

import java.util.Calendar;
import java.util.Date;

/**
 * YYYY/MM/DD HH:MM:SS という形式を扱う。
 * ''*''キャラクタはワイルドカード
 * 月の場合は、１〜１２ではなく、０〜１１に相当する数値
 * 週の場合は、日曜日から土曜日に対して、１〜７の数値
 *
 * 月・日・時・分・秒のどこかにワイルドカードが入っている場合、次から次とつながっている場合は繰り返す。
 * どこかにワイルドカードがある場合は繰り返す。
 */
public class DateString{
	/**
	 * Month is 0-based as in Calendar, and Week holds Calendar.SUNDAY to SATURDAY.
	 */
	private Integer Year;
	private Integer Month;
	private Integer Day;
	private Integer Week;
	private Integer Hour;
	private Integer Min;
	private Integer Sec;

	/**
	 * TimeMulti is true when Hour, Min or Sec was a wildcard at construction, and DateMulti
	 * likewise for Year, Month and Day; the setters do not recompute them.
	 */
	private boolean TimeMulti;
	private boolean DateMulti;

	public DateString(DateString date){
		if(date.Year == null){
			this.Year = null;
		}else{
			this.Year = new Integer(date.Year.intValue());
		}
		if(date.Month == null){
			this.Month = null;
		}else{
			this.Month = new Integer(date.Month.intValue());
		}
		if(date.Day == null){
			this.Day = null;
		}else{
			this.Day = new Integer(date.Day.intValue());
		}
		if(date.Week == null){
			this.Week = null;
		}else{
			this.Week = new Integer(date.Week.intValue());
		}
		if(date.Hour == null){
			this.Hour = null;
		}else{
			this.Hour = new Integer(date.Hour.intValue());
		}
		if(date.Min == null){
			this.Min = null;
		}else{
			this.Min = new Integer(date.Min.intValue());
		}
		if(date.Sec == null){
			this.Sec = null;
		}else{
			this.Sec = new Integer(date.Sec.intValue());
		}
		this.TimeMulti = date.TimeMulti;
		this.DateMulti = date.DateMulti;
	}

	/**
	 * Reads fixed positions of a string laid out as YYYY/MM/DD HH:MM:SS, and any field that does
	 * not parse as a number, such as "**", becomes null; strings shorter than 19 characters make
	 * substring throw, and nothing here catches it.
	 */
	public DateString(String date){
		try{
			this.Year = Integer.valueOf(date.substring(0,4),10);
		}catch(NumberFormatException e){
			this.Year = null;
		}
		try{
			// For example "05" parses to 5 and is stored as 4, Calendar's value for May.
			this.Month = Integer.valueOf(date.substring(5,7),10);
			this.Month = new Integer(this.Month.intValue() - 1);	//0〜11 に変換
		}catch(NumberFormatException e){
			this.Month = null;
		}

		this.Day = null;
		this.Week = null;
		// A '*' in the first day position selects weekday mode: a second character from 0 to 6
		// picks Sunday to Saturday, while "**" or any other character leaves both Day and Week
		// null.
		if(date.charAt(8) != '*'){
			try{
				this.Day = Integer.valueOf(date.substring(8,10),10);
			}catch(NumberFormatException e){
				this.Day = null;
			}
		}else{
			if(date.charAt(9) != '*'){
				switch(date.charAt(9)){
				case '0':	this.Week = new Integer(java.util.Calendar.SUNDAY);	break;
				case '1':	this.Week = new Integer(java.util.Calendar.MONDAY);	break;
				case '2':	this.Week = new Integer(java.util.Calendar.TUESDAY);	break;
				case '3':	this.Week = new Integer(java.util.Calendar.WEDNESDAY);	break;
				case '4':	this.Week = new Integer(java.util.Calendar.THURSDAY);	break;
				case '5':	this.Week = new Integer(java.util.Calendar.FRIDAY);	break;
				case '6':	this.Week = new Integer(java.util.Calendar.SATURDAY);	break;
				}
			}
		}

		try{
			this.Hour = Integer.valueOf(date.substring(11,13),10);
		}catch(NumberFormatException e){
			this.Hour = null;
		}
		try{
			this.Min = Integer.valueOf(date.substring(14,16),10);
		}catch(NumberFormatException e){
			this.Min = null;
		}
		try{
			this.Sec = Integer.valueOf(date.substring(17,19),10);
		}catch(NumberFormatException e){
			this.Sec = null;
		}

		// Day stays null in weekday mode, so a weekday pattern always counts as a date wildcard.
		this.DateMulti = (this.Year==null)||(this.Month==null)||(this.Day==null);
		this.TimeMulti = (this.Hour==null)||(this.Min==null)||(this.Sec==null);
	}

	public DateString(Date date){
		Calendar calen = Calendar.getInstance();
		calen.setTime(date);
		SetDateString(calen);
	}

	private DateString(Calendar calen){
		SetDateString(calen);
	}

	private void SetDateString(Calendar calen){
		this.Year = new Integer(calen.get(Calendar.YEAR));
		this.Month = new Integer(calen.get(Calendar.MONTH));
		this.Day = new Integer(calen.get(Calendar.DAY_OF_MONTH));
		this.Week = new Integer(calen.get(Calendar.DAY_OF_WEEK));
		this.Hour = new Integer(calen.get(Calendar.HOUR_OF_DAY));
		this.Min = new Integer(calen.get(Calendar.MINUTE));
		this.Sec = new Integer(calen.get(Calendar.SECOND));

		this.TimeMulti = false;
		this.DateMulti = false;
	}

	/**
	 * Builds a new Calendar in which each wildcard takes the reference value and each fixed field
	 * keeps the pattern value, with the day capped at the month's length; for example, Day 31
	 * against February 2023 gives February 28. Week is not applied here.
	 */
	public Calendar appendToCalen(Calendar calen){
		int year;
		if(this.Year == null){
			year = calen.get(Calendar.YEAR);
		}else{
			year = this.Year.intValue();
		}
		int month;
		if(this.Month == null){
			month = calen.get(Calendar.MONTH);
		}else{
			month = this.Month.intValue();
		}

		Calendar cd = Calendar.getInstance();
		cd.set(year,month,1,0,0,0);

		int day;
		if(this.Day == null){
			day = Math.min(calen.get(Calendar.DAY_OF_MONTH),cd.getActualMaximum(Calendar.DAY_OF_MONTH));
		}else{
			day = Math.min(this.Day.intValue(),cd.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		int hour;
		if(this.Hour == null){
			hour = calen.get(Calendar.HOUR_OF_DAY);
		}else{
			hour = this.Hour.intValue();
		}
		int min;
		if(this.Min == null){
			min = calen.get(Calendar.MINUTE);
		}else{
			min = this.Min.intValue();
		}
		int sec;
		if(this.Sec == null){
			sec = calen.get(Calendar.SECOND);
		}else{
			sec = this.Sec.intValue();
		}
		cd.set(year,month,day,hour,min,sec);
		return cd;
	}

	public Calendar appendToCalen(Date date){
		Calendar calen = Calendar.getInstance();
		calen.setTime(date);
		return appendToCalen(calen);
	}

	public Date appendToDate(Date date){
		return(appendToCalen(date).getTime());
	}

	public Date appendToDate(Calendar calen){
		return(appendToCalen(calen).getTime());
	}

	/**
	 * Returns null while any field is a wildcard; otherwise it formats the value as
	 * yyyy/MM/dd|HH:mm:ss.
	 */
	public String toString(){
		Date dt = toDate();
		if(dt == null){
			return null;
		}else{
			Formatter fm = new Formatter();
			return fm.getDateTime(dt);
		}
	}

	/**
	 * Only the flags from construction decide the result, so filling the wildcards later with the
	 * setters still leaves this returning null.
	 */
	public Date toDate(){
		if(TimeMulti || DateMulti){
			return(null);
		}

		Calendar cd = Calendar.getInstance();
		cd.set(Year.intValue(),Month.intValue(),Day.intValue(),Hour.intValue(),Min.intValue(),Sec.intValue());
		return(cd.getTime());
	}

	public Integer getYear(){
		if(this.Year == null){
			return(null);
		}else{
			return(new Integer(this.Year.intValue()));
		}
	}
	public void setYear(int year){
		this.Year = new Integer(year);
	}
	public Integer getMonth(){
		if(this.Month == null){
			return(null);
		}else{
			return(new Integer(this.Month.intValue()));
		}
	}
	public void setMonth(int month){
		this.Month = new Integer(month);
	}
	public Integer getDay(){
		if(this.Day == null){
			return(null);
		}else{
			return(new Integer(this.Day.intValue()));
		}
	}
	public void setDay(int day){
		this.Day = new Integer(day);
	}
	public Integer getHour(){
		if(this.Hour == null){
			return(null);
		}else{
			return(new Integer(this.Hour.intValue()));
		}
	}
	public void setHour(int hour){
		this.Hour = new Integer(hour);
	}
	public Integer getMin(){
		if(this.Min == null){
			return(null);
		}else{
			return(new Integer(this.Min.intValue()));
		}
	}
	public void setMin(int min){
		this.Min = new Integer(min);
	}
	public Integer getSec(){
		if(this.Sec == null){
			return(null);
		}else{
			return(new Integer(this.Sec.intValue()));
		}
	}
	public void setSec(int sec){
		this.Sec = new Integer(sec);
	}
	public Integer getWeek(){
		if(this.Week == null){
			return(null);
		}else{
			return(new Integer(this.Week.intValue()));
		}
	}

	public boolean getTimeMulti(){
		return(this.TimeMulti);
	}

	public boolean getDateMulti(){
		return(this.DateMulti);
	}

	/**
	 * Steps the wildcard fields from seconds upward like an odometer: a wildcard below its maximum
	 * is incremented and returned, one at its maximum resets and carries upward, and fixed fields
	 * are passed over. With Hour wild, Min 30 and Sec 0, 10:30:00 gives 11:30:00, and 23:30:00
	 * carries into the day. It returns null when the carry reaches a fixed year.
	 */
	private Date roll(Date preDate){
		Calendar cd = Calendar.getInstance();
		cd.setTime(preDate);
		//秒
		if(this.Sec == null){
			if(cd.get(Calendar.SECOND) == 59){
				cd.set(Calendar.SECOND,0);
			}else{
				cd.roll(Calendar.SECOND,true);
				return(cd.getTime());
			}
		}
		//分
		if(this.Min == null){
			if(cd.get(Calendar.MINUTE) == 59){
				cd.set(Calendar.MINUTE,0);
			}else{
				cd.roll(Calendar.MINUTE,true);
				return(cd.getTime());
			}
		}
		//時
		if(this.Hour == null){
			if(cd.get(Calendar.HOUR_OF_DAY) == 23){
				cd.set(Calendar.HOUR_OF_DAY,0);
			}else{
				cd.roll(Calendar.HOUR_OF_DAY,true);
				return(cd.getTime());
			}
		}
		//日
		if(this.Day == null){
			// With a weekday set, this scans the days left in the month for that weekday; if none
			// remains, it resets to day 1 and carries into the month.
			if(this.Week == null){
				if(cd.get(Calendar.DAY_OF_MONTH) == cd.getActualMaximum(Calendar.DAY_OF_MONTH)){
					cd.set(Calendar.DAY_OF_MONTH,1);
				}else{
					cd.roll(Calendar.DAY_OF_MONTH,true);
					return(cd.getTime());
				}
			}else{
				while(cd.get(Calendar.DAY_OF_MONTH) != cd.getActualMaximum(Calendar.DAY_OF_MONTH)){
					cd.roll(Calendar.DAY_OF_MONTH,true);
					if(cd.get(Calendar.DAY_OF_WEEK) == this.Week.intValue()){
						return(cd.getTime());
					}
				}
				cd.set(Calendar.DAY_OF_MONTH,1);
			}
		}
		//月
		if(this.Month == null){
			// December wraps to January and falls through to the year step. Any other month
			// returns at once, with the fixed day re-applied and, for a weekday, moved to its
			// first occurrence in the month (DAY_OF_WEEK_IN_MONTH 1).
			if(cd.get(Calendar.MONTH) == Calendar.DECEMBER){
				cd.set(Calendar.MONTH,Calendar.JANUARY);
				if(this.Day != null){
					cd.set(Calendar.DAY_OF_MONTH,getActualDay(cd.get(Calendar.YEAR),cd.get(Calendar.MONTH),this.Day.intValue()));
				}
			}else{
				cd.roll(Calendar.MONTH,true);
				if(this.Day != null){
					cd.set(Calendar.DAY_OF_MONTH,getActualDay(cd.get(Calendar.YEAR),cd.get(Calendar.MONTH),this.Day.intValue()));
				}
				if(this.Week != null){
					cd.set(Calendar.DAY_OF_WEEK, this.Week.intValue());
					cd.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
				}
				return(cd.getTime());
			}
		}
		//年
		if(this.Year == null){
			cd.roll(Calendar.YEAR,true);
			if(this.Day != null){
				cd.set(Calendar.DAY_OF_MONTH,getActualDay(cd.get(Calendar.YEAR),cd.get(Calendar.MONTH),this.Day.intValue()));
			}
			if(this.Week != null){
				cd.set(Calendar.DAY_OF_WEEK, this.Week.intValue());
				cd.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
			}
			return(cd.getTime());
		}
		return(null);
	}

	/**
	 * Days up to 28 fit every month and are returned unchanged; larger days are capped, so (2024,
	 * 1, 31) gives 29 because month 1 is February.
	 */
	private int getActualDay(int year, int month, int day){
		if(day <= 28){
			return(day);
		}
		Calendar cd = Calendar.getInstance();
		cd.set(year,month,1,0,0,0);
		return(Math.min(day,cd.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * The first candidate equals date in every wildcard field, and the loop rolls forward until
	 * the candidate is not before date; the result is null when the pattern runs out.
	 */
	public Date startDate(Date date){
		Calendar cd = appendToCalen(date);
		Date dt = cd.getTime();
		// On the wrong weekday, the wildcard time fields are set to their maximum so that one roll
		// carries them all to 0 and straight into the weekday search.
		if(this.Week != null){
			if(cd.get(Calendar.DAY_OF_WEEK) != this.Week.intValue()){
				if(this.Sec == null){
					cd.set(Calendar.SECOND,59);
				}
				if(this.Min == null){
					cd.set(Calendar.MINUTE,59);
				}
				if(this.Hour == null){
					cd.set(Calendar.HOUR_OF_DAY,23);
				}
				dt = roll(cd.getTime());	//一度先頭を回る。
			}
		}
		while(dt != null){
			if(date.compareTo(dt)<=0){
				return(dt);
			}
			dt = roll(dt);
		}

		return(null);
	}

	/**
	 * Callers pass the previous match, and null means there is no later occurrence.
	 */
	public Date nextDate(Date date){
		return(roll(date));
	}

}
