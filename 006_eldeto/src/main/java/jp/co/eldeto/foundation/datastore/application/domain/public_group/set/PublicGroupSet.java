/*
 * Holds a public group set's code, notes and sort key together with per-period data: a sorted map
 * from Term to PublicGroupSetTerminable, each of which maps locales to
 * PublicGroupSetTerminableInternational name records. The name getters resolve a value in two
 * steps. They first pick the period whose Term contains the given date, then the record for the
 * given locale, and return null if either step finds nothing. Overloads without a date or locale
 * fill in the default date and default locale stored on the instance, which the constructors set
 * and setters can replace.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group.set;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 公開 Group 集合 のValueObjectです。
 */
public class PublicGroupSet implements Serializable {

    /**
     * コンストラクタ
     */
    public PublicGroupSet() {
        // Delegates with the JVM default locale; the default date is filled in further down the
        // constructor chain.
        this(java.util.Locale.getDefault());
    }

    /**
     * コンストラクタ
     * @param defaultLocale デフォルトロケール
     */
    public PublicGroupSet(java.util.Locale defaultLocale) {
        // The default date is the moment of construction, not of each lookup: an instance built at
        // time T and queried later by getName() still resolves names against T.
        this(defaultLocale, java.util.Calendar.getInstance().getTime());
    }

    /**
     * コンストラクタ
     * @param defaultDate デフォルト日付
     */
    public PublicGroupSet(java.util.Date defaultDate) {
        this(java.util.Locale.getDefault(), defaultDate);
    }

    /**
     * コンストラクタ
     * @param defaultLocale デフォルトロケール
     * @param defaultDate デフォルト日付
     */
    public PublicGroupSet(java.util.Locale defaultLocale, java.util.Date defaultDate) {
        // Every constructor ends here, and the values are stored as given, so a null locale or
        // date passes straight through to the lookups.
        this.setDefaultLocale(defaultLocale);
        this.setDefaultDate(defaultDate);
    }

    /**
     * Both defaults start null and are replaced by the constructor chain before any lookup can
     * run.
     */
    private java.util.Locale defaultLocale = null;
    private java.util.Date defaultDate = null;
    /**
     * TreeMap keeps Terms in their natural order, so Term keys must be mutually comparable;
     * getTerms and the date lookup both walk them in that order.
     */
    private SortedMap terminables = new TreeMap();
    private String publicGroupSetCode;
    private String notes;
    private int sortKey;

