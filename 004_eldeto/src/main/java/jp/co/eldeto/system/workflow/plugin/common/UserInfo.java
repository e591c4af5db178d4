package jp.co.eldeto.system.workflow.plugin.common;

import java.util.Date;

/**
 * A user as the plugins see it: code, name, term, mail address and sort key.
 */
public class UserInfo {
    // HANDWRITTEN

    private final String userCd;

    /**
     * The only field that can change after construction; every other field is final.
     */
    private String userName;

    /**
     * final fixes only the reference. The Date objects are shared with the caller and can still be
     * changed through what the getters return.
     */
    private final Date startDate;

    private final Date endDate;

    private final String emailAddress;

    private final String sortKey;

    public UserInfo(String userCd, String userName, Date startDate, Date endDate, String emailAddress) {
        // The five-argument form leaves sortKey null, so callers reading the sort key must allow
        // for null.
        this(userCd, userName, startDate, endDate, emailAddress, null);
    }

    public UserInfo(String userCd, String userName, Date startDate, Date endDate, String emailAddress, String sortKey) {
        this.userCd = userCd;
        this.userName = userName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.emailAddress = emailAddress;
        this.sortKey = sortKey;
    }

    public String getUserCd() {
        return userCd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getSortKey() {
        return sortKey;
    }
}
