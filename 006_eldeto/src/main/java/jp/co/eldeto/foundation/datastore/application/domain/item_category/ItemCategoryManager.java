package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * <div lang="ja">
 *   商品分類 マネージャ
 * </div>
 *
 * <div lang="en">
 *   Product classification manager
 * </div>
 */
public abstract class ItemCategoryManager {

  /**
   * <div lang="ja">
   *   商品分類 マネージャ供給メソッド.<br>
   *   指定されたユーザ、グループで初期化したマネージャを供給します。
   * </div>
   * 
   * <div lang="en">
   *   Item category manager supply method.<br>
   *   Supply a manager initialized with the specified user and group.
   * </div>
   * 
   * @param user <div lang="ja"> ユーザ </div>
   *             <div lang="en"> user </div>
   * @param group <div lang="ja"> グループ </div>
   *              <div lang="en"> group </div>
   * 
   * @return <div lang="ja"> 商品分類 マネージャ </div>
   *         <div lang="en"> item category manager </div>
   * 
   * @throws ManagerException <div lang="ja"> マネージャ例外 </div>
   *                          <div lang="en"> manager exception </div>
   * 
   * @see jp.co.eldeto.system.datastore.application.domain.ManagerFactory
   * @see jp.co.eldeto.foundation.datastore.exception.ManagerException
   */
  public static ItemCategoryManager getItemCategoryManager(String user, String group)
                                                             throws ManagerException {
    // A new factory on each call. Every call returns a separately initialized manager.
    ManagerFactory factory = new ManagerFactory();

    ItemCategoryManager manager = factory.createItemCategoryManager();
    // init must run before the manager is returned, because every CRUD method relies on the user
    // and group set here.
    manager.init(user, group);

    return manager;
  }

  /**
   * Implementations receive the user and group exactly as passed to getItemCategoryManager.
   */
  protected abstract void init(String user, String group) throws ManagerException;


  // CRUD