    /**
     * デフォルトロケールを取得します。
     * @return デフォルトロケール
     */
    public java.util.Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * デフォルトロケールを設定します。
     * @param defaultLocale デフォルトロケール
     */
    public void setDefaultLocale(java.util.Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * デフォルト日付を取得します。
     * @return デフォルト日付
     */
    public java.util.Date getDefaultDate() {
        return defaultDate;
    }

    /**
     * デフォルト日付を設定します。
     * @param defaultDate デフォルト日付
     */
    public void setDefaultDate(java.util.Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    /**
     * 登録されている適用期間Termの配列を取得します。
     * @return 適用期間Termの配列
     */
    public Term[] getTerms() {
        // Copies the keys into an array sized from the map, so the array follows the map's sorted
        // key order and is empty when no period is registered.
        int num = terminables.size();
        Term[] result = new Term[num];
        Iterator terms = terminables.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Term term = (Term) terms.next();
            result[i] = term;
        }
        return result;
    }

    /**
     * 適用期間を指定して、適用期間別情報(PublicGroupSetTerminable)を取得します。
     * @param term 取得対象の適用期間
     * @return 適用期間に対応した適用期間別情報, nullの場合対応する情報なし
     */
    public PublicGroupSetTerminable getPublicGroupSetTerminable(Term term) {
        // Exact-key lookup: returns null when this Term was never put, even if another stored Term
        // covers the same dates.
        try {
            return (PublicGroupSetTerminable) terminables.get(term);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 適用期日を指定して、適用期間別情報(PublicGroupSetTerminable)を取得します。
     * @param aDate 取得対象適用期日
     * @return 適用期日に対応した適用期間別情報, nullの場合は対応する情報なし
     */
    public PublicGroupSetTerminable getPublicGroupSetTerminable(java.util.Date aDate) {
        // Scans the periods in sorted key order and returns the first whose Term contains the
        // date, so with overlapping periods the one that sorts first wins; returns null when none
        // contains it.
        Iterator terminableKeys = terminables.keySet().iterator();
        while (terminableKeys.hasNext()) {
            Term term = (Term) terminableKeys.next();
            if (term.containsDate(aDate)) {
                return (PublicGroupSetTerminable) terminables.get(term);
            }
        }
        return null;
    }

    /**
     * 適用期間別情報を指定の Termに保存します
     * @param term 適用期間別情報を保存する Term
     * @param data 適用期間別情報
     */
    public void putPublicGroupSetTerminable(Term term, PublicGroupSetTerminable data) {
        // Putting a Term that is already present replaces its previous data rather than adding a
        // second entry.
        terminables.put(term, data);
    }

    /**
     * 適用期間別情報を指定の Termから削除します
     * @param term 削除対象の Term
     */
    public void removePublicGroupSetTerminable(Term term) {
        terminables.remove(term);
    }

    /**
     * 公開 Group集合コードを取得します。
     * @return String 公開 Group集合コード
     */
    public String getPublicGroupSetCode() {
        return publicGroupSetCode;
    }

    /**
     * 公開 Group集合コードを設定します。
     * @param publicGroupSetCode 公開 Group集合コード
     */
    public void setPublicGroupSetCode(String publicGroupSetCode) {
        this.publicGroupSetCode = publicGroupSetCode;
    }

    /**
     * 備考欄を取得します。
     * @return String 備考欄
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 備考欄を設定します。
     * @param notes 備考欄
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 表示順を取得します。
     * @return int 表示順
     */
    public int getSortKey() {
        return sortKey;
    }

    /**
     * 表示順を設定します。
     * @param sortKey 表示順
     */
    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * デフォルト日付・デフォルトロケール でPublicGroupSet名を取得します。
     *
     * @return 該当するPublicGroupSetNameがない場合はnullが返ります。
     */
    public String getName() {
        // Reads the stored defaults at call time, so setDefaultDate or setDefaultLocale changes
        // the result of later no-argument calls.
        return getName(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定した日付・デフォルトロケール でPublicGroupSet名を取得します。
     *
     * @return 該当するPublicGroupSetNameがない場合はnullが返ります。
     */
    public String getName(Date date) {
        return getName(date, getDefaultLocale());
    }

    /**
     * デフォルト日付・指定したLocaleでPublicGroupSet名を取得します。
     *
     * @return 該当するPublicGroupSetNameがない場合はnullが返ります。
     */
    public String getName(Locale locale) {
        return getName(getDefaultDate(), locale);
    }

    /**
     * 指定した日付・ロケール でPublicGroupSet名を取得します。
     *
     * @return 該当するPublicGroupSetNameがない場合はnullが返ります。
     */
    public String getName(Date date, Locale locale) {
        // First step: find the period covering the date; if there is none, the locale is never
        // consulted.
        PublicGroupSetTerminable dtoT = getPublicGroupSetTerminable(date);
        if (dtoT != null) {
            // Second step: exact locale match within that period; a missing locale gives null, not
            // another locale's name.
            PublicGroupSetTerminableInternational dtoTI = dtoT.getPublicGroupSetTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getName();
            }
        }
        return null;
    }

    /**
     * デフォルト日付・デフォルトロケール でPublicGroupSetName(読み・音節表記)を取得します。
     *
     * @return 該当するPublicGroupSetNameSyllabaryがない場合はnullが返ります。
     */
    public String getNameSyllabary() {
        return getNameSyllabary(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定した日付・デフォルトロケール でPublicGroupSetName(読み・音節表記)を取得します。
     *
     * @return 該当するPublicGroupSetNameSyllabaryがない場合はnullが返ります。
     */
    public String getNameSyllabary(Date date) {
        return getNameSyllabary(date, getDefaultLocale());
    }

    /**
     * デフォルト日付・指定したロケール でPublicGroupSetName(読み・音節表記)を取得します。
     *
     * @return 該当するPublicGroupSetNameSyllabaryがない場合はnullが返ります。
     */
    public String getNameSyllabary(Locale locale) {
        return getNameSyllabary(getDefaultDate(), locale);
    }

    /**
     * 指定した日付・ロケール でPublicGroupSetName(読み・音節表記)を取得します。
     *
     * @return 該当するPublicGroupSetNameSyllabaryがない場合はnullが返ります。
     */
    public String getNameSyllabary(Date date, Locale locale) {
        // Same two-step lookup as getName(Date, Locale); only the field read from the locale
        // record differs.
        PublicGroupSetTerminable dtoT = getPublicGroupSetTerminable(date);
        if (dtoT != null) {
            PublicGroupSetTerminableInternational dtoTI = dtoT.getPublicGroupSetTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getNameSyllabary();
            }
        }
        return null;
    }

    /**
     * デフォルト日付・デフォルトロケール でPublicGroupSet名(英字)を取得します。
     *
     * @return 該当するPublicGroupSetNameEnglishがない場合はnullが返ります。
     */
    public String getNameEnglish() {
        return getNameEnglish(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 指定した日付・デフォルトロケール でPublicGroupSet名(英字)を取得します。
     *
     * @return 該当するPublicGroupSetNameEnglishがない場合はnullが返ります。
     */
    public String getNameEnglish(Date date) {
        return getNameEnglish(date, getDefaultLocale());
    }

    /**
     * デフォルト日付・指定したロケール でPublicGroupSet名(英字)を取得します。
     *
     * @return 該当するPublicGroupSetNameEnglishがない場合はnullが返ります。
     */
    public String getNameEnglish(Locale locale) {
        return getNameEnglish(getDefaultDate(), locale);
    }

    /**
     * 指定した日付・ロケール でPublicGroupSet名(英字)を取得します。
     *
     * @return 該当するPublicGroupSetNameEnglishがない場合はnullが返ります。
     */
    public String getNameEnglish(Date date, Locale locale) {
        // Same two-step lookup again, this time reading the English name field.
        PublicGroupSetTerminable dtoT = getPublicGroupSetTerminable(date);
        if (dtoT != null) {
            PublicGroupSetTerminableInternational dtoTI = dtoT.getPublicGroupSetTerminableInternational(locale);
            if (dtoTI != null) {
                return dtoTI.getNameEnglish();
            }
        }
        return null;
    }
}
