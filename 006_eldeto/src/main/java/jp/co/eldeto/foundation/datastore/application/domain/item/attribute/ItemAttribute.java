package jp.co.eldeto.foundation.datastore.application.domain.item.attribute;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * <div lang="ja">
 *   商品属性DTO
 * </div>
 *
 * <div lang="en">
 *   Commodity Attribute DTO
 * </div>
 */
public class ItemAttribute
    implements Serializable {

  /**
   * Key of the commodity this attribute belongs to. It is stored as given and never checked here.
   */
  private String itemCode;

  private String templateCode;

  private String templateDetailCode;

  private double numberValue;


  /**
   * Stays null only if the locale constructor or setter is passed null. In that case the
   * no-argument getStringValue() looks up a null key.
   */
  private Locale defaultLocale = null;

  /**
   * Maps each Locale to its ItemAttributeInternational. HashMap allows a null key, and a put for
   * an existing locale replaces the earlier entry.
   */
  private Map internationals = new HashMap();


  /**
   * <div lang="ja">
   *   デフォルトロケールをJVMのデフォルトロケールとして商品属性DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Create a Commodity Attribute DTO using JVM's default locale as the default locale.
   * </div>
   *
   * @see java.util.Locale#getDefault()
   */
  public ItemAttribute() {
    // Reads the JVM default once, at construction. Changing Locale.setDefault later does not
    // affect this instance.
    this(Locale.getDefault());
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールを指定して商品属性DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Create a Commodity Attribute DTO using the specified default locale.
   * </div>
   *
   * @param locale <div lang="ja"> デフォルトロケール</div>
   *               <div lang="en"> default locale</div>
   */
  public ItemAttribute( Locale locale ) {
    // Goes through the setter, so a subclass that overrides setDefaultLocale also sees the
    // constructor's value.
    setDefaultLocale( locale );
  }


  /**
   * <div lang="ja">
   *   デフォルトロケールを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the default locale.
   * </div>
   *
   * @return <div lang="ja"> デフォルトロケール</div>
   *         <div lang="en"> default locale</div>
   */
  public Locale getDefaultLocale() {
    return defaultLocale;
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the default locale.
   * </div>
   *
   * @param defaultLocale <div lang="ja"> デフォルトロケール</div>
   *                      <div lang="en"> default locale</div>
   */
  public void setDefaultLocale( Locale defaultLocale ) {
    this.defaultLocale = defaultLocale;
  }


  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを保持するロケールの一覧を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the list of Locale holding international Commodity Attribute DTO
   * </div>
   *
   * @return <div lang="ja"> ロケールの一覧</div>
   *         <div lang="en"> list of locale</div>
   */
  public Locale[] getLocales() {
    // The size is read before iterating, so the array length matches the key count exactly. An
    // empty map gives an empty array, not null.
    int  num    = this.internationals.size();
    Locale[] result = new Locale[num];
    // HashMap key order is unspecified. Callers must not rely on the order of the returned
    // locales.
    Iterator locales = this.internationals.keySet().iterator();

    for( int i = 0; i < num; i++ ) {
      Locale locale = (Locale)locales.next();
      result[i] = locale;
    }

    return result;
  }

  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを取得します。<br/>
   *   但し、取得できない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the international Commodity Attribute DTO.<br/>
   *   However, in case of being out of obtainable attribute, always return null.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 国際化対応商品属性DTO</div>
   *         <div lang="en"> correspond with international Commodity Attribute DTO</div>
   */
  public ItemAttributeInternational getItemAttributeInternational( Locale locale ) {
    // Returns null both when no entry exists and when null was stored for this locale. The two
    // cases are indistinguishable here.
    return (ItemAttributeInternational)this.internationals.get( locale );
  }

  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the international Commodity Attribute DTO.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   * @param data   <div lang="ja"> 国際化対応商品属性DTO</div>
   *               <div lang="en"> international Commodity Attribute DTO</div>
   */
  public void putInternational( Locale locale, ItemAttributeInternational data ) {
    // A second put with an equal locale overwrites the previous DTO. A null data value is stored
    // as is.
    this.internationals.put( locale, data );
  }

  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを削除します。<br/>
   *   但し、ロケールに合うDTOが無い場合は何もしません。
   * </div>
   *
   * <div lang="en">
   *   Delete the international Commodity Attribute DTO.<br/>
   *   However, in case of being out of obtainable DTO, do nothing.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   */
  public void removeInternational( Locale locale ) {
    // Removing a locale that is absent leaves the map unchanged and does not throw.
    this.internationals.remove( locale );
  }


  /**
   * <div lang="ja">
   *   商品コードを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity code.
   * </div>
   *
   * @return <div lang="ja"> 商品コード</div>
   *         <div lang="en"> commodity code</div>
   */
  public String getItemCode() {
    return itemCode;
  }

  /**
   * <div lang="ja">
   *   商品コードを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the commodity code.
   * </div>
   *
   * @param itemCode <div lang="ja"> 商品コード</div>
   *                 <div lang="en"> commodity code</div>
   */
  public void setItemCode( String itemCode ) {
    this.itemCode = itemCode;
  }


  /**
   * <div lang="ja">
   *   テンプレートコードを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the template code.
   * </div>
   *
   * @return <div lang="ja"> テンプレートコード</div>
   *         <div lang="en"> template code</div>
   */
  public String getTemplateCode() {
    return templateCode;
  }

  /**
   * <div lang="ja">
   *   テンプレートコードを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the template code.
   * </div>
   *
   * @param templateCode <div lang="ja"> テンプレートコード</div>
   *                     <div lang="en"> template code</div>
   */
  public void setTemplateCode( String templateCode ) {
    this.templateCode = templateCode;
  }


  /**
   * <div lang="ja">
   *   テンプレート明細コードを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the template detail code.
   * </div>
   *
   * @return <div lang="ja"> テンプレート明細コード</div>
   *         <div lang="en"> template detail code</div>
   */
  public String getTemplateDetailCode() {
    return templateDetailCode;
  }

  /**
   * <div lang="ja">
   *   テンプレート明細コードを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the template detail code.
   * </div>
   *
   * @param templateDetailCode <div lang="ja"> テンプレート明細コード</div>
   *                           <div lang="en"> template detail code</div>
   */
  public void setTemplateDetailCode( String templateDetailCode ) {
    this.templateDetailCode = templateDetailCode;
  }


  /**
   * <div lang="ja">
   *   数値を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the number.
   * </div>
   *
   * @return <div lang="ja"> 数値</div>
   *         <div lang="en"> number</div>
   */
  public double getNumberValue() {
    return numberValue;
  }

  /**
   * <div lang="ja">
   *   数値を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the number.
   * </div>
   *
   * @param numberValue <div lang="ja"> 数値</div>
   *                    <div lang="en"> number</div>
   */
  public void setNumberValue( double numberValue ) {
    this.numberValue = numberValue;
  }


  /**
   * <div lang="ja">
   *   デフォルトロケールの文字列を取得します。<br/>
   *   但し、国際化対応商品属性DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the default locale's letter string.<br/>
   *   However, in case of being out of the obtainable international Commodity Attribute DTO, always return null.
   * </div>
   *
   * @return <div lang="ja"> 文字列</div>
   *         <div lang="en"> letter string</div>
   */
  public String getStringValue() {
    // Uses the current default locale at call time, so setDefaultLocale changes which entry this
    // reads.
    return getStringValue( getDefaultLocale() );
  }

  /**
   * <div lang="ja">
   *   指定されたロケールの文字列を取得します。<br/>
   *   但し、国際化対応商品属性DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the letter string of specified locale.<br/>
   *   However, in case of being out of the obtainable international Commodity Attribute DTO, always return null.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 文字列</div>
   *         <div lang="en"> letter string</div>
   */
  public String getStringValue( Locale locale ) {
    // Exact-key lookup only. For example, Locale.JAPAN will not fall back to an entry stored under
    // Locale.JAPANESE.
    ItemAttributeInternational dtoI = getItemAttributeInternational( locale );
    if( dtoI != null ) return dtoI.getStringValue();
    else               return null;
  }
}
