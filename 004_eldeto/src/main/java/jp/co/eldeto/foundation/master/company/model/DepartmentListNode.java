package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * A department in a list: its key.
 */
public class DepartmentListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyCd;
    private String departmentSetCd;
    private String departmentCd;

    /**
     * CompanyManager fills departmentSetCd with the company code, since a company holds one
     * department set.
     */
    public DepartmentListNode(String companyCd, String departmentSetCd, String departmentCd) {
        this.companyCd = companyCd;
        this.departmentSetCd = departmentSetCd;
        this.departmentCd = departmentCd;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public String getDepartmentSetCd() {
        return departmentSetCd;
    }

    public String getDepartmentCd() {
        return departmentCd;
    }
}
