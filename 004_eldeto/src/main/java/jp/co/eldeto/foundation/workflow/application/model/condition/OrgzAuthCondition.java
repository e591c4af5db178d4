/*
 * Holds an organization authority filter as three codes: company, organization set and
 * organization. It is a mutable bean with no checks: each setter overwrites its field and each
 * getter returns it, so an unset code reads as null.
 */
package jp.co.eldeto.foundation.workflow.application.model.condition;

/**
 * 組織権限条件
 */
public class OrgzAuthCondition {
    private String authCompanyCode;
    /**
     * Spelled Oragnization in both the field and its accessors, so the bean property names follow
     * that spelling.
     */
    private String authOragnizationSetCode;
    private String authOragnizationCode;
    /**
     * @return authCompanyCode
     */
    public String getAuthCompanyCode() {
        return authCompanyCode;
    }
    /**
     * @param authCompanyCode セットする authCompanyCode
     */
    public void setAuthCompanyCode(String authCompanyCode) {
        this.authCompanyCode = authCompanyCode;
    }
    /**
     * @return authOragnizationSetCode
     */
    public String getAuthOragnizationSetCode() {
        return authOragnizationSetCode;
    }
    /**
     * @param authOragnizationSetCode セットする authOragnizationSetCode
     */
    public void setAuthOragnizationSetCode(String authOragnizationSetCode) {
        this.authOragnizationSetCode = authOragnizationSetCode;
    }
    /**
     * @return authOragnizationCode
     */
    public String getAuthOragnizationCode() {
        return authOragnizationCode;
    }
    /**
     * @param authOragnizationCode セットする authOragnizationCode
     */
    public void setAuthOragnizationCode(String authOragnizationCode) {
        this.authOragnizationCode = authOragnizationCode;
    }
}
