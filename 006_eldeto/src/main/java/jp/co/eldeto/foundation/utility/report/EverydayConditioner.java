package jp.co.eldeto.foundation.utility.report;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Starts the file anew once a day, at the first message after the given time of day.
 */
public class EverydayConditioner extends ReportConditioner {

	private final int hours;

	private final int minutes;

	private final TimeZone timeZone;

	private long next;

	public EverydayConditioner(int hours, int minutes) {
		this(hours, minutes, TimeZone.getDefault());
	}

	public EverydayConditioner(int hours, int minutes, TimeZone timeZone) {
		this.hours = hours;
		this.minutes = minutes;
		this.timeZone = timeZone;
		this.next = nextTime(System.currentTimeMillis());
	}

	private long nextTime(long now) {
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(now);
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (calendar.getTimeInMillis() <= now) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar.getTimeInMillis();
	}

	@Override
	protected synchronized boolean isRefresh(FileReporter reporter, int length) {
		long now = System.currentTimeMillis();
		if (now >= next) {
			next = nextTime(now);
			return true;
		}
		return false;
	}
}
