package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * A company post in a list: its key.
 */
public class CompanyPostListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyCd;
    private String departmentSetCd;
    private String postCd;

    /**
     * CompanyManager fills departmentSetCd with the company code, since a company holds one
     * department set.
     */
    public CompanyPostListNode(String companyCd, String departmentSetCd, String postCd) {
        this.companyCd = companyCd;
        this.departmentSetCd = departmentSetCd;
        this.postCd = postCd;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public String getDepartmentSetCd() {
        return departmentSetCd;
    }

    public String getPostCd() {
        return postCd;
    }
}
