package jp.co.eldeto.foundation.mail.javamail.model;

/**
 * An address of a mail.
 */
public class MailAddress {

    private final String address;

    /**
     * Kept as given; the form of the address is not checked here.
     */
    public MailAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