  /**
   * <div lang="en">
   *   Creates an item category.<br />
   *   <li> Information for the item to associate is also added when adding the item category.</li>
   *   <li> When an subordinate item category adds it, it must create the parent item category in advance.</li>
   *   <li> When adding a commodity category in order to associate a separate commodity category,<br />
   *        It is necessary to associate the commodity category with the commodity.</li>
   *   <li> For the commodity category that is associated with a commodity, the commodity category cannot be deleted.</li>
   *   <li> It is necessary to delete the associated commodity in advance in order to delete this.</li>
   *   <li> Overwritten if the item category of the same name exists (updated to a combined state).</li>
   * </div>
   * 
   * @param category <div lang="ja"> 商品分類種別 </div>
   *                 <div lang="en"> item category type </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品分類種別番号が不正のとき MS03021E </li>
   *   <li> 商品分類コードが不正のとき MS03022E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br>
   *   <li> When the item type is illegal, MS03021E can be obtained</li>
   *   <li> When the item category code is illegal, MS03022E can be obtained</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract void addCategory(
      ItemCategory category
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類種別を更新します。<br>
   *   更新の対象となるものは以下の通りです。
   *
   *   <li> 商品分類種別に属する商品分類のソートキー</li>
   *   <li> 商品分類に属する国際対応商品分類の商品分類名</li>
   *   <li> 更新する商品分類がない場合は何もしません。</li>
   * </div>
   * 
   * @param category <div lang="ja"> 商品分類種別 </div>
   *                 <div lang="en"> item category type</div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品分類種別コードが不正のとき MS03021E </li>
   *   <li> 商品分類コードが不正のとき MS03022E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br />
   *   <li> When the category type code is illegal MS03021E</li>
   *   <li> When the category code is illegal MS03022E</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract void updateCategory(
      ItemCategory category
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類(商品分類種別)を削除します。<br>
   *   指定された商品分類(商品分類種別)に付随する、商品分類(国際対応商品分類, 商品分類 商品(商品付随情報)の関連を含めて全て削除されます。<br>
   *   削除する商品分類がない場合は何もしません。
   * </div>
   * 
   * @param category <div lang="ja"> 商品分類種別 </div>
   *                 <div lang="en"> item category type</div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品分類種別コードが不正のとき MS03021E </li>
   *   <li> 商品分類コードが不正のとき MS03022E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br />
   *   <li> When the category type code is illegal MS03021E</li>
   *   <li> When the category code is illegal MS03022E</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract void deleteCategory(
      ItemCategory category
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類に商品を付随させます。
   * </div>
   * <div lang="en">
   *   Attach a commodity to a commodity category.
   * </div>
   * 
   * @param attach <div lang="ja"> 商品</div>
   *               <div lang="en"> commodity information </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品が不正の場合 MS01002E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br />
   *   <li> MS01002E when the item is illegal</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach
   */
  public abstract void setItem(
      ItemAttach attach
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類に付随させる商品を解除します。
   * </div>
   * <div lang="en">
   *   Cancel the commodity associated with the commodity category.
   * </div>
   * 
   * @param attach <div lang="ja"> 商品 </div>
   *               <div lang="en"> commodity information </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品が不正の場合 MS00212E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br />
   *   <li> MS00212E for illegal items</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach
   */
  public abstract void removeItem(
      ItemAttach attach
  ) throws ManagerException;

  // 各メソッド

  /**
   * <div lang="en">
   *   Acquires all the registered item category types.<br />
   *   If the item category type is not set in all the item categories, Null is returned.
   * </div>
   * <div lang="ja">
   *   登録されている商品分類種別をすべて取得します。
   *   商品分類が1つも設定されていない場合は、nullが返ります。
   * </div>
   * 
   * @return <div lang="ja"> 商品分類種別一覧 </div>
   *         <div lang="en"> item category type list </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br />
   *   <li> 商品分類種別が不正のとき MS03021E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br />
   *   <li> When the item category type is illegal MS03021E</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract ItemCategory[] getCategoryTypes()
                                     throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類を構成要素とした木構造を取得します。<br>
   *   子カテゴリ・同階層のカテゴリソート条件はソートキーの降順です。<br>
   *   ルート要素には商品分類種別が設定されます。<br>
   *   商品分類が1つも設定されていない場合は、nullが返ります。<br>
   *   商品分類種別コードがnullの場合はnullが返ります。<br>
   * </div>
   * 
   * @param typeCode <div lang="ja"> 商品分類種別コード</div>
   *                 <div lang="en"> item category type code</div>
   * 
   * @return <div lang="ja"> 商品分類を構成要素とした木構造</div>
   *         <div lang="en"> tree structure composed of commodity classifications</div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   サービス例外
   *   <li> 商品分類種別コードが不正のとき、MS03021E </li>
   * </div>
   * <div lang="en">
   *   ServiceException
   *   <li> MS03021E when the item category type code is illegal</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract ItemCategoryStruct getCategoryStruct(
      String typeCode
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   商品分類種別コードと商品分類コードより商品分類種別を取得します。
   *   指定された商品分類種別コードと商品分類コードをもつ商品分類種別を返します。<br />
   *   指定の商品分類種別コードと商品分類コードをもつ商品分類種別が存在しない場合はnullが返ります。
   *   商品分類種別コードもしくは商品分類コードがnullの場合はMS09080Eのメッセージのついた例外を発生させます。
   * </div>
   * <div lang="en">
   *   Acquire the category type from the category type code and the commodity classification code.<br>
   *   Return a category type code with the specified category type code and category type code.<br />
   *   If there is no category type with the specified category type code and the commodity category code, null is returned.
   *   When the classification code or category code is null, raise the exception with the MS09080E message.
   * </div>
   * 
   * @param typeCode <div lang="ja"> 商品分類種別コード </div>
   *                 <div lang="en"> item category type code </div>
   * @param categoryCode <div lang="ja"> 商品分類コード </div>
   *                     <div lang="en"> item category code </div>
   * 
   * @return <div lang="ja"> 商品分類種別 </div>
   *         <div lang="en"> item category type code </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   マネージャ例外<br>
   *   <li> 商品分類種別コードが不正の場合 MS03021E </li>
   *   <li> 商品分類コードが不正の場合 MS03022E </li>
   * </div>
   * <div lang="en">
   *   Manager exception <br>
   *   <li> MS03021E when the classification type code is illegal</li>
   *   <li> MS03022E when the classification code is illegal</li>
   * </div> 
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory
   */
  public abstract ItemCategory getCategory(
      String typeCode,
      String categoryCode
  ) throws ManagerException;

  /**
   * <div lang="en">
   *   Specify the item category type code and the item category code and acquire all the items linked to the item category.<br />
   *   Return the commodity information array for the designated category type code and category code.<br />
   *   Return null when the item category type code and the item category code are not matched.<br />
   *   Return null when there no items associated to the item category.<br />
   *   Raise the MS09080E exception when the item category type code or item category code is null. 
   * </div>
   * 
   * <div lang="ja">
   *   商品分類種別コード、商品分類コードを指定し、その商品分類に紐付く商品をすべて取得します。<br />
   *   指定された商品分類種別コードと商品分類コードに対する商品情報配列を返します。<br />
   *   商品分類種別コード、商品分類コードが一致しない場合、nullを返します。<br />
   *   商品分類に紐付く商品がない場合、nullを返します。<br />
   *   商品分類種別コード、もしくは商品分類コードがnullの場合、メッセージMS09080Eを持つ例外を発生させます。
   * </div>
   * 
   * @param typeCode <div lang="ja"> 商品分類種別コード</div>
   *                 <div lang="en"> item category type code</div>
   * @param categoryCode <div lang="ja"> 商品分類コード</div>
   *                     <div lang="en"> item category code</div>
   * 
   * @return <div lang="ja"> 商品情報 配列</div>
   *         <div lang="en"> item information array </div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   サービス例外<br>
   *   <li> 商品分類種別コードが不正の場合 MS03021E </li>
   *   <li> 商品分類コードが不正の場合 MS03022E </li>
   * </div>
   * 
   * <div lang="en">
   *   ServiceException <br />
   *   <li> When the item category type code is illegal MS03021E</li>
   *   <li> When the item category code is illegal MS03022E</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.Item
   */
  public abstract Item[] getCategorizedItems(
      String typeCode,
      String categoryCode
  ) throws ManagerException;

  /**
   * <div lang="en">
   *   Get all the items associated with the item category specified by the item category type code and item category code and all as children of
   *   the item category.<br />
   *   Return null when the item category type code and the item category code are not matched.
   *   Return null when there no items associated to the item category.<br />
   *   Raise the MS09080E exception when the item category type code or item category code is null.<br />
   *   Include the items that are associated with this category if this item category has child item categories in the item list.<br />
   *   Return the products does not mean that the correspondence with only this category.
   * </div>
   * <div lang="ja">
   *   商品分類種別コード、商品分類コードを指定し、その商品分類もしくはその子の商品分類に紐付く商品をすべて取得します。<br/>
   *   配列となっていますがItemオブジェクトに重複のデータはありません。<br />
   *   指定された商品分類種別コードと商品分類コードに対する商品情報配列を返します。<br />
   *   商品分類種別コード、商品分類コードが一致しない場合、nullを返します。<br />
   *   商品分類に紐付く商品がない場合、nullを返します。<br />
   *   商品分類種別コード、もしくは商品分類コードがnullの場合、メッセージMS09080Eを持つ例外を発生させます。<br />
   *   この商品分類に対して子の商品分類があれば商品一覧にその商品分類に紐づく商品群も含まれます。
   *   この商品分類のみの対応を意味する商品は返しません。
   * </div>
   * 
   * @param typeCode <div lang="ja"> 商品分類種別コード</div>
   *                 <div lang="en"> item category type code</div>
   * @param categoryCode <div lang="ja"> 商品分類コード</div>
   *                     <div lang="en"> item category code</div>
   * 
   * @return <div lang="ja"> 商品情報 配列</div>
   *         <div lang="en"> item information array</div>
   * 
   * @throws ManagerException 
   * <div lang="ja">
   *   サービス例外<br />
   *   <li> 商品分類種別コードが不正の場合 MS03021E </li>
   *   <li> 商品分類コードが不正の場合 MS03022E </li>
   * </div>
   * <div lang="en">
   *   ServiceException <br>
   *   <li> When the item category type code is illegal MS03021E</li>
   *   <li> When the item category code is illegal MS03022E</li>
   * </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.Item
   */
  public abstract Item[] getAllCategorizedItems(
      String typeCode,
      String categoryCode
  ) throws ManagerException;

  /**
   * <div lang="ja">
   *   指定された商品分類が末端の商品分類かを検査します。<br>
   *   切断されたパス、存在しないパスの場合でも、すべて末端と判定します。<br/>
   * </div>
   * 
   * <div lang="en">
   *   Inspect whether the specified item category is the end category.<br>
   *   If there is a paths that are missing and if it is disconnected, it is determined as the end category. 
   *
   * </div>
   * @param typeCode <div lang="ja"> 商品分類種別コード</div>
   *                 <div lang="en"> item category type code</div>
   * @param categoryCode <div lang="ja"> 商品分類コード</div>
   *                     <div lang="en"> item category code</div>
   * 
   * @return <div lang="ja"> 末端の商品分類か </div>
   *         <div lang="en"> Is it an end category?</div>
   * 
   * @throws ManagerException <div lang="ja"> マネージャ例外 </div>
   *                          <div lang="en"> ManagerException </div>
   * 
   * @see jp.co.eldeto.foundation.datastore.exception.ManagerException
   */
  public abstract boolean isEndCategory(
      String typeCode,
      String categoryCode
  ) throws ManagerException;

}
