package jp.co.eldeto.foundation.mail.javamail;

import jp.co.eldeto.foundation.mail.MailSenderException;
import jp.co.eldeto.foundation.mail.javamail.model.MailAddress;
import jp.co.eldeto.foundation.smtp.Mail;

/**
 * Sends a {@link StandardMail} through the SMTP server of the server's settings (with
 * {@link Mail}).
 */
public class JavaMailSender {

    private final StandardMail mail;

    public JavaMailSender(StandardMail mail) {
        this.mail = mail;
    }

    public void send() throws MailSenderException {
        Mail smtp = new Mail();
        // Without a sender, setFrom is not called.
        if (mail.getFrom() != null) {
            smtp.setFrom(mail.getFrom().getAddress());
        }
        // Addresses are passed one call at a time, in the order they were added.
        for (MailAddress address : mail.getTo()) {
            smtp.setTo(address.getAddress());
        }
        for (MailAddress address : mail.getCc()) {
            smtp.setCc(address.getAddress());
        }
        for (MailAddress address : mail.getBcc()) {
            smtp.setBcc(address.getAddress());
        }
        for (MailAddress address : mail.getReplyTo()) {
            smtp.setReplyTo(address.getAddress());
        }
        // A null subject or text is sent as an empty string.
        smtp.setSubject(mail.getSubject() == null ? "" : mail.getSubject());
        smtp.setBody(mail.getText() == null ? "" : mail.getText());
        // Mail reports failure by returning false; its error message becomes the exception's
        // message.
        if (!smtp.send()) {
            throw new MailSenderException(smtp.getErrMessage());
        }
    }
}
