package jp.co.eldeto.foundation.master.company.model;

/**
 * The key of a company post.
 */
public interface ICompanyPostBizKey {

    String getCompanyCd();

    /**
     * In the data store, a company's one department set is coded as the company itself.
     */
    String getDepartmentSetCd();

    String getPostCd();
}
