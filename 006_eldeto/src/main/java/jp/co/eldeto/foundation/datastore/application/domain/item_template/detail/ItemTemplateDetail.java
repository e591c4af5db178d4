/*
 * Holds one template detail (template code, detail code, data type, sort key, notes) together with
 * a map from Locale to ItemTemplateDetailInternational entries that carry per-locale names.
 * Callers add or remove locale entries with putInternational and removeInternational. The name
 * getters read from that map. The no-argument getTemplateDetailName uses the default locale fixed
 * at construction or by setDefaultLocale, and returns null when no entry exists for that locale.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template.detail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 *  項目書テンプレート詳細ＤＴＯ
 *
 */
public class ItemTemplateDetail implements Serializable{

    private String   templateCode;
    
    private String   templateDetailCode;
    
    private int      dataType;
    
    private int      sortKey;
    
    private String   notes;
    
    /**
     * Both constructors set this field through setDefaultLocale, so it is null only when a caller
     * passes null.
     */
    private Locale defaultLocale = null;
    
    /**
     * Raw HashMap keyed by Locale. Putting the same locale twice replaces the earlier entry.
     * Iteration order, which getLocales follows, is not insertion order.
     */
    private Map internationals = new HashMap();
    
    // ============================================= [ constructor ] ===============================================
    /** コンストラクター
     *
     */
    public ItemTemplateDetail(){
        // Captures the JVM default locale once. Later changes to Locale.getDefault do not affect
        // this instance.
        this(Locale.getDefault());
    }
    
    /** コンストラクター
     *
     */
    public ItemTemplateDetail(Locale locale){
        setDefaultLocale(locale);
    }
    
    // ============================================= [ I18N ] ===============================================

    /**
     *  デフォルトロケールの取得
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     *  デフォルトロケールの設定
     *
     *  @param defaultLocale 設定値
     */
    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     *  国際化情報のロケール一覧を取得する
     */
    public Locale[] getLocales(){
        // The array is sized from the map and the loop takes exactly that many keys, so they
        // always match. An empty map gives a zero-length array.
        int num = internationals.size();
        Locale[] result = new Locale[num];
        
        Iterator locales = internationals.keySet().iterator();
        
        for(int i=0;i<num;i++){
            Locale locale = (Locale)locales.next();
            result[i] = locale;
        }
        
        return result;
    }
    
    /**
     *  指定したロケールの国際化情報を取得する
     */
    public ItemTemplateDetailInternational getItemTemplateDetailInternational(Locale locale){
        // The cast is needed because the map is raw. Returns null when the locale has no entry.
        return (ItemTemplateDetailInternational)internationals.get(locale);
    }

    /**
     *  国際化情報を追加する
     */
    public void putInternational(Locale locale,ItemTemplateDetailInternational data){
        internationals.put(locale,data);
    }
    
    /**
     *  国際化情報を削除する
     */
    public void removeInternational(Locale locale){
        internationals.remove(locale);
    }

    // ============================================= [ accessor ] ===============================================
    /**
     * <p>項目書テンプレートコード を取得する。
     * 
     * @return 項目書テンプレートコード
     */
    public String getTemplateCode() {
        return templateCode;
    }
    /**
     * <p>項目書テンプレートコード を設定する。
     * 
     * @param templateCode 項目書テンプレートコード
     */
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * <p>項目書テンプレート詳細コード を取得する。
     * 
     * @return 項目書テンプレート詳細コード
     */
    public String getTemplateDetailCode() {
        return templateDetailCode;
    }
    /**
     * <p>項目書テンプレート詳細コード を設定する。
     * 
     * @param templateDetailCode 項目書テンプレート詳細コード
     */
    public void setTemplateDetailCode(String templateDetailCode) {
        this.templateDetailCode = templateDetailCode;
    }

    /**
     * <p>データ型 を取得する。
     * 
     * @return データ型
     */
    public int getDataType() {
        return dataType;
    }
    /**
     * <p>データ型 を設定する。
     * 
     * @param dataType データ型
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * <p>ソートキー を取得する。
     * 
     * @return ソートキー
     */
    public int getSortKey() {
        return sortKey;
    }
    /**
     * <p>ソートキー を設定する。
     * 
     * @param sortKey ソートキー
     */
    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * <p>備考 を取得する。
     * 
     * @return 備考
     */
    public String getNotes() {
        return notes;
    }
    /**
     * <p>備考 を設定する。
     * 
     * @param notes 備考
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     *  項目書テンプレート詳細名称の取得
     */
    public String getTemplateDetailName(){
        // Falls back to the default locale. If that is null, HashMap.get(null) finds only an entry
        // stored under a null key.
        return getTemplateDetailName(getDefaultLocale());
    }
    /**
     *  項目書テンプレート詳細名称の取得
     */
    public String getTemplateDetailName(Locale locale){
        ItemTemplateDetailInternational dtoI = getItemTemplateDetailInternational(locale);
        // A missing locale entry yields null rather than a name from another locale.
        if(dtoI != null){
            return dtoI.getTemplateDetailName();
        }
        
        return null;
    }
}
