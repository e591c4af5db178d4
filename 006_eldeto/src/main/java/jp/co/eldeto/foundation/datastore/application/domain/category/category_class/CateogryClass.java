package jp.co.eldeto.foundation.datastore.application.domain.category.category_class;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CateogryClass implements Serializable {

    /**
     * 分類クラスコード
     */
    private String categoryClassCode;
    
    /**
     * メモ
     */
    private String notes;
    
    /** 
     * 標準使用ロケール 
     */
    private Locale defaultLocale = null;
    
    /**
     * 国際化項目 
     */
    private Map internationals = new HashMap();

    /** 
     * コンストラクタ
     */
    public CateogryClass() {
        // The JVM default locale is read once, at construction. Changing it later does not change
        // this object's default locale.
        this(Locale.getDefault());
    }

    /** 
     * コンストラクタ
     * @param locale 標準使用ロケール
     */
    public CateogryClass(final Locale locale) {
        this.setDefaultLocale(locale);
    }
    
    /** 
     * defaultLocaleを取得します。
     * @return defaultLocale を戻します。
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }
    
    /**
     * 標準データ、国際データを持つロケール一覧を取得する。
     * @return ロケール一覧 Locale[]
     */
    public Locale[] getLocales() {
        // The array is sized from the map before iterating, so it holds exactly one entry per
        // stored locale and is empty when nothing was put. Its order follows HashMap iteration and
        // is not guaranteed.
        int num = internationals.size();
        Locale[] result = new Locale[num];
        Iterator locales = internationals.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Locale locale = (Locale)locales.next();
            result[i] = locale;
        }
        return result;
    }
    
    /**
     * 指定したロケールの分類クラス国際DTOを取得する。<br>
     * 該当ロケールとのロケール情報を持たない場合、null を返す。
     * @param locale ロケール
     * @return 分類クラス国際DTO
     */
    public CateogryClassInternational getCateogryClassInternational(final Locale locale) {
        return (CateogryClassInternational)internationals.get(locale);
    }
    
    /**
     * 分類クラス国際DTOを設定する。
     * 
     * @param locale ロケール
     * @param data 分類クラス国際DTO
     */
    public void putInternational(final Locale locale, final CateogryClassInternational data) {
        // Putting an existing locale replaces its earlier entry, so each locale holds at most one
        // international DTO.
        internationals.put(locale, data);
    }
    
     /**
      * 分類クラス国際DTOを削除する。
      * @param locale 削除対象ロケール
      */
    public void removeInternational(final Locale locale) {
        internationals.remove(locale);
    }
    
    /**
     * @param formatLocale defaultLocale を formatLocale に設定します。
     */
    public void setDefaultLocale(final Locale formatLocale) {
        defaultLocale = formatLocale;
    }

    /** 
     * categoryClassCodeを取得します。
     * @return categoryClassCode を戻します。
     */
    public String getCategoryClassCode() {
        return categoryClassCode;
    }
    
    /**
     * @param categoryClassCode categoryClassCode を categoryClassCode に設定します。
     */
    public void setCategoryClassCode(final String categoryClassCode) {
        this.categoryClassCode = categoryClassCode;
    }
    
    /** 
     * notesを取得します。
     * @return notes を戻します。
     */
    public String getNotes() {
        return notes;
    }
    
    /**
     * @param notes notes を notes に設定します。
     */
    public void setNotes(final String notes) {
        this.notes = notes;
    }

    /**
     * 分類クラス名称を取得する(default Locale使用)。
     * @return 分類クラス名称
     */
    public String getName() {
        // If the default locale is null, the lookup uses a null key, which HashMap permits.
        return getName(getDefaultLocale());
    }
    
    /**
     * 分類クラス名称を取得する。
     * @param locale ロケール
     * @return 分類クラス名称
     */
    public String getName(final Locale locale) {
        // 指定ロケールの分類名称を戻す。
        CateogryClassInternational dtoI = getCateogryClassInternational(locale);
        if (dtoI != null) {
            return dtoI.getName();
        }
        // A locale with no entry returns null instead of falling back to the default locale or
        // another locale.
        return null;
    }
    
}
