package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * The key of a role within a public group set.
 */
public class PublicGroupRoleBizKey implements IPublicGroupRoleBizKey, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The role code is kept with its set code, and together they form the key. The setters accept
     * any value, null included.
     */
    private String publicGroupSetCd;
    private String roleCd;

    public String getPublicGroupSetCd() {
        return publicGroupSetCd;
    }

    public void setPublicGroupSetCd(String publicGroupSetCd) {
        this.publicGroupSetCd = publicGroupSetCd;
    }

    public String getRoleCd() {
        return roleCd;
    }

    public void setRoleCd(String roleCd) {
        this.roleCd = roleCd;
    }
}
