package jp.co.eldeto.system.batch;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The first run time of a schedule pattern falls on a time the pattern matches.
 */
public class DateStringTest {

	/**
	 * month is zero-based, as Calendar takes it: Calendar.JUNE, not 6.
	 */
	private static Date date(int year, int month, int day, int hour, int min, int sec) {
		Calendar cd = Calendar.getInstance();
		// Without clear() the current time's milliseconds would stay in the date, and the start
		// time would not fall on a whole second.
		cd.clear();
		cd.set(year, month, day, hour, min, sec);
		return cd.getTime();
	}

	@Test
	public void weekdayPatternStartsOnThatWeekday() {
		// every Monday at 10 o'clock, any minute and second; 2024/06/02 is a Sunday
		DateString monday = new DateString("****/**/*1 10:**:**");
		Date start = monday.startDate(date(2024, Calendar.JUNE, 2, 9, 0, 0));
		// Sunday 09:00 does not match, so the first run is the next Monday at 10:00:00. Minute and
		// second are wildcards and start at zero.
		assertEquals("2024/06/03 10:00:00", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(start));
	}
}
