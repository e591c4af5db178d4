/*
 * Turns one item-category-i18n element into a locale and an ItemCategoryInternational holding its
 * category name. The importer reuses one reader for several elements: it calls init for each
 * element before calling getLocale and getItemCategoryInternational, and both read the node set by
 * the latest init.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategoryInternational;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemCategoryI18nXmlReader {

  /**
   * Null until init is called, and both getters dereference it.
   */
  private XmlNode node = null;

  /**
   * 初期化
   */
  void init(
      XmlNode itemCategoryI18nNode
   ) {
    this.node = itemCategoryI18nNode;
  }

  /**
   * 国際対応商品分類DTOを取得
   *
   * @return 国際対応商品分類DTO
   */
  ItemCategoryInternational getItemCategoryInternational() {
    ItemCategoryInternational itemCategoryI = new ItemCategoryInternational();

    itemCategoryI.setItemCategoryName(getCategoryName());

    return itemCategoryI;
  }

  /**
   * ロケールを取得
   *
   * @return ロケール
   */
  Locale getLocale() {
    return ImportXmlUtil.getLocale(node);
  }

  /**
   * カテゴリ名を取得
   *
   * @return カテゴリ名
   */
  private String getCategoryName() {
    return node.getString(ItemCategoryImporterConst.CATEGORY_NAME);
  }
}
