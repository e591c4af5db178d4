package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * The key of a company post: its company, the department set (the company's own) and the post code.
 */
public class CompanyPostBizKey implements ICompanyPostBizKey, Serializable {

    private static final long serialVersionUID = 1L;

    private String companyCd;
    /**
     * In the data store each company holds one department set, coded as the company itself.
     */
    private String departmentSetCd;
    private String postCd;

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getDepartmentSetCd() {
        return departmentSetCd;
    }

    public void setDepartmentSetCd(String departmentSetCd) {
        this.departmentSetCd = departmentSetCd;
    }

    public String getPostCd() {
        return postCd;
    }

    public void setPostCd(String postCd) {
        this.postCd = postCd;
    }
}
