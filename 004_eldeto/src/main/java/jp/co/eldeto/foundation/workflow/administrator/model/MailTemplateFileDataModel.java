package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * テンプレートファイルデータ用のBeanクラスです。 <br/>
 */
public class MailTemplateFileDataModel {

    /** 件名  */
    private String mailTemplateSubject;

    /** 送信元  */
    private String mailTemplateFrom;

    /** 送信先(TO)  */
    private String[] mailTemplateTo;

    /** 送信先(CC)  */
    private String[] mailTemplateCc;

    /** 送信先(BCC)  */
    private String[] mailTemplateBcc;

    /** 返信先  */
    private String[] mailTemplateReplyTo;

    /** 本文  */
    private String mailTemplateBody;
    /**
     * 件名を取得
     * @return 件名
     */
    public String getMailTemplateSubject() {
        return mailTemplateSubject;
    }
    /**
     * 件名を設定
     * @param subject 件名
     */
    public void setMailTemplateSubject(String subject) {
        this.mailTemplateSubject = subject;
    }
    /**
     * 送信元を取得
     * @return 送信元
     */
    public String getMailTemplateFrom() {
        return mailTemplateFrom;
    }
    /**
     * 送信元を設定
     * @param from 送信元
     */
    public void setMailTemplateFrom(String from) {
        this.mailTemplateFrom = from;
    }
    /**
     * 送信先(TO)を取得
     * @return 送信先(TO)
     */
    public String[] getMailTemplateTo() {
        // The stored array itself is returned, so changes by the caller show up in this model.
        return mailTemplateTo;
    }
    /**
     * 送信先(TO)を設定
     * @param to 送信先(TO)
     */
    public void setMailTemplateTo(String[] to) {
        // The array is kept as given, not copied, and may be null.
        this.mailTemplateTo = to;
    }
    /**
     * 送信先(CC)を取得
     * @return 送信先(CC)
     */
    public String[] getMailTemplateCc() {
        return mailTemplateCc;
    }
    /**
     * 送信先(CC)を設定
     * @param cc 送信先(CC)
     */
    public void setMailTemplateCc(String[] cc) {
        this.mailTemplateCc = cc;
    }
    /**
     * 送信先(BCC)を取得
     * @return 送信先(BCC)
     */
    public String[] getMailTemplateBcc() {
        return mailTemplateBcc;
    }
    /**
     * 送信先(BCC)を設定
     * @param bcc 送信先(BCC)
     */
    public void setMailTemplateBcc(String[] bcc) {
        this.mailTemplateBcc = bcc;
    }
    /**
     * 返信先を取得
     * @return 返信先
     */
    public String[] getMailTemplateReplyTo() {
        // Like the other recipient lists, this returns the shared array and may return null.
        return mailTemplateReplyTo;
    }
    /**
     * 返信先を設定
     * @param replyto 返信先
     */
    public void setMailTemplateReplyTo(String[] replyto) {
        this.mailTemplateReplyTo = replyto;
    }
    /**
     * 本文を取得
     * @return 本文
     */
    public String getMailTemplateBody() {
        return mailTemplateBody;
    }
    /**
     * 本文を設定
     * @param body 本文
     */
    public void setMailTemplateBody(String body) {
        this.mailTemplateBody = body;
    }
}
