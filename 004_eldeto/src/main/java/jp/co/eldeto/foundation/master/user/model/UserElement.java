package jp.co.eldeto.foundation.master.user.model;

import java.io.Serializable;

/**
 * A user in one locale: the name.
 */
public class UserElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;

    /**
     * Holds the user name as given. It is never null when built by User.getLocaleElement.
     */
    public UserElement(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
