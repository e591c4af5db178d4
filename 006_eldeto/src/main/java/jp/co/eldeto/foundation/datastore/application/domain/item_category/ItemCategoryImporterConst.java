/*
 * Element names that the item-category import passes to XmlNode lookup, select, getString and
 * getInteger and to ImportXmlUtil. A type element holds an item-category element. That element may
 * nest further item-category elements under sub-item-category, and item-code elements under
 * item-attach.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

/**
 * 商品分類インポートで使用するXML要素名
 */
class ItemCategoryImporterConst {
  public static final String ITEM_CATEGORY_DATE = "item-category-data";

  public static final String ITEM_CATEGORY_TYPE = "item-category-type";

  public static final String ITEM_CATEGORY = "item-category";


  public static final String CATEGORY_TYPE_CODE = "item-category-type-code";

  public static final String CATEGORY_CODE = "item-category-code";

  public static final String NOTES = "notes";

  public static final String SORT_KEY = "sort-key";


  /**
   * Repeated once per locale, and each category needs at least one.
   */
  public static final String ITEM_CATEGORY_I18N = "item-category-i18n";

  public static final String CATEGORY_NAME = "category-name";


  public static final String SUB_ITEM_CATEGORY = "sub-item-category";

  public static final String ITEM_ATTACH = "item-attach";

  public static final String ITEM_CODE = "item-code";

  public static final String ITEM_ATTACH_DATA = "item-attach-date";

  public static final String ITEM = "item";

}
