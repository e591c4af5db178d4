package jp.co.eldeto.foundation.admin.tenant.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * A tenant administrator: user code, password, locale (the default locale unless set), time zone, encoding, e-mail address and telephone number.
 */
public class Administrator implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the login group's super user; the manager compares it with exact equals.
	 */
	private String userCd;

	private String password;

	/**
	 * Set to the JVM default at construction. updateAdministrator skips only null, so it writes
	 * this locale unless setLocale(null) is called.
	 */
	private Locale locale = Locale.getDefault();

	private String timeZoneId;

	private String encoding;

	private String emailAddress;

	private String telephoneNumber;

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

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

}
