/*
 * Element names of the item import XML, shared by the importers and readers of this package so
 * that node selection and reading use the same tag strings.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

class ItemImporterConst	{

	/*
	 *  アイテム情報
	 */
	static public final String ITEM_DATE = "item-data";
	static public final String ITEM= "item";
	static public final String ITEM_CODE = "item-code";
	static public final String PRODUCT_MODEL_CDOE = "product-model-code";
	static public final String NOTES = "notes";
	
	/*
	 * 期間
	 */
	static public final String ITEM_TERM = "item-term";
	static public final String ACTIVATION_DATE = "activation-date";
	static public final String SALES_UNIT_PRICE = "sales-unit-price";
	static public final String PURCHASE_UNIT_PRICE = "purchase-unit-price";
	
	static public final String ITEM_NAME = "item-name";
	static public final String ITEM_CAPTION = "item-caption";
	
	/**
	 * Child of item-term. Each one carries a locale and the localized item-name and item-caption.
	 */
	static public final String ITEM_TERM_I18N = "item-term-i18n";
	
	
	/*
	 * アイテム属性
	 */
	static public final String ITEM_ATTRIBUTE = "item-attribute";
	static public final String TEMPLATE_CODE = "template-code";
	static public final String ATTRIBUTE = "attribute";
	static public final String ATTRIBUTE_CODE = "attribute-code";
	
	/**
	 * An attribute-value with a locale child holds a localized string; without one it holds a
	 * number.
	 */
	static public final String ATTRIBUTE_VALUE = "attribute-value";
	static public final String VALUE = "value";
	
	
}
