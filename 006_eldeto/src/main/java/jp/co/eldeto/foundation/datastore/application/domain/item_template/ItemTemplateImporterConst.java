package jp.co.eldeto.foundation.datastore.application.domain.item_template;

/**
 * XMLで定義されたアイテムテンプレート情報からのインポート処理に使われる定数集です。<br>
 * タグの名前に使用されています。<br>
 */
class ItemTemplateImporterConst {
	
	/** XMLの親要素名 */
	public static final String ITEM_TEMPLATE_DATA = "item-template-data";
	
	/** アイテムテンプレート情報 */
	public static final String ITEM_TEMPLATE = "item-template";
	
	/** アイテムテンプレートキー */
	public static final String TEMPLATE_CODE = "template-code";
	
	/** アイテムテンプレート名 */
	public static final String TEMPLATE_NAME = "template-name";
	
	/** 備考 */
	public static final String NOTES = "notes";
	
	/** アイテムテンプレート詳細情報 */
	public static final String TEMPLATE_DETAIL = "template-detail";
	
	/** アイテムテンプレート詳細キー */
	public static final String TEMPLATE_DETAIL_CODE = "template-detail-code";
	
	/** データ型 */
	public static final String DATA_TYPE = "data-type";
	
	/** ソートキー */
	public static final String SORT_KEY = "sort-key";
	
	/** 国際化対応アイテムテンプレート詳細情報 */
	public static final String TEMPLATE_DETAIL_I18N = "template-detail-i18n";
	
	/** 国際化対応アイテムテンプレート詳細名のロケール */
	public static final String LOCALE = "locale";
	
	/** アイテムテンプレート詳細名 */
	public static final String TEMPLATE_DETAIL_NAME = "template-detail-name";
	
}
