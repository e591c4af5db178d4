package jp.co.eldeto.system.datastore.application.domain.item_template;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * <div lang="ja">
 * 項目詳細の検索で使用するテーブル名とカラム名の定数クラスです。
 * </div>
 * 
 * <div lang="en">
 * Table and column name constants used to select item template details.
 * </div>
 * 
 */
public class ItemTemplateDetailSelectUtil {

	/** <div lang="ja">
	 * テンプレートコードのカラム名
	 * </div>
	 * 
	 * <div lang="en">
	 * Template-Code Column Name
	 * </div>
	 */
	public static final String COLUMN_TEMPLATE_CD = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
	"templateCode");

	/** <div lang="ja">
	 * テンプレート詳細コードのカラム名
	 * </div>
	 * 
	 * <div lang="en">
	 * Template-Detail-Code Column Name
	 * </div>
	 */
	public static final String COLUMN_TEMPLATE_DETAIL_CD = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
	"templateDetailCode");

	/** <div lang="ja">
	 * データタイプ列名
	 * </div>
	 * 
	 * <div lang="en">
	 * Data-Type Column Name
	 * </div>
	 */
	public static final String COLUMN_DATA_TYPE = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
	"dataType");

	/** <div lang="ja">
	 * 並び順キー名
	 * </div>
	 * 
	 * <div lang="en">
	 * SortKey Column Name
	 * </div>
	 */
	public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
			"sortKey");

	/** <div lang="ja">
	 * 備考列名
	 * </div>
	 * 
	 * <div lang="en">
	 * Notes Column Name
	 * </div>
	 */
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
			"notes");

	/** <div lang="ja">
	 * 項目国際化ロケール名
	 * </div>
	 * 
	 * <div lang="en">
	 * Item International-Locale-Name
	 * </div>
	 */
	public static final String COLUMN_LOCALE_ID = TableConfigUtil
	.getTerminableInternationalTableLocaleId(
			"jp.co.melmelor.foundation.datastore.common", "Item");

	/**
	 * <div lang="ja">
	 * テンプレート詳細名のカラム名
	 * </div>
	 * 
	 * <div lang="en">
	 * Template-Detail-Name Column Name
	 * </div>
	 */
	public static final String COLUMN_TEMPLATE_DETAIL_NAME = TableConfigUtil.getColumnName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail",
	"templateDetailName");

	/** <div lang="ja">
	 * テーブル名 (テンプレート詳細マスタ)
	 * </div>
	 * 
	 * <div lang="en">
	 * Table-Name (Template Detail Master)
	 * </div>
	 */
	public static final String TABLE_B = TableConfigUtil
	.getBaseTableName("jp.co.melmelor.foundation.datastore.common",
			"ItemTemplateDetail");

	/** <div lang="ja">
	 * テーブル名 (テンプレート詳細国際化マスタ)
	 * </div>
	 * 
	 * <div lang="en">
	 * Table-Name (Template Detail International Master)
	 * </div>
	 */
	public static final String TABLE_I = TableConfigUtil.getInternationalTableName(
			"jp.co.melmelor.foundation.datastore.common", "ItemTemplateDetail");

}
