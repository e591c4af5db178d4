package jp.co.eldeto.foundation.master.company.model;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;

/**
 * A company post on a date, read from the data store's posts of the company.
 */
public class CompanyPost {

    /**
     * Kept so that each locale lookup reads the data store again, instead of using names taken at
     * construction.
     */
    private final CompanyManager manager;

    private final String companyCode;

    private final String postCode;

    private final Date date;

    public CompanyPost(CompanyManager manager, String companyCode, String postCode, Date date) {
        this.manager = manager;
        this.companyCode = companyCode;
        this.postCode = postCode;
        this.date = date;
    }

    /** The post in the locale; null when it has no name in that locale on the date. */
    public CompanyPostElement getLocaleElement(Locale locale) {
        // Each call reads all posts of the company for the date and locale and matches by code. A
        // post missing from that list gives null.
        for (PlainCompanyPost post : manager.getPostsInCompany(companyCode, date, locale)) {
            if (post.getPostCode().equals(postCode)) {
                return post.getPostName() == null ? null : new CompanyPostElement(post.getPostName());
            }
        }
        return null;
    }
}
