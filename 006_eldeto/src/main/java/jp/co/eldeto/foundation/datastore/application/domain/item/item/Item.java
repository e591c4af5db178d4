package jp.co.eldeto.foundation.datastore.application.domain.item.item;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * <div lang="ja">
 *   商品DTO
 * </div>
 *
 * <div lang="en">
 *   Commodity DTO
 * </div>
 */
public class Item
    implements Serializable {
  /** <div lang="ja"> 商品コード</div> */
  /** <div lang="en"> commodity code</div> */
  private String itemCode;
  /** <div lang="ja"> 機種コード</div> */
  /** <div lang="en"> model code</div> */
  private String productModelCode;
  /** <div lang="ja"> 備考</div> */
  /** <div lang="en"> remarks</div> */
  private String notes;


  /** <div lang="ja"> デフォルトロケール </div> */
  /** <div lang="en"> default locale </div> */
  private Locale defaultLocale = null;

  /** <div lang="ja"> デフォルト日付 </div> */
  /** <div lang="en"> default date </div> */
  private Date   defaultDate   = null;


  /** <div lang="ja"> 有効期間商品DTO群 </div> */
  /** <div lang="en"> effective term Commodity DTO groups </div> */
  private SortedMap terminables = new TreeMap();


  /**
   * <div lang="ja">
   *   デフォルトロケールをJVMのデフォルトロケールとして、<br/>
   *   デフォルト日付を現在時刻として商品DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Using default locale as JVM's one, <br/>
   *   Set current time as on time and commodity DTO.
   * </div>
   *
   * @see java.util.Locale#getDefault()
   */
  public Item() {
    // Delegates through Item(Locale), so the default date becomes the construction time.
    this(Locale.getDefault());
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールを指定して、デフォルト日付を現在時刻として商品DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Create a commodity DTO using the specified default locale and the current time as default date.
   * </div>
   *
   * @param locale <div lang="ja"> デフォルトロケール</div>
   *               <div lang="en"> default locale</div>
   */
  public Item( Locale locale ) {
    // Captures the current instant once. Later price and name lookups without a date keep using
    // this moment, not the time of the call.
    this(locale, Calendar.getInstance().getTime());
  }

  /**
   * <div lang="ja">
   *   デフォルト日付を指定して、デフォルトロケールをJVMのデフォルトロケールとして商品DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Create a commodity DTO using the specified default date and JVM's default locale.
   * </div>
   *
   * @see java.util.Locale#getDefault()
   *
   * @param date <div lang="ja"> デフォルト日付</div>
   *             <div lang="en"> default date</div>
   */
  public Item( Date date ) {
    // The JVM default locale is read once, when this constructor runs.
    this(Locale.getDefault(), date);
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールとデフォルト日付を指定して商品DTOのインスタンスを作成します。
   * </div>
   *
   * <div lang="en">
   *   Create a commodity DTO using the specified default locale and default date.
   * </div>
   *
   * @param locale <div lang="ja"> デフォルトロケール</div>
   *               <div lang="en"> default locale</div>
   * @param date   <div lang="ja"> デフォルト日付</div>
   *               <div lang="en"> default date</div>
   */
  public Item( Locale locale, Date date ) {
    // The locale is set before the date. Both go through the setters, and a null date is accepted.
    setDefaultLocale( locale );
    setDefaultDate( date );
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
   *   デフォルト日付を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the default date.
   * </div>
   *
   * @return <div lang="ja"> デフォルト日付</div>
   *         <div lang="en"> default date</div>
   */
  public Date getDefaultDate() {
    return defaultDate;
  }

  /**
   * <div lang="ja">
   *   デフォルト日付を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the default date.
   * </div>
   *
   * @param defaultDate <div lang="ja"> デフォルト日付</div>
   *                    <div lang="en"> default date</div>
   */
  public void setDefaultDate( Date defaultDate ) {
    // The Date reference is stored as given, so mutating it afterwards changes which term the
    // default lookups hit.
    this.defaultDate = defaultDate;
  }


  /**
   * <div lang="ja">
   *   有効期間商品DTOを保持する期間群を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the term groups holding effective term the Commodity DTO.
   * </div>
   *
   * @return <div lang="ja"> 期間群</div>
   *         <div lang="en"> term groups</div>
   */
  public Term[] getTerms() {
    // TreeMap keys come back in ascending Term order, so the array is sorted by Term's own
    // ordering. An empty map gives an empty array.
    int num = this.terminables.size();
    Term[] result = new Term[num];
    Iterator terms = this.terminables.keySet().iterator();

    for( int i = 0; i < num; i++ ) {
      Term term = (Term)terms.next();
      result[i] = term;
    }

    return result;
  }

  /**
   * <div lang="ja">
   *   有効期間商品DTOを取得します。<br/>
   *   但し、有効期間に合うDTOが無い場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the effective term Commodity DTO.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param term <div lang="ja"> 有効期間</div>
   *             <div lang="en"> effective term</div>
   *
   * @return <div lang="ja"> 有効期間商品DTO</div>
   *         <div lang="en"> effective term Commodity DTO</div>
   */
  public ItemTerminable getItemTerminable( Term term ) {
    // Lookup relies on Term's compareTo, or on the TreeMap comparator. A term is found if it
    // compares equal, even if it is a different object.
    try{
      return (ItemTerminable)this.terminables.get( term );
    }
    catch( IllegalArgumentException e ){
      return null;
    }
  }

  /**
   * <div lang="ja">
   *   有効期間商品DTOを取得します。<br/>
   *   但し、対象日付が期間に含まれるDTOが無い場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the effective term Commodity DTO.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param date <div lang="ja"> 対象日付</div>
   *             <div lang="en"> interested date</div>
   *
   * @return <div lang="ja"> 有効期間商品DTO</div>
   *         <div lang="en"> effective term Commodity DTO</div>
   */
  public ItemTerminable getItemTerminable( Date date ) {
    // Walks the terms in ascending order and returns the first one that contains the date. If
    // terms overlap, the earliest-ordered term wins.
    Iterator terminableKeys = this.terminables.keySet().iterator();
    while( terminableKeys.hasNext() ){
      Term term = (Term)terminableKeys.next();
      // containsDate decides whether the date falls inside the term, including whether the
      // boundaries count. Whatever it does with a null date applies to the default-date overloads.
      if( term.containsDate( date ) )
        return (ItemTerminable)this.terminables.get( term );
    }
    // Also reached when the map is empty.
    return null;
  }

  /**
   * <div lang="ja">
   *   有効期間商品DTOを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the effective term Commodity DTO.
   * </div>
   *
   * @param term <div lang="ja"> 有効期間</div>
   *             <div lang="en"> effective term</div>
   * @param data <div lang="ja"> 有効期間商品DTO</div>
   *             <div lang="en"> effective term Commodity DTO</div>
   */
  public void putItemTerminable( Term term, ItemTerminable data ) {
    // A term that compares equal to an existing key replaces that key's DTO. Terms must be
    // mutually comparable for TreeMap to accept them.
    this.terminables.put( term, data );
  }

  /**
   * <div lang="ja">
   *   有効期間商品DTOを削除します。<br/>
   *   但し、有効期間に合うDTOが無い場合は何もしません。
   * </div>
   *
   * <div lang="en">
   *   Delete the effective term Commodity DTO.<br/>
   *   However, in case of being out of obtainable DTO, do nothing.
   * </div>
   *
   * @param term <div lang="ja"> 有効期間</div>
   *             <div lang="en"> effective term</div>
   */
  public void removeItemTerminable( Term term ) {
    // A term that is not present is ignored.
    this.terminables.remove( term );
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
  public String getItemCode(){
    return this.itemCode;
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
  public void setItemCode( String itemCode ){
    this.itemCode = itemCode;
  }


  /**
   * <div lang="ja">
   *   機種コードを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the model code.
   * </div>
   *
   * @return <div lang="ja"> 機種コード</div>
   *         <div lang="en"> model code</div>
   */
  public String getProductModelCode(){
    return productModelCode;
  }

  /**
   * <div lang="ja">
   *   機種コードを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the model code.
   * </div>
   *
   * @param modelCode <div lang="ja"> 機種コード</div>
   *                  <div lang="en"> model code</div>
   */
  public void setProductModelCode( String modelCode ){
    this.productModelCode = modelCode;
  }


  /**
   * <div lang="ja">
   *   備考を返します。
   * </div>
   *
   * <div lang="en">
   *   A column to remarks withdrawal.
   * </div>
   *
   * @return <div lang="ja"> 備考</div>
   *         <div lang="en"> remarks</div>
   */
  public String getNotes(){
    return notes;
  }

  /**
   * <div lang="ja">
   *   備考を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set to a remarks column.
   * </div>
   *
   * @param notes <div lang="ja"> 備考</div>
   *              <div lang="en"> remarks</div>
   */
  public void setNotes(String notes){
    this.notes = notes;
  }


  /**
   * <div lang="ja">
   *   デフォルト日付で販売単価を取得します。<br>
   *   但し、有効期間商品DTOが存在しない場合は数値の0を返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the sales unit price in default date.<br>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return numeric 0.
   * </div>
   *
   * @return <div lang="ja"> 販売単価</div>
   *         <div lang="en"> sales unit price</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable#getSalesUnitPrice()
   */
  public double getSalesUnitPrice() {
    // Resolved with the default date current at call time.
    return getSalesUnitPrice( getDefaultDate() );
  }

  /**
   * <div lang="ja">
   *   指定された日付の販売単価を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合は数値の0を返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the sales unit price of specified date.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return numeric 0.
   * </div>
   *
   * @param date <div lang="ja"> 日付</div>
   *             <div lang="en"> date</div>
   *
   * @return <div lang="ja"> 販売単価</div>
   *         <div lang="en"> sales unit price</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable#getSalesUnitPrice()
   */
  public double getSalesUnitPrice( Date date ) {
    ItemTerminable dtoT = getItemTerminable( date );
    // A missing term yields 0. A stored price of 0 gives the same result, so callers cannot tell
    // the two apart.
    if( dtoT != null )  return dtoT.getSalesUnitPrice();
    else                return 0;
  }

  /**
   * <div lang="ja">
   *   デフォルト日付で仕入単価を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合は数値の0を返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the purchase unit price in default date.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return numeric 0.
   * </div>
   *
   * @return <div lang="ja"> 仕入単価</div>
   *         <div lang="en"> purchase unit price</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable#getPurchaseUnitPrice()
   */
  public double getPurchaseUnitPrice() {
    return getPurchaseUnitPrice( getDefaultDate() );
  }

  /**
   * <div lang="ja">
   *   指定された日付の仕入単価を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合は数値の0を返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the purchase unit price of specified date.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return numeric 0.
   * </div>
   *
   * @param date <div lang="ja"> 日付</div>
   *             <div lang="en"> date</div>
   *
   * @return <div lang="ja"> 仕入単価</div>
   *         <div lang="en"> purchase unit price</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable#getPurchaseUnitPrice()
   */
  public double getPurchaseUnitPrice( Date date ) {
    ItemTerminable dtoT = getItemTerminable( date );
    // Same rule as the sales price: 0 means either no term covers the date or the stored price is
    // 0.
    if( dtoT != null )  return dtoT.getPurchaseUnitPrice();
    else                return 0;
  }

  /**
   * <div lang="ja">
   *   デフォルト日付、デフォルトロケールで商品名を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity name in default date, default locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @return <div lang="ja"> 商品名</div>
   *         <div lang="en"> commodity name</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemName()
   */
  public String getItemName() {
    return getItemName( getDefaultDate(), getDefaultLocale() );
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールで商品名を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity name in  default locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param date <div lang="ja"> 日付</div>
   *             <div lang="en"> date</div>
   *
   * @return <div lang="ja"> 商品名</div>
   *         <div lang="en"> commodity name</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemName()
   */
  public String getItemName( Date date ) {
    return getItemName( date, getDefaultLocale() );
  }

  /**
   * <div lang="ja">
   *   デフォルト日付で商品名を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity name in default date.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 商品名</div>
   *         <div lang="en"> commodity name</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemName()
   */
  public String getItemName( Locale locale ) {
    return getItemName( getDefaultDate(), locale );
  }

  /**
   * <div lang="ja">
   *   指定された日付、ロケールで商品名を取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity name of specified date, locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param date   <div lang="ja"> 日付</div>
   *               <div lang="en"> date</div>
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 商品名</div>
   *         <div lang="en"> commodity name</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemName()
   */
  public String getItemName( Date date, Locale locale ) {
    // Resolves the term first and then the locale. Null comes back if either level is missing, or
    // if the stored name itself is null.
    ItemTerminable dtoT = getItemTerminable( date );
    if( dtoT != null ) {
      // Exact locale match within the term, with no fallback to another locale.
      ItemTerminableInternational dtoTI = dtoT.getItemTerminableInternational( locale );
      if( dtoTI != null ) {
        return dtoTI.getItemName();
      }
    }
    return null;
  }

  /**
   * <div lang="ja">
   *   デフォルト日付、デフォルトロケールで商品キャプションを取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity caption in default date, default locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @return <div lang="ja"> 商品キャプション</div>
   *         <div lang="en"> commodity caption</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemCaption()
   */
  public String getItemCaption() {
    return getItemCaption( getDefaultDate(), getDefaultLocale() );
  }

  /**
   * <div lang="ja">
   *   デフォルトロケールで商品キャプションを取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity caption in  default locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param date <div lang="ja"> 日付</div>
   *             <div lang="en"> date</div>
   *
   * @return <div lang="ja"> 商品キャプション</div>
   *         <div lang="en"> commodity caption</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemCaption()
   */
  public String getItemCaption( Date date ) {
    return getItemCaption( date, getDefaultLocale() );
  }

  /**
   * <div lang="ja">
   *   デフォルト日付で商品キャプションを取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity caption in default date.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 商品キャプション</div>
   *         <div lang="en"> commodity caption</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemCaption()
   */
  public String getItemCaption( Locale locale ) {
    return getItemCaption( getDefaultDate(), locale );
  }

  /**
   * <div lang="ja">
   *   指定された日付、ロケールで商品キャプションを取得します。<br/>
   *   但し、有効期間商品DTOが存在しない場合はnullを返します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the commodity caption of specified date, locale.<br/>
   *   However, in case of being out of obtainable effective term Commodity DTO, always return null.
   * </div>
   *
   * @param date   <div lang="ja"> 日付</div>
   *               <div lang="en"> date</div>
   * @param locale <div lang="ja"> ロケール</div>
   *               <div lang="en"> locale</div>
   *
   * @return <div lang="ja"> 商品キャプション</div>
   *         <div lang="en"> commodity caption</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational#getItemCaption()
   */
  public String getItemCaption( Date date, Locale locale ) {
    // Same two-level lookup as getItemName, returning the caption instead.
    ItemTerminable dtoT = getItemTerminable( date );
    if( dtoT != null ) {
      ItemTerminableInternational dtoTI = dtoT.getItemTerminableInternational( locale );
      if( dtoTI != null )  return dtoTI.getItemCaption();
    }
    return null;
  }
}
