/*
 * Holds a user's main department assignment as a sorted map from date ranges (Term) to
 * DepartmentMainTerminable records, plus a user code and a default reference date. The date-based
 * getters such as getCompanyCode(Date) find the first range that contains the date through
 * getDepartmentMainTerminable(Date), then read the field from that record. They return null when
 * no range matches. The no-argument getters reuse the default date, which the no-argument
 * constructor sets to the current time, so calling setDefaultDate changes what they report.
 * Records must be stored with putDepartmentMainTerminable before any getter can return a value.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company.main;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * メイン組織情報DTO
 *
 *
 */
public class DepartmentMain implements Serializable {
    /** ユーザコード */
    private String userCode;

    /** デフォルト基準日 */
    private Date defaultDate = null;

    /** 日付範囲別時限情報のコレクション */
    private SortedMap terminables = new TreeMap();

    /**
     * コンストラクタ<br>
     * デフォルト基準日="現在日付"<br>
     */
    public DepartmentMain() {
        // Captures the instant of construction, so the no-argument getters keep using that moment
        // until setDefaultDate is called.
        setDefaultDate(Calendar.getInstance().getTime());
    }

    /**
     * コンストラクタ<br>
     * デフォルト基準日="baseDate"<br>
     * @param baseDate デフォルト基準日
     */
    public DepartmentMain(final Date baseDate) {
        setDefaultDate(baseDate);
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
        // The array is sized from the map and filled in key iteration order, so the terms come
        // back in ascending TreeMap order.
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
    public DepartmentMainTerminable getDepartmentMainTerminable(final Term term) {
        try{
            // Lookup goes by TreeMap key comparison, so a Term that compares equal to a stored key
            // finds its record. Any IllegalArgumentException from the lookup is turned into null,
            // the same result as an absent key.
            return (DepartmentMainTerminable) terminables.get(term);
        }catch(IllegalArgumentException e){
            return null;
        }
    }

    /**
     * 日付範囲別時限情報を取得します
     * @param date 日付
     * @return 日付範囲別時限情報
     */
    public DepartmentMainTerminable getDepartmentMainTerminable(final Date date) {
        // Scans the keys in ascending order and returns the record of the first Term whose
        // containsDate accepts the date. If ranges overlap, the one that sorts earlier wins, and
        // null means no range covers the date.
        Iterator terminableKeys = terminables.keySet().iterator();
        while (terminableKeys.hasNext()) {
            Term term = (Term) terminableKeys.next();
            if (term.containsDate(date)) {
                return (DepartmentMainTerminable) terminables.get(term);
            }
        }
        return null;
    }

    /**
     * 日付範囲別時限情報を設定します。
     * @param term 日付範囲
     * @param terminable 日付範囲別時限情報
     */
    public void putDepartmentMainTerminable(final Term term, final DepartmentMainTerminable terminable) {
        // A Term that compares equal to an existing key replaces that key's record.
        terminables.put(term, terminable);
    }

    /**
     * 日付範囲別時限情報を削除します
     * @param term 日付範囲
     */
    public void removeDepartmentMainTerminable(final Term term) {
        terminables.remove(term);
    }

    // =========================================================================
    // 時限情報を持たないプロパティのGetter・Setter
    // =========================================================================
    /**
     * ユーザコードを取得します
     * @return ユーザコード
     */
    public String getUserCode() {
        return userCode;
    }

    /**
     * ユーザコードを設定します
     * @param userCode ユーザコード
     */
    public void setUserCode(final String userCode) {
        this.userCode = userCode;
    }

    // =========================================================================
    // 時限情報を持つプロパティのGetter
    // =========================================================================

    // Gets--------------------------------------------------------------------
    /**
     * デフォルト基準日の会社コードを取得します
     * @return 会社コード（該当する時限情報が無い場合はnull）
     */
    public String getCompanyCode() {
        return getCompanyCode(getDefaultDate());
    }

    /**
     * 指定日付の会社コードを取得します
     * @param date 日付
     * @return 会社コード（該当する時限情報が無い場合はnull）
     */
    public String getCompanyCode(final Date date) {
        DepartmentMainTerminable dtoT = getDepartmentMainTerminable(date);
        if (dtoT != null) {
            return dtoT.getCompanyCode();
        }
        return null;
    }

    /**
     * デフォルト基準日の組織コードを取得します
     * @return 組織コード（該当する時限情報が無い場合はnull）
     */
    public String getDepartmentCode() {
        return getDepartmentCode(getDefaultDate());
    }

    /**
     * 指定日付の組織コードを取得します
     * @param date 日付
     * @return 組織コード（該当する時限情報が無い場合はnull）
     */
    public String getDepartmentCode(final Date date) {
        DepartmentMainTerminable dtoT = getDepartmentMainTerminable(date);
        if (dtoT != null) {
            return dtoT.getDepartmentCode();
        }
        return null;
    }


}
