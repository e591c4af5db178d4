package jp.co.eldeto.foundation.workflow.application.model;

/**
 * OrgzSetModel.
 */
public class OrgzSetModel {

    /**
     * Both codes are plain strings with no checks, and each stays null until its setter is called.
     */
    private String companyCode;

    private String orgzSetCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getOrgzSetCode() {
        return orgzSetCode;
    }

    public void setOrgzSetCode(String orgzSetCode) {
        this.orgzSetCode = orgzSetCode;
    }

}
