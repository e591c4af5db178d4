package jp.co.eldeto.foundation.master.user.model;

import java.io.Serializable;

/**
 * A user in a list: the user code.
 */
public class UserListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userCd;

    /**
     * The user code is fixed at construction, and the node has no setter.
     */
    public UserListNode(String userCd) {
        this.userCd = userCd;
    }

    public String getUserCd() {
        return userCd;
    }
}
