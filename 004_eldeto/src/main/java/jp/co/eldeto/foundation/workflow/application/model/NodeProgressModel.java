package jp.co.eldeto.foundation.workflow.application.model;

/**
 * NodeProgressModel.
 */
public class NodeProgressModel {

    private String nodeId;

    /**
     * Dates and process time are Strings, so no order check or duration arithmetic happens here;
     * endDate may still be null while startDate is set.
     */
    private String startDate;

    /**
     * Status is free text, and this model enforces no transition rule.
     */
    private String status;

    /**
     * The four auth codes are independent; nothing ensures that the user code belongs to the given
     * organisation or company.
     */
    private String authCompanyCode;

    private String authOrgzCode;

    private String authOrgzSetCode;

    private String authUserCode;

    private String comment;

    private String endDate;

    /**
     * The execute and operate user codes are held separately and may differ or match; neither is
     * derived from the auth user code.
     */
    private String executeUserCode;

    private String operateUserCode;

    private String processTime;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuthCompanyCode() {
        return authCompanyCode;
    }

    public void setAuthCompanyCode(String authCompanyCode) {
        this.authCompanyCode = authCompanyCode;
    }

    public String getAuthOrgzCode() {
        return authOrgzCode;
    }

    public void setAuthOrgzCode(String authOrgzCode) {
        this.authOrgzCode = authOrgzCode;
    }

    public String getAuthOrgzSetCode() {
        return authOrgzSetCode;
    }

    public void setAuthOrgzSetCode(String authOrgzSetCode) {
        this.authOrgzSetCode = authOrgzSetCode;
    }

    public String getAuthUserCode() {
        return authUserCode;
    }

    public void setAuthUserCode(String authUserCode) {
        this.authUserCode = authUserCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExecuteUserCode() {
        return executeUserCode;
    }

    public void setExecuteUserCode(String executeUserCode) {
        this.executeUserCode = executeUserCode;
    }

    public String getOperateUserCode() {
        return operateUserCode;
    }

    public void setOperateUserCode(String operateUserCode) {
        this.operateUserCode = operateUserCode;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

}
