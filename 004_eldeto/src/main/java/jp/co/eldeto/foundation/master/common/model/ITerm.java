package jp.co.eldeto.foundation.master.common.model;

import java.util.Date;

/**
 * A term of master data: from its start date up to (not including) its end date.
 */
public interface ITerm {

    Date getStartDate();

    void setStartDate(Date startDate);

    /**
     * Terms are mutable through these setters; MasterContext.toTerms fills new terms this way.
     */
    Date getEndDate();

    void setEndDate(Date endDate);
}
