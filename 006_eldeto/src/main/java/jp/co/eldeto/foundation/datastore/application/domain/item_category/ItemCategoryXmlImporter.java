/*
 * Imports one item-category element, and recursively every item-category nested under its
 * sub-item-category, through ItemCategoryManager. doImport builds the ItemCategory from the
 * element and adds it. It then imports each child with a new importer whose parent code is this
 * category's code, and finally attaches the listed item codes. So each category is added before
 * its children and before its attachments. A missing category code, an empty i18n list, or an
 * empty sub-item-category or item-attach wrapper raises an ImportException.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemCategoryXmlImporter {

  private XmlNode node = null;
  private ItemCategoryManager manager = null;
  private String categoryTypeCode;
  /**
   * Null marks the root category of a type; otherwise it holds the code of the enclosing category.
   */
  private String parentCategoryCode;
  /**
   * One reader serves every i18n element of this category and is re-initialised for each element.
   */
  private ItemCategoryI18nXmlReader i18nReader
                      = new ItemCategoryI18nXmlReader();

  /**
   * 初期化
   */
  void init(
      XmlNode categoryNode
    , ItemCategoryManager manager
    , String categoryTypeCode
    , String parentCategoryCode
  ) {
    this.node = categoryNode;
    this.manager = manager;
    this.categoryTypeCode = categoryTypeCode;
    this.parentCategoryCode = parentCategoryCode;
  }

  /**
   * インポート処理を行う
   *
   * @throws ManagerException
   *             マネージャー例外
   * @throws ImportException
   *             インポート例外
   * @throws IOException
   */
  void doImport() throws ManagerException, ImportException, IOException {
    // 商品分類種別DTOを取得
    ItemCategory category = getItemCategory();

    // 商品分類種別の追加
    insert(category);

    // 子商品分類の追加
    addSubItemCategory(category.getItemCategoryCode());

    // 商品情報を付随させる
    addItemAttach(category.getItemCategoryCode());
  }

  /**
   * 商品分類DTOを取得
   *
   * @return 商品分類DTO
   * @throws IOException
   * @throws ImportException
   */
  private ItemCategory getItemCategory() throws IOException, ImportException {
    // All validation in getItemCategory runs before insert, so a missing code or i18n element
    // stops this category before any of it reaches the manager.
    ItemCategory category = new ItemCategory();

    // 商品分類種別コードを設定
    category.setItemCategoryTypeCode(categoryTypeCode);
  
    // 商品分類種別か商品分類かで分岐
    if( parentCategoryCode != null ){
      // 商品分類コードを設定
      category.setItemCategoryCode(getCategoryCode());

    }
    else{
      // 商品分類種別コードをそのまま商品分類コードとみなす
      category.setItemCategoryCode(categoryTypeCode);
    }

    // ソートキーを設定
    category.setSortKey(getSortKey());

    // 備考を設定
    category.setNotes(getNotes());

    // 親商品分類コードを設定
    category.setParentItemCategoryCode(parentCategoryCode);

    // 分類名の取得
    addItemCategoryInternational(category);

    // Example: for type T the root gets code T and parent null, and a nested element with
    // item-category-code A gets code A and parent T.
    return category;
  }

  /**
   * 国際対応商品分類のDTOを商品分類DTOに追加
   *
   * @param category
   *              商品分類DTO
   */
  private void addItemCategoryInternational(ItemCategory category)
      throws ImportException {
    // select returns every i18n child, and checkI18nNodeSize then requires at least one.
    XmlNode[] i18nNodes = node.select(
                ItemCategoryImporterConst.ITEM_CATEGORY_I18N
              );

    // チェック
    checkI18nNodeSize(i18nNodes);

    for( int i = 0; i < i18nNodes.length; i++ ){
      // init must come before both getters, because each one reads the node set here.
      i18nReader.init(i18nNodes[i]);
      category.putInternational( i18nReader.getLocale()
                               , i18nReader.getItemCategoryInternational() );
    }
  }

  /**
   * 商品分類コードを取得
   *
   * @return 商品分類コード
   * @throws IOException
   * @throws ImportException
   */
  private String getCategoryCode() throws IOException, ImportException {
    // Only reached for non-root categories, since the root takes the type code instead.
    String categoryCode = ImportXmlUtil.getIdentifierCode(node
                          , ItemCategoryImporterConst.CATEGORY_CODE );

    // チェック
    checkNull(categoryCode);

    return categoryCode;
  }

  /**
   * 備考を取得
   *
   * @return 備考
   * @throws IOException
   */
  private String getNotes() throws IOException {
    return node.getString(ItemCategoryImporterConst.NOTES);
  }

  /**
   * ソートキーを取得
   *
   * @return ソートキー
   * @throws IOException
   */
  private int getSortKey() throws IOException {
    // getCategoryStruct orders sibling categories by this value, highest first.
    return node.getInteger(ItemCategoryImporterConst.SORT_KEY);
  }

  /**
   * チェックNULL
   *
   * @param categoryCode
   *            チェック対象の商品分類コード
   * @throws ImportException
   */
  private void checkNull(String categoryCode) throws ImportException {
    if( categoryCode == null ){
      throw ItemCategoryImporterErrorUtil.getException(
          "item_category.item_category_code.neccesary"
         );
    }
  }

  /**
   * チェックi18nノードサイズ
   *
   * @param i18nNodes
   *            i18nノード群
   * @throws ImportException
   */
  private void checkI18nNodeSize(XmlNode[] i18nNodes) throws ImportException {
    if( i18nNodes.length == 0 ){
      throw ItemCategoryImporterErrorUtil.getException(
            "item_category.i18n.neccesary"
         );
    }
  }

  /**
   * チェック分類ノードサイズ
   *
   * @param categoryNodes
   *            商品分類ノード
   * @throws ImportException
   */
  private void checkCategoryNodeSize(XmlNode[] categoryNodes)
      throws ImportException {
    // Reached only when a sub-item-category element exists, so a missing wrapper is allowed but an
    // empty one is an error.
    if( categoryNodes.length == 0 ){
      throw ItemCategoryImporterErrorUtil.getException(
              "sub_item_category.item_category.neccesary"
           );
    }
  }

  /**
   * チェック商品コードノードサイズ
   *
   * @param itemCodeNodes
   *            商品コードノード
   * @throws ImportException
   */
  private void checkItemCodeNodeSize(XmlNode[] itemCodeNodes)
      throws ImportException {
    // The same rule applies to item-attach: it may be absent, but if present it must contain
    // item-code elements.
    if( itemCodeNodes.length == 0 ){
      throw ItemCategoryImporterErrorUtil.getException(
             "item_attach.item_code.neccesary"
          );
    }
  }

  /**
   * 商品分類の追加
   *
   * @param category
   *              商品分類のDTO
   * @throws ManagerException
   */
  private void insert(ItemCategory category) throws ManagerException {
    // Runs before the children are imported, because a subordinate category needs its parent
    // stored first.
    manager.addCategory(category);
  }

  /**
   * 子商品分類を追加
   *
   * @param categoryCode
   *            親商品分類コード
   * @throws ManagerException
   * @throws ImportException
   */
  private void addSubItemCategory(String categoryCode)
      throws ManagerException, ImportException, IOException {
    XmlNode subCategoryNode
       = node.lookup(ItemCategoryImporterConst.SUB_ITEM_CATEGORY);
    // 子商品分類が存在しなければ何もしないで戻る
    if( subCategoryNode == null ) return;

    XmlNode[] categoryNodes = subCategoryNode.select(
           ItemCategoryImporterConst.ITEM_CATEGORY);
    checkCategoryNodeSize(categoryNodes);

    // 子商品分類ごとに再帰的にインポートする
    for( int i = 0; i < categoryNodes.length; i++ ){
      // A new importer per child keeps this instance's node and codes intact for the addItemAttach
      // call after the loop.
      ItemCategoryXmlImporter categoryImporter = new ItemCategoryXmlImporter();

      // The child keeps the type code and takes this category's code as its parent, so the
      // recursion depth follows the XML nesting.
      categoryImporter.init( categoryNodes[i]
                           , manager
                           , this.categoryTypeCode
                           , categoryCode);

      categoryImporter.doImport();
    }
  }

  /**
   * 商品コードを追加
   *
   * @param categoryCode
   *            商品分類コード
   * @throws ManagerException
   * @throws ImportException
   */
  private void addItemAttach(String categoryCode)
      throws ManagerException, ImportException, IOException {
    XmlNode itemAttachNode
       = node.lookup(ItemCategoryImporterConst.ITEM_ATTACH);
    // 商品付随情報が存在しなければ何もしないで戻る
    if( itemAttachNode == null ) return;

    XmlNode[] itemCodeNodes = itemAttachNode.select(
             ItemCategoryImporterConst.ITEM_CODE);
    checkItemCodeNodeSize(itemCodeNodes);

    for( int i = 0; i < itemCodeNodes.length; i++ ){
      // The text of each item-code element becomes the item code.
      String itemCode = itemCodeNodes[i].getValue();

      ItemAttach attach = new ItemAttach();

      attach.setItemCategoryTypeCode(this.categoryTypeCode);

      attach.setItemCategoryCode(categoryCode);

      attach.setItemCode(itemCode);

      // Each item code is attached on its own to the category identified by the type code and this
      // category's code.
      manager.setItem(attach);
    }
  }
}
