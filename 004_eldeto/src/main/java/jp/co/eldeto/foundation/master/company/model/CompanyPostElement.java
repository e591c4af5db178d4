package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * A company post in one locale: its name.
 */
public class CompanyPostElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String postName;

    public CompanyPostElement(String postName) {
        // Never null when built by CompanyPost, which returns no element for a missing name.
        this.postName = postName;
    }

    public String getPostName() {
        return postName;
    }
}
