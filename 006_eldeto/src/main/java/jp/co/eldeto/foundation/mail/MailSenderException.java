package jp.co.eldeto.foundation.mail;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * A mail could not be sent.
 */
@SuppressWarnings("serial")
public class MailSenderException extends FoundationException {

	public MailSenderException(String message) {
		super(message);
	}

	public MailSenderException(String message, Throwable cause) {
		super(message, cause);
	}

	public MailSenderException(Throwable cause) {
		super(cause);
	}
}
