/*
 * Looks up the physical table and column names of the CategoryDetail entity in TableConfigUtil
 * once, when the class is initialized. CategoryDetailDtoMapper uses them to build its JOIN SQL and
 * to read the result columns by name.
 */
package jp.co.eldeto.system.datastore.application.domain.category;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * カテゴリをマネージャのJOIN検索で利用する際の用のユーティリティクラス。
 * <p>
 * カテゴリスキーマを変更した場合、それに伴い本クラスも変更する必要があります。
 */
public class CategoryDetailSelectUtil {

	/**
	 * The application name must match the one CategoryDetailDtoMapper uses, or the columns would
	 * resolve against a different config.
	 */
	public static final String COLUMN_CATEGORY_CLASS_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail", "categoryClassCode");
	public static final String COLUMN_CATEGORY_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail", "categoryCode");
	public static final String COLUMN_NAME = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail", "name");
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail", "notes");


	/**
	 * Base table holding codes and notes; the international table holds the name per locale along
	 * with the locale id column.
	 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail");

	public static final String TABLE_I = TableConfigUtil.getInternationalTableName("jp.co.melmelor.foundation.datastore.common", "CategoryDetail");
	public static final String COLUMN_LOCALE_ID = TableConfigUtil.getInternationalTableLocaleId("jp.co.melmelor.foundation.datastore.common", "CategoryDetail");

}
