package jp.co.eldeto.foundation.datastore.application.domain.item.item;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * <div lang="ja">
 *   有効期間商品DTO
 * </div>
 *
 * <div lang="en">
 *   Effective term Commodity DTO
 * </div>
 */
public class ItemTerminable
    implements Serializable {

  /**
   * Holds one ItemTerminableInternational per Locale for this term. A put with the same locale
   * overwrites.
   */
  private Map terminableInternationals = new HashMap();


  /**
   * A primitive that is 0.0 until set. Item uses 0 for "no term" as well.
   */
  private double salesUnitPrice;

  private double purchaseUnitPrice;


  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを保持するロケール群を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the locale group holding international Commodity Attribute DTO.
   * </div>
   *
   * @return <div lang="ja"> ロケール群</div>
   *         <div lang="en"> locale group</div>
   */
  public Locale[] getLocales() {
    // An empty map gives an empty array, and the locale order follows HashMap, so it is
    // unspecified.
    int  num    = this.terminableInternationals.size();
    Locale[] result = new Locale[num];
    Iterator locales = this.terminableInternationals.keySet().iterator();

    for( int i = 0; i < num; i++ ) {
      Locale locale = (Locale)locales.next();
      result[i] = locale;
    }

    return result;
  }

  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを取得します。<br/>
   *   また、DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the international Commodity Attribute DTO.<br/>
   *   Moreover, in case of being out of obtainable DTO, always return null.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 国際化対応商品属性DTO</div>
   *         <div lang="en"> corespond with international Commodity Attribute DTO</div>
   */
  public ItemTerminableInternational getItemTerminableInternational( Locale locale ) {
    // Null when no DTO is stored for this locale.
    return (ItemTerminableInternational)this.terminableInternationals.get( locale );
  }

  /**
   * <div lang="ja">
   *   国際化対応商品属性DTOを設定します。<br/>
   *   設定するDTOが同ロケールのDTOと重なる場合は上書きします。
   * </div>
   *
   * <div lang="en">
   *   Set the international Commodity Attribute DTO.<br/>
   *   Moreover, in case of setting DTO duplicates an existing DTO, overwrite it.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   * @param data   <div lang="ja"> 国際化対応商品属性DTO</div>
   *               <div lang="en"> international Commodity Attribute DTO</div>
   */
  public void putItemTerminableInternational( Locale locale, ItemTerminableInternational data ) {
    this.terminableInternationals.put( locale, data );
  }


  /**
   * <div lang="ja">
   *   販売単価を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the sales unit price.
   * </div>
   *
   * @return <div lang="ja"> 販売単価</div>
   *         <div lang="en"> sales unit price</div>
   */
  public double getSalesUnitPrice() {
    return salesUnitPrice;
  }

  /**
   * <div lang="ja">
   *   販売単価を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the sales unit price.
   * </div>
   *
   * @param price <div lang="ja"> 販売単価</div>
   *              <div lang="en"> sales unit price</div>
   */
  public void setSalesUnitPrice( double price ) {
    this.salesUnitPrice = price;
  }


  /**
   * <div lang="ja">
   *   仕入単価を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the purchase unit price.
   * </div>
   *
   * @return <div lang="ja"> 仕入単価</div>
   *         <div lang="en"> purchase unit price</div>
   */
  public double getPurchaseUnitPrice() {
    return purchaseUnitPrice;
  }

  /**
   * <div lang="ja">
   *   仕入単価を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the purchase unit price.
   * </div>
   *
   * @param price <div lang="ja"> 仕入単価</div>
   *              <div lang="en"> purchase unit price</div>
   */
  public void setPurchaseUnitPrice( double price ) {
    this.purchaseUnitPrice = price;
  }
}
