package jp.co.eldeto.foundation.security.reminder;

import java.io.Serializable;
import java.util.List;

/**
 * Data transfer object: PasswordReminderMailInfo.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class PasswordReminderMailInfo implements Serializable {

	private String mailFrom;
	// Raw lists: the element type isn't checked, and the setters keep the list given, not a copy,
	// so later changes to it show through here.
	private List mailCc;
	private List mailBcc;
	private String mailReplyTo;
	private String mailSubject;
	private String mailBody;

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public List getMailCc() {
		return mailCc;
	}

	public void setMailCc(List mailCc) {
		this.mailCc = mailCc;
	}

	public List getMailBcc() {
		return mailBcc;
	}

	public void setMailBcc(List mailBcc) {
		this.mailBcc = mailBcc;
	}

	public String getMailReplyTo() {
		return mailReplyTo;
	}

	public void setMailReplyTo(String mailReplyTo) {
		this.mailReplyTo = mailReplyTo;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailBody() {
		return mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}
}
