package jp.co.eldeto.system.workflow.plugin.authority.im_master.model;

import java.util.Date;

/**
 * A user who may act for another, with the term in which the user may act.
 */
public class TargetActUserDataModel {
    // HANDWRITTEN

    private String userCode;

    /**
     * Dates are held by reference: the constructor, getters and setters do not copy them, so
     * changing a returned Date changes this model. Either date may be null, and nothing checks
     * their order.
     */
    private Date startDate;

    private Date endDate;

    public TargetActUserDataModel(String userCode, Date startDate, Date endDate) {
        this.userCode = userCode;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getUserCode() {
        return userCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
