package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * The key of a public group: its set and its own code.
 */
public class PublicGroupBizKey implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The set code and the group code together make up the key. The setters accept any value, null
     * included.
     */
    private String publicGroupSetCd;
    private String publicGroupCd;

    public String getPublicGroupSetCd() {
        return publicGroupSetCd;
    }

    public void setPublicGroupSetCd(String publicGroupSetCd) {
        this.publicGroupSetCd = publicGroupSetCd;
    }

    public String getPublicGroupCd() {
        return publicGroupCd;
    }

    public void setPublicGroupCd(String publicGroupCd) {
        this.publicGroupCd = publicGroupCd;
    }
}
