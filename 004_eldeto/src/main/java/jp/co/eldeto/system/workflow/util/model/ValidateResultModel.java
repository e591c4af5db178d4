package jp.co.eldeto.system.workflow.util.model;

/**
 * ValidateResultModel.
 */
public class ValidateResultModel {

    private String className;

    private String fieldName;

    /**
     * The setter keeps the caller's array and the getter returns that same array. It is null until
     * set.
     */
    private String[] messageArgs;

    private String messageId;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String[] getMessageArgs() {
        return messageArgs;
    }

    public void setMessageArgs(String[] messageArgs) {
        this.messageArgs = messageArgs;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
