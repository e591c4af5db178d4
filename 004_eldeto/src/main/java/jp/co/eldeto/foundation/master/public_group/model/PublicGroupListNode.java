package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * A public group in a list: its key.
 */
public class PublicGroupListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String publicGroupSetCd;
    private String publicGroupCd;

    /**
     * Fixed at construction. With no setters, a node keeps the set and group codes it was built
     * with.
     */
    public PublicGroupListNode(String publicGroupSetCd, String publicGroupCd) {
        this.publicGroupSetCd = publicGroupSetCd;
        this.publicGroupCd = publicGroupCd;
    }

    public String getPublicGroupSetCd() {
        return publicGroupSetCd;
    }

    public String getPublicGroupCd() {
        return publicGroupCd;
    }
}
