package jp.co.eldeto.foundation.datastore.application.domain.company.department;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 組織情報DTO
 *
 *
 */
public class Department implements Serializable {
    /** 会社コード */
    private String companyCode;

    /** 組織コード */
    private String departmentCode;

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

    /** 拡張組織情報のコレクション */
    private Map extendedDtos = new HashMap();

    /**
     * コンストラクタ<br>
     * デフォルトロケール="Locale.getDefault()"<br>
     * デフォルト基準日="現在日付"<br>
     */
    public Department() {
        // Delegates to the locale constructor, so the default date is the moment of construction
        // and not of any later call.
        this(Locale.getDefault());
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="locale"<br>
     * デフォルト基準日="現在日付"<br>
     * @param locale デフォルトロケール
     */
    public Department(final Locale locale) {
        // The base date is captured once here; later date-less getters keep using this instant
        // until setDefaultDate changes it.
        this(locale, Calendar.getInstance().getTime());
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="Locale.getDefault()"<br>
     * デフォルト基準日="baseDate"<br>
     * @param baseDate デフォルト基準日
     */
    public Department(final Date baseDate) {
        this(Locale.getDefault(), baseDate);
    }

    /**
     * コンストラクタ<br>
     * デフォルトロケール="locale"<br>
     * デフォルト基準日="baseDate"<br>
     * @param locale デフォルトロケール
     * @param baseDate デフォルト基準日
     */
    public Department(final Locale locale, final Date baseDate) {
        // Neither value is checked, so null is stored as given; date-less getters then pass null
        // into the date lookup.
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
        // Keys come back in the TreeMap's sort order, which depends on how Term compares, not on
        // insertion order.
        int num = terminables.size();
        Term[] result = new Term[num];

        // The loop trusts size() to match the key count, so the map must not change while the
        // array is filled.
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
    public DepartmentTerminable getDepartmentTerminable(final Term term) {
        // Only IllegalArgumentException is turned into null; a ClassCastException or a
        // NullPointerException from the key comparison still propagates.
        try{
            return (DepartmentTerminable) terminables.get(term);
        }catch(IllegalArgumentException e){
            return null;
        }
    }

    /**
     * 日付範囲別時限情報を取得します
     * @param date 日付
     * @return 日付範囲別時限情報
     */
    public DepartmentTerminable getDepartmentTerminable(final Date date) {
        // This is a linear scan in key order, and the first term whose containsDate accepts the
        // date wins. If terms overlap, the earlier-sorting one shadows the rest for shared dates.
        Iterator terminableKeys = terminables.keySet().iterator();
        while (terminableKeys.hasNext()) {
            Term term = (Term) terminableKeys.next();
            // The date goes to containsDate unchanged, so a null date, such as an unset default
            // date, depends on how Term handles it.
            if (term.containsDate(date)) {
                return (DepartmentTerminable) terminables.get(term);
            }
        }
        // Null means no stored term covers the date, and every dated getter below turns this into
        // a null result.
        return null;
    }

    /**
     * 日付範囲別時限情報を設定します。
     * @param term 日付範囲
     * @param terminable 日付範囲別時限情報
     */
    public void putDepartmentTerminable(final Term term, final DepartmentTerminable terminable) {
        // Terms that compare equal replace the earlier entry, since TreeMap keys on compareTo
        // rather than equals.
        terminables.put(term, terminable);
    }

    /**
     * 日付範囲別時限情報を削除します
     * @param term 日付範囲
     */
    public void removeDepartmentTerminable(final Term term) {
        terminables.remove(term);
    }

    /**
     * 拡張台帳情報{@link Map key=拡張台帳コード value=拡張台帳情報}を取得します
     * @return 拡張台帳情報{@link Map key=拡張台帳コード value=拡張台帳情報}
     */
    public Map getExtendedDepartments() {
        // Returns the live map, so callers' changes affect this object directly.
        return extendedDtos;
    }

    /**
     * 拡張台帳情報を取得します
     * @param key 拡張台帳コード
     * @return 拡張台帳情報
     */
    public Map getExtendedDepartment(final String key) {
        // The cast means a non-Map value put through getExtendedDepartments() fails here with
        // ClassCastException.
        return (Map) extendedDtos.get(key);
    }

    /**
     * 拡張台帳情報を設定します
     * @param key 拡張台帳コード
     * @param value 拡張台帳情報
     */
    public void putExtendedDepartment(final String key, final Map value) {
        extendedDtos.put(key, value);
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
     * 組織コードを取得します
     * @return 組織コード
     */
    public String getDepartmentCode() {
        return departmentCode;
    }

    /**
     * 組織コードを設定します
     * @param departmentCode 組織コード
     */
    public void setDepartmentCode(final String departmentCode) {
        this.departmentCode = departmentCode;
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

    // Gets--------------------------------------------------------------------
    /**
     * デフォルト基準日の電話番号を取得します
     * @return 電話番号（該当する時限情報が無い場合はnull）
     */
    public String getTelephoneNumber() {
        // Uses the stored default date, so the result depends on when the object was built or last
        // given a date.
        return getTelephoneNumber(getDefaultDate());
    }

    /**
     * 指定日付の電話番号を取得します
     * @param date 日付
     * @return 電話番号（該当する時限情報が無い場合はnull）
     */
    public String getTelephoneNumber(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getTelephoneNumber();
        }
        return null;
    }

    /**
     * デフォルト基準日のFAX番号を取得します
     * @return FAX番号（該当する時限情報が無い場合はnull）
     */
    public String getFaxNumber() {
        return getFaxNumber(getDefaultDate());
    }

    /**
     * 指定日付のFAX番号を取得します
     * @param date 日付
     * @return FAX番号（該当する時限情報が無い場合はnull）
     */
    public String getFaxNumber(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getFaxNumber();
        }
        return null;
    }

    /**
     * デフォルト基準日の内線番号を取得します
     * @return 内線番号（該当する時限情報が無い場合はnull）
     */
    public String getExtensionNumber() {
        return getExtensionNumber(getDefaultDate());
    }

    /**
     * 指定日付の内線番号を取得します
     * @param date 日付
     * @return 内線番号（該当する時限情報が無い場合はnull）
     */
    public String getExtensionNumber(final Date date) {
        DepartmentTerminable terminable = getDepartmentTerminable(date);
        if (terminable != null) {
            return terminable.getExtensionNumber();
        }
        return null;
    }

    /**
     * デフォルト基準日の内線FAX番号を取得します
     * @return 内線FAX番号（該当する時限情報が無い場合はnull）
     */
    public String getExtensionFaxNumber() {
        return getExtensionFaxNumber(getDefaultDate());
    }

    /**
     * 指定日付の内線FAX番号を取得します
     * @param date 日付
     * @return 内線FAX番号（該当する時限情報が無い場合はnull）
     */
    public String getExtensionFaxNumber(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getExtensionFaxNumber();
        }
        return null;
    }

    /**
     * デフォルト基準日の国コードを取得します
     * @return 国コード（該当する時限情報が無い場合はnull）
     */
    public String getCountryCode() {
        return getCountryCode(getDefaultDate());
    }

    /**
     * 指定日付の国コードを取得します
     * @param date 日付
     * @return 国コード（該当する時限情報が無い場合はnull）
     */
    public String getCountryCode(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getCountryCode();
        }
        return null;
    }

    /**
     * デフォルト基準日の郵便番号を取得します
     * @return 郵便番号（該当する時限情報が無い場合はnull）
     */
    public String getZipCode() {
        return getZipCode(getDefaultDate());
    }

    /**
     * 指定日付の郵便番号を取得します
     * @param date 日付
     * @return 郵便番号（該当する時限情報が無い場合はnull）
     */
    public String getZipCode(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getZipCode();
        }
        return null;
    }

