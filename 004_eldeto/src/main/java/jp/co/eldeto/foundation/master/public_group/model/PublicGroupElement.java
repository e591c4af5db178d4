package jp.co.eldeto.foundation.master.public_group.model;

import java.io.Serializable;

/**
 * A public group in one locale: its name.
 */
public class PublicGroupElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String publicGroupName;

    /**
     * Holds the name as given. Nothing here checks it for null or empty.
     */
    public PublicGroupElement(String publicGroupName) {
        this.publicGroupName = publicGroupName;
    }

    public String getPublicGroupName() {
        return publicGroupName;
    }
}
