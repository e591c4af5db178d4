package jp.co.eldeto.foundation.master.user.model;

import java.io.Serializable;

/**
 * The key of a user: the user code.
 */
public class UserBizKey implements IUserBizKey, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setUserCd is called. Nothing checks the code for null or empty.
     */
    private String userCd;

    public String getUserCd() {
        return userCd;
    }

    public void setUserCd(String userCd) {
        this.userCd = userCd;
    }
}
