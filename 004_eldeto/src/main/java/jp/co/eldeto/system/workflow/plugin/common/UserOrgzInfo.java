package jp.co.eldeto.system.workflow.plugin.common;

/**
 * A user with the organisation (company, department set, department) the user belongs to.
 */
public class UserOrgzInfo {
    // HANDWRITTEN

    private final String userCd;

    private final String userName;

    private final String companyCd;

    private final String companyName;

    private final String departmentSetCd;

    private final String departmentCd;

    private final String departmentName;

    /**
     * All fields are final and set only here, so an instance never changes after construction. No
     * argument is checked, so any getter may return null.
     */
    public UserOrgzInfo(String userCd, String userName, String companyCd, String companyName, String departmentSetCd,
            String departmentCd, String departmentName) {
        this.userCd = userCd;
        this.userName = userName;
        this.companyCd = companyCd;
        this.companyName = companyName;
        this.departmentSetCd = departmentSetCd;
        this.departmentCd = departmentCd;
        this.departmentName = departmentName;
    }

    public String getUserCd() {
        return userCd;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentSetCd() {
        return departmentSetCd;
    }

    public String getDepartmentCd() {
        return departmentCd;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
