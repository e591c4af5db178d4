package jp.co.eldeto.foundation.datastore.application.domain.user;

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
 * ユーザ情報を保持するDTO。
 * 
 * 本DTOは次の情報を保持する。
 * ・ユーザコード
 * ・アカウント区分
 * ・備考
 * ・ソートキー
 * ・ユーザプロファイル情報
 * ・拡張ユーザ情報
 * 
 * 
 * @see jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable
 * @see jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational
 */
public class User implements Serializable {

    /** ユーザ情報（有効日管理）を保持する */
    private SortedMap terminables;

    /** 種別をキーとした拡張ユーザ情報のMap */
    private Map extendedDtos;

    /** 表示言語のデフォルト値 */
    private Locale defaultLocale = null;

    /** 日時情報のデフォルト値 */
    private Date defaultDate = null;

    /** ユーザコード */
    private String userCode;

    /** アカウント区分 */
    private String accountFlag;

    /** 備考 */
    private String notes;

    /** ソートキー */
    private int sortKey;

    /**
     * 新規インスタンスを生成する。
     * デフォルト表示言語はJVMのデフォルトロケールとする。
     * 本メソッドは、以下のコードと等同である。<BR>
     * <BR>
     * this(Locale.getDefault());<BR>
     * <BR>
     */
    public User() {
        // The default date is fixed once, at construction, so the no-argument lookups keep
        // returning data for that moment even if the instance lives across a validity boundary.
        this(Locale.getDefault());
    }

    /**
     * 新規インスタンスを生成する。
     * 本メソッドは、以下のコードと等同である。<BR>
     * <BR>
     * this(defaultLocale, Calendar.getInstance().getTime());<BR>
     * <BR>
     * @param defaultLocale 表示言語のデフォルト値
     */
    public User(Locale defaultLocale) {
        // Calendar.getInstance().getTime() captures the current time when the object is built, not
        // when a getter is later called.
        this(defaultLocale, Calendar.getInstance().getTime());
    }

    /**
     * 新規インスタンスを生成する。
     * デフォルト表示言語はJVMのデフォルトロケールとする。
     * 本メソッドは、以下のコードと等同である。<BR>
     * <BR>
     * this(Locale.getDefault(), defaultDate);<BR>
     * <BR>
     * @param defaultDate 日時情報のデフォルト値
     */
    public User(Date defaultDate) {
        this(Locale.getDefault(), defaultDate);
    }

    /**
     * 新規インスタンスを生成する。
     * @param defaultLocale 表示言語のデフォルト値
     * @param defaultDate 日時情報のデフォルト値
     */
    public User(Locale defaultLocale, Date defaultDate) {
        // A TreeMap keeps terms in their natural or comparator order, so getTerms and the date
        // scan see them in sorted order rather than insertion order; Term keys must therefore be
        // mutually comparable.
        terminables = new TreeMap();
        // Extended user maps are keyed by kind with no ordering; putting the same kind twice
        // replaces the earlier map.
        extendedDtos = new HashMap();
        // Null is accepted here; the locale-based getters then pass null on to
        // getUserTerminableInternational.
        setDefaultLocale(defaultLocale);
        // Null is accepted here; the date-based getters then pass null on to Term.containsDate.
        setDefaultDate(defaultDate);
    }

    /**
     * 表示言語のデフォルト値を取得する。
     * 本表示言語値は次のメソッドにおいて使用される。
     * [User#getName()]<BR>
     * [User#getNameEnglish()]<BR>
     * [User#getNameSyllabary()]<BR>
     * [User#getAddress()]<BR>
     * @return 表示言語のデフォルト値
     */
    public Locale getDefaultLocale() {
        return (defaultLocale);
    }

