package jp.co.eldeto.foundation.admin.account.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * An account of the tenant: the platform's account (user code, password, validity, lock state, locale, encoding, notes) with the account's own time zone, calendar, first day of the week (-1: not set), date-time formats and themes by key.
 */
public class AccountInfo implements Serializable {

	/**
	 * The serialized form includes the password.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The user code identifies the account that update and the settings writes act on.
	 */
	private String userCd;
	private String password;
	private Date validStartDate;
	private Date validEndDate;
	private Date lockDate;
	private int loginFailureCount;
	private Locale locale;
	private String encoding;
	private String timeZoneId;
	private String calendarId;
	/**
	 * -1 means not set, and that setting's attribute is removed on write. Other values are stored
	 * without any range check.
	 */
	private int firstDayOfWeek = -1;
	/**
	 * The maps are held by reference, not copied. A null map clears all of that kind's entries on
	 * write.
	 */
	private Map<String, String> dateTimeFormats;
	private Map<String, String> themeIds;
	private String notes;

	/**
	 * Every field except the user code starts null or 0, and firstDayOfWeek starts at -1. Updating
	 * with such an object clears all the stored settings.
	 */
	public AccountInfo(String userCd) {
		this.userCd = userCd;
	}

	public String getUserCd() {
		return userCd;
	}

	public void setUserCd(String userCd) {
		this.userCd = userCd;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getValidStartDate() {
		return validStartDate;
	}

	public void setValidStartDate(Date validStartDate) {
		this.validStartDate = validStartDate;
	}

	public Date getValidEndDate() {
		return validEndDate;
	}

	public void setValidEndDate(Date validEndDate) {
		this.validEndDate = validEndDate;
	}

	public Date getLockDate() {
		return lockDate;
	}

	public void setLockDate(Date lockDate) {
		this.lockDate = lockDate;
	}

	public int getLoginFailureCount() {
		return loginFailureCount;
	}

	public void setLoginFailureCount(int loginFailureCount) {
		this.loginFailureCount = loginFailureCount;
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

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(int firstDayOfWeek) {
		this.firstDayOfWeek = firstDayOfWeek;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
