package jp.co.eldeto.foundation.master.common.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A term of master data: from its start date up to (not including) its end date.
 */
public class Term implements ITerm, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The term covers a day when start date is on or before it and end date is after it; an end
     * not after the start covers no day.
     */
    private Date startDate;

    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
