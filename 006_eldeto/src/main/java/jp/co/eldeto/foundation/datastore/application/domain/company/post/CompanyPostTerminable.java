/*
 * Holds the locale-specific records of one company post time slice in a HashMap keyed by Locale.
 * CompanyPost.getName(Date, Locale) gets this object for a date and then asks it for the record of
 * a locale.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company.post;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 会社役職時限情報DTO
 *
 *
 */
public class CompanyPostTerminable implements Serializable {
    /** 国際化された時限情報のコレクション */
    private Map terminableInternationals = new HashMap();

    /**
     * 国際化された時限情報のロケールの配列を取得します
     * @return 国際化された時限情報内でintra-mart WebPlatformが保持しているロケールの配列
     */
    public Locale[] getLocales() {
        int num = terminableInternationals.size();
        Locale[] result = new Locale[num];

        // Locales come back in HashMap iteration order, which is unspecified, so callers should
        // not rely on their sequence.
        Iterator locales = terminableInternationals.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Locale locale = (Locale)locales.next();
            result[i] = locale;
        }
        return result;
    }

    /**
     * 国際化された時限情報を取得します
     * @param locale ロケール
     * @return 国際化された時限情報
     */
    public CompanyPostTerminableInternational getCompanyPostTerminableInternational(final Locale locale) {
        // Matches the key exactly: a locale with no stored record yields null, with no fallback to
        // a broader locale.
        return (CompanyPostTerminableInternational) terminableInternationals.get(locale);
    }

    /**
     * 国際化された時限情報を設定します
     * @param locale ロケール
     * @param international 国際化された時限情報
     */
    public void putCompanyPostTerminableInternational(final Locale locale, final CompanyPostTerminableInternational international) {
        terminableInternationals.put(locale, international);
    }


}
