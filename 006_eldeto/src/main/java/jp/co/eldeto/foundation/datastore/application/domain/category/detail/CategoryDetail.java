package jp.co.eldeto.foundation.datastore.application.domain.category.detail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CategoryDetail implements Serializable {
    
    /**
     * 分類クラスコード
     */
    private String categoryClassCode;
    /**
     * 分類コード
     */
    private String categoryCode;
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
    public CategoryDetail() {
        // The default locale is captured when the object is built, so later changes to the JVM
        // default do not affect it.
        this(Locale.getDefault());
    }

    /** 
     * コンストラクタ
     * @param locale 標準使用ロケール
     */
    public CategoryDetail(final Locale locale) {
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
        // The array length equals the number of stored locales, and an empty map gives an empty
        // array. Element order comes from HashMap iteration and may differ between runs.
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
     * 指定したロケールの分類国際DTOを取得する。<br>
     * 該当ロケールとのロケール情報を持たない場合、null を返す。
     * @param locale ロケール
     * @return 分類国際DTO
     */
    public CategoryDetailInternational getCategoryDetailInternational(final Locale locale) {
        return (CategoryDetailInternational)internationals.get(locale);
    }
    
    /**
     * 分類国際DTOを設定する。
     * 
     * @param locale ロケール
     * @param data 分類国際DTO
     */
    public void putInternational(final Locale locale, final CategoryDetailInternational data) {
        // A second put for the same locale overwrites the first, and a null locale is accepted as
        // a key.
        internationals.put(locale, data);
    }
    
     /**
      * 分類国際DTOを削除する。
      * @param locale 削除対象ロケール
      */
    public void removeInternational(final Locale locale) {
        // Removing a locale that has no entry changes nothing.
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
     * categoryCodeを取得します。
     * @return categoryCode を戻します。
     */
    public String getCategoryCode() {
        return categoryCode;
    }
    
    /**
     * @param categoryCode categoryCode を categoryCode に設定します。
     */
    public void setCategoryCode(final String categoryCode) {
        this.categoryCode = categoryCode;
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
     * 分類名称を取得する(default Locale使用)。
     * @return 分類名称
     */
    public String getName() {
        // This resolves through whatever default locale is set. A null default locale looks up the
        // null key.
        return getName(getDefaultLocale());
    }
    
    /**
     * 分類名称を取得する。
     * @param locale ロケール
     * @return 分類名称
     */
    public String getName(final Locale locale) {
        // 指定ロケールの分類名称を戻す。
        CategoryDetailInternational dtoI = getCategoryDetailInternational(locale);
        if (dtoI != null) {
            return dtoI.getName();
        }
        // A null result means there is no entry for this exact locale. No parent locale or default
        // locale is tried.
        return null;
    }
    
}