    /**
     * 表示言語のデフォルト値を設定する。
     * @param defaultLocale 表示言語のデフォルト値
     */
    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * 日時情報のデフォルト値を取得する。
     * 本日時値は次のメソッドにおいて使用される。
     * [User#getTelephoneNumber()]<BR>
     * [User#getMobileNumber()]<BR>
     * [User#getFaxNumber()]<BR>
     * [User#getExtensionNumber()]<BR>
     * [User#getExtensionFaxNumber()]<BR>
     * [User#getCountryCode()]<BR>
     * [User#getZipCode()]<BR>
     * [User#getEmailAddress1()]<BR>
     * [User#getEmailAddress2()]<BR>
     * [User#getMobileEmailAddress()]<BR>
     * [User#getUrl()]<BR>
     * [User#getName()]<BR>
     * [User#getNameSyllabary()]<BR>
     * [User#getNameEnglish()]<BR>
     * [User#getAddress()]<BR>
     * @return 日時情報のデフォルト値
     */
    public Date getDefaultDate() {
        return (defaultDate);
    }

    /**
     * 日時情報のデフォルト値を設定する。
     * @param defaultDate 日時情報のデフォルト値
     */
    public void setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    /**
     * 有効日管理情報のキーとなる有効期間の一覧を取得する。<BR>
     * @return 有効期間の配列
     */
    public Term[] getTerms() {
        // 返却する配列を生成
        int num = terminables.size();
        // The array is sized from the map before iterating, so the loop below runs exactly size()
        // times and never calls next() past the end; for an empty map it returns a zero-length
        // array, not null.
        Term[] terms = new Term[num];

        // 配列に格納
        Iterator ite = terminables.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Term elem = (Term) ite.next();
            terms[i] = elem;
        }

        return terms;
    }

    /**
     * 有効期間を指定してユーザの有効日管理情報を取得する。
     * 
     * 該当する情報がない場合はNullを返す。<BR>
     * <BR>
     * @param start 有効期間
     * @return ユーザ情報
     */
    public UserTerminable getUserTerminable(Term start) {
        // TreeMap.get can throw when the key cannot be compared with the stored keys; only
        // IllegalArgumentException is caught here, while ClassCastException or
        // NullPointerException still propagate.
        try {
            return (UserTerminable) terminables.get(start);
        }
        catch (IllegalArgumentException e) {
            // 不正なキーの場合は該当なしとして扱う
        }
        return (null);
    }

    /**
     * 日時を指定してユーザの有効日管理情報を取得する。
     * 
     * 指定の日時を含む有効期間がない場合はNullを返す。<BR>
     * <BR>
     * @param date 日時オブジェクト
     * @return ユーザ情報
     */
    public UserTerminable getUserTerminable(Date date) {
        // Returns the first term in sorted key order whose range contains the date, so if terms
        // overlap, the earliest-sorting one wins and later ones are never reached.
        UserTerminable result = null;
        Iterator ite = terminables.keySet().iterator();
        while (ite.hasNext()) {
            Term key = (Term) ite.next();
            if (key.containsDate(date)) {
                // This repeats the lookup with the key just found; it always hits because the key
                // came from the same map's key set.
                result = (UserTerminable) terminables.get(key);
                break;
            }
        }
        return (result);
    }

    /**
     * 有効日管理情報を登録する。
     * @param start 有効期間
     * @param data 有効日管理情報
     */
    public void putUserTerminable(Term start, UserTerminable data) {
        // A term equal to an existing key under the map's ordering replaces that entry instead of
        // adding a second one.
        terminables.put(start, data);
    }

    /**
     * 有効日管理情報を削除する。
     * @param start 有効期間
     */
    public void removeUserTerminable(Term start) {
        terminables.remove(start);
    }

    /**
     * 拡張ユーザ情報の一覧を取得する。
     * @return 拡張ユーザ情報の一覧(UnmodifiableされていないMap)
     */
    public Map getExtendedUsers() {
        // The live internal map is returned, so callers' changes to it alter this user directly.
        return (extendedDtos);
    }

    /**
     * 指定の種別を持つ拡張ユーザ情報を取得する。
     * @param kind 種別
     * @return 種別を持つ拡張ユーザ情報
     */
    public Map getExtendedUser(String kind) {
        return (Map) extendedDtos.get(kind);
    }

    /**
     * 拡張ユーザ情報を格納する。
     * @param kind 種別
     * @param map 拡張ユーザ情報
     */
    public void putExtendedUser(String kind, Map map) {
        // The map is stored by reference, so later changes to it by the caller are visible through
        // getExtendedUser.
        extendedDtos.put(kind, map);
    }

    /**
     * ユーザコードを取得する。
     * @return ユーザコード
     */
    public String getUserCode() {
        return (userCode);
    }

    /**
     * ユーザコードを設定する。
     * @param userCode ユーザコード
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * アカウント区分を取得する。
     * @return アカウント区分
     */
    public String getAccountFlag() {
        return (accountFlag);
    }

    /**
     * アカウント区分を設定する。
     * @param accountFlag アカウント区分
     */
    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    /**
     * 備考を取得する。
     * @return 備考
     */
    public String getNotes() {
        return (notes);
    }

    /**
     * 備考を設定する。
     * @param notes 備考
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * ソートキーを取得する。
     * @return ソートキー
     */
    public int getSortKey() {
        return (sortKey);
    }

    /**
     * ソートキーを設定する。
     * @param sortKey ソートキー
     */
    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    // ProfileTerminable関連のメソッド

    /**
     * 電話番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 電話番号文字列
     */
    public String getTelephoneNumber() {
        // Uses the default date as it is when called, so setDefaultDate affects every later
        // no-argument lookup.
        return (getTelephoneNumber(getDefaultDate()));
    }

    /**
     * 電話番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 電話番号文字列
     */
    public String getTelephoneNumber(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        // Null means either no term covers the date or the term holds no telephone number; the two
        // cases are not distinguished.
        return (dtoT != null) ? dtoT.getTelephoneNumber() : null;
    }

    /**
     * 携帯電話番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 携帯電話番号文字列
     */
    public String getMobileNumber() {
        return (getMobileNumber(getDefaultDate()));
    }

    /**
     * 携帯電話番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 携帯電話番号文字列
     */
    public String getMobileNumber(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getMobileNumber() : null;
    }

    /**
     * Fax番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return Fax番号文字列
     */
    public String getFaxNumber() {
        return (getFaxNumber(getDefaultDate()));
    }

    /**
     * Fax番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return Fax番号文字列
     */
    public String getFaxNumber(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getFaxNumber() : null;
    }

    /**
     * 内線番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 内線番号文字列
     */
    public String getExtensionNumber() {
        return (getExtensionNumber(getDefaultDate()));
    }

    /**
     * 内線番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 内線番号文字列
     */
    public String getExtensionNumber(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getExtensionNumber() : null;
    }

    /**
     * 内線Fax番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 内線Fax番号文字列
     */
    public String getExtensionFaxNumber() {
        return (getExtensionFaxNumber(getDefaultDate()));
    }

    /**
     * 内線Fax番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 内線Fax番号文字列
     */
    public String getExtensionFaxNumber(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getExtensionFaxNumber() : null;
    }

    /**
     * 国コードを取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 国コード文字列
     */
    public String getCountryCode() {
        return (getCountryCode(getDefaultDate()));
    }

    /**
     * 国コードを指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 国コード文字列
     */
    public String getCountryCode(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getCountryCode() : null;
    }

    /**
     * 郵便番号を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 郵便番号文字列
     */
    public String getZipCode() {
        return (getZipCode(getDefaultDate()));
    }

    /**
     * 郵便番号を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 郵便番号文字列
     */
    public String getZipCode(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getZipCode() : null;
    }

    /**
     * メールアドレス1を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return メールアドレス1文字列
     */
    public String getEmailAddress1() {
        return (getEmailAddress1(getDefaultDate()));
    }

    /**
     * メールアドレス1を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return メールアドレス1文字列
     */
    public String getEmailAddress1(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getEmailAddress1() : null;
    }

    /**
     * メールアドレス2を取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return メールアドレス2文字列
     */
    public String getEmailAddress2() {
        return (getEmailAddress2(getDefaultDate()));
    }

    /**
     * メールアドレス2を指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return メールアドレス2文字列
     */
    public String getEmailAddress2(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getEmailAddress2() : null;
    }

    /**
     * 携帯端末用メールアドレスを取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return 携帯端末用メールアドレス文字列
     */
    public String getMobileEmailAddress() {
        return (getMobileEmailAddress(getDefaultDate()));
    }

    /**
     * 携帯端末用メールアドレスを指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return 携帯端末用メールアドレス文字列
     */
    public String getMobileEmailAddress(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getMobileEmailAddress() : null;
    }

    /**
     * URLを取得する。
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @return URL文字列
     */
    public String getUrl() {
        return (getUrl(getDefaultDate()));
    }

    /**
     * URLを指定の日付で取得する。
     * ユーザ情報有効日が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @return URL文字列
     */
    public String getUrl(Date date) {
        UserTerminable dtoT = getUserTerminable(date);
        return (dtoT != null) ? dtoT.getUrl() : null;
    }

    // ProfileTerminableInternational関連のメソッド

    /**
     * 名前を取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @return 名前文字列
     */
    public String getName() {
        // Both defaults are read at call time, so changing either one changes what the no-argument
        // getters return.
        return (getName(getDefaultDate(), getDefaultLocale()));
    }

    /**
     * 名前を指定の日付で取得する。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @param date 日時オブジェクト
     * @return 名前文字列
     */
    public String getName(Date date) {
        return (getName(date, getDefaultLocale()));
    }

    /**
     * 名前を指定の言語で取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @param locale 言語
     * @return 名前文字列
     */
    public String getName(Locale locale) {
        return (getName(getDefaultDate(), locale));
    }

    /**
     * 名前を指定の日付、言語で取得する。<BR>
     * ユーザ情報有効日、言語情報が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @param locale 言語
     * @return 名前文字列
     */
    public String getName(Date date, Locale locale) {
        String result = null;
        // Returns null when no term covers the date or when that term has no entry for the locale;
        // no fallback to another locale is attempted.
        UserTerminable dtoT = getUserTerminable(date);
        if (dtoT != null) {
            UserTerminableInternational dtoTI =
                dtoT.getUserTerminableInternational(locale);
            if (dtoTI != null) {
                result = dtoTI.getName();
            }
        }
        return (result);
    }

    /**
     * 名前の音訓を取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @return 名前の音訓文字列
     */
    public String getNameSyllabary() {
        return (getNameSyllabary(getDefaultDate(), getDefaultLocale()));
    }

    /**
     * 名前の音訓を指定の日付で取得する。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @param date 日時オブジェクト
     * @return 名前の音訓文字列
     */
    public String getNameSyllabary(Date date) {
        return (getNameSyllabary(date, getDefaultLocale()));
    }

    /**
     * 名前の音訓を指定の言語で取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @param locale 言語
     * @return 名前の音訓文字列
     */
    public String getNameSyllabary(Locale locale) {
        return (getNameSyllabary(getDefaultDate(), locale));
    }

    /**
     * 名前の音訓を指定の日付、言語で取得する。<BR>
     * ユーザ情報有効日、言語情報が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @param locale 言語
     * @return 名前の音訓文字列
     */
    public String getNameSyllabary(Date date, Locale locale) {
        String result = null;
        UserTerminable dtoT = getUserTerminable(date);
        if (dtoT != null) {
            UserTerminableInternational dtoTI =
                dtoT.getUserTerminableInternational(locale);
            if (dtoTI != null) {
                result = dtoTI.getNameSyllabary();
            }
        }
        return (result);
    }

    /**
     * 名前の英訳を取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @return 名前の英訳文字列
     */
    public String getNameEnglish() {
        return (getNameEnglish(getDefaultDate(), getDefaultLocale()));
    }

    /**
     * 名前の英訳を指定の日付で取得する。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @param date 日時オブジェクト
     * @return 名前の英訳文字列
     */
    public String getNameEnglish(Date date) {
        return (getNameEnglish(date, getDefaultLocale()));
    }

    /**
     * 名前の英訳を指定の言語で取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @param locale 言語
     * @return 名前の英訳文字列
     */
    public String getNameEnglish(Locale locale) {
        return (getNameEnglish(getDefaultDate(), locale));
    }

    /**
     * 名前の英訳を指定の日付、言語で取得する。<BR>
     * ユーザ情報有効日、言語情報が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @param locale 言語
     * @return 名前の英訳文字列
     */
    public String getNameEnglish(Date date, Locale locale) {
        String result = null;
        UserTerminable dtoT = getUserTerminable(date);
        if (dtoT != null) {
            UserTerminableInternational dtoTI =
                dtoT.getUserTerminableInternational(locale);
            if (dtoTI != null) {
                result = dtoTI.getNameEnglish();
            }
        }
        return (result);
    }

    /**
     * 住所を取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @return 住所文字列
     */
    public String getAddress() {
        return (getAddress(getDefaultDate(), getDefaultLocale()));
    }

    /**
     * 住所を指定の日付で取得する。<BR>
     * 表示言語には[User#getDefaultLocale()メソッド]の値が使用される。
     * @param date 日時オブジェクト
     * @return 住所文字列
     */
    public String getAddress(Date date) {
        return (getAddress(date, getDefaultLocale()));
    }

    /**
     * 住所を指定の言語で取得する。<BR>
     * 日時情報には[User#getDefaultDate()メソッド]の値が使用される。
     * @param locale 言語
     * @return 住所文字列
     */
    public String getAddress(Locale locale) {
        return (getAddress(getDefaultDate(), locale));
    }

    /**
     * 住所を指定の日付、言語で取得する。<BR>
     * ユーザ情報有効日、言語情報が重複している場合は、どれが選択されるかは未定義である。
     * @param date 日時オブジェクト
     * @param locale 言語
     * @return 住所文字列
     */
    public String getAddress(Date date, Locale locale) {
        String result = null;
        UserTerminable dtoT = getUserTerminable(date);
        if (dtoT != null) {
            UserTerminableInternational dtoTI =
                dtoT.getUserTerminableInternational(locale);
            if (dtoTI != null) {
                result = dtoTI.getAddress();
            }
        }
        return (result);
    }
}
