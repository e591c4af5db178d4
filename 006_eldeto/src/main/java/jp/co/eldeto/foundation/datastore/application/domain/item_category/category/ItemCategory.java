/*
 * Holds one category's codes, parent code, notes and sort key, together with display data for each
 * Locale. The display data lives in a HashMap keyed by Locale, which putInternational and
 * removeInternational change and the name lookups read. The no-argument name lookup uses
 * defaultLocale as its key. defaultLocale is set independently of the map, so it need not match
 * any stored entry.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category.category;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 分類情報を保持するクラスです。<br>
 */
public class
ItemCategory
implements Serializable {
	
	/**　分類区分キー */
    private String itemCategoryTypeCode;
    
    /**　分類キー */
    private String itemCategoryCode;
    
    /**　親分類キー */
    private String parentItemCategoryCode;
    
    /**　備考 */
    private String notes;
    
    /** Locale<->ItemCategoryInternationalのマップ。*/
    private Map internationals = null;
    
    /** ItemCategoryの基準となるLocale */
    private Locale defaultLocale = null;
    
    /**
     * Takes the JVM default Locale at construction time as the base Locale.
     */
    public ItemCategory(){
    	this(Locale.getDefault());
    }
    
    public ItemCategory(final Locale defaultLocale){
        // The map is created here and not reassigned anywhere else, so it is non-null after either
        // constructor.
        internationals = new HashMap();
        setDefaultLocale(defaultLocale);
    }
    
    /**
     * 基準となるLocaleを返します。
     * @return 基準となるLocale
     */
	public Locale
	getDefaultLocale() {
    	return defaultLocale;
    }
	
    /**
     * 基準となるLocaleを設定します。
     * @param defaultLocale 基準となるLocale
     */
	public void
	setDefaultLocale( final Locale defaultLocale ) {
    	this.defaultLocale = defaultLocale;
    }
	
    /**
     * このインスタンスが保持しているLocaleの一覧を配列で返します。
     * @return Localeの配列
     */
	public Locale[]
	getLocales() {
    	// The array length is taken from the map size, so an instance without display data returns
    	// an empty array; the order follows HashMap iteration, not insertion order.
    	final int num = internationals.size();
    	final Locale[] result = new Locale[num];
    	final Iterator locales = internationals.keySet().iterator();
    	for ( int i = 0 ; i < num ; i++ ){
    		final Locale locale = (Locale)locales.next();
    		result[i] = locale;
    	}
    	return result;
    }

    /**
     * 指定されたLocaleに対応した国際化対応クラスを返します。
     * @return 指定されたLocaleに対応した国際化対応分類情報
     */
	public ItemCategoryInternational
    getItemCategoryInternational( final Locale locale ) {
    	// Lookup uses Locale equality, so a Locale with only a language and one with language and
    	// country are different keys; a Locale with no entry gives null.
    	return (ItemCategoryInternational)internationals.get(locale);
    }

    /**
     * このインスタンスに国際化対応データを追加します。
     * @param locale 国際化対応データのLocale
     * @param data 国際化対応データ
     */
	 public void
     putInternational( final Locale locale, final ItemCategoryInternational data )  {
    	 // A second put for an equal Locale replaces the earlier data.
    	 internationals.put(locale,data);
     }

    /**
     * 指定したLocaleに対応する国際化対応データを削除します。
     * @param locale 対応するLocale
     */
	 public void
     removeInternational( final Locale locale ) {
    	// Removing a Locale that has no entry leaves the map unchanged; removing the entry for
    	// defaultLocale makes getItemCategoryName() return null.
    	internationals.remove(locale);
    }
	 
    /**
     * 分類区分キーを返します。<br>
     * @return 分類区分キー
     */
    public String getItemCategoryTypeCode(){
        return itemCategoryTypeCode;
    }

    /**
     * 分類区分キーを設定します。<br>
     * @param itemCategoryTypeCode 分類区分キー
     */
    public void setItemCategoryTypeCode( final String itemCategoryTypeCode ){
        this.itemCategoryTypeCode = itemCategoryTypeCode;
    }

    /**
     * 分類キーを返します。<br>
     * @return 分類キー
     */
    public String getItemCategoryCode(){
        return itemCategoryCode;
    }

    /**
     * 分類キーを設定します。<br>
     * @param itemCategoryCode 分類キー
     */
    public void setItemCategoryCode( final String itemCategoryCode ){
        this.itemCategoryCode = itemCategoryCode;
    }
    
    /**
     * 親分類キーを返します。<br>
     * @return 親分類キー
     */
    public String getParentItemCategoryCode(){
        return parentItemCategoryCode;
    }

    /**
     * 親分類キーを設定します。<br>
     * @param parentItemCategoryCode 親分類キー
     */
    public void setParentItemCategoryCode( final String parentItemCategoryCode ){
        this.parentItemCategoryCode = parentItemCategoryCode;
    }
    
    /**
     * 備考を返します。<br>
     * @return 備考
     */
    public String getNotes(){
        return notes;
    }

    /**
     * 備考を設定します。<br>
     * @param notes 備考
     */
    public void setNotes( final String notes ){
        this.notes = notes;
    }
    
    /** ソートキー
     */
    private int sortKey;
    
    /**
     * ソートキーを取得します。
     * @return ソートキー
     */
    public int getSortKey(){
        return sortKey;
    }
    
    /**
     * ソートキーを設定します。
     * @param sortKey ソートキー
     */
    public void setSortKey( final int sortKey ){
        this.sortKey = sortKey;
    }
    
    /**
     * 基準となるLocaleの分類名を返します。<br>
     * @return 分類名
     */
    public String
    getItemCategoryName() {
    	// For example, with defaultLocale Locale.JAPANESE and entries only for Locale.JAPAN and
    	// Locale.ENGLISH, this returns null, because Locale.JAPANESE has no entry of its own.
    	return getItemCategoryName(getDefaultLocale());
    }
    
    /**
     * 指定されたLocaleの分類名を返します。<br>
     * @return 分類名
     */
    public String
    getItemCategoryName( final Locale locale ) {
    	// Returns null both when the Locale has no entry and when the stored entry holds no name.
    	final ItemCategoryInternational dtoI = getItemCategoryInternational(locale);
    	if ( dtoI != null ){
    		return dtoI.getItemCategoryName();
    	}else{
    		return null;
    	}
    }
    
}
