/*
 * Exposes the configured physical column names and base table name of the item attachment entity,
 * resolved once at class load from the same application and entity names that ItemAttachDtoMapper
 * uses.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

public class ItemAttachSelectUtil {

	//-- 商品カテゴリ割当テーブル情報
	public static final String COLUMN_ITEM_CATEGORY_TYPE_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "ItemAttach", "itemCategoryTypeCode");
	public static final String COLUMN_ITEM_CATEGORY_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "ItemAttach", "itemCategoryCode");
	public static final String COLUMN_ITEM_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "ItemAttach", "itemCode");

	/**
	 * Base table holding one row per category type code, category code and item code combination.
	 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "ItemAttach");

}
