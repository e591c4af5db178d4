package jp.co.eldeto.foundation.workflow.application.model;

/**
 * NegoModel.
 */
public class NegoModel {

    /**
     * The recipient lists are separate arrays held by reference; nothing removes duplicates, so an
     * address may appear in more than one list.
     */
    private NegoAddressModel[] addressBcc;

    private NegoAddressModel[] addressCc;

    private NegoAddressModel[] addressTo;

    /**
     * A single String rather than a NegoAddressModel, so it carries no name or user code.
     */
    private String replyTo;

    private String subject;

    private String text;

    public NegoAddressModel[] getAddressBcc() {
        return addressBcc;
    }

    public void setAddressBcc(NegoAddressModel[] addressBcc) {
        this.addressBcc = addressBcc;
    }

    public NegoAddressModel[] getAddressCc() {
        return addressCc;
    }

    public void setAddressCc(NegoAddressModel[] addressCc) {
        this.addressCc = addressCc;
    }

    public NegoAddressModel[] getAddressTo() {
        return addressTo;
    }

    public void setAddressTo(NegoAddressModel[] addressTo) {
        this.addressTo = addressTo;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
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
