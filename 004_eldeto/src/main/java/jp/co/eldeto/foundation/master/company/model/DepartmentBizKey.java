package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * The key of a department: its company, its department set (in the data store a company holds one set, coded as the company) and its own code.
 */
public class DepartmentBizKey implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * CompanyManager builds its lookups and queries from the company and department codes.
     */
    private String companyCd;
    private String departmentSetCd;
    private String departmentCd;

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

    public String getDepartmentCd() {
        return departmentCd;
    }

    public void setDepartmentCd(String departmentCd) {
        this.departmentCd = departmentCd;
    }
}
