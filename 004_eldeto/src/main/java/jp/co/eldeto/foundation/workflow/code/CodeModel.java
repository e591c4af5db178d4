package jp.co.eldeto.foundation.workflow.code;

/**
 * CodeModel.
 */
public class CodeModel {

    /**
     * Pairs a code with a message id; neither is checked or looked up here.
     */
    private String code;

    private String messageId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