    /**
     * デフォルト基準日のメールアドレス1を取得します
     * @return メールアドレス1（該当する時限情報が無い場合はnull）
     */
    public String getEmailAddress1() {
        return getEmailAddress1(getDefaultDate());
    }

    /**
     * 指定日付のメールアドレス1を取得します
     * @param date 日付
     * @return メールアドレス1（該当する時限情報が無い場合はnull）
     */
    public String getEmailAddress1(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getEmailAddress1();
        }
        return null;
    }

    /**
     * デフォルト基準日のメールアドレス2を取得します
     * @return メールアドレス2（該当する時限情報が無い場合はnull）
     */
    public String getEmailAddress2() {
        return getEmailAddress2(getDefaultDate());
    }

    /**
     * 指定日付のメールアドレス2を取得します
     * @param date 日付
     * @return メールアドレス2（該当する時限情報が無い場合はnull）
     */
    public String getEmailAddress2(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getEmailAddress2();
        }
        return null;
    }

    /**
     * デフォルト基準日のURLを取得します
     * @return URL（該当する時限情報が無い場合はnull）
     */
    public String getUrl() {
        return getUrl(getDefaultDate());
    }

    /**
     * 指定日付のURLを取得します
     * @param date 日付
     * @return URL（該当する時限情報が無い場合はnull）
     */
    public String getUrl(final Date date) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            return dtoT.getUrl();
        }
        return null;
    }

    // Gets(I18N)--------------------------------------------------------------
    /**
     * デフォルト基準日・デフォルトロケールの名称を取得します
     * @return 名称（該当する時限情報が無い場合はnull）
     */
    public String getName() {
        return getName(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの名称を取得します
     * @param date 日付
     * @return 名称（該当する時限情報が無い場合はnull）
     */
    public String getName(final Date date) {
        return getName(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの名称を取得します
     * @param locale ロケール
     * @return 名称（該当する時限情報が無い場合はnull）
     */
    public String getName(final Locale locale) {
        return getName(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの名称を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 名称（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getName(final Date date, final Locale locale) {
        // Null is returned both when no term covers the date and when that term has no entry for
        // the locale. The two cases cannot be told apart here.
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            // The locale must match the stored key exactly, and there is no fallback to a broader
            // locale.
            DepartmentTerminableInternational dtoTI = dtoT.getDepartmentTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getName();
            }
        }
        return null;
    }

    /**
     * デフォルト基準日・デフォルトロケールの名称（よみ）を取得します
     * @return 名称（よみ）（該当する時限情報が無い場合はnull）
     */
    public String getNameSyllabary() {
        return getNameSyllabary(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの名称（よみ）を取得します
     * @param date 日付
     * @return 名称（よみ）（該当する時限情報が無い場合はnull）
     */
    public String getNameSyllabary(final Date date) {
        return getNameSyllabary(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの名称（よみ）を取得します
     * @param locale ロケール
     * @return 名称（よみ）（該当する時限情報が無い場合はnull）
     */
    public String getNameSyllabary(final Locale locale) {
        return getNameSyllabary(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの名称（よみ）を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 名称（よみ）（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getNameSyllabary(final Date date, final Locale locale) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            DepartmentTerminableInternational dtoTI = dtoT.getDepartmentTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getNameSyllabary();
            }
        }
        return null;
    }

    /**
     * デフォルト基準日・デフォルトロケールの英語名称を取得します
     * @return 英語名称（該当する時限情報が無い場合はnull）
     */
    public String getNameEnglish() {
        return getNameEnglish(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの英語名称を取得します
     * @param date 日付
     * @return 英語名称（該当する時限情報が無い場合はnull）
     */
    public String getNameEnglish(final Date date) {
        return getNameEnglish(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの英語名称を取得します
     * @param locale ロケール
     * @return 英語名称（該当する時限情報が無い場合はnull）
     */
    public String getNameEnglish(final Locale locale) {
        return getNameEnglish(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの英語名称を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 英語名称（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getNameEnglish(final Date date, final Locale locale) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            DepartmentTerminableInternational dtoTI = dtoT.getDepartmentTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getNameEnglish();
            }
        }
        return null;
    }

    /**
     * デフォルト基準日・デフォルトロケールの住所1を取得します
     * @return 住所1（該当する時限情報が無い場合はnull）
     */
    public String getAddress1() {
        return getAddress1(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの住所1を取得します
     * @param date 日付
     * @return 住所1（該当する時限情報が無い場合はnull）
     */
    public String getAddress1(final Date date) {
        return getAddress1(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの住所1を取得します
     * @param locale ロケール
     * @return 住所1（該当する時限情報が無い場合はnull）
     */
    public String getAddress1(final Locale locale) {
        return getAddress1(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの住所1を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 住所1（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getAddress1(final Date date, final Locale locale) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            DepartmentTerminableInternational dtoTI = dtoT.getDepartmentTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getAddress1();
            }
        }
        return null;
    }

    /**
     * デフォルト基準日・デフォルトロケールの住所2を取得します
     * @return 住所2（該当する時限情報が無い場合はnull）
     */
    public String getAddress2() {
        return getAddress2(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定日付・デフォルトロケールの住所2を取得します
     * @param date 日付
     * @return 住所2（該当する時限情報が無い場合はnull）
     */
    public String getAddress2(final Date date) {
        return getAddress2(date, getDefaultLocale());
    }

    /**
     * デフォルト基準日・指定ロケールの住所2を取得します
     * @param locale ロケール
     * @return 住所2（該当する時限情報が無い場合はnull）
     */
    public String getAddress2(final Locale locale) {
        return getAddress2(getDefaultDate(), locale);
    }

    /**
     * 指定日付・指定ロケールの住所2を取得します
     * @param date 日付
     * @param locale ロケール
     * @return 住所2（該当する時限情報または国際化された時限情報が無い場合はnull）
     */
    public String getAddress2(final Date date, final Locale locale) {
        DepartmentTerminable dtoT = getDepartmentTerminable(date);
        if (dtoT != null) {
            DepartmentTerminableInternational dtoTI = dtoT.getDepartmentTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getAddress2();
            }
        }
        return null;
    }
}
