package jp.co.eldeto.foundation.admin.tenant.model;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * The tenant's settings: first day of the week, locale, encoding, time zone, calendar, date-time formats and themes by key, account lock rules (failures before lock, lock term), home URL and e-mail address.
 */
public class TenantInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * TenantInfoManager sets -1 when none is stored, but a new TenantInfo starts at 0, and
	 * updateTenantInfo stores whatever is held here.
	 */
	private int firstDayOfWeek;

	private Locale locale;

	private String encoding;

	private String timeZoneId;

	private String calendarId;

	/**
	 * Keyed maps, null when never stored. TenantInfoManager copies them on read and on write, so
	 * this object shares no map with the store.
	 */
	private Map<String, String> dateTimeFormats;

	private Map<String, String> themeIds;

	/**
	 * Primitives have no unset value: updateTenantInfo writes 0 to the login group for a lock
	 * count or term that was never set.
	 */
	private int lockCount;

	private int lockTerm;

	private String homeUrl;

	private String emailAddress;

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(int firstDayOfWeek) {
		this.firstDayOfWeek = firstDayOfWeek;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public Map<String, String> getDateTimeFormats() {
		return dateTimeFormats;
	}

	public void setDateTimeFormats(Map<String, String> dateTimeFormats) {
		this.dateTimeFormats = dateTimeFormats;
	}

	public Map<String, String> getThemeIds() {
		return themeIds;
	}

	public void setThemeIds(Map<String, String> themeIds) {
		this.themeIds = themeIds;
	}

	public int getLockCount() {
		return lockCount;
	}

	public void setLockCount(int lockCount) {
		this.lockCount = lockCount;
	}

	public int getLockTerm() {
		return lockTerm;
	}

	public void setLockTerm(int lockTerm) {
		this.lockTerm = lockTerm;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

}
