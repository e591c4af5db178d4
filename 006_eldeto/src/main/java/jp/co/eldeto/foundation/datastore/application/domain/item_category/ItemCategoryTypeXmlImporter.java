/*
 * Replaces one item category type from its XML element. doImport reads the type code and rejects a
 * null one, then requires an item-category child. It then deletes any stored root category for
 * that code and passes the item-category element, with no parent, to an ItemCategoryXmlImporter,
 * which adds it and its descendants. init must run before doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemCategoryTypeXmlImporter {

  private XmlNode node = null;
  private ItemCategoryManager manager = null;
  /**
   * Replaced by a fresh instance inside addCategory before it is used.
   */
  private ItemCategoryXmlImporter categoryImporter
                      = new ItemCategoryXmlImporter();


  /**
   * 初期化
   */
  void init(
      XmlNode itemNode
    , ItemCategoryManager manager
  ) {
    this.node = itemNode;
    this.manager = manager;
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
    // 分類種別コードを取得
    String categoryTypeCode = getCategoryTypeCode();
    // Checked before cleanCategoryType, so an element without an item-category fails without
    // deleting the stored type.
    if( node.lookup(ItemCategoryImporterConst.ITEM_CATEGORY) == null ) {
      throw ItemCategoryImporterErrorUtil.getException(
              "item_category_type.item_category.neccesary"
            );
    }

    // Deleting first means the add below starts with no stored categories for this type, instead
    // of combining with them.
    cleanCategoryType(categoryTypeCode);

    addCategory(categoryTypeCode);
  }

  /**
   * チェックNULL
   *
   * @param categoryTypeCode
   *              チェック対象の商品分類種別コード
   * @throws ImportException
   */
  private void checkNull(String categoryTypeCode) throws ImportException {
    if( categoryTypeCode == null ){
      throw ItemCategoryImporterErrorUtil.getException(
                 "item_category.category_type_code.neccesary"
              );
    }
  }

  /**
   * インポート前に対応する商品分類を消す
   *
   * @param categoryTypeCode
   *              商品分類種別コード
   * @throws ManagerException
   *              マネージャー例外
   */
  private void cleanCategoryType(String categoryTypeCode) throws ManagerException {
    // The root category stores the type code as its own category code, so the type code is passed
    // as both arguments; for type code T the lookup is (T, T).
    ItemCategory type
       = manager.getCategory(categoryTypeCode, categoryTypeCode);

    if( type != null ){
      manager.deleteCategory(type);
    }
  }

  /**
   * 商品分類の追加
   *
   * @param categoryTypeCode
   *              商品分類種別コード
   * @throws ManagerException
   * @throws ImportException
   */
  private void addCategory(String categoryTypeCode)
      throws ManagerException, ImportException, IOException {
    // Exactly one root item-category is taken. Its presence is also checked in doImport before the
    // type is deleted.
    XmlNode categoryNode = node.lookup(
          ItemCategoryImporterConst.ITEM_CATEGORY
        );
    if( categoryNode == null ) {
      throw ItemCategoryImporterErrorUtil.getException(
              "item_category_type.item_category.neccesary"
            );
    }
    categoryImporter = new ItemCategoryXmlImporter();
    // A null parent code makes the importer treat this element as the root, so it reuses the type
    // code as its category code.
    categoryImporter.init(
         categoryNode, manager, categoryTypeCode, null);
    categoryImporter.doImport();
  }

  /**
   * 商品分類の種別コードを取得
   *
   * @return 商品分類種別コード
   * @throws IOException
   * @throws ImportException
   */
  private String getCategoryTypeCode() throws IOException, ImportException {
    // A missing code raises an ImportException from checkNull instead of returning null.
    String categoryTypeCode = ImportXmlUtil.getIdentifierCode(
          node, ItemCategoryImporterConst.CATEGORY_TYPE_CODE);
    checkNull(categoryTypeCode);

    return categoryTypeCode;
  }
}
