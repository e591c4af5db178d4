package jp.co.eldeto.foundation.datastore.application.domain.item.catalogue;

import java.io.Serializable;

/**
 * <div lang="ja">
 *   カタログDTO
 * </div>
 *
 * <div lang="en">
 *   Catalogue DTO
 * </div>
 */
public class ItemCatalogue
    implements Serializable {

  /**
   * Stored as given. Nothing here ties it to an existing commodity.
   */
  private String itemCode;

  private String itemCatalogueCode;

  /**
   * Holds a media category number. Nothing here restricts which values it may take.
   */
  private int    mediaCls;

  private String media;

  private String notes;

  /**
   * A plain int with no range check. Defaults to 0 when it is never set.
   */
  private int    sortKey;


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
   *   カタログコードを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the Catalogue code.
   * </div>
   *
   * @return <div lang="ja"> カタログコード</div>
   *         <div lang="en"> catalogue code</div>
   */
  public String getItemCatalogueCode() {
    return itemCatalogueCode;
  }

  /**
   * <div lang="ja">
   *   カタログコードを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the catalogue code.
   * </div>
   *
   * @param itemCatalogueCode <div lang="ja"> カタログコード</div>
   *                          <div lang="en"> catalogue code</div>
   */
  public void setItemCatalogueCode( String itemCatalogueCode ){
    this.itemCatalogueCode = itemCatalogueCode;
  }


  /**
   * <div lang="ja">
   *   メディア区分を取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the media category.
   * </div>
   *
   * @return <div lang="ja"> メディア区分</div>
   *         <div lang="en"> media category</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemMediaCls
   */
  public int getMediaCls() {
    return mediaCls;
  }

  /**
   * <div lang="ja">
   *   メディア区分を設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the media category.
   * </div>
   *
   * @param mediaCls <div lang="ja"> メディア区分</div>
   *                 <div lang="en"> media category</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemMediaCls
   */
  public void setMediaCls( int mediaCls ) {
    // Any int is accepted. Whether the value is meaningful is left to whoever reads it.
    this.mediaCls = mediaCls;
  }


  /**
   * <div lang="ja">
   *   メディアを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the media.
   * </div>
   *
   * @return <div lang="ja"> メディア</div>
   *         <div lang="en"> media</div>
   */
  public String getMedia() {
    return media;
  }

  /**
   * <div lang="ja">
   *   メディアを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the media.
   * </div>
   *
   * @param media <div lang="ja"> メディア</div>
   *              <div lang="en"> media</div>
   *
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemMediaCls
   */
  public void setMedia( String media ) {
    // Stored independently of mediaCls. The two fields are never checked against each other here.
    this.media = media;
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
  public String getNotes() {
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
  public void setNotes( String notes ) {
    this.notes = notes;
  }


  /**
   * <div lang="ja">
   *   ソートキーを取得します。
   * </div>
   *
   * <div lang="en">
   *   Aquire the sort key.
   * </div>
   *
   * @return <div lang="ja"> ソートキー</div>
   *         <div lang="en"> sort key</div>
   */
  public int getSortKey() {
    return sortKey;
  }

  /**
   * <div lang="ja">
   *   ソートキーを設定します。
   * </div>
   *
   * <div lang="en">
   *   Set the sort key.
   * </div>
   *
   * @param sortKey <div lang="ja"> ソートキー</div>
   *                <div lang="en"> sort key</div>
   */
  public void setSortKey( int sortKey ) {
    this.sortKey = sortKey;
  }
}
