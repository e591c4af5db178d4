package jp.co.eldeto.common.platform.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the data stores keep them: the text "yyyy/MM/dd", which sorts as the dates do, within
 * 1900/01/01 to 9999/12/31.
 */
public final class DateUtil {

	private static final String PATTERN = "yyyy/MM/dd";

	/**
	 * This is parsed at class load with the same pattern as stringToDate.
	 */
	private static final Date MIN_DATE = stringToDate("1900/01/01");

	private static final Date MAX_DATE = stringToDate("9999/12/31");

	private DateUtil() {
	}

	/** the date as "yyyy/MM/dd"; null for null */
	public static String dateToString(Date date) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat is made per call, since one instance must not be shared between
		// threads.
		return new SimpleDateFormat(PATTERN).format(date);
	}

	/** "yyyy/MM/dd" to the date at 00:00; IllegalArgumentException for other text */
	public static Date stringToDate(String value) {
		if (value == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		// Out-of-range fields such as month 13 are rejected instead of rolled over.
		format.setLenient(false);
		try {
			return format.parse(value.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a date (" + PATTERN + "): " + value, e);
		}
	}

	/** the same day at 00:00:00.000; null for null */
	public static Date convertOnlyDate(Date date) {
		if (date == null) {
			return null;
		}
		// The default time zone applies, so the result is local midnight.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date getMinDate() {
		// Copies are returned, since Date is mutable and callers must not move the shared bounds.
		return (Date) MIN_DATE.clone();
	}

	public static Date getMaxDate() {
		return (Date) MAX_DATE.clone();
	}
}
