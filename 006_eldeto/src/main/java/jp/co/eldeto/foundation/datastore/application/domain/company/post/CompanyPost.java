package jp.co.eldeto.foundation.datastore.application.domain.company.post;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 会社役職情報DTO
 *
 *
 */
public class CompanyPost implements Serializable {
    /** 会社コード */
    private String companyCode;

    /** 役職コード */
    private String postCode;

    /** 備考 */
    private String notes;

    /** ソート */
    private int sortKey;

    /** デフォルトロケール */
    private Locale defaultLocale = null;

    /** デフォルト基準日 */
    private Date defaultDate = null;

    /** 日付範囲別時限情報のコレクション */
    private SortedMap terminables = new TreeMap();

    /**
     * コンストラクタ<br>
     * デフォルトロケール="Locale.getDefault()"<br>
     * デフォルト基準日="現在日付"<br>
     */
    public CompanyPost() {
        // Chains to the two-argument constructor with the platform default locale and the
        // construction instant.
        this(Locale.getDefault());
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="locale"<br>
     * デフォルト基準日="現在日付"<br>
     * @param locale デフォルトロケール
     */
    public CompanyPost(final Locale locale) {
        this(locale, Calendar.getInstance().getTime());
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="Locale.getDefault()"<br>
     * デフォルト基準日="baseDate"<br>
     * @param baseDate デフォルト基準日
     */
    public CompanyPost(final Date baseDate) {
        this(Locale.getDefault(), baseDate);
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="locale"<br>
     * デフォルト基準日="baseDate"<br>
     * @param locale デフォルトロケール
     * @param baseDate デフォルト基準日
     */
    public CompanyPost(final Locale locale, final Date baseDate) {
        // Both values are stored without checks; a null locale is later used as the lookup key in
        // the terminable's locale map.
        setDefaultLocale(locale);
        setDefaultDate(baseDate);
    }

    /**
     * デフォルトロケールを取得します
     * @return デフォルトロケール
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * デフォルトロケールを設定します
     * @param defaultLocale デフォルトロケール
     */
    public void setDefaultLocale(final Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * デフォルト基準日を取得します
     * @return デフォルト基準日
     */
    public Date getDefaultDate() {
        return defaultDate;
    }

    /**
     * デフォルト基準日を設定します
     * @param defaultDate デフォルト基準日
     */
    public void setDefaultDate(final Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    /**
     * 日付範囲別時限情報を取得します
     * @return 日付範囲別時限情報内でintra-mart WebPlatformが保持している日付範囲の配列
     */
    public Term[] getTerms() {
        // The result order is the TreeMap key order defined by Term's comparison.
        int num = terminables.size();
        Term[] result = new Term[num];

        Iterator terms = terminables.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Term term = (Term)terms.next();
            result[i] = term;
        }
        return result;
    }

    /**
     * 日付範囲別時限情報を取得します
     * @param term 日付範囲
     * @return 日付範囲別時限情報
     */
    public CompanyPostTerminable getCompanyPostTerminable(final Term term) {
        // Only IllegalArgumentException becomes null; other failures from comparing keys still
        // propagate.
        try{
            return (CompanyPostTerminable) terminables.get(term);
        }catch(IllegalArgumentException e){
            return null;
        }
    }

    /**
     * 日付範囲別時限情報を取得します
     * @param date 日付
     * @return 日付範囲別時限情報
     */
    public CompanyPostTerminable getCompanyPostTerminable(final Date date) {
        // Returns the first term in key order that contains the date, so with overlapping terms
        // the earliest-sorting one shadows the others.
        Iterator terminableKeys = terminables.keySet().iterator();
        while (terminableKeys.hasNext()) {
            Term term = (Term) terminableKeys.next();
            if (term.containsDate(date)) {
                return (CompanyPostTerminable) terminables.get(term);
            }
        }
        return null;
    }

    /**
     * 日付範囲別時限情報を設定します。
     * @param term 日付範囲
     * @param terminable 日付範囲別時限情報
     */
    public void putCompanyPostTerminable(final Term term, final CompanyPostTerminable terminable) {
        // An existing key that compares equal to the given term is replaced.
        terminables.put(term, terminable);
    }

    /**
     * 日付範囲別時限情報を削除します
     * @param term 日付範囲
     */
    public void removeCompanyPostTerminable(final Term term) {
        terminables.remove(term);
    }

    // =========================================================================
    // 時限情報を持たないプロパティのGetter・Setter
    // =========================================================================
    /**
     * 会社コードを取得します
     * @return 会社コード
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * 会社コードを設定します
     * @param companyCode 会社コード
     */
    public void setCompanyCode(final String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * 役職コードを取得します
     * @return 役職コード
     */
    public String getPostCode() {
        return postCode;
    }

    /**
     * 役職コードを設定します
     * @param postCode 役職コード
     */
    public void setPostCode(final String postCode) {
        this.postCode = postCode;
    }

    /**
     * 備考を取得します
     * @return 備考
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 備考を設定します
     * @param notes 備考
     */
    public void setNotes(final String notes) {
        this.notes = notes;
    }

    /**
     * ソートを取得します
     * @return ソート
     */
    public int getSortKey() {
        return sortKey;
    }

    /**
     * ソートを設定します
     * @param sortKey ソート
     */
    public void setSortKey(final int sortKey) {
        this.sortKey = sortKey;
    }

    // =========================================================================
    // 時限情報を持つプロパティのGetter
    // =========================================================================

    // Gets(I18N)--------------------------------------------------------------
    /**
     * デフォルト基準日・デフォルトロケールの役職名称を取得します
     * @return 役職名称（該当する時限情報が無い場合はnull）
     */
    public String getName() {
        return getName(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの役職名称を取得します
     * @param date 日付
     * @return 役職名称（該当する時限情報が無い場合はnull）
     */
    public String getName(final Date date) {
        return getName(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの役職名称を取得します
     * @param locale ロケール
     * @return 役職名称（該当する時限情報が無い場合はnull）
     */
    public String getName(final Locale locale) {
        return getName(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの役職名称を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 役職名称（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getName(final Date date, final Locale locale) {
        // Null results either from no term covering the date or from no entry for the exact
        // locale.
        CompanyPostTerminable dtoT = getCompanyPostTerminable(date);
        if (dtoT != null) {
            CompanyPostTerminableInternational dtoTI = dtoT.getCompanyPostTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getName();
            }
        }
        return null;
    }


}
