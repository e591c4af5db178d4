package jp.co.eldeto.foundation.workflow.application.model;

/**
 * MatterMailModel.
 */
public class MatterMailModel {

    private String mailId;

    /**
     * The template path is stored as given; this model does not resolve it or check that it
     * exists.
     */
    private String mailTemplatePath;

    /**
     * The mail type is a free String.
     */
    private String mailType;

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getMailTemplatePath() {
        return mailTemplatePath;
    }

    public void setMailTemplatePath(String mailTemplatePath) {
        this.mailTemplatePath = mailTemplatePath;
    }

    public String getMailType() {
        return mailType;
    }

    public void setMailType(String mailType) {
        this.mailType = mailType;
    }

}
