package jp.co.eldeto.foundation.workflow.application.model;

/**
 * TargetModel.
 */
public class TargetModel {

    /**
     * The code and type are set independently; nothing checks that they fit together or are
     * non-null.
     */
    private String targetCode;

    private String targetType;

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

}
