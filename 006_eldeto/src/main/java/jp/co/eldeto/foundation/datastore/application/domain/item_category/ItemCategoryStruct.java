package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;

/**
 * <div lang="ja">
 *   商品分類種別構造
 * </div>
 *
 * <div lang="en">
 *   Category type structure
 * </div>
 * 
 * @see ItemCategoryManager#getCategoryStruct
 */
public interface ItemCategoryStruct {

  /**
   * <div lang="ja">
   *   商品分類種別を取得します。
   * </div>
   *
   * <div lang="en">
   *   Get the category type.
   * </div>
   *
   * @return <div lang="ja"> 商品分類種別 </div>
   *         <div lang="en"> category type </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public ItemCategory getItemCateogry();

  /**
   * <div lang="ja">
   *   商品分類種別配下の商品分類種別構造を取得します。＜ソートキー　降順＞
   * </div>
   * <div lang="en">
   *   Get the category type structure under the category type. <Sort key descending>
   * </div>
   * 
   * @return <div lang="ja"> 商品分類種別構造配列 </div>
   *         <div lang="en"> category typestructure array </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct
   */
   public ItemCategoryStruct[] getChildren();

}
