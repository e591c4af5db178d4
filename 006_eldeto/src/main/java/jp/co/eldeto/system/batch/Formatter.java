/*
 * Formats and parses dates with three fixed patterns: date and time joined by sep, date only, and
 * time only. It also steps a date by whole days using Calendar.roll. Each SimpleDateFormat is
 * locked on itself around use, because instances of that class are not safe for concurrent use.
 */
package jp.co.eldeto.system.batch;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Formatter{
	private SimpleDateFormat formatDateTime;
	private SimpleDateFormat formatDate;
	private SimpleDateFormat formatTime;
	private final String sep = "|";

	public Formatter(){
		this.formatDateTime = new SimpleDateFormat("yyyy/MM/dd" + sep + "HH:mm:ss");
		this.formatDate = new SimpleDateFormat("yyyy/MM/dd");
		this.formatTime = new SimpleDateFormat("HH:mm:ss");
	}

	public String getDateTime(Date date){
		synchronized(formatDateTime){
			return(formatDateTime.format(date));
		}
	}

	public String getDate(Date date){
		synchronized(formatDate){
			return(formatDate.format(date));
		}
	}

	public String getTime(Date date){
		synchronized(formatTime){
			return(formatTime.format(date));
		}
	}

	/**
	 * Parsing with a ParsePosition returns null instead of throwing when the text does not match.
	 */
	public Date parseDateTime(String dateString){
		ParsePosition pos = new ParsePosition(0);
		synchronized(formatDateTime){
			return(formatDateTime.parse(dateString,pos));
		}
	}

	public Date parseDate(String dateString){
		ParsePosition pos = new ParsePosition(0);
		synchronized(formatDate){
			return(formatDate.parse(dateString,pos));
		}
	}

	public Date parseTime(String dateString){
		ParsePosition pos = new ParsePosition(0);
		synchronized(formatTime){
			return(formatTime.parse(dateString,pos));
		}
	}

	/**
	 * Going forward, a day roll that wraps to a smaller day also rolls the month, and a wrapped
	 * month rolls the year, so December 31 becomes January 1 of the next year. Going backward, day
	 * 1 first rolls the month back, and the year as well from January, so the day then wraps to
	 * that month's last day. A count of zero returns the same instant.
	 */
	public Date afterDate(Date date, int days){
		Calendar cd = Calendar.getInstance();
		cd.setTime(date);
		if(days >0){
			for(int i=0;i<days;i++){
				int month = cd.get(Calendar.MONTH);
				int day = cd.get(Calendar.DAY_OF_MONTH);
				cd.roll(Calendar.DAY_OF_MONTH,true);
				if(cd.get(Calendar.DAY_OF_MONTH) < day){
					cd.roll(Calendar.MONTH,true);
				}
				if(cd.get(Calendar.MONTH) < month){
					cd.roll(Calendar.YEAR,true);
				}
			}
		}else{
			for(int i=-days;i>0;i--){
				int month = cd.get(Calendar.MONTH);
				int day = cd.get(Calendar.DAY_OF_MONTH);
				if(day == 1){
					if(month == 0){
						cd.roll(Calendar.YEAR,false);
					}
					cd.roll(Calendar.MONTH,false);
				}
				cd.roll(Calendar.DAY_OF_MONTH,false);
			}
		}
		return(cd.getTime());
	}

	/**
	 * Joins the date part of one value with the time part of another by formatting both and
	 * parsing the combined text.
	 */
	public Date margeDate(Date date, Date time){
		return(parseDateTime(getDate(date)+sep+getTime(time)));
	}
}
