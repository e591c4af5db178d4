package jp.co.eldeto.foundation.security.reminder;

import java.io.Serializable;

/**
 * Data transfer object: PasswordReminderMailBaseInfo.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class PasswordReminderMailBaseInfo implements Serializable {

	// Every field is held as a String, urlLimitDays and enableFlag included; nothing is parsed,
	// checked or defaulted here, so an unset field is null.
	private String mailCc;
	// mailCc and mailBcc are single strings here, while PasswordReminderMailInfo holds them as
	// lists.
	private String mailBcc;
	private String enableFlag;
	private String urlLimitDays;
	private String urlLimitDateFormat;
	private String programPath;
	private String mailFrom;
	private String mailReplyTo;
	private String id;

	public String getMailCc() {
		return mailCc;
	}

	public void setMailCc(String mailCc) {
		this.mailCc = mailCc;
	}

	public String getMailBcc() {
		return mailBcc;
	}

	public void setMailBcc(String mailBcc) {
		this.mailBcc = mailBcc;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getUrlLimitDays() {
		return urlLimitDays;
	}

	public void setUrlLimitDays(String urlLimitDays) {
		this.urlLimitDays = urlLimitDays;
	}

	public String getUrlLimitDateFormat() {
		return urlLimitDateFormat;
	}

	public void setUrlLimitDateFormat(String urlLimitDateFormat) {
		this.urlLimitDateFormat = urlLimitDateFormat;
	}

	public String getProgramPath() {
		return programPath;
	}

	public void setProgramPath(String programPath) {
		this.programPath = programPath;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public String getMailReplyTo() {
		return mailReplyTo;
	}

	public void setMailReplyTo(String mailReplyTo) {
		this.mailReplyTo = mailReplyTo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
