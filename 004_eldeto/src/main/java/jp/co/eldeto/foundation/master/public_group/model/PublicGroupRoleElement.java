package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * A public group role in one locale: its name.
 */
public class PublicGroupRoleElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleName;

    /**
     * Holds the role name as given. Null or empty names are not refused here.
     */
    public PublicGroupRoleElement(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }
}
