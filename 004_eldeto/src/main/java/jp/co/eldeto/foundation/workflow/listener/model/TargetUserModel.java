package jp.co.eldeto.foundation.workflow.listener.model;

/**
 * TargetUserModel.
 */
public class TargetUserModel {

    /**
     * All four fields start null and are set independently. sortKey is held as a String, not a
     * number, and localeId as a plain string.
     */
    private String localeId;

    private String sortKey;

    private String userCode;

    private String userName;

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
