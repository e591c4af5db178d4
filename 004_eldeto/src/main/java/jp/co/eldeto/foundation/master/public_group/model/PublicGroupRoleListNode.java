package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * A public group role in a list: its key.
 */
public class PublicGroupRoleListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String publicGroupSetCd;
    private String roleCd;

    /**
     * Fixed at construction. With no setters, a node keeps the set and role codes it was built
     * with.
     */
    public PublicGroupRoleListNode(String publicGroupSetCd, String roleCd) {
        this.publicGroupSetCd = publicGroupSetCd;
        this.roleCd = roleCd;
    }

    public String getPublicGroupSetCd() {
        return publicGroupSetCd;
    }

    public String getRoleCd() {
        return roleCd;
    }
}
