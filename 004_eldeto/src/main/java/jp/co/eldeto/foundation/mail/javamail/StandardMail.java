package jp.co.eldeto.foundation.mail.javamail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.mail.javamail.model.MailAddress;

/**
 * A plain text mail: sender, recipients (to, cc, bcc), reply-to addresses, subject and text.
 */
public class StandardMail {

    private MailAddress from;

    /**
     * The getters hand out these lists directly, so anything added through them becomes part of
     * the mail.
     */
    private final List<MailAddress> to = new ArrayList<MailAddress>();

    private final List<MailAddress> cc = new ArrayList<MailAddress>();

    private final List<MailAddress> bcc = new ArrayList<MailAddress>();

    private final List<MailAddress> replyTo = new ArrayList<MailAddress>();

    private String subject;

    private String text;

    public StandardMail() {
    }

    /** The mail is sent in the charset of the server's settings, whatever the locale. */
    public StandardMail(Locale locale) {
    }

    public MailAddress getFrom() {
        return from;
    }

    /**
     * Replaces any earlier sender. A null address is wrapped too, so getFrom is then not null.
     */
    public void setFrom(String address) {
        this.from = new MailAddress(address);
    }

    public Collection<MailAddress> getTo() {
        return to;
    }

    public void addTo(String address) {
        // Duplicates are kept: adding an address twice lists it twice.
        to.add(new MailAddress(address));
    }

    public Collection<MailAddress> getCc() {
        return cc;
    }

    public void addCc(String address) {
        cc.add(new MailAddress(address));
    }

    public Collection<MailAddress> getBcc() {
        return bcc;
    }

    public void addBcc(String address) {
        bcc.add(new MailAddress(address));
    }

    /**
     * Package-private; JavaMailSender reads it from the same package.
     */
    Collection<MailAddress> getReplyTo() {
        return replyTo;
    }

    public void addReplyTo(String address) {
        replyTo.add(new MailAddress(address));
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
